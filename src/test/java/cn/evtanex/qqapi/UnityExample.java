/*
 * Runs one whole session by hand and prints each Unity message. The two answers complete a login,
 * then it logs in again, logs out and starts a login left unanswered.
 */
package cn.evtanex.qqapi;

import android.app.Activity;

import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// Does Unity's part with the QQ answers given as -Dlogin and -Duser.
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

	@Test
	public void run() throws Exception {
		// Without this, Robolectric keeps log lines in memory, so nothing would reach the console.
		ShadowLog.stream = System.out;
		QQ.init(Robolectric.buildActivity(Activity.class).get(), "1");
		QQLogin.login("QQManager", "OnLogin");
		Tencent.pending.onComplete(new JSONObject(System.getProperty("login")));
		Tencent.pending.onComplete(new JSONObject(System.getProperty("user")));
		QQLogin.login("QQManager", "OnLogin");
		QQLogin.logout();
		QQLogin.login("QQManager", "OnLogin");
	}
}
