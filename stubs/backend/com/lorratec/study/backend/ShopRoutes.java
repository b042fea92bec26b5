// Stands in for the app's backend (no such server can be had): shop catalogue, goods with specs,
// cart, addresses, confirming and placing orders (balance payment done here, WeChat Pay / Alipay
// orders left unpaid), order list and detail, receipt and returns, and goods bought with beans.
package com.lorratec.study.backend;

import static com.lorratec.study.backend.Store.blank;
import static com.lorratec.study.backend.Store.i;
import static com.lorratec.study.backend.Store.m;
import static com.lorratec.study.backend.Store.money;
import static com.lorratec.study.backend.Store.now;
import static com.lorratec.study.backend.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorratec.study.backend.Store.Fail;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers handlers into the store's route map, keyed by action name, each reading the request,
 * reading or changing the store's rows through Store's helpers, rejecting bad input by throwing
 * Fail with a code and message, and returning JSON built with st.o or st.ok. The two order routes
 * share lines(), which takes one spec bought at once, the cart rows named by cartid, or else the
 * checked cart rows, and freight(), which is zero once the goods total reaches the configured
 * threshold. generateGoodsOrder takes a balance payment (pay_type 3) before it writes the order
 * row, then adds the goods lines and removes the cart rows used. The address routes go through
 * fill(), which checks the fields and then moves the default flag among the user's addresses.
 */
final class ShopRoutes {

    private ShopRoutes() {
    }

    /** One line of an order being put together. */
    private record Line(JsonObject goods, JsonObject spec, JsonObject cart, int num) {
        BigDecimal total() {
            return m(spec, "spec_price").multiply(BigDecimal.valueOf(num));
        }
    }

