/*
 * Robolectric tests that start the activity the way a home screen would, advance the main looper
 * past the splash delay, and check the view swap, the WebView setup and both back-key exits.
 * launch resets ChannelHelper's static hasInit and hasEnter, so each launch starts as a fresh
 * process would. page and splashEnds are reused by NativeInterfaceTest.
 */
package com.calnebex.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.quicksdk.QuickSDK;
import com.raltelin.wzry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/** Starts the manifest's launcher activity in a fresh process, as the home screen does. */
	static MainActivity launch() throws Exception
	{
		ChannelHelper.hasInit = false;
		ChannelHelper.hasEnter = false;
		Context app = RuntimeEnvironment.getApplication();
		// Taking the launch intent from the package manager also checks that the manifest names
		// MainActivity as its launcher; a null intent fails on the next line.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start, resume and visible, so onCreate has shown the splash, but
		// the delayed swap has not run yet.
		return (MainActivity) Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The last JavaScript call that reached the page, or the page's own address. */
	static String page(MainActivity activity)
	{
		// getLastLoadedUrl records every loadUrl, including the javascript: calls from
		// callExternalInterface, so it shows the page's address until the first callback.
		return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	static void splashEnds()
	{
		// idleFor advances the main looper's clock by exactly SPLASH_TIME, running the delayed
		// setContentView and anything posted earlier, such as the Sdk stub's init report.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Config.SPLASH_TIME));
	}

	@Test
	public void startShowsSplashThenGamePage() throws Exception
	{
		MainActivity activity = launch();
		assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
		ImageView logo = activity.findViewById(R.id.imageView1);
		assertEquals(R.drawable.logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
		// During the splash the game layout is inflated but not attached, so findViewById can't
		// see the WebView yet.
		assertNull(activity.findViewById(R.id.webview));

		splashEnds();
		WebView webView = activity.findViewById(R.id.webview);
		assertEquals(Config.GAME_URL, page(activity));
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertTrue(shadowOf(webView).getJavascriptInterface("NativeInterface") instanceof NativeInterface);
		// Holds because idling the looper also ran the init success that Sdk.init posted.
		assertTrue(ChannelHelper.hasInit);
	}

	@Test
	public void backKeyExitsThroughChannelDialogOrAsksThePage() throws Exception
	{
		MainActivity activity = launch();
		splashEnds();
		// With showExitDialog at its default of true, exit takes the channel's dialog path, and
		// the activity ends up finishing.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());

		activity = launch();
		splashEnds();
		// Without a channel dialog, the page is asked instead: it gets NativeExitCalback with an
		// empty message, and the activity stays open.
		QuickSDK.getInstance().showExitDialog = false;
		try
		{
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		}
		finally
		{
			// Restored in finally because the QuickSDK singleton is shared by every later test.
			QuickSDK.getInstance().showExitDialog = true;
		}
		// Runs anything the exit posted to the main looper before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		assertEquals("javascript:NativeExitCalback(\"\")", page(activity));
	}
}
