// Stand-in for the app's servers (ky/*, govapi/*, upload, Services.aspx and the files they hand out),
// written for this project. One HTTP server on 127.0.0.1; the JVM proxy properties send the app's
// fixed hosts here, so requests arrive as absolute URIs and are routed on the path only.
package standin;

import com.android.daqsoft.healthpassportdoctor.utils.AESOperator;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class Servers implements HttpHandler {
    /** Files are handed out under the app's own host; the proxy brings those requests back here. */
    private static final String FILES = "http://203.0.113.10:8080/files/";
    private static final String APK = "http://app.vendor.example/files/app.apk";
    private static final Charset UTF8 = StandardCharsets.UTF_8, RAW = StandardCharsets.ISO_8859_1;

    private final HttpServer server;
    private final JsonObject version;
    private final JsonArray doctors, patients, consults;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    private int uploads;
    private int failStatus, consultsPageSize = 10;

    public static Servers start() {
        return start(0);
    }

    /** Starts on the given port (0: any free one) and points the JVM's HTTP proxy at it. */
    public static Servers start(int port) {
        try {
            Servers s = new Servers(port);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(s.port()));
            System.clearProperty("http.nonProxyHosts");
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        Servers s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Servers listening on 127.0.0.1:" + s.port() + " (use it as the HTTP proxy)");
    }

    private Servers(int port) throws IOException {
        InputStream in = Servers.class.getResourceAsStream("/standin/data.json");
        if (in == null) {
            in = new FileInputStream("stubs/standin/data.json");
        }
        JsonObject db;
        try (InputStreamReader reader = new InputStreamReader(in, UTF8)) {
            db = JsonParser.parseReader(reader).getAsJsonObject();
        }
        version = db.getAsJsonObject("version");
        doctors = db.getAsJsonArray("doctors");
        patients = db.getAsJsonArray("patients");
        consults = db.getAsJsonArray("consults");
        files.put("app.apk", version.get("apk").getAsString().getBytes(UTF8));
        for (JsonArray people : new JsonArray[]{doctors, patients}) {
            for (JsonElement p : people) {
                String url = p.getAsJsonObject().get("headimg").getAsString();
                files.put(url.substring(url.lastIndexOf('/') + 1), png(url.hashCode()));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    // ---- accessors for tests ----

    /** The last SMS code sent to this phone, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public synchronized boolean checkPassword(String phone, String password) {
        JsonObject d = find(doctors, "phone", phone);
        return d != null && d.get("password").getAsString().equals(password);
    }

    /** 0 offline, 1 online, 2 busy. */
    public synchronized int onlineState(int doctorId) {
        return find(doctors, "id", "" + doctorId).get("state").getAsInt();
    }

    /** A copy of the consultation: id, doctor, uid, state, consulttime, minutes, iscomplete, info, dinfo, dfirst, dplan, voice. */
    public synchronized JsonObject consult(int id) {
        JsonObject c = find(consults, "id", "" + id);
        return c == null ? null : c.deepCopy();
    }

    public synchronized void latestVersion(String code) {
        version.addProperty("code", code);
    }

    /** Lets the doctor see the patient's report, or takes that away. */
    public synchronized void authorize(int uid, int doctorId, boolean on) {
        JsonArray a = find(patients, "uid", "" + uid).getAsJsonArray("authorize");
        a.remove(JsonParser.parseString("" + doctorId));
        if (on) {
            a.add(doctorId);
        }
    }

    /** Sets one field of one item of the patient's report, e.g. ("urineRoutine", "result", "+"). */
    public synchronized void report(int uid, String item, String key, String value) {
        find(patients, "uid", "" + uid).getAsJsonObject("report").getAsJsonObject(item).addProperty(key, value);
    }

    /** Answers the next request with this HTTP status and no body, as a failing server does. */
    public synchronized void failNext(int status) {
        failStatus = status;
    }

    /** How many of a patient's consultations one answer of getUserConsults holds (10 at start). */
    public synchronized void consultsPageSize(int size) {
        consultsPageSize = size;
    }

    // ---- HTTP ----

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = read(ex.getRequestBody());
        if (failStatus != 0) {
            send(ex, failStatus, new byte[0], "text/plain");
            failStatus = 0;
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, UTF8), p);
        }
        if (path.startsWith("/files/")) {
            byte[] b = files.get(path.substring(7));
            send(ex, b == null ? 404 : 200, b == null ? "not found".getBytes(UTF8) : b, "application/octet-stream");
            return;
        }
        String reply;
        try {
            reply = route(path, p, type, body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = fail(e.toString());
        }
        if (reply == null) {
            send(ex, 404, "not found".getBytes(UTF8), "text/plain");
        } else {
            send(ex, 200, reply.getBytes(UTF8), "application/json;charset=UTF-8");
        }
    }

    private String route(String path, Map<String, String> p, String type, byte[] body) {
        switch (path) {
            case "/ky/doctorLogin": {
                JsonObject d = find(doctors, "phone", p.get("account"));
                if (d == null || !d.get("password").getAsString().equals(p.get("account_sign"))) {
                    return fail("账号或密码错误");
                }
                return ok("data", doctor(d));
            }
            case "/ky/getDoctorInfo": {
                JsonObject d = find(doctors, "id", p.get("did"));
                return d == null ? fail("医生不存在") : ok("data", doctor(d));
            }
            case "/ky/updateOnlineState": {
                JsonObject d = find(doctors, "id", p.get("uid"));
                if (d == null) {
                    return fail("医生不存在");
                }
                d.addProperty("state", num(p, "state"));
                return ok(null, null);
            }
            case "/ky/getPersonalInfo": {
                JsonObject u = find(patients, "uid", p.get("uid"));
                if (u == null) {
                    return fail("用户不存在");
                }
                JsonObject o = new JsonObject();
                for (String k : new String[]{"uid", "realname", "sex", "headimg", "blood", "rh", "staytype"}) {
                    o.add(k, u.get(k));
                }
                o.addProperty("age", Period.between(LocalDate.parse(u.get("birthday").getAsString()), LocalDate.now()).getYears() + "岁");
                return ok("data", o);
            }
            case "/ky/getDoctorConsults":
                return doctorConsults(p);
            case "/ky/getDoctorNumber": {
                double minutes = 0;
                int total = 0, males = 0, females = 0;
                for (JsonObject c : answered("doctor", p.get("doctor"))) {
                    minutes += c.get("minutes").getAsDouble();
                    total++;
                    int sex = find(patients, "uid", c.get("uid").getAsString()).get("sex").getAsInt();
                    males += sex == 1 ? 1 : 0;
                    females += sex == 2 ? 1 : 0;
                }
                JsonObject o = new JsonObject();
                o.addProperty("times", Math.round(minutes));
                o.addProperty("total", total);
                o.addProperty("males", males);
                o.addProperty("females", females);
                return ok("data", o);
            }
            case "/ky/getAuhtor": {
                JsonObject u = find(patients, "uid", p.get("uid"));
                JsonObject o = new JsonObject();
                o.addProperty("state", u != null && u.getAsJsonArray("authorize").contains(JsonParser.parseString(p.get("doctorid"))) ? 1 : 0);
                return ok("data", o);
            }
            case "/ky/getreport": {
                JsonObject u = find(patients, "uid", p.get("uid"));
                return u == null || !u.has("report") ? fail("暂无报告") : ok("data", u.get("report"));
            }
            case "/ky/getUserConsults": {
                // The first page only, as the app asks for no other.
                List<JsonObject> rows = answered("uid", p.get("uid"));
                JsonArray list = new JsonArray();
                for (JsonObject c : rows.subList(0, Math.min(rows.size(), consultsPageSize))) {
                    JsonObject o = new JsonObject();
                    o.add("ctime", c.get("consulttime"));
                    o.add("info", c.get("info"));
                    list.add(o);
                }
                return ok("datas", list, page(1, Math.max(1, (rows.size() + consultsPageSize - 1) / consultsPageSize), rows.size()));
            }
            case "/ky/getRecords": {
                JsonObject u = find(patients, "uid", p.get("uid"));
                JsonArray list = new JsonArray();
                JsonElement r = u == null ? null : u.getAsJsonObject("records").get(p.get("extype"));
                if (r != null) {
                    for (JsonElement info : r.getAsJsonArray()) {
                        JsonObject o = new JsonObject();
                        o.add("info", info);
                        list.add(o);
                    }
                }
                return ok("datas", list);
            }
            case "/ky/subConsultRecords": {
                if (find(patients, "uid", p.get("uid")) == null) {
                    return fail("用户不存在");
                }
                int id = 0;
                for (JsonElement c : consults) {
                    id = Math.max(id, c.getAsJsonObject().get("id").getAsInt());
                }
                JsonObject c = new JsonObject();
                c.addProperty("id", ++id);
                c.addProperty("doctor", num(p, "doctor"));
                c.addProperty("uid", num(p, "uid"));
                c.addProperty("state", num(p, "state"));
                c.addProperty("consulttime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                c.addProperty("minutes", 0);
                c.addProperty("iscomplete", 0);
                consults.add(c);
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                return ok("data", o);
            }
            case "/ky/updateConsultRecords": {
                JsonObject c = find(consults, "id", p.get("consultId"));
                if (c == null) {
                    return fail("问诊记录不存在");
                }
                c.addProperty("minutes", Double.parseDouble(p.get("minutes")));
                return ok(null, null);
            }
            case "/ky/saveConsultByDOCTOR": {
                JsonObject c = find(consults, "id", p.get("consultId"));
                if (c == null) {
                    return fail("问诊记录不存在");
                }
                for (String k : new String[]{"info", "dinfo", "dfirst", "dplan", "voice"}) {
                    c.addProperty(k, p.get(k));
                }
                c.addProperty("minutes", Double.parseDouble(p.get("mins")));
                c.addProperty("iscomplete", 1);
                return ok(null, null);
            }
            case "/govapi/api/gov/app/member/sendMsg": {
                String phone = p.get("phone");
                if (find(doctors, "phone", phone) == null) {
                    return fail("该手机号未注册");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("SMS to " + phone + ": " + code);
                return ok(null, null);
            }
            case "/govapi/api/gov/app/member/findPassword": {
                String phone = p.get("account");
                JsonObject d = find(doctors, "phone", phone);
                if (d == null || p.get("msgCode") == null || !p.get("msgCode").equals(codes.get(phone))) {
                    return fail("验证码错误");
                }
                if (!p.get("password").equals(p.get("affirmPassword"))) {
                    return fail("两次密码不一致");
                }
                codes.remove(phone);
                d.addProperty("password", p.get("password"));
                return ok(null, null);
            }
            case "/upload":
                return upload(type, body);
            case "/appserives/Services.aspx": {
                if (compare(version.get("code").getAsString(), p.get("VersionCode")) <= 0) {
                    return "0";
                }
                JsonObject o = new JsonObject();
                o.addProperty("IsUpdate", "1");
                o.addProperty("AppUpdateInfo", version.get("info").getAsString());
                o.addProperty("DownPath", APK);
                return o.toString();
            }
            default:
                return null;
        }
    }

    /** The doctor's answered consultations, newest first, filtered by name and paged. */
    private String doctorConsults(Map<String, String> p) {
        String name = p.get("name") == null ? "" : p.get("name");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : answered("doctor", p.get("doctor"))) {
            JsonObject u = find(patients, "uid", c.get("uid").getAsString());
            if (!u.get("realname").getAsString().contains(name)) {
                continue;
            }
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "uid", "consulttime", "minutes", "iscomplete"}) {
                o.add(k, c.get(k));
            }
            for (String k : new String[]{"headimg", "birthday"}) {
                o.add(k, u.get(k));
            }
            o.add("name", u.get("realname"));
            // This list codes sex 1 male, 0 female; profiles use 1 and 2.
            int sex = u.get("sex").getAsInt();
            o.addProperty("sex", sex == 1 ? 1 : sex == 2 ? 0 : -1);
            rows.add(0, o);
        }
        int size = Math.max(1, num(p, "pageSize")), curr = Math.max(1, num(p, "currPage"));
        int pages = Math.max(1, (rows.size() + size - 1) / size);
        JsonArray list = new JsonArray();
        for (JsonObject o : rows.subList(Math.min(rows.size(), (curr - 1) * size), Math.min(rows.size(), curr * size))) {
            list.add(o);
        }
        return ok("datas", list, page(curr, pages, rows.size()));
    }

    /** Stores each file part of a multipart body; the reply carries the first one's URL. */
    private String upload(String type, byte[] body) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String url = null;
        for (String part : new String(body, RAW).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (!m.find()) {
                continue;
            }
            String fn = m.group(1);
            String name = "up" + ++uploads + (fn.lastIndexOf('.') < 0 ? "" : fn.substring(fn.lastIndexOf('.')));
            files.put(name, part.substring(h + 4, part.length() - 2).getBytes(RAW));
            if (url == null) {
                url = FILES + name;
            }
        }
        if (url == null) {
            return fail("没有文件");
        }
        JsonObject o = JsonParser.parseString(ok(null, null)).getAsJsonObject();
        o.addProperty("fileUrl", url);
        return o.toString();
    }

    // ---- helpers ----

    private List<JsonObject> answered(String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : consults) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("state").getAsInt() == 1 && c.get(key).getAsString().equals(value)) {
                list.add(c);
            }
        }
        return list;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject doctor(JsonObject d) {
        JsonObject o = d.deepCopy();
        o.remove("password");
        o.remove("state");
        return o;
    }

    private static int num(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    private static JsonObject page(int curr, int total, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("currPage", curr);
        o.addProperty("totalPage", total);
        o.addProperty("total", count);
        return o;
    }

    private static String ok(String key, JsonElement value) {
        return ok(key, value, null);
    }

    /** Success reply; the payload goes AES-encrypted under key ("data" or "datas"). */
    private static String ok(String key, JsonElement value, JsonObject page) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("message", "成功");
        if (key != null) {
            o.addProperty(key, encrypt(value.toString()));
        }
        if (page != null) {
            o.add("page", page);
        }
        return o.toString();
    }

    private static String fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("message", message);
        return o.toString();
    }

    /** AES/ECB/PKCS5Padding with the app's key, as upper-case hex. */
    static String encrypt(String text) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AESOperator.KM_.getBytes(UTF8), "AES"));
            StringBuilder sb = new StringBuilder();
            for (byte b : c.doFinal(text.getBytes(UTF8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Compares dotted version numbers; a missing one counts as 0. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static void parse(String s, Map<String, String> m) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A small one-colour PNG standing in for a head image. */
    private static byte[] png(int rgb) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 256; i++) {
            img.setRGB(i % 16, i / 16, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] b, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }
}
