/*
 * Checks a persona chat. The seventh cell on the third tab starts PersonalDetailActivity, which
 * shows conversation 207's title. A question sent from it stores two rows under that id, and its
 * visible back control closes it. Started without an id, the screen falls back to conversation 0's
 * title.
 */
package com.jalravio.chatmoss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalravio.chatmoss.views.main.MainActivity;
import com.jalravio.chatmoss.views.personaldetail.PersonalDetailActivity;

import db.ChatMessageDao;
import history.ChatHistoryManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonaTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Clearing 207 first means the wait for exactly two rows can only be met by this test's
        // question and answer.
        ChatHistoryManager.getInstance().clearHistory("207");
    }

    @Test
    public void personaOpensItsOwnChatWithTitleAndBack() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.openTab(main, R.id.navigation_3);
        // The click records an intent on the main activity. That same intent builds the chat, so
        // the conversation id comes from the cell.
        main.findViewById(R.id.rl_personal_cell_7).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalDetailActivity.class.getName(), intent.getComponent().getClassName());

        PersonalDetailActivity chat = Robolectric.buildActivity(PersonalDetailActivity.class, intent).setup().get();
        assertEquals(chat.getString(R.string.conv_title_207),
                ((TextView) chat.findViewById(R.id.tv_home_title_center)).getText().toString());
        ((EditText) chat.findViewById(R.id.edt_home_send_content)).setText("hi coach");
        chat.findViewById(R.id.tv_home_send_btn).performClick();
        // Two rows means both the question and its answer were stored. The wait ends there without
        // checking the answer text.
        TestServer.waitFor(() -> ChatMessageDao.getInstance().queryByConvId("207").size() == 2);

        View back = chat.findViewById(R.id.rl_home_back);
        // The back control must be visible on this screen, and clicking it finishes the activity.
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void chatWithoutIdIsTheDefaultConversation() {
        PersonalDetailActivity chat = Robolectric.buildActivity(PersonalDetailActivity.class).setup().get();
        assertEquals(chat.getString(R.string.conv_title_0),
                ((TextView) chat.findViewById(R.id.tv_home_title_center)).getText().toString());
    }
}
