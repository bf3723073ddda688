/*
 * Exercises the Mine tab's screens and checks each result in the backend's tables. The screens
 * covered are profile, avatar, personal data, access, feedback, own posts, the property call and
 * log out. Helpers open activities from intents and keep their controllers in screens, run the
 * main looper, and lay out lists at a fixed size so view holders exist. Others find the popup on
 * top of a decor view or the fragment page of a given type. StubBackend's private rows method is
 * reached by reflection to read and edit live tables. Tests edit those rows directly to act as
 * server-side changes, then check what the app sends or leaves alone.
 */
package com.example.link.yuejiajia.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.link.yuejiajia.JobTestSupport;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.app.BaseApplication;
import com.example.link.yuejiajia.e.SpUtils;
import com.example.link.yuejiajia.home.MediaRows;
import com.example.link.yuejiajia.home.RepairJobsTest;
import com.example.link.yuejiajia.home.activity.AlbumActivity;
import com.example.link.yuejiajia.home.activity.MainActivity;
import com.example.link.yuejiajia.home.bean.LocalMedia;
import com.example.link.yuejiajia.login.activity.LoginActivity;
import com.example.link.yuejiajia.mine.activity.AccessActivity;
import com.example.link.yuejiajia.mine.activity.ApplyAccessActivity;
import com.example.link.yuejiajia.mine.activity.ApplyItem;
import com.example.link.yuejiajia.mine.activity.MineReleaseActivity;
import com.example.link.yuejiajia.mine.activity.PersonalDataActivity;
import com.example.link.yuejiajia.mine.activity.ProblemActivity;
import com.example.link.yuejiajia.mine.bean.AccessBean;
import com.example.link.yuejiajia.mine.fragment.MineFragment;
import com.example.link.yuejiajia.neighbor.bean.NeighborListBean;
import com.lxj.xpopup.core.BasePopupView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubBackend;

/** The Mine tab's jobs, through their screens against the stand-in backend. */
public class MineJobsTest extends JobTestSupport {

