/*
 * Calls NativeInterface.callFromJs directly with the same name and comma-separated payload a page
 * would send. It then reads what reached the SDK stubs' public fields and which JavaScript
 * callback the WebView got last. launchGame starts the activity and waits out the splash before
 * each test, so the WebView already holds the object registered in onCreate. Where the SDK would
 * answer through a notifier, a test calls that notifier itself to act as the channel.
 */
package com.calnebex.launcher;

import static com.calnebex.launcher.MainActivityTest.launch;
import static com.calnebex.launcher.MainActivityTest.page;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.raltelin.wzry.R;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Each job from the page's call through ChannelHelper and the SDK back to the page. */
@RunWith(RobolectricTestRunner.class)
public class NativeInterfaceTest
{
	private MainActivity activity;
	private NativeInterface js;

	@Before
	public void launchGame() throws Exception
	{
		activity = launch();
		MainActivityTest.splashEnds();
		WebView webView = activity.findViewById(R.id.webview);
		// This is the very object the WebView exposes to JavaScript, so calls take the page's
		// path, only on the test thread.
		js = (NativeInterface) shadowOf(webView).getJavascriptInterface("NativeInterface");
	}

	@Test
	public void nativeInfoSendsVersionAndChannel()
	{
		js.callFromJs("GetNativeInfo", "");
		// The app's version name and the channel type that Extend reports, joined by &&.
		assertEquals("javascript:SendNativeInfo(\"1.0.0&&0\")", page(activity));
	}

	@Test
	public void loginWaitsForInitThenSendsAccount()
	{
		// The SDK's init has not reported yet.
		ChannelHelper.hasInit = false;
		// initSDK only posts its success to the main looper, so a login asked for before idling
		// must not reach the page yet.
		ChannelHelper.initSDK();
		js.callFromJs("NativeLogin", "");
		assertEquals(Config.GAME_URL, page(activity));

		// Idling delivers init's success; the waiting login then runs, and the page gets the
		// account.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(login(), page(activity));

		UserInfo first = User.getInstance().userInfo;
		js.callFromJs("NativeLogin", "");
		// The User stub makes fresh random UUIDs on every login, so a different UID proves that
		// the SDK was asked again.
		assertFalse(first.getUID().equals(User.getInstance().userInfo.getUID()));
		assertEquals(login(), page(activity));
	}

	private static String login()
	{
		UserInfo user = User.getInstance().userInfo;
		// Channel type, uid and token joined by &&; with channel 0 it starts with "0&&".
		return "javascript:NativeLoginCalback(\"" + Extend.getInstance().getChannelType() + "&&" + user.getUID() + "&&" + user.getToken() + "\")";
	}

	@Test
	public void payHandsOrderToSdkAndOnlyPaidReachesPage()
	{
		// Fourteen fields in order: order id, goods name, goods id, count, amount, extras, then
		// server id, server name, role id, role name, level, vip, balance and party name.
		js.callFromJs("NativePay", "order42,Gems,g1,60,6.00,extra,s1,Server 1,r7,Hero,12,3,500,Guild");
		OrderInfo order = Payment.getInstance().orderInfo;
		// Only count and amount are parsed, 60 to an int and 6.00 to the double 6.0; the rest stay
		// strings.
		assertArrayEquals(new Object[] { "order42", "Gems", "g1", 60, 6.0, "extra" },
				new Object[] { order.cpOrderID, order.goodsName, order.goodsID, order.count, order.amount, order.extrasParams });
		GameRoleInfo role = Payment.getInstance().roleInfo;
		assertArrayEquals(new String[] { "s1", "Server 1", "r7", "Hero", "12", "3", "500", "Guild" },
				new String[] { role.serverID, role.serverName, role.gameRoleID, role.gameRoleName, role.gameUserLevel, role.vipLevel, role.gameBalance, role.partyName });
		// The Payment stub reports failure at once, yet the page still shows its address, so a
		// failed payment sends nothing back.
		assertEquals(Config.GAME_URL, page(activity));

		// A paying channel, played by the test alone.
		QuickSDK.getInstance().getPayNotifier().onSuccess("sdk1", "order42", "extra");
		// Only success reaches the page, as NativePayCalback with an empty message.
		assertEquals("javascript:NativePayCalback(\"\")", page(activity));
	}

