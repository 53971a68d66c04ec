/*
 * Maps the start of the SIM subscriber ID to the operator code in the Javadoc: 46000, 46002 and
 * 46007 give 1, 46001 gives 2, 46003 gives 3, and a missing ID or any other prefix gives 0.
 */
package org.dorvelin.raiden;

import android.content.Context;
import android.telephony.TelephonyManager;

public class GetImsi {
	/**
	 * 运营商类型：1 中国移动，2 中国联通，3 中国电信，0 无卡或其他
	 */
	public static int getProvidersName(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telephonyManager.getSubscriberId();
		if (imsi == null) {
			return 0;
		}
		if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
			return 1;
		}
		if (imsi.startsWith("46001")) {
			return 2;
		}
		if (imsi.startsWith("46003")) {
			return 3;
		}
		return 0;
	}
}
