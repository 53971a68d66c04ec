/* Stand-in for the billing SDK, which no registry serves: a plain replacement written from its callers. */
package mobi.zendanix.sdk.billing.methods.chinatelecom.a;

public class a_2 {
	/** The billing server's URL for a request number; the server is set by zendanix.server, this machine by default. */
	public static String b(int request) {
		return System.getProperty("zendanix.server", "http://localhost:8090") + "/billing/" + request;
	}
}
