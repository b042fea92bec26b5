// Stands in for the app's backend (no such server can be had): config, accounts, sign-in,
// passwords, pay password, bank card, profile, identity check, team and social sign-in.
package com.lorratec.study.backend;

import static com.lorratec.study.backend.Store.blank;
import static com.lorratec.study.backend.Store.i;
import static com.lorratec.study.backend.Store.norm;
import static com.lorratec.study.backend.Store.now;
import static com.lorratec.study.backend.Store.s;
import static com.lorratec.study.backend.Store.today;

import com.google.gson.JsonObject;
import com.lorratec.study.backend.Store.Fail;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers the account endpoints in the store's route table under their endpoint names; each
 * handler reads a Store.Req and either returns the reply object or throws Fail, whose code and
 * message the server sends as the reply. verificationCode and verificationCode_en draw a random
 * six-digit code and keep it per normalised number in codes and lastCodes, which the registration,
 * code-login, password-reset and binding handlers check against later. Every sign-in path goes
 * through login, which returns the userid with the sgn from st.login, and userInfo accepts only a
 * request that carries that same sgn. WeChat and QQ sign-in find or open an account by openid with
 * an empty mobile. Binding then either sets the number on that account or, when another account
 * already has the number, copies the openids over to it and removes the social account.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(Store st) {
        var r = st.routes;
        r.put("config", q -> st.ok("", st.cfg()));

        Store.Handler code = q -> {
            String mobile = norm(q.str("mobile"));
            if (mobile.isEmpty()) throw new Fail(1, "请输入手机号");
            String c = String.format("%06d", st.random.nextInt(1_000_000));
            st.codes.put(mobile, c);
            st.lastCodes.put(mobile, c);
            System.out.println("[backend] 验证码 " + mobile + " → " + c);
            return st.ok("发送成功", "");
        };
        r.put("verificationCode", code);
        r.put("verificationCode_en", code);

        r.put("isRegister", q -> st.byMobile(q.str("mobile")) != null
                ? st.o("code", 1, "msg", "该手机号已注册", "list", "") : st.o("code", 0, "msg", "该手机号未注册", "list", ""));

        r.put("loginRegister", q -> {
            String mobile = norm(q.str("mobile"));
            if (mobile.isEmpty()) throw new Fail(1, "请输入手机号");
            if (st.byMobile(mobile) != null) throw new Fail(1, "该手机号已注册");
            if (blank(q.s("password"))) throw new Fail(1, "请输入密码");
            JsonObject leader = leader(st, q.str("invite_code"));
            st.checkCode(mobile, q.s("code"));
            JsonObject u = st.newUser(mobile);
            u.addProperty("password", q.s("password"));
            if (leader != null) u.addProperty("first_leader", i(leader, "userid"));
            return login(st, u, "注册成功");
        });

        r.put("loginPassword", q -> {
            JsonObject u = st.byMobile(q.str("mobile"));
            if (u == null) throw new Fail(1, "该手机号未注册");
            if (s(u, "password").isEmpty() || !s(u, "password").equals(q.s("password"))) throw new Fail(1, "密码错误");
            return login(st, u, "登录成功");
        });

        r.put("loginMobile", q -> {
            JsonObject u = st.byMobile(q.str("mobile"));
            if (u == null) throw new Fail(1, "该手机号未注册");
            st.checkCode(q.str("mobile"), q.s("code"));
            return login(st, u, "登录成功");
        });

        r.put("wangjimima", q -> {
            JsonObject u = st.byMobile(q.str("mobile"));
            if (u == null) throw new Fail(1, "该手机号未注册");
            if (blank(q.s("password"))) throw new Fail(1, "请输入密码");
            st.checkCode(q.str("mobile"), q.s("code"));
            u.addProperty("password", q.s("password"));
            return st.ok("修改成功");
        });

        r.put("userInfo", q -> {
            Integer uid = q.in("userid");
            JsonObject u = uid == null ? null : st.users.get(uid);
            if (u == null || s(u, "sgn").isEmpty() || !s(u, "sgn").equals(q.s("sgn")))
                throw new Fail(1, "您的账号已在其他设备登录，请重新登录");
            return st.ok("", userInfo(st, u));
        });

        r.put("getUserInfo", q -> {
            JsonObject u = st.user(q);
            JsonObject[] region = Catalog.region(st, s(u, "provice_id"), s(u, "city_id"), s(u, "county_id"));
            return st.ok("", st.o("birthday", s(u, "birthday"), "city_id", s(u, "city_id"), "city_name", s(region[1], "city_name"),
                    "county_id", s(u, "county_id"), "county_name", s(region[2], "county_name"), "email", s(u, "email"),
                    "provice_id", s(u, "provice_id"), "province_name", s(region[0], "provice_name"), "say_word", s(u, "say_word"),
                    "sex", s(u, "sex"), "thumb", u.get("thumb"), "username", s(u, "username")));
        });

        r.put("editUserInfo", q -> {
            JsonObject u = st.user(q);
            if (!blank(q.s("thumb"))) u.addProperty("thumb", st.upload(q.s("thumb"), "avatar"));
            for (String k : new String[]{"username", "sex", "birthday", "provice_id", "city_id", "county_id", "say_word", "email"}) {
                if (q.s(k) != null) u.addProperty(k, q.str(k));
            }
            if (s(u, "username").isEmpty()) throw new Fail(1, "请输入昵称");
            return st.ok("保存成功");
        });

        r.put("editPassword", q -> {
            JsonObject u = st.user(q);
            if (!s(u, "password").equals(q.s("password"))) throw new Fail(1, "原密码错误");
            if (blank(q.s("confirmpass"))) throw new Fail(1, "请输入新密码");
            u.addProperty("password", q.s("confirmpass"));
            return st.ok("修改成功");
        });

        r.put("editBankcard", q -> {
            JsonObject u = st.user(q);
            String card = q.str("bankcard").replace(" ", "");
            if (!card.matches("\\d{12,19}")) throw new Fail(1, "请输入正确的银行卡号");
            u.addProperty("bankcard", card);
            return st.ok("绑定成功");
        });

        r.put("setPaypwd", q -> {
            JsonObject u = st.user(q);
            if (s(u, "bankcard").isEmpty()) throw new Fail(1, "请先绑定银行卡");
            if (!s(u, "paypwd").isEmpty()) throw new Fail(1, "已设置支付密码");
            if (!q.str("paypwd").matches("\\d{6}")) throw new Fail(2, "支付密码为6位数字");
            u.addProperty("paypwd", q.str("paypwd"));
            return st.ok("设置成功");
        });

        r.put("editPaypwd", q -> {
            JsonObject u = st.user(q);
            if (s(u, "paypwd").isEmpty() || !s(u, "paypwd").equals(q.s("paypwd"))) throw new Fail(1, "原支付密码错误");
            if (!q.str("confirmpaypwd").matches("\\d{6}")) throw new Fail(2, "支付密码为6位数字");
            u.addProperty("paypwd", q.str("confirmpaypwd"));
            return st.ok("修改成功");
        });

        r.put("registrationid", q -> {
            st.user(q).addProperty("registrationid", q.str("registrationid"));
            return st.ok("");
        });

        r.put("ryToken", q -> st.o("code", 0, "msg", "", "token", st.user(q).get("userid").getAsString() + ":" + st.hex(24)));

        r.put("QnToKen", q -> st.ok("", Qiniu.token(st)));

        r.put("authApplyQuery", q -> st.ok("", st.user(q).getAsJsonObject("auth")));

        r.put("authApplySubmit", q -> {
            JsonObject u = st.user(q);
            if (i(u.getAsJsonObject("auth"), "status") == 1) throw new Fail(1, "您已通过实名认证");
            if (blank(q.s("realname"))) throw new Fail(1, "请输入认证的真实姓名");
            if (!q.str("idcard").matches("\\d{17}[\\dXx]")) throw new Fail(1, "请输入正确的身份证号码");
            if (blank(q.s("just_thumb")) || blank(q.s("back_thumb"))) throw new Fail(1, "请上传证件照片");
            u.add("auth", st.o("status", 0, "realname", q.str("realname"), "idcard", q.str("idcard"),
                    "just_thumb", st.upload(q.s("just_thumb"), "idcard"), "back_thumb", st.upload(q.s("back_thumb"), "idcard")));
            return st.ok("提交成功");
        });

        r.put("lecturerSettled", q -> {
            JsonObject u = st.user(q);
            for (String k : new String[]{"name", "mobile", "desc", "brief", "thumb"}) {
                if (blank(q.s(k))) throw new Fail(1, "请填写完整的入驻信息");
            }
            st.row("settle", "userid", i(u, "userid"), "type", q.str("type"), "mechname", q.str("mechname"), "name", q.str("name"),
                    "mobile", q.str("mobile"), "desc", q.str("desc"), "brief", q.str("brief"), "thumb", st.upload(q.s("thumb"), "settle"),
                    "status", 0, "addtime", now());
            return st.ok("提交成功，请等待审核");
        });

        r.put("getInfoByMobile", q -> {
            JsonObject u = st.byMobile(q.str("mobile"));
            if (u == null) throw new Fail(1, "该用户不存在");
            return st.ok("", st.o("userid", i(u, "userid"), "username", s(u, "username"), "thumb", u.get("thumb")));
        });

        r.put("teamInfo", q -> {
            JsonObject u = st.user(q);
            int uid = i(u, "userid");
            List<JsonObject> first = st.team(uid);
            int all = first.size(), todayCount = 0;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : first) {
                all += st.team(i(x, "userid")).size();
                if (s(x, "regtime").startsWith(today())) todayCount++;
                list.add(st.o("mobile", s(x, "mobile"), "thumb", s(x, "thumb"), "username", s(x, "username"), "regtime", s(x, "regtime"),
                        "level_name", st.levelName(x), "friend", SocialRoutes.friends(st, uid, i(x, "userid")) ? 1 : 0, "userid", i(x, "userid")));
            }
            return st.o("code", 0, "msg", "", "data", st.o("user_count", all, "first_day_count", todayCount, "first_user_count", first.size()),
                    "list", list);
        });

        // WeChat / QQ sign-in: an account is found or opened by the openid; it has no number until one is bound.
        r.put("wxLogin", q -> social(st, "wx_openid", q.str("openid"), q.str("nickname"), q.str("headimgurl"), q.str("sex")));
        r.put("qqLogin", q -> social(st, "qq_openid", q.str("qq_openid"), q.str("nickname"), q.str("figureurl_2"), q.str("gender")));
        r.put("wxBindMobile", q -> bind(st, q));
        r.put("qqBindMobile", q -> bind(st, q));
    }

    static JsonObject userInfo(Store st, JsonObject u) {
        int uid = i(u, "userid");
        JsonObject leader = st.users.get(i(u, "first_leader"));
        List<JsonObject> team = st.team(uid);
        int eff = 0, added = 0;
        for (JsonObject x : team) {
            if (!"1".equals(st.levelId(x))) eff++;
            if (s(x, "regtime").startsWith(today())) added++;
        }
        String level = st.levelId(u);
        return st.o("first_leader", s(leader, "username"), "first_user", s(leader, "mobile"), "invite_code", s(u, "invite_code"),
                "level_id", level, "level_name", st.levelName(u), "level_name2", "1".equals(level) ? "" : st.levelName(u),
                "level_time", s(u, "level_time"), "mobile", s(u, "mobile"), "regtime", s(u, "regtime"), "thumb", u.get("thumb"),
                "userid", uid, "username", s(u, "username"), "share_img", "http://media.example/img/share/" + uid + ".png",
                "share_url", s(st.cfg(), "share_url") + s(u, "invite_code"), "eff_count", String.valueOf(eff),
                "quoat", i(u, "quoat"), "sur_quoat", i(u, "sur_quoat"), "paypwd", s(u, "paypwd").isEmpty() ? "" : "******",
                "bankcard", s(u, "bankcard"), "money", s(u, "money"), "integral", s(u, "integral"),
                "vip1_img", s(st.cfg(), "vip1_img"), "vip2_img", s(st.cfg(), "vip2_img"), "add_count", String.valueOf(added),
                "reward_money", s(u, "reward_money"));
    }

    private static JsonObject leader(Store st, String inviteCode) {
        if (blank(inviteCode)) return null;
        JsonObject leader = Store.find(st.users.values(), "invite_code", inviteCode.trim().toUpperCase());
        if (leader == null) throw new Fail(1, "邀请码不存在");
        return leader;
    }

    private static JsonObject login(Store st, JsonObject u, String msg) {
        return st.o("code", 0, "msg", msg, "userid", i(u, "userid"), "sgn", st.login(u));
    }

    private static JsonObject social(Store st, String key, String openid, String nickname, String thumb, String sex) {
        if (openid.isEmpty()) throw new Fail(1, "授权失败");
        JsonObject u = Store.find(st.users.values(), key, openid);
        if (u == null) {
            u = st.newUser("");
            u.addProperty(key, openid);
            if (!nickname.isEmpty()) u.addProperty("username", nickname);
            if (!thumb.isEmpty()) u.addProperty("thumb", thumb);
            u.addProperty("sex", sex);
        }
        String mobile = s(u, "mobile");
        return st.o("code", 0, "msg", "登录成功", "data",
                st.o("userid", i(u, "userid"), "mobile", mobile.isEmpty() ? null : mobile, "sgn", st.login(u)));
    }

    private static JsonObject bind(Store st, Store.Req q) {
        JsonObject u = st.user(q);
        String mobile = norm(q.str("mobile"));
        if (mobile.isEmpty()) throw new Fail(1, "请输入手机号");
        JsonObject other = st.byMobile(mobile);
        JsonObject leader = other == null ? leader(st, q.str("invite_code")) : null;
        st.checkCode(mobile, q.s("code"));
        if (other != null && other != u) {
            // The number already has an account: the social sign-in moves to it.
            for (String k : new String[]{"wx_openid", "qq_openid"}) {
                if (!s(u, k).isEmpty()) other.addProperty(k, s(u, k));
            }
            st.users.remove(i(u, "userid"));
            u = other;
        } else {
            u.addProperty("mobile", mobile);
            if (leader != null) u.addProperty("first_leader", i(leader, "userid"));
        }
        return st.o("code", 0, "msg", "绑定成功", "userid", i(u, "userid"), "sgn", st.login(u));
    }
}
