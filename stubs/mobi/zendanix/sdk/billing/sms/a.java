/* Stand-in for the billing SDK, which no registry serves: a plain replacement written from its callers. */
package mobi.zendanix.sdk.billing.sms;

import java.util.List;

/** The billing codes of china_telecom.json. */
public class a {
	private boolean needConfirm;
	private List<SMSCode> codes;

	public boolean g() {
		return needConfirm;
	}

	public List<SMSCode> h() {
		return codes;
	}
}
