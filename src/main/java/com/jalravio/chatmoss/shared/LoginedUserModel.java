/*
 * Holds the logged-in account as Gson reads it from the profile reply, and as UserCache writes it
 * to storage and reads it back. Gson matches JSON keys to field names exactly. So the capitalised
 * fields (Mobile, NickName, HeadImgUrl, DevType, Update, WxOpenId) expect capitalised keys, while
 * the rest expect lower-case ones.
 */
package com.jalravio.chatmoss.shared;

import java.io.Serializable;

public class LoginedUserModel implements Serializable {
    /**
     * Kept as a long, so a phone number's leading zero cannot survive a round trip.
     */
    private long Mobile;
    private String NickName;
    private String HeadImgUrl;
    private int DevType;
    private long Update;
    private long created;
    private int vipType;
    private long vipExpire;
    private long uid;
    private int aiasknum;
    private String devKey;
    private String WxOpenId;




    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Although it is declared after its accessors, token is an ordinary field. Gson reads and
     * writes it like the rest, so UserCache persists it along with the profile.
     */
    private String token;

    public void setMobile(long mobile) {
        Mobile = mobile;
    }

    public long getMobile() {
        return Mobile;
    }

    public void setNickName(String nickName) {
        this.NickName = nickName;
    }

    public String getNickName() {
        return NickName;
    }


    public void setHeadImgUrl(String headImgUrl) {
        this.HeadImgUrl = headImgUrl;
    }

    public String getHeadImgUrl() {
        return HeadImgUrl;
    }

    public void setDevType(int devType) {
        this.DevType = devType;
    }

    public int getDevType() {
        return DevType;
    }

    public void setUpdate(long update) {
        this.Update = update;
    }

    public long getUpdate() {
        return Update;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public long getCreated() {
        return created;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipExpire(long vipExpire) {
        this.vipExpire = vipExpire;
    }

    public long getVipExpire() {
        return vipExpire;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }

    public void setAiasknum(int aiasknum) {
        this.aiasknum = aiasknum;
    }

    public int getAiasknum() {
        return aiasknum;
    }

    public void setDevKey(String devKey) {
        this.devKey = devKey;
    }

    public String getDevKey() {
        return devKey;
    }

    public void setWxOpenId(String WxOpenId) {
        this.WxOpenId = WxOpenId;
    }

    public String getWxOpenId() {
        return WxOpenId;
    }
}
