// Stand-in for the QQ SDK's token, which the stand-in Tencent does not need.
package com.tencent.connect.auth;

public class QQToken {
}
