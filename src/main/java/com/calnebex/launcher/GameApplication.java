/*
 * Application subclass that only runs the QuickSDK base application setup.
 */
package com.calnebex.launcher;

import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication
{
  @Override
  public void onCreate()
  {
    super.onCreate();
  }
}
