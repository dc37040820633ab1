/*
 * Sets up process-wide state when the app starts. Its public static fields hold details of the
 * logged-in staff member and the current location, and any class can read or write them. onCreate
 * sets up the Baidu map SDK first, then registers the Pgyer crash manager. It then builds the
 * Umeng share service with fixed share text and a Sina SSO handler. Last, it turns on JPush debug
 * mode before calling init.
 */
package com.cylatro.lxb.application;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.pgyersdk.crash.PgyCrashManager;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;

/**
 * 
 * @category Application基类，放一些全局变量
 * 
 */
public class BaseApplication extends Application {
	/* 当前登录成员信息 */
	public static int staff_id;// 登录成员id
	public static String staff_name;// 账号/用户名
	public static String staff_real_name;// 真实姓名
	public static String staff_address; // 当前位置
	public static String staff_departments_name;// 部门
	public static int staff_account_type; // 员工权限类型
	public static int is_admin;// 是否是管理员（1：是，-1：不是）
	public static double latitude;// 纬度
	public static double lontitude;// 经度
	public static String last_login_time;// 最后登录时间
	public static int dat_company_id;// 企业id
	public static String localAddress;// 定位位置
	public static String city;// 城市
	public static String country;// 国家
	public static String province;// 当前省份
	public static String staff_country_name;
	public static int is_external;
	public static String staff_partner_phonenum;
	/**
	 * Assigned in onCreate, so it stays null until the Application has been created; the share
	 * content and config set there apply to every later share made through it.
	 */
	public static UMSocialService mController;// 友盟分享入口
	public static String invite_code; // 邀请码
	/**
	 * 用户图像路径。
	 */
	public static String head_url;// 用户头像

	public static String staff_pwd; // 用户密码

	@Override
	public void onCreate() {
		super.onCreate();
		// 在使用 SDK 各组间之前初始化 context 信息，传入 ApplicationContext
		SDKInitializer.initialize(this);
		// 注册蒲公英 SDK，用于捕获崩溃异常日志
		String APP_ID = "YOUR_PGYER_APP_ID";
		PgyCrashManager.register(this, APP_ID);

		// 关于友盟第三方授权分享
		mController = UMServiceFactory.getUMSocialService("com.umeng.share",
				RequestType.SOCIAL);
		// 设置分享内容
		mController
				.setShareContent("小微店，大旅行，快来进入我的旅游微店“淘宝”吧，进入就有惊喜哦！");
		// The config is read, changed and then passed back with setConfig, so the SSO handler and
		// closed toast take effect on the shared controller.
		SocializeConfig config = mController.getConfig();
		// 新浪微博回调
		config.setSsoHandler(new SinaSsoHandler());
		config.closeToast();
		mController.setConfig(config);

		// 极光推送
		JPushInterface.setDebugMode(true);
		//进行极光推送的初始化
		JPushInterface.init(this);
	}

}
