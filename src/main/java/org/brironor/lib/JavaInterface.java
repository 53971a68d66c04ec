/*
 * Bridges the game's C++ side and Android. The native methods pass events into C++. The other
 * static methods show the exit dialog and toasts, start payments, vibrate, and forward analytics
 * events. Init must run on a thread with a Looper, because the shared handler it creates posts UI
 * work back to that thread.
 */
package org.brironor.lib;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;

import java.util.HashMap;

import org.cocos2dx.cpp.AppActivity;
import org.dorvelin.raiden.GameConfig;
import org.dorvelin.raiden.GameHelp;
import org.dorvelin.raiden.SpendControl;
import org.quatedex.sdk.YouMeng;

//java层调用cpp函数
public class JavaInterface
{
	/**
	 * Null until Init runs; the exit dialog and toasts go through it.
	 */
	private static Handler handler = null;

	//退出游戏
	public static native void ExitGame();

	//游戏初始化
	public static native void InitGameConfig(String mac,
			String mainChannel, String subChannel, String model,
			String systemVersion, int memory);

	//从cpp获取游戏名
	public static native String GetGameNameFromCpp();

	//互动礼包开关
	public static native void IsShowDimeGift(boolean value);

	//支付通知cpp
	public static native void PayFinished(int id, int itemId, boolean isSuccess,
			boolean isSendData, int operatorType, int sdkNo, int result);

	//音乐开关
	public static native void MusicSwitch(boolean value);

	public static void Init(AppActivity activity)
	{
		handler = new Handler();
	}

	//显示退出游戏对话框
	public static void ShowExitGameDialog()
	{
		// Before Init, the exit request is silently dropped.
		if (handler != null)
		{
			handler.post(new Runnable() {
				@Override
				public void run()
				{
					AlertDialog dialog = new AlertDialog.Builder(
							AppActivity.getContext())
							.setTitle(GameConfig.GetGameName())
							.setMessage("是否退出游戏")
							.setPositiveButton(
									"确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which)
										{
											AppActivity.ExitGame();
										}
									})
							.setNegativeButton(
									"取消",
									new DialogInterface.OnClickListener() {
										// Does nothing, so the dialog just closes and the game
										// continues.
										public void onClick(
												DialogInterface dialog,
												int which)
										{

										}
									}).create();
					dialog.show();
				}
			});
		}
	}

	//支付
	public static void Pay(int id, int itemId)
	{
		SpendControl.Pay(id, itemId);
	}

	public static String GetExplainString()
	{
		return "《雷电2015HD》推广演示版";
	}

	//震动一下
	public static void Shake()
	{
		GameHelp.Oscillate();
	}

	//显示toast消息
	public static void ShowToastDialog(String msg)
	{
		GameHelp.ShowToastDialog(handler, msg);
	}

	//友盟,发送消息
	public static void SendLevelInfo(String id, String key, String value)
	{
		// Splits both strings on "#" and pairs the pieces by position, and the shorter list sets
		// the count. For example, key "a#b" with value "1#2#3" sends {a=1, b=2}. A repeated key
		// keeps its last value.
		String[] ArrayKey = key.split("#");
		String[] ArrayValue = value.split("#");
		HashMap<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < Math.min(ArrayKey.length, ArrayValue.length); i++)
		{
			map.put(ArrayKey[i], ArrayValue[i]);
			Log.d(id + " --> " + ArrayKey[i], ArrayValue[i]);
		}
		YouMeng.PutMsg(id, map);
	}

	//获取系统日期
	public static int GetSystemDate()
	{
		// Stays 0 when the helper throws.
		int value = 0;
		try
		{
			value = GameHelp.GetSystemDate();
		} catch (Exception ex)
		{
		}
		return value;
	}
}
