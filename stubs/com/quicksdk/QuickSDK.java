// Stand-in for the channel SDK's QuickSDK: it keeps the game's notifiers for the other stand-ins.
package com.quicksdk;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class QuickSDK
{
	private static final QuickSDK INSTANCE = new QuickSDK();

	/** Whether the channel shows its own exit dialog. */
	public boolean showExitDialog = true;

	InitNotifier initNotifier;
	LoginNotifier loginNotifier;
	LogoutNotifier logoutNotifier;
	SwitchAccountNotifier switchAccountNotifier;
	PayNotifier payNotifier;
	ExitNotifier exitNotifier;

	public static QuickSDK getInstance()
	{
		return INSTANCE;
	}

	public void setInitNotifier(InitNotifier notifier)
	{
		initNotifier = notifier;
	}

	public void setLoginNotifier(LoginNotifier notifier)
	{
		loginNotifier = notifier;
	}

	public void setLogoutNotifier(LogoutNotifier notifier)
	{
		logoutNotifier = notifier;
	}

	public void setSwitchAccountNotifier(SwitchAccountNotifier notifier)
	{
		switchAccountNotifier = notifier;
	}

	public void setPayNotifier(PayNotifier notifier)
	{
		payNotifier = notifier;
	}

	public void setExitNotifier(ExitNotifier notifier)
	{
		exitNotifier = notifier;
	}

	public SwitchAccountNotifier getSwitchAccountNotifier()
	{
		return switchAccountNotifier;
	}

	public PayNotifier getPayNotifier()
	{
		return payNotifier;
	}

	public boolean isShowExitDialog()
	{
		// Returns a field tests can set; in the SDK it depends on the channel.
		return showExitDialog;
	}
}
