// Part of the backend stand-in: the in-memory store that its endpoints read and write.
package backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Store {

    /** A user as GetUserInfo and Login describe it. */
    public static class User {
        public int userId;
        public int state = 10;
        public String phone = "";
        public String pwdMd5 = "";
        public String nickName = "";
        public String portrait = "";
        public String userName = "";
        public String userEmail = "";
        public int genderId;
        public String position = "";
        public String signature = "";
        public int companyId;
        public String companyName = "";
        public int companyAddressId;
        public String companyAddress = "";
        public int areaId;
        public String areaName = "";
        public int authed;
        public int authType;
        public int contactsUploaded;
        public String regVeribyCode = "";
        public String appBackground = "";
        public String cardPortrait = "";
        public String workNumber = "";
        public String contact1 = "";
        public String contact2 = "";
        public String contact3 = "";

        public JsonObject basic() {
            JsonObject b = new JsonObject();
            b.addProperty("userId", userId);
            b.addProperty("state", state);
            b.addProperty("nickName", Backend.encode(nickName));
            b.addProperty("portrait", portrait);
            b.addProperty("userName", Backend.encode(userName));
            b.addProperty("userEmail", Backend.encode(userEmail));
            b.addProperty("userPhone", phone);
            b.addProperty("genderId", genderId);
            b.addProperty("membershipNumber", String.valueOf(1000 + userId));
            b.addProperty("position", Backend.encode(position));
            b.addProperty("signature", Backend.encode(signature));
            b.addProperty("companyId", companyId);
            b.addProperty("companyName", Backend.encode(companyName));
            b.addProperty("companyAddressId", companyAddressId);
            b.addProperty("companyAddress", Backend.encode(companyAddress));
            b.addProperty("areaId", areaId);
            b.addProperty("areaName", Backend.encode(areaName));
            b.addProperty("authed", authed);
            b.addProperty("authType", authType);
            b.addProperty("contactsUploaded", contactsUploaded);
            b.addProperty("regVeribyCode", regVeribyCode);
            b.addProperty("appBackground", appBackground);
            b.addProperty("cardPortrait", cardPortrait);
            b.addProperty("contact1", Backend.encode(contact1));
            b.addProperty("contact2", Backend.encode(contact2));
            b.addProperty("contact3", Backend.encode(contact3));
            b.addProperty("imToken", userId + ":" + regVeribyCode);
            return b;
        }

        /** The user-info document of GetUserInfo and Login. */
        public JsonObject info() {
            JsonObject result = new JsonObject();
            result.add("basic", basic());
            JsonObject auth = new JsonObject();
            auth.addProperty("userId", userId);
            auth.addProperty("userName", Backend.encode(userName));
            auth.addProperty("companyName", Backend.encode(companyName));
            auth.addProperty("position", Backend.encode(position));
            auth.addProperty("workNumber", Backend.encode(workNumber));
            result.add("auth", auth);
            return result;
        }
    }

    /** A company, as the company and account endpoints describe it. */
    public static class Company {
        public int companyId;
        public String name = "";
        public String emailSuffix = "";
        public String website = "";
        public String address = "";
        public int areaId;
        public String logo = "";
        public String intro = "";
        public String industry = "";
        public String parIndustry = "";
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<Integer, Company> companies = new LinkedHashMap<>();
    public final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    /** SMS codes the stand-in made, by phone; the code reaches the user only through here. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Address-book friends of each user, and the users each one follows (by user id). */
    public final Map<Integer, java.util.Set<Integer>> friends = new ConcurrentHashMap<>();
    public final Map<Integer, java.util.Set<Integer>> follows = new ConcurrentHashMap<>();
    /** Each user's uploaded address book (UpdateContacts): phone -> name, in upload order. */
    public final Map<Integer, Map<String, String>> contacts = new ConcurrentHashMap<>();
    /** Identity invitations (Auth_Invite): inviter id -> (invited id -> status 1 sent, 2 confirmed, 3 refused). */
    public final Map<Integer, Map<Integer, Integer>> invites = new ConcurrentHashMap<>();
    /** Uploaded images, by the path of the URL they are served at. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private int nextUserId = 1;
    private int nextCompanyId = 1;

    public Company addCompany(String name, String emailSuffix) {
        Company c = new Company();
        c.companyId = nextCompanyId++;
        c.name = name;
        c.emailSuffix = emailSuffix;
        companies.put(c.companyId, c);
        return c;
    }

    public User addUser(String phone, String pwdMd5, String nickName) {
        User u = new User();
        u.userId = nextUserId++;
        u.phone = phone;
        u.pwdMd5 = pwdMd5;
        u.nickName = nickName;
        u.regVeribyCode = Integer.toHexString(phone.hashCode() ^ u.userId);
        users.put(u.userId, u);
        return u;
    }

    /** Keeps an uploaded base64 image (line breaks allowed) and returns its URL: the prefix, a number, ".jpg". */
    public String keep(String urlPrefix, String base64) {
        String url = urlPrefix + (files.size() + 1) + ".jpg";
        files.put(java.net.URI.create(url).getPath(), java.util.Base64.getMimeDecoder().decode(base64.trim()));
        return url;
    }

    public User byPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }
}
