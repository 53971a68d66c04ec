/*
 * Stand-in for the Cocos2d-x engine's activity: a plain Activity that remembers the running
 * instance for getContext(). The engine itself (GL view, renderer, native library) is not here.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity
{
	private static Cocos2dxActivity sContext = null;

	public static Context getContext()
	{
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		sContext = this;
	}
}
