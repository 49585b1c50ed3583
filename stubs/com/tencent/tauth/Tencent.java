// Stand-in for the QQ SDK: keeps the session; the QQ side answers each request through pending.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQToken;

public class Tencent {

	public static IUiListener pending;
	private String accessToken;
	private String openId;

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public QQToken getQQToken() {
		return new QQToken();
	}

	public boolean isSessionValid() {
		return accessToken != null;
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		pending = listener;
	}

	/**
	 * The stub ignores expiresIn, so isSessionValid checks only the token; the QQ SDK also records
	 * the expiry.
	 */
	public void setAccessToken(String accessToken, String expiresIn) {
		this.accessToken = accessToken;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getOpenId() {
		return openId;
	}

	public void logout(Context context) {
		accessToken = null;
		openId = null;
	}
}
