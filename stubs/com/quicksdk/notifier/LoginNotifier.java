// Stand-in for the channel SDK's LoginNotifier (the real SDK is not in this project).
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier
{
	void onSuccess(UserInfo userInfo);

	void onCancel();

	void onFailed(String message, String trace);
}
