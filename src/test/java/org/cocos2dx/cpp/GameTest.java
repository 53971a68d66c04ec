package org.cocos2dx.cpp;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as Android does and reads what the stand-ins logged. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest
{
	protected ActivityController<AppActivity> controller;
	protected AppActivity activity;

	protected AppActivity start()
	{
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
		return activity;
	}

	protected static void idle()
	{
		shadowOf(getMainLooper()).idle();
	}

	/** Everything logged under the tag, a line each. */
	protected static String log(String tag)
	{
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			text.append(item.msg).append('\n');
		}
		return text.toString();
	}
}
