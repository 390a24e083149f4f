// Server stand-in for the app's backend: written from the app's calls, not a copy
// of any real server. In-memory state seeded from data/seed.json, and the
// logic of every /data endpoint.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

/**
 * All server state lives in lists loaded once from the seed JSON, plus in-memory collections,
 * history tracks, SMS codes and uploads that nothing here writes back to disk. call is the single
 * synchronized entry. It routes a path through dispatch to one handler, so every request's reads
 * and changes run one at a time. Handlers read string parameters through req, reqInt and optInt
 * and signal any refusal by throwing Fail, which call turns into a status "0" reply. Successes
 * start from ok or wrap with status "1". Ids come from counters: users and messages continue after
 * the highest seeded id, while records and uploads start at 1.
 */
final class Store {
    /**
     * Gson fills these from the seed by field name; after loading, the constructor makes every
     * string non-null and gives an empty headPicture the default head.
     */
    static final class User { int id; String name, telphone, passWord, email, headPicture, weChatId, qqId; }
    /**
     * selectAreas serializes whole Area objects, so these field names are also the response keys.
     */
    static final class Area { String code, name, remark; }
    /**
     * parentId is rewritten by link after loading, whatever the seed holds; a null children list
     * is what marks a leaf.
     */
    static final class Node { int id, parentId; String text, url; List<Node> children; }
    /**
     * areaCode is compared as text with the decimal form of the areaId parameter.
     */
    static final class Library { String areaCode, code, name; List<Node> tree; }
    static final class News {
        int id, messageNums, lookedNums, isRecommend;
        String newsTitle, newsLabel, headUrl, newsSource, createDate, newsContent;
    }
    /**
     * parentId 0 marks a top-level comment; a reply's parentId is always the id of a top-level
     * comment, so threads are one level deep.
     */
    static final class Msg { int id, newsId, parentId, createBy, toUserId, giveUpNums; String createName, toUserName, createDate, message; }
    static final class Spec { int id; String fileName, fileType, fileIndustry, createAt, fileUrl; }
    /** A collection or track (history) record. */
    static final class Rec { int id, type, createBy; String name, remark, parentName, url, createDate; }
    /**
     * Top-level shape of the seed file; a list the file leaves out becomes empty through list().
     */
    static final class Seed { List<User> users; List<Area> areas; List<Library> libraries; List<News> news; List<Msg> messages; List<Spec> specs; }

