/*
 * Drives the SMS billing path. JavaInterface.Pay hands a billing code to BillingSDK, which shows a
 * confirm dialog and sends an SMS. The pay then ends on the SMS sent result, the timeout, a cancel
 * or an unknown code. Outcomes are read from the shadow SMS manager, dialogs, toasts and the
 * logged PayFinished and analytics lines. The last test serves codes from a local HTTP server,
 * which replace the local ones.
 */
package org.quatedex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.SmsManager;

import com.sun.net.httpserver.HttpServer;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mobi.zendanix.sdk.billing.BillingSDK;
import mobi.zendanix.sdk.billing.BillingSDKListener;
import mobi.zendanix.sdk.billing.PaymentMethod;
import mobi.zendanix.sdk.billing.sms.b;

import org.brironor.lib.JavaInterface;
import org.cocos2dx.cpp.GameTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

public class AiyouxiPayTest extends GameTest
{
	/** Pays for a revive (code 2) and confirms; returns the SMS that was sent. */
	private ShadowSmsManager.TextSmsParams payRevive()
	{
		JavaInterface.Pay(0, 1);
		idle();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The confirm message carries the fee, 2.0 for the revive code.
		assertTrue(shadowOf(confirm).getMessage().toString().contains("2.0"));
		// The SMS is sent only after the confirm button, so lastSms() is read after idle().
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		return lastSms();
	}

	private static ShadowSmsManager.TextSmsParams lastSms()
	{
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	@Test
	public void paidSmsFinishesThePay() throws Exception
	{
		start();
		ShadowSmsManager.TextSmsParams sms = payRevive();
		Dialog progress = ShadowDialog.getLatestDialog();
		// The progress dialog stays up until the SMS result arrives.
		assertTrue(progress.isShowing());
		assertEquals("10660002", sms.getDestinationAddress());
		assertEquals("PAY02", sms.getText());

		// Sending the sent-intent with RESULT_OK imitates the radio reporting the SMS as sent. The
		// receiver sees getResultCode() as OK and finishes the pay.
		sms.getSentIntent().send(activity, Activity.RESULT_OK, null);
		idle();
		assertFalse(progress.isShowing());
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		// Compared with the failure cases below, success turns the third argument true and the
		// last one 1.
		assertTrue(log("GameSide").contains("PayFinished(0, 1, true, true, 0, 18, 1)"));
		String event = log("MobclickAgent");
		assertTrue(event, event.contains("onEvent revive") && event.contains("success=true") && event.contains("Price=2.0"));
	}

	@Test
	public void unansweredSmsTimesOut()
	{
		start();
		payRevive();
		// Advancing the main looper by TIMEOUT_MILLIS (60000) runs the delayed timeout. It
		// broadcasts SMS_TIMEOUT, and the receiver ends the pay with error 4.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(b.TIMEOUT_MILLIS));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertTrue(log("GameSide").contains("PayFinished(0, 1, false, true, 0, 18, 0)"));
	}

	@Test
	public void cancelAndUnknownCodeGiveTheirErrors()
	{
		start();
		final List<String> errors = new ArrayList<String>();
		BillingSDKListener listener = new BillingSDKListener() {
			public void onTransactionFinished(PaymentMethod paymentMethod, String payCode, double amount)
			{
				errors.add("paid");
			}

			public void onTransactionError(int errorCode, String errorMsg)
			{
				errors.add(errorCode + " " + errorMsg);
			}
		};
		// getInstance returns the shared instance that start() already initialised, so the
		// activity argument changes nothing.
		BillingSDK sdk = BillingSDK.getInstance(activity);
		sdk.startPay(activity, "99", listener);
		sdk.startPay(activity, "2", listener);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		// The unknown code 99 fails at once with error 1 and shows no dialog. Code 2 shows the
		// confirm dialog, and its cancel gives error 2.
		assertEquals("[1 无此计费代码：99, 2 用户取消支付]", errors.toString());

		JavaInterface.Pay(0, 1);
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		// Through the game, a cancel gives the same failed PayFinished as the timeout.
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertTrue(log("GameSide").contains("PayFinished(0, 1, false, true, 0, 18, 0)"));
	}

	@Test
	public void billingServerCodesReplaceTheLocalOnes() throws Exception
	{
		// The reply has code 0, needConfirm false and code 2 with its own number and text, so the
		// SMS shows which source was used.
		final byte[] reply = ("{\"code\":0,\"needConfirm\":false,\"codes\":[{\"billingCode\":\"2\",\"fee\":2.0,"
				+ "\"number\":\"10669999\",\"text\":\"NET02\"}]}").getBytes(StandardCharsets.UTF_8);
		// Port 0 lets the system pick a free port, which is then read back into zendanix.server.
		// The property must be set before start(), because the SDK builds its URL from it during
		// init.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The request body is drained before the reply is sent.
			exchange.getRequestBody().readAllBytes();
			exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		System.setProperty("zendanix.server", "http://localhost:" + server.getAddress().getPort());
		try
		{
			startAndAwaitServer();
			JavaInterface.Pay(0, 1);
			idle();
			// With needConfirm false no dialog appears, and the server's text and number are used
			// directly.
			assertEquals("NET02", lastSms().getText());
			assertEquals("10669999", lastSms().getDestinationAddress());

			// The manifest's need_confirm keeps the confirm dialog.
			Bundle metaData = new Bundle();
			metaData.putBoolean("need_confirm", true);
			shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
					.applicationInfo.metaData = metaData;
			// The game is started again so that init reads the new meta-data and asks the server
			// once more.
			startAndAwaitServer();
			assertEquals("NET02", payRevive().getText());
		} finally
		{
			server.stop(0);
			// The property is cleared so that later tests fall back to the default server URL.
			System.clearProperty("zendanix.server");
		}
	}

	/** Starts the game and runs the billing server's reply, which comes back on the main looper. */
	private void startAndAwaitServer() throws InterruptedException
	{
		start();
		long end = System.currentTimeMillis() + 5000;
		// The reply is posted to the main looper from a background thread. The loop waits up to 5
		// s for it to be queued, then idle() runs it. If it never arrives, nothing runs and the
		// later checks fail.
		while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end)
		{
			Thread.sleep(10);
		}
		idle();
	}
}
