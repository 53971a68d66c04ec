/*
 * Stand-in for the Cocos2d-x engine's helper: the key/value store is kept in SharedPreferences,
 * and runOnGLThread runs on the main looper, since there is no GL thread here.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxHelper
{
	private static SharedPreferences prefs()
	{
		return Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
	}

	public static String getStringForKey(String key, String defaultValue)
	{
		return prefs().getString(key, defaultValue);
	}

	public static int getIntegerForKey(String key, int defaultValue)
	{
		return prefs().getInt(key, defaultValue);
	}

	public static void setStringForKey(String key, String value)
	{
		prefs().edit().putString(key, value).commit();
	}

	public static void setIntegerForKey(String key, int value)
	{
		prefs().edit().putInt(key, value).commit();
	}

	public static void runOnGLThread(Runnable runnable)
	{
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
