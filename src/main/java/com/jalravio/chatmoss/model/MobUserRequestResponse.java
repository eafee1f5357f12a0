package com.jalravio.chatmoss.model;

/**
 * Reply to r2chatapi/getselfprofile: {"user":{...}}.
 */
public class MobUserRequestResponse<T> {
    private T user;

    public T getUser() {
        return user;
    }
}
