/*
 * Stand-in for the C++ game side: a Robolectric shadow of JavaInterface's native methods, named in
 * robolectric.properties. Each call is logged (tag GameSide) and printed with its arguments.
 */
package org.brironor.lib;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "org.brironor.lib.JavaInterface")
public class ShadowJavaInterface
{
	public static String gameName = "arcade";

	private static void log(String call)
	{
		Log.i("GameSide", call);
		System.out.println("game side <- " + call);
	}

	@Implementation
	public static void ExitGame()
	{
		log("ExitGame()");
	}

	@Implementation
	public static void InitGameConfig(String mac, String mainChannel, String subChannel,
			String model, String systemVersion, int memory)
	{
		log("InitGameConfig(" + mac + ", " + mainChannel + ", " + subChannel + ", "
				+ model + ", " + systemVersion + ", " + memory + ")");
	}

	@Implementation
	public static String GetGameNameFromCpp()
	{
		log("GetGameNameFromCpp() = " + gameName);
		return gameName;
	}

	@Implementation
	public static void IsShowDimeGift(boolean value)
	{
		log("IsShowDimeGift(" + value + ")");
	}

	@Implementation
	public static void PayFinished(int id, int itemId, boolean isSuccess, boolean isSendData,
			int operatorType, int sdkNo, int result)
	{
		log("PayFinished(" + id + ", " + itemId + ", " + isSuccess + ", " + isSendData + ", "
				+ operatorType + ", " + sdkNo + ", " + result + ")");
	}

	@Implementation
	public static void MusicSwitch(boolean value)
	{
		log("MusicSwitch(" + value + ")");
	}
}
