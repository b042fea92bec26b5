// Stands in for the app's backend (no such server can be had): home feed, course categories,
// subjects, lecturers, search, course detail with lessons, comments, favourites, play history,
// course purchase, marketing materials, regions, notifications and feedback.
package com.lorratec.study.backend;

import static com.lorratec.study.backend.Store.blank;
import static com.lorratec.study.backend.Store.i;
import static com.lorratec.study.backend.Store.m;
import static com.lorratec.study.backend.Store.now;
import static com.lorratec.study.backend.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorratec.study.backend.Store.Fail;
import java.util.ArrayList;
import java.util.List;

final class Catalog {

    private Catalog() {
    }

    static void register(Store st) {
        var r = st.routes;
        r.put("bannerList", q -> st.ok("", st.d("banners")));
        r.put("shopBanner", q -> st.ok("", st.d("shop_banners")));
        r.put("startBanner", q -> st.ok("", st.d("material_banners")));
        r.put("recodBanner", q -> st.ok("", st.d("station_banners")));

        r.put("studyColumnRecList", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.d("columns")) out.add(sort(st, c));
            return st.ok("", out);
        });
        r.put("studyColumnList", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.d("columns")) {
                List<JsonObject> kids = new ArrayList<>();
                for (JsonObject k : children(c)) kids.add(sort(st, k));
                out.add(st.o("catid", i(c, "catid"), "catname", s(c, "catname"), "parent", kids));
            }
            return st.ok("", out);
        });
        r.put("studyColumnVideoList", q -> {
            String catid = q.str("catid");
            JsonObject top = null, col = null;
            for (JsonObject c : st.d("columns")) {
                if (s(c, "catid").equals(catid)) top = col = c;
                for (JsonObject k : children(c)) if (s(k, "catid").equals(catid)) { top = c; col = k; }
            }
            if (col == null) throw new Fail(1, "分类不存在");
            List<String> ids = new ArrayList<>(List.of(catid));
            for (JsonObject k : children(col)) ids.add(s(k, "catid"));
            List<JsonObject> list = new ArrayList<>(), kids = new ArrayList<>();
            for (JsonObject v : st.d("videos")) if (ids.contains(s(v, "catid"))) list.add(video(st, v, null));
            for (JsonObject k : children(top)) kids.add(sort(st, k));
            return st.o("code", 0, "msg", "", "list", list, "video_column", sort(st, top), "parent_column_list", kids);
        });

        r.put("studyVideoRecTime", q -> st.ok("", flagged(st, "free")));
        r.put("studyVideoRecStudy", q -> st.ok("", flagged(st, "gain")));
        r.put("studyVideoLike", q -> st.ok("", flagged(st, "like")));
        r.put("studyVideoRecBig", q -> st.ok("", flagged(st, "big")));
        r.put("studyVideoHotList", q -> st.ok("", flagged(st, "hot")));
        r.put("materMarkVide", q -> st.ok("", flagged(st, "marketing")));
        r.put("studyVideoHot", q -> {
            JsonObject best = null;
            for (JsonObject v : st.d("videos")) {
                if (Store.ints(v, "flags").contains("hot") && (best == null || i(v, "watch_count") > i(best, "watch_count"))) best = v;
            }
            if (best == null) throw new Fail(1, "暂无每周更新");
            return st.ok("", st.o("desc", s(best, "desc"), "id", s(best, "id"), "lecturername", lecturer(st, best),
                    "name", s(best, "name"), "thumb", s(best, "thumb"), "watch_count", s(best, "watch_count")));
        });

        r.put("studySpecialRecList", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sb : st.d("subjects")) if (i(sb, "rec") == 1) out.add(subject(st, sb));
            return st.ok("", out);
        });
        r.put("studySpecialList", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sb : st.d("subjects")) out.add(subject(st, sb));
            return st.ok("", out);
        });
        r.put("studySpecialVideoList", q -> {
            JsonObject sb = Store.find(st.d("subjects"), "id", q.str("id"));
            if (sb == null) throw new Fail(1, "专题不存在");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : sb.getAsJsonArray("parts")) {
                JsonObject p = e.getAsJsonObject();
                list.add(st.o("id", i(p, "id"), "name", s(p, "name"), "study", videos(st, p)));
            }
            return st.o("code", 0, "msg", "", "data", st.o("id", s(sb, "id"), "name", s(sb, "name"), "images", s(sb, "images")),
                    "list", list);
        });
        r.put("studySpecialParentList", q -> {
            for (JsonObject sb : st.d("subjects")) {
                JsonObject p = Store.find(parts(sb), "id", q.str("id"));
                if (p != null) {
                    return st.o("code", 0, "msg", "", "data", st.o("id", s(p, "id"), "name", s(p, "name"), "images", s(sb, "images")),
                            "list", videos(st, p));
                }
            }
            throw new Fail(1, "专题分类不存在");
        });

        r.put("lecturerListOf", q -> st.ok("", st.d("lecturers")));
        r.put("lecturerDetailOf", q -> {
            JsonObject l = Store.find(st.d("lecturers"), "id", q.str("id"));
            if (l == null) throw new Fail(1, "讲师不存在");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : st.d("videos")) {
                if (s(v, "lecturerid").equals(s(l, "id"))) {
                    list.add(st.o("id", i(v, "id"), "name", s(v, "name"), "thumb", s(v, "thumb"), "money", s(v, "money"),
                            "watch_count", s(v, "watch_count"), "lecturer_name", s(l, "name")));
                }
            }
            return st.o("code", 0, "msg", "", "data", l, "list", list);
        });

        r.put("serchOf", q -> {
            String k = q.str("keyword");
            List<JsonObject> vs = new ArrayList<>(), ls = new ArrayList<>();
            for (JsonObject v : st.d("videos")) {
                if (s(v, "name").contains(k) || s(v, "desc").contains(k)) {
                    vs.add(st.o("id", i(v, "id"), "name", s(v, "name"), "thumb", s(v, "thumb"), "itemType", 0));
                }
            }
            for (JsonObject l : st.d("lecturers")) {
                if (s(l, "name").contains(k)) ls.add(st.o("id", i(l, "id"), "name", s(l, "name"), "thumb", s(l, "thumb"), "itemType", 1));
            }
            return st.o("code", 0, "msg", "", "study_list", vs, "lecturer_list", ls);
        });

        r.put("studyDetail", q -> {
            JsonObject v = Store.find(st.d("videos"), "id", q.str("id"));
            if (v == null) throw new Fail(1, "课程不存在");
            Integer uid = q.in("userid");
            JsonObject u = uid == null ? null : st.users.get(uid);
            v.addProperty("watch_count", String.valueOf(i(v, "watch_count") + 1));
            List<JsonObject> lessons = new ArrayList<>(), rec = new ArrayList<>(), comments = new ArrayList<>();
            for (JsonObject l : lessons(v)) {
                JsonObject log = u == null ? null : played(st, u, s(v, "id"), s(l, "id"));
                lessons.add(st.o("class_name", s(l, "class_name"), "class_time", s(l, "class_time"), "class_url", s(l, "class_url"),
                        "playtime", log == null ? null : s(log, "playtime"), "id", i(l, "id")));
            }
            for (JsonObject o : st.d("videos")) {
                if (o != v && top(st, s(o, "catid")).equals(top(st, s(v, "catid")))) {
                    rec.add(st.o("class_count", String.valueOf(lessons(o).size()), "id", s(o, "id"), "name", s(o, "name"),
                            "thumb", s(o, "thumb"), "watch_count", s(o, "watch_count")));
                }
            }
            for (JsonObject c : WalletRoutes.newest(st.t("comment"))) {
                if (!s(c, "videoid").equals(s(v, "id"))) continue;
                JsonObject by = st.users.get(i(c, "userid"));
                String key = "comment:" + s(c, "id");
                comments.add(st.o("addtime", s(c, "addtime"), "content", s(c, "content"), "give_count", String.valueOf(likes(st, key)),
                        "id", i(c, "id"), "is_give", u != null && st.marks.contains(key + ":" + s(u, "userid")) ? "1" : "0",
                        "thumb", s(by, "thumb"), "username", s(by, "username")));
            }
            return st.o("code", 0, "msg", "", "video", video(st, v, u), "class_list", lessons, "recommend_list", rec,
                    "comment_list", comments);
        });

        r.put("studyComment", q -> {
            JsonObject u = st.user(q);
            video(st, q.str("id"));
            if (blank(q.s("content"))) throw new Fail(1, "请输入评论内容");
            st.row("comment", "videoid", q.str("id"), "userid", i(u, "userid"), "content", q.str("content"), "addtime", now());
            return st.ok("发送成功");
        });
        r.put("studyCommentGive", q -> {
            JsonObject u = st.user(q);
            if (Store.find(st.t("comment"), "id", q.str("id")) == null) throw new Fail(1, "评论不存在");
            return like(st, "comment:" + q.str("id"), u);
        });

        r.put("videoCollection", q -> {
            JsonObject u = st.user(q);
            video(st, q.str("id"));
            for (JsonObject c : st.mine("collect", u)) {
                if (s(c, "videoid").equals(q.str("id"))) {
                    st.t("collect").remove(c);
                    return st.o("code", 0, "msg", "已取消收藏", "list", "");
                }
            }
            st.row("collect", "userid", i(u, "userid"), "videoid", q.str("id"), "addtime", now());
            return st.o("code", 1, "msg", "收藏成功", "list", "");
        });
        r.put("studyCollectionList", q -> {
            JsonObject u = st.user(q);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : WalletRoutes.newest(st.mine("collect", u))) {
                JsonObject v = video(st, s(c, "videoid"));
                JsonObject l = lastLesson(st, u, v);
                out.add(st.o("class_name", s(l, "class_name"), "class_time", s(l, "class_time"), "classid", i(l, "id"),
                        "id", i(c, "id"), "thumb", s(v, "thumb"), "videoid", i(v, "id")));
            }
            return st.ok("", out);
        });
        r.put("studyCollectionDel", q -> {
            if (!st.t("collect").removeIf(c -> s(c, "id").equals(q.str("id")))) throw new Fail(1, "取消失败");
            return st.ok("取消成功");
        });

        r.put("studyVideoPlay", q -> {
            JsonObject u = st.user(q);
            video(st, q.str("videoid"));
            JsonObject log = played(st, u, q.str("videoid"), q.str("classid"));
            if (log != null) st.t("playlog").remove(log);
            st.row("playlog", "userid", i(u, "userid"), "videoid", q.str("videoid"), "classid", q.str("classid"),
                    "playtime", q.str("playtime"), "addtime", now());
            return st.ok("");
        });
        r.put("studyVideoPlayLog", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject log : WalletRoutes.newest(st.mine("playlog", st.user(q)))) {
                JsonObject v = video(st, s(log, "videoid"));
                long t;
                try {
                    t = Long.parseLong(s(log, "playtime"));
                } catch (NumberFormatException e) {
                    t = 0;
                }
                out.add(st.o("classid", i(log, "classid"), "id", i(log, "id"), "playtime", t, "thumb", s(v, "thumb"),
                        "videoid", s(v, "id"), "videoname", s(v, "name")));
            }
            return st.ok("", out);
        });

        // Course purchase: pay_type 3 pays from the balance at once; otherwise a WeChat Pay / Alipay order stays unpaid.
        r.put("studyVideoOrder", q -> {
            JsonObject u = st.user(q);
            JsonObject v = video(st, q.str("id"));
            if (i(v, "is_fees") != 1) throw new Fail(1, i(v, "is_fees") == 3 ? "该课程需升级VIP观看" : "该课程为免费课程");
            if (bought(u, v)) throw new Fail(1, "您已购买该课程");
            if (Integer.valueOf(3).equals(q.in("pay_type"))) {
                st.payBalance(u, m(v, "money"), "购买课程《" + s(v, "name") + "》", null);
                u.getAsJsonArray("bought").add(s(v, "id"));
                return st.o("code", 0, "msg", "支付成功", "ordersn", st.sn());
            }
            return st.o("code", 0, "msg", "下单成功", "ordersn", st.payOrder(u, 1, m(v, "money"), "video:" + s(v, "id")));
        });

        // Marketing materials, each with likes counted per user.
        r.put("materVideoList", q -> st.ok("", materials(st, st.user(q), "material_videos", "video", true)));
        r.put("materTextList", q -> st.ok("", materials(st, st.user(q), "material_images", "image", true)));
        r.put("materProductList", q -> st.ok("", materials(st, st.user(q), "material_products", "product", false)));
        r.put("materCaseList", q -> st.ok("", materials(st, st.user(q), "material_cases", "case", false)));
        r.put("materVideoGive", q -> like(st, "video:" + q.str("id"), st.user(q)));
        r.put("materTextGive", q -> like(st, "image:" + q.str("id"), st.user(q)));
        r.put("materProductGive", q -> like(st, "product:" + q.str("id"), st.user(q)));
        r.put("materCaseGive", q -> like(st, "case:" + q.str("id"), st.user(q)));

        r.put("provinceList", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : st.d("provinces")) out.add(st.o("provice_id", s(p, "provice_id"), "provice_name", s(p, "provice_name")));
            return st.ok("", out);
        });
        r.put("cityList", q -> {
            JsonObject p = Store.find(st.d("provinces"), "provice_id", q.str("provice_id"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : p == null ? List.<JsonObject>of() : list(p, "cities")) {
                out.add(st.o("city_id", s(c, "city_id"), "city_name", s(c, "city_name")));
            }
            return st.ok("", out);
        });
        r.put("countyList", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : st.d("provinces")) {
                JsonObject c = Store.find(list(p, "cities"), "city_id", q.str("city_id"));
                if (c != null) out.addAll(list(c, "counties"));
            }
            return st.ok("", out);
        });
        r.put("quhao", q -> st.ok("", st.d("country_codes")));

        // Notices: type 2 = system notices, type 1 = the user's own feedback and its replies.
        r.put("mailList", q -> {
            JsonObject u = st.user(q);
            List<JsonObject> out = new ArrayList<>();
            int unread = 0;
            if (q.i("type") == 2) {
                for (JsonObject n : st.d("notifications")) {
                    out.add(st.o("addtime", s(n, "addtime"), "desc", s(n, "desc"), "id", i(n, "id"), "thumb", s(n, "thumb"), "title", s(n, "title")));
                    if (!st.marks.contains("read:n" + s(n, "id"))) unread++;
                }
            } else {
                for (JsonObject f : WalletRoutes.newest(st.mine("feedback", u))) {
                    out.add(f);
                    if (i(f, "status") == 1 && !st.marks.contains("read:f" + s(f, "id"))) unread++;
                }
            }
            return st.o("code", 0, "msg", "", "list", out, "count", unread);
        });
        r.put("mailDetail", q -> {
            JsonObject n = Store.find(st.d("notifications"), "id", q.str("id"));
            if (n == null) throw new Fail(1, "消息不存在");
            st.marks.add("read:n" + s(n, "id"));
            return st.o("code", 0, "msg", "", "data", st.o("desc", s(n, "desc"), "id", s(n, "id"), "thumb", s(n, "thumb"),
                    "title", s(n, "title"), "addtime", s(n, "addtime")), "mult", n.get("mult"));
        });
        r.put("feedBack", q -> {
            JsonObject u = st.user(q);
            if (blank(q.s("content"))) throw new Fail(1, "请输入反馈内容");
            st.row("feedback", "addtime", now(), "type", 1, "content", q.str("content"), "mobile", q.str("mobile"),
                    "contact", q.str("contact"), "status", 0, "reply", "", "userid", i(u, "userid"));
            return st.ok("提交成功");
        });
        r.put("feedBackDetail", q -> {
            JsonObject f = Store.find(st.t("feedback"), "id", q.str("id"));
            if (f == null) throw new Fail(1, "反馈不存在");
            st.marks.add("read:f" + s(f, "id"));
            return st.ok("", f);
        });
    }

    // ---- helpers ----

    static List<JsonObject> list(JsonObject r, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement a = r == null ? null : r.get(key);
        if (a != null && a.isJsonArray()) for (JsonElement e : a.getAsJsonArray()) out.add(e.getAsJsonObject());
        return out;
    }

    private static List<JsonObject> children(JsonObject c) {
        return list(c, "children");
    }

    private static List<JsonObject> parts(JsonObject sb) {
        return list(sb, "parts");
    }

    static List<JsonObject> lessons(JsonObject v) {
        return list(v, "lessons");
    }

    private static JsonObject sort(Store st, JsonObject c) {
        return st.o("catid", i(c, "catid"), "catname", s(c, "catname"), "thumb", s(c, "thumb"));
    }

    private static JsonObject subject(Store st, JsonObject sb) {
        return st.o("id", i(sb, "id"), "name", s(sb, "name"), "thumb", s(sb, "thumb"));
    }

    /** The top-level category a category id belongs to. */
    private static String top(Store st, String catid) {
        for (JsonObject c : st.d("columns")) {
            if (s(c, "catid").equals(catid)) return catid;
            if (Store.find(children(c), "catid", catid) != null) return s(c, "catid");
        }
        return catid;
    }

    static JsonObject video(Store st, String id) {
        JsonObject v = Store.find(st.d("videos"), "id", id);
        if (v == null) throw new Fail(1, "课程不存在");
        return v;
    }

    private static String lecturer(Store st, JsonObject v) {
        return s(Store.find(st.d("lecturers"), "id", s(v, "lecturerid")), "name");
    }

    private static boolean bought(JsonObject u, JsonObject v) {
        return u != null && Store.ints(u, "bought").contains(s(v, "id"));
    }

    /** A course as this user sees it: a bought course shows as free, favourites are marked. */
    static JsonObject video(Store st, JsonObject v, JsonObject u) {
        boolean collected = false;
        if (u != null) for (JsonObject c : st.mine("collect", u)) collected |= s(c, "videoid").equals(s(v, "id"));
        return st.o("id", i(v, "id"), "class_count", lessons(v).size(), "desc", s(v, "desc"),
                "is_fees", bought(u, v) ? 0 : i(v, "is_fees"), "lecturerid", s(v, "lecturerid"), "lecturername", lecturer(st, v),
                "money", s(v, "money"), "name", s(v, "name"), "thumb", s(v, "thumb"), "watch_count", s(v, "watch_count"),
                "multimage", v.get("multimage"), "collection", collected ? 1 : 0, "exh_img", s(v, "exh_img"));
    }

    private static List<JsonObject> flagged(Store st, String flag) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : st.d("videos")) if (Store.ints(v, "flags").contains(flag)) out.add(video(st, v, null));
        return out;
    }

    private static List<JsonObject> videos(Store st, JsonObject part) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : Store.ints(part, "videos")) out.add(video(st, video(st, id), null));
        return out;
    }

    private static JsonObject played(Store st, JsonObject u, String videoid, String classid) {
        for (JsonObject log : st.mine("playlog", u)) {
            if (s(log, "videoid").equals(videoid) && s(log, "classid").equals(classid)) return log;
        }
        return null;
    }

    private static JsonObject lastLesson(Store st, JsonObject u, JsonObject v) {
        List<JsonObject> logs = WalletRoutes.newest(st.mine("playlog", u));
        for (JsonObject log : logs) {
            if (s(log, "videoid").equals(s(v, "id"))) {
                JsonObject l = Store.find(lessons(v), "id", s(log, "classid"));
                if (l != null) return l;
            }
        }
        return lessons(v).isEmpty() ? null : lessons(v).get(0);
    }

    static int likes(Store st, String key) {
        int n = 0;
        for (String mk : st.marks) if (mk.startsWith(key + ":")) n++;
        return n;
    }

    static JsonObject like(Store st, String key, JsonObject u) {
        String mk = key + ":" + s(u, "userid");
        if (st.marks.remove(mk)) return st.ok("已取消点赞");
        st.marks.add(mk);
        return st.ok("点赞成功");
    }

    private static List<JsonObject> materials(Store st, JsonObject u, String key, String kind, boolean stringGive) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject it : st.d(key)) {
            JsonObject o = it.deepCopy();
            String k = kind + ":" + s(it, "id");
            boolean given = st.marks.contains(k + ":" + s(u, "userid"));
            o.addProperty("give_count", String.valueOf(i(it, "give_count") + likes(st, k)));
            if (stringGive) o.addProperty("is_give", given ? "1" : "0");
            else o.addProperty("is_give", given ? 1 : 0);
            if (o.has("mult")) o.addProperty("multimage", String.join(",", Store.ints(o, "mult")));
            out.add(o);
        }
        return out;
    }

    /** Province, city and county records for the given ids (null where unknown). */
    static JsonObject[] region(Store st, String p, String c, String cn) {
        JsonObject prov = Store.find(st.d("provinces"), "provice_id", p);
        JsonObject city = Store.find(list(prov, "cities"), "city_id", c);
        JsonObject county = Store.find(list(city, "counties"), "county_id", cn);
        return new JsonObject[]{prov, city, county};
    }

    static JsonArray array(List<String> items) {
        JsonArray a = new JsonArray();
        for (String x : items) a.add(x);
        return a;
    }
}
