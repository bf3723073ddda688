/*
 * Drives MainActivity's home tab, the lock list popup, NoticeListActivity's three pages and
 * MessageListActivity, checking what each shows and which screen a tap opens. The helpers find the
 * HomeFragment among the activity's fragments, and they scroll rows into sight and idle the main
 * looper before reading them. They also fetch a notice page over plain HTTP from the URL that the
 * details WebView was given. Each test first calls loggedIn, and the assertions show that its
 * arguments pick the data. With 1,1 the home tab has counts and locks, with 1,2 it has no counts,
 * and user 2 has no door access.
 */
package com.example.link.yuejiajia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.link.yuejiajia.JobTestSupport;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.home.activity.LockListPopWindow;
import com.example.link.yuejiajia.home.activity.MainActivity;
import com.example.link.yuejiajia.home.activity.MessageListActivity;
import com.example.link.yuejiajia.home.activity.NoticeDetailsActivity;
import com.example.link.yuejiajia.home.activity.NoticeListActivity;
import com.example.link.yuejiajia.home.bean.HomeBean;
import com.example.link.yuejiajia.home.fragment.HomeFragment;
import com.example.link.yuejiajia.neighbor.activity.NeighborDetailsActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Home data, opening a door, notices and messages, driven from their screens. */
public class HomeTabJobsTest extends JobTestSupport {

    /**
     * The address the home tab is expected to show for the first user.
     */
    private static final String ROOM = "1幢1单元101";

    private static HomeFragment home(FragmentActivity main) {
        // Scans every fragment rather than one id or tag. Failing with an AssertionError names the
        // cause instead of leaving a null for later code.
        for (Object f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) return (HomeFragment) f;
        throw new AssertionError("no home tab");
    }

    private static int shown(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    /** The list row at this adapter position, scrolled into sight. */
    private static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        list.scrollToPosition(position);
        // Idling after the scroll lets the list lay out, so a holder exists for the position.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(View root, int listId) {
        return ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The page of one of NoticeListActivity's notice types (0..2), selected. */
    private static View noticePage(NoticeListActivity list, int page) {
        ((ViewPager) list.findViewById(R.id.notice_viewpager)).setCurrentItem(page);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The tag is the one support FragmentPagerAdapter gives a page's fragment, built from the
        // pager id and the page index. The fragment exists only after setCurrentItem and the idle
        // have created that page.
        return list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.notice_viewpager + ":" + page).getView();
    }

