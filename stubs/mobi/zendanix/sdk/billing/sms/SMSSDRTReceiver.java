/* Stand-in for the billing SDK, which no registry serves: a plain replacement written from its callers. */
package mobi.zendanix.sdk.billing.sms;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mobi.zendanix.sdk.billing.BillingSDKListener;
import mobi.zendanix.sdk.billing.PaymentMethod;
import mobi.zendanix.sdk.billing.methods.PaymentMethodInterface;

/** Ends a pay on the SMS's sent result or on its timeout; the delivery report changes nothing. */
public class SMSSDRTReceiver extends BroadcastReceiver {
	private final SMSCode code;
	private final BillingSDKListener listener;
	private final ProgressDialog progress;
	private final b timeout;
	private final PaymentMethodInterface method;

	public SMSSDRTReceiver(SMSCode code, BillingSDKListener listener, ProgressDialog progress, b timeout,
			PaymentMethodInterface method) {
		this.code = code;
		this.listener = listener;
		this.progress = progress;
		this.timeout = timeout;
		this.method = method;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.endsWith("SMS_DELIVERD")) {
			return;
		}
		progress.dismiss();
		timeout.cancel();
		context.getApplicationContext().unregisterReceiver(this);
		method.setTransactionFinish(true);
		if (action.endsWith("SMS_TIMEOUT")) {
			listener.onTransactionError(4, "短信发送超时");
		} else if (getResultCode() == Activity.RESULT_OK) {
			listener.onTransactionFinished(PaymentMethod.CHINA_TELECOM, code.getBillingCode(), code.getFee());
		} else {
			listener.onTransactionError(3, "短信发送失败：" + getResultCode());
		}
	}
}
