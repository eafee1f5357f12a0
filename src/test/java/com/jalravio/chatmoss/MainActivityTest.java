/*
 * Checks the four bottom tabs of the main screen. Opening each tab shows exactly its own page and
 * leaves the other three hidden. After the activity is recreated, switching tabs still leaves only
 * one page visible. The local server is started before each test.
 */
package com.jalravio.chatmoss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalravio.chatmoss.views.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void fourTabsSwitchPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // items[i] pairs with pages[i]: a tab id and a view found only on that tab's page, with
        // the home list last.
        int[] items = {R.id.navigation_2, R.id.navigation_3, R.id.navigation_4, R.id.navigation_1};
        int[] pages = {R.id.rl_create_cell_1, R.id.rl_personal_cell_1, R.id.tv_version, R.id.rv_home_list};
        assertTrue(main.findViewById(R.id.rv_home_list).isShown());
        for (int i = 0; i < items.length; i++) {
            TestServer.openTab(main, items[i]);
            for (int j = 0; j < pages.length; j++) {
                // A page never created has no view, and counts as hidden.
                boolean shown = main.findViewById(pages[j]) != null && main.findViewById(pages[j]).isShown();
                // Only the page of the tab just opened may be shown. The message names the tab and
                // page index on failure.
                assertEquals("tab " + i + " page " + j, i == j, shown);
            }
        }
        assertFalse(main.isFinishing());
    }

    @Test
    public void recreatedScreenKeepsOnePagePerTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.openTab(controller.get(), R.id.navigation_4);
        // Recreation must restore the fourth tab's page. Switching afterwards must hide it, so the
        // recreated screen does not leave a second page visible.
        controller.recreate();
        MainActivity main = controller.get();
        assertTrue(main.findViewById(R.id.tv_version).isShown());
        TestServer.openTab(main, R.id.navigation_2);
        assertTrue(main.findViewById(R.id.rl_create_cell_1).isShown());
        assertFalse(main.findViewById(R.id.tv_version).isShown());
    }
}
