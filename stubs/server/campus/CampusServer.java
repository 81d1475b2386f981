package campus;

import com.google.gson.*;
import com.neusoft.edu.wecampus.gangkeda.util.DESCoderUtils;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import okhttp3.mockwebserver.*;
import okio.Buffer;

/**
 * Stand-in for the campus portal server, which can't be had here: a MockWebServer on 127.0.0.1 answering
 * the app's portal calls from a JSON data file (stubs/server/campus.json), each reply computed from the
 * request and the data. "{server}" in data strings stands for the base URL ("http://127.0.0.1:port/").
 * <p>
 * Calls: GET /tp_up/up/mobile/ifs/{param}, param = DESCoderUtils.desEncode({"method": name, "args": {..}}).
 * Reply: 200 with {"success": true, "message": payload} or {"success": false, "message": text}
 * ("请求无法解析", "未知方法: name"). Methods, by their arguments:
 * getHomeInfo(userId): the user's apps (in the order of the user's "apps"), pim {link: "moreLink", list:
 * 10 latest notices}, exlibrisLoan {loan, overDue}, graphUnReadMessage (unread inbox count as text), or
 * "用户不存在: id". getNoticeList(type, startPager from 1, pageSize): {"list": {total, list: that page}},
 * IS_TOP "1" first, then CREATE_TIME descending. getAppVersionInfo: "versions", newest first.
 * getServiceHallTabList: "serviceHallTabs"; getRecommendSvsList: "serviceHall" with RECOMMEND 1;
 * getFpbyLx(type): "serviceHall" of SERVCATEGORY type. getAllServiceTabList: "serviceTabs";
 * getRecommendService: apps with IS_RECOMMENDED "1"; getHotLinkService: apps with TYPE "4".
 * getInboxHome(userId) / getSendBoxHome(userId, keyword in TITLE) / getDraftHome(userId) ({"list": ..}):
 * "messages" of BOX inbox (RECEIVER userId) / sent / draft (SENDER userId).
 * <p>
 * My common services: setMyCommon(userId, data) keeps data (comma-separated "serviceHall" IDs) under the
 * key userId and replies "保存成功" ("缺少用户" without userId). getMyFp(type) names no user: its type is
 * the key (the app passes the user's id); it replies the "serviceHall" items of the saved IDs in saved
 * order, [] when nothing is saved. Saved lists live in memory until {@link #setData}.
 * <p>
 * Any other GET path is served from data "files" [{path, filename?, content}]: the content, with
 * Content-Disposition: attachment; filename="URL-encoded filename" when a filename is given, a bare
 * "attachment" when it is ""; else 404.
 */
public class CampusServer {
    private static final String IFS = "/tp_up/up/mobile/ifs/";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** setMyCommon lists: key (user id) to comma-separated service-hall IDs */
    private final Map<String, String> common = new ConcurrentHashMap<>();
    private volatile JsonObject data;
    private MockWebServer server;
    private volatile String url;

    public CampusServer(JsonObject data) {
        this.data = data;
    }

