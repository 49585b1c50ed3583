/*
 * Runs a QQ sign-in from Unity and reports the result back to a Unity object by name. login stores
 * the target object and method, then starts the Tencent login. On success it saves the token and
 * openid on the shared QQ.mTencent and fetches the user's profile. Every outcome ends in a single
 * UnitySendMessage carrying "cancel", "error" or a JSON profile string. init must run first, since
 * getUserInfo relies on the UserInfo it builds.
 */
package cn.evtanex.qqapi;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class QQLogin {

	/**
	 * Built once by init from the Tencent token; getUserInfo calls it without a null check.
	 */
	private static UserInfo mUserInfo;
	/**
	 * Unity target shared by the callbacks of both listeners, so a later login call redirects
	 * replies still pending from an earlier one.
	 */
	private static String loginCallbackGoName = null;
	private static String loginCallbackFuncName = null;

	public static void init(Activity currActivity, Tencent mTencent) {
		mUserInfo = new UserInfo(currActivity, mTencent.getQQToken());
	}

	public static void login(String callbackGoName, String callbackFuncName) {
		loginCallbackGoName = callbackGoName;
		loginCallbackFuncName = callbackFuncName;
		Log.i("EvtaNex", "QQ-->login-->" + QQ.mTencent.isSessionValid());
		// When a session is already valid, no request is made and no message is sent to Unity.
		if (!QQ.mTencent.isSessionValid()) {
			Log.i("EvtaNex", "QQ-->start login");
			QQ.mTencent.login(QQ.currActivity, "all", new IUiListener() {
				@Override
				public void onCancel() {
					Log.i("EvtaNex", "QQ-->login onCancel");
					UnityPlayer.UnitySendMessage(loginCallbackGoName, loginCallbackFuncName, "cancel");
				}

				@Override
				public void onComplete(Object obj) {
					JSONObject json = (JSONObject) obj;
					Log.i("EvtaNex", "QQ-->login onComplete-->" + json.toString());
					try {
						// getString throws if a key is absent, which lands in the catch below and
						// reports "error".
						String accessToken = json.getString("access_token");
						String expiresIn = json.getString("expires_in");
						String openId = json.getString("openid");
						// If any field is empty, neither getUserInfo nor a Unity message follows.
						if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expiresIn) && !TextUtils.isEmpty(openId)) {
							QQ.mTencent.setAccessToken(accessToken, expiresIn);
							QQ.mTencent.setOpenId(openId);
							getUserInfo();
						}
					} catch (Exception e) {
						Log.i("EvtaNex", "QQ-->login onComplete-->" + e.toString());
						UnityPlayer.UnitySendMessage(loginCallbackGoName, loginCallbackFuncName, "error");
					}
				}

				@Override
				public void onError(UiError uiError) {
					Log.i("EvtaNex", "QQ-->login onError-->code:" + uiError.errorCode + ", msg:" + uiError.errorMessage + ", detail:" + uiError.errorDetail);
					UnityPlayer.UnitySendMessage(loginCallbackGoName, loginCallbackFuncName, "error");
				}
			});
		}
	}

	private static void getUserInfo() {
		Log.i("EvtaNex", "QQ-->downloadUserInfo");
		mUserInfo.getUserInfo(new IUiListener() {
			@Override
			public void onCancel() {
				Log.i("EvtaNex", "QQ-->getUserInfo onCancel");
				UnityPlayer.UnitySendMessage(loginCallbackGoName, loginCallbackFuncName, "cancel");
			}

			@Override
			public void onComplete(Object obj) {
				JSONObject json = (JSONObject) obj;
				Log.i("EvtaNex", "QQ-->getUserInfo onComplete-->" + json.toString());
				try {
					// The reply keeps four fields, for example
					// {"openid":"...","nickname":"...","gender":"...","figureurl_2":"..."}, with
					// openid read back from mTencent.
					JSONObject jsonMsg = new JSONObject();
					jsonMsg.put("openid", QQ.mTencent.getOpenId());
					jsonMsg.put("nickname", json.getString("nickname"));
					jsonMsg.put("gender", json.getString("gender"));
					jsonMsg.put("figureurl_2", json.getString("figureurl_2"));
					UnityPlayer.UnitySendMessage(loginCallbackGoName, loginCallbackFuncName, jsonMsg.toString());
				} catch (Exception e) {
					Log.i("EvtaNex", "QQ-->getUserInfo error-->" + e.toString());
					UnityPlayer.UnitySendMessage(loginCallbackGoName, loginCallbackFuncName, "error");
				}
			}

			@Override
			public void onError(UiError uiError) {
				Log.i("EvtaNex", "QQ-->getUserInfo onError-->code:" + uiError.errorCode + ", msg:" + uiError.errorMessage + ", detail:" + uiError.errorDetail);
				UnityPlayer.UnitySendMessage(loginCallbackGoName, loginCallbackFuncName, "error");
			}
		});
	}

	/**
	 * Clears the session on QQ.mTencent, so the next login call goes through the sign-in flow
	 * again.
	 */
	public static void logout() {
		Log.i("EvtaNex", "QQ-->logout");
		QQ.mTencent.logout(QQ.currActivity);
	}
}
