/*
 * Checks that the history screen lists stored messages newest first. It also checks that saving
 * under an existing row id replaces that row instead of adding one. Rows are written straight to
 * the message store through a small helper before the screen is built.
 */
package com.jalravio.chatmoss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalravio.chatmoss.model.ChatMessageModel;
import com.jalravio.chatmoss.views.history.HistoryActivity;

import db.ChatMessageDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Fills every field the history list reads and saves through the shared DAO. A repeated rowId
     * counts as the same record, which the test relies on.
     */
    private static void save(String rowId, String convId, int type, String content, long updated) {
        ChatMessageModel message = new ChatMessageModel();
        message.setRowId(rowId);
        message.setConvId(convId);
        message.setMsgType(type);
        message.setMsgContent(content);
        message.setUpdated(updated);
        ChatMessageDao.getInstance().save(message);
    }

    @Test
    public void listsSavedMessagesNewestFirst() {
        // The store is not cleared here, so the expected count is taken relative to whatever
        // earlier tests left behind.
        int before = ChatMessageDao.getInstance().queryAll().size();
        // Timestamps a minute ahead of now sort these rows before anything already stored, so
        // adapter positions 0 and 1 belong to this test.
        long later = System.currentTimeMillis() + 60000;
        save("h1", "0", 0, "home question", later);
        save("h2", "5", 1, "first answer", later + 1);
        // This reuses rowId h2 from the line above, so the list grows by 2, not 3, and that row
        // now shows "detail answer" with updated later + 2.
        save("h2", "5", 1, "detail answer", later + 2);

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // Draining the main looper lets the list load and lay out, so view holders exist for
        // positions 0 and 1 when they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = history.findViewById(R.id.rv_history_list);
        assertEquals(before + 2, list.getAdapter().getItemCount());
        // The type 1 row is read from the left content view and the type 0 row from the right one,
        // matching how each message type is laid out.
        TextView newest = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_home_list_cell_left_content);
        TextView oldest = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_home_list_cell_right_content);
        assertEquals("detail answer", newest.getText().toString());
        assertEquals("home question", oldest.getText().toString());
    }
}
