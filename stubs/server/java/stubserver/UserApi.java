// Stand-in for the app's backend: SMS code and logins, user info and settings, collections, reading history,
// messages, integral, comments, reports/feedback/tips, saved channels.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.J;
import stubserver.StubServer.Req;
import stubserver.StubServer.Resp;

final class UserApi {
    private UserApi() {
    }

    /** Missing or unknown token. */
    static Resp needLogin() {
        return Resp.fail(401, "登录已失效，请重新登录");
    }

    interface UserRoute {
        Resp handle(Req r, JsonObject u) throws Exception;
    }

    static void register(StubServer s) {
        Store st = s.store;
        for (String p : new String[]{"v5/user/sendLoginCode", "v5/user/sendVerificationCode"})
            s.on(p, r -> {
                String phone = r.s("phone", "mobile");
                if (!phone.matches("1\\d{10}")) return Resp.fail(1, "请输入正确的手机号");
                st.issueCode(phone);
                return Resp.ok("验证码已发送", null);
            });
        s.on("v5/user/login", r -> {
            String phone = r.s("phone", "mobile");
            if (!st.checkCode(phone, r.s("code", "verifyCode", "smsCode"))) return Resp.fail(1, "验证码错误");
            JsonObject u = st.find(st.users, "phone", phone);
            if (u == null) u = st.newUser(phone, "用户" + phone.substring(phone.length() - 4), "/img/u_default.png", "");
            return Resp.ok("登录成功", login(st, u));
        });
        s.on("v5/user/otherPlateformLogin", r -> {
            String openid = r.s("openid", "openId", "uid");
            if (openid.isEmpty()) return Resp.fail(1, "授权信息不完整");
            JsonObject u = st.find(st.users, "openid", openid);
            if (u == null) {
                u = st.newUser("", r.s("nickname", "name").isEmpty() ? "网友" : r.s("nickname", "name"),
                        r.s("icon", "iconurl").isEmpty() ? "/img/u_default.png" : r.s("icon", "iconurl"), openid);
                u.addProperty("sex", r.s("sex", "gender"));
                u.addProperty("platform", r.s("type", "loginMode"));
            }
            return Resp.ok("登录成功", login(st, u));
        });
        s.on("v5/user/volunteerLogin", r -> {
            JsonObject v = st.find(st.volunteers, "username", r.s("username", "userName", "UserName"));
            if (v == null || !J.s(v, "password").equals(r.s("password", "pwd", "userPwd", "Password"))) return Resp.fail(1, "用户名或密码错误");
            JsonObject u = st.find(st.users, "thirdUid", J.s(v, "uid"));
            if (u == null) {
                u = st.newUser("", J.s(v, "realname"), J.s(v, "photo"), "");
                u.addProperty("thirdUid", J.i(v, "uid"));
            }
            return Resp.ok("登录成功", login(st, u));
        });
        s.on("v5/user", r -> {
            JsonObject u = st.user(r), data = st.d.getAsJsonObject("userSetting").deepCopy();
            data.addProperty("isLogin", u == null ? 0 : 1);
            if (u != null) data.addProperty("userId", J.i(u, "userId"));
            return Resp.json(200, J.o("code", 0, "msg", "成功", "data", data));
        });
        user(s, "v5/user/userInfo", (r, u) -> Resp.ok(userEntity(u)));
        user(s, "v5/user/getIntegral", (r, u) -> Resp.ok(J.i(u, "integral")));
        user(s, "integral/index", (r, u) -> {
            String type = r.s("type", "action");
            JsonObject rules = st.d.getAsJsonObject("integralRules");
            if (!rules.has(type)) return Resp.fail(1, "无效的积分类型");
            int add = rules.get(type).getAsInt(), total = J.i(u, "integral") + add;
            u.addProperty("integral", total);
            return Resp.ok("积分+" + add, J.o("gold", add, "total", total, "type", type));
        });
        user(s, "v5/user/unreadMessage", (r, u) -> {
            int n = 0;
            for (JsonObject m : st.list("messages")) if (!st.readMsgs.contains(J.i(u, "userId") + ":m" + J.i(m, "id"))) n++;
            for (JsonObject c : replies(st, u)) if (!st.readMsgs.contains(J.i(u, "userId") + ":c" + J.i(c, "id"))) n++;
            return Resp.ok(n);
        });
        user(s, "v5/user/getPushMessageList", (r, u) -> Resp.ok(messages(st, r, u, 1)));
        user(s, "v5/user/getMfMessageList", (r, u) -> Resp.ok(messages(st, r, u, 2)));
        user(s, "v5/user/getMfMessageInfo", (r, u) -> {
            JsonObject m = st.find(st.list("messages"), "id", "" + r.i(0, "id"));
            if (m == null) return Resp.fail(1, "消息不存在");
            st.readMsgs.add(J.i(u, "userId") + ":m" + J.i(m, "id"));
            return Resp.ok(ms(m.deepCopy()));
        });
        user(s, "v5/user/getMfCommentList", (r, u) -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.comments) if (J.i(c, "userId") == J.i(u, "userId")) l.add(ms(comment(st, c)));
            Collections.reverse(l);
            return Resp.ok(J.arr(Store.page(l, r.i(1, "page"), r.i(20, "pagesize", "pageSize"))));
        });
        user(s, "v5/user/getReCommentList", (r, u) -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : replies(st, u)) {
                JsonObject o = comment(st, c);
                o.addProperty("replyContent", J.s(st.find(st.comments, "id", J.s(c, "parentId")), "content"));
                l.add(ms(o));
            }
            Collections.reverse(l);
            return Resp.ok(J.arr(Store.page(l, r.i(1, "page"), r.i(20, "pagesize", "pageSize"))));
        });
        user(s, "v5/user/updateUnReadMessage", (r, u) -> {
            int type = r.i(0, "type");
            for (JsonObject m : st.list("messages"))
                if (type == 0 || J.i(m, "type") == type) st.readMsgs.add(J.i(u, "userId") + ":m" + J.i(m, "id"));
            if (type == 0 || type == 4) for (JsonObject c : replies(st, u)) st.readMsgs.add(J.i(u, "userId") + ":c" + J.i(c, "id"));
            return Resp.ok("已读", null);
        });
        user(s, "v5/user/updateInfo", (r, u) -> {
            for (String[] k : new String[][]{{"name", "nickname", "nickName", "name"}, {"sex", "sex", "gender"}, {"birthday", "birthday"},
                    {"img", "img", "headImg", "icon"}})
                if (!r.s(java.util.Arrays.copyOfRange(k, 1, k.length)).isEmpty()) u.addProperty(k[0], r.s(java.util.Arrays.copyOfRange(k, 1, k.length)));
            if (r.file != null) {
                String key = "u" + J.i(u, "userId") + "_" + st.uploads.size();
                st.uploads.put(key, r.file);
                u.addProperty("img", "/upload/" + key);
            }
            u.addProperty("isNew", 0);
            return Resp.ok("修改成功", userEntity(u));
        });
        user(s, "v5/user/updateNickName", (r, u) -> {
            String name = r.s("identiCode", "nickname", "name").trim();
            if (name.isEmpty()) return Resp.fail(1, "昵称不能为空");
            u.addProperty("name", name);
            u.addProperty("isNew", 0);
            return Resp.ok("修改成功", userEntity(u));
        });
        user(s, "v5/user/updateUserPhone", (r, u) -> {
            String phone = r.s("phone", "mobile");
            JsonObject other = st.find(st.users, "phone", phone);
            if (other != null && other != u) return Resp.fail(1, "该手机号已被绑定");
            if (!st.checkCode(phone, r.s("code", "verifyCode", "smsCode"))) return Resp.fail(1, "验证码错误");
            u.addProperty("phone", phone);
            return Resp.ok("绑定成功", userEntity(u));
        });
        s.on("v5/user/reportNews", r -> {
            if (r.s("content", "reason").isEmpty()) return Resp.fail(1, "请选择举报原因");
            st.reports.add(J.o("tagId", r.s("tagId", "contentid", "id"), "content", r.s("content", "reason"), "commentId", r.s("commentId"),
                    "type", r.s("type"), "userId", J.i(st.user(r), "userId"), "addTime", Store.now()));
            return Resp.ok("举报成功，我们会尽快处理", st.reports.size());
        });
        s.on("v5/user/newsBroke", r -> {
            if (r.s("content").isEmpty()) return Resp.fail(1, "请填写爆料内容");
            st.broke.add(J.o("title", r.s("title"), "content", r.s("content"), "phone", r.s("phone"), "hasFile", r.file != null,
                    "userId", J.i(st.user(r), "userId"), "addTime", Store.now()));
            return Resp.ok("爆料成功，感谢您的参与", st.broke.size());
        });
        s.on("v5/user/addUserFeedback", r -> {
            if (r.s("content").isEmpty()) return Resp.fail(1, "请填写反馈内容");
            st.feedbacks.add(J.o("content", r.s("content"), "phone", r.s("phone"), "userId", J.i(st.user(r), "userId"), "addTime", Store.now()));
            return Resp.ok("提交成功，感谢您的反馈", st.feedbacks.size());
        });
        user(s, "v5/user/getNewsVisitLogList", (r, u) -> Resp.ok(visits(st, r, u, false)));
        user(s, "v5/user/getCategoryVisitLogList", (r, u) -> Resp.ok(visits(st, r, u, true)));
        user(s, "v5/user/deleteAllNewsVisitLog", (r, u) -> clearVisits(st, u, r.s("type")));
        user(s, "v5/user/deleteAllCategoryVisitLog", (r, u) -> clearVisits(st, u, "c"));
        user(s, "v5/user/addCollect", (r, u) -> {
            int id = r.i(0, "contentid", "contentId", "id"), type = r.i(1, "type");
            if (item(st, type == 3 ? "3" : "1", id, u) == null) return Resp.fail(1, "内容不存在");
            if (!st.collects.add(J.i(u, "userId") + ":" + type + ":" + id)) return Resp.fail(1, "已经收藏过了");
            return Resp.ok("收藏成功", true);
        });
        for (String p : new String[]{"v5/user/deleteCollectByParams", "v5/user/deleteCollect"})
            user(s, p, (r, u) -> {
                int type = r.i(0, "type"), id = r.i(0, "contentid", "contentId", "id"), n = 0;
                String prefix = J.i(u, "userId") + ":";
                for (String k : new ArrayList<>(st.collects)) {
                    String[] kk = k.split(":");
                    if (k.startsWith(prefix) && (type == 0 || type == Integer.parseInt(kk[1])) && (id == 0 || id == Integer.parseInt(kk[2]))) {
                        st.collects.remove(k);
                        n++;
                    }
                }
                return n == 0 && id != 0 ? Resp.fail(1, "未收藏该内容") : Resp.ok("已取消收藏", n);
            });
        user(s, "v5/user/getNewsCollection", (r, u) -> {
            int type = r.i(0, "type");
            List<JsonObject> l = new ArrayList<>();
            String prefix = J.i(u, "userId") + ":";
            for (String k : st.collects) {
                String[] kk = k.split(":");
                JsonObject e = k.startsWith(prefix) && (type == 0 || type == Integer.parseInt(kk[1]))
                        ? item(st, kk[1].equals("3") ? "3" : "1", Integer.parseInt(kk[2]), u) : null;
                if (e != null) l.add(e);
            }
            Collections.reverse(l);
            return Resp.ok(J.arr(Store.page(l, r.i(1, "page"), r.i(10, "pagesize", "pageSize"))));
        });
        s.on("v5/user/getNewestActivity", r -> {
            List<JsonObject> l = st.list("activities");
            l.sort((a, b) -> J.s(b, "time").compareTo(J.s(a, "time")));
            return l.isEmpty() ? Resp.fail(1, "暂无活动") : Resp.ok(J.o("id", J.s(l.get(0), "id"), "title", J.s(l.get(0), "title")));
        });
        user(s, "comment/saveComment", (r, u) -> {
            String text = r.s("content", "comment").trim();
            int id = r.i(0, "contentid", "contentId", "id");
            if (text.isEmpty()) return Resp.fail(1, "评论内容不能为空");
            if (id == 0) return Resp.fail(1, "内容不存在");
            int next = 1;
            for (JsonObject c : st.comments) next = Math.max(next, J.i(c, "id") + 1);
            JsonObject c = J.o("id", next, "contentid", id, "channelId", r.s("channelId"), "userId", J.i(u, "userId"), "content", text,
                    "addTime", Store.now(), "parentId", r.i(0, "parentId", "pid", "commentId", "replyId"));
            st.comments.add(c);
            return Resp.ok("评论成功", comment(st, c));
        });
        user(s, "channel/saveChannel", (r, u) -> {
            List<String> ids = new ArrayList<>();
            for (String id : r.s("channelIds", "channels", "channelId", "ids").split("[,，\\s]+")) if (!id.isEmpty()) ids.add(id);
            st.userChannels.put(J.i(u, "userId") + ":" + r.s("modelId", "modelid"), ids);
            return Resp.ok("保存成功", ids.size());
        });
    }

    private static void user(StubServer s, String path, UserRoute route) {
        s.on(path, r -> {
            JsonObject u = s.store.user(r);
            return u == null ? needLogin() : route.handle(r, u);
        });
    }

    /** LoginEntity: id, token, username, phone, name, img, thirdUid, auth_flag (1 = new user), phone_flag (1 = phone bound), z_id/a_id/c_id. */
    private static JsonObject login(Store st, JsonObject u) {
        JsonObject v = st.find(st.volunteers, "uid", J.s(u, "thirdUid").isEmpty() ? "-" : J.s(u, "thirdUid"));
        return J.o("id", J.i(u, "userId"), "token", st.newToken(st.tokens, J.i(u, "userId")),
                "username", J.s(u, "phone").isEmpty() ? J.s(u, "name") : J.s(u, "phone"), "phone", J.s(u, "phone"), "name", J.s(u, "name"),
                "img", J.s(u, "img"), "thirdUid", J.i(u, "thirdUid"), "auth_flag", J.i(u, "isNew"), "phone_flag", J.s(u, "phone").isEmpty() ? 0 : 1,
                "z_id", J.s(v, "zid"), "a_id", J.s(v, "aid"), "c_id", J.s(v, "cid"));
    }

    /** UserEntity. */
    static JsonObject userEntity(JsonObject u) {
        return J.o("userId", J.i(u, "userId"), "name", J.s(u, "name"), "img", J.s(u, "img"), "sex", J.s(u, "sex"), "phone", J.s(u, "phone"),
                "username", J.s(u, "phone"), "birthday", J.s(u, "birthday"), "integral", J.i(u, "integral"), "thirdUid", J.i(u, "thirdUid"));
    }

    private static JsonArray messages(Store st, Req r, JsonObject u, int type) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : st.list("messages"))
            if (J.i(m, "type") == type) {
                JsonObject c = ms(m.deepCopy());
                c.addProperty("isRead", st.readMsgs.contains(J.i(u, "userId") + ":m" + J.i(m, "id")) ? 1 : 0);
                l.add(c);
            }
        l.sort((a, b) -> Long.compare(J.l(b, "addTime"), J.l(a, "addTime")));
        return J.arr(Store.page(l, r.i(1, "page"), r.i(20, "pagesize", "pageSize")));
    }

    /** A message item as the app reads it (MessageDetailsEntity): addTime in ms. */
    private static JsonObject ms(JsonObject o) {
        o.addProperty("addTime", Store.time(J.s(o, "addTime")));
        return o;
    }

    /** Comments whose parent comment is the user's. */
    private static List<JsonObject> replies(Store st, JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : st.comments) {
            JsonObject parent = J.i(c, "parentId") == 0 ? null : st.find(st.comments, "id", J.s(c, "parentId"));
            if (parent != null && J.i(parent, "userId") == J.i(u, "userId") && J.i(c, "userId") != J.i(u, "userId")) l.add(c);
        }
        return l;
    }

    /** A comment with its author and the title of what it is about. */
    static JsonObject comment(Store st, JsonObject c) {
        JsonObject author = st.userById(J.i(c, "userId")), n = st.news(J.i(c, "contentid"));
        JsonObject a = st.paperArticle(J.i(c, "contentid"));
        String title = n != null ? J.s(n, "title") : a != null ? J.s(a.getAsJsonObject("area"), "title") : "";
        return J.o("id", J.i(c, "id"), "contentid", J.i(c, "contentid"), "title", title, "content", J.s(c, "content"),
                "addTime", J.s(c, "addTime"), "name", author == null ? "网友" : J.s(author, "name"), "img", J.s(author, "img"),
                "parentId", J.i(c, "parentId"));
    }

    /** A News2Entity for a visited/collected id: kind "c" topic, "3" paper article, else news. */
    private static JsonObject item(Store st, String kind, int id, JsonObject u) {
        if (kind.equals("c")) {
            JsonObject t = st.topic(id);
            return t == null ? null : NewsApi.entity(st, NewsApi.topicAsNews(t), u);
        }
        JsonObject n = st.news(id), a = kind.equals("3") ? st.paperArticle(id) : null;
        if (a != null) {
            JsonObject area = a.getAsJsonObject("area"), page = a.getAsJsonObject("page");
            n = J.o("contentid", id, "title", J.s(area, "title"), "type", 14, "showType", 2, "summary", J.s(page, "name"),
                    "pics", J.arr(Collections.singleton(J.s(page, "img"))), "time", J.s(a.getAsJsonObject("edition"), "date"));
        }
        return n == null ? null : NewsApi.entity(st, n, u);
    }

    private static JsonArray visits(Store st, Req r, JsonObject u, boolean topics) {
        String type = r.s("type"), prefix = J.i(u, "userId") + ":";
        List<JsonObject> l = new ArrayList<>();
        for (Map.Entry<String, Long> e : st.visits.entrySet()) {
            String[] k = e.getKey().split(":");
            if (!e.getKey().startsWith(prefix) || k[1].equals("c") != topics || (!topics && !type.isEmpty() && !type.equals(k[1]))) continue;
            JsonObject it = item(st, k[1], Integer.parseInt(k[2]), u);
            if (it != null) {
                it.addProperty("visitTime", Store.fmt(e.getValue()));
                l.add(it);
            }
        }
        Collections.reverse(l);
        return J.arr(Store.page(l, r.i(1, "page"), r.i(10, "pagesize", "pageSize")));
    }

    private static Resp clearVisits(Store st, JsonObject u, String kind) {
        int n = 0;
        for (String k : new ArrayList<>(st.visits.keySet())) {
            String[] kk = k.split(":");
            boolean topic = kk[1].equals("c");
            if (k.startsWith(J.i(u, "userId") + ":") && (kind.equals("c") ? topic : !topic && (kind.isEmpty() || kind.equals(kk[1])))) {
                st.visits.remove(k);
                n++;
            }
        }
        return Resp.ok("已清空", n);
    }
}
