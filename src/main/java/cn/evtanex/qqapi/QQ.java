package cn.evtanex.qqapi;

import android.app.Activity;

import com.tencent.tauth.Tencent;

/**
 * The start that Unity calls once: keeps the activity and the Tencent instance that QQLogin uses.
 */
public class QQ {

	public static Activity currActivity;
	public static Tencent mTencent;

	public static void init(Activity activity, String appId) {
		currActivity = activity;
		mTencent = Tencent.createInstance(appId, activity.getApplicationContext());
		QQLogin.init(activity, mTencent);
	}
}
