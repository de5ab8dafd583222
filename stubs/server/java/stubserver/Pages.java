// Stand-in for the app's backend: the URL config (v5/user/getUrlLink) and the web pages it points to, the
// comment page, article pages, placeholder images, uploaded avatars and the skin zip.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.StubServer.J;
import stubserver.StubServer.Resp;

final class Pages {
    private Pages() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        // Raw body {code, msg, data: SystemUrlEntity}; relative URLs become absolute for the caller's host.
        s.on("v5/user/getUrlLink", r -> Resp.json(200, J.o("code", 0, "msg", "成功", "data", st.d.getAsJsonObject("urls"))));
        s.on("comment/goComment", r -> commentPage(st, r.i(0, "contentid", "contentId")));
        s.on("page/*", r -> {
            String name = r.path.substring(r.path.lastIndexOf('/') + 1);
            switch (name) {
                case "comment":
                    return commentPage(st, r.i(0, "contentid", "contentId"));
                case "news":
                    return newsPage(st, r.i(0, "contentid", "contentId", "id"));
                case "project":
                    return projectPage(st, r.i(0, "pid", "id"));
                case "paper":
                    return paperPage(st);
                default:
                    JsonObject pg = st.d.getAsJsonObject("pages").getAsJsonObject(name);
                    if (pg == null) return Resp.text(404, "no page " + name);
                    StringBuilder b = new StringBuilder(J.s(pg, "body"));
                    if (pg.has("links")) {
                        b.append("<ul>");
                        for (JsonElement e : J.a(pg, "links")) {
                            String url = J.s(e.getAsJsonObject(), "url");
                            b.append("<li><a href=\"").append(url.startsWith("/") ? r.base + url : url).append("\">")
                                    .append(J.s(e.getAsJsonObject(), "name")).append("</a></li>");
                        }
                        b.append("</ul>");
                    }
                    return Resp.html(J.s(pg, "title"), b.toString());
            }
        });
        // Any image path gets a generated 160×100 solid-colour PNG instead of a stored picture;
        // the colour comes from the path's hash, with each channel kept between 0x40 and 0x7f, so
        // one path always gives the same colour.
        s.on("img/*", r -> Resp.bytes("image/png", png(160, 100, r.path.hashCode() & 0x7f7f7f | 0x404040)));
        s.on("upload/*", r -> {
            byte[] b = st.uploads.get(r.path.substring(r.path.lastIndexOf('/') + 1));
            return b == null ? Resp.text(404, "no upload") : Resp.bytes("application/octet-stream", b);
        });
        s.on("skin/*", r -> {
            JsonObject skin = st.d.getAsJsonObject("skin");
            if (skin == null || !r.path.endsWith("/" + J.s(skin, "name"))) return Resp.text(404, "no skin");
            return Resp.bytes("application/zip", skinZip(skin));
        });
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Resp commentPage(Store st, int contentid) {
        return Resp.html("评论", comments(st, contentid));
    }

    /** The comments of one content id, newest first, as the comment page and the article page list them. */
    static String comments(Store st, int contentid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : st.comments) if (J.i(c, "contentid") == contentid) l.add(0, UserApi.comment(st, c));
        StringBuilder b = new StringBuilder("<p>共" + l.size() + "条评论</p>");
        if (l.isEmpty()) b.append("<p>暂无评论，快来抢沙发吧</p>");
        for (JsonObject c : l)
            b.append("<div class=\"comment\"><b>").append(esc(J.s(c, "name"))).append("</b> <small>").append(J.s(c, "addTime"))
                    .append("</small><p>").append(esc(J.s(c, "content"))).append("</p></div>");
        return b.toString();
    }

    private static Resp newsPage(Store st, int id) {
        JsonObject n = st.news(id), t = st.topic(id), a = st.paperArticle(id);
        if (n != null) return Resp.html(J.s(n, "title"), NewsApi.article(n));
        if (t != null) return Resp.html(J.s(t, "title"), "<p>" + J.s(t, "summary") + "</p>");
        if (a != null) return Resp.html(J.s(a.getAsJsonObject("area"), "title"), J.s(a.getAsJsonObject("area"), "content"));
        return Resp.text(404, "no content " + id);
    }

    private static Resp projectPage(Store st, int pid) {
        JsonObject p = st.find(st.list("projects"), "p_id", "" + pid);
        if (p == null) return Resp.text(404, "no project " + pid);
        StringBuilder b = new StringBuilder(J.s(p, "p_introduction"));
        b.append("<p>服务时间：").append(J.s(p, "p_starttime")).append(" 至 ").append(J.s(p, "p_endtime")).append("</p><p>地点：")
                .append(J.s(p, "p_address")).append("</p><h4>项目评论</h4>");
        for (JsonObject c : st.projectComments)
            if (J.i(c, "pid") == pid) b.append("<p><b>").append(esc(J.s(c, "name"))).append("</b>：").append(esc(J.s(c, "content"))).append("</p>");
        return Resp.html(J.s(p, "p_name"), b.toString());
    }

    /** The newest edition of each paper with its pages and article titles. */
    private static Resp paperPage(Store st) {
        StringBuilder b = new StringBuilder();
        for (JsonObject paper : st.list("papers")) {
            JsonObject latest = null;
            for (JsonElement e : J.a(paper, "editions"))
                if (latest == null || J.s(e.getAsJsonObject(), "date").compareTo(J.s(latest, "date")) > 0) latest = e.getAsJsonObject();
            if (latest == null) continue;
            b.append("<h3>").append(J.s(paper, "name")).append(" ").append(J.s(latest, "date")).append("</h3>");
            for (JsonElement pg : J.a(latest, "pages")) {
                b.append("<h4>").append(J.s(pg.getAsJsonObject(), "name")).append("</h4><ul>");
                for (JsonElement ar : J.a(pg.getAsJsonObject(), "areas"))
                    b.append("<li><a href=\"news?contentid=").append(J.i(ar.getAsJsonObject(), "contentid")).append("\">")
                            .append(J.s(ar.getAsJsonObject(), "title")).append("</a></li>");
                b.append("</ul>");
            }
        }
        return Resp.html("数字报", b.toString());
    }

    /** The skin archive SkinManager unzips: config.json {"drawable":[names],"color":{name:"#hex"}} and images/<name>.png. */
    static byte[] skinZip(JsonObject skin) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        JsonObject drawables = skin.has("drawables") ? skin.getAsJsonObject("drawables") : new JsonObject();
        try (ZipOutputStream zip = new ZipOutputStream(bo)) {
            zip.putNextEntry(new ZipEntry("config.json"));
            zip.write(J.o("drawable", J.arr(drawables.keySet()), "color", skin.get("colors")).toString().getBytes(StandardCharsets.UTF_8));
            for (Map.Entry<String, JsonElement> e : drawables.entrySet()) {
                zip.putNextEntry(new ZipEntry("images/" + e.getKey() + ".png"));
                zip.write(png(48, 48, Integer.parseInt(e.getValue().getAsString().substring(1), 16)));
            }
        }
        return bo.toByteArray();
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int w, int h, int rgb) throws IOException {
        byte[] raw = new byte[h * (w * 3 + 1)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater def = new Deflater();
        def.setInput(raw);
        def.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!def.finished()) z.write(buf, 0, def.deflate(buf));
        def.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        int n = data.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(t);
        out.write(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
