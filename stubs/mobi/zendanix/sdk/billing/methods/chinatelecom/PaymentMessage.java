/* Stand-in for the billing SDK, which no registry serves: a plain replacement written from its callers. */
package mobi.zendanix.sdk.billing.methods.chinatelecom;

import java.io.Serializable;

import mobi.zendanix.sdk.billing.PaymentMethod;

public class PaymentMessage implements Serializable {
	private final PaymentMethod method;
	private final String billingCode;
	private final double fee;

	public PaymentMessage(PaymentMethod method, String billingCode, double fee) {
		this.method = method;
		this.billingCode = billingCode;
		this.fee = fee;
	}
}
