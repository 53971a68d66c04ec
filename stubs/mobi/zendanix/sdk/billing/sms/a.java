/* Stand-in for the billing SDK, which no registry serves: a plain replacement written from its callers. */
package mobi.zendanix.sdk.billing.sms;

import mobi.zendanix.sdk.billing.methods.chinatelecom.a.a.b;

/** The billing codes of china_telecom.json: the same fields as the billing server's reply. */
public class a extends b {
}
