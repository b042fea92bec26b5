// Stands in for the app's backend (no such server can be had): the state the replacement keeps,
// the catalogue it loads from data.json, and the helpers its endpoint handlers share.
package com.lorratec.study.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Store {

    /** An error reply: the envelope {"code":code,"msg":msg} the app reads as a failure. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request's parameters: query and form fields together, repeated keys kept in order. */
    static final class Req {
        final Map<String, List<String>> p;

        Req(Map<String, List<String>> p) {
            this.p = p;
        }

        String s(String k) {
            List<String> v = p.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        String str(String k) {
            String v = s(k);
            return v == null ? "" : v.trim();
        }

        Integer in(String k) {
            String v = s(k);
            if (v == null || v.isBlank()) return null;
            try {
                return Integer.valueOf(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail(1, "参数错误");
            }
        }

        int i(String k) {
            Integer v = in(k);
            if (v == null) throw new Fail(1, "参数错误");
            return v;
        }

        List<String> all(String k) {
            return p.getOrDefault(k, List.of());
        }
    }

    interface Handler {
        JsonObject handle(Req q);
    }

    final Gson gson = new Gson();
    final JsonObject data;
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    /** mobile → code still waiting to be used; lastCodes keeps every mobile's latest code for tests. */
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    /** "kind:id:userid" for likes, "read:id" for read notices, "card:no" for used study cards. */
    final Set<String> marks = new HashSet<>();
    final List<String> calls = new ArrayList<>();
    final Random random = new Random();
    private int nextId = 50000;
    private int nextUser = 10001;

    Store(JsonObject data) {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = newUser(e.getAsJsonObject().get("mobile").getAsString());
            users.remove(i(u, "userid"));
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) u.add(f.getKey(), f.getValue().deepCopy());
            users.put(i(u, "userid"), u);
            nextUser = Math.max(nextUser, i(u, "userid") + 1);
        }
        for (String t : new String[]{"album", "recording", "comment", "timeline", "friend", "feedback"}) {
            for (JsonObject r : d(t + "s")) t(t).add(r.deepCopy());
        }
    }

    static JsonObject load(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    // ---- tables and catalogue ----

    List<JsonObject> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    List<JsonObject> d(String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement a = data.get(key);
        if (a != null && a.isJsonArray()) for (JsonElement e : a.getAsJsonArray()) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject cfg() {
        return data.getAsJsonObject("config");
    }

    JsonObject prices() {
        return data.getAsJsonObject("prices");
    }

    static JsonObject find(Collection<JsonObject> rows, String key, Object value) {
        if (value == null) return null;
        for (JsonObject r : rows) if (s(r, key).equals(String.valueOf(value))) return r;
        return null;
    }

    List<JsonObject> mine(String table, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : t(table)) if (i(r, "userid") == i(u, "userid")) out.add(r);
        return out;
    }

    JsonObject row(String table, Object... kv) {
        return row(table, o(kv));
    }

    JsonObject row(String table, JsonObject r) {
        r.addProperty("id", ++nextId);
        t(table).add(r);
        return r;
    }

    int id() {
        return ++nextId;
    }

    String sn() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++nextId);
    }

    String hex(int n) {
        StringBuilder b = new StringBuilder();
        while (b.length() < n) b.append(Integer.toHexString(random.nextInt(16)));
        return b.toString();
    }

    // ---- users ----

    JsonObject newUser(String mobile) {
        int uid = nextUser++;
        JsonObject u = o("userid", uid, "mobile", mobile, "password", "", "paypwd", "", "bankcard", "",
                "username", mobile.length() >= 4 ? "学员" + mobile.substring(mobile.length() - 4) : "学员" + uid,
                "thumb", null, "sex", "", "birthday", "", "provice_id", "", "city_id", "", "county_id", "",
                "say_word", "", "email", "", "invite_code", inviteCode(uid), "first_leader", 0, "level_id", "1",
                "level_time", "", "regtime", now(), "money", "0.00", "integral", 0, "reward_money", "0.00",
                "quoat", 0, "sur_quoat", 0, "sgn", "", "wx_openid", "", "qq_openid", "", "registrationid", "",
                "auth", o("status", -1, "realname", "", "idcard", "", "just_thumb", "", "back_thumb", ""), "bought", new JsonArray());
        users.put(uid, u);
        return u;
    }

    private String inviteCode(int uid) {
        return "HM" + Integer.toString(uid * 7 + 1000, 36).toUpperCase();
    }

    JsonObject byMobile(String mobile) {
        return mobile == null || mobile.isEmpty() ? null : find(users.values(), "mobile", norm(mobile));
    }

    /** "0086" is the country prefix the international login adds; the account is the bare number. */
    static String norm(String mobile) {
        String m = mobile == null ? "" : mobile.trim();
        return m.startsWith("0086") ? m.substring(4) : m;
    }

    /** The user a login-gated request names by its userid. */
    JsonObject user(Req q) {
        Integer uid = q.in("userid");
        JsonObject u = uid == null ? null : users.get(uid);
        if (u == null) throw new Fail(9999, "请先登录");
        return u;
    }

    String login(JsonObject u) {
        String sgn = hex(32);
        u.addProperty("sgn", sgn);
        return sgn;
    }

    void checkCode(String mobile, String code) {
        String want = codes.get(norm(mobile));
        if (code == null || code.isBlank()) throw new Fail(1, "请输入验证码");
        if (want == null || !want.equals(code.trim())) throw new Fail(1, "验证码错误");
        codes.remove(norm(mobile));
    }

    boolean isVip(JsonObject u) {
        String t = s(u, "level_time");
        return !t.isEmpty() && t.compareTo(now()) > 0;
    }

    String levelId(JsonObject u) {
        String id = s(u, "level_id");
        return "3".equals(id) ? "3" : isVip(u) ? "2" : "1";
    }

    String levelName(JsonObject u) {
        return s(data.getAsJsonObject("levels"), levelId(u));
    }

    List<JsonObject> team(int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : users.values()) if (i(x, "first_leader") == uid) out.add(x);
        return out;
    }

    // ---- money and beans ----

    void addMoney(JsonObject u, BigDecimal delta, String desc) {
        u.addProperty("money", money(m(u, "money").add(delta)));
        row("moneylog", "userid", i(u, "userid"), "addtime", now(), "desc", desc, "money", signed(delta));
    }

    void addBeans(JsonObject u, int delta, String desc) {
        u.addProperty("integral", i(u, "integral") + delta);
        row("beanlog", "userid", i(u, "userid"), "addtime", now(), "desc", desc,
                "integral", (delta >= 0 ? "+" : "") + delta, "sur_integral", String.valueOf(i(u, "integral")));
    }

    /** Balance payment: the pay password is checked when the request carries one. */
    void payBalance(JsonObject u, BigDecimal amount, String desc, String paypwd) {
        if (paypwd != null) checkPayPwd(u, paypwd);
        if (m(u, "money").compareTo(amount) < 0) throw new Fail(1, "余额不足");
        addMoney(u, amount.negate(), desc);
    }

    void checkPayPwd(JsonObject u, String paypwd) {
        if (s(u, "paypwd").isEmpty()) throw new Fail(1, "请先设置支付密码");
        if (!s(u, "paypwd").equals(paypwd)) throw new Fail(1, "支付密码错误");
    }

    /** The inviter of a user who pays for an upgrade earns the reward share of the price. */
    void reward(JsonObject u, BigDecimal price, String what) {
        JsonObject leader = users.get(i(u, "first_leader"));
        if (leader == null) return;
        BigDecimal r = price.multiply(m(prices(), "reward_rate")).setScale(2, RoundingMode.HALF_UP);
        if (r.signum() <= 0) return;
        leader.addProperty("reward_money", money(m(leader, "reward_money").add(r)));
        addMoney(leader, r, "邀请奖励：" + s(u, "username") + what);
        row("rewardlog", "userid", i(leader, "userid"), "addtime", now(), "desc", s(u, "username") + what, "money", money(r));
    }

    /** An order paid through WeChat Pay or Alipay: kept unpaid, since those services are not here. */
    String payOrder(JsonObject u, int type, BigDecimal amount, String what) {
        String sn = sn();
        row("payorder", "userid", i(u, "userid"), "ordersn", sn, "type", type, "amount", money(amount), "what", what,
                "paid", 0, "addtime", now());
        return sn;
    }

    // ---- JSON helpers ----

    JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) r.add((String) kv[k], tree(kv[k + 1]));
        return r;
    }

    JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof BigDecimal) return gson.toJsonTree(((BigDecimal) v).doubleValue());
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(tree(x));
            return a;
        }
        return gson.toJsonTree(v);
    }

    JsonObject ok(String msg, Object list) {
        return o("code", 0, "msg", msg, "list", list);
    }

    JsonObject ok(String msg) {
        return o("code", 0, "msg", msg, "list", "");
    }

    static String s(JsonObject r, String k) {
        JsonElement v = r == null ? null : r.get(k);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static int i(JsonObject r, String k) {
        String v = s(r, k);
        if (v.isEmpty()) return 0;
        try {
            return new BigDecimal(v).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static BigDecimal m(JsonObject r, String k) {
        String v = s(r, k);
        try {
            return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static BigDecimal money(String v) {
        try {
            return new BigDecimal(v.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            throw new Fail(1, "请输入正确的金额");
        }
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String signed(BigDecimal v) {
        return (v.signum() >= 0 ? "+" : "") + money(v);
    }

    static List<String> ints(JsonObject r, String k) {
        List<String> out = new ArrayList<>();
        JsonElement a = r.get(k);
        if (a != null && a.isJsonArray()) for (JsonElement e : a.getAsJsonArray()) out.add(e.getAsString());
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    /** An uploaded picture (sent inline as Base64) becomes a picture this server serves. */
    String upload(String base64, String dir) {
        return blank(base64) ? "" : "http://media.example/img/" + dir + "/" + id() + ".jpg";
    }
}
