// Stand-in for the app's backend: the data file plus everything clients wrote, kept in memory.
// Callers hold the Store's lock (StubServer serves one request at a time against it).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import stubserver.StubServer.J;

final class Store {
    final JsonObject d;
    final List<JsonObject> users, comments, volunteers;
    final List<JsonObject> reports = new ArrayList<>(), feedbacks = new ArrayList<>(), broke = new ArrayList<>(),
            projectComments = new ArrayList<>(), signs = new ArrayList<>();
    final Map<String, Integer> tokens = new HashMap<>(), vtokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    /** "uid:type:contentid", in the order collected. */
    final Set<String> collects = new LinkedHashSet<>();
    /** "uid:kind:id" → last visit; kind 1 news, 2 video, 3 paper, c topic. */
    final LinkedHashMap<String, Long> visits = new LinkedHashMap<>();
    final Map<Integer, Integer> praise = new HashMap<>();
    final Set<String> praised = new HashSet<>(), readMsgs = new HashSet<>();
    final Map<String, Integer> stats = new TreeMap<>(), searches = new HashMap<>();
    final Map<String, List<String>> userChannels = new HashMap<>();
    final Map<Integer, Set<Integer>> userHeaders = new HashMap<>();
    /** Open volunteer check-ins: "uid:pid" → start millis. */
    final Map<String, Long> open = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final SecureRandom rnd = new SecureRandom();
    int adTurn;

    Store(JsonObject data) {
        d = data;
        users = list("users");
        comments = list("comments");
        volunteers = list("volunteers");
        for (JsonObject n : list("news")) praise.put(J.i(n, "contentid"), J.i(n, "digg"));
        for (JsonObject t : list("topics")) praise.put(J.i(t, "id"), J.i(t, "digg"));
        for (JsonObject w : list("hotWords")) searches.put(J.s(w, "word"), J.i(w, "count"));
    }

    /** Mutable copies of the objects of a top-level array of the data. */
    List<JsonObject> list(String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : J.a(d, key)) l.add(e.getAsJsonObject());
        return l;
    }

    JsonObject find(List<JsonObject> l, String key, String value) {
        for (JsonObject o : l) if (J.s(o, key).equals(value)) return o;
        return null;
    }

    JsonObject news(int id) {
        return find(list("news"), "contentid", "" + id);
    }

    JsonObject topic(int id) {
        return find(list("topics"), "id", "" + id);
    }

    /** Paper article (an area of a page) by content id: {area, paper, edition, page}. */
    JsonObject paperArticle(int id) {
        for (JsonObject paper : list("papers"))
            for (JsonElement ed : J.a(paper, "editions"))
                for (JsonElement pg : J.a(ed.getAsJsonObject(), "pages"))
                    for (JsonElement ar : J.a(pg.getAsJsonObject(), "areas"))
                        if (J.i(ar.getAsJsonObject(), "contentid") == id)
                            return J.o("area", ar, "paper", paper, "edition", ed, "page", pg);
        return null;
    }

    JsonObject user(StubServer.Req r) {
        Integer id = tokens.get(r.token());
        return id == null ? null : find(users, "userId", "" + id);
    }

    JsonObject userById(int id) {
        return find(users, "userId", "" + id);
    }

    String newToken(Map<String, Integer> map, int id) {
        StringBuilder t = new StringBuilder();
        for (int i = 0; i < 16; i++) t.append(Integer.toHexString(256 + rnd.nextInt(256)).substring(1));
        map.put(t.toString(), id);
        return t.toString();
    }

    JsonObject newUser(String phone, String name, String img, String openid) {
        int id = 1;
        for (JsonObject u : users) id = Math.max(id, J.i(u, "userId") + 1);
        JsonObject u = J.o("userId", id, "phone", phone, "name", name, "img", img, "sex", "", "integral", 0, "openid", openid, "isNew", 1);
        users.add(u);
        return u;
    }

    String issueCode(String phone) {
        String code = String.valueOf(100000 + rnd.nextInt(900000));
        codes.put(phone, code);
        // No SMS is sent, unlike the backend this imitates: the code only goes to stdout and into
        // codes, where smsCode and checkCode read it.
        System.out.println("SMS code for " + phone + ": " + code);
        return code;
    }

    /** A code is good once. */
    boolean checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) return false;
        codes.remove(phone);
        return true;
    }

    int commentCount(int contentid) {
        int n = 0;
        for (JsonObject c : comments) if (J.i(c, "contentid") == contentid) n++;
        return n;
    }

    boolean collected(JsonObject u, int type, int id) {
        return u != null && collects.contains(J.i(u, "userId") + ":" + type + ":" + id);
    }

    boolean praisedBy(JsonObject u, int id) {
        return u != null && praised.contains(J.i(u, "userId") + ":" + id);
    }

    void visit(JsonObject u, String kind, int id) {
        if (u == null) return;
        String k = J.i(u, "userId") + ":" + kind + ":" + id;
        visits.remove(k);
        visits.put(k, System.currentTimeMillis());
    }

    int count(String kind) {
        int n = stats.getOrDefault(kind, 0) + 1;
        stats.put(kind, n);
        return n;
    }

    static final String FMT = "yyyy-MM-dd HH:mm:ss";

    static String now() {
        return new SimpleDateFormat(FMT).format(new Date());
    }

    static String fmt(long millis) {
        return new SimpleDateFormat(FMT).format(new Date(millis));
    }

    static long time(String s) {
        try {
            return new SimpleDateFormat(FMT).parse(s).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    static <T> List<T> page(List<T> l, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    static String duration(long seconds) {
        return seconds / 3600 + "小时" + seconds % 3600 / 60 + "分" + seconds % 60 + "秒";
    }
}
