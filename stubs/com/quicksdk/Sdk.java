// Stand-in for the channel SDK's Sdk: init reports success later on the main thread, exit at once.
package com.quicksdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Sdk
{
	private static final Sdk INSTANCE = new Sdk();

	public static Sdk getInstance()
	{
		return INSTANCE;
	}

	public void init(Activity activity, String productCode, String productKey)
	{
		// Ignores productCode and productKey, which the SDK's init uses.
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				QuickSDK.getInstance().initNotifier.onSuccess();
			}
		});
	}

	public void exit(Activity activity)
	{
		QuickSDK.getInstance().exitNotifier.onSuccess();
	}
}
