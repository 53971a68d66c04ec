/*
 * Wraps a billing SDK. Init sets up the SDK and a handler. Pay posts a purchase to that handler's
 * thread and reports the result to SpendControl.PayFinished. Init must run first, because Pay uses
 * both the handler and the SDK.
 */
package org.quatedex.sdk;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import mobi.zendanix.sdk.billing.BillingSDK;
import mobi.zendanix.sdk.billing.BillingSDKListener;
import mobi.zendanix.sdk.billing.PaymentMethod;

import org.cocos2dx.cpp.AppActivity;
import org.dorvelin.raiden.SpendControl;

public class AiyouxiPay extends Activity
{
	static BillingSDK billingSDK = null;
	public static AiyouxiPay activitycpy = null;
	/**
	 * Shared by all purchases and overwritten by each callback, so it holds only the latest
	 * outcome.
	 */
	static boolean ispay = false;
	public static Handler handler = null;

	public static void Init(AppActivity activity)

	{
		handler = new Handler();
		billingSDK = BillingSDK.getInstance(activity);
		billingSDK.init(activity);
		billingSDK.setGameName("街机雷电2015HD"); // 游戏名称
		billingSDK.setServicePhone("000-00000000"); // 客服电话
	}

	public static void Pay(final int type, final int id)
	{

		handler.post(new Runnable() {
			@Override
			public void run()
			{
				try
				{
					// The pay code is the item id plus one, so id 0 is sent as "1".
					int paycode = id + 1;

					String strcode = String.valueOf(paycode);

					billingSDK.startPay(AppActivity.GetContext(), strcode,
							new BillingSDKListener() {

								@Override
								public void onTransactionFinished(PaymentMethod paymentMethod, String payCode, double amount)
								{
									Toast.makeText(AppActivity.GetContext(),
											"支付成功", Toast.LENGTH_LONG).show();
									ispay = true;
									// Success reports result 1 and an error reports 0; the fourth
									// argument is true on both paths.
									SpendControl.PayFinished(type, id, ispay, true,
											1);
								}

								@Override
								public void onTransactionError(int errorCode, String errorMsg)
								{
									System.out.println(errorMsg);
									Toast.makeText(AppActivity.GetContext(),
											"支付失败", Toast.LENGTH_LONG).show();
									ispay = false;
									SpendControl.PayFinished(type, id, ispay, true,
											0);
								}
							});
				} catch (Exception e1)
				{
					// If starting the payment throws, no PayFinished is sent.
					e1.printStackTrace();
				}
			}
		});
	}
}
