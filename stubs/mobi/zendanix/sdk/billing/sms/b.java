/* Stand-in for the billing SDK, which no registry serves: a plain replacement written from its callers. */
package mobi.zendanix.sdk.billing.sms;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/** The send timeout: broadcasts SMS_TIMEOUT unless cancelled within its time. */
public class b implements Runnable {
	public static final long TIMEOUT_MILLIS = 60000;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public b(Context context) {
		this.context = context;
		handler.postDelayed(this, TIMEOUT_MILLIS);
	}

	@Override
	public void run() {
		context.sendBroadcast(new Intent("mobi.zendanix.intents.SMS_TIMEOUT"));
	}

	public void cancel() {
		handler.removeCallbacks(this);
	}
}
