// Part of the backend stand-in: account and session endpoints.
package backend;

import com.google.gson.JsonObject;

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

    }
}
