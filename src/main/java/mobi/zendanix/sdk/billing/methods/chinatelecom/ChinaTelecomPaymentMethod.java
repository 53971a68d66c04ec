/*
 * Sells items by sending a billing SMS. Codes are loaded from a bundled JSON asset into codeMap,
 * keyed by billing code, and later merged with codes fetched from a server. startPay looks up the
 * code and may first show a confirmation dialog. sendSms then sends the text with sent and
 * delivered PendingIntents, whose broadcasts go to an SMSSDRTReceiver registered just before
 * sending. The transacting flag stops payments from overlapping, and initLocal should run before
 * the server reply arrives so that the manifest override is already known.
 */
package mobi.zendanix.sdk.billing.methods.chinatelecom;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.gsm.SmsManager;
import android.view.View;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import mobi.zendanix.sdk.billing.BillingSDK;
import mobi.zendanix.sdk.billing.BillingSDKListener;
import mobi.zendanix.sdk.billing.PaymentMethod;
import mobi.zendanix.sdk.billing.methods.PaymentMethodInterface;
import mobi.zendanix.sdk.billing.methods.PaymentType;
import mobi.zendanix.sdk.billing.sms.SMSCode;
import mobi.zendanix.sdk.billing.sms.SMSSDRTReceiver;
import mobi.zendanix.sdk.billing.sms.a;
import mobi.zendanix.sdk.billing.util.BillingParser;
import mobi.zendanix.sdk.server.ServerCallback;
import mobi.zendanix.sdk.server.ServerRequest;
import mobi.zendanix.sdk.server.ServerResponse;
import mobi.zendanix.sdk.util.Logger;
import mobi.zendanix.sdk.util.MetaDataUtil;
import mobi.zendanix.sdk.util.StringUtil;

public class ChinaTelecomPaymentMethod implements PaymentMethodInterface {

	/**
	 * Maps billing code to SMS code; server entries replace bundled ones that have the same
	 * billing code.
	 */
	private Map<String, SMSCode> codeMap;
	/**
	 * Decides whether startPay shows a confirmation dialog before sending; it is set from the
	 * asset, then from the server reply unless localNeedConfirm is true.
	 */
	private boolean needConfirm;
	/**
	 * True only when the manifest metadata need_confirm is exactly "true"; it then wins over the
	 * server value.
	 */
	private boolean localNeedConfirm=false;
	/**
	 * True from the moment startPay accepts a request until setTransactionFinish(true) is called.
	 */
	private boolean transacting = false;
	/**
	 * Code chosen by the latest startPay; the dialog's confirm handler reads this field, not the
	 * local variable.
	 */
	private SMSCode pendingCode;
	private String extCode;
	
	public ChinaTelecomPaymentMethod(){
		codeMap = new HashMap<String, SMSCode>();
		
	}
	
	@Override
	public void initLocal(BillingSDK sdk, Activity context) {
		this.extCode = sdk.getExtCode();
		
		try {
			// A null parse result leaves the map empty and needConfirm false; an IOException also
			// skips the metadata check below, so localNeedConfirm stays false.
			a codes = BillingParser.parse(a.class, sdk.getCore()
					.getAsset("china_telecom.json"));
			if (codes != null) {
				this.needConfirm = codes.g();
				for (SMSCode code : codes.h()) {
					this.codeMap.put(code.getBillingCode(), code);
				}
				Logger.d("本地计费代码：" + this.codeMap.size());
			}
			
			String temp = MetaDataUtil.getString(context, "need_confirm", "");
			if (!StringUtil.isEmpty(temp) && temp.equals("true")){
				this.localNeedConfirm=true;
				System.out.println("本地需要二次确认");
			}	

		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void initNetwork(BillingSDK sdk) {
		// Without a network nothing is requested, so the bundled codes and confirm setting stay in
		// use.
		if (!sdk.getCore().isNetworkAvaliable()) {
			return;
		} else {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("app_info", sdk.getCore().getAppInfo());
			params.put("method", PaymentMethod.CHINA_TELECOM.getValue());

			sdk.getCore().makeRequest(
					new ServerRequest(mobi.zendanix.sdk.billing.methods.chinatelecom.a.a_2.b(100), params,
							mobi.zendanix.sdk.billing.methods.chinatelecom.a.a.b.class),
					new ServerCallback() {

						@Override
						public void onResonse(Object result) {
							this.handleResponse((mobi.zendanix.sdk.billing.methods.chinatelecom.a.a.b) result);
						}

						public void handleResponse(mobi.zendanix.sdk.billing.methods.chinatelecom.a.a.b response) {
							if (ServerResponse.isOK(response)) {
								// A successful reply with no code list changes neither needConfirm
								// nor the map and only logs.
								if (response.h() != null) {
									System.out.println("网络获取二次确认值："+response.g());
										// The local override can only force confirmation on; when
										// it is false the server value decides, and that value may
										// turn confirmation off.
										if (ChinaTelecomPaymentMethod.this.localNeedConfirm){
											ChinaTelecomPaymentMethod.this.needConfirm=ChinaTelecomPaymentMethod.this.localNeedConfirm;
										}else {
											ChinaTelecomPaymentMethod.this.needConfirm = response.g();
										}		
										
									for (SMSCode code : response.h()) {
										ChinaTelecomPaymentMethod.this.codeMap.put(code.getBillingCode(), code);
									}

								} else {
									Logger.e("无可用的计费代码！");
								}
							} else {
								Logger.e(response.getCode() + ","
										+ response.getMessage());
							}
						}

					});

		}
	}

	@Override
	public void init(Activity context) {

	}

	@Override
	public boolean inTransaction() {
		return this.transacting;
	}

	@Override
	public void setTransactionFinish(boolean transactionFinish) {
		// Stores the inverse, so setTransactionFinish(false) marks a payment as running.
		this.transacting = !transactionFinish;
	}

	@Override
	public void startPay(final Activity context, final String billingCode, BillingSDKListener listener) {
		// A call made while a payment is running returns with no callback to the listener.
		if (!this.inTransaction()) {
			this.setTransactionFinish(false);
			SMSCode code = this.codeMap.get(billingCode);
			if (code != null) {
				this.pendingCode = code;
				// Listener calls for this payment go through the a_2 wrapper, while the
				// unknown-code branch below uses the raw listener.
				final BillingSDKListener listenerWrapper = new a_2(listener);
				if (!needConfirm) {
					sendSms(context, code, listenerWrapper);
				} else {
					final mobi.zendanix.sdk.billing.ui.a dialog = new mobi.zendanix.sdk.billing.ui.a(context, code);
					dialog.a(new View.OnClickListener() {

								@Override
								public void onClick(View view) {
									sendSms(context,ChinaTelecomPaymentMethod.this.pendingCode,listenerWrapper);
									dialog.dismiss();
								}
							}).b(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							// Ending the transaction before reporting error 2 means a retry made
							// from the callback is accepted.
							ChinaTelecomPaymentMethod.this.setTransactionFinish(true);
							listenerWrapper.onTransactionError(2,"用户取消支付");
							dialog.dismiss();
						}

					}).show();
				}

			} else {
				// An unknown billing code ends the transaction and reports error 1, but only if a
				// listener was given.
				this.setTransactionFinish(true);
				if (listener != null) {
					listener.onTransactionError(1, "无此计费代码：" + billingCode);
				}
			}
		}

	}
	
