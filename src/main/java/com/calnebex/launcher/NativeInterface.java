/*
 * Receives named calls from the page's JavaScript and, on the UI thread, dispatches each to
 * ChannelHelper, or answers GetNativeInfo; unknown names are ignored.
 */
package com.calnebex.launcher;

import android.webkit.JavascriptInterface;

public class NativeInterface
{
	@JavascriptInterface
	public void callFromJs(final String name, final String message)
	{
		MainActivity.instance.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if(name.equals("GetNativeInfo")) {

					// The reply is "version&&0", e.g. "1.2&&0".
					String channel = "0";

					String gameVersion = CoderTools.getBundleVersion(MainActivity.instance);

					MainActivity.instance.callExternalInterface("SendNativeInfo", gameVersion + "&&" + channel);
				}

				if (name.equals("NativeLogin"))
				{				
					ChannelHelper.login();
				}
				if (name.equals("NativePay"))
				{
					ChannelHelper.pay(message);
				}
				if (name.equals("NativeSubmit"))
				{
					ChannelHelper.submitExtendData(message);
				}
				if (name.equals("NativeSetData"))
				{
					ChannelHelper.setData(message);
				}
				if (name.equals("NativeEndGame"))
				{
					// Ends the process at once, without finishing the activity.
					System.exit(0);
				}
				if (name.equals("NativeLogout"))
				{
					ChannelHelper.logout();
				}

			}
		});
	}

}
