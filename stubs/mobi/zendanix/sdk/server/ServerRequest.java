/* Stand-in for the billing SDK, which no registry serves: a plain replacement written from its callers. */
package mobi.zendanix.sdk.server;

import java.util.Map;

public class ServerRequest {
	private final String url;
	private final Map<String, Object> params;
	private final Class<?> responseClass;

	public ServerRequest(String url, Map<String, Object> params, Class<?> responseClass) {
		this.url = url;
		this.params = params;
		this.responseClass = responseClass;
	}

	public String getUrl() {
		return url;
	}

	public Map<String, Object> getParams() {
		return params;
	}

	public Class<?> getResponseClass() {
		return responseClass;
	}
}
