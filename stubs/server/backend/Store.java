// Stand-in for the app's backend (which can't be had here): the state and the 42 endpoints.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All state lives here (in memory; saved to the JSON file named by -Dbackend.dataFile after each
 * change when that is set). Endpoints take the decrypted ReqBody "data" object and return the
 * ResultModel "data" value, or throw ApiError(code, msg). Codes: 1 general failure, 61 coins lacking
 * (the app shows its VIP/recharge pop), 10/11 bad signature/body (Server).
 */
public class Store {
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Endpoint {
        Object handle(JsonObject d);
    }

    public static class Pic {
        public int id;
        public String picURL;

        Pic(int id, String picURL) {
            this.id = id;
            this.picURL = picURL;
        }
    }

    public static class UserRec {
        public int userID, sex, height, weight, jobID, level, coin, autVerify, goddessVerify, isNewUser = 1, viewCount;
        public int showOnlineTime, showDistance, profileType, requestViewMsg, privateChatMsg;
        public String phone, countryCode, userName, photoURL, birthday, wx, introduction, imUserName, token, inviteCode;
        public long vipUntil, lastActive, created;
        public double lat, lng;
        public boolean demo;
        public List<Integer> cityIDs = new ArrayList<>(), featureIDs = new ArrayList<>();
        public List<Pic> pics = new ArrayList<>();
        public Map<Integer, Long> collected = new LinkedHashMap<>(), lahe = new LinkedHashMap<>();
        public Set<Integer> unlockedWx = new LinkedHashSet<>(), chats = new LinkedHashSet<>(), hiSent = new LinkedHashSet<>();
    }

    public static class Msg {
        public int id, toUID, fromUID, amount;
        public String kind, title, content; // kind: sys, hi, profit
        public long time;
        public boolean read;
    }

    public static class Order {
        public String outTradeNo, tradeNo, kind; // kind: vip, coin
        public int userID, itemID, amount;
        public boolean paid;
    }

    public static class Code {
        public String code;
        public long expires;
    }

    static class State {
        Map<Integer, UserRec> users = new LinkedHashMap<>();
        List<Msg> msgs = new ArrayList<>();
        Map<String, Order> orders = new LinkedHashMap<>();
        Map<String, Code> codes = new HashMap<>();
        Set<String> invites = new LinkedHashSet<>();
        Map<String, Integer> faceBiz = new HashMap<>();
        int nextUserID = 10001, nextPicID = 1, nextMsgID = 1;
    }

    static final long DAY = 24L * 3600 * 1000;
    static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    static final SecureRandom RANDOM = new SecureRandom();
    // Fixed data sets: cities by province, features (goddess set / ordinary set), jobs, coin and VIP tiers
    // city names as in the app's address picker data (EditProfile matches a picked city to its id by name)
    static final Object[][] PROVINCES = {{1, "北京", new Object[][]{{101, "北京市"}}}, {2, "上海", new Object[][]{{201, "上海市"}}},
            {3, "广东", new Object[][]{{301, "广州市"}, {302, "深圳市"}, {303, "珠海市"}}}, {4, "浙江", new Object[][]{{401, "杭州市"}, {402, "宁波市"}}},
            {5, "四川", new Object[][]{{501, "成都市"}, {502, "绵阳市"}}}};
    static final String[] FEATURES = {"温柔", "高颜值", "身材好", "爱旅行", "会做饭", "气质佳", "爱运动", "文艺"};
    static final String[] FEATURES_OTHER = {"幽默", "成熟稳重", "有车", "有房", "健身", "爱音乐", "宅", "阳光"};
    static final String[] JOBS = {"学生", "白领", "教师", "医生", "程序员", "设计师", "销售", "自由职业", "模特", "创业者"};
    static final int[][] COINS = {{1, 60, 6, 0}, {2, 300, 30, 30}, {3, 680, 68, 100}, {4, 1280, 128, 260}, {5, 3280, 328, 800}, {6, 6480, 648, 2000}};
    // id, role, price, originalPrice, duration (-1 = one week, else months), appID
    static final Object[][] VIPS = {{101, 1, 18, 30, -1.0, "fish.vip.silver"}, {102, 2, 68, 98, 1.0, "fish.vip.gold"}, {103, 3, 168, 298, 3.0, "fish.vip.blackgold"}};
    static final int UNLOCK_WX_FEE = 20, CHAT_FEE = 10;

    final Server server;
    final Path dataFile;
    State st = new State();
    final Map<String, Endpoint> routes = new HashMap<>();

