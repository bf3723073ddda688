/*
 * Exercises the neighbours feature end to end under Robolectric. Each test logs in, opens the main
 * screen, a post screen or a details screen, taps views, and then checks both what the screens
 * show and what the backend returns when queried directly through api. The helpers find a tab page
 * by its "type" argument (0 for the share circle, 1 for idle goods). They force RecyclerView
 * layout so that row views exist, and they poll with waitFor until asynchronous responses have
 * been applied. Ids asserted for new posts (3, then 4) assume the backend numbers them after the
 * posts with ids 1 and 2.
 */
package com.example.link.yuejiajia.neighbor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.JobTestSupport;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.home.activity.MainActivity;
import com.example.link.yuejiajia.home.bean.LocalMedia;
import com.example.link.yuejiajia.neighbor.activity.NeighborDetailsActivity;
import com.example.link.yuejiajia.neighbor.activity.NeighborShareActivity;
import com.example.link.yuejiajia.neighbor.fragment.NeighborFragment;
import com.example.link.yuejiajia.neighbor.fragment.NeighborListFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The neighbours' circle, posting, and a post's details, driven through the screens. */
public class NeighborJobsTest extends JobTestSupport {

    /**
     * Text of post 1, the first row of the share circle; tests find that row by matching this
     * text.
     */
    private static final String CHERRY = "小区的樱花开了，欢迎大家去看看。";


    /**
     * Runs before every test, so each test starts with the same logged-in user, whose id 1
     * reappears as user_id and from_id in the backend calls below.
     */
    @Before
    public void logIn() {
        loggedIn(1, 1, "1幢1单元101");
    }



    @Test
    public void circleListsLikesAndOpensPosts() throws Exception {
        FragmentActivity main = neighbours();
        // Page type 0 is the share circle.
        RecyclerView share = list(main, 0);
        View row = row(share, 0, CHERRY);
        assertEquals("老张", text(row, R.id.name));
        // The like is sent asynchronously, so the count is polled rather than read straight after
        // the toast.
        row.findViewById(R.id.praise).performClick();
        waitForToast("点赞成功");
        waitFor("like shown", () -> "1".equals(text(row(share, 0, CHERRY), R.id.praise_num)));
        // The backend records exactly one liker for post 1, so the like was stored and not only
        // drawn.
        assertEquals(1, api("api/neighbor/getStar", "neighbor_id", 1).getJSONArray("list").size());
        row(share, 0, CHERRY).performClick();
        // Opening a row passes the post id under "neighbor_id", which NeighborDetailsActivity
        // loads.
        Intent open = started(main);
        assertEquals(NeighborDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("neighbor_id", 0));
        // The release button passes the selected title tab as "type": 0 while the first title is
        // selected, and 1 after the second title is tapped.
        click(main, R.id.release);
        assertEquals(0, started(main).getIntExtra("type", -1));
        ((ViewGroup) main.findViewById(R.id.neighbor_title_rv)).getChildAt(1).performClick();
        click(main, R.id.release);
        assertEquals(1, started(main).getIntExtra("type", -1));
    }

