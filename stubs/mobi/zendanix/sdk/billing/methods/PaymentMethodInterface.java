/* Stand-in for the billing SDK, which no registry serves: a plain replacement written from its callers. */
package mobi.zendanix.sdk.billing.methods;

import android.app.Activity;

import mobi.zendanix.sdk.billing.BillingSDK;
import mobi.zendanix.sdk.billing.BillingSDKListener;

public interface PaymentMethodInterface {
	void initLocal(BillingSDK sdk, Activity context);

	void initNetwork(BillingSDK sdk);

	void init(Activity context);

	boolean inTransaction();

	void setTransactionFinish(boolean transactionFinish);

	void startPay(Activity context, String billingCode, BillingSDKListener listener);

	PaymentType getType();

	String getName();
}
