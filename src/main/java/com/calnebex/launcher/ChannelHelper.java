/*
 * Bridges the game page and the QuickSDK channel SDK: page requests arrive as comma-separated
 * strings that are split into SDK order and role objects, and SDK results go back to the page as
 * named callbacks. initQkNotifiers registers the SDK result handlers, and initSDK starts
 * initialization, whose outcome reaches those handlers. The static flags hasInit and hasEnter let
 * a login requested before initialization finishes run once it succeeds. Every callback to the
 * page goes through callExternalInterface, which moves it onto MainActivity's UI thread.
 */
package com.calnebex.launcher;

import android.annotation.SuppressLint;
import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;

import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class ChannelHelper
{

	// Quick初始化标志位
	static boolean hasInit = false;
	// 是否需要立即自动登录
	static boolean hasEnter = false;

	// QuickSDK初始化
	public static void initSDK()
	{
		// The outcome is delivered to the InitNotifier set in initQkNotifiers, not returned here.
		Sdk.getInstance().init(MainActivity.instance, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
	}

	/**
	 * 初始化各种回调
	 */
	public static void initQkNotifiers()
	{

		// 设置初始化回调
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

			@Override
			public void onSuccess()
			{
				System.out.println("初始化成功");
				ChannelHelper.hasInit = true;
				// Replays a login requested too early: login() already set hasEnter, and calling
				// it now finds hasInit true and opens the SDK login.
				if (ChannelHelper.hasEnter)
				{
					login();
				}
			}

			@Override
			public void onFailed(String message, String trace)
			{
				System.out.println("初始化失败");
			}
		});
		// 设置登录回调
		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo)
			{
				System.out.println("登陆成功");
				// The page gets channel type, UID and token joined by "&&"; e.g. channel 9, UID
				// 100, token t1 give "9&&100&&t1".
				String text = Extend.getInstance().getChannelType() + "&&" + userInfo.getUID() + "&&" + userInfo.getToken();
				System.out.println(text);
				ChannelHelper.callExternalInterface("NativeLoginCalback", text);
			}

			// Cancel and failure only print, so the page receives no callback for them.
			@Override
			public void onCancel()
			{
				System.out.println("登陆取消");

			}

			@Override
			public void onFailed(String message, String trace)
			{
				System.out.println("登陆失败");
			}
		});

		// 设置注销回调
		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
			@Override
			public void onSuccess()
			{
				System.out.println("注销成功");
				ChannelHelper.callExternalInterface("NativeLogoutCalback", "");
			}

			@Override
			public void onFailed(String message, String trace)
			{
				System.out.println("注销失败");
			}
		});


		//设置切换账号回调
		QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo)
			{
				System.out.println("切换账号成功");
				// A successful account switch sends the page the same empty NativeLogoutCalback as
				// a logout.
				ChannelHelper.callExternalInterface("NativeLogoutCalback", "");
			}

			@Override
			public void onCancel()
			{
				System.out.println("切换账号取消");
			}

			@Override
			public void onFailed(String message, String trace)
			{
				System.out.println("切换账号失败");
			}
		});

		// 设置支付回调
		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams)
			{
				System.out.println("支付成功");
				// Only success reaches the page, with an empty message; cancel and failure are
				// just printed.
				ChannelHelper.callExternalInterface("NativePayCalback", "");
			}

			@Override
			public void onCancel(String cpOrderID)
			{

				System.out.println("支付取消");
			}

			@Override
			public void onFailed(String cpOrderID, String message, String trace)
			{
				System.out.println("支付失败");
			}
		});
		// 设置退出回调
		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
			// 该方法将会在应用退出时被调用，可在此方法中进行资源销毁工作
			@Override
			public void onSuccess()
			{
				// Finishing MainActivity is the whole exit action; it is reached through Sdk.exit
				// in exitSDK.
				MainActivity.instance.finish();
			}

			@Override
			public void onFailed(String message, String trace)
			{
			}
		});
	}

	// QuickSDK登陆，未初始化时等初始化成功后再登陆
	public static void login()
	{
		hasEnter = true;
		// Before init succeeds this only records the request; the init success handler calls login
		// again.
		if (hasInit)
		{
			User.getInstance().login(MainActivity.instance);
		}
	}

	public static void pay(String payInfo)
	{
		System.out.println("支付:" + payInfo);
		
		// payInfo needs 14 fields in the order read below, none containing a comma; split drops
		// trailing empty strings, so an empty last field leaves 13 elements and fields[13] throws
		// ArrayIndexOutOfBoundsException.
		String[] fields = payInfo.split(",");

		// e.g. "o1,Gem,g1,10,6.0,x,s1,S1,r1,Bob,5,0,100,Guild" orders 10 Gem for 6.0 as role Bob
		// on server s1.
		String cpOrderID = fields[0];
		String goodsName = fields[1];
		String goodsID = fields[2];
		String count = fields[3];
		String amount = fields[4];
		String extrasParams = fields[5];
		String serverID = fields[6];
		String serverName = fields[7];
		String roleID = fields[8];
		String roleName = fields[9];
		String roleLevel = fields[10];
		String vip = fields[11];
		String balance = fields[12];
		String partyName = fields[13];
		
		/**
		 * 支付时，需创建OrderInfo对象用于存储支付所需要的参数
		 */
		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setCpOrderID(cpOrderID); // 订单号唯一标识
		orderInfo.setGoodsName(goodsName); // 游戏对应的商品名称
		orderInfo.setGoodsID(goodsID); // 商品ID
		// count must parse as an int and amount as a double, or NumberFormatException reaches the
		// caller before any payment starts.
		orderInfo.setCount(Integer.parseInt(count)); // 购买游戏内货币或实际物品的数量
		orderInfo.setAmount(Double.parseDouble(amount)); // 充值金额，以元为单位
		/**
		 * 自定义信息参数 如需回调给app服务器放在此参数中，通知发货的时候将此字段的值通知给游戏服务器，
		 * 这样游戏服务跟cp服务器可以根据extrsa参数来进行处理。注意，游戏服务器不要更改此字段属性。
		 */
		orderInfo.setExtrasParams(extrasParams);

		/**
		 * 支付时，需创建GameRoleInfo对象用于存储游戏服务器相关的参数
		 */
		GameRoleInfo roleInfo = new GameRoleInfo();
		roleInfo.setServerID(serverID); // 游戏区服ID
		roleInfo.setServerName(serverName); // 游戏区服名称
		roleInfo.setGameRoleName(roleName); // 游戏角色名称
		roleInfo.setGameRoleID(roleID); // 游戏角色ID
		roleInfo.setGameUserLevel(roleLevel); // 游戏角色等级（是字符串类型）
		roleInfo.setVipLevel(vip); // vip等级
		roleInfo.setGameBalance(balance); // 用户游戏币余额
		roleInfo.setPartyName(partyName); // 帮派或战队名称

		/**
		 * 执行支付操作
		 */
		Payment.getInstance().pay(MainActivity.instance, orderInfo, roleInfo);
	}

	// submit extendData
	public static void submitExtendData(String extData)
	{
		// extData needs at least 11 fields: fields[0] names the event and fields[1..10] hold the
		// role data; a shorter string throws here, uncaught.
		String[] fields = extData.split(",");

		GameRoleInfo gameRoleInfo = new GameRoleInfo();

		gameRoleInfo.setGameRoleID(fields[1]);		// role's id
		gameRoleInfo.setGameRoleName(fields[2]);	// role's name
		gameRoleInfo.setGameUserLevel(fields[3]); 	// role's level
		gameRoleInfo.setServerID(fields[4]);		// player 's server id
		gameRoleInfo.setServerName(fields[5]);		// player 's server name
		gameRoleInfo.setGameBalance(fields[6]);	// role's amount
		gameRoleInfo.setVipLevel(fields[7]); 		// role's vip level
		gameRoleInfo.setPartyName(fields[8]); 		// guild name
		gameRoleInfo.setRoleCreateTime(fields[9]);	// role's create time
		gameRoleInfo.setGameRolePower(fields[10]);	// role's power level
		// Gender, party, profession and friend list are fixed values, not read from extData.
		gameRoleInfo.setGameRoleGender("男");
		gameRoleInfo.setPartyId("0");
		gameRoleInfo.setPartyRoleId("0");
		gameRoleInfo.setPartyRoleName("无");
		gameRoleInfo.setProfessionId("0");
		gameRoleInfo.setProfession("战士");
		gameRoleInfo.setFriendlist("无");
		
		boolean isCreate = false;
		// Only the exact, case-sensitive "createrole" marks creation; any other event name is sent
		// as false.
		if("createrole".equals(fields[0])) isCreate = true;

		// 是否为创建角色，true为创建，false为升级或登录
		User.getInstance().setGameRoleInfo(MainActivity.instance, gameRoleInfo, isCreate);
	}

	public static void setData(String extData)
	{
		System.out.println("setData:" + extData);
		// Same layout as submitExtendData, but fields[0] becomes the key for
		// SFOnlineHelper.setData and the rest form a JSON object string.
		String[] fields = extData.split(",");
		
		try {
			JSONObject extraData = new JSONObject();
			extraData.put("roleId", fields[1]);
			extraData.put("roleName", fields[2]);
			extraData.put("roleLevel", fields[3]);
			extraData.put("zoneId", fields[4]);
			extraData.put("zoneName", fields[5]);
			extraData.put("balance", fields[6]);
			extraData.put("vip", fields[7]);
			extraData.put("partyName", fields[8]);
			extraData.put("roleCTime", fields[9]);
			extraData.put("roleLevelMTime", fields[10]);

			// 对应于提交的参数
			SFOnlineHelper.setData(MainActivity.instance, fields[0], extraData.toString());
		}catch (Exception e){
			// Any exception, including a too-short field list, is logged and swallowed, so the
			// page gets no error.
			Log.e("ganga", "LoginCheck ERROR:" + e.toString());
		}
		
	}
	
	public static void showToolBar()
	{
	}

	public static void logout()
	{
		User.getInstance().logout(MainActivity.instance);
	}

	public static void exitSDK()
	{
		// With a channel exit dialog the exit goes through the SDK and the ExitNotifier finishes
		// the activity; otherwise the page gets NativeExitCalback and handles exit itself.
		if (QuickSDK.getInstance().isShowExitDialog())
		{
			Sdk.getInstance().exit(MainActivity.instance);
		}
		else
		{
			callExternalInterface("NativeExitCalback", "");
		}
	}

	/**
	 * 执行js回调
	 * @param name		javascript定义的函数名
	 * @param message	需要传递给javascript的参数
	 */
	public static void callExternalInterface(final String name, final String message)
	{
		// runOnUiThread runs at once on the UI thread and otherwise posts, so the page call may
		// happen after this method returns.
		MainActivity.instance.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				MainActivity.instance.callExternalInterface(name, message);
			}
		});
	}

}