    /**
     * A small PNG given to the screen as the album pick; the uploaded file's bytes are compared
     * with it.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    @Before
    public void signIn() {
        loggedIn(1, 1, "1幢1单元101");
        // Storage and camera are granted up front so the avatar menu goes straight to the album or
        // camera request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }


    @Test
    public void profileShowsNicknameAndReloadsWhenPersonalDataSaves() {
        MainActivity main = mine();
        waitFor("nickname", () -> "老张".equals(text(main, R.id.nike_name)));
        click(main, R.id.edit_info);
        // open(Intent) resolves the class from the started intent's component, so the started
        // screen is built directly from it.
        PersonalDataActivity data = open(started(main));
        EditText nick = data.findViewById(R.id.nike_name);
        nick.setText("张老三");
        // The nickname is saved on Enter, so the field is focused before the key is dispatched.
        Shadows.shadowOf(data).setCurrentFocus(nick);
        nick.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor("Refresh(6) reload", () -> "张老三".equals(text(main, R.id.nike_name)));
        assertEquals("张老三", user().getString("nickname"));
    }

    @Test
    @Config(shadows = RepairJobsTest.FileImageDecoder.class)
    public void avatarFromAlbumOrCameraIsUploadedSavedAndShown() throws Exception {
        MainActivity main = mine();
        View image = null;
        // The avatar view lives in MineFragment, which is found among the launcher's fragments.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) if (tab instanceof MineFragment) image = tab.getView().findViewById(R.id.image);
        image.performClick();
        byText(popup(main), "相册").performClick();
        idle();
        ShadowActivity.IntentForResult album = Shadows.shadowOf(main).getNextStartedActivityForResult();
        // The album is asked for exactly one image.
        assertEquals(AlbumActivity.class.getName() + " 1", album.intent.getComponent().getClassName() + " " + album.intent.getIntExtra("select_image_num", 0));
        File png = new File(main.getCacheDir(), "face.png");
        Files.write(png.toPath(), PNG);
        LocalMedia picked = new LocalMedia();
        picked.setPath(png.getPath());
        picked.setFile(png.getPath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(picked);
        // Delivers the picked PNG in the selectedImage extra with result code 300.
        Shadows.shadowOf(main).receiveResult(album.intent, 300, new Intent().putParcelableArrayListExtra("selectedImage", list));
        waitFor("avatar saved", () -> !"".equals(user().getString("avatar")));
        // The stored avatar path names a file whose bytes equal the PNG, so the picked file was
        // uploaded unchanged.
        assertArrayEquals(PNG, backend.file(user().getString("avatar")));
        ImageView shown = (ImageView) image;
        waitFor("avatar shown", () -> shown.getDrawable() != null);

        String first = user().getString("avatar");
        Intent camera = camera(main, image);
        // The camera writes to a content Uri under the app's own provider authority.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE + " com.example.link.yuejiajia.provider", camera.getAction() + " "
                + ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
        // The camera wrote no photo: nothing is uploaded.
        Shadows.shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        // pause gives a stray upload time to arrive before the avatar is checked as unchanged.
        pause();
        assertEquals(first, user().getString("avatar"));

        // Registers a MediaStore provider with no rows before the real camera photo is taken.
        MediaRows.install();
        camera = camera(main, image);
        MediaRows.shot(main, camera);
        Shadows.shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor("camera avatar saved", () -> !first.equals(user().getString("avatar")));
        String second = user().getString("avatar");
        // Cancelled: the earlier photo at the same path is not sent again.
        Shadows.shadowOf(main).receiveResult(camera(main, image), Activity.RESULT_CANCELED, null);
        pause();
        assertEquals(second, user().getString("avatar"));
    }

    @Test
    public void personalDataLoadsAndSavesGenderAgeAndRoom() {
        // Status 0 shows as 待审核 (pending), which keeps the room editable.
        user().put("status", 0);
        PersonalDataActivity data = open(PersonalDataActivity.class);
        waitFor("profile", () -> "13800000001".equals(text(data, R.id.phone)));
        // All seven fields are joined with | so one assertion reports every mismatch at once.
        assertEquals("老张|男|30-40|阳光花园|1幢1单元101|张三|待审核", text(data, R.id.nike_name) + "|" + text(data, R.id.gender) + "|"
                + text(data, R.id.age) + "|" + text(data, R.id.flats) + "|" + text(data, R.id.room) + "|" + text(data, R.id.name)
                + "|" + text(data, R.id.status));
        click(data, R.id.gender_layout);
        byText(popup(data), "女").performClick();
        waitFor("gender saved", () -> user().getIntValue("gender") == 0);
        click(data, R.id.age_layout);
        popup(data).findViewById(R.id.age_80).performClick();
        waitFor("age saved", () -> "80后".equals(user().getString("age_group")));
        enterRoom(data, "2幢2单元202");
        waitFor("room saved", () -> "2幢2单元202".equals(user().getString("room")));
        // A saved room is written both to the backend and to SpUtils.
        waitFor("room stored", () -> "2幢2单元202".equals(SpUtils.getString(data, "room")));
        assertTrue(ShadowToast.showedToast("保存成功"));
        assertEquals("女", text(data, R.id.gender));
    }

    @Test
    public void accessListsBothKindsAndApplyingAddsAPendingOne() {
        AccessActivity access = open(AccessActivity.class);
        // Page type 1 lists approved access points and type 3 pending ones, as the expected names
        // show.
        waitFor("approved list", () -> names(access, 1).equals("[东门]"));
        waitFor("pending list", () -> names(access, 3).equals("[北门]"));
        click(access, R.id.apply_access);
        ApplyAccessActivity apply = open(started(access));
        RecyclerView points = apply.findViewById(R.id.access_rv);
        waitFor("access points", () -> points.getAdapter().getItemCount() == 2);
        ApplyItem firstPoint = (ApplyItem) data(points).get(0);
        // The first access point starts out selected.
        assertEquals("1幢1单元 true", firstPoint.name + " " + firstPoint.selected);
        // Laying out the list creates the view holders that findViewHolderForAdapterPosition
        // needs.
        layout(points);
        points.findViewHolderForAdapterPosition(1).itemView.performClick();
        click(apply, R.id.apply);
        waitFor("applied", apply::isFinishing);
        waitFor("pending list reloaded", () -> names(access, 3).equals("[北门, 2幢1单元]"));
        // Applying adds an unapproved user_access row. The access index still returns only the
        // first point, and the lock list does not yet contain L1004.
        assertEquals("[\"1幢1单元\"]", api("api/access/index", "{\"user_id\":1,\"flats_id\":1}").getString("list"));
        assertFalse(api("api/Index/getLock", "{\"user_id\":1}").toJSONString().contains("L1004"));
        // Approves the new row in the table (the third user_access row), then refreshes the
        // approved page through its listener.
        rows("user_access").get(2).put("is_adopt", 1);
        ((SwipeRefreshLayout.OnRefreshListener) page(access, 1)).onRefresh();
        waitFor("approved list reloaded", () -> names(access, 1).equals("[东门, 2幢1单元]"));
        // Once the row is approved, the lock list contains L1004.
        assertTrue(api("api/Index/getLock", "{\"user_id\":1}").toJSONString().contains("L1004"));
    }

    @Test
    public void feedbackIsSentAndEmptyContentIsRefused() {
        ProblemActivity problem = open(ProblemActivity.class);
        click(problem, R.id.complete);
        // Empty content is refused before anything is sent.
        waitForToast("反馈内容不能为空");
        RecyclerView kinds = problem.findViewById(R.id.problem_title_rv);
        layout(kinds);
        // The kind at position 1 is saved as pro_type 2.
        kinds.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((EditText) problem.findViewById(R.id.content)).setText("电梯经常停在 5 楼");
        ((EditText) problem.findViewById(R.id.phone)).setText("13800000001");
        click(problem, R.id.complete);
        waitFor("sent", problem::isFinishing);
        JSONObject sent = rows("problems").get(0);
        assertEquals("2|电梯经常停在 5 楼|13800000001|1", sent.get("pro_type") + "|" + sent.get("pro_content") + "|"
                + sent.get("pro_contact") + "|" + sent.get("user_id"));
    }

    @Test
    public void myPostsArePagedPerTypeAndATapDeletesOne() {
        // Thirteen share posts with ids 100 to 112, all type 0 in estate 1, with create_time
        // rising by id. Only id 112 belongs to user 2.
        for (int i = 0; i <= 12; i++) {
            rows("neighbors").add(new JSONObject().fluentPut("id", 100 + i).fluentPut("user_id", i == 12 ? 2 : 1).fluentPut("flats_id", 1)
                    .fluentPut("type", 0).fluentPut("neighbor_content", "分享" + i).fluentPut("create_time", 1700000000 + i));
        }
        MineReleaseActivity release = open(MineReleaseActivity.class);
        RecyclerView shares = list(release, 0);
        // Pages hold ten rows. The first page runs from id 111 down to 102, and scrolling to
        // position 10 loads the remaining 101, 100 and 1.
        waitFor("first page", () -> data(shares).size() == 10);
        shares.scrollToPosition(10);
        waitFor("second page", () -> data(shares).size() == 13);
        // Queues a scroll to the footer on each check; post returns true once queued, so the
        // condition then rests on the footer showing 没有更多了 (no more).
        waitFor("no more pages", () -> shares.post(() -> shares.scrollToPosition(13)) && shares.findViewHolderForAdapterPosition(13) != null
                && "没有更多了".equals(((TextView) shares.findViewHolderForAdapterPosition(13).itemView).getText().toString()));
        // Newest first: user 1's id 111 leads, user 2's id 112 is left out, and the thirteenth row
        // is the existing post with id 1.
        assertEquals(111, ((NeighborListBean.ListBean) data(shares).get(0)).id);
        assertEquals(1, ((NeighborListBean.ListBean) data(shares).get(12)).id);
        RecyclerView idle = list(release, 1);
        waitFor("idle page", () -> data(idle).size() == 1);
        layout(idle);
        // The idle page joins price and description with two spaces.
        assertEquals("¥80  九成新儿童自行车，自提。", ((TextView) ((BaseQuickAdapter) idle.getAdapter()).getViewByPosition(idle, 0, R.id.details)).getText());

        shares.scrollToPosition(0);
        // Scrolling back and laying out makes row 0's delete button reachable.
        layout(shares);
        ((BaseQuickAdapter) shares.getAdapter()).getViewByPosition(shares, 0, R.id.delete).performClick();
        // Delete removes id 111 from the table, and the reload puts 110 first.
        waitFor("deleted and reloaded", () -> ((NeighborListBean.ListBean) data(shares).get(0)).id == 110);
        assertNull(byId("neighbors", 111));
    }

    @Test
    public void propertyPhoneConfirmDials() {
        MainActivity main = mine();
        click(main, R.id.property_layout);
        BasePopupView confirm = popup(main);
        assertNotNull(byText(confirm, "0571-00000000"));
        byText(confirm, "拨打电话").performClick();
        Intent dial = started(main);
        // The call button starts a dial intent for the shown number and dismisses the popup.
        assertEquals(Intent.ACTION_DIAL + " tel:0571-00000000", dial.getAction() + " " + dial.getData());
        assertNull(confirm.getParent());
    }

    @Test
    public void logOutForgetsTheUserAndTheLauncherShowsLogin() {
        MainActivity main = mine();
        click(main, R.id.quit_login);
        popup(main).findViewById(R.id.confir).performClick();
        // Log out sets user_id to -1, and a fresh launcher then routes to login and finishes.
        assertEquals(-1, SpUtils.getInt(main, "user_id"));
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        MainActivity launcher = open(MainActivity.class);
        assertEquals(LoginActivity.class.getName(), started(launcher).getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void roomIsRefusedOnScreenOnceApproved() {
        PersonalDataActivity approved = open(PersonalDataActivity.class);
        waitFor("profile", () -> "审核通过".equals(text(approved, R.id.status)));
        click(approved, R.id.room_layout);
        // Once approved, the room can't be changed: a toast appears and no popup opens.
        waitForToast("请联系物业修改房号");
        assertNull(popup(approved));
    }

    @Test
    public void personalDataCantBeLeftWhileTheRoomIsEmpty() {
        // An empty room with pending status keeps the user on this screen.
        user().fluentPut("room", "").put("status", 0);
        PersonalDataActivity data = open(PersonalDataActivity.class);
        waitFor("profile", () -> "待审核".equals(text(data, R.id.status)));
        // Both the system back key and the title back are refused until a room is saved.
        // ShadowToast.reset lets the second check see a fresh toast.
        data.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        data.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitForToast("请输入房间号");
        assertFalse(data.isFinishing());
        ShadowToast.reset();
        click(data, R.id.title_back);
        waitForToast("请输入房间号");
        assertFalse(data.isFinishing());
        enterRoom(data, "3幢1单元301");
        waitFor("room saved", () -> "3幢1单元301".equals(user().getString("room")));
        click(data, R.id.title_back);
        assertTrue(data.isFinishing());
    }

    @Test
    public void genderAndAgeAreSavedOnlyWhenTheyChange() {
        PersonalDataActivity data = open(PersonalDataActivity.class);
        waitFor("profile", () -> "男".equals(text(data, R.id.gender)));
        // The nickname is changed in the backend between saves. Saving a changed age sends the
        // screen's values, putting the old nickname back.
        user().put("nickname", "后台改的");
        click(data, R.id.age_layout);
        popup(data).findViewById(R.id.age_70).performClick();
        waitFor("age saved", () -> "70后".equals(user().getString("age_group")));
        assertEquals("老张", user().getString("nickname"));
        user().put("nickname", "后台改的");
        click(data, R.id.gender_layout);
        // Picking the same gender and age sends nothing, so the backend's nickname edit survives.
        byText(popup(data), "男").performClick();
        click(data, R.id.age_layout);
        popup(data).findViewById(R.id.age_70).performClick();
        pause();
        // The popups are gone after the unchanged choices.
        assertNull(popup(data));
        assertEquals("后台改的", user().getString("nickname"));
    }

    // ---- helpers ----

    private <T extends Activity> T open(Class<T> type) {
        return open(new Intent(BaseApplication.getContext(), type));
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent intent) {
        try {
            // The class comes from the intent's component, so an intent with only an action can't
            // be opened here. An unknown class fails the test.
            ActivityController<T> screen = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            screens.add(screen);
            // Idles the main looper so posted start-up work has run before the screen is returned.
            idle();
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The launcher with the Mine tab chosen. */
    private MainActivity mine() {
        MainActivity main = open(MainActivity.class);
        ((View) byText(main.findViewById(R.id.main_tab_layout), "我的").getParent()).performClick();
        idle();
        return main;
    }

