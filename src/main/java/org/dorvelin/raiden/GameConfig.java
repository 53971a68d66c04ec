/*
 * Holds device and channel settings as static fields that Init fills once and that payment and
 * native code read through getters. Init reads the app name, a MAC address (replaced by one built
 * from the device ID when invalid), the operator type, total memory, and the build model and
 * version. It passes these to the native side and chooses whether the dime gift is shown. Until
 * Init runs, the fields keep their "0" and default values.
 */
package org.dorvelin.raiden;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import mobi.lian.jjld2015hd.R;

import org.cocos2dx.cpp.AppActivity;
import org.brironor.lib.JavaInterface;

public class GameConfig {
	private static String strGameName = "0";
	private static String strMac = "0";
	/**
	 * Comes from GetImsi; 1 or 2 shows the dime gift, 3 hides it, and any other value leaves the
	 * native side unchanged.
	 */
	private static int iOpretorType = 0;
	private final static String main_channel = "Mi";
	private static String sub_channel = "100003";
	/**
	 * Sent with every PayFinished call, and SetSdkNo can change it at run time.
	 */
	private static int sdk_no = 18;
	private static String equit_model = "0";
	private static String system_ver = "0";
	
	public static int ShakeTime = 1000;
	/**
	 * When true, SpendControl.Pay sends purchases to FreeFromNet instead of the SDK.
	 */
	public static boolean bIsFreeFromTime = false;//是否免扣费
	
	public static void Init(AppActivity context) {

		strGameName = context.getResources().getString(R.string.app_name);

		// mac
		WifiManager wiftMgr = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		// With no WifiManager or connection info, strMac keeps "0", which fails validation and is
		// replaced.
		WifiInfo info = (wiftMgr == null) ? null : wiftMgr.getConnectionInfo();
		if (null != info) {
			strMac = info.getMacAddress();
		}
		
		//mac无效处理
		if(!GameHelp.JudgeValidMACString(strMac)){
			strMac=GameHelp.CreateExMACString();
		}
		
		// 运营商
		iOpretorType = GetImsi.getProvidersName(context);
		Log.i("getProvidersName...............", String.valueOf(iOpretorType) +"iOpretorType");
		// 内存
		final int phoneMemory = GameHelp.GetTotalMemory(context);
		Log.i("cocos2d-x debug info", "phone memory ====== "+String.valueOf(phoneMemory));
		//手机类型和系统版本号
		equit_model = Build.MODEL;
		system_ver = Build.VERSION.RELEASE;
		
		JavaInterface.InitGameConfig(strMac,main_channel,sub_channel,equit_model,system_ver,phoneMemory);//初始化mac和渠道相关的数据

		if (iOpretorType == 1 || iOpretorType == 2) {
			JavaInterface.IsShowDimeGift(true);
		}
		else if( iOpretorType == 3){
			JavaInterface.IsShowDimeGift(false);
		}
	}

	public static String GetGameName() {
		return strGameName;
	}

	public static String GetPhoneID() {
		return strMac;
	}

	public static int GetOpretorType() {
		return iOpretorType;
	}
	
	public static int GetSdkNo() {
		return sdk_no;
	}
	
	public static void SetSdkNo(int no) {
		sdk_no =no;
	}
	
	public static String GetMainChannel() {
		return main_channel;
	}
	
	public static String GetSubChannel() {
		return sub_channel;
	}

}
