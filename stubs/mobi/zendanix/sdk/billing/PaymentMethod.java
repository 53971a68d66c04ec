/* Stand-in for the billing SDK, which no registry serves: a plain replacement written from its callers. */
package mobi.zendanix.sdk.billing;

public enum PaymentMethod {
	CHINA_TELECOM("china_telecom");

	private final String value;

	PaymentMethod(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
