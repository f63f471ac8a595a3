// Stand-in for the channel SDK's SFOnlineHelper: it keeps the last data it was given.
package com.snowfish.cn.ganga.helper;

import android.app.Activity;

public class SFOnlineHelper
{
	public static String key;
	public static String value;

	public static void setData(Activity activity, String key, String value)
	{
		// Only stored here; the SDK forwards it.
		SFOnlineHelper.key = key;
		SFOnlineHelper.value = value;
	}
}
