/* Stand-in for the billing SDK, which no registry serves: a plain replacement written from its callers. */
package mobi.zendanix.sdk.server;

public interface ServerCallback {
	void onResonse(Object result);
}
