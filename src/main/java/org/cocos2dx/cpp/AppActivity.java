/*
 * Main game activity. On creation it passes itself to the Java bridge, game config and spend
 * control, then starts analytics. It forwards pause and resume to analytics, and ExitGame shuts
 * down analytics and the bridge before finishing itself.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import org.brironor.lib.JavaInterface;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.dorvelin.raiden.GameConfig;
import org.dorvelin.raiden.SpendControl;
import org.quatedex.sdk.YouMeng;

public class AppActivity extends Cocos2dxActivity
{
	public static AppActivity GetContext()
	{
		return (AppActivity) getContext();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		JavaInterface.Init(this);
		GameConfig.Init(this);
		SpendControl.Init(this);
		YouMeng.Init();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		YouMeng.OnPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		YouMeng.OnResume();
	}

	//退出游戏
	public static void ExitGame()
	{
		YouMeng.Exit();
		JavaInterface.ExitGame();
		GetContext().finish();
	}
}
