// Stand-in for the channel SDK's application class (the real SDK is not in this project).
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application
{
}
