// Stand-in for the app's backend (which can't be had): a small HTTP server on 127.0.0.1 that keeps its
// state in memory, seeded from stubs/backend/seed.json, and computes every reply from the request and that
// state. SMS codes are printed instead of sent; the seed's pictures (static/) are served from beside it.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

public class StubBackend {

    static final int PAGE_SIZE = 10;
    private final JSONObject db;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Function<JSONObject, JSONObject>> routes = new HashMap<>();
    private final Map<String, Function<JSONObject, String>> pages = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** The pictures the seed names (static/...), read from the static folder beside it. */
    private final Map<String, byte[]> statics = new HashMap<>();
    final Random random = new Random();
    private HttpServer server;

    public StubBackend() throws IOException {
        Path seed = Paths.get(System.getProperty("stub.seed", "stubs/backend/seed.json"));
        db = JSON.parseObject(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
        if (Files.isDirectory(seed.resolveSibling("static"))) {
            try (DirectoryStream<Path> dir = Files.newDirectoryStream(seed.resolveSibling("static"))) {
                for (Path file : dir) statics.put("static/" + file.getFileName(), Files.readAllBytes(file));
            }
        }
        route("api/user/selflats", this::selFlats);
        route("api/user/searchfla", this::searchFlats);
        route("api/sms/send", this::sendSms);
        route("api/user/register", this::register);
        route("api/user/updatepass", this::updatePassword);
        route("api/index/login", this::login);
        new HomeApi(this);
        new RepairApi(this);
        new FeeApi(this);
        new NeighborApi(this);
        new MineApi(this);
    }

    /** Adds an endpoint; the path is matched without case, as the app writes it in several cases. */
    void route(String path, Function<JSONObject, JSONObject> handler) {
        routes.put(path.toLowerCase(), handler);
    }

    /** Adds a GET page answered with HTML built from the query parameters. */
    void page(String path, Function<JSONObject, String> handler) {
        pages.put(path.toLowerCase(), handler);
    }

    public static void main(String[] args) throws IOException {
        int port = new StubBackend().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub backend on http://127.0.0.1:" + port + "/");
    }

    /** Starts listening on 127.0.0.1 (0 picks a free port) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The SMS code last issued for this phone and event (what the SMS gateway would have sent). */
    public synchronized String smsCode(String mobile, String event) {
        return codes.get(mobile + "/" + event);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String raw = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String path = raw.toLowerCase();
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        JSONObject request = query(exchange.getRequestURI().getRawQuery());
        byte[] out;
        int code = 200;
        synchronized (this) {
            if (type.startsWith("multipart/")) {
                request.putAll(multipart(body, type.substring(type.indexOf("boundary=") + 9)));
            } else if (body.length > 0) {
                request.putAll(JSON.parseObject(new String(body, StandardCharsets.UTF_8)));
            }
            Function<JSONObject, JSONObject> route = routes.get(path);
            if (path.startsWith("uploads/") || path.startsWith("static/")) {
                out = (path.startsWith("static/") ? statics : files).get(raw);
                if (out == null) {
                    out = new byte[0];
                    code = 404;
                }
                exchange.getResponseHeaders().set("Content-Type", raw.endsWith(".png") ? "image/png" : "image/jpeg");
            } else if (pages.containsKey(path)) {
                out = pages.get(path).apply(request).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            } else {
                out = (route == null ? error("no such api: " + path) : route.apply(request)).toJSONString().getBytes(StandardCharsets.UTF_8);
                code = route == null ? 404 : 200;
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
        }
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- sign-in ----

    private JSONObject selFlats(JSONObject request) {
        String city = request.getString("flats_city");
        if (city == null) {
            Set<String> names = new LinkedHashSet<>();
            for (JSONObject flats : rows("flats")) names.add(flats.getString("flats_city"));
            JSONArray cities = new JSONArray();
            for (String name : names) cities.add(new JSONObject().fluentPut("id", cities.size() + 1).fluentPut("flats_city", name));
            return ok(cities);
        }
        JSONArray estates = new JSONArray();
        for (JSONObject flats : rows("flats")) if (city.equals(flats.getString("flats_city"))) estates.add(flats);
        return ok(estates);
    }

    private JSONObject searchFlats(JSONObject request) {
        String keyword = request.getString("keyword") == null ? "" : request.getString("keyword");
        String city = request.getString("flats_city");
        JSONArray estates = new JSONArray();
        for (JSONObject flats : rows("flats")) {
            if ((city == null || city.equals(flats.getString("flats_city"))) && flats.getString("flats_name").contains(keyword)) {
                estates.add(flats);
            }
        }
        return ok(estates);
    }

    private JSONObject sendSms(JSONObject request) {
        String mobile = request.getString("mobile");
        String event = request.getString("event");
        if (mobile == null || !mobile.matches("1\\d{10}")) return new JSONObject().fluentPut("code", 0).fluentPut("msg", "手机号码有误");
        if ("register".equals(event) == (user(mobile) != null)) {
            return new JSONObject().fluentPut("code", 0).fluentPut("msg", "register".equals(event) ? "手机号已注册" : "手机号未注册");
        }
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(mobile + "/" + event, code);
        System.out.println("SMS to " + mobile + " (" + event + "): " + code);
        return new JSONObject().fluentPut("code", 1).fluentPut("msg", "发送成功")
                .fluentPut("time", String.valueOf(System.currentTimeMillis() / 1000)).fluentPut("data", null);
    }

    private JSONObject register(JSONObject request) {
        String mobile = request.getString("mobile");
        if (!checkCode(request)) return error("验证码错误");
        if (user(mobile) != null) return error("手机号已注册");
        JSONObject flats = byId("flats", request.getIntValue("flats_id"));
        if (flats == null) return error("请选择小区");
        JSONObject user = new JSONObject().fluentPut("id", nextId("users")).fluentPut("mobile", mobile)
                .fluentPut("password", request.getString("password")).fluentPut("username", request.getString("username"))
                .fluentPut("nickname", request.getString("nickname")).fluentPut("flats_id", flats.getIntValue("id"))
                .fluentPut("room", "").fluentPut("gender", 0).fluentPut("age_group", "").fluentPut("avatar", "")
                .fluentPut("email", "").fluentPut("status", 0).fluentPut("is_del", 0);
        rows("users").add(user);
        codes.remove(mobile + "/register");
        return ok(publicUser(user).fluentPut("city_name", flats.getString("flats_city")).fluentPut("flats_name", flats.getString("flats_name"))).fluentPut("msg", "注册成功");
    }

    private JSONObject updatePassword(JSONObject request) {
        JSONObject user = user(request.getString("mobile"));
        if (user == null) return error("手机号未注册");
        if (!checkCode(request)) return error("验证码错误");
        user.put("password", request.getString("password"));
        codes.remove(user.getString("mobile") + "/changepwd");
        return ok(null).fluentPut("msg", "密码修改成功");
    }

    private JSONObject login(JSONObject request) {
        JSONObject user = user(request.getString("mobile"));
        if (user == null) return error("用户不存在");
        if (!user.getString("password").equals(request.getString("password"))) return error("密码错误");
        user.put("token", UUID.randomUUID().toString());
        return ok(publicUser(user));
    }

    // ---- request parsing ----

    private static JSONObject query(String query) throws IOException {
        JSONObject params = new JSONObject();
        if (query == null) return params;
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(java.net.URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? java.net.URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return params;
    }

    /** Text parts become fields; each file part is stored and its path ("uploads/...") listed under "files". */
    private JSONObject multipart(byte[] body, String boundary) {
        JSONObject fields = new JSONObject();
        JSONArray stored = new JSONArray();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            if (head.contains("filename=")) {
                String path = "uploads/" + (files.size() + 1) + ".jpg";
                files.put(path, content.getBytes(StandardCharsets.ISO_8859_1));
                stored.add(path);
            } else {
                fields.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return fields.fluentPut("files", stored);
    }

    /** Bytes of an uploaded file ("uploads/n.jpg"), or null. */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    // ---- state helpers ----

    boolean checkCode(JSONObject request) {
        String code = codes.get(request.getString("mobile") + "/" + request.getString("event"));
        return code != null && code.equals(request.getString("captcha"));
    }

    JSONObject publicUser(JSONObject user) {
        JSONObject copy = copy(user);
        copy.remove("password");
        return copy;
    }

    /** A copy of a row (fastjson's new JSONObject(map) would wrap the same map). */
    static JSONObject copy(JSONObject row) {
        return new JSONObject(new HashMap<>(row));
    }

    /** The rows of one page of PAGE_SIZE; a page below 1 counts as 1, one past the last is empty. */
    static <T> List<T> onePage(List<T> rows, int page) {
        int from = Math.min(rows.size(), (Math.max(page, 1) - 1) * PAGE_SIZE);
        return rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
    }

    JSONObject user(String mobile) {
        for (JSONObject user : rows("users")) if (user.getString("mobile").equals(mobile)) return user;
        return null;
    }

    JSONObject byId(String table, int id) {
        for (JSONObject row : rows(table)) if (row.getIntValue("id") == id) return row;
        return null;
    }

    int nextId(String table) {
        int max = 0;
        for (JSONObject row : rows(table)) max = Math.max(max, row.getIntValue("id"));
        return max + 1;
    }

    @SuppressWarnings("unchecked")
    List<JSONObject> rows(String table) {
        if (!db.containsKey(table)) db.put(table, new JSONArray());
        return (List<JSONObject>) (List<?>) db.getJSONArray(table);
    }

    static JSONObject ok(Object list) {
        return new JSONObject().fluentPut("status", 1).fluentPut("msg", "ok").fluentPut("list", list);
    }

    static JSONObject error(String msg) {
        return new JSONObject().fluentPut("status", 0).fluentPut("msg", msg);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
        return buffer.toByteArray();
    }
}
