/*
 * Exercises QQLogin against the stubbed QQ SDK. Each test starts a login, then plays the QQ side
 * by calling whatever listener sits in Tencent.pending. It then checks the messages Unity would
 * receive, read back from the UnityPlayer stub's log.
 */
package cn.evtanex.qqapi;

import static org.junit.Assert.*;

import android.app.Activity;

import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class QQLoginTest {

	@Before
	public void setUp() {
		QQ.init(Robolectric.buildActivity(Activity.class).get(), "1");
		QQLogin.login("go", "fn");
	}

	private static void answer(String json) throws Exception {
		Tencent.pending.onComplete(new JSONObject(json));
	}

	private static List<String> unity() {
		// Each entry reads object.method(message), as the UnityPlayer stub logs it.
		return ShadowLog.getLogsForTag("Unity").stream().map(l -> l.msg).toList();
	}

	@Test
	public void loginAndLogout() throws Exception {
		// Answers the login, then the request after it with the profile; org.json accepts these
		// unquoted keys and values.
		answer("{access_token:a,expires_in:9,openid:o}");
		answer("{nickname:n,gender:g,figureurl_2:f}");
		String user = "go.fn({\"openid\":\"o\",\"nickname\":\"n\",\"gender\":\"g\",\"figureurl_2\":\"f\"})";
		Object done = Tencent.pending;
		QQLogin.login("go", "fn");
		// Once a session exists, the test expects a repeat login to leave pending untouched.
		assertSame(done, Tencent.pending);
		QQLogin.logout();
		QQLogin.login("go", "fn");
		assertNotSame(done, Tencent.pending);
		Tencent.pending.onCancel();
		assertEquals(List.of(user, "go.fn(cancel)"), unity());
	}

	@Test
	public void failuresSendError() throws Exception {
		// The same answers count as failures here: the QQ error, a login answer lacking openid and
		// a profile lacking figureurl_2.
		Tencent.pending.onError(new UiError(1, "m", "d"));
		answer("{access_token:a,expires_in:9}");
		answer("{access_token:a,expires_in:9,openid:o}");
		answer("{nickname:n,gender:g}");
		assertEquals(List.of("go.fn(error)", "go.fn(error)", "go.fn(error)"), unity());
	}
}
