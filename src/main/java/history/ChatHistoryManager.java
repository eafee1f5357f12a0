/*
 * Singleton entry point for wiping one conversation's stored messages from Realm.
 */
package history;

import com.jalravio.chatmoss.model.ChatMessageDbModel;

import event.ClearDBMessageEvent;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

public class ChatHistoryManager {
    private static ChatHistoryManager instance;

    public static synchronized ChatHistoryManager getInstance() {
        if (instance == null) {
            instance = new ChatHistoryManager();
        }
        return instance;
    }

    /**
     * Deletes the conversation's messages, then posts ClearDBMessageEvent so open lists reload.
     */
    public void clearHistory(String convId) {
        Realm.getDefaultInstance().executeTransaction(realm ->
                realm.where(ChatMessageDbModel.class).equalTo("convId", convId).findAll().deleteAllFromRealm());
        // Posted only after the transaction has committed, so a subscriber that queries again no
        // longer sees the rows. It is also posted when no rows matched.
        EventBus.getDefault().post(new ClearDBMessageEvent());
    }
}