    private static void enterRoom(Activity activity, String room) {
        click(activity, R.id.room_layout);
        BasePopupView popup = popup(activity);
        ((EditText) popup.findViewById(R.id.room)).setText(room);
        popup.findViewById(R.id.confir).performClick();
    }

    /** Avatar -> 拍照: the camera request. */
    private static Intent camera(Activity main, View image) {
        image.performClick();
        byText(popup(main), "拍照").performClick();
        idle();
        // Takes the next started-for-result intent, which is the camera request once the popup
        // choice has run.
        return Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
    }

    /** Runs the main looper for a second, time for a request that should not go out. */
    private static void pause() {
        // Uses the wall clock, so the condition turns true after one real second however fast the
        // looper runs.
        long end = System.currentTimeMillis() + 1000;
        waitFor("a moment", () -> System.currentTimeMillis() > end);
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View view) {
        // Exact 480 by 2000 specs give the list a fixed size, so it binds enough rows for the
        // holders tests look up.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
    }

    /** The popup on top of the activity's decor view, or null. */
    private static BasePopupView popup(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Only the decor's last child is checked, so a popup below another view is reported as
        // null.
        View top = decor.getChildAt(decor.getChildCount() - 1);
        return top instanceof BasePopupView ? (BasePopupView) top : null;
    }

