// Stand-in for the channel SDK's LogoutNotifier (the real SDK is not in this project).
package com.quicksdk.notifier;

public interface LogoutNotifier
{
	void onSuccess();

	void onFailed(String message, String trace);
}
