/*
 * Completes a purchase through an HTTP request instead of a payment SDK. On the main thread it
 * shows a blocking spinner, posts the game name and channels, and reports the reply through
 * SpendControl.PayFinished. A body of exactly "1" counts as success, and any other body or a
 * failed request counts as failure. Every path passes isSendData false and rst 2.
 */
package org.dorvelin.raiden;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.cocos2dx.cpp.AppActivity;
import org.brironor.lib.GameHttpPost;
import org.brironor.lib.JavaInterface;

public class FreeFromNet {
	public static void Pay(final int type, final int id){
		// Posting to the main looper lets Pay be called from any thread while the dialog and
		// toasts are built on the UI thread.
		Handler hand = new Handler(Looper.getMainLooper());
		hand.post(new Runnable() {

			@Override
			public void run() {
				// 进度条
				final ProgressDialog loadingDialog = new ProgressDialog(AppActivity.GetContext());
				loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				loadingDialog.setTitle(GameConfig.GetGameName());
				loadingDialog.setMessage("正在执行，请稍候...");
				loadingDialog.setIndeterminate(true);
				loadingDialog.setCancelable(false);
				loadingDialog.show();

				final List<NameValuePair> paramList=new ArrayList<NameValuePair>();
	            paramList.add(new BasicNameValuePair("game_name",                  JavaInterface.GetGameNameFromCpp()));
	            paramList.add(new BasicNameValuePair("main_channel",               GameConfig.GetMainChannel()));
	            paramList.add(new BasicNameValuePair("sub_channel",               GameConfig.GetSubChannel()));
	            String url = "http://www.game-service.example:9091/testbaibao";
	            
	            GameHttpPost.SendDataToHttp(url,paramList, new GameHttpPost.CallBack() {
					public void PostFinished(boolean isSuccess, String ret) {
						// The spinner is dismissed before any branch, so every outcome closes it.
						loadingDialog.dismiss();
		            	if(isSuccess){
		            		if(ret.equals("1")){
		            			Toast.makeText(AppActivity.GetContext(), "购买成功", Toast.LENGTH_SHORT).show();
		            			SpendControl.PayFinished(type, id, true, false, 2);
		            		}
		            		else{
		            			Toast.makeText(AppActivity.GetContext(), "购买失败", Toast.LENGTH_SHORT).show();
		            			SpendControl.PayFinished(type, id, false, false, 2);
		            		}
		            	}
		            	else{
		            		Toast.makeText(AppActivity.GetContext(), "购买失败，请确保是否已联网", Toast.LENGTH_SHORT).show();
		            		// A failed request is reported to the game exactly like a rejected
		            		// purchase; only the toast text differs.
		            		SpendControl.PayFinished(type, id, false, false, 2);
		            	}
		            }
		        });

			}
		});
	}
}