	/**
	 * Shows a non-cancelable spinner, registers the receiver on the application context for the
	 * sent, delivered and timeout actions, then sends code.j() plus extCode to code.i(). The
	 * progress dialog and timeout handler are handed to the receiver.
	 */
	private void sendSms(Context context,SMSCode code,BillingSDKListener listener){
		Context appContext = context.getApplicationContext();
		try{
			
			ProgressDialog progress=new ProgressDialog(context);
			progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progress.setTitle("提示");
			progress.setMessage("短信正在发送，请稍候...");
			progress.setIndeterminate(false);
	        progress.setCancelable(false);
	        progress.show();
			
			mobi.zendanix.sdk.billing.sms.b timeoutHandler = new mobi.zendanix.sdk.billing.sms.b(appContext);
			SMSSDRTReceiver receiver = new SMSSDRTReceiver(code,listener,progress,timeoutHandler,this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("mobi.zendanix.intents.SMS_SENT");
			filter.addAction("mobi.zendanix.intents.SMS_DELIVERD");
			filter.addAction("mobi.zendanix.intents.SMS_TIMEOUT");
			
			// Registering before sending means a receiver already exists when the sent and
			// delivered broadcasts arrive.
			appContext.registerReceiver(receiver, filter);
			
			SmsManager smsManager = SmsManager.getDefault();

			Random generator = new Random();
			PaymentMessage pm = new PaymentMessage(PaymentMethod.CHINA_TELECOM,code.getBillingCode(),code.getFee());
			
			
			Intent sentIntent = new Intent("mobi.zendanix.intents.SMS_SENT");
			sentIntent.putExtra("payment_message", pm);
			// Random request codes make it unlikely that this PendingIntent matches one from an
			// earlier payment, which FLAG_UPDATE_CURRENT would otherwise update with the new
			// payment_message extra.
			PendingIntent sentPI = PendingIntent.getBroadcast(appContext,generator.nextInt(),sentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			
			Intent deliveredIntent = new Intent("mobi.zendanix.intents.SMS_DELIVERD");
			deliveredIntent.putExtra("payment_message", pm);
			PendingIntent deliveredPI = PendingIntent.getBroadcast(appContext,generator.nextInt(),deliveredIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			
			smsManager.sendTextMessage(code.i(), null,code.j()+this.extCode, sentPI,deliveredPI);
			Logger.d("sendSMS:"+code.i()+","+code.j()+this.extCode);
		}catch(Exception ex){
			// Any failure while setting up or sending ends the transaction and reports -1 to the
			// wrapped listener.
			this.setTransactionFinish(true);
			listener.onTransactionError(-1, "支付发生错误！");
		}
	}

	@Override
	public PaymentType getType() {
		return PaymentType.CHINA_TELECOM;
	}
	
	@Override
	public String getName() {
		return "china_telecom";
	}

}
