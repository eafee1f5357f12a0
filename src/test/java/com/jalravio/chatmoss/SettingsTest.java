/*
 * Tests the settings tab. It shows version, support mail and membership text from a cached
 * profile, then the server's profile once a user-info event is posted. It also covers the two-step
 * clear-history dialog, and the privacy and terms links read from the server config. setUp
 * refreshes the app config and waits until kServiceUrl is present, so config-driven text and links
 * are ready before any screen is built.
 */
package com.jalravio.chatmoss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalravio.chatmoss.model.ChatMessageModel;
import com.jalravio.chatmoss.shared.ChatAppConfigMgr;
import com.jalravio.chatmoss.shared.LoginedUserModel;
import com.jalravio.chatmoss.shared.UserCache;
import com.jalravio.chatmoss.views.main.MainActivity;

import config.AppConfigEvents;
import db.ChatMessageDao;
import events.UserInfoEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Built inside each test, because the first test must build it while the server is stopped.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        ChatAppConfigMgr.getInstance().refreshConfig();
        TestServer.waitFor(() -> AppConfigEvents.getInstance().getString("kServiceUrl", null) != null);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void showsVersionMailAndMemberDaysThenTheFetchedProfile() throws Exception {
        LoginedUserModel member = new LoginedUserModel();
        member.setUid(42);
        member.setVipType(1);
        // Expiry in seconds, three days and ten minutes ahead, so the whole days left come out as
        // 3.
        member.setVipExpire(System.currentTimeMillis() / 1000 + 3 * 24 * 3600 + 600);
        UserCache.getInstance().saveUser(member);
        // With the server away the cached profile stays on screen.
        TestServer.stop();
        // The finally block restarts the server even if building the screen throws, so the refetch
        // below and later tests can reach it.
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TestServer.openTab(main, R.id.navigation_4);
        } finally {
            TestServer.start();
        }
        assertEquals("v1.0.0", text(R.id.tv_version));
        assertEquals("support@chat.example", text(R.id.tv_kefu));
        // The id and days left are those of the cached member, 42 and 3, because the server could
        // not be reached when the tab opened.
        assertEquals("ID:42", text(R.id.tv_user_id));
        assertEquals("还有3天到期", text(R.id.tv_vip_expired));

        // Posting UserInfoEvent makes the tab refetch the profile. The server's user 10001 has no
        // membership, so the expiry text changes.
        EventBus.getDefault().post(new UserInfoEvent());
        TestServer.waitFor(() -> text(R.id.tv_user_id).equals("ID:10001"));
        assertEquals("未开通会员", text(R.id.tv_vip_expired));
    }

    @Test
    public void clearHistoryAsksThenEmptiesTheHomeList() throws Exception {
        ChatMessageModel message = new ChatMessageModel();
        message.setRowId("settings-1");
        message.setConvId("0");
        message.setMsgContent("to be cleared");
        // One stored row makes the home list non-empty before clearing.
        ChatMessageDao.getInstance().save(message);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView homeList = main.findViewById(R.id.rv_home_list);
        assertFalse(homeList.getAdapter().getItemCount() == 0);

        TestServer.openTab(main, R.id.navigation_4);
        main.findViewById(R.id.rl_clear_history).performClick();
        Dialog cancelled = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and leaves the stored rows in place.
        cancelled.findViewById(R.id.logg_cancel).performClick();
        assertFalse(cancelled.isShowing());
        assertFalse(ChatMessageDao.getInstance().queryByConvId("0").isEmpty());

        main.findViewById(R.id.rl_clear_history).performClick();
        // Confirming empties both the store and the already-open home list adapter, then shows the
        // success toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.logg_login_out).performClick();
        assertEquals(0, homeList.getAdapter().getItemCount());
        assertEquals(0, ChatMessageDao.getInstance().queryByConvId("0").size());
        assertEquals(main.getString(R.string.clear_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyAndTermsOpenTheConfiguredPages() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.openTab(main, R.id.navigation_4);
        main.findViewById(R.id.rl_privacy).performClick();
        Intent privacy = shadowOf(main).getNextStartedActivity();
        // Each link opens the web view screen with the URL from the fetched config and its own
        // title.
        assertEquals("http://localhost:18080/privacy.html", privacy.getStringExtra("web_view_url"));
        assertEquals(main.getString(R.string.privacy_title), privacy.getStringExtra("web_view_title"));
        main.findViewById(R.id.rl_service_term).performClick();
        assertEquals("http://localhost:18080/service.html", shadowOf(main).getNextStartedActivity().getStringExtra("web_view_url"));
    }
}
