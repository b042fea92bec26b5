// Stand-in for the QQ SDK's com.tencent.connect.UserInfo (the QQ SDK is not served by any
// registry). QQ is not available here, so the profile request always fails with "not installed";
// it never returns a profile.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        String detail = token != null && token.isSessionValid() ? null : "token无效";
        listener.onError(new UiError(Constants.ERROR_QQ_NOT_INSTALLED, "未安装QQ", detail));
    }
}
