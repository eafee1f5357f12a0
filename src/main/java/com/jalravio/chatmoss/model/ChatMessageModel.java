/*
 * Plain, non-persisted copy of a chat message with the same six fields as ChatMessageDbModel,
 * filled from a stored row by one of two methods. updateWithDBModel overwrites every field.
 * setupDBModel always refreshes state, content and timestamp but touches the id and type fields
 * only conditionally, so a message can keep its current ids and type.
 */
package com.jalravio.chatmoss.model;

public class ChatMessageModel {

    private String rowId;
    private String convId;
    private int msgType;
    private int msgState;
    private String msgContent;
    private long updated;

    public String getConvId() {
        return convId;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public int getMsgState() {
        return msgState;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getRowId() {
        return rowId;
    }

    public long getUpdated() {
        return updated;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgState(int msgState) {
        this.msgState = msgState;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    /**
     * msgState, msgContent and updated are always copied; rowId, convId and msgType only when the
     * stored row has a row id. A null rowId throws NullPointerException.
     */
    public void setupDBModel(ChatMessageDbModel messageDbModel) {
        // Example: if this model holds rowId r1 and the stored row's row id has length 0, rowId
        // stays r1, and convId and msgType keep their current values too.
        if (messageDbModel.readRowId().length() != 0) {
            this.rowId = messageDbModel.readRowId();
            this.convId = messageDbModel.readConvId();
            this.msgType = messageDbModel.readMsgType();
        }

        this.msgState = messageDbModel.readMsgState();
        this.msgContent = messageDbModel.readMsgContent();
        this.updated = messageDbModel.readUpdated();
    }

    /**
     * Copies every field unconditionally and never calls a method on rowId, so a null row id is
     * copied instead of throwing.
     */
    public void updateWithDBModel(ChatMessageDbModel messageDbModel) {
        this.rowId = messageDbModel.readRowId();
        this.convId = messageDbModel.readConvId();
        this.msgType = messageDbModel.readMsgType();
        this.msgState = messageDbModel.readMsgState();
        this.msgContent = messageDbModel.readMsgContent();
        this.updated = messageDbModel.readUpdated();
    }
}
