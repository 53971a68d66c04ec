/* Stand-in for the billing SDK, which no registry serves: a plain replacement written from its callers. */
package mobi.zendanix.sdk.billing;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import mobi.zendanix.sdk.billing.util.BillingParser;
import mobi.zendanix.sdk.server.ServerCallback;
import mobi.zendanix.sdk.server.ServerRequest;
import mobi.zendanix.sdk.server.ServerResponse;

public class BillingCore {
	private final Context context;
	private final BillingSDK sdk;

	BillingCore(Context context, BillingSDK sdk) {
		this.context = context;
		this.sdk = sdk;
	}

	public InputStream getAsset(String name) throws IOException {
		return context.getAssets().open(name);
	}

	public boolean isNetworkAvaliable() {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public Map<String, Object> getAppInfo() {
		Map<String, Object> info = new HashMap<String, Object>();
		info.put("package", context.getPackageName());
		try {
			info.put("version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException ex) {
			info.put("version", "");
		}
		info.put("game_name", sdk.getGameName());
		info.put("service_phone", sdk.getServicePhone());
		return info;
	}

	/** POSTs the params as JSON off the main thread; the callback gets the parsed reply on the main looper. */
	public void makeRequest(final ServerRequest request, final ServerCallback callback) {
		new Thread(() -> {
			Object response;
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
				connection.setConnectTimeout(5000);
				connection.setReadTimeout(5000);
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(new Gson().toJson(request.getParams()).getBytes(StandardCharsets.UTF_8));
				}
				response = BillingParser.parse(request.getResponseClass(), connection.getInputStream());
				if (response == null) {
					throw new IOException("empty reply");
				}
			} catch (Exception ex) {
				response = ServerResponse.failure(request.getResponseClass(), ex.toString());
			}
			final Object result = response;
			new Handler(Looper.getMainLooper()).post(() -> callback.onResonse(result));
		}).start();
	}
}