    static void register(Store st) {
        var r = st.routes;
        r.put("shopColumn", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.d("shop_columns")) out.add(st.o("catid", i(c, "catid"), "cat_name", s(c, "cat_name"), "cat_thumb", s(c, "cat_thumb")));
            return st.ok("", out);
        });
        r.put("shopColumnList", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.d("shop_columns")) {
                JsonObject o = c.deepCopy();
                o.addProperty("penter_id", 0);
                out.add(o);
            }
            return st.ok("", out);
        });
        r.put("recGoodsList", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : st.d("goods")) if (i(g, "rec") == 1) out.add(goods(st, g));
            return st.ok("", out);
        });
        r.put("fictGoodsList", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : st.d("bean_goods")) out.add(goods(st, g));
            return st.ok("", out);
        });
        r.put("goodsList", q -> {
            Integer catid = q.in("catid");
            String name = q.str("goods_name");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : st.d("goods")) {
                if (catid != null && i(g, "catid") != catid && parentOf(st, i(g, "catid")) != catid) continue;
                if (!s(g, "goods_name").contains(name)) continue;
                out.add(goods(st, g));
            }
            return st.ok("", out);
        });
        r.put("goodsDetail", q -> detail(st, find(st, "goods", q.str("goodsid"))));
        r.put("fictGoodsDetail", q -> detail(st, find(st, "bean_goods", q.str("goodsid"))));

        r.put("cartGoods", q -> {
            JsonObject u = st.user(q);
            JsonObject[] gs = spec(st, q.str("specid"));
            Integer n = q.in("goods_num");
            int num = n == null ? 1 : n;
            if (num < 1) throw new Fail(1, "请选择购买数量");
            JsonObject c = Store.find(st.mine("cart", u), "specid", q.str("specid"));
            if (c != null) c.addProperty("goods_num", i(c, "goods_num") + num);
            else st.row("cart", "userid", i(u, "userid"), "goodsid", i(gs[0], "goodsid"), "specid", i(gs[1], "id"), "goods_num", num, "is_checked", 1);
            return st.ok("已加入购物车");
        });
        r.put("cartList", q -> st.ok("", cart(st, st.user(q))));
        r.put("cartChecked", q -> {
            JsonObject u = st.user(q);
            List<JsonObject> rows = st.mine("cart", u);
            Integer id = q.in("cart_id");
            if (id == null) {
                boolean all = rows.stream().allMatch(c -> i(c, "is_checked") == 1);
                for (JsonObject c : rows) c.addProperty("is_checked", all ? 0 : 1);
            } else {
                JsonObject c = Store.find(rows, "id", id);
                if (c == null) throw new Fail(1, "购物车商品不存在");
                c.addProperty("is_checked", 1 - i(c, "is_checked"));
            }
            return st.ok("", cart(st, u));
        });
        r.put("cartNumChange", q -> {
            JsonObject c = Store.find(st.mine("cart", st.user(q)), "id", q.str("id"));
            if (c == null) throw new Fail(1, "购物车商品不存在");
            if (q.i("goods_num") < 1) throw new Fail(1, "数量不能少于1件");
            c.addProperty("goods_num", q.i("goods_num"));
            return st.ok("");
        });
        r.put("cartDel", q -> {
            JsonObject u = st.user(q);
            List<String> ids = Arrays.asList(q.str("cart_id").split(","));
            st.t("cart").removeIf(c -> i(c, "userid") == i(u, "userid") && ids.contains(s(c, "id")));
            return st.ok("删除成功");
        });

        r.put("addressList", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : st.mine("address", st.user(q))) out.add(address(st, a));
            return st.ok("", out);
        });
        r.put("addressAdd", q -> {
            JsonObject u = st.user(q);
            JsonObject a = st.row("address", "userid", i(u, "userid"));
            try {
                fill(st, q, a, u);
            } catch (Fail f) {
                st.t("address").remove(a);
                throw f;
            }
            return st.ok("添加成功");
        });
        r.put("addressEdit", q -> {
            JsonObject u = st.user(q);
            JsonObject a = Store.find(st.mine("address", u), "id", q.str("id"));
            if (a == null) throw new Fail(1, "地址不存在");
            JsonObject before = a.deepCopy();
            try {
                fill(st, q, a, u);
            } catch (Fail f) {
                before.entrySet().forEach(e -> a.add(e.getKey(), e.getValue()));
                throw f;
            }
            return st.ok("修改成功");
        });
        r.put("addressDel", q -> {
            JsonObject u = st.user(q);
            JsonObject a = Store.find(st.mine("address", u), "id", q.str("id"));
            if (a == null) throw new Fail(1, "地址不存在");
            st.t("address").remove(a);
            List<JsonObject> rest = st.mine("address", u);
            if (i(a, "is_def") == 1 && !rest.isEmpty()) rest.get(0).addProperty("is_def", 1);
            return st.ok("删除成功");
        });

        r.put("confirmOrder", q -> {
            JsonObject u = st.user(q);
            List<Line> lines = lines(st, q, u);
            BigDecimal goods = BigDecimal.ZERO;
            List<JsonObject> items = new ArrayList<>();
            for (Line l : lines) {
                goods = goods.add(l.total());
                items.add(cartItem(st, l.goods, l.spec, l.cart == null ? 0 : i(l.cart, "id"), l.num, 1));
            }
            BigDecimal free = freight(st, goods);
            JsonObject a = defaultAddress(st, u);
            return st.o("code", 0, "msg", "", "address", a == null ? null : address(st, a), "goods", items,
                    "data", st.o("free_price", free.doubleValue(), "goods_price", goods.doubleValue(), "order_price", goods.add(free).doubleValue()));
        });

        r.put("generateGoodsOrder", q -> {
            JsonObject u = st.user(q);
            JsonObject a = Store.find(st.mine("address", u), "id", q.str("addressid"));
            if (a == null) throw new Fail(1, "请选择收货地址");
            List<Line> lines = lines(st, q, u);
            BigDecimal goods = BigDecimal.ZERO;
            for (Line l : lines) goods = goods.add(l.total());
            BigDecimal total = goods.add(freight(st, goods));
            boolean balance = Integer.valueOf(3).equals(q.in("pay_type"));
            if (balance) st.payBalance(u, total, "商城购物", q.str("paypwd"));
            JsonObject order = order(st, u, a, goods, freight(st, goods), balance ? 1 : 0, false);
            JsonArray items = order.getAsJsonArray("goods");
            for (Line l : lines) {
                items.add(st.o("goods_name", s(l.goods, "goods_name"), "goods_num", l.num, "goods_thumb", s(l.goods, "goods_thumb"),
                        "goodsid", i(l.goods, "goodsid"), "id", st.id(), "orderid", i(order, "id"), "spec_img", s(l.spec, "spec_img"),
                        "spec_name", s(l.spec, "spec_name"), "spec_price", s(l.spec, "spec_price")));
                if (l.cart != null) st.t("cart").remove(l.cart);
            }
            return st.o("code", 0, "msg", balance ? "支付成功" : "下单成功", "ordersn", s(order, "ordersn"));
        });

        r.put("confirmFictOrder", q -> {
            JsonObject u = st.user(q);
            JsonObject g = find(st, "bean_goods", q.str("goodsid"));
            int num = Math.max(1, q.i("goods_num"));
            String total = String.valueOf(i(g, "goods_price") * num);
            JsonObject a = defaultAddress(st, u);
            return st.o("code", 0, "msg", "", "address", a == null ? null : address(st, a),
                    "data", st.o("free_price", "0", "goods_price", total, "order_price", total),
                    "goods", st.o("goodsid", s(g, "goodsid"), "goods_name", s(g, "goods_name"), "goods_thumb", s(g, "goods_thumb"),
                            "goods_price", s(g, "goods_price"), "goods_num", String.valueOf(num)));
        });

        r.put("generateFictGoodsOrder", q -> {
            JsonObject u = st.user(q);
            JsonObject g = find(st, "bean_goods", q.str("goodsid"));
            int num = q.i("goods_num");
            if (num < 1) throw new Fail(1, "请选择兑换数量");
            JsonObject a = Store.find(st.mine("address", u), "id", q.str("addressid"));
            if (a == null) throw new Fail(1, "请选择收货地址");
            st.checkPayPwd(u, q.str("paypwd"));
            int cost = i(g, "goods_price") * num;
            if (i(u, "integral") < cost) throw new Fail(1, "金豆不足");
            st.addBeans(u, -cost, "兑换" + s(g, "goods_name"));
            JsonObject order = order(st, u, a, BigDecimal.valueOf(cost), BigDecimal.ZERO, 1, true);
            order.getAsJsonArray("goods").add(st.o("goods_name", s(g, "goods_name"), "goods_num", num, "goods_thumb", s(g, "goods_thumb"),
                    "goodsid", i(g, "goodsid"), "id", st.id(), "orderid", i(order, "id"), "spec_img", s(g, "goods_thumb"),
                    "spec_name", "默认", "spec_price", s(g, "goods_price")));
            return st.ok("兑换成功");
        });

        // Order status: 0 未支付, 1 待发货, 2 待收货, 3 已完成, 4 退货审核中, 5 已退货. No status = all.
        r.put("shopOrderList", q -> {
            Integer status = q.in("status");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : WalletRoutes.newest(st.mine("order", st.user(q)))) {
                if (status != null && i(o, "status") != status) continue;
                int n = 0;
                for (var e : o.getAsJsonArray("goods")) n += i(e.getAsJsonObject(), "goods_num");
                out.add(st.o("addtime", s(o, "addtime"), "free_price", s(o, "free_price"), "goods", o.get("goods"), "goods_num", n,
                        "goods_price", s(o, "goods_price"), "id", i(o, "id"), "order_price", s(o, "order_price"),
                        "ordersn", s(o, "ordersn"), "status", i(o, "status")));
            }
            return st.ok("", out);
        });
        r.put("shopOrderDetail", q -> {
            JsonObject o = order(st, q.str("id"));
            JsonObject head = o.deepCopy();
            head.remove("goods");
            head.remove("userid");
            head.remove("bean");
            for (String k : new String[]{"id", "status"}) head.addProperty(k, s(o, k));
            return st.o("code", 0, "msg", "", "order", head, "goods", o.get("goods"));
        });
        r.put("shopOrderReceipt", q -> {
            JsonObject o = order(st, q.str("id"));
            if (i(o, "status") != 2) throw new Fail(1, "订单当前不能确认收货");
            o.addProperty("status", 3);
            return st.ok("确认收货成功");
        });
        r.put("shopOrderReturn", q -> {
            JsonObject o = order(st, q.str("id"));
            if (i(o, "status") != 1 && i(o, "status") != 2) throw new Fail(1, "订单当前不能申请退货");
            o.addProperty("status", 4);
            return st.ok("已提交退货申请");
        });
    }

    // ---- helpers ----

    private static JsonObject find(Store st, String key, String goodsid) {
        JsonObject g = Store.find(st.d(key), "goodsid", goodsid);
        if (g == null) throw new Fail(1, "商品不存在");
        return g;
    }

    private static int parentOf(Store st, int catid) {
        for (JsonObject c : st.d("shop_columns")) {
            if (Store.find(Catalog.list(c, "penter"), "catid", catid) != null) return i(c, "catid");
        }
        return -1;
    }

    private static JsonObject goods(Store st, JsonObject g) {
        return st.o("goods_desc", s(g, "goods_desc"), "goods_name", s(g, "goods_name"), "goods_price", s(g, "goods_price"),
                "goods_thumb", s(g, "goods_thumb"), "goodsid", i(g, "goodsid"), "content", s(g, "content"),
                "multimage", String.join(",", Store.ints(g, "mult")), "status", "1");
    }

    private static JsonObject detail(Store st, JsonObject g) {
        return st.o("code", 0, "msg", "", "goods", goods(st, g), "mult", g.get("mult"), "content_img", g.get("content_img"),
                "spec", g.has("spec") ? g.get("spec") : new JsonArray());
    }

    /** [goods, spec] for a spec id. */
    private static JsonObject[] spec(Store st, String specid) {
        for (JsonObject g : st.d("goods")) {
            JsonObject sp = Store.find(Catalog.list(g, "spec"), "id", specid);
            if (sp != null) return new JsonObject[]{g, sp};
        }
        throw new Fail(1, "商品规格不存在");
    }

    private static JsonObject cartItem(Store st, JsonObject g, JsonObject sp, int id, int num, int checked) {
        return st.o("goods_name", s(g, "goods_name"), "goods_num", num, "goods_thumb", s(sp, "spec_img"), "goodsid", i(g, "goodsid"),
                "id", id, "is_checked", checked, "spec_name", s(sp, "spec_name"), "spec_price", s(sp, "spec_price"));
    }

    private static List<JsonObject> cart(Store st, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.mine("cart", u)) {
            JsonObject[] gs = spec(st, s(c, "specid"));
            out.add(cartItem(st, gs[0], gs[1], i(c, "id"), i(c, "goods_num"), i(c, "is_checked")));
        }
        return out;
    }

    /** The goods an order is for: one spec bought at once, the cart rows named, or the checked cart rows. */
    private static List<Line> lines(Store st, Store.Req q, JsonObject u) {
        List<Line> out = new ArrayList<>();
        if (q.in("specid") != null) {
            JsonObject[] gs = spec(st, q.str("specid"));
            Integer n = q.in("goods_num");
            if (n != null && n < 1) throw new Fail(1, "请选择购买数量");
            out.add(new Line(gs[0], gs[1], null, n == null ? 1 : n));
        } else {
            List<String> ids = blank(q.s("cartid")) ? null : Arrays.asList(q.str("cartid").replaceAll("[\\[\\]\\s]", "").split(","));
            for (JsonObject c : st.mine("cart", u)) {
                if (ids == null ? i(c, "is_checked") == 1 : ids.contains(s(c, "id"))) {
                    JsonObject[] gs = spec(st, s(c, "specid"));
                    out.add(new Line(gs[0], gs[1], c, i(c, "goods_num")));
                }
            }
        }
        if (out.isEmpty()) throw new Fail(1, "请选择商品");
        return out;
    }

    private static BigDecimal freight(Store st, BigDecimal goods) {
        return goods.compareTo(m(st.prices(), "freight_free_over")) >= 0 ? BigDecimal.ZERO : m(st.prices(), "freight");
    }

    private static JsonObject defaultAddress(Store st, JsonObject u) {
        List<JsonObject> all = st.mine("address", u);
        for (JsonObject a : all) if (i(a, "is_def") == 1) return a;
        return all.isEmpty() ? null : all.get(0);
    }

    private static JsonObject address(Store st, JsonObject a) {
        JsonObject[] rg = Catalog.region(st, s(a, "provinceid"), s(a, "cityid"), s(a, "countyid"));
        return st.o("address", s(a, "address"), "city_name", s(rg[1], "city_name"), "cityid", s(a, "cityid"),
                "county_name", s(rg[2], "county_name"), "countyid", s(a, "countyid"), "id", i(a, "id"), "is_def", i(a, "is_def"),
                "mobile", s(a, "mobile"), "name", s(a, "name"), "province_name", s(rg[0], "provice_name"), "provinceid", s(a, "provinceid"));
    }

    private static void fill(Store st, Store.Req q, JsonObject a, JsonObject u) {
        if (blank(q.s("name"))) throw new Fail(1, "请输入收货人姓名");
        if (!q.str("mobile").matches("1\\d{10}")) throw new Fail(1, "请输入正确的手机号");
        JsonObject[] rg = Catalog.region(st, q.str("provice_id"), q.str("city_id"), q.str("county_id"));
        if (rg[0] == null || rg[1] == null || rg[2] == null) throw new Fail(1, "请选择所在地区");
        if (blank(q.s("address"))) throw new Fail(1, "请输入详细地址");
        a.addProperty("name", q.str("name"));
        a.addProperty("mobile", q.str("mobile"));
        a.addProperty("provinceid", q.str("provice_id"));
        a.addProperty("cityid", q.str("city_id"));
        a.addProperty("countyid", q.str("county_id"));
        a.addProperty("address", q.str("address"));
        List<JsonObject> all = st.mine("address", u);
        boolean def = Integer.valueOf(1).equals(q.in("is_def")) || all.size() == 1;
        for (JsonObject x : all) if (def || x == a) x.addProperty("is_def", def && x == a ? 1 : 0);
        if (all.stream().noneMatch(x -> i(x, "is_def") == 1)) all.get(0).addProperty("is_def", 1);
    }

    private static JsonObject order(Store st, JsonObject u, JsonObject a, BigDecimal goods, BigDecimal free, int status, boolean bean) {
        JsonObject[] rg = Catalog.region(st, s(a, "provinceid"), s(a, "cityid"), s(a, "countyid"));
        return st.row("order", "userid", i(u, "userid"), "ordersn", st.sn(), "status", status, "addtime", now(), "bean", bean,
                "goods", new JsonArray(), "goods_price", money(goods), "free_price", money(free), "order_price", money(goods.add(free)),
                "name", s(a, "name"), "mobile", s(a, "mobile"), "address", s(a, "address"),
                "provinceid", s(a, "provinceid"), "province_name", s(rg[0], "provice_name"), "cityid", s(a, "cityid"),
                "city_name", s(rg[1], "city_name"), "countyid", s(a, "countyid"), "county_name", s(rg[2], "county_name"),
                "express_code", null, "express_name", null);
    }

    private static JsonObject order(Store st, String id) {
        JsonObject o = Store.find(st.t("order"), "id", id);
        if (o == null) throw new Fail(1, "订单不存在");
        return o;
    }
}