    @Test
    public void postUploadsPhotosThenAppearsInTheList() throws Exception {
        FragmentActivity main = neighbours();
        // Waiting for the existing idle row first ensures the page has loaded before the title tab
        // is switched.
        RecyclerView idle = list(main, 1);
        row(idle, 0, "九成新儿童自行车，自提。");
        ((ViewGroup) main.findViewById(R.id.neighbor_title_rv)).getChildAt(1).performClick();
        click(main, R.id.release);
        Activity post = open(NeighborShareActivity.class, started(main));
        fill(post, "婴儿床", "300", "13800000002", "实木婴儿床，八成新。");
        // Two different byte contents let each uploaded file be matched back to the photo it came
        // from.
        byte[][] photos = {{1, 2, 3}, {8, 9}};
        // Six photos fill the grid to the album's limit of six, which pick asserts.
        pick(post, photos[0], photos[0], photos[0], photos[0], photos[0], photos[1]);
        RecyclerView grid = post.findViewById(R.id.image_rv);
        // After deleting one of six photos, five photos remain and the add tile returns at
        // position 5, with its delete icon hidden.
        row(grid, 0).findViewById(R.id.delete).performClick();
        assertEquals(View.GONE, row(grid, 5).findViewById(R.id.delete).getVisibility()); // the add tile is back
        // The num labels renumber after deletion, so the first and fifth remaining photos read 1
        // and 5.
        assertEquals("1 5", text(row(grid, 0), R.id.num) + " " + text(row(grid, 4), R.id.num));
        pick(post, new byte[]{4, 5, 6, 7}, photos[1]);
        pick(post, photos);
        // Two photos plus the add tile: each album result replaces the grid's previous selection
        // rather than appending to it, so the pick above leaves no trace.
        assertEquals(3, grid.getAdapter().getItemCount());
        click(post, R.id.record);
        waitForToast("发布成功");
        assertTrue(post.isFinishing());
        // The new post appears first in the idle list, with one nine_grid child per uploaded
        // image.
        View row = row(idle, 0, "实木婴儿床，八成新。");
        assertEquals("¥300", text(row, R.id.price));
        assertEquals(2, ((ViewGroup) row.findViewById(R.id.nine_grid)).getChildCount());
        assertEquals(View.VISIBLE, row.findViewById(R.id.nine_grid).getVisibility());
        // neighbor_images holds comma-separated urls in upload order; each downloaded file must
        // equal photos[0] and then photos[1].
        String[] urls = api("api/neighbor/getDetail", "neighbor_id", 3).getJSONObject("list").getString("neighbor_images").split(",");
        assertEquals(2, urls.length);
        for (int i = 0; i < 2; i++) assertArrayEquals(photos[i], backend.file(urls[i]));
    }

    @Test
    public void detailsLikeCommentAndListLikers() throws Exception {
        Activity details = details(1);
        RecyclerView comments = details.findViewById(R.id.comment_rv);
        // The count is 2 for one top-level comment plus its reply, so replies are counted too.
        assertEquals("2", text(details, R.id.comment_num));
        assertEquals("老张：周末一起去拍照", text(reply(comments), R.id.content));
        ((EditText) details.findViewById(R.id.comment_input)).setText("我也去");
        click(details, R.id.send);
        waitForToast("评论成功");
        // The new top-level comment lands below the existing one at position 1, and the count
        // rises to 3.
        row(comments, 1, "我也去");
        waitFor("count", () -> text(details, R.id.comment_num).equals("3"));
        click(details, R.id.praise);
        waitForToast("点赞成功");
        waitFor("liked", () -> text(details, R.id.praise_num).equals("1"));
        // The liker list shows the logged-in user's name, the same one shown as author of post 1.
        waitFor("liker", () -> "老张".equals(text(row(details.findViewById(R.id.star_rv), 0), R.id.tv)));
    }

