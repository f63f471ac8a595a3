/*
 * Runs the game's single screen: onCreate registers the channel callbacks, starts SDK init, builds
 * the WebView off-screen and swaps it in after a delay. The public static instance always holds
 * the most recently created activity. callExternalInterface is the way back from native code into
 * the page's JavaScript. The back key is always handed to ChannelHelper.exitSDK.
 */
package com.calnebex.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raltelin.wzry.R;

import org.json.JSONObject;

/**
 * Shows the splash, then the game page in a WebView that talks to the channel SDK through
 * NativeInterface and ChannelHelper.
 */
public class MainActivity extends Activity
{
	public static MainActivity instance;

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set first, so it already points at this activity when the ChannelHelper calls below run;
		// a later onCreate overwrites it.
		instance = this;
		setContentView(R.layout.splash);

		// Notifiers go in before initSDK, so the SDK has somewhere to report init's result.
		ChannelHelper.initQkNotifiers();
		ChannelHelper.initSDK();

		// The game page loads behind the splash and is shown once SPLASH_TIME has passed.
		final View main = getLayoutInflater().inflate(R.layout.berry_main, null);
		webView = main.findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// Page JavaScript reaches this object under the global name NativeInterface.
		webView.addJavascriptInterface(new NativeInterface(), "NativeInterface");
		// A plain WebViewClient keeps link navigation inside this WebView instead of opening a
		// browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(Config.GAME_URL);

		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				setContentView(main);
			}
		}, Config.SPLASH_TIME);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back never reaches super, so it never closes the activity directly; returning true marks
		// the event consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			ChannelHelper.exitSDK();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Calls the page's JavaScript function name with message as its one string argument.
	 */
	public void callExternalInterface(String name, String message)
	{
		// JSONObject.quote wraps message in double quotes and escapes quotes, backslashes and
		// control characters, so name NativeLoginCalback with message a&&b gives
		// javascript:NativeLoginCalback("a&&b"); WebView needs this call on the UI thread.
		webView.loadUrl("javascript:" + name + "(" + JSONObject.quote(message) + ")");
	}
}