    /** Reads a UTF-8 JSON data file. */
    public static CampusServer fromFile(String path) {
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            return new CampusServer(new JsonParser().parse(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts on 127.0.0.1 at a free port; returns the base URL, e.g. "http://127.0.0.1:12345/". */
    public String start() throws IOException {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        url = "http://127.0.0.1:" + server.getPort() + "/";
        return url;
    }

    public void shutdown() {
        try {
            if (server != null) {
                server.shutdown();
            }
        } catch (IOException ignored) {
            // already down
        }
    }

    public String url() {
        return url;
    }

    /** Swaps the data and forgets the lists saved by setMyCommon. */
    public void setData(JsonObject data) {
        this.data = data;
        common.clear();
    }

    /** A copy of the user whose ID_NUMBER is idNumber, or null. */
    public JsonObject user(String idNumber) {
        JsonObject user = first(data, "users", u -> eq(u, "ID_NUMBER", idNumber));
        return user == null ? null : user.deepCopy();
    }

    private MockResponse handle(RecordedRequest request) {
        String path = String.valueOf(request.getPath()).replaceFirst("\\?.*", "");
        if (!"GET".equals(request.getMethod())) {
            return new MockResponse().setResponseCode(405);
        }
        try {
            return path.startsWith(IFS) ? new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                    .setBody(fill(GSON.toJson(call(path.substring(IFS.length()))))) : file(path);
        } catch (RuntimeException e) {
            return new MockResponse().setResponseCode(500).setBody("Stand-in failed: " + e);
        }
    }

    private JsonObject call(String param) {
        String method;
        JsonObject a;
        try {
            JsonObject req = new JsonParser().parse(DESCoderUtils.desDecode(URLDecoder.decode(param, "UTF-8")))
                    .getAsJsonObject();
            method = req.get("method").getAsString();
            a = req.get("args") instanceof JsonObject ? req.getAsJsonObject("args") : new JsonObject();
        } catch (Exception e) {
            return reply(false, "请求无法解析");
        }
        JsonObject d = data;
        String userId = str(a, "userId"), type = str(a, "type"), keyword = Objects.toString(str(a, "keyword"), "");
        switch (method) {
            case "getHomeInfo":
                return homeInfo(d, userId);
            case "getNoticeList": {
                List<JsonObject> notices = notices(d);
                long size = number(str(a, "pageSize")) > 0 ? number(str(a, "pageSize")) : 10;
                long from = Math.min((Math.max(1, number(str(a, "startPager"))) - 1) * size, notices.size());
                List<JsonObject> page = notices.subList((int) from, (int) Math.min(from + size, notices.size()));
                return reply(true, obj("list", obj("total", notices.size(), "list", array(page))));
            }
            case "getAppVersionInfo": {
                List<JsonObject> versions = where(d, "versions", v -> true);
                versions.sort((x, y) -> compareVersions(str(y, "VERSION"), str(x, "VERSION")));
                return reply(true, array(versions));
            }
            case "getServiceHallTabList":
                return reply(true, array(where(d, "serviceHallTabs", t -> true)));
            case "getRecommendSvsList":
                return reply(true, array(where(d, "serviceHall", s -> eq(s, "RECOMMEND", "1"))));
            case "getFpbyLx":
                return reply(true, array(where(d, "serviceHall", s -> eq(s, "SERVCATEGORY", type))));
            case "getMyFp":
                return reply(true, pick(d, "serviceHall", "ID", type == null ? "" : common.getOrDefault(type, "")));
            case "setMyCommon":
                if (userId == null || userId.isEmpty()) {
                    return reply(false, "缺少用户");
                }
                common.put(userId, str(a, "data") == null ? "" : str(a, "data"));
                return reply(true, "保存成功");
            case "getAllServiceTabList":
                return reply(true, array(where(d, "serviceTabs", t -> true)));
            case "getRecommendService":
                return reply(true, array(where(d, "apps", app -> eq(app, "IS_RECOMMENDED", "1"))));
            case "getHotLinkService":
                return reply(true, array(where(d, "apps", app -> eq(app, "TYPE", "4"))));
            case "getInboxHome":
                return reply(true, array(where(d, "messages", m -> eq(m, "RECEIVER", userId) && eq(m, "BOX", "inbox"))));
            case "getSendBoxHome":
                return reply(true, array(where(d, "messages", m -> eq(m, "SENDER", userId) && eq(m, "BOX", "sent")
                        && String.valueOf(str(m, "TITLE")).contains(keyword))));
            case "getDraftHome":
                return reply(true, obj("list",
                        array(where(d, "messages", m -> eq(m, "SENDER", userId) && eq(m, "BOX", "draft")))));
            default:
                return reply(false, "未知方法: " + method);
        }
    }

    private JsonObject homeInfo(JsonObject d, String userId) {
        JsonObject user = first(d, "users", u -> eq(u, "ID_NUMBER", userId));
        if (user == null) {
            return reply(false, "用户不存在: " + userId);
        }
        List<JsonObject> notices = notices(d);
        String appIds = user.get("apps") instanceof JsonArray
                ? String.join(",", GSON.fromJson(user.get("apps"), String[].class)) : "";
        int unread = where(d, "messages",
                m -> eq(m, "RECEIVER", userId) && eq(m, "BOX", "inbox") && eq(m, "IS_READ", "0")).size();
        return reply(true, obj("apps", pick(d, "apps", "APP_ID", appIds),
                "pim", obj("link", str(d, "moreLink"), "list", array(notices.subList(0, Math.min(10, notices.size())))),
                "exlibrisLoan", obj("loan", str(user, "loan"), "overDue", str(user, "overDue")),
                "graphUnReadMessage", String.valueOf(unread)));
    }

    /** Notices, IS_TOP "1" first, then CREATE_TIME descending. */
    private static List<JsonObject> notices(JsonObject d) {
        List<JsonObject> notices = where(d, "notices", n -> true);
        notices.sort(Comparator.comparing((JsonObject n) -> !eq(n, "IS_TOP", "1"))
                .thenComparing(n -> number(str(n, "CREATE_TIME")), Comparator.reverseOrder()));
        return notices;
    }

    private MockResponse file(String path) {
        try {
            String decoded = URLDecoder.decode(path, "UTF-8");
            JsonObject f = first(data, "files", x -> {
                String p = fill(String.valueOf(str(x, "path")));
                p = url != null && p.startsWith(url) ? p.substring(url.length() - 1) : p.startsWith("/") ? p : "/" + p;
                return p.equals(path) || p.equals(decoded);
            });
            if (f != null) {
                MockResponse response = new MockResponse().setHeader("Content-Type", "application/octet-stream")
                        .setBody(new Buffer().writeUtf8(fill(str(f, "content") == null ? "" : str(f, "content"))));
                String name = str(f, "filename");
                return name == null ? response : response.setHeader("Content-Disposition", name.isEmpty() ? "attachment"
                        : "attachment; filename=\"" + URLEncoder.encode(name, "UTF-8") + "\"");
            }
        } catch (IOException | IllegalArgumentException e) {
            // a path that does not decode is no file of ours
        }
        return new MockResponse().setResponseCode(404).setBody("Not found: " + path);
    }

    private String fill(String text) {
        return url == null ? text : text.replace("{server}", url);
    }

    private static JsonObject reply(boolean success, Object message) {
        return obj("success", success, "message", message);
    }

    /** A JSON object of key, value pairs. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    /** The objects of the data array key that pass test (a new list of the data's own objects). */
    private static List<JsonObject> where(JsonObject d, String key, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : d != null && d.get(key) instanceof JsonArray ? d.getAsJsonArray(key) : new JsonArray()) {
            if (e.isJsonObject() && test.test(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject first(JsonObject d, String key, Predicate<JsonObject> test) {
        return where(d, key, test).stream().findFirst().orElse(null);
    }

    /** The objects of the data array key whose idKey is one of the comma-separated ids, in that order. */
    private static JsonArray pick(JsonObject d, String key, String idKey, String ids) {
        JsonArray picked = new JsonArray();
        for (String id : ids.split(",")) {
            Optional.ofNullable(first(d, key, x -> eq(x, idKey, id.trim()))).ifPresent(picked::add);
        }
        return picked;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    /** The value of key as text (numbers too), or null when missing or null. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean eq(JsonObject o, String key, String value) {
        return value != null && value.equals(str(o, key));
    }

    /** Compares dotted version numbers ("1.10.0" > "1.9.2"); missing parts count as 0. */
    private static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).split("\\."), y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long c = number(i < x.length ? x[i] : null) - number(i < y.length ? y[i] : null);
            if (c != 0) {
                return c > 0 ? 1 : -1;
            }
        }
        return 0;
    }

    /** text as a whole number, 0 when missing or not a number. */
    private static long number(String text) {
        try {
            return (long) Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
