// Stand-in for the app's backend: volunteer service, for the app's volenteer/* API (wrapped JSON) and for the
// volunteer library com.melnefen.cvaar (bare JSON, Base64 text fields, HTTP 402 for an unknown token).
//
// Volunteer library paths (for com.melnefen.cvaar.http.HttpUtils, each relative to this server's base URL):
//   LOGIN            = "cv/volunteer/login"      ?UserName=&Password=  -> {status, error, token, uid, username, realname, zid, aid, cid}
//   VOLUNTEER_uinfo  = "cv/volunteer/uinfo"      ?uid=<token or uid>   -> AppVolunteerInfoBean (402 if unknown)
//   VOLUNTEERDETAIL  = "cv/volunteer/detail"     ?pid=&uid=            -> AppVolunteerDetailBean
//   myVOLUNTEER      = "cv/volunteer/my"         ?uid=&pagesize=&page= -> [AppVolunteerListItemBean]
//   GOODUSER         = "cv/volunteer/good?aid="  + aid                 -> [VolunteerGoodListBean]
//   VOLUNTEER        = "cv/volunteer/sign"       ?pid=&uid=&bj=1|2&zid=&aid=&cm=&cid=&latitude=&longitude= -> AppVolunteerScanSuccessBean
//   cm = md5(md5(pid + "+" + token + "+" + bj)), 32 hex digits (either case).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import stubserver.StubServer.J;
import stubserver.StubServer.Resp;

final class VolunteerApi {
    private VolunteerApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        // The app's own API (ApiService volenteer/*); uid is the volunteer id (LoginEntity.thirdUid).
        s.on("volenteer/getVolenteerInfo", r -> {
            JsonObject v = byUid(st, r.s("uid", "id"));
            if (v == null) return Resp.fail(1, "志愿者不存在");
            return Resp.ok(J.o("uid", J.s(v, "uid"), "usernames", J.s(v, "realname"), "realname", J.s(v, "realname"), "username", J.s(v, "username"),
                    "pic", J.s(v, "photo"), "gender", J.s(v, "gender"), "city", J.s(v, "city"), "zname", J.s(v, "zname"),
                    "servicetype", J.s(v, "servicetype"), "servicetime", Store.duration(J.l(v, "serviceSeconds")),
                    "z_id", J.s(v, "zid"), "a_id", J.s(v, "aid"), "c_id", J.s(v, "cid")));
        });
        s.on("volenteer/getVolenteerProject", r -> {
            List<JsonObject> l = new ArrayList<>();
            JsonObject v = byUid(st, r.s("uid"));
            for (JsonObject p : st.list("projects")) if (r.s("uid").isEmpty() || joined(v, J.i(p, "p_id"))) l.add(project(st, p));
            return Resp.ok(J.arr(Store.page(l, r.i(1, "page"), r.i(10, "pagesize", "pageSize"))));
        });
        s.on("volenteer/getProjectInfo", r -> {
            JsonObject p = st.find(st.list("projects"), "p_id", "" + r.i(0, "pid", "id", "project_id"));
            return p == null ? Resp.fail(1, "项目不存在") : Resp.ok(project(st, p));
        });
        s.on("volenteer/addProjectComment", r -> {
            int pid = r.i(0, "pid", "project_id", "id");
            String text = r.s("content", "comment").trim();
            if (st.find(st.list("projects"), "p_id", "" + pid) == null) return Resp.fail(1, "项目不存在");
            if (text.isEmpty()) return Resp.fail(1, "评论内容不能为空");
            JsonObject v = byUid(st, r.s("uid"));
            JsonObject u = st.user(r);
            st.projectComments.add(J.o("pid", pid, "content", text, "addTime", Store.now(),
                    "name", v != null ? J.s(v, "realname") : u != null ? J.s(u, "name") : "网友"));
            int n = 0;
            for (JsonObject c : st.projectComments) if (J.i(c, "pid") == pid) n++;
            return Resp.ok("评论成功", n);
        });
        s.on("volenteer/top", r -> {
            List<JsonObject> l = new ArrayList<>(st.volunteers);
            l.sort((a, b) -> Long.compare(J.l(b, "serviceSeconds"), J.l(a, "serviceSeconds")));
            JsonArray a = new JsonArray();
            for (JsonObject v : Store.page(l, r.i(1, "page"), r.i(20, "pagesize", "pageSize")))
                a.add(J.o("uid", J.s(v, "uid"), "usernames", J.s(v, "realname"), "pic", J.s(v, "photo"),
                        "servicetime", Store.duration(J.l(v, "serviceSeconds"))));
            return Resp.ok(a);
        });
        // PunchEntity, unwrapped by the app: {code, msg, data}; cm = md5(md5(pid+"+"+uid+"+"+zid+"+"+bj)) as the app's punch code builds it.
        s.on("volenteer/sign", r -> {
            JsonObject v = byUid(st, r.s("uid"));
            if (v == null) return Resp.fail(1, "志愿者不存在");
            String pid = r.s("pid"), bj = r.s("bj");
            if (!md5(md5(pid + "+" + r.s("uid") + "+" + r.s("zid") + "+" + bj)).equalsIgnoreCase(r.s("cm"))) return Resp.fail(1, "校验失败");
            JsonObject res = sign(st, v, pid, bj);
            if (res.has("error")) return Resp.fail(1, J.s(res, "error"));
            return Resp.ok(J.s(res, "msg"), res);
        });

