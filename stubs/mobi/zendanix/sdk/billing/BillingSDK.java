/* Stand-in for the billing SDK, which no registry serves: a plain replacement written from its callers. */
package mobi.zendanix.sdk.billing;

import android.app.Activity;

import mobi.zendanix.sdk.billing.methods.PaymentMethodInterface;
import mobi.zendanix.sdk.billing.methods.chinatelecom.ChinaTelecomPaymentMethod;

public class BillingSDK {
	private static BillingSDK instance;
	private BillingCore core;
	private PaymentMethodInterface method;
	private String gameName;
	private String servicePhone;

	public static synchronized BillingSDK getInstance(Activity activity) {
		if (instance == null) {
			instance = new BillingSDK();
		}
		return instance;
	}

	/** Creates the payment method that the SDK offers and lets it load its codes. */
	public void init(Activity activity) {
		core = new BillingCore(activity, this);
		method = new ChinaTelecomPaymentMethod();
		method.initLocal(this, activity);
		method.initNetwork(this);
		method.init(activity);
	}

	public void startPay(Activity activity, String billingCode, BillingSDKListener listener) {
		method.startPay(activity, billingCode, listener);
	}

	/** Text appended to the SMS; the stand-in has no channel code. */
	public String getExtCode() {
		return "";
	}

	public BillingCore getCore() {
		return core;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getServicePhone() {
		return servicePhone;
	}

	public void setServicePhone(String servicePhone) {
		this.servicePhone = servicePhone;
	}
}
