// Stand-in for the channel SDK's User: logs in a new guest account and keeps the last role it got.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User
{
	private static final User INSTANCE = new User();

	public UserInfo userInfo;
	public GameRoleInfo roleInfo;
	public boolean isCreate;

	public static User getInstance()
	{
		return INSTANCE;
	}

	public void login(Activity activity)
	{
		userInfo = new UserInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString());
		QuickSDK.getInstance().loginNotifier.onSuccess(userInfo);
	}

	public void logout(Activity activity)
	{
		userInfo = null;
		QuickSDK.getInstance().logoutNotifier.onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate)
	{
		// Only stored here; the SDK passes the role on to the channel.
		this.roleInfo = roleInfo;
		this.isCreate = isCreate;
	}
}
