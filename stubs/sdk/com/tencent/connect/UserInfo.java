// Stand-in for the QQ SDK's com.tencent.connect.UserInfo (the QQ SDK is not served by any registry; QQ's
// sign-in service can't be had here). With a valid token it hands back, on the main thread, the profile
// of the account the token's open id names: its nickname, gender and avatar addresses.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (token == null || !token.isSessionValid()) {
            main.post(() -> listener.onError(new UiError(100030, "token无效", null)));
            return;
        }
        String openId = token.getOpenId();
        String avatar = "http://qzapp.qlogo.cn/qzapp/" + token.getAppId() + "/" + openId + "/";
        JSONObject profile = new JSONObject();
        try {
            profile.put("ret", 0).put("msg", "").put("nickname", "QQ用户" + openId.substring(0, 6))
                    .put("gender", "男").put("gender_type", 1)
                    .put("figureurl", avatar + "30").put("figureurl_1", avatar + "50").put("figureurl_2", avatar + "100")
                    .put("figureurl_qq_1", avatar + "40").put("figureurl_qq_2", avatar + "100");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> listener.onComplete(profile));
    }
}