    /** Raised by endpoint code; answered as {"status":"0","msg":message}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        /**
         * Suppression and stack-trace capture are turned off, since Fail only carries a message
         * back to the client and its trace would never be used.
         */
        Fail(String msg) { super(msg, null, false, false); }
    }

    /**
     * Given to users without a picture and shown for comment authors who no longer exist.
     */
    static final String DEFAULT_HEAD = "head/default.png";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Replaces the {base} placeholder in news content (see newsDetail).
     */
    private final String base;
    private final List<User> users;
    private final List<Area> areas;
    private final List<Library> libraries;
    private final List<News> news;
    private final List<Msg> messages;
    private final List<Spec> specs;
    /**
     * Both lists are kept in insertion order, which is creation order; newestFirst reads them
     * backwards.
     */
    private final List<Rec> collections = new ArrayList<>();
    private final List<Rec> tracks = new ArrayList<>();
    /**
     * Phone number to the latest code sent; a new request overwrites it, and checkCode does not
     * remove it, so a code keeps working until the next one is requested.
     */
    private final Map<String, String> codes = new HashMap<>();
    /**
     * Upload path, such as head/u7-3.jpg, to the uploaded bytes, read back through upload().
     */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new SecureRandom();
    /**
     * nextUser and nextMsg are set by the constructor to one past the highest seeded id; nextRec
     * and nextUpload start at 1 and are shared by both record lists and by all users.
     */
    private int nextUser, nextMsg, nextRec = 1, nextUpload = 1;

    Store(File seedFile, String base) {
        this.base = base;
        Seed s;
        // The seed is read as UTF-8 whatever the platform default; a read failure is rethrown
        // unchecked, so the Store cannot be built without it.
        try (Reader r = new InputStreamReader(Files.newInputStream(seedFile.toPath()), StandardCharsets.UTF_8)) {
            s = new Gson().fromJson(r, Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Each list is copied into a fresh ArrayList so endpoints can add and remove from it, and
        // a missing list becomes empty.
        users = list(s.users);
        areas = list(s.areas);
        libraries = list(s.libraries);
        news = list(s.news);
        messages = list(s.messages);
        specs = list(s.specs);
        // Null strings become "" so handlers can call equals and contains on them without checks.
        for (User u : users) {
            u.name = nz(u.name); u.telphone = nz(u.telphone); u.passWord = nz(u.passWord); u.email = nz(u.email);
            u.weChatId = nz(u.weChatId); u.qqId = nz(u.qqId);
            if (nz(u.headPicture).isEmpty()) u.headPicture = DEFAULT_HEAD;
            nextUser = Math.max(nextUser, u.id);
        }
        // Example: seeded user ids 3 and 7 give nextUser 8; with no users it is 1.
        nextUser++;
        for (Msg m : messages) nextMsg = Math.max(nextMsg, m.id);
        nextMsg++;
        for (Library l : libraries) {
            l.tree = list(l.tree);
            link(l.tree, 0);
        }
    }

    /**
     * Null gives an empty list; otherwise a new ArrayList holding the same elements.
     */
    private static <T> List<T> list(List<T> l) { return l == null ? new ArrayList<>() : new ArrayList<>(l); }

    private static String nz(String s) { return s == null ? "" : s; }

    /**
     * Gives each node its parent's id (0 for roots) and turns empty children lists into null, so
     * leaves and pathTo can treat null children as the only sign of a leaf.
     */
    private static void link(List<Node> nodes, int parentId) {
        for (Node n : nodes) {
            n.parentId = parentId;
            if (n.children != null && n.children.isEmpty()) n.children = null;
            if (n.children != null) link(n.children, n.id);
        }
    }

    /**
     * Both readers take the same lock as call, so they see the maps as the last request left them.
     */
    synchronized byte[] upload(String path) { return uploads.get(path); }

    synchronized String smsCode(String phone) { return codes.get(phone); }

    /**
     * status is the string "0", not a number, in the same shape ok uses for "1".
     */
    static String failJson(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "0");
        o.addProperty("msg", msg);
        return GSON.toJson(o);
    }

    /** Answers one API call (path below /data/) as JSON text; never throws. */
    synchronized String call(String path, Map<String, String> p, Map<String, byte[]> files) {
        // Fail carries a message for the client; any other RuntimeException, for example from a
        // seed field left null, is printed and answered with a general message instead of reaching
        // the caller.
        try {
            return GSON.toJson(dispatch(path, p, files));
        } catch (Fail f) {
            return failJson(f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return failJson("服务器内部错误");
        }
    }

    /**
     * path is the part after /data/. An unknown path is answered as a Fail, not with an HTTP
     * error.
     */
    private JsonObject dispatch(String path, Map<String, String> p, Map<String, byte[]> files) {
        switch (path) {
            case "loginMaterialNew/login": return login(p);
            case "loginMaterialNew/init": return register(p);
            case "loginMaterialNew/SecurityCode": return securityCode(p);
            case "loginMaterialNew/bindingServerKey": return bind(p);
            case "loginMaterialNew/updatePassWord": return forgetPassword(p);
            case "materialNew/getMaterialTree": return materialTree(p);
            case "materialNew/selectAreas": return selectAreas(p);
            case "materialNew/selectMaterialByPrimaryKey": return selectLibraries(p);
            case "materialNew/selectParentName": return parentName(p);
            case "materialNew/selectMaterialInfo": return searchMaterial(p);
            case "materialNew/queryIsCollectionFlag": return collectionFlag(p);
            case "materialPersonInfo/queryMaterialPersonInfo": return wrap(userJson(userById(reqInt(p, "id"))));
            case "materialPersonInfo/queryMaterialCount": return mineCount(p);
            case "materialPersonInfo/uploadHeadPictureFileByUserId": return uploadHead(p, files);
            case "materialPersonInfo/updatePersonInfoByUserId": return updatePersonInfo(p);
            case "materialPersonInfo/updatePassWordByUserId": return changePassword(p);
            case "materialCollection/queryMaterialCollectionByParams": return queryCollections(p);
            case "materialCollection/insertMaterialCollection": return insertCollection(p);
            case "materialCollection/deleteMaterialCollection": return deleteRec(collections, p, "收藏不存在");
            case "materialTrack/queryMaterialTrackByParams": return queryTracks(p);
            case "materialTrack/insertMaterialTrack": return insertTrack(p);
            case "materialTrack/deleteMaterialTrack": return deleteRec(tracks, p, "记录不存在");
            case "materialNews/getCompanyNewsList": return newsList(p);
            case "materialNews/getCompanyNewsMsgById": return newsDetail(p);
            // newsById and msgById throw Fail for a missing, non-numeric or unknown id, so these
            // counters change only for an existing item.
            case "materialNews/updatelookedNums": newsById(p.get("id")).lookedNums++; return ok();
            case "materialNews/updateAddGiveUpNums": msgById(p.get("id")).giveUpNums++; return ok();
            case "materialNews/updateCancelGiveUpNums": {
                Msg m = msgById(p.get("id"));
                // A like count never goes below 0, so extra cancels leave it at 0.
                m.giveUpNums = Math.max(0, m.giveUpNums - 1);
                return ok();
            }
            case "materialNews/insertMessage": return insertMessage(p);
            case "materialNews/deleteMessage": return deleteMessage(p);
            case "projectDataRulesAction/getAll": return specList(p);
            case "projectDataRulesAction/getById": return specDetail(p);
            // These endpoints answer with empty data only: an empty array, an empty object, or
            // total 0 with no rows.
            case "quotaBill/getQuotaTypeTree":
            case "quotaBill/selectQuotaByPrimaryKey":
            case "quotaBill/getBillTypeTree":
            case "quotaBill/selectBillByPrimaryKey": return wrap(new JsonArray());
            case "quotaBill/selectBillInfoDetailById": return wrap(new JsonObject());
            case "quotaBill/selectBillInfoByParams":
            case "quotaBill/getQuotaInfos":
            case "quotaBill/getMaterialBySubtitleId": {
                JsonObject o = ok();
                o.addProperty("total", 0);
                o.add("rows", new JsonArray());
                return o;
            }
            default: throw new Fail("接口不存在");
        }
    }

    // ---- helpers ----

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("msg", "");
        return o;
    }

    private static JsonObject wrap(JsonElement data) {
        JsonObject o = ok();
        o.add("data", data);
        return o;
    }

    private static boolean has(String s) { return s != null && !s.isEmpty(); }

    /**
     * A key that is missing or maps to "" fails with a message that names the key.
     */
    private static String req(Map<String, String> p, String k) {
        String v = p.get(k);
        if (!has(v)) throw new Fail("缺少参数：" + k);
        return v;
    }

    /**
     * A missing key fails through req; a key that is present but not an integer fails with a
     * different message.
     */
    private static int reqInt(Map<String, String> p, String k) {
        return toInt(req(p, k), "参数错误：" + k);
    }

    /**
     * Only an absent or empty value falls back to def; a value that is not an integer fails rather
     * than defaulting. For example, type "" gives 0 and type "x" gives a Fail.
     */
    private static int optInt(Map<String, String> p, String k, int def) {
        return has(p.get(k)) ? toInt(p.get(k), "参数错误：" + k) : def;
    }

    /**
     * The value is trimmed, so " 5 " parses as 5; null becomes "", which fails to parse and raises
     * Fail with failMsg.
     */
    private static int toInt(String s, String failMsg) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            throw new Fail(failMsg);
        }
    }

    /**
     * Linear scan that returns the first match, or null when none matches.
     */
    private static <T> T find(List<T> l, Predicate<T> f) {
        for (T t : l) if (f.test(t)) return t;
        return null;
    }

    /**
     * Formats the current time in the JVM's default time zone.
     */
    private static String now(String pattern) { return new SimpleDateFormat(pattern).format(new Date()); }

    /**
     * limitStart is an offset and limitEnd is a count, not an end index. With 25 items, start 20
     * and count 10 give items 20 to 24, and start 25 gives an empty list. The result is a subList
     * view of all, read only within the same call.
     */
    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int start = reqInt(p, "limitStart"), count = reqInt(p, "limitEnd");
        if (start < 0 || count < 0) throw new Fail("分页参数错误");
        if (start >= all.size()) return new ArrayList<>();
        return all.subList(start, Math.min(all.size(), start + count));
    }

    // ---- accounts ----

    private User byPhone(String tel) { return find(users, u -> u.telphone.equals(tel)); }

    /**
     * Unknown ids fail; callers use this where the id names an account to act on.
     */
    private User userById(int id) {
        User u = find(users, x -> x.id == id);
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    /**
     * A missing, non-numeric or unknown id all give the same please-log-in failure.
     */
    private User loggedIn(Map<String, String> p, String key) {
        int id = toInt(p.get(key), "请先登录");
        User u = find(users, x -> x.id == id);
        if (u == null) throw new Fail("请先登录");
        return u;
    }

    /**
     * Builds every user reply, with its keys written out here rather than taken from User's
     * fields.
     */
    private static JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("telphone", u.telphone);
        o.addProperty("passWord", u.passWord);
        o.addProperty("email", u.email);
        o.addProperty("headPicture", u.headPicture);
        o.addProperty("weChatId", u.weChatId);
        o.addProperty("qqId", u.qqId);
        return o;
    }

    /**
     * Takes the next user id and fills the optional fields with empty strings and the default
     * head, as the constructor does for seeded users.
     */
    private User newUser(String name, String tel, String pw) {
        User u = new User();
        u.id = nextUser++;
        u.name = name; u.telphone = tel; u.passWord = pw;
        u.email = ""; u.headPicture = DEFAULT_HEAD; u.weChatId = ""; u.qqId = "";
        users.add(u);
        return u;
    }

    /**
     * The code must equal the last one sent to that phone; an empty code always fails.
     */
    private void checkCode(String tel, String code) {
        if (!has(code) || !code.equals(codes.get(tel))) throw new Fail("验证码错误");
    }

    /**
     * Three modes are tried in order. A WeChat or QQ id comes first, and WeChat wins when both are
     * given. Next comes an SMS code when the identifyingCode key is present. Otherwise a password
     * is used.
     */
    private JsonObject login(Map<String, String> p) {
        String wx = p.get("weChatId"), qq = p.get("qqId");
        if (has(wx) || has(qq)) {
            User u = has(wx) ? find(users, x -> wx.equals(x.weChatId)) : find(users, x -> qq.equals(x.qqId));
            if (u == null) throw new Fail("尚未绑定");
            return wrap(userJson(u));
        }
        String tel = req(p, "telphone");
        User u = byPhone(tel);
        // containsKey is tested rather than has, so an empty code is rejected by checkCode instead
        // of falling through to password login.
        if (p.containsKey("identifyingCode")) {
            checkCode(tel, p.get("identifyingCode"));
            if (u == null) throw new Fail("该手机号未注册");
            return wrap(userJson(u));
        }
        String pw = req(p, "passWord");
        // An unknown phone and a wrong password give the same message.
        if (u == null || !u.passWord.equals(pw)) throw new Fail("账号或密码错误");
        return wrap(userJson(u));
    }

    /**
     * The phone number must not belong to any user yet; name and password are only checked for
     * being non-empty.
     */
    private JsonObject register(Map<String, String> p) {
        String name = req(p, "name"), tel = req(p, "telphone"), pw = req(p, "passWord");
        if (byPhone(tel) != null) throw new Fail("该手机号已注册");
        return wrap(userJson(newUser(name, tel, pw)));
    }

    /**
     * type decides the phone's required state. "0" and "3" need an unregistered phone, "1" and "4"
     * a registered one, and "5" accepts either; any other type fails. The code is also returned in
     * the reply, with userNum 1 when the phone is registered and 0 otherwise.
     */
    private JsonObject securityCode(Map<String, String> p) {
        String tel = req(p, "telphone"), type = req(p, "type");
        boolean taken = byPhone(tel) != null;
        switch (type) {
            case "0": case "3": if (taken) throw new Fail("该手机号已注册"); break;
            case "1": case "4": if (!taken) throw new Fail("该手机号未注册"); break;
            case "5": break;
            default: throw new Fail("参数错误：type");
        }
        // nextInt gives 0 to 999999 and %06d pads it, so 42 becomes "000042".
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(tel, code);
        JsonObject o = ok();
        o.addProperty("code", code);
        o.addProperty("userNum", taken ? 1 : 0);
        return o;
    }

    /**
     * The code is checked before the user lookup. An unregistered phone creates a new account,
     * which then needs name and passWord.
     */
    private JsonObject bind(Map<String, String> p) {
        String tel = req(p, "telphone");
        String wx = p.get("weChatId"), qq = p.get("qqId");
        if (!has(wx) && !has(qq)) throw new Fail("缺少参数：weChatId或qqId");
        checkCode(tel, p.get("identifyingCode"));
        User u = byPhone(tel);
        if (u == null) {
            if (!has(p.get("name")) || !has(p.get("passWord"))) throw new Fail("请设置昵称和密码");
            u = newUser(p.get("name"), tel, p.get("passWord"));
        }
        // The given WeChat or QQ id is cleared from every user before it is set, so each id
        // belongs to at most one account.
        for (User other : users) {
            if (has(wx) && wx.equals(other.weChatId)) other.weChatId = "";
            if (has(qq) && qq.equals(other.qqId)) other.qqId = "";
        }
        if (has(wx)) u.weChatId = wx;
        if (has(qq)) u.qqId = qq;
        return wrap(userJson(u));
    }

    /**
     * Sets a new password for the account with that phone; an unknown phone fails.
     */
    private JsonObject forgetPassword(Map<String, String> p) {
        String tel = req(p, "telphone"), pw = req(p, "passWord");
        User u = byPhone(tel);
        if (u == null) throw new Fail("该手机号未注册");
        u.passWord = pw;
        return ok();
    }

    // ---- personal ----

    private JsonObject mineCount(Map<String, String> p) {
        User u = userById(reqInt(p, "createBy"));
        JsonObject o = ok();
        o.addProperty("trackCount", tracks.stream().filter(r -> r.createBy == u.id).count());
        o.addProperty("collectionCount", collections.stream().filter(r -> r.createBy == u.id).count());
        return o;
    }

    /**
     * Takes the imageFile part, or else the first uploaded part of any name, and refuses an empty
     * one.
     */
    private JsonObject uploadHead(Map<String, String> p, Map<String, byte[]> files) {
        User u = userById(reqInt(p, "id"));
        byte[] data = files.get("imageFile");
        if (data == null && !files.isEmpty()) data = files.values().iterator().next();
        if (data == null || data.length == 0) throw new Fail("请选择图片");
        // The path uses the user id and the store-wide counter, so names do not repeat. For
        // example, user 7's upload with the counter at 3 gives head/u7-3.jpg, ending .jpg whatever
        // the content.
        String url = "head/u" + u.id + "-" + (nextUpload++) + ".jpg";
        uploads.put(url, data);
        u.headPicture = url;
        JsonObject o = ok();
        o.addProperty("url", url);
        return o;
    }

    /**
     * With oldTelphone present, only the phone number changes; the new number may be the user's
     * own but not another user's. Without it, the user is found by id and name and/or email
     * change. A given field must not be blank, and an absent one is left as it is.
     */
    private JsonObject updatePersonInfo(Map<String, String> p) {
        if (p.containsKey("oldTelphone")) {
            String old = req(p, "oldTelphone"), tel = req(p, "telphone");
            User u = byPhone(old);
            if (u == null) throw new Fail("用户不存在");
            User other = byPhone(tel);
            if (other != null && other != u) throw new Fail("该手机号已注册");
            u.telphone = tel;
            return ok();
        }
        User u = userById(reqInt(p, "id"));
        String name = p.get("name"), email = p.get("email");
        if (name == null && email == null) throw new Fail("缺少参数：name或email");
        if (name != null && name.trim().isEmpty()) throw new Fail("昵称不能为空");
        if (email != null && email.trim().isEmpty()) throw new Fail("邮箱不能为空");
        if (name != null) u.name = name;
        if (email != null) u.email = email;
        return ok();
    }

    /**
     * The account is found by its phone number, and the old password must match before the new one
     * is stored.
     */
    private JsonObject changePassword(Map<String, String> p) {
        String tel = req(p, "oldTelphone"), old = req(p, "oldPassWord"), pw = req(p, "newPassWord");
        User u = byPhone(tel);
        if (u == null) throw new Fail("用户不存在");
        if (!u.passWord.equals(old)) throw new Fail("原密码错误");
        u.passWord = pw;
        return ok();
    }

    // ---- material ----

    private JsonObject selectAreas(Map<String, String> p) {
        String term = nz(p.get("searchName")).trim();
        JsonArray a = new JsonArray();
        for (Area x : areas) {
            if (term.isEmpty() || x.name.contains(term) || term.contains(x.name)) a.add(GSON.toJsonTree(x));
        }
        return wrap(a);
    }

    private JsonObject selectLibraries(Map<String, String> p) {
        // areaId is parsed and printed back, so "007" is compared as "7" against each areaCode; an
        // empty searchName matches every library of the area.
        String area = String.valueOf(reqInt(p, "areaId"));
        String term = nz(p.get("searchName")).trim();
        JsonArray a = new JsonArray();
        for (Library l : libraries) {
            if (!l.areaCode.equals(area) || !l.name.contains(term)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("code", l.code);
            o.addProperty("name", l.name);
            a.add(o);
        }
        return wrap(a);
    }

    /**
     * Gives null when no library has the code; each caller decides between an empty reply and a
     * Fail.
     */
    private Library library(Map<String, String> p) {
        String code = req(p, "code");
        return find(libraries, l -> l.code.equals(code));
    }

    /**
     * Gson leaves out null fields by default, so leaf nodes carry no children key in this reply.
     */
    private JsonObject materialTree(Map<String, String> p) {
        Library l = library(p);
        return wrap(l == null ? new JsonArray() : GSON.toJsonTree(l.tree));
    }

    /** Fills path with the nodes from a root down to the node with that id; true when found. */
    private static boolean pathTo(List<Node> nodes, int id, List<Node> path) {
        if (nodes == null) return false;
        for (Node n : nodes) {
            // Backtracking: the node stays on the path only if it or something below it matches.
            // For example, roots A(1) and B(4) with B holding C(9) give [B, C] for id 9. The first
            // match depth-first wins.
            path.add(n);
            if (n.id == id || pathTo(n.children, id, path)) return true;
            path.remove(path.size() - 1);
        }
        return false;
    }

    private JsonObject parentName(Map<String, String> p) {
        Library l = library(p);
        // parentId is parsed before the library is checked, so a missing parentId is reported
        // first.
        int id = reqInt(p, "parentId");
        if (l == null) throw new Fail("资料库不存在");
        List<Node> path = new ArrayList<>();
        if (!pathTo(l.tree, id, path)) throw new Fail("文件不存在");
        // Library name and every node text on the path are joined with "--", the target node
        // included; for example, "Lib--B--C".
        StringBuilder sb = new StringBuilder(l.name);
        for (Node n : path) sb.append("--").append(n.text);
        JsonObject o = ok();
        o.addProperty("parentName", sb.toString());
        return o;
    }

    /**
     * Only leaves can match; folders are searched through but never listed. An empty term lists
     * every leaf, with parentId set by link.
     */
    private static void leaves(List<Node> nodes, String term, JsonArray out) {
        for (Node n : nodes) {
            if (n.children != null) {
                leaves(n.children, term, out);
            } else if (n.text.contains(term)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", n.id);
                o.addProperty("parentId", n.parentId);
                o.addProperty("name", n.text);
                o.addProperty("url", nz(n.url));
                out.add(o);
            }
        }
    }

    /**
     * An unknown library code gives an empty list, not a failure.
     */
    private JsonObject searchMaterial(Map<String, String> p) {
        Library l = library(p);
        JsonArray a = new JsonArray();
        if (l != null) leaves(l.tree, nz(p.get("searchName")).trim(), a);
        return wrap(a);
    }

    private JsonObject collectionFlag(Map<String, String> p) {
        User u = loggedIn(p, "userId");
        // For example, code "L1" and id 12 look for remark "L1@12" among this user's collections.
        String remark = req(p, "code") + "@" + reqInt(p, "id");
        Rec r = find(collections, c -> c.createBy == u.id && remark.equals(c.remark));
        JsonObject o = ok();
        // The flag and the id are both sent as strings, with "" as the id when the file is not
        // collected.
        o.addProperty("isCollectionFlag", r == null ? "0" : "1");
        o.addProperty("collectionId", r == null ? "" : String.valueOf(r.id));
        return o;
    }

    // ---- collections and tracks ----

    private static List<Rec> newestFirst(List<Rec> all, int userId) {
        List<Rec> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).createBy == userId) out.add(all.get(i));
        return out;
    }

    /**
     * LinkedHashMap keeps the order in which each parentName first appears, so with newest-first
     * input, groups are ordered by their newest record. Each record is serialized by Gson under
     * its field names.
     */
    private static JsonArray groupByParent(List<Rec> recs) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (Rec r : recs) groups.computeIfAbsent(r.parentName, k -> new JsonArray()).add(GSON.toJsonTree(r));
        JsonArray rows = new JsonArray();
        groups.forEach((name, data) -> {
            JsonObject g = new JsonObject();
            g.addProperty("parentName", name);
            g.add("data", data);
            rows.add(g);
        });
        return rows;
    }

    private JsonObject queryCollections(Map<String, String> p) {
        List<Rec> mine = newestFirst(collections, userById(reqInt(p, "createBy")).id);
        JsonObject o = ok();
        // total counts all of the user's collections while rows hold only the page, so one
        // parent's group can be split across pages.
        o.addProperty("total", mine.size());
        o.add("rows", groupByParent(page(mine, p)));
        return o;
    }

    private JsonObject queryTracks(Map<String, String> p) {
        List<Rec> mine = newestFirst(tracks, userById(reqInt(p, "createBy")).id);
        Map<String, List<Rec>> days = new LinkedHashMap<>();
        // The page is cut first and then grouped by day and, within each day, by parentName; total
        // still counts every track of the user.
        for (Rec r : page(mine, p)) days.computeIfAbsent(r.createDate.substring(0, 10), k -> new ArrayList<>()).add(r);
        JsonArray rows = new JsonArray();
        days.forEach((day, recs) -> {
            JsonObject g = new JsonObject();
            g.addProperty("createDateStr", day);
            g.add("data", groupByParent(recs));
            rows.add(g);
        });
        JsonObject o = ok();
        o.addProperty("total", mine.size());
        o.add("rows", rows);
        return o;
    }

    /**
     * The id is left unset so callers give one only after their own checks, and a rejected insert
     * uses no id.
     */
    private Rec newRec(Map<String, String> p, int userId) {
        Rec r = new Rec();
        r.createBy = userId;
        r.name = req(p, "name");
        r.parentName = nz(p.get("parentName"));
        r.url = nz(p.get("url"));
        r.remark = nz(p.get("remark"));
        r.type = optInt(p, "type", 0);
        r.createDate = now("yyyy-MM-dd HH:mm:ss");
        return r;
    }

    /** Same file for the same user: equal remark, or equal name+url when there is no remark. */
    private static boolean sameFile(Rec a, Rec b) {
        if (a.createBy != b.createBy) return false;
        // When either record has a remark, only the remarks are compared; for example, remarks
        // "L1@12" and "" differ even when name and url match.
        if (!a.remark.isEmpty() || !b.remark.isEmpty()) return a.remark.equals(b.remark);
        return a.name.equals(b.name) && a.url.equals(b.url);
    }

    private JsonObject insertCollection(Map<String, String> p) {
        Rec r = newRec(p, loggedIn(p, "createBy").id);
        if (find(collections, c -> sameFile(c, r)) != null) throw new Fail("已收藏");
        r.id = nextRec++;
        collections.add(r);
        return ok();
    }

    /** A file opened again on the same day moves to the top instead of being listed twice. */
    private JsonObject insertTrack(Map<String, String> p) {
        Rec r = newRec(p, loggedIn(p, "createBy").id);
        // Only the same user's record of the same file from the same day is dropped; records from
        // other days stay.
        tracks.removeIf(t -> sameFile(t, r) && t.createDate.substring(0, 10).equals(r.createDate.substring(0, 10)));
        r.id = nextRec++;
        tracks.add(r);
        return ok();
    }

    /**
     * Removes by id from any user's records; a non-numeric id and an id that matches nothing both
     * fail with the missing message.
     */
    private JsonObject deleteRec(List<Rec> recs, Map<String, String> p, String missing) {
        int id = toInt(req(p, "id"), missing);
        if (!recs.removeIf(r -> r.id == id)) throw new Fail(missing);
        return ok();
    }

    // ---- news ----

    private News newsById(String id) {
        int n = toInt(id, "资讯不存在");
        News x = find(news, v -> v.id == n);
        if (x == null) throw new Fail("资讯不存在");
        return x;
    }

    private Msg msgById(String id) {
        int n = toInt(id, "评论不存在");
        Msg m = find(messages, v -> v.id == n);
        if (m == null) throw new Fail("评论不存在");
        return m;
    }

    /**
     * Pages the news in seed order. Unlike the collection lists, total and rows sit inside data,
     * and total counts all news.
     */
    private JsonObject newsList(Map<String, String> p) {
        JsonArray rows = new JsonArray();
        for (News n : page(news, p)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", n.id);
            o.addProperty("newsTitle", nz(n.newsTitle));
            o.addProperty("newsLabel", nz(n.newsLabel));
            o.addProperty("headUrl", nz(n.headUrl));
            o.addProperty("messageNums", n.messageNums);
            o.addProperty("lookedNums", n.lookedNums);
            o.addProperty("isRecommend", n.isRecommend);
            rows.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("total", news.size());
        d.add("rows", rows);
        return wrap(d);
    }

    /**
     * userPicture comes from the author's current account, so a new head picture also shows on
     * older comments; only replies carry the target user fields.
     */
    private JsonObject msgJson(Msg m, boolean reply) {
        User u = find(users, x -> x.id == m.createBy);
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("newsId", m.newsId);
        o.addProperty("parentId", m.parentId);
        o.addProperty("createBy", m.createBy);
        o.addProperty("createName", nz(m.createName));
        o.addProperty("createDate", nz(m.createDate));
        o.addProperty("userPicture", u == null ? DEFAULT_HEAD : u.headPicture);
        o.addProperty("message", nz(m.message));
        o.addProperty("giveUpNums", m.giveUpNums);
        if (reply) {
            o.addProperty("toUserId", m.toUserId);
            o.addProperty("toUserName", nz(m.toUserName));
        }
        return o;
    }

    /** Comments newest first; the replies of a comment oldest first. */
    private JsonObject newsDetail(Map<String, String> p) {
        News n = newsById(p.get("id"));
        JsonArray list = new JsonArray();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Msg m = messages.get(i);
            if (m.newsId != n.id || m.parentId != 0) continue;
            JsonObject o = msgJson(m, false);
            JsonArray children = new JsonArray();
            // Replies are matched by parentId alone and added in list order, which is oldest
            // first.
            for (Msg r : messages) if (r.parentId == m.id) children.add(msgJson(r, true));
            o.add("childrens", children);
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", n.id);
        d.addProperty("newsTitle", nz(n.newsTitle));
        d.addProperty("newsSource", nz(n.newsSource));
        d.addProperty("createDate", nz(n.createDate));
        d.addProperty("headUrl", nz(n.headUrl));
        // Every {base} in the stored content is replaced with the server's base, so seeded HTML
        // can point at this server.
        d.addProperty("newsContent", nz(n.newsContent).replace("{base}", base));
        d.add("messagesList", list);
        return wrap(d);
    }

    private JsonObject insertMessage(Map<String, String> p) {
        News n = newsById(req(p, "newsId"));
        String text = req(p, "message");
        if (text.trim().isEmpty()) throw new Fail("评论内容不能为空");
        // The news and the text are checked before the user, so those failures are reported first.
        User u = loggedIn(p, "createBy");
        Msg m = new Msg();
        String parent = p.get("parentId");
        if (has(parent) && !"0".equals(parent)) {
            Msg top = msgById(parent);
            if (top.newsId != n.id) throw new Fail("评论不存在");
            // A reply to a reply joins the same top comment; for example, replying to message 9
            // whose parentId is 4 stores parentId 4. The recipient defaults to the author of the
            // message replied to.
            m.parentId = top.parentId != 0 ? top.parentId : top.id;
            m.toUserId = optInt(p, "toUserId", top.createBy);
            m.toUserName = has(p.get("toUserName")) ? p.get("toUserName") : top.createName;
        }
        m.id = nextMsg++;
        m.newsId = n.id;
        m.createBy = u.id;
        m.createName = has(p.get("createName")) ? p.get("createName") : u.name;
        m.createDate = now("yyyy-MM-dd HH:mm");
        m.message = text;
        messages.add(m);
        // messageNums counts replies as well as top-level comments.
        n.messageNums++;
        return ok();
    }

    private JsonObject deleteMessage(Map<String, String> p) {
        Msg m = msgById(p.get("id"));
        int before = messages.size();
        // Deleting a top-level comment also removes its replies; deleting a reply removes only
        // itself.
        messages.removeIf(x -> x.id == m.id || (m.parentId == 0 && x.parentId == m.id));
        News n = find(news, v -> v.id == m.newsId);
        // The count drops by the number actually removed, floored at 0; for example, a comment
        // with two replies takes off 3.
        if (n != null) n.messageNums = Math.max(0, n.messageNums - (before - messages.size()));
        return ok();
    }

    // ---- engineering specs ----

    private JsonObject specList(Map<String, String> p) {
        String name = nz(p.get("fileName")).trim(), type = nz(p.get("fileType")), industry = nz(p.get("fileIndustry"));
        List<Spec> hits = new ArrayList<>();
        for (Spec s : specs) {
            if (!s.fileName.contains(name)) continue;
            if (!type.isEmpty() && !type.equals(s.fileType)) continue;
            if (!industry.isEmpty() && !industry.equals(s.fileIndustry)) continue;
            hits.add(s);
        }
        JsonArray a = new JsonArray();
        for (Spec s : page(hits, p)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s.id);
            o.addProperty("fileName", s.fileName);
            o.addProperty("fileType", nz(s.fileType));
            o.addProperty("fileIndustry", nz(s.fileIndustry));
            a.add(o);
        }
        return wrap(a);
    }

    private JsonObject specDetail(Map<String, String> p) {
        // A missing, non-numeric or unknown id all give the same not-found failure.
        int id = toInt(p.get("id"), "规范不存在");
        Spec s = find(specs, x -> x.id == id);
        if (s == null) throw new Fail("规范不存在");
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("fileName", s.fileName);
        o.addProperty("fileType", nz(s.fileType));
        o.addProperty("fileIndustry", nz(s.fileIndustry));
        o.addProperty("createAt", nz(s.createAt));
        o.addProperty("fileUrl", nz(s.fileUrl));
        return wrap(o);
    }
}
