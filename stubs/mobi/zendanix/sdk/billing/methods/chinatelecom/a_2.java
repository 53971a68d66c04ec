/* Stand-in for the billing SDK, which no registry serves: a plain replacement written from its callers. */
package mobi.zendanix.sdk.billing.methods.chinatelecom;

import mobi.zendanix.sdk.billing.BillingSDKListener;
import mobi.zendanix.sdk.billing.PaymentMethod;

/** Hands the pay results on to the game's listener. */
public class a_2 implements BillingSDKListener {
	private final BillingSDKListener listener;

	public a_2(BillingSDKListener listener) {
		this.listener = listener;
	}

	@Override
	public void onTransactionFinished(PaymentMethod paymentMethod, String payCode, double amount) {
		listener.onTransactionFinished(paymentMethod, payCode, amount);
	}

	@Override
	public void onTransactionError(int errorCode, String errorMsg) {
		listener.onTransactionError(errorCode, errorMsg);
	}
}