    private static Fragment page(Activity activity, int type) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // Fragments without arguments or without a type are skipped; a missing page fails the
            // test.
            if (fragment.getArguments() != null && fragment.getArguments().getInt("type", -1) == type) return fragment;
        }
        throw new AssertionError("no page of type " + type);
    }

    private static RecyclerView list(Activity activity, int type) {
        return page(activity, type).getView().findViewById(R.id.notice_list);
    }

    private static List<?> data(RecyclerView list) {
        // A list without an adapter gives an empty list, so wait conditions stay false instead of
        // throwing.
        return list.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static String names(Activity activity, int type) {
        List<String> names = new ArrayList<>();
        for (Object row : data(list(activity, type))) names.add(((AccessBean.ListBean) row).access_name);
        // Returns the names as a list string such as [东门, 2幢1单元] for equality checks.
        return names.toString();
    }

    private JSONObject user() {
        return byId("users", 1);
    }

    private JSONObject byId(String table, int id) {
        for (JSONObject row : rows(table)) if (row.getIntValue("id") == id) return row;
        return null;
    }

    /** The backend's live table. */
    @SuppressWarnings("unchecked")
    private List<JSONObject> rows(String table) {
        try {
            // rows is private on StubBackend, so it is reached by reflection. The list it returns
            // is live, so edits here change what the backend serves.
            java.lang.reflect.Method rows = StubBackend.class.getDeclaredMethod("rows", String.class);
            rows.setAccessible(true);
            return (List<JSONObject>) rows.invoke(backend, table);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing method fails the test.
            throw new AssertionError(e);
        }
    }
}
