/*
 * Keeps the logged-in user in memory and in KeyValueStore under KEY_LOGINEDUSER as Gson JSON.
 * getUser loads from storage lazily, and saveUser updates both copies. Saving null clears both.
 */
package com.jalravio.chatmoss.shared;

import android.text.TextUtils;

import com.google.gson.Gson;

import y0.KeyValueStore;

public class UserCache {

    private static UserCache instance;

    public static UserCache getInstance() {
        if(instance == null) {
            synchronized (UserCache.class) {
                if(instance == null) {
                    instance = new UserCache();
                }
            }
        }
        return instance;
    }

    private LoginedUserModel user;

    public UserCache(){

    }

    public LoginedUserModel getUser() {
        if (user != null) {
            return user;
        }
        String userData = KeyValueStore.getInstance().getString("KEY_LOGINEDUSER", "");
        // With nothing stored, user stays null, and storage is read again on each call until
        // saveUser sets a user.
        if(!TextUtils.isEmpty(userData)){
            Gson gson = new Gson();
            user = gson.fromJson(userData, LoginedUserModel.class);
        }
        return user;
    }

    public void saveUser(LoginedUserModel loginUser) {
        this.user = loginUser;
        Gson gson = new Gson();
        if(loginUser == null) {
            KeyValueStore.getInstance().remove("KEY_LOGINEDUSER");
        }else {
            String strData = gson.toJson(loginUser);
            KeyValueStore.getInstance().putString("KEY_LOGINEDUSER", strData);
        }
    }
}
