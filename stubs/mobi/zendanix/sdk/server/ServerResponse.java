/* Stand-in for the billing SDK, which no registry serves: a plain replacement written from its callers. */
package mobi.zendanix.sdk.server;

public class ServerResponse {
	public static final int SUCCESS = 0;

	private int code = -1;
	private String message;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public static boolean isOK(ServerResponse response) {
		return response != null && response.code == SUCCESS;
	}

	/** A response of the given class that tells of a failed request. */
	public static Object failure(Class<?> responseClass, String message) {
		try {
			ServerResponse response = (ServerResponse) responseClass.getDeclaredConstructor().newInstance();
			response.message = message;
			return response;
		} catch (ReflectiveOperationException ex) {
			throw new IllegalArgumentException(responseClass.getName(), ex);
		}
	}
}