    /** Opens the notice details screen and returns the HTML the backend serves for the URL its WebView loads. */
    private static String detailsPage(Intent intent) throws Exception {
        assertEquals(NoticeDetailsActivity.class.getName(), intent.getComponent().getClassName());
        NoticeDetailsActivity details = Robolectric.buildActivity(NoticeDetailsActivity.class, intent).setup().get();
        // The WebView is taken as the first child of webview_container.
        WebView web = (WebView) ((ViewGroup) details.findViewById(R.id.webview_container)).getChildAt(0);
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        // The loaded URL must be a notice detail address under the base URL the tests configured.
        assertTrue(url, url.startsWith(System.getProperty("app.base.url") + "index/notice/detail?id="));
        try (InputStream in = new URL(url).openStream()) {
            // Fetched with a plain URL stream, outside the app. The \A delimiter makes next()
            // return the whole body as one token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void homeShowsEstateCountsBannersAndNoticesAndRefreshes() throws Exception {
        loggedIn(1, 1, ROOM);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment fragment = home(main);
        View home = fragment.getView();
        // Waiting on the estate name makes sure the home data has arrived before the other fields
        // are read.
        waitFor("home data", () -> text(home, R.id.flats).equals("阳光花园"));
        assertEquals(ROOM, text(home, R.id.address));
        assertEquals("3", text(home, R.id.notice_count));
        assertEquals("1", text(home, R.id.property_count));
        assertEquals("3", text(home, R.id.express_count));
        assertEquals(View.VISIBLE, shown(home, R.id.hongdian));
        for (int banner : new int[]{R.id.banner_top, R.id.banner_down}) {
            // Each banner's first child is its ViewPager, and one page per banner is expected.
            assertEquals(1, ((ViewPager) ((ViewGroup) home.findViewById(banner)).getChildAt(0)).getAdapter().getCount());
        }
        // Four rows in the home list, with position 1 holding the notice whose id the intent check
        // below expects to be 1.
        assertEquals(4, rows(home, R.id.rv));
        View pinned = row(home, R.id.rv, 1);
        assertEquals("停水通知", text(pinned, R.id.title));
        assertEquals("社区活动", text(row(home, R.id.rv, 2), R.id.title));

        pinned.performClick();
        // The click starts NoticeDetailsActivity, passing the NoticeBean as a serializable extra.
        Intent details = started(main);
        assertEquals(1, ((HomeBean.ListBean.NoticeBean) details.getSerializableExtra("NoticeBean")).id);
        assertTrue(detailsPage(details).contains("周六 9:00-12:00 停水检修。"));

        // Both notice pages for user 1 are requested through the api helper before refreshing, and
        // after the refresh hongdian is expected to be GONE.
        api("api/user_notice/index", "{\"user_id\":1,\"page\":1}");
        api("api/user_notice/index", "{\"user_id\":1,\"page\":2}");
        fragment.onRefresh();
        waitFor("the red dot to go", () -> shown(home, R.id.hongdian) == View.GONE);
    }

    @Test
    public void openButtonListsHeldLocksAndOpensTheChosenDoor() {
        loggedIn(1, 1, ROOM);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = home(main).getView();
        waitFor("home data", () -> text(home, R.id.flats).equals("阳光花园"));
        home.findViewById(R.id.open_layout).performClick();
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // The lock list appears as a LockListPopWindow added as the decor view's last child, so
        // the test waits for that child.
        waitFor("lock list", () -> decor.getChildAt(decor.getChildCount() - 1) instanceof LockListPopWindow);
        ViewGroup locks = decor.getChildAt(decor.getChildCount() - 1).findViewById(R.id.layout);
        assertEquals(1, locks.getChildCount());
        assertEquals("东门", ((TextView) locks.getChildAt(0)).getText().toString());
        locks.getChildAt(0).performClick();
        // Choosing the single lock shows the door-opened toast and removes the popup.
        waitForToast("东门人行门已打开");
        assertTrue(!(decor.getChildAt(decor.getChildCount() - 1) instanceof LockListPopWindow));
    }

    @Test
    public void noticePagesListEachTypeAndOpenTheNoticePage() throws Exception {
        loggedIn(1, 1, ROOM);
        NoticeListActivity list = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        String[] titles = {"停水通知", "社区活动", "物业公告"};
        View page = null;
        for (int i = 0; i < 3; i++) {
            // p and title are fresh on each pass so the waitFor lambda can capture them, and page
            // keeps the last page, type 3.
            View p = page = noticePage(list, i);
            String title = titles[i];
            waitFor("notices of type " + (i + 1), () -> rows(p, R.id.notice_list) == 1 && text(row(p, R.id.notice_list, 0), R.id.title).equals(title));
        }
        // Opening the only notice on the last page must lead to HTML holding its title and body.
        row(page, R.id.notice_list, 0).performClick();
        String html = detailsPage(started(list));
        assertTrue(html, html.contains("<h3>物业公告</h3>") && html.contains("电梯年检已完成。"));
    }

    @Test
    public void messagesListRefreshDeleteAndOpenThePost() {
        loggedIn(1, 1, ROOM);
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        View root = messages.getWindow().getDecorView();
        waitFor("first page", () -> rows(root, R.id.express_rv) >= 10);
        assertEquals("老赵赞了你的闲置", text(row(root, R.id.express_rv, 0), R.id.content));

        // Deleting the first message reloads the list, after which the next message comes first.
        row(root, R.id.express_rv, 0).findViewById(R.id.delete).performClick();
        waitFor("reload after delete", () -> text(row(root, R.id.express_rv, 0), R.id.content).equals("小陈评论了你的动态：周末见"));

        row(root, R.id.express_rv, 1).performClick();
        // Tapping the second row starts no screen, while the first row opens
        // NeighborDetailsActivity with neighbor_id 1.
        assertNull(started(messages));
        row(root, R.id.express_rv, 0).performClick();
        Intent post = started(messages);
        assertEquals(NeighborDetailsActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(1, post.getIntExtra("neighbor_id", 0));

        messages.onRefresh();
        // After a refresh, the deleted message is still gone.
        waitFor("first page again", () -> text(row(root, R.id.express_rv, 0), R.id.content).equals("小陈评论了你的动态：周末见"));
    }

    @Test
    public void lastMessagePageEndsLoadingMore() {
        loggedIn(1, 1, ROOM);
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        View root = messages.getWindow().getDecorView();
        // At least eleven rows means a full page plus the trailing row, and scrolling to position
        // 10 asks for the second page.
        waitFor("first page", () -> rows(root, R.id.express_rv) >= 11);
        row(root, R.id.express_rv, 10);
        // The second page adds one message, and the trailing row then shows the end text.
        waitFor("second page", () -> rows(root, R.id.express_rv) == 12);
        assertEquals("欢迎使用阳光花园社区服务", text(row(root, R.id.express_rv, 10), R.id.content));
        waitFor("end of the list", () -> ((TextView) row(root, R.id.express_rv, 11)).getText().toString().equals("没有更多了"));
    }

    @Test
    public void emptyEstateHidesBadgesAndShowsEmptyNoticePages() {
        loggedIn(1, 2, ROOM);
        View home = home(Robolectric.buildActivity(MainActivity.class).setup().get()).getView();
        waitFor("home data", () -> text(home, R.id.flats).equals("翠苑一区"));
        // With no counts each badge is GONE, and the home list keeps a single row.
        for (int badge : new int[]{R.id.notice_count, R.id.property_count, R.id.express_count}) assertEquals(View.GONE, shown(home, badge));
        assertEquals(1, rows(home, R.id.rv));

        NoticeListActivity list = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        for (int i = 0; i < 3; i++) {
            View page = noticePage(list, i);
            // Each of the three notice pages shows empty_layout and hides its list.
            waitFor("empty page " + i, () -> shown(page, R.id.empty_layout) == View.VISIBLE);
            assertEquals(View.GONE, shown(page, R.id.notice_list));
        }
    }

    @Test
    public void userWithoutAccessIsAskedToApplyFirst() {
        loggedIn(2, 1, "2幢1单元201");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without door access, the small open button shows a toast and adds no lock list to the
        // decor view.
        home(main).getView().findViewById(R.id.open_small).performClick();
        waitFor("toast", () -> ShadowToast.showedToast("请先申请门禁"));
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        assertTrue(!(decor.getChildAt(decor.getChildCount() - 1) instanceof LockListPopWindow));
    }
}
