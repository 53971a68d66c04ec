/* Stand-in for the billing SDK, which no registry serves: a plain replacement written from its callers. */
package mobi.zendanix.sdk.billing.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import mobi.zendanix.sdk.billing.BillingSDK;
import mobi.zendanix.sdk.billing.sms.SMSCode;

/** The confirm dialog of a pay: fee, game name and service phone, with confirm and cancel. */
public class a extends AlertDialog {
	public a(Context context, SMSCode code) {
		super(context);
		BillingSDK sdk = BillingSDK.getInstance((Activity) context);
		setTitle(sdk.getGameName());
		setMessage("资费：" + code.getFee() + "元\n客服电话：" + sdk.getServicePhone());
		setCancelable(false);
	}

	/** The confirm button. */
	public a a(View.OnClickListener listener) {
		return button(BUTTON_POSITIVE, "确定", listener);
	}

	/** The cancel button. */
	public a b(View.OnClickListener listener) {
		return button(BUTTON_NEGATIVE, "取消", listener);
	}

	private a button(final int which, String text, final View.OnClickListener listener) {
		setButton(which, text, (dialog, clicked) -> listener.onClick(getButton(which)));
		return this;
	}
}
