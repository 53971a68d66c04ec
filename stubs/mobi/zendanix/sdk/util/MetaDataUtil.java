/* Stand-in for the billing SDK, which no registry serves: a plain replacement written from its callers. */
package mobi.zendanix.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetaDataUtil {
	/** The application's manifest meta-data as text (a "true" there is read as a boolean). */
	public static String getString(Context context, String key, String defaultValue) {
		try {
			Bundle metaData = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			Object value = metaData == null ? null : metaData.get(key);
			return value == null ? defaultValue : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException ex) {
			return defaultValue;
		}
	}
}