    Store(Server server) {
        this.server = server;
        String f = System.getProperty("backend.dataFile");
        dataFile = f == null || f.isEmpty() ? null : Paths.get(f);
        try {
            if (dataFile != null && Files.exists(dataFile))
                st = GSON.fromJson(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8), State.class);
        } catch (Exception e) {
            System.err.println("backend: cannot read " + dataFile + ": " + e);
        }
        if (st.users.isEmpty()) seed();
        for (String c : System.getProperty("backend.inviteCodes", "").split(","))
            if (!c.trim().isEmpty()) st.invites.add(c.trim());
        routes();
    }

    synchronized void save() {
        if (dataFile == null) return;
        try {
            Files.write(dataFile, GSON.toJson(st).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            System.err.println("backend: cannot write " + dataFile + ": " + e);
        }
    }

    /** Runs an endpoint; returns null when the path is unknown. */
    synchronized Object call(String path, JsonObject data) {
        Endpoint e = routes.get(path);
        if (e == null) return null;
        Object r = e.handle(data == null ? new JsonObject() : data);
        save();
        return r;
    }

    boolean has(String path) {
        return routes.containsKey(path);
    }

    // ------------------------------------------------------------------ test helpers
    public synchronized UserRec userByPhone(String phone) {
        for (UserRec u : st.users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    public synchronized UserRec user(int id) {
        return st.users.get(id);
    }

    public synchronized String issuedCode(String phone) {
        Code c = st.codes.get(phone);
        return c == null ? null : c.code;
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(st.orders.values());
    }

    /** Adds a hi / profit / sys message to user to (from 0: the system). */
    public synchronized Msg addMsg(String kind, int to, int from, String content, int amount) {
        return msg(kind, to, from, "", content, amount);
    }

    public synchronized List<Msg> msgs() {
        return new ArrayList<>(st.msgs);
    }

    // ------------------------------------------------------------------ seed
    void seed() {
        String[] family = {"林", "陈", "张", "王", "李", "赵", "周", "吴", "郑", "孙", "何", "高"};
        String[] given = {"小雨", "思思", "梦琪", "可儿", "悠悠", "安然", "晓晓", "婉清", "子涵", "若曦", "雅静", "欣怡", "一鸣", "浩然", "子墨", "俊杰"};
        int[] cities = {101, 201, 301, 302, 303, 401, 402, 501, 502};
        long now = System.currentTimeMillis();
        for (int i = 0; i < 48; i++) {
            UserRec u = new UserRec();
            u.userID = 1001 + i;
            u.demo = true;
            u.sex = i < 32 ? 2 : 1;
            u.userName = family[i % family.length] + (u.sex == 2 ? given[(i * 5) % 12] : given[12 + i % 4]);
            u.phone = "1380000" + String.format("%04d", i);
            u.countryCode = "86";
            u.birthday = (1988 + i % 14) + "-0" + (1 + i % 9) + "-1" + (i % 9);
            u.height = u.sex == 2 ? 158 + i % 14 : 170 + i % 16;
            u.weight = u.sex == 2 ? 45 + i % 10 : 60 + i % 20;
            u.jobID = 1 + i % JOBS.length;
            u.wx = "wx_demo" + u.userID;
            u.introduction = "你好，我是" + u.userName + "，喜欢" + FEATURES[i % FEATURES.length] + "。";
            u.cityIDs.add(cities[i % cities.length]);
            u.featureIDs.addAll(Arrays.asList(1 + i % 8, 1 + (i + 3) % 8, 11 + i % 8));
            u.autVerify = i % 3 == 0 ? 1 : 0;
            u.goddessVerify = u.sex == 2 && i % 4 == 0 ? 1 : 0;
            u.level = i % 5 == 0 ? 1 + i % 3 : 0;
            u.vipUntil = u.level > 0 ? now + 30 * DAY : 0;
            u.coin = 100;
            u.isNewUser = 0;
            u.lastActive = now - (long) i * 7 * 60 * 1000;
            u.created = now;
            u.lat = 30.27 + (i % 10) * 0.01;
            u.lng = 120.15 + (i % 7) * 0.01;
            u.imUserName = "ysUser_" + u.userID;
            u.token = token();
            u.photoURL = "{base}demo/u" + u.userID + "_0.png";
            for (int p = 1; p <= 1 + i % 4; p++) u.pics.add(new Pic(st.nextPicID++, "{base}demo/u" + u.userID + "_" + p + ".png"));
            st.users.put(u.userID, u);
        }
    }

    // ------------------------------------------------------------------ helpers
    static String token() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) sb.append(Character.forDigit(RANDOM.nextInt(16), 16));
        return sb.toString();
    }

    static int i(JsonObject d, String k, int def) {
        JsonElement e = d.get(k);
        if (e == null || e.isJsonNull()) return def;
        try {
            return (int) e.getAsDouble();
        } catch (Exception x) {
            throw new ApiError(1, "参数错误: " + k);
        }
    }

    static int i(JsonObject d, String k) {
        if (d.get(k) == null || d.get(k).isJsonNull()) throw new ApiError(1, "缺少参数: " + k);
        return i(d, k, 0);
    }

    static String s(JsonObject d, String k) {
        JsonElement e = d.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static List<Integer> ints(JsonObject d, String k) {
        JsonElement e = d.get(k);
        if (e == null || !e.isJsonArray()) return null;
        List<Integer> out = new ArrayList<>();
        for (JsonElement x : e.getAsJsonArray()) out.add(x.isJsonObject() ? x.getAsJsonObject().get("id").getAsInt() : (int) x.getAsDouble());
        return out;
    }

    UserRec me(JsonObject d) {
        UserRec u = st.users.get(i(d, "userID"));
        if (u == null) throw new ApiError(1, "用户不存在，请重新登录");
        u.lastActive = System.currentTimeMillis();
        return u;
    }

    UserRec other(int id) {
        UserRec u = st.users.get(id);
        if (u == null) throw new ApiError(1, "该用户不存在");
        return u;
    }

    String url(String u) {
        return u == null ? null : u.replace("{base}", server.baseUrl() + "/" + Server.BUCKET + "/" + Server.BASE_PATH);
    }

    static int vip(UserRec u) {
        return u.vipUntil > System.currentTimeMillis() ? u.level : 0;
    }

    static int age(UserRec u) {
        try {
            return java.time.Period.between(java.time.LocalDate.parse(u.birthday, java.time.format.DateTimeFormatter.ofPattern("y-M-d")), java.time.LocalDate.now()).getYears();
        } catch (Exception e) {
            return 0;
        }
    }

    static String cityName(int id) {
        for (Object[] p : PROVINCES) for (Object[] c : (Object[][]) p[2]) if ((int) c[0] == id) return (String) c[1];
        return "";
    }

    static String city(UserRec u) {
        return u.cityIDs.isEmpty() ? "" : cityName(u.cityIDs.get(0));
    }

    static String feature(int id) {
        return id >= 1 && id <= FEATURES.length ? FEATURES[id - 1] : id >= 11 && id < 11 + FEATURES_OTHER.length ? FEATURES_OTHER[id - 11] : "";
    }

    static List<String> featureNames(UserRec u) {
        List<String> l = new ArrayList<>();
        for (int f : u.featureIDs) if (!feature(f).isEmpty()) l.add(feature(f));
        return l;
    }

    static String job(UserRec u) {
        return u.jobID >= 1 && u.jobID <= JOBS.length ? JOBS[u.jobID - 1] : "";
    }

    static String ago(long t) {
        long m = (System.currentTimeMillis() - t) / 60000;
        return m < 5 ? "刚刚" : m < 60 ? m + "分钟前" : m < 1440 ? m / 60 + "小时前" : m / 1440 + "天前";
    }

    static String distance(UserRec me, UserRec o) {
        if (o.showDistance == 1) return "";
        if (me.lat == 0 && me.lng == 0 || o.lat == 0 && o.lng == 0) return "";
        double dLat = Math.toRadians(o.lat - me.lat), dLng = Math.toRadians(o.lng - me.lng);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(me.lat)) * Math.cos(Math.toRadians(o.lat)) * Math.pow(Math.sin(dLng / 2), 2);
        double km = 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return String.format("%.1fkm", km);
    }

    static String time(UserRec o) {
        return o.showOnlineTime == 1 ? "" : ago(o.lastActive);
    }

    static <T> List<T> page(List<T> all, JsonObject d, int defSize) {
        int p = Math.max(0, i(d, "page", 0)), size = Math.max(1, i(d, "pageSize", defSize));
        int from = Math.min(all.size(), p * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    List<Map<String, Object>> pics(UserRec u) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Pic p : u.pics) l.add(obj("id", p.id, "picURL", url(p.picURL)));
        return l;
    }

    Map<String, Object> userOut(UserRec u) {
        // the IM server learns the user's token (its login check) and the name and face peers see
        io.openim.android.sdk.ImStore.registerUser(u.imUserName, u.token, u.userName, url(u.photoURL));
        return obj("userID", u.userID, "isNewUser", u.isNewUser, "sex", u.sex, "imUserName", u.imUserName, "token", u.token,
                "userName", u.userName, "photoURL", url(u.photoURL));
    }

    Msg msg(String kind, int to, int from, String title, String content, int amount) {
        Msg m = new Msg();
        m.id = st.nextMsgID++;
        m.kind = kind;
        m.toUID = to;
        m.fromUID = from;
        m.title = title;
        m.content = content;
        m.amount = amount;
        m.time = System.currentTimeMillis();
        st.msgs.add(m);
        return m;
    }

    List<Msg> msgs(int to, String kind) {
        List<Msg> l = new ArrayList<>();
        for (int k = st.msgs.size() - 1; k >= 0; k--) {
            Msg m = st.msgs.get(k);
            if (m.toUID == to && m.kind.equals(kind)) l.add(m);
        }
        return l;
    }

    void checkCode(String phone, String code) {
        if (empty(phone)) throw new ApiError(1, "请输入手机号");
        Code c = st.codes.get(phone);
        if (empty(code) || c == null || c.expires < System.currentTimeMillis() || !c.code.equals(code.trim()))
            throw new ApiError(1, "验证码错误或已过期");
    }

    UserRec newUser(String phone, String countryCode) {
        UserRec u = new UserRec();
        u.userID = st.nextUserID++;
        u.phone = phone;
        u.countryCode = countryCode;
        u.userName = "用户" + u.userID;
        u.imUserName = "ysUser_" + u.userID;
        u.token = token();
        u.created = u.lastActive = System.currentTimeMillis();
        st.users.put(u.userID, u);
        return u;
    }

    void pay(UserRec u, int coins) {
        if (u.coin < coins) throw new ApiError(61, "鱼币不足，请充值或开通会员");
        u.coin -= coins;
    }

    // ------------------------------------------------------------------ endpoints
    void routes() {
        // --- login and registration
        routes.put("/user/login/code", d -> {
            String phone = s(d, "phoneNo");
            if (empty(phone) || !phone.trim().matches("\\+?[0-9]{5,15}")) throw new ApiError(1, "手机号格式不正确");
            Code c = new Code();
            c.code = String.valueOf(100000 + RANDOM.nextInt(900000));
            c.expires = System.currentTimeMillis() + 10 * 60 * 1000;
            st.codes.put(phone.trim(), c);
            System.out.println("backend: SMS code for " + phone + " is " + c.code);
            return obj("code", c.code);
        });
        routes.put("/user/login/verifycode", d -> {
            checkCode(s(d, "phoneNo"), s(d, "phoneCode"));
            return obj();
        });
        routes.put("/user/login", d -> {
            String phone = s(d, "phoneNo");
            checkCode(phone, s(d, "phoneCode"));
            st.codes.remove(phone);
            UserRec u = userByPhone(phone);
            if (u == null) u = newUser(phone, s(d, "countryCode"));
            u.token = token();
            u.lastActive = System.currentTimeMillis();
            return userOut(u);
        });
        routes.put("/user/login-quick", d -> {
            throw new ApiError(1, "一键登录不可用，请使用手机号登录");
        });
        routes.put("/user/regist/needcode", d -> obj("isNeedCode", Boolean.getBoolean("backend.needInviteCode") ? 1 : 0));
        routes.put("/user/regist", d -> {
            String phone = s(d, "phoneNo"), invite = s(d, "inviteCode");
            int sex = i(d, "sex", 0);
            boolean inviteNeeded = Boolean.getBoolean("backend.needInviteCode") || !empty(invite);
            if (inviteNeeded && (empty(invite) || !st.invites.contains(invite.trim()))) throw new ApiError(1, "邀请码无效");
            if (sex != 1 && sex != 2) throw new ApiError(1, "请选择性别"); // both checked before the code is used up
            UserRec u;
            if (!empty(phone)) { // registration by phone (Regist1): the SMS code must still be valid
                checkCode(phone, s(d, "phoneCode"));
                u = userByPhone(phone);
                if (u != null && u.isNewUser == 0) throw new ApiError(1, "该手机号已注册，请直接登录");
                st.codes.remove(phone);
                if (u == null) u = newUser(phone, s(d, "countryCode"));
            } else { // Regist2: a logged-in new user completes with sex + invite code
                u = st.users.get(i(d, "userID", 0));
                if (u == null) throw new ApiError(1, "请先获取验证码登录");
                if (u.isNewUser == 0 && u.sex != 0) throw new ApiError(1, "该账号已完成注册");
            }
            if (inviteNeeded) {
                st.invites.remove(invite.trim());
                u.inviteCode = invite.trim();
            }
            u.sex = sex;
            u.token = token();
            return userOut(u);
        });
        routes.put("/user/reset", d -> {
            UserRec u = me(d);
            st.users.remove(u.userID);
            st.msgs.removeIf(m -> m.toUID == u.userID || m.fromUID == u.userID);
            for (UserRec o : st.users.values()) {
                o.collected.remove(u.userID);
                o.lahe.remove(u.userID);
            }
            return obj();
        });
        // --- fixed lists
        routes.put("/user/city/list", d -> {
            List<Object> l = new ArrayList<>();
            for (Object[] p : PROVINCES) {
                List<Object> cs = new ArrayList<>();
                for (Object[] c : (Object[][]) p[2]) cs.add(obj("id", c[0], "city", c[1]));
                l.add(obj("id", p[0], "provincial", p[1], "cityList", cs));
            }
            return l;
        });
        routes.put("/user/feature/list", d -> {
            List<Object> a = new ArrayList<>(), b = new ArrayList<>();
            for (int k = 0; k < FEATURES.length; k++) a.add(obj("id", k + 1, "des", FEATURES[k], "selected", false));
            for (int k = 0; k < FEATURES_OTHER.length; k++) b.add(obj("id", k + 11, "des", FEATURES_OTHER[k], "selected", false));
            return obj("dataList", a, "dataOtherList", b);
        });
        routes.put("/user/job/list", d -> {
            List<Object> l = new ArrayList<>();
            for (int k = 0; k < JOBS.length; k++) l.add(obj("id", k + 1, "jobName", JOBS[k]));
            return l;
        });
        // --- own profile and photos
        routes.put("/user/profile", d -> {
            UserRec u = me(d);
            List<Object> cityIDs = new ArrayList<>(), featureIDs = new ArrayList<>();
            for (int c : u.cityIDs) cityIDs.add(obj("id", c, "city", cityName(c)));
            for (int f : u.featureIDs) featureIDs.add(obj("id", f, "name", feature(f)));
            int v = vip(u);
            long left = v > 0 ? (u.vipUntil - System.currentTimeMillis() + DAY - 1) / DAY : 0;
            return obj("userID", u.userID, "photoURL", url(u.photoURL), "userName", u.userName, "sex", u.sex, "level", v,
                    "autVerify", u.autVerify, "goddessVerify", u.goddessVerify, "topList", featureNames(u), "leftDays", (int) left,
                    "city", city(u), "coin", u.coin, "userPicList", pics(u), "cityIDs", cityIDs, "featureIDs", featureIDs,
                    "wx", u.wx, "introduction", u.introduction, "birthday", u.birthday, "jobID", u.jobID, "jobName", job(u),
                    "height", u.height, "weight", u.weight, "isNewUser", u.isNewUser);
        });
        routes.put("/user/edit", d -> {
            UserRec u = me(d);
            String name = s(d, "userName");
            if (name != null) {
                if (name.trim().isEmpty() || name.length() > 20) throw new ApiError(1, "昵称需为1-20个字");
                u.userName = name.trim();
            }
            if (ints(d, "cityList") != null) u.cityIDs = ints(d, "cityList");
            if (ints(d, "featureList") != null) u.featureIDs = ints(d, "featureList");
            if (s(d, "birthday") != null) u.birthday = s(d, "birthday");
            u.height = i(d, "height", u.height);
            u.weight = i(d, "weight", u.weight);
            u.jobID = i(d, "jobID", u.jobID);
            if (s(d, "wx") != null) u.wx = s(d, "wx");
            if (s(d, "introduction") != null) u.introduction = s(d, "introduction");
            u.isNewUser = 0;
            return obj();
        });
        routes.put("/user/photo/update", d -> {
            UserRec u = me(d);
            if (empty(s(d, "picURL"))) throw new ApiError(1, "图片地址为空");
            u.photoURL = s(d, "picURL");
            return obj();
        });
        routes.put("/user/pic/update", d -> {
            UserRec u = me(d);
            JsonElement e = d.get("picList");
            if (e == null || !e.isJsonArray()) throw new ApiError(1, "缺少参数: picList");
            List<Pic> known = new ArrayList<>(), added = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) {
                JsonObject p = x.getAsJsonObject();
                int id = i(p, "id", 0);
                Pic old = null;
                for (Pic q : u.pics) if (q.id == id && id > 0) old = q;
                if (old != null) known.add(old);
                else if (!empty(s(p, "picURL"))) added.add(new Pic(st.nextPicID++, s(p, "picURL")));
            }
            if (added.isEmpty() && known.size() == u.pics.size()) u.pics = known; // a reorder
            else u.pics.addAll(added);
            if (u.pics.size() > 30) throw new ApiError(1, "最多上传30张照片");
            return obj();
        });
        routes.put("/user/pic/delete", d -> {
            UserRec u = me(d);
            int id = i(d, "picID");
            if (!u.pics.removeIf(p -> p.id == id)) throw new ApiError(1, "照片不存在");
            return obj();
        });
        routes.put("/user/location", d -> {
            UserRec u = me(d);
            u.lng = d.get("lng") == null ? u.lng : d.get("lng").getAsDouble();
            u.lat = d.get("lat") == null ? u.lat : d.get("lat").getAsDouble();
            return obj();
        });
        routes.put("/user/invitecode", d -> {
            UserRec u = me(d);
            String code = token().substring(0, 8).toUpperCase();
            st.invites.add(code);
            msg("sys", u.userID, 0, "邀请码", "您申请的邀请码是：" + code + "，可邀请好友注册时使用。", 0);
            return obj("inviteCode", code);
        });
        routes.put("/user/ossinfo", d -> {
            me(d);
            return obj("accessKeyId", "STS.local." + token().substring(0, 12), "secretKeyId", token(), "securityToken", token() + token(),
                    "expiration", (int) (System.currentTimeMillis() / 1000 + 3600), "endpoint", server.baseUrl() + "/oss",
                    "bucket", Server.BUCKET, "basePath", Server.BASE_PATH);
        });
        // --- face verification: the vendor's result can't be queried here, so it never passes
        routes.put("/verify/face/token", d -> {
            UserRec u = me(d);
            if (empty(s(d, "picURL"))) throw new ApiError(1, "请先上传照片");
            if (u.autVerify == 1) throw new ApiError(1, "您已完成认证");
            String biz = "biz" + token().substring(0, 16);
            st.faceBiz.put(biz, u.userID);
            return obj("bizID", biz, "verifytToken", "rp." + token());
        });
        routes.put("/verify/face/result", d -> {
            UserRec u = me(d);
            Integer owner = st.faceBiz.get(s(d, "bizID"));
            if (owner == null || owner != u.userID) throw new ApiError(1, "认证记录不存在");
            throw new ApiError(1, "人脸认证未通过");
        });
        routes.put("/app/update", d -> {
            String apk = System.getProperty("backend.apkFile");
            String md5 = "", size = "0MB";
            try {
                if (apk != null && Files.exists(Paths.get(apk))) {
                    byte[] b = Files.readAllBytes(Paths.get(apk));
                    StringBuilder sb = new StringBuilder();
                    for (byte x : java.security.MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x));
                    md5 = sb.toString();
                    size = String.format("%.1fMB", b.length / 1048576.0);
                }
            } catch (Exception e) {
                throw new ApiError(1, "更新包读取失败");
            }
            return obj("versionCode", Integer.getInteger("backend.versionCode", 7), "versionName", System.getProperty("backend.versionName", "1.0.1"),
                    "isForce", Boolean.getBoolean("backend.updateForce"), "content", System.getProperty("backend.updateContent", "修复已知问题，提升稳定性"),
                    "downloadUrl", server.baseUrl() + "/download/app.apk", "md5", md5, "fileSize", size);
        });
        // --- home list and detail
        routes.put("/home/list", d -> {
            UserRec u = me(d);
            int type = i(d, "type", 0);
            List<UserRec> l = new ArrayList<>();
            for (UserRec o : st.users.values()) {
                if (o == u || u.lahe.containsKey(o.userID) || o.lahe.containsKey(u.userID) || o.isNewUser == 1) continue;
                if ((u.sex == 1 || u.sex == 2) && o.sex == u.sex) continue;
                if (type == 2 && o.autVerify == 0 && o.goddessVerify == 0) continue;
                l.add(o);
            }
            if (type == 3) l.sort((a, b) -> Long.compare(b.lastActive, a.lastActive));
            List<Object> out = new ArrayList<>();
            for (UserRec o : page(l, d, 20))
                out.add(obj("userID", o.userID, "userName", o.userName, "picURL", url(o.photoURL), "distance", distance(u, o), "job", job(o),
                        "nature", featureNames(o).isEmpty() ? "" : featureNames(o).get(0), "level", vip(o), "autVerify", o.autVerify,
                        "goddessVerify", o.goddessVerify, "age", age(o), "city", city(o), "isCollected", u.collected.containsKey(o.userID) ? 1 : 0,
                        "time", time(o), "imgCount", o.pics.size()));
            return out;
        });
        routes.put("/home/list/detail", d -> {
            UserRec u = me(d), o = other(i(d, "detailUserID"));
            if (o != u) o.viewCount++;
            boolean unlocked = o == u || u.unlockedWx.contains(o.userID);
            return obj("userID", o.userID, "photoURL", url(o.photoURL), "picList", pics(o), "userName", o.userName, "sex", o.sex, "age", age(o),
                    "goddessVerify", o.goddessVerify, "autVerify", o.autVerify, "distance", distance(u, o), "time", time(o),
                    "height", o.height, "weight", o.weight, "wx", unlocked || empty(o.wx) ? o.wx : "******", "city", city(o), "introduction", o.introduction,
                    "job", job(o), "isUnlockWx", unlocked ? 1 : 0, "accountUnlockFee", UNLOCK_WX_FEE, "topLabelList", featureNames(o),
                    "isTease", u.hiSent.contains(o.userID) ? 1 : 0, "isCollected", u.collected.containsKey(o.userID) ? 1 : 0,
                    "isLahe", u.lahe.containsKey(o.userID) ? 1 : 0, "imUserName", o.imUserName, "level", vip(o));
        });
        routes.put("/home/list/detail/count", d -> {
            UserRec u = me(d);
            other(i(d, "uid"));
            return obj("viewCount", u.viewCount);
        });
        routes.put("/home/list/detail/social/unlock", d -> { // gold / black-gold VIPs unlock free, others pay coins
            UserRec u = me(d), o = other(i(d, "uid"));
            if (o == u || u.unlockedWx.contains(o.userID)) return obj("wx", o.wx);
            if (empty(o.wx)) throw new ApiError(1, "对方还没有填写微信");
            if (vip(u) < 2) {
                pay(u, UNLOCK_WX_FEE);
                o.coin += UNLOCK_WX_FEE / 2;
                msg("profit", o.userID, u.userID, "微信被解锁", u.userName + " 解锁了你的微信", UNLOCK_WX_FEE / 2);
            }
            u.unlockedWx.add(o.userID);
            return obj("wx", o.wx);
        });
        routes.put("/home/list/detail/chat", d -> { // any VIP chats free; others pay once per user
            UserRec u = me(d), o = other(i(d, "uid"));
            if (o.lahe.containsKey(u.userID)) throw new ApiError(1, "对方已将你拉黑");
            if (o != u && vip(u) == 0 && !u.chats.contains(o.userID)) pay(u, CHAT_FEE);
            u.chats.add(o.userID);
            return obj("imUserName", o.imUserName);
        });
        routes.put("/msg/sayHi", d -> { // free; a reply (replyID > 0) must answer a hi sent to me
            UserRec u = me(d), o = other(i(d, "replyUID"));
            if (o == u) throw new ApiError(1, "不能和自己打招呼");
            if (o.lahe.containsKey(u.userID)) throw new ApiError(1, "对方已将你拉黑");
            int replyID = i(d, "replyID", 0);
            if (replyID > 0 && st.msgs.stream().noneMatch(m -> m.id == replyID && m.toUID == u.userID && m.kind.equals("hi")))
                throw new ApiError(1, "招呼不存在");
            String content = s(d, "content");
            msg("hi", o.userID, u.userID, "打招呼", empty(content) ? "你好，很高兴认识你" : content, 0);
            u.hiSent.add(o.userID);
            return obj();
        });
        // --- collect and block
        routes.put("/user/collect", d -> {
            UserRec u = me(d), o = other(i(d, "collectUID"));
            if (i(d, "isCollected", 1) == 1) u.collected.put(o.userID, System.currentTimeMillis());
            else u.collected.remove(o.userID);
            return obj();
        });
        routes.put("/user/collect/list", d -> {
            UserRec u = me(d);
            List<Object> l = new ArrayList<>();
            List<Map.Entry<Integer, Long>> es = new ArrayList<>(u.collected.entrySet());
            java.util.Collections.reverse(es);
            for (Map.Entry<Integer, Long> e : page(es, d, 10)) {
                UserRec o = st.users.get(e.getKey());
                if (o != null) l.add(obj("userID", o.userID, "userName", o.userName, "photoURL", url(o.photoURL), "age", age(o),
                        "city", city(o), "time", ago(e.getValue())));
            }
            return l;
        });
        routes.put("/setting/lahe", d -> {
            UserRec u = me(d), o = other(i(d, "laheUserID"));
            if (o == u) throw new ApiError(1, "不能拉黑自己");
            if (i(d, "isLahe", 1) == 1) u.lahe.put(o.userID, System.currentTimeMillis());
            else u.lahe.remove(o.userID);
            return obj();
        });
        routes.put("/setting/lahe/list", d -> {
            UserRec u = me(d);
            List<Map.Entry<Integer, Long>> es = new ArrayList<>(u.lahe.entrySet());
            java.util.Collections.reverse(es);
            if (d.has("page")) es = page(es, d, 10);
            List<Object> l = new ArrayList<>();
            for (Map.Entry<Integer, Long> e : es) {
                UserRec o = st.users.get(e.getKey());
                if (o != null) l.add(obj("userID", o.userID, "userName", o.userName, "photoURL", url(o.photoURL), "time", ago(e.getValue())));
            }
            return l;
        });
        // --- settings: dataType 1 profileType, 2 showDistance, 3 requestViewMsg, 4 privateChatMsg, 5 showOnlineTime; status 0 show, 1 hide
        routes.put("/setting/info", d -> {
            UserRec u = me(d);
            return obj("showOnlineTime", u.showOnlineTime, "showDistance", u.showDistance, "profileType", u.profileType,
                    "requestViewMsg", u.requestViewMsg, "privateChatMsg", u.privateChatMsg);
        });
        routes.put("/setting/info/update", d -> {
            UserRec u = me(d);
            int v = i(d, "status");
            if (v != 0 && v != 1) throw new ApiError(1, "参数错误: status");
            switch (i(d, "dataType")) {
                case 1: u.profileType = v; break;
                case 2: u.showDistance = v; break;
                case 3: u.requestViewMsg = v; break;
                case 4: u.privateChatMsg = v; break;
                case 5: u.showOnlineTime = v; break;
                default: throw new ApiError(1, "参数错误: dataType");
            }
            return obj();
        });
        // --- coins, VIP and payments
        routes.put("/coin/list", d -> {
            UserRec u = me(d);
            List<Object> l = new ArrayList<>();
            for (int[] c : COINS) l.add(obj("id", c[0], "amount", c[1], "price", c[2], "awardCount", c[3], "type", c[1] + "鱼币"));
            return obj("balance", u.coin, "dataList", l);
        });
        routes.put("/coin/home/price", d -> {
            me(d);
            List<Object> l = new ArrayList<>();
            String[][] rules = {{"每日解锁更多资料", "专属银牌标识"}, {"免费私聊", "免费解锁微信", "专属金牌标识"}, {"免费私聊", "免费解锁微信", "优先推荐", "专属黑金标识"}};
            for (int k = 0; k < VIPS.length; k++) {
                Object[] v = VIPS[k];
                l.add(obj("id", v[0], "role", v[1], "price", v[2], "originalPrice", v[3], "costCoin", (int) v[2] * 10, "costCny", v[2],
                        "costTotalCny", v[2], "originalCostCoin", (int) v[3] * 10, "duration", v[4], "rule", Arrays.asList(rules[k]), "appID", v[5]));
            }
            return l;
        });
        routes.put("/coin/apprecharge", d -> {
            UserRec u = me(d);
            int id = i(d, "coinID"), amount = i(d, "amount");
            Order o = new Order();
            o.userID = u.userID;
            o.itemID = id;
            o.amount = amount;
            String subject = null;
            if (d.has("appID")) {
                for (Object[] v : VIPS) if ((int) v[0] == id && v[5].equals(s(d, "appID")) && (int) v[2] == amount) subject = "会员" + v[5];
                o.kind = "vip";
            } else {
                for (int[] c : COINS) if (c[0] == id && (c[1] == amount || c[2] == amount)) { subject = c[1] + "鱼币"; o.amount = c[2]; }
                o.kind = "coin";
            }
            if (subject == null) throw new ApiError(1, "商品不存在或金额不符");
            o.outTradeNo = "FO" + System.currentTimeMillis() + token().substring(0, 6);
            o.tradeNo = "2088" + System.currentTimeMillis() + RANDOM.nextInt(10000);
            st.orders.put(o.outTradeNo, o);
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", o.outTradeNo);
            biz.addProperty("trade_no", o.tradeNo);
            biz.addProperty("total_amount", String.valueOf(o.amount));
            biz.addProperty("subject", subject);
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            // The order string imitates an Alipay app-pay request but carries no timestamp,
            // sign_type or sign, which real Alipay order strings include.
            String payURL = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&version=1.0&biz_content="
                    + java.net.URLEncoder.encode(biz.toString(), StandardCharsets.UTF_8) + "&notify_url="
                    + java.net.URLEncoder.encode(server.baseUrl() + "/coin/notify", StandardCharsets.UTF_8);
            return obj("tradeNo", o.outTradeNo, "payURL", payURL);
        });
        routes.put("/coin/appcallback", d -> { // trusts only a (trade_no, out_trade_no) pair of an order it made for this user
            UserRec u = me(d);
            Order o = st.orders.get(s(d, "outTradeNo"));
            if (o == null || o.userID != u.userID || !o.tradeNo.equals(s(d, "tradeNo"))) throw new ApiError(1, "订单不存在");
            if (o.paid) return obj();
            o.paid = true;
            if (o.kind.equals("coin")) {
                for (int[] c : COINS) if (c[0] == o.itemID) u.coin += c[1] + c[3];
                msg("sys", u.userID, 0, "充值成功", "您已成功充值，当前鱼币余额 " + u.coin, 0);
            } else {
                for (Object[] v : VIPS) if ((int) v[0] == o.itemID) {
                    double dur = (double) v[4];
                    long add = dur < 0 ? 7 * DAY : (long) (dur * 30) * DAY;
                    u.vipUntil = Math.max(u.vipUntil, System.currentTimeMillis()) + add;
                    u.level = Math.max(vip(u) > 0 ? u.level : 0, (int) v[1]);
                }
                msg("sys", u.userID, 0, "会员开通成功", "您的会员已开通，感谢支持", 0);
            }
            return obj();
        });
        // --- messages
        routes.put("/msg/unread", d -> {
            UserRec u = me(d);
            List<Msg> hi = msgs(u.userID, "hi"), sys = msgs(u.userID, "sys"), profit = msgs(u.userID, "profit");
            return obj("applyContent", "", "applyCount", 0, "hiContent", hi.isEmpty() ? "" : hi.get(0).content, "hiCount", unread(hi),
                    "profitCount", unread(profit), "sysContent", sys.isEmpty() ? "" : sys.get(0).content, "sysCount", unread(sys));
        });
        routes.put("/msg/notifylist", d -> list(d, "sys"));
        routes.put("/msg/hilist", d -> list(d, "hi"));
        routes.put("/msg/profitlist", d -> list(d, "profit"));
    }

    static int unread(List<Msg> l) {
        int n = 0;
        for (Msg m : l) if (!m.read) n++;
        return n;
    }

    /** One page, newest first; the rows on it are marked read. */
    List<Object> list(JsonObject d, String kind) {
        UserRec u = me(d);
        List<Object> out = new ArrayList<>();
        for (Msg m : page(msgs(u.userID, kind), d, 10)) {
            m.read = true;
            UserRec f = st.users.get(m.fromUID);
            Map<String, Object> r = obj("id", m.id, "userID", m.fromUID, "userName", f == null ? "系统" : f.userName,
                    "photoURL", f == null ? "" : url(f.photoURL), "time", ago(m.time), "title", m.title, "content", m.content);
            if (kind.equals("hi")) r.put("msg", m.content);
            if (kind.equals("profit")) r.put("amount", m.amount);
            if (kind.equals("sys")) r.put("type", 1);
            out.add(r);
        }
        return out;
    }
}
