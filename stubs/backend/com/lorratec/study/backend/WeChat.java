// Stands in for WeChat's sign-in API at api.weixin.qq.com (a hosted service that can't be had here), reached
// over https through Qiniu's tunnel like Qiniu's own hosts. WeChat's accounts and the app registered with it
// are data.json's "wechat" and "wechat_accounts". The WeChat app's part, a one-time code for the signed-in account, is
// code(); sns/oauth2/access_token exchanges that code for an access token and the account's openid, and
// sns/userinfo answers that account's profile for the token.
package com.lorratec.study.backend;

import static com.lorratec.study.backend.BackendServer.first;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class WeChat {

    static final String HOST = "api.weixin.qq.com";

    private final Store store;
    private final Map<String, String> codes = new HashMap<>(), tokens = new HashMap<>();

    WeChat(Store store) {
        this.store = store;
    }

    private JsonObject config() {
        return store.data.getAsJsonObject("wechat");
    }

    /** What the WeChat app gets when its user allows the sign-in: a code for that account, good once. */
    String code(String openid) {
        if (Store.find(store.d("wechat_accounts"), "openid", openid) == null) throw new IllegalArgumentException("no WeChat account " + openid);
        String code = store.hex(32);
        codes.put(code, openid);
        return code;
    }

    JsonObject answer(String path, Map<String, List<String>> params) {
        switch (path) {
            case "/sns/oauth2/access_token" -> {
                if (!Store.s(config(), "appid").equals(first(params, "appid"))
                        || !Store.s(config(), "secret").equals(first(params, "secret"))) {
                    return error(40125, "invalid appsecret");
                }
                String openid = codes.remove(first(params, "code"));
                if (openid == null || !"authorization_code".equals(first(params, "grant_type"))) return error(40029, "invalid code");
                String token = store.hex(40);
                tokens.put(token, openid);
                return store.o("access_token", token, "expires_in", 7200, "refresh_token", store.hex(40), "openid", openid,
                        "scope", "snsapi_userinfo");
            }
            case "/sns/userinfo" -> {
                String openid = tokens.get(first(params, "access_token"));
                if (openid == null || !openid.equals(first(params, "openid"))) return error(40014, "invalid access_token");
                JsonObject a = Store.find(store.d("wechat_accounts"), "openid", openid);
                return store.o("openid", openid, "nickname", Store.s(a, "nickname"), "sex", Store.i(a, "sex"),
                        "headimgurl", Store.s(a, "headimgurl"), "privilege", new JsonArray());
            }
            default -> {
                return error(40066, "invalid url");
            }
        }
    }

    private JsonObject error(int code, String msg) {
        return store.o("errcode", code, "errmsg", msg);
    }
}
