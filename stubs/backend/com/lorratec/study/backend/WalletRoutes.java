// Stands in for the app's backend (no such server can be had): balance and beans, records,
// withdrawals, recharge, VIP / agent upgrades, group buying, check-ins, the lucky draw, invite
// posters, and the WeChat Pay / Alipay order requests (those orders stay unpaid here).
package com.lorratec.study.backend;

import static com.lorratec.study.backend.Store.blank;
import static com.lorratec.study.backend.Store.i;
import static com.lorratec.study.backend.Store.m;
import static com.lorratec.study.backend.Store.money;
import static com.lorratec.study.backend.Store.now;
import static com.lorratec.study.backend.Store.s;
import static com.lorratec.study.backend.Store.today;

import com.google.gson.JsonObject;
import com.lorratec.study.backend.Store.Fail;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

final class WalletRoutes {

    private WalletRoutes() {
    }

    static void register(Store st) {
        var r = st.routes;
        r.put("accountLog", q -> st.ok("", newest(st.mine("moneylog", st.user(q)))));
        r.put("integralLog", q -> st.ok("", newest(st.mine("beanlog", st.user(q)))));
        r.put("rewardLog", q -> st.ok("", newest(st.mine("rewardlog", st.user(q)))));

        r.put("userMoney", q -> {
            BigDecimal waiting = BigDecimal.ZERO, done = BigDecimal.ZERO;
            for (JsonObject w : st.mine("withdraw", st.user(q))) {
                if ("0".equals(s(w, "status"))) waiting = waiting.add(m(w, "money"));
                if ("1".equals(s(w, "status"))) done = done.add(m(w, "money"));
            }
            return st.ok("", st.o("cash_load_money", money(waiting), "cash_money", money(done)));
        });

        r.put("cashInfo", q -> {
            JsonObject u = st.user(q);
            return st.o("code", 0, "msg", "", "list", st.mine("account", u), "min_cash", s(st.prices(), "min_cash"), "money", s(u, "money"));
        });

        r.put("cashAccount", q -> {
            JsonObject u = st.user(q);
            st.row("account", account(st, q, i(u, "userid")));
            return st.ok("添加成功");
        });

        r.put("cashAccountEdit", q -> {
            JsonObject a = Store.find(st.mine("account", st.user(q)), "id", q.i("id"));
            if (a == null) throw new Fail(1, "账户不存在");
            account(st, q, i(a, "userid")).entrySet().forEach(e -> a.add(e.getKey(), e.getValue()));
            return st.ok("修改成功");
        });

        r.put("shanchuzhanghao", q -> {
            if (!st.t("account").removeIf(a -> s(a, "id").equals(q.str("id")))) throw new Fail(1, "账户不存在");
            return st.ok("删除成功");
        });

        r.put("cashSubmit", q -> {
            JsonObject u = st.user(q);
            JsonObject a = Store.find(st.mine("account", u), "id", q.str("aid"));
            if (a == null) throw new Fail(1, "请选择提现账户");
            BigDecimal amount = money(q.str("money"));
            BigDecimal min = m(st.prices(), "min_cash");
            if (amount.compareTo(min) < 0) throw new Fail(1, "最小提现金额" + money(min));
            st.payBalance(u, amount, "提现", q.str("paypwd"));
            st.row("withdraw", "userid", i(u, "userid"), "account", s(a, "account"), "actlamtreceived", money(amount),
                    "addtime", System.currentTimeMillis() / 1000, "deductionfee", "0.00", "money", money(amount), "status", "0",
                    "type", s(a, "type"));
            return st.ok("提交成功，请等待审核");
        });

        r.put("cashList", q -> st.ok("", newest(st.mine("withdraw", st.user(q)))));

        r.put("rechargeInfo", q -> st.ok("", data(st, "recharge_info")));

        r.put("rechargeSubmit", q -> {
            JsonObject u = st.user(q);
            BigDecimal amount = money(q.str("money"));
            if (amount.signum() <= 0) throw new Fail(1, "请输入正确的金额");
            if (blank(q.s("thumb"))) throw new Fail(1, "请上传转账凭证");
            st.row("recharge", "userid", i(u, "userid"), "money", money(amount), "thumb", st.upload(q.s("thumb"), "recharge"),
                    "status", 0, "addtime", now());
            return st.ok("提交成功，请等待审核");
        });

        // Upgrades and group buying: pay_type 1 = balance, 2 = WeChat Pay, 3 = Alipay, 4 = study card (VIP only).
        r.put("upgradeVIP", q -> {
            JsonObject u = st.user(q);
            BigDecimal price = m(st.prices(), "vip");
            int type = q.i("pay_type");
            if (type == 4) {
                String card = q.str("quoat").toUpperCase();
                if (!Store.ints(st.prices(), "study_cards").contains(card)) throw new Fail(1, "学习卡号不存在");
                if (!st.marks.add("card:" + card)) throw new Fail(1, "该学习卡已被使用");
                vip(st, u);
                return created(st, st.sn(), "升级成功");
            }
            if (type == 1) {
                st.payBalance(u, price, "升级VIP会员", null);
                vip(st, u);
                st.reward(u, price, "升级VIP会员");
                return created(st, st.sn(), "支付成功");
            }
            return created(st, st.payOrder(u, external(type, 4), price, "vip"), "下单成功");
        });

        r.put("upgradeAgent", q -> {
            JsonObject u = st.user(q);
            BigDecimal price = m(st.prices(), "agent");
            int type = q.i("pay_type");
            if (type == 1) {
                st.payBalance(u, price, "升级代理", null);
                vip(st, u);
                u.addProperty("level_id", "3");
                st.reward(u, price, "升级代理");
                return created(st, st.sn(), "支付成功");
            }
            return created(st, st.payOrder(u, external(type, 4), price, "agent"), "下单成功");
        });

        r.put("groupBe", q -> {
            JsonObject u = st.user(q);
            int num = q.i("quoat");
            if (num <= 0) throw new Fail(1, "请输入正确的数量");
            BigDecimal price = m(st.prices(), "group_unit").multiply(BigDecimal.valueOf(num));
            int type = q.i("paytype");
            if (type == 1) {
                st.payBalance(u, price, "团购名额" + num + "个", null);
                u.addProperty("quoat", i(u, "quoat") + num);
                u.addProperty("sur_quoat", i(u, "sur_quoat") + num);
                st.row("groupbuy", "userid", i(u, "userid"), "addtime", now(), "quoat", String.valueOf(num));
                return created(st, st.sn(), "购买成功");
            }
            return created(st, st.payOrder(u, external(type, 5), price, "group:" + num), "下单成功");
        });

        r.put("groupBeOrder", q -> st.ok("", newest(st.mine("groupbuy", st.user(q)))));

        r.put("wxPay", q -> {
            JsonObject order = unpaid(st, q.i("type"), q.str("ordersn"));
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            // The sign is 32 random hex characters, not a signature computed from the other fields
            // with the merchant key as WeChat Pay's app payment requires, so the WeChat SDK would
            // refuse these parameters, where a real signed reply would start a payment.
            return st.ok("", st.o("appid", s(st.cfg(), "appid"), "noncestr", st.hex(32), "package", "Sign=WXPay",
                    "packagestr", "Sign=WXPay", "partnerid", s(st.cfg(), "partnerid"), "prepayid", "wx" + s(order, "ordersn"),
                    "sign", st.hex(32).toUpperCase(), "timestamp", Long.parseLong(ts)));
        });

        r.put("aliPay", q -> {
            JsonObject order = unpaid(st, q.i("type"), q.str("ordersn"));
            String amount = s(order, order.has("order_price") ? "order_price" : "amount");
            // The sign is 40 random hex characters, not the RSA signature over the parameters that
            // Alipay's app payment needs, so the Alipay SDK would refuse this order string, where
            // a really signed one would open the payment.
            return st.ok("", "app_id=" + s(st.cfg(), "alipay_appid") + "&method=alipay.trade.app.pay&charset=utf-8"
                    + "&out_trade_no=" + s(order, "ordersn") + "&total_amount=" + amount + "&sign=" + st.hex(40));
        });

        r.put("signBtn", q -> {
            JsonObject u = st.user(q);
            for (JsonObject l : st.mine("signlog", u)) if (s(l, "addtime").startsWith(today())) throw new Fail(1, "今日已打卡");
            st.row("signlog", "userid", i(u, "userid"), "addtime", now());
            int beans = i(st.prices(), "sign_beans");
            st.addBeans(u, beans, "学习打卡奖励");
            return st.ok("打卡成功，获得" + beans + "金豆");
        });

        r.put("signLog", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : newest(st.mine("signlog", st.user(q)))) out.add(st.o("addtime", s(l, "addtime")));
            return st.ok("", out);
        });

        // Lucky draw: prize type 1 = beans, 2 = cash to the balance, 3 = a thing sent by post, 4 = nothing.
        r.put("zhuanpan", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : st.d("turntable")) {
                out.add(st.o("detail", s(p, "detail"), "id", s(p, "id"), "img", s(p, "img"), "name", s(p, "name"), "type", s(p, "type")));
            }
            return st.ok("", out);
        });
        r.put("beijingtu", q -> st.ok("", s(st.cfg(), "turntable_bg")));

        r.put("choujiang", q -> {
            JsonObject u = st.user(q);
            List<JsonObject> prizes = st.d("turntable");
            int total = 0;
            for (JsonObject p : prizes) total += i(p, "probability");
            int roll = st.random.nextInt(Math.max(total, 1));
            JsonObject prize = prizes.get(prizes.size() - 1);
            for (JsonObject p : prizes) {
                roll -= i(p, "probability");
                if (roll < 0) {
                    prize = p;
                    break;
                }
            }
            String type = s(prize, "type");
            if ("1".equals(type)) st.addBeans(u, i(prize, "detail"), "幸运转盘：" + s(prize, "name"));
            if ("2".equals(type)) st.addMoney(u, money(s(prize, "detail")), "幸运转盘：" + s(prize, "name"));
            JsonObject rec = st.row("lottery", "userid", s(u, "userid"), "turntableid", s(prize, "id"), "addtime", now(),
                    "name", "", "mobile", "", "address", "");
            return st.o("code", 0, "msg", "4".equals(type) ? "谢谢参与" : "恭喜您抽中" + s(prize, "name"), "id", s(prize, "id"), "res", s(rec, "id"));
        });

        r.put("shouhuo", q -> {
            JsonObject rec = Store.find(st.t("lottery"), "id", q.str("resid"));
            if (rec == null) throw new Fail(1, "中奖记录不存在");
            if (blank(q.s("name")) || blank(q.s("mobile")) || blank(q.s("address"))) throw new Fail(1, "请填写完整的收货信息");
            for (String k : new String[]{"name", "mobile", "address"}) rec.addProperty(k, q.str(k));
            // The app reads this reply as Body<Unit>: no data to carry.
            return st.o("code", 0, "msg", "提交成功");
        });

        r.put("zhongjiangjilu", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rec : newest(st.mine("lottery", st.user(q)))) {
                JsonObject p = Store.find(st.d("turntable"), "id", s(rec, "turntableid"));
                JsonObject o = rec.deepCopy();
                o.addProperty("id", s(rec, "id"));
                o.add("jiang", st.o("id", s(p, "id"), "type", s(p, "type"), "detail", s(p, "detail"), "name", s(p, "name"),
                        "probability", s(p, "probability"), "img", s(p, "img")));
                out.add(o);
            }
            return st.ok("", out);
        });

        r.put("inviteThumb", q -> st.ok("", s(st.cfg(), "invite_thumb")));
        r.put("spreadTypeAO", q -> st.ok("", st.d("posters99")));
        r.put("spreadTypeTO", q -> st.ok("", st.d("posters365")));
        r.put("spreadTypeUO", q -> st.ok("", st.d("letters")));
    }

    static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        Collections.reverse(out);
        return out;
    }

    private static JsonObject data(Store st, String key) {
        return st.data.getAsJsonObject(key);
    }

    private static JsonObject account(Store st, Store.Req q, int uid) {
        if (blank(q.s("account")) || blank(q.s("name"))) throw new Fail(1, "请填写完整的账户信息");
        int type = q.i("type");
        if (type == 1 && blank(q.s("bank_name"))) throw new Fail(1, "请输入开户银行");
        return st.o("userid", uid, "type", type, "account", q.str("account"), "name", q.str("name"),
                "bank_name", q.str("bank_name"), "bank_open", q.str("bank_open"));
    }

    /** Checks that the method is WeChat Pay or Alipay, and gives the order type wxPay / aliPay will name. */
    static int external(int payType, int orderType) {
        if (payType != 2 && payType != 3) throw new Fail(1, "请选择支付方式");
        return orderType;
    }

    private static JsonObject created(Store st, String sn, String msg) {
        return st.o("code", 0, "msg", msg, "ordersn", sn);
    }

    /** VIP for a year from today, or from the end of the running VIP time. */
    static void vip(Store st, JsonObject u) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar c = Calendar.getInstance();
        try {
            if (st.isVip(u)) c.setTime(f.parse(s(u, "level_time")));
        } catch (java.text.ParseException ignored) {
        }
        c.add(Calendar.DAY_OF_YEAR, i(st.prices(), "vip_days"));
        u.addProperty("level_time", f.format(c.getTime()));
        if (!"3".equals(s(u, "level_id"))) u.addProperty("level_id", "2");
    }

    /** The order a WeChat Pay / Alipay request names: type 3 = shop order, 1/4/5 = course, upgrade, group buy. */
    private static JsonObject unpaid(Store st, int type, String sn) {
        JsonObject order = Store.find(type == 3 ? st.t("order") : st.t("payorder"), "ordersn", sn);
        if (order != null && type != 3 && i(order, "type") != type) order = null;
        if (order == null) throw new Fail(1, "订单不存在");
        if (type == 3 ? i(order, "status") != 0 : i(order, "paid") != 0) throw new Fail(1, "订单已支付");
        return order;
    }
}