	@Test
	public void payThrowsOnShortOrBadOrder()
	{
		// String.split drops trailing empty strings, so the empty party name leaves 13 fields and
		// reading the fourteenth throws.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> js.callFromJs("NativePay", "order42,Gems,g1,60,6.00,extra,s1,Server 1,r7,Hero,12,3,500,"));
		// A count that is not a number throws NumberFormatException.
		assertThrows(NumberFormatException.class, () -> js.callFromJs("NativePay", "order42,Gems,g1,sixty,6.00,extra,s1,Server 1,r7,Hero,12,3,500,Guild"));
	}

	@Test
	public void submitHandsRoleToSdkMarkingNewRoles()
	{
		// Submit uses another order than pay: type, role id, name, level, server id, server name,
		// balance, vip, party, create time, power.
		js.callFromJs("NativeSubmit", "createrole,r7,Hero,12,s1,Server 1,500,3,Guild,1700000000,9000");
		GameRoleInfo role = User.getInstance().roleInfo;
		assertArrayEquals(new String[] { "r7", "Hero", "12", "s1", "Server 1", "500", "3", "Guild", "1700000000", "9000" },
				new String[] { role.gameRoleID, role.gameRoleName, role.gameUserLevel, role.serverID, role.serverName, role.gameBalance, role.vipLevel, role.partyName, role.roleCreateTime, role.gameRolePower });
		// Type createrole marks the role as new.
		assertTrue(User.getInstance().isCreate);

		js.callFromJs("NativeSubmit", "levelup,r7,Hero,13,s1,Server 1,500,3,Guild,1700000000,9100");
		assertEquals("13", User.getInstance().roleInfo.gameUserLevel);
		// Any other type, here levelup, passes false.
		assertFalse(User.getInstance().isCreate);
	}

	@Test
	public void setDataSendsJsonAndLogsBadInput()
	{
		// The first field becomes the key, and the other ten become the string values of a JSON
		// object, in order roleId, roleName, roleLevel, zoneId, zoneName, balance, vip, partyName,
		// roleCTime, roleLevelMTime.
		js.callFromJs("NativeSetData", "enterServer,r7,Hero,12,s1,Server 1,500,3,Guild,1700000000,1700000100");
		assertEquals("enterServer", SFOnlineHelper.key);
		assertEquals("{\"roleId\":\"r7\",\"roleName\":\"Hero\",\"roleLevel\":\"12\",\"zoneId\":\"s1\",\"zoneName\":\"Server 1\","
				+ "\"balance\":\"500\",\"vip\":\"3\",\"partyName\":\"Guild\",\"roleCTime\":\"1700000000\",\"roleLevelMTime\":\"1700000100\"}",
				SFOnlineHelper.value);

		// With too few fields setData is not called, so the key stays enterServer, and an entry is
		// logged under the tag ganga instead of an exception.
		js.callFromJs("NativeSetData", "levelUp,r7,Hero");
		assertEquals("enterServer", SFOnlineHelper.key);
		assertFalse(ShadowLog.getLogsForTag("ganga").isEmpty());
	}

	@Test
	public void logoutAndAccountSwitchTellThePage()
	{
		js.callFromJs("NativeLogout", "");
		assertEquals("javascript:NativeLogoutCalback(\"\")", page(activity));

		// Moves the last URL off the logout callback, so the check below sees a fresh one.
		js.callFromJs("GetNativeInfo", "");
		// A switch of account reaches the page as the same logout callback.
		QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "t2"));
		assertEquals("javascript:NativeLogoutCalback(\"\")", page(activity));
	}

	@Test
	public void unknownNameIsIgnored()
	{
		// An unknown name neither throws nor calls the page.
		js.callFromJs("NativeUnknown", "x");
		assertEquals(Config.GAME_URL, page(activity));
	}
}
