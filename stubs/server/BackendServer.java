// Stand-in for the doctor app's backends, which can't be had here: the JSON API under /yj/, the older
// session API under /jk/ (expindex.gl, health/tvindex.gl), the JPush push REST API (/push/v3/push), the
// article page (/web/) and the served images and videos. One small HTTP server on 127.0.0.1 that keeps its
// state in memory, seeded from stubs/server/seed.json, and computes every answer from that state and the
// request. Plain JVM code (no Android classes).
// Start alone from the project root (Java 11+ runs the source file directly):
//   java -cp ~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar stubs/server/BackendServer.java
//   (-Ddoctor.server.port=8086 and -Ddoctor.server.seed=stubs/server/seed.json are the defaults)
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int PAGE_SIZE = 10;
    // keys by the same rules as the app's DesUtils_New and AESTUtil
    private static final byte[] LOGIN_KEY = sessionKey("yj", "doctorLogin", "DES");
    private static final byte[] IM_KEY = sessionKey("tv", "SESSION_KEY_PASSWORD", "SESSION_KEY_SALT");
    private static final byte[] CONSULT_KEY = sessionKey("tv", "KEY_PART_PLACEHOLDER", "SALT_PLACEHOLDER");
    private static final byte[] AES_KEY = Arrays.copyOf("AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8), 16);

    private final HttpServer http;
    private final String baseUrl;
    private final JsonObject db;
    // served files by path: "img/x.png" (seed images and uploads), "media/x.mp4" (video placeholders)
    private final Map<String, byte[]> files = new HashMap<>();
    // JSESSIONID -> doctor ids
    private final Map<String, String> sessions = new HashMap<>();
    // mobile -> verification code
    private final Map<String, String> codes = new HashMap<>();
    private final List<String> pushes = new ArrayList<>();
    private final Set<String> imAccounts = new HashSet<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final Random random = new Random();
    private int nextId = 1000;

    public static void main(String[] args) throws IOException {
        BackendServer server = start(Integer.getInteger("doctor.server.port", 8086));
        System.out.println("Doctor backend stand-in listening on " + server.baseUrl()
                + " (account doctor01 / 123456)");
    }

    /**
     * Starts a server on 127.0.0.1; port 0 picks a free port.
     */
    public static BackendServer start(int port) throws IOException {
        File seed = new File(System.getProperty("doctor.server.seed", "stubs/server/seed.json")).getAbsoluteFile();
        BackendServer server = new BackendServer(port, seed);
        server.http.start();
        return server;
    }

    private BackendServer(int port, File seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        db = resolve(JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)), "")
                .getAsJsonObject();
        File[] images = new File(seed.getParentFile(), "img").listFiles();
        if (images != null) {
            for (File image : images) {
                files.put("img/" + image.getName(), Files.readAllBytes(image.toPath()));
            }
        }
        // each video gets a tiny placeholder body
        for (JsonObject video : rows("videos", null, null)) {
            String url = str(video, "video");
            if (url.startsWith(baseUrl)) {
                files.put(url.substring(baseUrl.length()), ("placeholder video: " + str(video, "title")).getBytes(StandardCharsets.UTF_8));
            }
        }
        http.createContext("/", this::handle);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The last verification code sent to this mobile, or null.
     */
    public synchronized String codeFor(String mobile) {
        return codes.get(mobile);
    }

    /**
     * The bodies of the pushes received so far, oldest first.
     */
    public synchronized List<String> pushes() {
        return new ArrayList<>(pushes);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            synchronized (this) {
                reply = route(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = json(500, obj("code", 500, "msg", "服务器错误: " + e));
        }
        exchange.getResponseHeaders().add("Content-Type", reply.type);
        if (reply.cookie != null) {
            exchange.getResponseHeaders().add("Set-Cookie", reply.cookie);
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(Request r) throws Exception {
        String path = r.path;
        if (path.startsWith("/img/") || path.startsWith("/yj/img/") || path.startsWith("/media/")) {
            byte[] body = files.get(path.substring(path.startsWith("/yj/") ? 4 : 1));
            if (body == null) {
                return new Reply(404, "text/plain;charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
            String type = path.endsWith(".mp4") ? "video/mp4" : path.matches(".*\\.jpe?g") ? "image/jpeg" : "image/png";
            return new Reply(200, type, body);
        }
        if (path.startsWith("/yj/interface/deleteWorkspace/")) {
            return deleteWorkspace(path.substring("/yj/interface/deleteWorkspace/".length()));
        }
        switch (path) {
            case "/yj/interface/doctorLogin": return doctorLogin(r);
            case "/yj/interface/findDoctorOrders": return findDoctorOrders(r);
            case "/yj/interface/doctor/doctorgroup": return json(obj("error", "0", "list", rows("groups", "doctorIds", r.p("doctorid"))));
            case "/yj/interface/doctor/addgroup": return addGroup(r);
            case "/yj/interface/doctor/updategroup": return updateGroup(r);
            case "/yj/interface/doctor/deletegroup": return deleteGroup(r);
            case "/yj/interface/doctor/movegroup": return moveGroup(r);
            case "/yj/interface/doctor/qrcode": return qrCode(r);
            case "/yj/interface/getworkspace.gl": return getWorkspace(r);
            case "/yj/interface/addWorkspace": return addWorkspace(r);
            case "/yj/interface/collection/user/load": return json(obj("code", 200, "data", rows("followers", "doctorId", r.p("userId"))));
            case "/yj/interface/comment/list": return commentList(r);
            case "/yj/interface/comment/reply": return commentReply(r);
            case "/yj/interface/album/create": return createAlbum(r);
            case "/yj/interface/album/update": return updateAlbum(r);
            case "/yj/interface/album/delete": return deleteAlbum(r);
            case "/yj/interface/album/list": return albumList(r);
            case "/yj/interface/album/photos": return json(obj("code", 200, "data", rows("photos", "albumid", r.p("dcotoralbumid"))));
            case "/yj/interface/album/upload": return uploadPhoto(r);
            case "/yj/interface/album/deletePhoto": return deletePhoto(r);
            case "/yj/interface/sendCode": return sendCode(r);
            case "/yj/interface/checkCode": return checkCode(r);
            case "/yj/interface/feedback": return feedback(r);
            case "/video/list": return videoList(r);
            case "/push/v3/push": return push(r);
            case "/web/articles.html": return articles();
            case "/jk/expindex.gl": return expIndex(r);
            case "/jk/health/tvindex.gl": return tvIndex(r);
            default: return json(404, obj("code", 404, "msg", "接口不存在: " + path));
        }
    }

    // ---------------------------------------------------------------- JSON API (/yj/)

    private Reply doctorLogin(Request r) {
        JsonObject message;
        try {
            message = JsonParser.parseString(decrypt(r.p("msg"), LOGIN_KEY, "DES")).getAsJsonObject();
        } catch (Exception e) {
            return json(obj("code", 400, "msg", "登录信息无法解析"));
        }
        JsonObject doctor = row("doctors", "username", str(message, "username"));
        if (doctor == null || !str(doctor, "password").equals(str(message, "password"))) {
            return json(obj("code", 401, "msg", "用户名或密码错误"));
        }
        JsonObject data = doctor.deepCopy();
        data.remove("password");
        data.addProperty("yynum", String.valueOf(rows("orders", "doctorIds", str(doctor, "ids")).size()));
        return json(obj("code", 200, "msg", "登录成功", "data", data));
    }

    private Reply findDoctorOrders(Request r) {
        String from = r.p("jzstartdate");
        String to = r.p("jzenddate");
        if (from.isEmpty() || to.isEmpty()) {
            return json(obj("code", 400, "msg", "请选择查询日期"));
        }
        // an order counts at the start of its time slot, e.g. "2018-05-02_09:00"
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : rows("orders", "doctorIds", r.p("ids"))) {
            String at = str(order, "jztime") + "_" + str(order, "jiuzsd").substring(0, 5);
            if (at.compareTo(from) >= 0 && at.compareTo(to) <= 0) {
                found.add(order);
            }
        }
        found.sort(Comparator.comparing(order -> str(order, "jztime") + str(order, "jiuzsd")));
        return json(obj("code", 200, "data", found));
    }

    private Reply addGroup(Request r) {
        if (row("doctors", "ids", r.p("doctorid")) == null) {
            return json(obj("error", "医生不存在"));
        }
        if (r.p("name").trim().isEmpty()) {
            return json(obj("error", "分组名称不能为空"));
        }
        table("groups").add(obj("doctorIds", r.p("doctorid"), "id", newId(), "name", r.p("name").trim()));
        return json(obj("error", "0"));
    }

    private Reply updateGroup(Request r) {
        JsonObject group = row("groups", "id", r.p("id"));
        if (group == null) {
            return json(obj("error", "分组不存在"));
        }
        if (r.p("name").trim().isEmpty()) {
            return json(obj("error", "分组名称不能为空"));
        }
        group.addProperty("name", r.p("name").trim());
        return json(obj("error", "0"));
    }

    private Reply deleteGroup(Request r) {
        JsonObject group = row("groups", "id", r.p("id"));
        if (group == null) {
            return json(obj("error", "分组不存在"));
        }
        table("groups").remove(group);
        // its patients become ungrouped
        for (JsonObject patient : rows("patients", "utype", str(group, "id"))) {
            patient.addProperty("utype", "0");
            patient.addProperty("ts", now("yyyy-MM-dd HH:mm:ss"));
        }
        return json(obj("error", "0"));
    }

    private Reply moveGroup(Request r) {
        JsonObject patient = row("patients", "userid", r.p("userid"));
        JsonObject group = row("groups", "id", r.p("groupid"));
        if (patient == null || group == null) {
            return json(obj("error", patient == null ? "患者不存在" : "分组不存在"));
        }
        patient.addProperty("utype", str(group, "id"));
        patient.addProperty("ts", now("yyyy-MM-dd HH:mm:ss"));
        return json(obj("error", "0"));
    }

    private Reply qrCode(Request r) {
        JsonObject doctor = row("doctors", "ids", r.p("ids"));
        return json(doctor == null ? obj("code", 400, "msg", "医生不存在") : obj("code", 200, "data", str(doctor, "qrcode")));
    }

    private Reply getWorkspace(Request r) {
        if (row("doctors", "ids", r.p("ids")) == null) {
            return json(obj("code", 400, "msg", "医生不存在"));
        }
        // the coming week (today to today + 7, whichever seven days the grid shows)
        String first = LocalDate.now().toString();
        String last = LocalDate.now().plusDays(7).toString();
        List<JsonObject> schedules = new ArrayList<>();
        for (JsonObject schedule : rows("schedules", "doctorIds", r.p("ids"))) {
            if (between(str(schedule, "jztime"), first, last)) {
                schedules.add(schedule);
            }
        }
        List<JsonObject> plans = new ArrayList<>();
        for (JsonObject plan : rows("plans", "doctorIds", r.p("ids"))) {
            if (between(str(plan, "date"), first, last)) {
                plans.add(plan);
            }
        }
        return json(obj("code", 200, "data", obj("schedules", schedules, "plan", obj("list", plans))));
    }

    private Reply addWorkspace(Request r) {
        JsonObject doctor = row("doctors", "ids", r.p("ids"));
        if (doctor == null) {
            return json(obj("code", 400, "msg", "医生不存在"));
        }
        try {
            LocalDate.parse(r.p("date"));
        } catch (DateTimeParseException e) {
            return json(obj("code", 400, "msg", "日期格式错误"));
        }
        if (!Arrays.asList("1", "2", "3").contains(r.p("noon"))) {
            return json(obj("code", 400, "msg", "时段错误"));
        }
        if (r.p("type").isEmpty()) {
            return json(obj("code", 400, "msg", "请选择出诊类型"));
        }
        for (JsonObject plan : rows("plans", "doctorIds", r.p("ids"))) {
            if (str(plan, "date").equals(r.p("date")) && str(plan, "noon").equals(r.p("noon"))) {
                return json(obj("code", 400, "msg", "该时段已有出诊计划"));
            }
        }
        table("plans").add(obj("doctorIds", r.p("ids"), "id", newId(), "expert", str(doctor, "name"),
                "date", r.p("date"), "noon", r.p("noon"), "type", r.p("type"), "placeName", r.p("placeName")));
        return json(obj("code", 200));
    }

    private Reply deleteWorkspace(String id) {
        JsonObject plan = row("plans", "id", id);
        boolean removed = plan != null && table("plans").remove(plan);
        return json(removed ? obj("code", 200) : obj("code", 400, "msg", "出诊计划不存在"));
    }

    private Reply commentList(Request r) {
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject comment : rows("comments", "doctorId", r.p("doctorId"))) {
            if (r.p("type").isEmpty() || str(comment, "type").equals(r.p("type"))) {
                comments.add(comment);
            }
        }
        comments.sort(Comparator.comparing((JsonObject comment) -> comment.get("createTime").getAsLong()).reversed());
        List<JsonObject> page = page(comments, number(r.p("thisPage"), 1));
        // the business payload travels as a JSON string; "null" when there is nothing
        String business = page.isEmpty() ? "null" : GSON.toJson(obj("data", page));
        return json(obj("resultCode", "000", "isEncrypted", false, "resBusinessStr", business));
    }

    private Reply commentReply(Request r) {
        JsonObject comment = row("comments", "id", r.p("gradeId"));
        if (comment == null) {
            return json(obj("resultCode", "001", "msg", "评价不存在"));
        }
        // replies hang under the commenter's entry, the first of the list
        if (r.p("content").trim().isEmpty()) {
            return json(obj("resultCode", "002", "msg", "回复内容不能为空"));
        }
        JsonArray contents = comment.getAsJsonArray("contentList");
        JsonObject father = contents.get(0).getAsJsonObject();
        if (!str(father, "id").equals(r.p("fatherId"))) {
            return json(obj("resultCode", "001", "msg", "评价不存在"));
        }
        contents.add(obj("id", newId(), "fatherId", r.p("fatherId"), "typeId", r.p("typeId"), "typeName", r.p("typeName"),
                "typePhotos", r.p("typePhotos"), "photos", r.p("photo"), "content", r.p("content"), "replyNum", 0,
                "createTime", System.currentTimeMillis(), "contentState", 0, "fast", 1, "replyName", str(father, "typeName")));
        father.addProperty("replyNum", father.get("replyNum").getAsInt() + 1);
        return json(obj("resultCode", "000", "msg", "回复成功"));
    }

    private Reply createAlbum(Request r) {
        JsonObject body = JsonParser.parseString(r.text()).getAsJsonObject();
        if (str(body, "albumname").isEmpty()) {
            return json(obj("code", 400, "msg", "相册名称不能为空"));
        }
        JsonObject album = obj("doctorid", str(body, "doctorid"), "id", newId(), "albumname", str(body, "albumname"),
                "description", str(body, "description"), "creattime", now("yyyy-MM-dd"));
        table("albums").add(album);
        return json(obj("code", 200, "data", albumView(album)));
    }

    private Reply updateAlbum(Request r) {
        JsonObject body = JsonParser.parseString(r.text()).getAsJsonObject();
        JsonObject album = row("albums", "id", str(body, "id"));
        if (album == null) {
            return json(obj("code", 400, "msg", "相册不存在"));
        }
        if (str(body, "albumname").isEmpty()) {
            return json(obj("code", 400, "msg", "相册名称不能为空"));
        }
        album.addProperty("albumname", str(body, "albumname"));
        album.addProperty("description", str(body, "description"));
        return json(obj("code", 200, "data", albumView(album)));
    }

    private Reply deleteAlbum(Request r) {
        JsonObject album = row("albums", "id", r.p("id"));
        if (album == null) {
            return json(obj("code", 400, "msg", "相册不存在"));
        }
        table("albums").remove(album);
        for (JsonObject photo : rows("photos", "albumid", str(album, "id"))) {
            removePhoto(photo);
        }
        return json(obj("code", 200));
    }

    private Reply albumList(Request r) {
        List<JsonObject> albums = new ArrayList<>();
        for (JsonObject album : rows("albums", "doctorid", r.p("doctorid"))) {
            albums.add(albumView(album));
        }
        return json(obj("code", 200, "data", albums));
    }

    /**
     * An album with its photo count and the first photo as cover.
     */
    private JsonObject albumView(JsonObject album) {
        List<JsonObject> photos = rows("photos", "albumid", str(album, "id"));
        JsonObject view = album.deepCopy();
        view.addProperty("total", photos.size());
        view.addProperty("cover", photos.isEmpty() ? "" : str(photos.get(0), "imageurl"));
        return view;
    }

    private Reply uploadPhoto(Request r) {
        if (row("albums", "id", r.p("dcotoralbumid")) == null) {
            return json(obj("code", 400, "msg", "相册不存在"));
        }
        if (r.upload == null || r.upload.length == 0) {
            return json(obj("code", 400, "msg", "请选择图片"));
        }
        String id = newId();
        String name = r.uploadName.contains(".") ? r.uploadName.substring(r.uploadName.lastIndexOf('.')) : ".png";
        String url = "img/upload" + id + name.toLowerCase();
        files.put(url, r.upload);
        JsonObject photo = obj("albumid", r.p("dcotoralbumid"), "id", id, "imageurl", url);
        table("photos").add(photo);
        return json(obj("code", 200, "data", photo));
    }

    private Reply deletePhoto(Request r) {
        JsonObject photo = row("photos", "id", r.p("id"));
        if (photo != null) {
            removePhoto(photo);
        }
        return json(photo != null ? obj("code", 200) : obj("code", 400, "msg", "照片不存在"));
    }

    private void removePhoto(JsonObject photo) {
        table("photos").remove(photo);
        if (str(photo, "imageurl").startsWith("img/upload")) {
            files.remove(str(photo, "imageurl"));
        }
    }

    private Reply sendCode(Request r) {
        if (!r.p("mobile").matches("1\\d{10}")) {
            return json(obj("code", 400, "msg", "手机号格式不正确"));
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(r.p("mobile"), code);
        System.out.println("[backend] 验证码 " + r.p("mobile") + ": " + code);
        return json(obj("code", 200));
    }

    private Reply checkCode(Request r) {
        // a code is good once
        boolean right = r.p("code").equals(codes.get(r.p("mobile"))) && codes.remove(r.p("mobile")) != null;
        return json(right ? obj("code", 200) : obj("code", 400, "msg", "验证码错误"));
    }

    private Reply feedback(Request r) {
        if (r.p("content").trim().isEmpty()) {
            return json(obj("code", 400, "msg", "反馈内容不能为空"));
        }
        feedbacks.add(obj("ids", r.p("ids"), "content", r.p("content"), "time", now("yyyy-MM-dd HH:mm:ss")));
        return json(obj("code", 200));
    }

    // ---------------------------------------------------------------- video list, push, web page

    private Reply videoList(Request r) {
        if (r.header("device-code").isEmpty()) {
            return json(obj("code", 401, "message", "缺少设备码"));
        }
        List<JsonObject> videos = rows("videos", null, null);
        int totalPage = (videos.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int page = number(r.p("page"), 1);
        return json(obj("code", 0, "message", "ok",
                "result", obj("page", page, "total_page", totalPage, "data", page(videos, page))));
    }

    /**
     * The JPush v3 push API takes only POST and rejects calls that lack HTTP Basic authentication
     * with the app key and master secret. This stub checks no Authorization header, and on GET it
     * lists the bodies stored so far.
     */
    private Reply push(Request r) {
        if ("GET".equals(r.method)) {
            JsonArray all = new JsonArray();
            for (String body : pushes) {
                all.add(JsonParser.parseString(body));
            }
            return json(all);
        }
        JsonObject body;
        try {
            body = JsonParser.parseString(r.text()).getAsJsonObject();
        } catch (Exception e) {
            return json(400, obj("error", obj("code", 1003, "message", "请求体不是 JSON")));
        }
        // JPush requires platform and audience, plus a notification or a message. This stub asks
        // only for audience and message, so here a push with only a notification gets 400.
        if (!body.has("audience") || !body.has("message")) {
            return json(400, obj("error", obj("code", 1003, "message", "缺少 audience 或 message")));
        }
        pushes.add(r.text());
        System.out.println("[backend] push " + r.text());
        return json(obj("sendno", String.valueOf(pushes.size()), "msg_id", String.valueOf(1000000 + pushes.size())));
    }

    private Reply articles() {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>健康文章</title></head><body><h2>健康文章</h2><ul>");
        for (JsonObject article : rows("articles", null, null)) {
            html.append("<li><h3>").append(escape(str(article, "title"))).append("</h3><small>")
                    .append(escape(str(article, "date"))).append("</small><p>")
                    .append(escape(str(article, "summary"))).append("</p></li>");
        }
        html.append("</ul></body></html>");
        return new Reply(200, "text/html;charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- session API (/jk/)

    private Reply expIndex(Request r) {
        String op = r.p("op");
        if (op.isEmpty() && !r.p("logname").isEmpty()) {
            String username;
            try {
                username = decrypt(r.p("logname"), AES_KEY, "AES");
            } catch (Exception e) {
                return text("0用户名无法解析");
            }
            JsonObject doctor = row("doctors", "username", username);
            if (doctor == null || !str(doctor, "password").equals(r.p("pwd"))) {
                return text("0用户名或密码错误");
            }
            String session = UUID.randomUUID().toString().replace("-", "");
            sessions.put(session, str(doctor, "ids"));
            Reply reply = text("1");
            reply.cookie = "JSESSIONID=" + session + "; Path=/";
            return reply;
        }
        String ids = sessions.get(r.cookie("JSESSIONID"));
        if (ids == null) {
            return text("0请先登录");
        }
        switch (op) {
            case "c": {
                // patients changed since ts
                JsonArray patients = new JsonArray();
                for (JsonObject patient : rows("patients", "doctorIds", ids)) {
                    if (str(patient, "ts").compareTo(r.p("ts")) >= 0) {
                        patients.add(obj("userid", str(patient, "userid"), "uname", str(patient, "uname"),
                                "utype", str(patient, "utype"), "ts", str(patient, "ts")));
                    }
                }
                return text(GSON.toJson(patients));
            }
            case "i": {
                List<JsonObject> followups = rows("followups", "doctorIds", ids);
                followups.sort(Comparator.comparing((JsonObject followup) -> str(followup, "ets")).reversed());
                return text(GSON.toJson(page(followups, number(r.p("p"), 1))));
            }
            case "8": {
                JsonObject patient = row("patients", "userid", r.p("uid"));
                if (patient == null || !str(patient, "doctorIds").equals(ids)) {
                    return text("0患者不存在");
                }
                if (r.p("prob").trim().isEmpty()) {
                    return text("0随访内容不能为空");
                }
                table("followups").add(obj("doctorIds", ids, "userid", r.p("uid"), "problem", r.p("prob").trim(),
                        "ets", now("yyyy-MM-dd HH:mm"), "ts", "", "answer", "", "state", 0));
                return text("1");
            }
            case "n": {
                String field = "1".equals(r.p("type")) ? "introduce" : "2".equals(r.p("type")) ? "goodat" : null;
                if (field == null) {
                    return text("0类型错误");
                }
                row("doctors", "ids", ids).addProperty(field, r.p("text"));
                return text("1");
            }
            default:
                return text("0未知操作");
        }
    }

    private Reply tvIndex(Request r) {
        switch (r.p("op")) {
            case "2":
                // registers the IM account of the DES name
                try {
                    imAccounts.add(decrypt(r.p("hxname"), IM_KEY, "DES"));
                    decrypt(r.p("hxpwd"), IM_KEY, "DES");
                    return json(obj("result", "1"));
                } catch (Exception e) {
                    return json(obj("result", "0"));
                }
            case "3": {
                // opens (state 1) or closes (state 0) video consultation for the DES doctor ids
                JsonObject doctor;
                try {
                    doctor = row("doctors", "ids", decrypt(r.p("expid"), CONSULT_KEY, "DES"));
                } catch (Exception e) {
                    doctor = null;
                }
                if (doctor == null) {
                    return json(obj("msg", "医生不存在"));
                }
                if ("1".equals(r.p("state"))) {
                    doctor.addProperty("consultpower", 15);
                    return json(obj("msg", "已开通"));
                }
                if ("0".equals(r.p("state"))) {
                    doctor.addProperty("consultpower", 0);
                    return json(obj("msg", "已关闭"));
                }
                return json(obj("msg", "参数错误"));
            }
            default:
                return json(obj("result", "0", "msg", "未知操作"));
        }
    }

    // ---------------------------------------------------------------- data helpers

    private JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    /**
     * Rows of a table whose field equals value (all rows when field is null); the rows themselves, not copies.
     */
    private List<JsonObject> rows(String table, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : table(table)) {
            if (field == null || str(element.getAsJsonObject(), field).equals(value)) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    private JsonObject row(String table, String field, String value) {
        List<JsonObject> found = rows(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static String str(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return object;
    }

    private static List<JsonObject> page(List<JsonObject> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return from >= all.size() ? Collections.<JsonObject>emptyList() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean between(String date, String first, String last) {
        return date.compareTo(first) >= 0 && date.compareTo(last) <= 0;
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private static String now(String pattern) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern));
    }

    /**
     * Seed values: "~/x" becomes baseUrl + "x"; "@N" / "@N HH:mm[:ss]" becomes today + N days
     * (epoch millis in createTime fields).
     */
    private JsonElement resolve(JsonElement element, String key) {
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (String field : new ArrayList<>(object.keySet())) {
                object.add(field, resolve(object.get(field), field));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolve(array.get(i), key));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String text = element.getAsString();
            if (text.startsWith("~/")) {
                return new JsonPrimitive(baseUrl + text.substring(2));
            }
            if (text.matches("@-?\\d+( .+)?")) {
                int space = text.indexOf(' ');
                String date = LocalDate.now().plusDays(Integer.parseInt(text.substring(1, space < 0 ? text.length() : space))).toString();
                String value = space < 0 ? date : date + text.substring(space);
                if ("createTime".equals(key)) {
                    return new JsonPrimitive(LocalDateTime.parse(value.replace(' ', 'T'))
                            .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                }
                return new JsonPrimitive(value);
            }
        }
        return element;
    }

    // ---------------------------------------------------------------- crypto (same rules as the app's utils)

    private static byte[] sessionKey(String scope, String secret, String salt) {
        try {
            return Arrays.copyOf(MessageDigest.getInstance("SHA-256")
                    .digest((scope + ":" + secret + ":" + salt).getBytes(StandardCharsets.UTF_8)), 8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decrypt(String text, byte[] key, String algorithm) throws Exception {
        Cipher cipher = Cipher.getInstance(algorithm + "/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, algorithm));
        // a '+' sent unencoded arrives as a space
        return new String(cipher.doFinal(Base64.getDecoder().decode(text.replace(' ', '+'))), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- request / reply

    private static Reply json(Object value) {
        return json(200, value);
    }

    private static Reply json(int status, Object value) {
        return new Reply(status, "application/json;charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply text(String value) {
        return new Reply(200, "text/plain;charset=utf-8", value.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static class Reply {
        final int status;
        final String type;
        final byte[] body;
        String cookie;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /**
     * One request: query and form (url-encoded or multipart) parameters merged, the raw body, an uploaded file.
     */
    private static class Request {
        final String method;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final HttpExchange exchange;
        final byte[] body;
        String uploadName = "";
        byte[] upload;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            body = readAll(exchange.getRequestBody());
            decodeForm(exchange.getRequestURI().getRawQuery());
            String type = header("Content-Type");
            if (type.startsWith("application/x-www-form-urlencoded")) {
                decodeForm(text());
            } else if (type.startsWith("multipart/form-data")) {
                decodeMultipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            }
        }

        String p(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        String header(String name) {
            String value = exchange.getRequestHeaders().getFirst(name);
            return value == null ? "" : value;
        }

        String cookie(String name) {
            for (String cookie : header("Cookie").split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(name)) {
                    return pair[1];
                }
            }
            return "";
        }

        private void decodeForm(String form) throws IOException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                String[] parts = pair.split("=", 2);
                params.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
        }

        private void decodeMultipart(String boundary) {
            // ISO-8859-1 maps bytes to chars one to one, so file bytes survive the split
            String data = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : data.split("\r\n--" + Pattern.quote(boundary))) {
                int headersEnd = part.indexOf("\r\n\r\n");
                if (headersEnd < 0) {
                    continue;
                }
                String headers = new String(part.substring(0, headersEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                byte[] content = part.substring(headersEnd + 4).getBytes(StandardCharsets.ISO_8859_1);
                String name = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                if (fileName != null) {
                    uploadName = fileName;
                    upload = content;
                } else if (name != null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
        }

        private static String attribute(String headers, String name) {
            int at = headers.indexOf("; " + name + "=\"");
            if (at < 0) {
                return null;
            }
            int from = at + name.length() + 4;
            return headers.substring(from, headers.indexOf('"', from));
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
