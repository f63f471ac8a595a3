// Stand-in for the channel SDK's Payment: it keeps the order and role and never takes money,
// so every payment ends unpaid.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment
{
	private static final Payment INSTANCE = new Payment();

	public OrderInfo orderInfo;
	public GameRoleInfo roleInfo;

	public static Payment getInstance()
	{
		return INSTANCE;
	}

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo)
	{
		this.orderInfo = orderInfo;
		this.roleInfo = roleInfo;
		// Fails at once here; the SDK opens the channel's payment flow first.
		QuickSDK.getInstance().payNotifier.onFailed(orderInfo.cpOrderID, "no payment channel", "");
	}
}
