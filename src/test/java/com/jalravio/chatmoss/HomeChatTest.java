/*
 * Exercises the home chat against the local backend. Sending from the input box stores a question
 * row and a streamed answer row under conversation 0. The tests check the stored state codes, the
 * window of recent history sent with a question, the repeated-question notice, the error toasts,
 * and the VIP page opened when no asks remain. Each test starts the server, clears conversation 0
 * and builds a fresh MainActivity. Helpers type and click, re-read the stored rows, and read a
 * list row's text.
 */
package com.jalravio.chatmoss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalravio.chatmoss.model.ChatMessageModel;
import com.jalravio.chatmoss.views.main.MainActivity;
import com.jalravio.chatmoss.views.webview.GeneralWebViewActivity;

import db.ChatMessageDao;
import history.ChatHistoryManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HomeChatTest {
    /**
     * Kept so a test can change the server's replies, as setAsksLeft does. It is reassigned
     * whenever a test restarts the server.
     */
    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        ChatHistoryManager.getInstance().clearHistory("0");
        // Built after clearing so the home list starts empty.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Queries the store again on every call, so polling conditions see rows written by background
     * work.
     */
    private List<ChatMessageModel> saved() {
        return ChatMessageDao.getInstance().queryByConvId("0");
    }

    private void send(String text) {
        ((EditText) main.findViewById(R.id.edt_home_send_content)).setText(text);
        main.findViewById(R.id.tv_home_send_btn).performClick();
    }

    private String row(int position) {
        RecyclerView list = main.findViewById(R.id.rv_home_list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Reads the left content view, where the answer row puts its text.
        return ((TextView) holder.itemView.findViewById(R.id.tv_home_list_cell_left_content)).getText().toString();
    }

    @Test
    public void replyIsStreamedShownSavedAndRestored() throws Exception {
        // An empty send must store nothing.
        send("");
        assertEquals(0, saved().size());

        send("hello there");
        // Waits until both rows exist, the question row has reached state 1, and the answer ends
        // in the full stop that closes a streamed reply.
        TestServer.waitFor(() -> saved().size() == 2 && saved().get(0).getMsgState() == 1
                && saved().get(1).getMsgContent().endsWith("。"));
        String reply = saved().get(1).getMsgContent();
        assertTrue(reply, reply.startsWith("你问的是：「hello there」"));
        // Position 1 is the answer row, and it shows the same text that was stored.
        assertEquals(reply, row(1));

        // A new activity must reload both rows from the store.
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = reopened.findViewById(R.id.rv_home_list);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void lastTenMessagesAreSentAlong() throws Exception {
        // Twelve older messages with alternating types and updated values 0 to 11, so their order
        // is fixed.
        for (int i = 0; i < 12; i++) {
            ChatMessageModel message = new ChatMessageModel();
            message.setRowId("old" + i);
            message.setConvId("0");
            message.setMsgType(i % 2);
            message.setMsgContent("old message " + i);
            message.setUpdated(i);
            ChatMessageDao.getInstance().save(message);
        }
        // Rebuilt so the screen loads the twelve rows; the activity from setUp was built before
        // they were saved.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        send("what next");
        // 12 old rows + question + answer = 14 rows. The new question sits at index 12 and its
        // answer at 13.
        TestServer.waitFor(() -> saved().size() == 14 && saved().get(12).getMsgState() == 1);
        String reply = saved().get(13).getMsgContent();
        // The reply must report a count of 10 and include the newest old message, so only a
        // trailing window of the history goes out with the question.
        assertTrue(reply, reply.contains("共发来了 10 条消息"));
        assertTrue(reply, reply.contains("old message 11"));
    }

    @Test
    public void repeatedQuestionGetsTheNotice() throws Exception {
        send("same question");
        TestServer.waitFor(() -> saved().size() == 2 && saved().get(0).getMsgState() == 1);
        send("same question");
        // The second identical question ends in state 4, and its answer row carries the notice
        // text.
        TestServer.waitFor(() -> saved().size() == 4 && saved().get(2).getMsgState() == 4);
        assertTrue(saved().get(3).getMsgContent().contains("刚刚已经问过了"));
    }

    @Test
    public void errorsAndSensitiveAnswersAreToldToTheUser() throws Exception {
        send("forbidden words");
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // A filtered question shows its toast and leaves the question row in state 2.
        assertEquals(main.getString(R.string.mingganci), ShadowToast.getTextOfLatestToast());
        assertEquals(2, saved().get(0).getMsgState());

        StringBuilder tooLong = new StringBuilder();
        // Builds a 301-character question, which must draw the too-long toast.
        for (int i = 0; i < 301; i++) {
            tooLong.append('x');
        }
        send(tooLong.toString());
        TestServer.waitFor(() -> main.getString(R.string.tolang).equals(ShadowToast.getTextOfLatestToast()));

        // With the server stopped, the send fails with the system-error toast. The finally block
        // restarts the server so the field and later tests have a live instance.
        TestServer.stop();
        try {
            send("anyone there?");
            TestServer.waitFor(() -> main.getString(R.string.xitongyichang).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server = TestServer.start();
        }
    }

    @Test
    public void noAsksLeftAndTheVipButtonOpenTheVipPage() throws Exception {
        // With zero asks left, sending opens the VIP page instead of answering.
        server.setAsksLeft(0);
        send("one more");
        // The page is started from background work, so the test polls until an intent is recorded.
        TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent vip = shadowOf(main).getNextStartedActivity();
        assertEquals(GeneralWebViewActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("http://localhost:18080/vip/index.html", vip.getStringExtra("web_view_url"));

        // The top VIP button starts the same kind of page, titled with the VIP string.
        main.findViewById(R.id.rl_home_top_vip).performClick();
        assertEquals(main.getString(R.string.vip_web_title), shadowOf(main).getNextStartedActivity().getStringExtra("web_view_title"));
    }
}
