// Stands in for the app's backend (no such server can be had): friends and friend requests, group
// chats, timeline posts, and the audio station (categories, albums, recordings, play counts).
package com.lorratec.study.backend;

import static com.lorratec.study.backend.Store.blank;
import static com.lorratec.study.backend.Store.i;
import static com.lorratec.study.backend.Store.now;
import static com.lorratec.study.backend.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorratec.study.backend.Store.Fail;
import java.util.ArrayList;
import java.util.List;

final class SocialRoutes {

    private SocialRoutes() {
    }

    static void register(Store st) {
        var r = st.routes;

        // Friend requests: status 0 waiting, 1 accepted, 2 refused.
        r.put("addFriendRequest", q -> {
            JsonObject u = st.user(q);
            int uid = i(u, "userid"), fid = q.i("friendid");
            if (!st.users.containsKey(fid)) throw new Fail(1, "该用户不存在");
            if (uid == fid) throw new Fail(1, "不能添加自己为好友");
            if (friends(st, uid, fid)) throw new Fail(1, "对方已经是您的好友");
            for (JsonObject x : st.t("friendreq")) {
                if (i(x, "userid") == uid && i(x, "friendid") == fid && i(x, "status") == 0) throw new Fail(1, "已发送过好友申请");
            }
            st.row("friendreq", "userid", uid, "friendid", fid, "status", 0, "addtime", now());
            return st.ok("好友申请已发送");
        });
        r.put("getFriendRequestByUserId", q -> {
            int uid = i(st.user(q), "userid");
            List<JsonObject> in = new ArrayList<>(), out = new ArrayList<>();
            for (JsonObject x : WalletRoutes.newest(st.t("friendreq"))) {
                if (i(x, "friendid") == uid) in.add(request(st, x, i(x, "userid")));
                if (i(x, "userid") == uid) out.add(request(st, x, i(x, "friendid")));
            }
            return st.ok("", st.o("friend", in, "user", out));
        });
        r.put("updateFriendRequestByStatus", q -> {
            JsonObject x = Store.find(st.t("friendreq"), "id", q.str("requestid"));
            if (x == null) throw new Fail(1, "好友申请不存在");
            if (i(x, "status") != 0) throw new Fail(1, "该申请已处理");
            int status = q.i("status");
            if (status != 1 && status != 2) throw new Fail(1, "参数错误");
            x.addProperty("status", status);
            if (status == 1 && !friends(st, i(x, "userid"), i(x, "friendid"))) {
                st.row("friend", "userid", i(x, "userid"), "friendid", i(x, "friendid"));
            }
            return st.ok(status == 1 ? "已添加" : "已拒绝");
        });
        r.put("getFriendsByUserId", q -> {
            int uid = i(st.user(q), "userid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : st.t("friend")) {
                if (i(f, "userid") == uid) out.add(person(st, i(f, "friendid")));
                if (i(f, "friendid") == uid) out.add(person(st, i(f, "userid")));
            }
            return st.ok("", out);
        });

        // Group chats.
        r.put("createGroupChat", q -> {
            JsonObject holder = st.users.get(q.i("ghid"));
            if (holder == null) throw new Fail(9999, "请先登录");
            String name = blank(q.s("name")) ? s(holder, "username") + "的群聊" : q.str("name");
            JsonArray members = new JsonArray();
            members.add(i(holder, "userid"));
            JsonObject g = st.row("group", "name", name, "group_holder_id", s(holder, "userid"), "members", members);
            return st.o("code", 0, "msg", "创建成功", "groupid", s(g, "id"), "groupname", name);
        });
        r.put("joinGroupChat", q -> {
            JsonObject g = group(st, q.str("groupid"));
            for (String id : q.str("membersid").split(",")) {
                if (id.isBlank()) continue;
                int m = Integer.parseInt(id.trim());
                if (!st.users.containsKey(m)) throw new Fail(1, "用户不存在");
                if (!members(g).contains(m)) g.getAsJsonArray("members").add(m);
            }
            return st.ok("加入成功");
        });
        r.put("quitGroupChat", q -> {
            JsonObject g = group(st, q.str("groupid"));
            JsonArray keep = new JsonArray();
            List<String> gone = List.of(q.str("membersid").split(","));
            for (int m : members(g)) if (!gone.contains(String.valueOf(m))) keep.add(m);
            g.add("members", keep);
            return st.ok("已退出群聊");
        });
        r.put("dismissGroupChat", q -> {
            st.t("group").remove(group(st, q.str("groupid")));
            return st.ok("群聊已解散");
        });
        r.put("refreshGroupChatName", q -> {
            JsonObject g = group(st, q.str("groupid"));
            if (blank(q.s("name"))) throw new Fail(1, "请输入群名称");
            g.addProperty("name", q.str("name"));
            return st.ok("修改成功");
        });
        r.put("getGroupChatByGroupId", q -> st.ok("", groupItem(st, group(st, q.str("groupid")))));
        r.put("getGroupChatByUserId", q -> {
            int uid = i(st.user(q), "userid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : st.t("group")) if (members(g).contains(uid)) out.add(groupItem(st, g));
            return st.ok("", out);
        });
        r.put("getMembersByGroupId", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (int m : members(group(st, q.str("groupid")))) out.add(person(st, m));
            return st.ok("", out);
        });

        // Timeline: type 1 pictures, 2 video, 3 a shared course.
        r.put("chatList", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : WalletRoutes.newest(st.t("timeline"))) out.add(post(st, p));
            return st.ok("", out);
        });
        r.put("chatUserList", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : WalletRoutes.newest(st.mine("timeline", st.user(q)))) out.add(post(st, p));
            return st.ok("", out);
        });
        r.put("chatReleaseDynamic", q -> {
            JsonObject u = st.user(q);
            int type = q.in("type") == null ? 1 : q.i("type");
            List<String> pics = new ArrayList<>();
            for (String b : q.all("thumb[]")) if (!blank(b)) pics.add(st.upload(b, "timeline"));
            String url = blank(q.s("url")) ? "" : "http://media.example/video/" + q.str("url");
            if (blank(q.s("content")) && pics.isEmpty() && url.isEmpty()) throw new Fail(1, "请输入动态内容");
            st.row("timeline", "userid", i(u, "userid"), "type", type, "content", q.str("content"), "url", url,
                    "thumb", Catalog.array(pics), "videoid", "", "addtime", now());
            return st.ok("发布成功");
        });
        r.put("chatVideoDynamic", q -> {
            JsonObject u = st.user(q);
            JsonObject v = Catalog.video(st, q.str("id"));
            st.row("timeline", "userid", i(u, "userid"), "type", 3, "content", q.str("content"), "url", "",
                    "thumb", new JsonArray(), "videoid", s(v, "id"), "addtime", now());
            return st.ok("分享成功");
        });

        // Audio station. Recording status: -1 draft, 0 waiting for review, 1 approved, 2 refused.
        r.put("recordingColumn", q -> st.ok("", st.d("album_columns")));
        r.put("recordingLabel", q -> st.o("code", 0, "msg", "", "list_a", st.data.getAsJsonObject("album_labels").get("a"),
                "list_b", st.data.getAsJsonObject("album_labels").get("b")));
        r.put("recordingLikeList", q -> {
            List<JsonObject> albums = new ArrayList<>(shown(st, null));
            albums.sort((a, b) -> i(b, "count") - i(a, "count"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : albums.subList(0, Math.min(4, albums.size()))) out.add(albumClass(st, a));
            return st.ok("", out);
        });
        r.put("recordingCatList", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : shown(st, q.str("catid"))) out.add(albumClass(st, a));
            return st.ok("", out);
        });
        r.put("recordingAlbumDetaul", q -> {
            JsonObject a = album(st, q.str("id"));
            JsonObject owner = st.users.get(i(a, "userid"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject rec : recordings(st, a)) {
                if (i(rec, "status") != 1) continue;
                list.add(st.o("albumid", s(a, "id"), "count", s(rec, "count"), "id", s(rec, "id"), "is_fees", s(a, "is_fees"),
                        "name", s(rec, "name"), "thumb", s(a, "thumb"), "title", s(a, "title"), "url", s(rec, "url"),
                        "userid", s(a, "userid"), "username", s(owner, "username")));
            }
            return st.o("code", 0, "msg", "", "data", st.o("desc", s(a, "desc"), "id", s(a, "id"), "thumb", s(a, "thumb"),
                    "title", s(a, "title")), "list", list);
        });
        r.put("recordingCount", q -> {
            st.user(q);
            JsonObject a = album(st, q.str("id"));
            a.addProperty("count", i(a, "count") + 1);
            return st.ok("");
        });
        r.put("recordingAlbumList", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : st.mine("album", st.user(q))) out.add(st.o("id", i(a, "id"), "thumb", s(a, "thumb"), "title", s(a, "title")));
            return st.ok("", out);
        });
        r.put("recordingAlbum", q -> {
            JsonObject u = st.user(q);
            if (blank(q.s("title"))) throw new Fail(1, "请输入专辑名称");
            if (blank(q.s("catid"))) throw new Fail(1, "请选择专辑分类");
            st.row("album", "userid", i(u, "userid"), "catid", q.str("catid"), "title", q.str("title"), "label", q.str("label"),
                    "desc", q.str("desc"), "thumb", blank(q.s("thumb")) ? "" : st.upload(q.s("thumb"), "album"), "is_fees", 0, "count", 0);
            return st.ok("创建成功");
        });
        r.put("recordingAlbumReList", q -> {
            JsonObject u = st.user(q);
            JsonObject a = album(st, q.str("id"));
            if (i(a, "userid") != i(u, "userid")) throw new Fail(1, "专辑不存在");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject rec : recordings(st, a)) {
                list.add(st.o("id", i(rec, "id"), "name", s(rec, "name"), "count", (long) i(rec, "count"), "is_fees", i(a, "is_fees"),
                        "url", s(rec, "url"), "albumid", i(a, "id"), "thumb", s(a, "thumb"), "title", s(a, "title"),
                        "userid", s(u, "userid"), "username", s(u, "username"), "status", i(rec, "status")));
            }
            return st.o("code", 0, "msg", "", "data", st.o("id", i(a, "id"), "thumb", s(a, "thumb"), "title", s(a, "title"),
                    "desc", s(a, "desc")), "list", list);
        });
        r.put("recordingAdd", q -> {
            JsonObject u = st.user(q);
            JsonObject a = album(st, q.str("albumid"));
            if (i(a, "userid") != i(u, "userid")) throw new Fail(1, "请选择专辑");
            if (blank(q.s("name"))) throw new Fail(1, "请输入录音名称");
            if (blank(q.s("key"))) throw new Fail(1, "请先录音");
            int status = Integer.valueOf(-1).equals(q.in("status")) ? -1 : 0;
            st.row("recording", "userid", i(u, "userid"), "albumid", i(a, "id"), "name", q.str("name"),
                    "url", "http://media.example/audio/" + q.str("key"), "time", q.str("time"), "status", status, "count", 0, "addtime", now());
            return st.ok(status == -1 ? "已保存到草稿" : "提交成功，等待审核");
        });
        r.put("recordingList", q -> {
            JsonObject u = st.user(q);
            int want = q.i("status");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rec : WalletRoutes.newest(st.mine("recording", u))) {
                if (i(rec, "status") != want) continue;
                JsonObject a = Store.find(st.t("album"), "id", s(rec, "albumid"));
                out.add(st.o("addtime", s(rec, "addtime"), "id", i(rec, "id"), "name", s(rec, "name"), "thumb", s(a, "thumb"),
                        "time", s(rec, "time"), "title", s(a, "title"), "url", s(rec, "url")));
            }
            return st.ok("", out);
        });
        r.put("recordingDel", q -> {
            if (!st.t("recording").removeIf(x -> s(x, "id").equals(q.str("id")))) throw new Fail(1, "录音不存在");
            return st.ok("删除成功");
        });
    }

    // ---- helpers ----

    static boolean friends(Store st, int a, int b) {
        for (JsonObject f : st.t("friend")) {
            if (i(f, "userid") == a && i(f, "friendid") == b || i(f, "userid") == b && i(f, "friendid") == a) return true;
        }
        return false;
    }

    private static JsonObject request(Store st, JsonObject x, int other) {
        return st.o("friendid", i(x, "friendid"), "id", i(x, "id"), "status", i(x, "status"), "userid", i(x, "userid"),
                "friendname", s(st.users.get(other), "username"));
    }

    private static JsonObject person(Store st, int uid) {
        JsonObject u = st.users.get(uid);
        return st.o("mobile", s(u, "mobile"), "thumb", u == null ? null : u.get("thumb"), "userid", String.valueOf(uid),
                "username", s(u, "username"));
    }

    private static JsonObject group(Store st, String id) {
        JsonObject g = Store.find(st.t("group"), "id", id);
        if (g == null) throw new Fail(1, "群聊不存在");
        return g;
    }

    private static List<Integer> members(JsonObject g) {
        List<Integer> out = new ArrayList<>();
        for (var e : g.getAsJsonArray("members")) out.add(e.getAsInt());
        return out;
    }

    private static JsonObject groupItem(Store st, JsonObject g) {
        return st.o("group_holder_id", s(g, "group_holder_id"), "id", s(g, "id"), "name", s(g, "name"));
    }

    private static JsonObject post(Store st, JsonObject p) {
        JsonObject u = st.users.get(i(p, "userid"));
        JsonObject v = s(p, "videoid").isEmpty() ? null : Store.find(st.d("videos"), "id", s(p, "videoid"));
        return st.o("addtime", s(p, "addtime"), "content", s(p, "content"), "id", s(p, "id"), "thumb", p.get("thumb"),
                "type", i(p, "type"), "url", s(p, "url"), "user_name", s(u, "username"), "user_thumb", s(u, "thumb"),
                "video_name", s(v, "name"), "video_thumb", s(v, "thumb"), "videoid", s(p, "videoid"));
    }

    private static JsonObject album(Store st, String id) {
        JsonObject a = Store.find(st.t("album"), "id", id);
        if (a == null) throw new Fail(1, "专辑不存在");
        return a;
    }

    private static List<JsonObject> recordings(Store st, JsonObject a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : st.t("recording")) if (i(rec, "albumid") == i(a, "id")) out.add(rec);
        return out;
    }

    /** Albums the station shows: those with at least one approved recording, of one category or all. */
    private static List<JsonObject> shown(Store st, String catid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.t("album")) {
            if (catid != null && !s(a, "catid").equals(catid)) continue;
            if (recordings(st, a).stream().anyMatch(x -> i(x, "status") == 1)) out.add(a);
        }
        return out;
    }

    private static JsonObject albumClass(Store st, JsonObject a) {
        String latest = "";
        for (JsonObject rec : recordings(st, a)) if (i(rec, "status") == 1) latest = s(rec, "name");
        return st.o("albumid", i(a, "id"), "count", i(a, "count"), "id", i(a, "id"), "name", latest, "thumb", s(a, "thumb"),
                "title", s(a, "title"), "is_fees", i(a, "is_fees"), "username", s(st.users.get(i(a, "userid")), "username"));
    }
}