    /** Idle posts carry title, price and phone (checked in order, by both buttons as written); share posts only text and the praise flag. */
    @Test
    public void shareAndIdleFields() throws Exception {
        Activity idle = open(NeighborShareActivity.class, new Intent().putExtra("type", 1));
        // Each row gives title, price, phone and description plus the expected toast. The fields
        // are checked in that order, so each row fills the earlier fields to reach the next check.
        String[][] checks = {{"", "", "", "", "请填写物品标题"}, {"床", "", "", "", "请填写意向金额"}, {"床", "9", "", "", "请输入手机号"},
                {"床", "9", "123", "", "手机号码有误"}, {"床", "9", "13800000002", "", "请填写描述信息"}};
        for (String[] check : checks) {
            fill(idle, check[0], check[1], check[2], check[3]);
            click(idle, R.id.record);
            // The toast is read at once without waiting, so this validation runs synchronously on
            // the click.
            assertEquals(check[4], org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        // title_record reports an empty phone with its own message.
        fill(idle, "床", "9", "", "旧床");
        click(idle, R.id.title_record);
        assertEquals("请填写联系方式", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // title_record accepts "123", which record rejected above as a bad number, so only record
        // checks the phone format.
        fill(idle, "床", "9", "123", "旧床");
        click(idle, R.id.title_record);
        waitForToast("发布成功");
        // The first idle post on page one is the one just published, stored with the phone exactly
        // as typed.
        assertEquals("123", api("api/Neighbor/index", "user_id", 1, "type", 1, "page", 1, "is_all", 0).getJSONArray("list").getJSONObject(0).getString("contact_number"));

        // For type 0 the price and phone fields are hidden, and only the description is required.
        Activity share = open(NeighborShareActivity.class, new Intent().putExtra("type", 0));
        assertEquals(View.GONE, share.findViewById(R.id.price).getVisibility());
        assertEquals(View.GONE, share.findViewById(R.id.phone).getVisibility());
        click(share, R.id.record);
        assertEquals("请填写描述信息", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Tapping praise_layout sets the praise flag, which is stored as is_praise 1 on post 4.
        click(share, R.id.praise_layout);
        ((EditText) share.findViewById(R.id.remake)).setText("晚霞");
        click(share, R.id.title_record);
        waitForToast("发布成功");
        JSONObject posted = api("api/neighbor/getDetail", "neighbor_id", 4).getJSONObject("list");
        assertEquals(1, posted.getIntValue("is_praise"));
        // Share posts store no price at all.
        assertEquals(null, posted.get("neighbor_price"));

        FragmentActivity main = neighbours();
        assertEquals(View.GONE, row(list(main, 0), 0, "晚霞").findViewById(R.id.price).getVisibility());
        // The bed post published above sits at position 0, pushing the bike post to position 1.
        View bike = row(list(main, 1), 1, "九成新儿童自行车，自提。");
        assertEquals("¥80", text(bike, R.id.price));
        assertEquals(View.VISIBLE, bike.findViewById(R.id.time1).getVisibility());
        // Post 2 shows the same price on the details screen as in the list.
        Activity details = details(2);
        assertEquals("¥80", text(details, R.id.price));
        assertEquals(View.VISIBLE, details.findViewById(R.id.price).getVisibility());
    }

    /** A second tap takes the like back, in the list and on the details screen. */
    @Test
    public void likeToggles() throws Exception {
        RecyclerView share = list(neighbours(), 0);
        // The first tap likes the post and the second tap takes the like back.
        for (String toast : new String[]{"点赞成功", "已取消点赞"}) {
            row(share, 0, CHERRY).findViewById(R.id.praise).performClick();
            waitForToast(toast);
        }
        View row = row(share, 0, CHERRY);
        assertEquals("0", text(row, R.id.praise_num));
        // The icon returns to the praise_nor resource, not only the count.
        assertEquals(R.mipmap.praise_nor, Shadows.shadowOf(((ImageView) row.findViewById(R.id.praise)).getDrawable()).getCreatedFromResId());
        Activity details = details(1);
        // The details screen toggles the same way, so the count goes 1 then 0.
        for (String count : new String[]{"1", "0"}) {
            click(details, R.id.praise);
            waitFor("praise " + count, () -> text(details, R.id.praise_num).equals(count));
        }
        assertEquals(0, api("api/neighbor/getStar", "neighbor_id", 1).getJSONArray("list").size());
    }

    /** Tapping a reply or a comment addresses the next comment to its writer under that comment; after sending, comments are top level again. */
    @Test
    public void replyTargetsTheTappedReplyOrComment() throws Exception {
        Activity details = details(1);
        RecyclerView comments = details.findViewById(R.id.comment_rv);
        EditText input = details.findViewById(R.id.comment_input);
        // Tapping a reply addresses the next comment to that reply's writer, as the input hint
        // shows.
        reply((RecyclerView) details.findViewById(R.id.comment_rv)).performClick();
        assertEquals("回复老张", input.getHint().toString());
        input.setText("好的");
        click(details, R.id.send);
        waitForToast("评论成功");
        // The reply is added under the first comment at inner position 1, after the existing
        // reply.
        waitFor("nested reply", () -> {
            View comment = row(details.findViewById(R.id.comment_rv), 0);
            return comment != null && "老张：好的".equals(text(row((RecyclerView) comment.findViewById(R.id.rv), 1), R.id.content));
        });
        // The hint resets after sending, so the next comment goes to the top level.
        assertEquals("写评论", input.getHint().toString());
        input.setText("顶");
        click(details, R.id.send);
        // Two top-level comments means "顶" was not nested.
        waitFor("top-level comment", () -> api("api/Comment/getComment", "neighbor_id", 1).getJSONArray("list").size() == 2);
        JSONArray children = api("api/Comment/getComment", "neighbor_id", 1).getJSONArray("list").getJSONObject(0).getJSONArray("children");
        // The second child is the nested reply, with from_id 1 recording the logged-in user as
        // sender.
        assertEquals(1, children.getJSONObject(1).getIntValue("from_id"));
        // Tapping a top-level comment addresses its writer and nests the reply under that comment.
        row(comments, 1, "顶").performClick();
        assertEquals("回复老张", input.getHint().toString());
        input.setText("同意");
        click(details, R.id.send);
        waitFor("reply to a comment", () -> {
            View comment = row(comments, 1);
            View reply = comment == null ? null : row((RecyclerView) comment.findViewById(R.id.rv), 0);
            return reply != null && "老张：同意".equals(text(reply, R.id.content));
        });
        JSONObject commented = api("api/Comment/getComment", "neighbor_id", 1).getJSONArray("list").getJSONObject(1);
        // A child's comment_id points at the id of its parent comment.
        assertEquals(commented.getIntValue("id"), commented.getJSONArray("children").getJSONObject(0).getIntValue("comment_id"));
    }

    /** Pages of ten until an empty page ends load-more; pull to refresh starts again at page one. */
    @Test
    public void pagesUntilTheLastPage() throws Exception {
        // Eleven added posts plus post 1 give twelve share posts for flats 1, which is two pages
        // of ten and two.
        for (int i = 1; i <= 11; i++) api("api/Neighbor/add", "user_id", 1, "flats_id", 1, "type", 0, "neighbor_content", "第" + i + "条");
        // A post in another flats_id must not be listed, which keeps the count at twelve.
        api("api/Neighbor/add", "user_id", 1, "flats_id", 2, "type", 0, "neighbor_content", "别的小区");
        FragmentActivity main = neighbours();
        RecyclerView share = list(main, 0);
        row(share, 0, "第11条");
        waitFor("last page", () -> {
            // Scrolling to the last item loads the next page, and polling repeats until the footer
            // reads the end text.
            share.scrollToPosition(share.getAdapter().getItemCount() - 1);
            View footer = row(share, share.getAdapter().getItemCount() - 1);
            return footer instanceof TextView && "没有更多了".equals(((TextView) footer).getText().toString());
        });
        // Thirteen items are the twelve posts plus the footer row.
        assertEquals(13, share.getAdapter().getItemCount());
        api("api/Neighbor/add", "user_id", 1, "flats_id", 1, "type", 0, "neighbor_content", "新的一条");
        ((NeighborListFragment) fragment(main, 0)).onRefresh();
        share.scrollToPosition(0);
        row(share, 0, "新的一条");
        // After a refresh only page one is shown: ten posts plus the footer.
        assertEquals(11, share.getAdapter().getItemCount());
    }

    /**
     * Taps the third tab in the main tab strip and waits until the neighbours view pager exists.
     */
    private FragmentActivity neighbours() {
        FragmentActivity main = open(MainActivity.class, new Intent());
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(0)).getChildAt(2).performClick();
        waitFor("neighbours tab", () -> main.findViewById(R.id.neighbor_viewpager) != null);
        return main;
    }

    /**
     * Searches only the NeighborFragment's child pages, matching the "type" argument. It assumes
     * every page has arguments and throws AssertionError when no page matches.
     */
    private static Fragment fragment(FragmentActivity main, int type) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof NeighborFragment)) continue;
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page.getArguments().getInt("type") == type) return page;
            }
        }
        throw new AssertionError("no page " + type);
    }

    private static RecyclerView list(FragmentActivity main, int type) {
        // getView is null until the page has created its view, so this must follow neighbours().
        return fragment(main, type).getView().findViewById(R.id.notice_list);
    }

    /**
     * Waits until the post text is shown, which means the post has loaded.
     */
    private Activity details(int id) {
        Activity details = open(NeighborDetailsActivity.class, new Intent().putExtra("neighbor_id", id));
        waitFor("post " + id, () -> text(details, R.id.details).length() > 0);
        return details;
    }

    /** The first reply under the first comment. */
    private static View reply(RecyclerView comments) {
        // A one-element array lets the lambda hand the found view back out of waitFor.
        View[] reply = new View[1];
        waitFor("a reply", () -> (reply[0] = row((RecyclerView) row(comments, 0, "真漂亮！").findViewById(R.id.rv), 0)) != null);
        return reply[0];
    }

    /**
     * Sets all four fields on every call, so the values from the previous call, empty strings
     * included, are always replaced.
     */
    private static void fill(Activity screen, String title, String price, String phone, String text) {
        ((EditText) screen.findViewById(R.id.xianzhi_title)).setText(title);
        ((EditText) screen.findViewById(R.id.price)).setText(price);
        ((EditText) screen.findViewById(R.id.phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.remake)).setText(text);
    }

    /** Add tile -> 相册 -> the album returns these photos as its whole selection. */
    private static void pick(Activity screen, byte[]... photos) throws Exception {
        // Storage permissions are granted on the application shadow, so they are already held when
        // the album is opened.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = screen.findViewById(R.id.image_rv);
        // The last grid item is always the add tile.
        row(grid, grid.getAdapter().getItemCount() - 1).performClick();
        click(screen, R.id.second);
        Intent album = started(screen);
        // The album is asked for up to six photos even when the grid already holds some, which
        // matches the replace-on-return behaviour.
        assertEquals(6, album.getIntExtra("select_image_num", 0));
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (byte[] photo : photos) {
            File file = File.createTempFile("photo", ".jpg");
            Files.write(file.toPath(), photo);
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setFile(file.getPath());
            // num is 1-based and follows the order in which the photos were passed.
            media.setNum(picked.size() + 1);
            picked.add(media);
        }
        // Delivers the list under "selectedImage" as the result of the album intent, which
        // Robolectric matches to the request the screen made.
        Shadows.shadowOf(screen).receiveResult(album, 300, new Intent().putParcelableArrayListExtra("selectedImage", picked));
    }

    /** Waits until the row at this position shows the given text (in R.id.details or R.id.content). */
    private static View row(RecyclerView list, int position, String text) {
        // Prefers the details view and falls back to content, so the same helper serves both post
        // rows and comment rows.
        waitFor(text, () -> {
            View row = row(list, position);
            TextView shown = row == null ? null : row.findViewById(R.id.details) != null ? row.findViewById(R.id.details) : row.findViewById(R.id.content);
            return shown != null && text.equals(shown.getText().toString());
        });
        // The row is fetched again after the wait, because the holder found inside the lambda may
        // since have been rebound.
        return row(list, position);
    }

    private static View row(RecyclerView list, int position) {
        // Measures and lays out the list at 720 pixels wide and up to 4000 pixels high, so holders
        // are bound without a real window. A position outside that area returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Calls the stand-in backend directly (to set up or inspect its state). */
    private static JSONObject api(String path, Object... keyValues) {
        JSONObject body = new JSONObject();
        // Pairs alternate key and value. An odd count throws ArrayIndexOutOfBoundsException, a
        // non-String key throws ClassCastException, and a repeated key keeps its last value.
        for (int i = 0; i < keyValues.length; i += 2) body.put((String) keyValues[i], keyValues[i + 1]);
        return api(path, body.toJSONString());
    }
}
