/* Stand-in for the billing SDK, which no registry serves: a plain replacement written from its callers. */
package mobi.zendanix.sdk.billing.methods.chinatelecom.a.a;

import java.util.List;

import mobi.zendanix.sdk.billing.sms.SMSCode;
import mobi.zendanix.sdk.server.ServerResponse;

/** The billing server's reply with the China Telecom codes. */
public class b extends ServerResponse {
	private boolean needConfirm;
	private List<SMSCode> codes;

	public boolean g() {
		return needConfirm;
	}

	public List<SMSCode> h() {
		return codes;
	}
}
