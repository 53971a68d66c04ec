/*
 * Static device helpers for the game: total memory from /proc/meminfo, vibration, toasts, MAC
 * string checking and generation, and a consecutive-day counter kept in Cocos2dx preferences.
 */
package org.dorvelin.raiden;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class GameHelp {
	private static Vibrator vibrator;

	/**
	 * Reads only the first line of /proc/meminfo and treats its second whitespace-separated field
	 * as kilobytes. For example, "MemTotal: 2048000 kB" gives 2048000*1024 bytes, and dividing by
	 * 1048576 gives 2000. An IOException yields 0.
	 */
	static int GetTotalMemory(Context context) {
		// 1M=1048576byte
		long initial_memory = 0;
		String filePath = "/proc/meminfo";
		try {
			FileReader fileReader = new FileReader(filePath);
			BufferedReader bufferedReader = new BufferedReader(
					fileReader, 8192);
			String initial_memory_str = bufferedReader.readLine();
			String[] fields = initial_memory_str.split("\\s+");

			for (String temp : fields) {
				Log.i(initial_memory_str, temp + "\t");
			}
			initial_memory = Integer.parseInt(fields[1]) * 1024L;
			bufferedReader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		long memory = initial_memory / (1024 * 1024);

		return (int) memory;
	}

	public static void Oscillate() {
		AppActivity app = AppActivity.GetContext();
		if (app != null) {
			vibrator = (Vibrator) app
					.getSystemService(Context.VIBRATOR_SERVICE);
			// The pattern waits 10 ms, then vibrates for ShakeTime ms (1000 by default).
			long[] patter = { 10, GameConfig.ShakeTime };
			vibrator.vibrate(patter, -1); // -1
											// 不重复,非-1为从pattern的指定下标开始重复
		}
	}

	public static void ShowToastDialog(Handler handler, final String Text) {
		// The Runnable runs on whatever thread owns the given handler, so callers on other threads
		// can show a toast.
		handler.post(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(AppActivity.GetContext(), Text,
						Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	
	/**
	 * Accepts exactly six colon-separated groups whose first two characters are hex digits in
	 * either case, e.g. "0a:1B:2c:3D:4e:5F". Characters after the second in a group are not
	 * checked. Null, or any group shorter than two characters, is rejected.
	 */
	public static boolean JudgeValidMACString(String MacStr){
		if(MacStr==null){
			return false;
		}
        String[] parts= MacStr.split(":");   //按照冒号分割
        for(int i=0;i<parts.length;i++){
	        System.out.print(parts[i]);
	        if(parts[i]==null||parts[i].length()<2){    //其中一组是空或不足两位
	        	return false;
	        }
	        
	        String[] FindKey = {"0","1","2","3","4","5","6","7","8","9","a","b","c","d","e","f","A","B","C","D","E","F"};
	        int FindKeyNum = 0;
	        String keyA = parts[i].substring(0, 1);
	        String keyB = parts[i].substring(1, 2);
	        
	        for(int j=0;j<FindKey.length;j++){
	        	if(keyA.contains(FindKey[j])){
	        		FindKeyNum +=1;
	        	}  	
	        }
	        
	        for(int j=0;j<FindKey.length;j++){
	        	if(keyB.contains(FindKey[j])){
	        		FindKeyNum +=1;
	        	}  	
	        }

	        if(FindKeyNum!=2){
	        	return false;
	        }
        }
        
        if(parts.length==6){
        	return true;     //利用parts的长度判断是否以为6组
        }
        return false;
	}
	
	
	//创建一个利用IMEI号码的mac地址
	public static String CreateExMACString(){
		// Takes device ID characters 2 through 13 and inserts a colon after every two. For
		// example, "351234567890123" gives "123456789012" and then "12:34:56:78:90:12". An ID
		// shorter than 14 characters, or a result that fails validation, gives all zeros.
		TelephonyManager telephonyManager = (TelephonyManager)AppActivity.GetContext().getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = telephonyManager.getDeviceId();
		if(deviceId==null||deviceId.length()<14){
			return "00:00:00:00:00:00";
		}
		String imei = deviceId.substring(2, 14);
		
		for(int i=0;i<5;i++){
			imei = imei.substring(0, i*3+2)+":"+imei.substring(i*3+2, imei.length());
		}
		String ExMACString = imei;
		
		if(!JudgeValidMACString(ExMACString)){
			ExMACString = "00:00:00:00:00:00";
		}
	
		return ExMACString;
	}
	
	/** 
	 * 获得连续活跃天数：同一天内再次调用返回0，连续天递增，断天后重置为1
	 * @return 连续活跃天数
	 * @throws ParseException 
	 */
	static public int GetSystemDate() throws ParseException{
		// Preferences keep the last date as yyyy-MM-dd along with the running count; the stored
		// value "null" marks first use.
		String readTime = Cocos2dxHelper.getStringForKey("KEY_RAIDEN_LOGIC_TIME","null");		
		int logicTime = Cocos2dxHelper.getIntegerForKey("KEY_RAIDEN_LOGIC_NUMBER", 0);
		
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");    
		Date curDate = new Date(System.currentTimeMillis());//获取当前时间       

        String curTime = formatter.format(curDate);
        		
        if(readTime.equals("null")){//初次使用
        	logicTime = 1;
        }
        else{	
        	
        		Date date1= new SimpleDateFormat("yyyy-MM-dd").parse(readTime);
        		Date date2= new SimpleDateFormat("yyyy-MM-dd").parse(curTime);
        		long day = 0;
        		// The rounded day difference is taken in whichever direction is positive, so a
        		// stored date after today is treated like one before it. A gap of 1 adds to the
        		// count, and a gap of 2 or more resets it to 1.
        		if(Math.round((date1.getTime()-date2.getTime())/(24*60*60*1000.0))>0){
        			day=Math.round((date1.getTime()-date2.getTime())/(24*60*60*1000.0));
        		}
        		else{
        			day=Math.round((date2.getTime()-date1.getTime())/(24*60*60*1000.0));
        		}
        		
        		
        		if(day==0){//在一天之内玩
        			// Returning here skips the save, so the stored date and count stay unchanged.
        			return 0;
        		}
        		else if(day==1){//活跃天数逐渐递增
        			logicTime+=1;
        		}
        		else if( day > 1){//断天了就从头开始
        			logicTime = 1;       			
        		}
        }
                
        // Saving today's date makes any later call on the same day return 0.
        Cocos2dxHelper.setStringForKey("KEY_RAIDEN_LOGIC_TIME", curTime);
		Cocos2dxHelper.setIntegerForKey("KEY_RAIDEN_LOGIC_NUMBER", logicTime);
                      
		return logicTime;	
	}
}
