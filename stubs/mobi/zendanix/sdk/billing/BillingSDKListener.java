/* Stand-in for the billing SDK, which no registry serves: a plain replacement written from its callers. */
package mobi.zendanix.sdk.billing;

public interface BillingSDKListener {
	void onTransactionFinished(PaymentMethod paymentMethod, String payCode, double amount);

	void onTransactionError(int errorCode, String errorMsg);
}
