/* Stand-in for the billing SDK, which no registry serves: a plain replacement written from its callers. */
package mobi.zendanix.sdk.billing.sms;

public class SMSCode {
	private String billingCode;
	private double fee;
	private String number;
	private String text;

	public String getBillingCode() {
		return billingCode;
	}

	public double getFee() {
		return fee;
	}

	/** The number the SMS goes to. */
	public String i() {
		return number;
	}

	/** The SMS text. */
	public String j() {
		return text;
	}
}
