/*
 * Stand-in for the Umeng analytics SDK, which no registry serves: it logs what it gets
 * (tag MobclickAgent) and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class MobclickAgent
{
	private static void log(String text)
	{
		Log.i("MobclickAgent", text);
	}

	public static void updateOnlineConfig(Context context)
	{
		log("updateOnlineConfig");
	}

	public static void onPause(Context context)
	{
		log("onPause");
	}

	public static void onResume(Context context)
	{
		log("onResume");
	}

	public static void onEvent(Context context, String id, HashMap<String, String> map)
	{
		log("onEvent " + id + " " + map);
	}
}
