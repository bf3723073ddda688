/*
 * Checks MainActivity's start-up routing and its tab bar. Logged in with a room, it starts
 * nothing. Logged out, it starts login and finishes. With an empty room, it starts personal data
 * and stays open. The controller field holds the launcher opened last so the @After step can tear
 * it down.
 */
package com.example.link.yuejiajia.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.example.link.yuejiajia.JobTestSupport;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.login.activity.LoginActivity;
import com.example.link.yuejiajia.mine.activity.PersonalDataActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The launcher screen sends the logged out to login and the roomless to personal data; tabs; back twice. */
public class MainScreenTest extends JobTestSupport {

    private ActivityController<MainActivity> controller;

    private MainActivity open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    @After
    public void close() {
        // Only the last opened launcher is reached here. The routing test therefore destroys its
        // first launcher itself before opening a second.
        controller.pause().stop().destroy();
    }

    @Test
    public void tabsShopAndBackTwice() {
        loggedIn(1, 1, "1幢1单元101");
        MainActivity main = open();
        assertNull(started(main));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(0);
        ViewPager pager = main.findViewById(R.id.main_tab_container);
        // Tabs 2, 3 and 0 move the pager to the same index.
        for (int tab : new int[]{2, 3, 0}) {
            tabs.getChildAt(tab).performClick();
            assertEquals(tab, pager.getCurrentItem());
        }
        // Tab 1 opens a web view instead of switching pages, so the pager stays on 0.
        tabs.getChildAt(1).performClick();
        assertEquals(WebViewActivity.class.getName(), started(main).getComponent().getClassName());
        assertEquals(0, pager.getCurrentItem());
        // The first back press only warns with a toast; the second one finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void loggedOutToLoginAndNoRoomToPersonalData() {
        MainActivity main = open();
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        // The logged-out case starts exactly one activity.
        assertNull(started(main));
        assertTrue(main.isFinishing());
        controller.pause().stop().destroy();
        loggedIn(1, 1, "");
        main = open();
        assertEquals(PersonalDataActivity.class.getName(), started(main).getComponent().getClassName());
        assertFalse(main.isFinishing());
    }
}
