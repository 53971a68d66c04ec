/* Stand-in for the billing SDK, which no registry serves: a plain replacement written from its callers. */
package mobi.zendanix.sdk.billing.methods;

public enum PaymentType {
	CHINA_TELECOM
}
