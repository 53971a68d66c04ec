/*
 * Sends a purchase either to FreeFromNet or to the SDK payment class, depending on
 * GameConfig.bIsFreeFromTime. PayFinished reports each result to the native game on the GL thread
 * and to the analytics class.
 */
package org.dorvelin.raiden;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.brironor.lib.JavaInterface;
import org.quatedex.sdk.AiyouxiPay;
import org.quatedex.sdk.YouMeng;

public class SpendControl {
	/**
	 * Indexed by item id in parallel with PayCoin to name the item in analytics, e.g. id 5 reports
	 * "gifttwo" with 28.0.
	 */
	public static String [] Paystring = {
		"coin",
		"revive",
		"boom",
		"protect",
		"giftone",
		"gifttwo",
		"dime"
	};
	
	private static float PayCoin []={
		4.0f,
		2.0f,
		2.0f,
		2.0f,
		6.0f,
		28.0f,
		0.1f
	};
	
	public static void Init(AppActivity context) {
		AiyouxiPay.Init(context);
	}
	
	public static void Pay(int type, int id) {
		if(GameConfig.bIsFreeFromTime)
		{
			FreeFromNet.Pay(type, id);
		}
		else
		{
			AiyouxiPay.Pay(type, id);
		}
	}
	
	public static void PayFinished(final int type, final int id, final boolean isSuccess, final boolean isSendData, final int rst) {
		// The native callback is queued on the GL thread, while the analytics call below runs
		// right away on the caller's thread.
		Cocos2dxHelper.runOnGLThread(new Runnable(){

			@Override
			public void run() {
				JavaInterface.PayFinished(type, id, isSuccess, isSendData, GameConfig.GetOpretorType(),GameConfig.GetSdkNo(),rst);
			}
		});
		YouMeng.PutPayMsg(Paystring[id], PayCoin[id], isSuccess);
	}
}
