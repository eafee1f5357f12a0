/*
 * Drives topic creation against the local test server. Clicking a create cell on the second tab
 * starts the detail screen for conversation 3. A question typed there streams an answer into the
 * result box and stores two rows under that id. The right and left title icons clear the box and
 * close the screen. A detail screen started with no id uses conversation 0's title.
 */
package com.jalravio.chatmoss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jalravio.chatmoss.model.ChatMessageModel;
import com.jalravio.chatmoss.views.detail.DetailActivity;
import com.jalravio.chatmoss.views.main.MainActivity;

import db.ChatMessageDao;
import history.ChatHistoryManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Clearing conversation 3 first keeps the later check of exactly two saved rows free of
        // rows left by earlier runs.
        ChatHistoryManager.getInstance().clearHistory("3");
    }

    @Test
    public void createTopicOpensDetailThatAnswersClearsAndGoesBack() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.openTab(main, R.id.navigation_2);
        main.findViewById(R.id.rl_create_cell_3).performClick();
        // getNextStartedActivity hands over the intent recorded by the click. The detail activity
        // is built from that same intent, so the conversation id it reads is the one the cell
        // sent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("3", intent.getStringExtra("CHAT_DETAIL_CONVID_INPUT"));

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals(detail.getString(R.string.conv_title_3), ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) detail.findViewById(R.id.edt_detail_ai)).setText("a poem");
        detail.findViewById(R.id.tv_detail_create_ai).performClick();
        EditText result = detail.findViewById(R.id.edt_result);
        // The answer arrives in pieces. The input being enabled again and the text ending in the
        // closing full stop together mark the end of streaming, so the checks below see the whole
        // answer.
        TestServer.waitFor(() -> detail.findViewById(R.id.edt_detail_ai).isEnabled()
                && result.getText().toString().endsWith("。"));
        assertTrue(result.getText().toString().startsWith("你问的是：「a poem」"));

        List<ChatMessageModel> saved = ChatMessageDao.getInstance().queryByConvId("3");
        assertEquals(2, saved.size());
        // Both rows start with the question, a newline and the answer label. The first row repeats
        // the question after the label, and the second carries exactly the streamed text now in
        // the result box.
        assertEquals("a poem\n 答案: a poem", saved.get(0).getMsgContent());
        assertEquals("a poem\n 答案: " + result.getText(), saved.get(1).getMsgContent());

        // The right title icon empties the result box, and the left one finishes the activity.
        detail.findViewById(R.id.iv_title_right).performClick();
        assertEquals("", result.getText().toString());
        detail.findViewById(R.id.iv_title_left).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void detailWithoutIdIsTheDefaultConversation() {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
        assertEquals(detail.getString(R.string.conv_title_0), ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }
}
