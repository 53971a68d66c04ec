/*
 * Thin static wrappers around Umeng's MobclickAgent for session tracking and custom events, using
 * the main activity's context.
 */
package org.quatedex.sdk;

import android.app.Activity;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.cocos2dx.cpp.AppActivity;

//友盟
public class YouMeng extends Activity
{

	public static void Init()
	{
		MobclickAgent.updateOnlineConfig(AppActivity.GetContext());
	}

	//程序转入后台时调用
	public static void OnPause()
	{
		MobclickAgent.onPause(AppActivity.GetContext());
	}

	//程序重新回到前台时调用
	public static void OnResume()
	{
		MobclickAgent.onResume(AppActivity.GetContext());
	}

	public static void Exit()
	{

	}

	//友盟，发送支付
	public static void PutPayMsg(String msg, float price, boolean isPay)
	{
		HashMap<String, String> map = new HashMap<String, String>();
		// A paid price of 6.0, for example, is sent as {success=true, Price=6.0}.
		map.put("success", String.valueOf(isPay));
		map.put("Price", String.valueOf(price));
		PutMsg(msg, map);
		Log.d("cocos2d-x debug info", msg);
	}

	//友盟，发送其他消息
	public static void PutMsg(String id, HashMap<String, String> map)
	{
		// Each event is sent between a pause call and a resume call on the agent.
		OnPause();
		MobclickAgent.onEvent(AppActivity.GetContext(), id, map);
		OnResume();

	}
}
