/*
 * Stores chat messages as Realm rows and returns them as new ChatMessageModel objects. save
 * upserts by rowId inside one transaction. Both queries sort their results and pass them through
 * copy, so callers get ordinary model lists rather than Realm result sets.
 */
package db;

import com.jalravio.chatmoss.model.ChatMessageDbModel;
import com.jalravio.chatmoss.model.ChatMessageModel;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import io.realm.Sort;

/**
 * Chat messages in Realm, keyed by rowId.
 */
public class ChatMessageDao {
    private static ChatMessageDao instance;

    public static synchronized ChatMessageDao getInstance() {
        if (instance == null) {
            instance = new ChatMessageDao();
        }
        return instance;
    }

    /**
     * Inserts the message, or updates the stored one with the same rowId.
     */
    public void save(ChatMessageModel message) {
        // executeTransaction commits when the lambda returns and rolls back if it throws, so a
        // half-written row is never kept.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            // Looking the row up first makes a repeated rowId update the stored row instead of
            // adding a second one.
            ChatMessageDbModel row = realm.where(ChatMessageDbModel.class).equalTo("rowId", message.getRowId()).findFirst();
            if (row == null) {
                row = realm.createObject(ChatMessageDbModel.class);
                // rowId is set only on a new row; the remaining fields are overwritten on every
                // save.
                row.setRowId(message.getRowId());
            }
            row.setConvId(message.getConvId());
            row.setMsgType(message.getMsgType());
            row.setMsgState(message.getMsgState());
            row.setMsgContent(message.getMsgContent());
            row.setUpdated(message.getUpdated());
        });
    }

    /**
     * The conversation's messages, oldest first.
     */
    public List<ChatMessageModel> queryByConvId(String convId) {
        // Ascending by updated; an unknown convId gives an empty list.
        return copy(Realm.getDefaultInstance().where(ChatMessageDbModel.class).equalTo("convId", convId).sort("updated").findAll());
    }

    /**
     * Every saved message, newest first.
     */
    public List<ChatMessageModel> queryAll() {
        // Descending by updated, across all conversations.
        return copy(Realm.getDefaultInstance().where(ChatMessageDbModel.class).sort("updated", Sort.DESCENDING).findAll());
    }

    /**
     * Builds a new list with one new model per row, in result order; no rows gives an empty list.
     */
    private static List<ChatMessageModel> copy(List<ChatMessageDbModel> rows) {
        List<ChatMessageModel> messages = new ArrayList<>();
        for (ChatMessageDbModel row : rows) {
            ChatMessageModel message = new ChatMessageModel();
            message.updateWithDBModel(row);
            messages.add(message);
        }
        return messages;
    }
}
