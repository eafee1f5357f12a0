/*
 * Realm-stored chat message row holding a row id, conversation id, message type, state, content
 * and an updated timestamp. Each field has two reading and two writing paths: read* calls fetch*
 * and set* calls write*, and only fetch* and write* touch the fields directly. As a result,
 * overriding a fetch* or write* method also changes what the matching read* or set* does.
 */
package com.jalravio.chatmoss.model;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

public class ChatMessageDbModel extends RealmObject {
    /**
     * Only a Realm proxy subclass has realm$injectObjectContext called here; plain instances skip
     * it.
     */
    public ChatMessageDbModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Stored and returned as is; ChatMessageModel.setupDBModel calls length() on it, so that path
     * needs it to be non-null.
     */
    private String rowId;
    private String convId;
    private int msgType;
    private int msgState;
    private String msgContent;
    private long updated;

    public String readConvId() {
        return fetchConvId();
    }

    public String readMsgContent() {
        return fetchMsgContent();
    }

    public int readMsgState() {
        return fetchMsgState();
    }

    public int readMsgType() {
        return fetchMsgType();
    }

    public String readRowId() {
        return fetchRowId();
    }

    public long readUpdated() {
        return fetchUpdated();
    }

    public String fetchConvId() {
        return convId;
    }

    public String fetchMsgContent() {
        return msgContent;
    }

    public int fetchMsgState() {
        return msgState;
    }

    public int fetchMsgType() {
        return msgType;
    }

    public String fetchRowId() {
        return rowId;
    }

    public long fetchUpdated() {
        return updated;
    }

    public void setRowId(String rowId) {
        writeRowId(rowId);
    }

    public void setConvId(String convId) {
        writeConvId(convId);
    }

    public void setMsgType(int msgType) {
        writeMsgType(msgType);
    }

    public void setMsgState(int msgState) {
        writeMsgState(msgState);
    }

    public void setMsgContent(String msgContent) {
        writeMsgContent(msgContent);
    }

    public void setUpdated(long updated) {
        writeUpdated(updated);
    }

    public void writeConvId(String str) {
        this.convId = str;
    }

    public void writeMsgContent(String str) {
        this.msgContent = str;
    }

    public void writeMsgState(int num) {
        this.msgState = num;
    }

    public void writeMsgType(int num) {
        this.msgType = num;
    }

    public void writeRowId(String str) {
        this.rowId = str;
    }

    public void writeUpdated(long ts) {
        this.updated = ts;
    }
}
