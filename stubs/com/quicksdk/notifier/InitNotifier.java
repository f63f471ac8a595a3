// Stand-in for the channel SDK's InitNotifier (the real SDK is not in this project).
package com.quicksdk.notifier;

public interface InitNotifier
{
	void onSuccess();

	void onFailed(String message, String trace);
}
