// Part of the backend stand-in: account and session endpoints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

public class AccountApi {

    AccountApi(Backend b) {
        final Store store = b.store;

        b.on("Login", req -> {
            Store.User u = store.byPhone(req.get("un"));
            if (u == null) {
                return Backend.answer(-6);
            }
            if (!u.pwdMd5.equalsIgnoreCase(req.get("pwd"))) {
                return Backend.answer(0);
            }
            req.login(store, u.userId);
            return Backend.answer(u.state == 20 ? 1 : -5, u.info());
        });

        b.on("GetUserInfo", req -> {
            int uid = req.getInt("uid") == 0 ? req.sessionUser : req.getInt("uid");
            Store.User u = store.users.get(uid);
            if (req.sessionUser == 0 && req.getInt("uid") == 0) {
                return Backend.answer(-10);
            }
            return u == null ? Backend.answer(0) : Backend.answer(1, u.info());
        });

        // 短信验证码由这里生成并记在 store.smsCodes，只有 Register 和 UpdateUserPassword 会核对它
        b.on("SMSCode", req -> sendCode(store, req.get("p"), false));
        b.on("FindPswdSMSCode", req -> sendCode(store, req.get("p"), true));

        b.on("Register", req -> {
            String phone = req.get("p");
            String nick = req.get("n");
            String code = req.get("c");
            if (!PHONE.matcher(phone).matches() || nick.trim().isEmpty() || req.get("pw").isEmpty() || code.isEmpty()) {
                return Backend.answer(-10);
            }
            if (store.byPhone(phone) != null) {
                return Backend.answer(-8);
            }
            for (Store.User other : store.users.values()) {
                if (other.nickName.equals(nick)) {
                    return Backend.answer(-7);
                }
            }
            if (!code.equals(store.smsCodes.get(phone))) {
                return Backend.answer(-1);
            }
            store.smsCodes.remove(phone);
            Store.User u = store.addUser(phone, req.get("pw"), nick);
            if (!req.get("h").trim().isEmpty()) {
                u.portrait = store.keep("http://media.example/portrait/" + u.userId + "_", req.get("h"));
            }
            req.login(store, u.userId);
            JsonObject result = new JsonObject();
            result.addProperty("userid", u.userId);
            result.addProperty("vcode", u.regVeribyCode);
            return Backend.answer(1, result);
        });

        b.on("UpdateUserPassword", req -> {
            Store.User u = store.byPhone(req.get("pn"));
            if (u == null) {
                return Backend.answer(-2);
            }
            if (!req.get("sms").equals(store.smsCodes.get(u.phone))) {
                return Backend.answer(-1);
            }
            store.smsCodes.remove(u.phone);
            u.pwdMd5 = req.get("npswd");
            return Backend.answer(1);
        });

        // 通讯录：contacts = [{"name":..,"phone":..}]
        b.on("UpdateContacts", req -> {
            Store.User u = store.users.get(req.getInt("uid") > 0 ? req.getInt("uid") : req.sessionUser);
            if (u == null) {
                return Backend.answer(0);
            }
            Map<String, String> book = new LinkedHashMap<>();
            for (JsonElement e : JsonParser.parseString(req.get("contacts")).getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                book.put(c.get("phone").getAsString(), c.get("name").getAsString());
            }
            store.contacts.put(u.userId, book);
            u.contactsUploaded = 1;
            return Backend.answer(1);
        });

        // 公司邮箱验证：域名属于已收录的公司时"发出"激活邮件（记在 mails）
        b.on("UpdateUserEmail", req -> {
            Store.User u = store.users.get(req.getInt("uid"));
            String email = req.get("em").trim();
            if (u == null || !u.regVeribyCode.equals(req.get("rc"))) {
                return Backend.answer(0);
            }
            for (Store.User other : store.users.values()) {
                if (other != u && other.userEmail.equalsIgnoreCase(email)) {
                    return Backend.answer(-2);
                }
            }
            Store.Company company = bySuffix(store, email.substring(email.indexOf('@') + 1));
            if (company == null) {
                return Backend.answer(-1);
            }
            u.userEmail = email;
            u.companyId = company.companyId;
            u.companyName = company.name;
            u.authType = 1;
            mails.add(email);
            return Backend.answer(1);
        });

        b.on("ReSendActEmail", req -> {
            Store.User u = store.users.get(req.getInt("uid"));
            if (u == null) {
                return Backend.answer(-2);
            }
            if (u.userEmail.isEmpty() || !u.userEmail.equalsIgnoreCase(req.get("em"))) {
                return Backend.answer(-1);
            }
            mails.add(u.userEmail);
            return Backend.answer(1);
        });

        // 申请收录公司：进入待审核列表；应用把大于 1 的结果当作已提交
        b.on("ApplyCompany", req -> {
            String suffix = req.get("ces").trim();
            if (!suffix.equals("-999") && bySuffix(store, suffix.substring(suffix.indexOf('@') + 1)) != null) {
                return Backend.answer(-1);
            }
            if (req.get("cn").trim().isEmpty()) {
                return Backend.answer(0);
            }
            Application a = new Application();
            a.company.name = req.get("cn").trim();
            a.company.emailSuffix = suffix.equals("-999") ? "" : suffix;
            a.company.website = req.get("cws");
            a.company.address = req.get("caddr");
            a.phone = req.get("up");
            applications.add(a);
            return Backend.answer(2);
        });

        b.on("SearchCompany", req -> {
            String name = req.get("cn").trim().toLowerCase();
            JsonArray found = new JsonArray();
            for (Store.Company c : store.companies.values()) {
                if (c.name.toLowerCase().contains(name)) {
                    JsonObject jo = new JsonObject();
                    jo.addProperty("CompanyId", c.companyId);
                    jo.addProperty("CompanyName", Backend.encode(c.name));
                    found.add(jo);
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("count", found.size());
            result.add("companys", found);
            return Backend.answer(1, result);
        });

        // 同事验证：填写认证资料，公司须已收录
        b.on("Auth_Update", req -> {
            Store.User u = store.users.get(req.getInt("uid"));
            if (u == null) {
                return Backend.answer(0);
            }
            Store.Company company = store.companies.get(req.getInt("cid"));
            for (Store.Company c : store.companies.values()) {
                if (company == null && c.name.equals(req.get("cname").trim())) {
                    company = c;
                }
            }
            if (company == null) {
                return Backend.answer(-3);
            }
            u.userName = req.get("uname");
            u.position = req.get("pos");
            u.workNumber = req.get("wnum");
            u.companyId = company.companyId;
            u.companyName = company.name;
            u.authType = 2;
            return Backend.answer(1);
        });

        // 可邀请来验证我的人：已激活的同事和通讯录里的联系人
        b.on("Auth_GetList", req -> {
            Store.User me = store.users.get(req.getInt("uid"));
            if (me == null) {
                return Backend.answer(0);
            }
            Map<String, String> book = store.contacts.getOrDefault(me.userId, new LinkedHashMap<>());
            Map<Integer, Integer> invited = store.invites.getOrDefault(me.userId, new LinkedHashMap<>());
            List<JsonObject> rows = new ArrayList<>();
            for (Store.User u : store.users.values()) {
                boolean colleague = me.companyId > 0 && u.companyId == me.companyId;
                boolean contact = book.containsKey(u.phone);
                if (u == me || u.state != 20 || !(colleague || contact)) {
                    continue;
                }
                JsonObject jo = new JsonObject();
                jo.addProperty("userId", u.userId);
                jo.addProperty("nickName", Backend.encode(u.nickName));
                jo.addProperty("companyName", Backend.encode(u.companyName));
                jo.addProperty("position", Backend.encode(u.position));
                jo.addProperty("displayName", Backend.encode(contact ? book.get(u.phone) : ""));
                jo.addProperty("inviteStatus", invited.getOrDefault(u.userId, 0));
                jo.addProperty("relationshipOrder", contact ? (colleague ? 1 : 2) : 3);
                jo.addProperty("portrait", u.portrait);
                rows.add(jo);
            }
            rows.sort(Comparator.comparingInt(jo -> jo.get("relationshipOrder").getAsInt()));
            JsonArray users = new JsonArray();
            rows.forEach(users::add);
            JsonObject result = new JsonObject();
            result.add("users", users);
            return Backend.answer(1, result);
        });

        b.on("Auth_Invite", req -> {
            if (store.users.get(req.getInt("uid")) == null || store.users.get(req.getInt("iuid")) == null) {
                return Backend.answer(0);
            }
            store.invites.computeIfAbsent(req.getInt("uid"), k -> new LinkedHashMap<>()).put(req.getInt("iuid"), 1);
            b.cards.notice(req.getInt("iuid"), store.users.get(req.getInt("uid")), 6, 0, "请你帮TA验证身份", "");
            return Backend.answer(1);
        });
    }

    /** A company someone asked to add, waiting for review. */
    public static class Application {
        public final Store.Company company = new Store.Company();
        public String phone = "";
    }

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private final Random random = new Random();

    /** Activation mails sent, one address per mail. */
    public final List<String> mails = new ArrayList<>();
    public final List<Application> applications = new ArrayList<>();

    /** Makes and keeps a 4-digit code for the phone: -30 malformed, -10 registered (for a reset: not registered). */
    private JsonObject sendCode(Store store, String phone, boolean registered) {
        if (!PHONE.matcher(phone).matches()) {
            return Backend.answer(-30);
        }
        if ((store.byPhone(phone) != null) != registered) {
            return Backend.answer(-10);
        }
        store.smsCodes.put(phone, String.format("%04d", random.nextInt(10000)));
        return Backend.answer(1);
    }

    private static Store.Company bySuffix(Store store, String domain) {
        for (Store.Company c : store.companies.values()) {
            if (!domain.isEmpty() && c.emailSuffix.replace("@", "").equalsIgnoreCase(domain)) {
                return c;
            }
        }
        return null;
    }
}
