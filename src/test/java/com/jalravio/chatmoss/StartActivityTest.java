/*
 * Covers the launch screen's privacy consent dialog. Agreeing stores IS_AGREE_PRIVACY as 1, starts
 * the main screen, and skips the dialog on the next launch. Each of the dialog's four links opens
 * the web view page whose title appears in the link's own text. Declining exits the process with
 * status 0 and leaves consent unset.
 */
package com.jalravio.chatmoss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import java.security.Permission;

import com.jalravio.chatmoss.views.main.MainActivity;
import com.jalravio.chatmoss.views.start.StartActivity;
import com.jalravio.chatmoss.views.webview.GeneralWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import y0.KeyValueStore;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void agreeOpensMainAndIsRemembered() {
        // A first launch with no stored consent shows the dialog straight away.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.submit).performClick();
        assertEquals(1, KeyValueStore.getInstance().getInt("IS_AGREE_PRIVACY", 0));
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!dialog.isShowing());

        // Resetting the shadow's record of dialogs lets the null check below prove that the second
        // launch created none.
        ShadowDialog.reset();
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void consentLinksOpenThePolicyPages() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        Spanned text = (Spanned) content.getText();
        // Each span is clicked directly with the content view, as a tap on the link would be.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(4, links.length);
        for (ClickableSpan link : links) {
            String word = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            link.onClick(content);
            Intent intent = shadowOf(start).getNextStartedActivity();
            assertEquals(GeneralWebViewActivity.class.getName(), intent.getComponent().getClassName());
            String title = intent.getStringExtra("web_view_title");
            // The visible link text must contain the page title, so every link opens its own
            // policy page.
            assertTrue(word + " opens " + title, word.contains(title));
        }
    }

    @Test
    public void disagreeEndsTheApp() {
        Robolectric.buildActivity(StartActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The current manager is saved and put back in finally, so later tests run with the
        // original one.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allowing every permission keeps the rest of the run working while this manager is
            // installed; only exit is blocked.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Turns System.exit into an exception carrying the status, so the test sees exit 0
                // while the JVM keeps running.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.findViewById(R.id.cancel).performClick();
            // Reached only if cancel returned without calling exit.
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // Declining must leave consent unset, which reads back as the default 0.
        assertEquals(0, KeyValueStore.getInstance().getInt("IS_AGREE_PRIVACY", 0));
    }
}