        // The volunteer library (com.melnefen.cvaar).
        s.on("cv/volunteer/login", r -> {
            JsonObject v = st.find(st.volunteers, "username", r.s("UserName", "username", "userName"));
            if (v == null || !J.s(v, "password").equals(r.s("Password", "password", "pwd")))
                return Resp.json(200, J.o("status", 0, "error", "用户名或密码错误"));
            return Resp.json(200, J.o("status", 1, "token", st.newToken(st.vtokens, J.i(v, "uid")), "uid", J.s(v, "uid"),
                    "username", J.s(v, "username"), "realname", b64(J.s(v, "realname")), "zid", J.s(v, "zid"), "aid", J.s(v, "aid"), "cid", J.s(v, "cid")));
        });
        s.on("cv/volunteer/uinfo", r -> {
            JsonObject v = byToken(st, r.s("uid"));
            if (v == null) v = byUid(st, r.s("uid"));
            if (v == null) return Resp.json(402, J.o("status", 0, "error", "登录已失效"));
            return Resp.json(200, J.o("uid", J.s(v, "uid"), "realname", b64(J.s(v, "realname")),
                    "servicetime", b64(Store.duration(J.l(v, "serviceSeconds"))), "photo", J.s(v, "photo"), "gender", b64(J.s(v, "gender")),
                    "city", b64(J.s(v, "city")), "servicedistrict", b64(J.s(v, "servicedistrict")), "zname", b64(J.s(v, "zname")),
                    "servicetype", b64(J.s(v, "servicetype"))));
        });
        s.on("cv/volunteer/detail", r -> {
            if (byToken(st, r.s("uid")) == null) return Resp.json(402, J.o("status", 0, "error", "登录已失效"));
            JsonObject p = st.find(st.list("projects"), "p_id", "" + r.i(0, "pid"));
            if (p == null) return Resp.json(404, J.o("status", 0, "error", "项目不存在"));
            JsonObject o = p.deepCopy();
            for (String k : new String[]{"p_name", "p_type", "p_linkman", "p_publish", "p_introduction", "p_content"}) o.addProperty(k, b64(J.s(p, k)));
            o.addProperty("p_qrcode", qr(p));
            o.addProperty("p_pic", "/img/project" + J.i(p, "p_id") + ".png");
            o.addProperty("status", 1);
            return Resp.json(200, o);
        });
        s.on("cv/volunteer/my", r -> {
            JsonObject v = byToken(st, r.s("uid"));
            if (v == null) return Resp.json(402, J.o("status", 0, "error", "登录已失效"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : st.list("projects"))
                if (joined(v, J.i(p, "p_id")))
                    l.add(J.o("p_id", J.i(p, "p_id"), "p_name", b64(J.s(p, "p_name")), "p_starttime", J.s(p, "p_starttime"),
                            "p_introduction", b64(J.s(p, "p_introduction").replaceAll("<[^>]*>", ""))));
            return Resp.json(200, J.arr(Store.page(l, r.i(1, "page"), r.i(20, "pagesize"))));
        });
        s.on("cv/volunteer/good", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : st.volunteers) if (r.s("aid").isEmpty() || r.s("aid").equals(J.s(v, "aid"))) l.add(v);
            l.sort((a, b) -> Long.compare(J.l(b, "serviceSeconds"), J.l(a, "serviceSeconds")));
            JsonArray a = new JsonArray();
            for (JsonObject v : l) a.add(J.o("uid", J.s(v, "uid"), "realname", J.s(v, "realname"), "photo", J.s(v, "photo")));
            return Resp.json(200, a);
        });
        s.on("cv/volunteer/sign", r -> {
            JsonObject v = byToken(st, r.s("uid"));
            if (v == null) return Resp.json(402, J.o("status", 0, "error", "登录已失效"));
            String pid = r.s("pid"), bj = r.s("bj");
            if (!md5(md5(pid + "+" + r.s("uid") + "+" + bj)).equalsIgnoreCase(r.s("cm")))
                return Resp.json(200, J.o("status", 0, "error", "校验失败"));
            JsonObject res = sign(st, v, pid, bj);
            if (res.has("error")) return Resp.json(200, J.o("status", 0, "error", J.s(res, "error")));
            return Resp.json(200, J.o("status", 1, "project_name", b64(J.s(res, "project_name")), "time_start", J.s(res, "time_start"),
                    "time_end", J.s(res, "time_end"), "servicetime", J.s(res, "servicetime"), "msg", J.s(res, "msg")));
        });
    }

    /** Check-in (bj 1) or check-out (bj 2) of a volunteer on a project; check-out adds the service time. */
    private static JsonObject sign(Store st, JsonObject v, String pid, String bj) {
        JsonObject p = st.find(st.list("projects"), "p_id", pid);
        if (p == null) return J.o("error", "项目不存在");
        String key = J.s(v, "uid") + ":" + pid;
        long now = System.currentTimeMillis();
        if ("1".equals(bj)) {
            if (st.open.containsKey(key)) return J.o("error", "您已签到，请勿重复签到");
            for (String k : st.open.keySet()) if (k.startsWith(J.s(v, "uid") + ":")) return J.o("error", "您还有未签退的项目，请先签退");
            st.open.put(key, now);
            if (!joined(v, J.i(p, "p_id"))) v.getAsJsonArray("projects").add(J.i(p, "p_id"));
            return J.o("pid", pid, "bj", 1, "project_name", J.s(p, "p_name"), "time_start", Store.fmt(now), "time_end", "",
                    "servicetime", "", "msg", "签到成功，开始服务");
        }
        if (!"2".equals(bj)) return J.o("error", "参数错误");
        Long start = st.open.remove(key);
        if (start == null) return J.o("error", "您还未在该项目签到");
        long secs = (now - start) / 1000;
        v.addProperty("serviceSeconds", J.l(v, "serviceSeconds") + secs);
        st.signs.add(J.o("uid", J.s(v, "uid"), "pid", pid, "start", start, "end", now, "seconds", secs));
        return J.o("pid", pid, "bj", 2, "project_name", J.s(p, "p_name"), "time_start", Store.fmt(start), "time_end", Store.fmt(now),
                "servicetime", Store.duration(secs), "msg", "签退成功，累计服务" + Store.duration(J.l(v, "serviceSeconds")));
    }

    /** VolunteerProjectEntity of the app. */
    private static JsonObject project(Store st, JsonObject p) {
        return J.o("project_id", J.s(p, "p_id"), "project_name", J.s(p, "p_name"), "project_type", J.s(p, "p_type"),
                "project_starttime", J.s(p, "p_starttime"), "project_stime", J.s(p, "p_starttime"), "project_endtime", J.s(p, "p_endtime"),
                "project_linkman", J.s(p, "p_linkman"), "project_publisherrealname", J.s(p, "p_publish"),
                "project_introduction", J.s(p, "p_introduction"), "project_content", J.s(p, "p_content"), "p_addtime", J.s(p, "p_addtime"),
                "project_url", "/page/project?pid=" + J.s(p, "p_id"), "project_qrcode", qr(p));
    }

    /** The text of the project's check-in QR code; the scanner takes what follows the first "=". */
    private static String qr(JsonObject p) {
        return "zyfw?pid=" + J.s(p, "p_id");
    }

    private static boolean joined(JsonObject v, int pid) {
        if (v == null) return false;
        for (JsonElement e : J.a(v, "projects")) if (e.getAsInt() == pid) return true;
        return false;
    }

    static JsonObject byUid(Store st, String uid) {
        return uid.isEmpty() ? null : st.find(st.volunteers, "uid", uid);
    }

    private static JsonObject byToken(Store st, String token) {
        Integer uid = st.vtokens.get(token);
        return uid == null ? null : st.find(st.volunteers, "uid", "" + uid);
    }

    static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
