/*
 * Reads the logged-in user from preferences on every call: getLoginData parses the JSON stored
 * under Cons.USER_INFO, and isLogin, getUserId and isVip derive their answers from that result.
 * Nothing is cached, so a new value under that key shows on the next call.
 */
package com.evletor.common;

import android.text.TextUtils;

import com.evletor.common.entity.UserModel;
import com.evletor.common.prefrences.PreferencesRepository;
import com.fenvorix.xiuyan.base.Cons;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/** The logged-in user: the JSON stored under Cons.USER_INFO. */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public UserModel getLoginData() {
        // PreferencesRepository.init must have run first, or getDefaultInstance returns null here.
        String json = PreferencesRepository.getDefaultInstance().getString(Cons.USER_INFO, "");
        if (TextUtils.isEmpty(json)) return null;
        try {
            UserModel user = new Gson().fromJson(json, UserModel.class);
            // A user without an id counts as logged out, the same as missing or unparsable JSON.
            return user == null || TextUtils.isEmpty(user.getId()) ? null : user;
        } catch (JsonParseException e) {
            return null;
        }
    }

    public boolean isLogin() {
        return getLoginData() != null;
    }

    public String getUserId() {
        UserModel user = getLoginData();
        return user == null ? "" : user.getId();
    }

    public boolean isVip() {
        UserModel user = getLoginData();
        // Status 1 or 2 is VIP; 0 or any other value is not.
        return user != null && (user.getIsVip() == 1 || user.getIsVip() == 2);
    }
}
