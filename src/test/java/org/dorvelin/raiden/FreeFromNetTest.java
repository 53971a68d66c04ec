/*
 * Checks the free gift purchase when GameConfig.bIsFreeFromTime is set. Pay(0, 4) asks the game
 * server, and the toast and PayFinished success flag follow from whether a server answers and
 * whether it replies "1".
 */
package org.dorvelin.raiden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.sun.net.httpserver.HttpServer;

import mobi.lian.jjld2015hd.R;

import org.brironor.lib.JavaInterface;
import org.brironor.lib.ShadowJavaInterface;
import org.cocos2dx.cpp.GameTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class FreeFromNetTest extends GameTest
{
	/** Buys gift one for free; returns the toast, after checking what every answer shares. */
	private String buyGiftOne()
	{
		// Clearing per purchase keeps each log check to this purchase alone.
		ShadowLog.clear();
		JavaInterface.Pay(0, 4);
		idle();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.app_name), shadowOf(progress).getTitle().toString());
		// The progress dialog titled with the app name must already be dismissed once the answer
		// has been handled.
		assertFalse(progress.isShowing());
		assertTrue(log("MobclickAgent").contains("onEvent giftone"));
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void freePurchaseAsksTheGameServer() throws Exception
	{
		start();
		GameConfig.bIsFreeFromTime = true;
		try
		{
			// No server is listening yet, so the network failure toast is expected.
			assertEquals("购买失败，请确保是否已联网", buyGiftOne());
			assertTrue(log("GameSide").contains("PayFinished(0, 4, false, false, 0, 18, 2)"));

			HttpServer server = GameServer.start();
			try
			{
				assertEquals("购买失败", buyGiftOne());
				// The server records the posted fields: game name, main channel Mi and sub channel
				// 100003.
				assertEquals("game_name=" + ShadowJavaInterface.gameName + " main_channel=Mi sub_channel=100003",
						GameServer.lastFields);
				assertTrue(log("GameSide").contains("PayFinished(0, 4, false, false, 0, 18, 2)"));

				GameServer.answer = "1";
				assertEquals("购买成功", buyGiftOne());
				assertTrue(log("GameSide").contains("PayFinished(0, 4, true, false, 0, 18, 2)"));
			} finally
			{
				// The default answer and flag are restored in finally blocks so that later tests
				// take the normal paid path.
				GameServer.answer = "0";
				server.stop(0);
			}
		} finally
		{
			GameConfig.bIsFreeFromTime = false;
		}
	}
}
