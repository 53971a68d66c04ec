/*
 * Robolectric tests that start AppActivity through GameTest. They check its effects in the text
 * logged under the GameSide, MobclickAgent and BillingSDK tags and in shadowed dialogs, toasts,
 * the vibrator and telephony. Tests that build their own activity clear ShadowLog first, so
 * earlier output cannot satisfy a check.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import mobi.lian.jjld2015hd.R;

import org.brironor.lib.JavaInterface;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.dorvelin.raiden.GameHelp;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class AppActivityTest extends GameTest
{
	@Test
	public void startSendsTheGameConfig()
	{
		start();
		String gameSide = log("GameSide");
		// Only a prefix is matched, so the fields after the Android release may be anything.
		assertTrue(gameSide, gameSide.contains("InitGameConfig(02:00:00:00:00:00, Mi, 100003, "
				+ Build.MODEL + ", " + Build.VERSION.RELEASE + ", "));
		// No subscriber ID is set here, so no dime-gift flag is expected, as in the 46099 case of
		// the next test.
		assertFalse(gameSide, gameSide.contains("IsShowDimeGift"));
		assertTrue(log("MobclickAgent").contains("updateOnlineConfig"));
		assertTrue(log("BillingSDK").contains("本地计费代码：7"));
	}

	@Test
	public void operatorOfTheSimDecidesTheDimeGift()
	{
		// Operators 1 and 2 expect true and operator 3 expects false. The unknown prefix 46099
		// maps to 0 and expects no IsShowDimeGift line at all, written as "".
		String[][] cases = { { "460001234567890", "IsShowDimeGift(true)" },
				{ "460021234567890", "IsShowDimeGift(true)" }, { "460071234567890", "IsShowDimeGift(true)" },
				{ "460011234567890", "IsShowDimeGift(true)" }, { "460031234567890", "IsShowDimeGift(false)" },
				{ "460991234567890", "" } };
		for (String[] imsi : cases)
		{
			ShadowLog.clear();
			ActivityController<AppActivity> starting = Robolectric.buildActivity(AppActivity.class);
			// The subscriber ID is set before setup(), because setup() runs onCreate, which reads
			// it.
			shadowOf(starting.get().getSystemService(TelephonyManager.class)).setSubscriberId(imsi[0]);
			starting.setup();
			String gameSide = log("GameSide");
			int at = gameSide.indexOf("IsShowDimeGift");
			// This cuts the IsShowDimeGift line up to its newline (log() ends each entry with
			// one), and the IMSI serves as the failure message.
			assertEquals(imsi[0], imsi[1], at < 0 ? "" : gameSide.substring(at, gameSide.indexOf('\n', at)));
		}
	}

	@Test
	public void exitDialogEndsTheGameOnlyOnConfirm()
	{
		start();
		JavaInterface.ShowExitGameDialog();
		// idle() runs the work posted to the main looper, so the dialog exists before it is read.
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
		// Cancel must leave the activity running; only the positive button on the re-shown dialog
		// finishes it.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(activity.isFinishing());

		JavaInterface.ShowExitGameDialog();
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
		assertTrue(log("GameSide").contains("ExitGame()"));
	}

	@Test
	public void shakeVibrates()
	{
		start();
		JavaInterface.Shake();
		// In an Android vibrate pattern the first value is the wait before vibrating and the next
		// is the time on: wait 10 ms, then vibrate 1000 ms.
		assertArrayEquals(new long[] { 10, 1000 }, shadowOf(activity.getSystemService(Vibrator.class)).getPattern());
	}

	@Test
	public void toastShowsTheMessage()
	{
		start();
		JavaInterface.ShowToastDialog("hello");
		idle();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void levelInfoPairsKeysWithValues()
	{
		start();
		// Both lists are split on '#' and paired by position. The key c has no value, so only a=1
		// and b=2 are sent.
		JavaInterface.SendLevelInfo("lv", "a#b#c", "1#2");
		assertTrue(log("MobclickAgent").contains("onEvent lv {a=1, b=2}"));
	}

	@Test
	public void activeDaysCountOncePerDayAcrossRestarts()
	{
		start();
		// The first call of a day gives the count (1 on a fresh install) and the second gives 0.
		// After a restart the stored date still marks today, so the result stays 0.
		assertEquals(1, JavaInterface.GetSystemDate());
		assertEquals(0, JavaInterface.GetSystemDate());
		controller.pause().stop().destroy();
		start();
		assertEquals(0, JavaInterface.GetSystemDate());
	}

	@Test
	public void activeDaysGrowOnTheNextDayAndResetAfterAGap()
	{
		start();
		Cocos2dxHelper.setIntegerForKey("KEY_RAIDEN_LOGIC_NUMBER", 1);
		Cocos2dxHelper.setStringForKey("KEY_RAIDEN_LOGIC_TIME", daysAgo(1));
		// A count of 1 dated yesterday grows to 2. The date is then set back 3 days, and after
		// that gap the count restarts at 1.
		assertEquals(2, JavaInterface.GetSystemDate());
		Cocos2dxHelper.setStringForKey("KEY_RAIDEN_LOGIC_TIME", daysAgo(3));
		assertEquals(1, JavaInterface.GetSystemDate());
	}

	private static String daysAgo(int days)
	{
		// DAY_IN_MILLIS is a long, so the product does not overflow an int. The format matches the
		// stored yyyy-MM-dd date.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - days * DateUtils.DAY_IN_MILLIS));
	}

	@Test
	public void analyticsFollowsPauseAndResume()
	{
		start();
		// Clearing leaves only the pause and resume entries, so the whole log can be compared in
		// order.
		ShadowLog.clear();
		controller.pause();
		assertEquals("onPause\n", log("MobclickAgent"));
		controller.resume();
		assertEquals("onPause\nonResume\n", log("MobclickAgent"));
	}

	@Test
	public void macStringsAreCheckedPartByPart()
	{
		// Each of the six parts must be two hex digits of either case. A one-digit part, a non-hex
		// 'g' or only five parts fail.
		assertTrue(GameHelp.JudgeValidMACString("0a:1B:22:33:44:55"));
		assertFalse(GameHelp.JudgeValidMACString("0:11:22:33:44:55"));
		assertFalse(GameHelp.JudgeValidMACString("0g:11:22:33:44:55"));
		assertFalse(GameHelp.JudgeValidMACString("00:11:22:33:44"));
	}

	@Test
	public void macFromImeiNeedsAFullImei()
	{
		start();
		TelephonyManager telephony = activity.getSystemService(TelephonyManager.class);
		shadowOf(telephony).setDeviceId("863456789012345");
		// The 12 digits after the first two of a 15-digit ID are paired: 863456789012345 gives
		// 34:56:78:90:12:34. A short or null ID gives all zeros.
		assertEquals("34:56:78:90:12:34", GameHelp.CreateExMACString());
		shadowOf(telephony).setDeviceId("8634567890");
		assertEquals("00:00:00:00:00:00", GameHelp.CreateExMACString());
		shadowOf(telephony).setDeviceId(null);
		assertEquals("00:00:00:00:00:00", GameHelp.CreateExMACString());
	}
}
