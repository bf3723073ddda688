/*
 * Drives the repair-report screens end to end under Robolectric. HomeRepairActivity is opened with
 * a type extra: 1 is the in-home repair and 2 the public one, as the assertions show. Helpers walk
 * the kind picker, time dialog, album and camera in the order a user would, and hand each child
 * activity's result back through receiveResult. After a submit, the saved row is read back from
 * the backend through api and its remark, time, kind, contact and image paths are compared.
 * FileImageDecoder is a shadow that lets camera photos decode from a file descriptor.
 */
package com.example.link.yuejiajia.home;

import static com.example.link.yuejiajia.home.AlbumJobTest.cell;
import static com.example.link.yuejiajia.home.AlbumJobTest.num;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.JobTestSupport;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.home.activity.AlbumActivity;
import com.example.link.yuejiajia.home.activity.EditInfoActivity;
import com.example.link.yuejiajia.home.activity.HomeRepairActivity;
import com.example.link.yuejiajia.home.activity.RepairDetailsActivity;
import com.example.link.yuejiajia.home.activity.RepairHistoryActivity;
import com.example.link.yuejiajia.home.activity.SelectTypeActivity;
import com.example.link.yuejiajia.home.adapter.HomeRepairImageAdapter;
import com.example.link.yuejiajia.home.bean.LocalMedia;
import com.lxj.xpopup.core.ImageViewerPopupView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.List;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageDecoder;

/** Report a repair with photos, edit its contact, history and revoke, against the stand-in backend. */
public class RepairJobsTest extends JobTestSupport {


    @Before
    public void signedIn() throws Exception {
        // Every test starts logged in with a room. Camera and storage permissions are granted up
        // front so no permission prompt interrupts the picker flows.
        loggedIn(1, 1, "1幢1单元101");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }



    private HomeRepairActivity repair(int type) {
        HomeRepairActivity screen = open(HomeRepairActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeRepairActivity.class).putExtra("type", type));
        // The screen shows a dialog while it loads the contact. Waiting for it to close makes the
        // name, phone and room fields ready to read.
        waitFor("contact", () -> !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    private void chooseKind(HomeRepairActivity screen, int row) {
        click(screen, R.id.repair_type);
        // The picker is built by hand from the intent the screen started. Its result is then
        // delivered back with receiveResult, because separately built Robolectric activities
        // exchange no results on their own.
        Intent request = started(screen);
        SelectTypeActivity select = open(SelectTypeActivity.class, request);
        RecyclerView rv = select.findViewById(R.id.select_type_rv);
        waitFor("kinds", () -> rv.getAdapter().getItemCount() > 0);
        cell(rv, row).performClick();
        Shadows.shadowOf(screen).receiveResult(request, Shadows.shadowOf(select).getResultCode(), Shadows.shadowOf(select).getResultIntent());
    }

    private void pickTime(HomeRepairActivity screen) {
        click(screen, R.id.repair_time);
        // Accepts the dialog's default time by pressing 确定 (OK). Callers read the chosen time back
        // from R.id.time rather than setting it.
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    }

    /** Taps the add slot, then the popup's R.id.first (camera) or R.id.second (album); returns the request. */
    private Intent addSlot(HomeRepairActivity screen, int choice) {
        RecyclerView grid = screen.findViewById(R.id.image_rv);
        // The add slot is always the grid's last cell. For example, with two photos the count is 3
        // and the slot is position 2.
        cell(grid, grid.getAdapter().getItemCount() - 1).performClick();
        // The camera/album choice popup sits on the decor view, so its buttons are looked up there
        // rather than in the activity layout.
        screen.getWindow().getDecorView().findViewById(choice).performClick();
        return started(screen);
    }

    /** The intent parcelled, as between processes (Robolectric would hand on the same objects). */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds to the start; without this, createFromParcel would read from the end of the
        // written data.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The copy's extras hold LocalMedia parcelables, which need this class loader to be
        // unparcelled.
        copy.setExtrasClassLoader(LocalMedia.class.getClassLoader());
        return copy;
    }

    private void fromAlbum(HomeRepairActivity screen, int... rows) {
        Intent request = addSlot(screen, R.id.second);
        // Both the request and the album's result go through a parcel. The album and the repair
        // screen therefore get fresh LocalMedia objects and can never share instances.
        AlbumActivity album = open(AlbumActivity.class, parcelled(request));
        RecyclerView rv = album.findViewById(R.id.rv);
        // Each tap selects one album row. Rows follow the order of the paths given to
        // MediaRows.install.
        for (int row : rows) cell(rv, row).performClick();
        click(album, R.id.complete);
        Shadows.shadowOf(screen).receiveResult(request, Shadows.shadowOf(album).getResultCode(), parcelled(Shadows.shadowOf(album).getResultIntent()));
    }

    private static JSONObject latestRepair(int type) throws Exception {
        // Takes the first list entry as the repair just submitted, so each test expects its own
        // submission to head the list for that type.
        return api("api/Repair/myRepqir", "{\"user_id\":1,\"type\":" + type + "}").getJSONArray("list").getJSONObject(0);
    }

    @Test
    public void reportsAnInHomeRepairWithAlbumPhotos() throws Exception {
        MediaRows.install("a.jpg", "b.jpg");
        HomeRepairActivity screen = repair(1);
        assertEquals("张三  13800000001", text(screen, R.id.name_phone));
        assertEquals("1幢1单元101", text(screen, R.id.room));
        chooseKind(screen, 1);
        assertEquals("门窗维修", text(screen, R.id.select_type));
        pickTime(screen);
        String time = text(screen, R.id.time);
        type(screen, R.id.remake, "阳台门关不严");
        fromAlbum(screen, 0, 1);
        RecyclerView grid = screen.findViewById(R.id.image_rv);
        // Two photos plus the add slot make three cells. The cell at position 1 is the second
        // photo, labelled "2".
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("2", num(grid, 1));

        click(screen, R.id.confir);
        waitForToast("报修成功");
        // On success the screen starts the history for the same type and finishes itself.
        Intent history = started(screen);
        assertEquals(RepairHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(1, history.getIntExtra("type", 0));
        assertTrue(screen.isFinishing());
        JSONObject row = latestRepair(1);
        assertEquals("阳台门关不严", row.getString("remark"));
        assertEquals(time, row.getString("repair_time_text"));
        assertEquals("门窗维修", row.getJSONObject("maintain").getString("maintain_name"));
        // Uploads are named in sequence, so the two album photos are stored as uploads/1.jpg and
        // uploads/2.jpg in the order they were picked.
        assertEquals("uploads/1.jpg,uploads/2.jpg", row.getString("repair_images"));
    }

    @Test
    public void editsTheContactAndReportsAPublicRepairUnderIt() throws Exception {
        HomeRepairActivity screen = repair(2);
        assertEquals("公共维修", text(screen, R.id.title));
        assertEquals(View.GONE, screen.findViewById(R.id.repair_time).getVisibility());
        // A public repair starts with no saved contact, so the name-and-phone line is empty until
        // one is saved.
        assertEquals("", text(screen, R.id.name_phone));
        click(screen, R.id.edit);
        Intent request = started(screen);
        EditInfoActivity edit = open(EditInfoActivity.class, request);
        waitFor("contact", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(edit, R.id.name));
        type(edit, R.id.name, "李四");
        type(edit, R.id.phone, "13900000002");
        ((RadioButton) edit.findViewById(R.id.female)).setChecked(true);
        type(edit, R.id.address, "3幢大堂");
        click(edit, R.id.confir);
        waitFor("saved", edit::isFinishing);
        // Saving finishes the edit screen, and the repair screen reloads its contact without being
        // reopened.
        waitFor("reload", () -> "李四  13900000002".equals(text(screen, R.id.name_phone)));

        // Reopening with the same request checks that the saved address and gender are loaded back
        // from the backend, not just the name.
        EditInfoActivity again = open(EditInfoActivity.class, request);
        waitFor("saved contact", () -> "李四".equals(text(again, R.id.name)));
        assertEquals("3幢大堂", text(again, R.id.address));
        assertTrue(((RadioButton) again.findViewById(R.id.female)).isChecked());

        chooseKind(screen, 1);
        type(screen, R.id.address, "5幢门口路灯");
        type(screen, R.id.remake, "路灯不亮");
        click(screen, R.id.confir);
        waitForToast("报修成功");
        JSONObject row = latestRepair(2);
        assertEquals("路灯维修", row.getJSONObject("maintain").getString("maintain_name"));
        assertEquals("5幢门口路灯", row.getString("repair_address"));
        assertEquals("李四", row.getJSONObject("contact").getString("contact_name"));
        // No photos were added, so the stored image list is the empty string.
        assertEquals("", row.getString("repair_images"));
    }

    private static View page(RepairHistoryActivity history, int type) {
        for (Fragment fragment : history.getSupportFragmentManager().getFragments()) {
            // Each history page is a fragment whose arguments carry its type. The method returns
            // null when no page matches.
            if (fragment.getArguments().getInt("type") == type) return fragment.getView();
        }
        return null;
    }

    private static String state(RecyclerView list, int position) {
        return ((TextView) cell(list, position).findViewById(R.id.state)).getText().toString();
    }

    @Test
    public void historyListsBothKindsAndRevokesOnlyAPendingRepair() throws Exception {
        ActivityController<RepairHistoryActivity> controller = Robolectric.buildActivity(RepairHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RepairHistoryActivity.class).putExtra("type", 1)).setup();
        screens.add(controller);
        RepairHistoryActivity history = controller.get();
        RecyclerView inHome = page(history, 1).findViewById(R.id.notice_list);
        // Waits for both pages at once: the in-home list with two rows, and the public page
        // showing its empty layout.
        waitFor("lists", () -> inHome.getAdapter().getItemCount() == 2 && page(history, 2).findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals("待响应", state(inHome, 0));
        assertEquals("厨房水管漏水", ((TextView) cell(inHome, 0).findViewById(R.id.details)).getText().toString());
        assertEquals("已接受", state(inHome, 1));

        cell(inHome, 1).performClick();
        RepairDetailsActivity accepted = open(RepairDetailsActivity.class, started(history));
        assertEquals("服务进度：已接受", text(accepted, R.id.state));
        // Only a pending repair offers cancel; the accepted one hides the button.
        assertEquals(View.GONE, accepted.findViewById(R.id.cancel).getVisibility());

        cell(inHome, 0).performClick();
        Intent pending = started(history);
        // Two details screens are opened for the same pending repair. After the second screen
        // revokes it, the first (stale) screen's cancel must be refused with a toast. That screen
        // must also stay open and close its confirm dialog.
        RepairDetailsActivity stale = open(RepairDetailsActivity.class, pending);
        RepairDetailsActivity details = open(RepairDetailsActivity.class, pending);
        assertEquals("服务进度：待响应", text(details, R.id.state));
        click(details, R.id.cancel);
        waitFor("revoked", details::isFinishing);
        click(stale, R.id.cancel);
        waitForToast("该报修已处理，无法撤销");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(stale.isFinishing());
        // Pausing and resuming the history makes it reload, after which the first row shows 已撤销
        // (revoked).
        controller.pause().resume();
        waitFor("new state", () -> "已撤销".equals(state(inHome, 0)));
    }

    @Test
    public void submitChecksToastInOrder() {
        HomeRepairActivity inHome = repair(1);
        click(inHome, R.id.confir);
        waitForToast("请选择维修类型");
        chooseKind(inHome, 0);
        click(inHome, R.id.confir);
        waitForToast("请选择维修时间");
        pickTime(inHome);
        click(inHome, R.id.confir);
        waitForToast("请填写备注信息");

        HomeRepairActivity common = repair(2);
        chooseKind(common, 0);
        // Row 0 of the public kinds differs from row 0 of the in-home list, so the picker's rows
        // depend on the repair type.
        assertEquals("电梯故障", text(common, R.id.select_type));
        click(common, R.id.confir);
        waitForToast("请填写维修地址");
        type(common, R.id.address, "3幢电梯");
        type(common, R.id.remake, "电梯停在 5 楼");
        click(common, R.id.confir);
        // No contact was saved in this test, so the public screen stops at the contact check.
        waitForToast("请先完善联系人信息");
    }

    /** Robolectric's ImageDecoder lacks SDK 35's file entry, which MediaStore.insertImage takes: read the file as a stream. */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false)
    public static class FileImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source source) {
            // Reads the descriptor through the shadow's input-stream entry point with an 8192-byte
            // buffer. length and preferAnimation are ignored.
            return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[8192], source);
        }
    }

    @Test
    @Config(shadows = FileImageDecoder.class)
    public void photoSlotsHoldFourAndStayAlignedWithTheUpload() throws Exception {
        // Four album rows, so a second pick of two would overflow the four-photo limit.
        MediaRows.install("a.jpg", "b.jpg", "d.jpg", "e.jpg");
        HomeRepairActivity screen = repair(1);
        RecyclerView grid = screen.findViewById(R.id.image_rv);
        fromAlbum(screen, 0, 1);
        Intent camera = addSlot(screen, R.id.first);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Writes the photo where the intent asked and then reports RESULT_OK with no data, which
        // is how a camera answers when EXTRA_OUTPUT is set.
        MediaRows.shot(screen, camera);
        Shadows.shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        // Two album photos plus the camera photo, so the camera one is third and labelled "3".
        assertEquals("3", num(grid, 2));
        fromAlbum(screen, 2, 3);
        // Picking two more would make five. The screen shows the limit toast and adds only one, so
        // four photo cells fill the grid and the add slot disappears.
        waitForToast("最多选择4张图片");
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("4", num(grid, 3));

        // Deleting the fourth photo brings the add slot back in its place. The count stays 4, and
        // the last cell carries no number.
        cell(grid, 3).findViewById(R.id.delete).performClick();
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("3", num(grid, 2));
        assertEquals("", num(grid, 3));
        // Tapping a photo opens the viewer over the decor view. Its pager holds only the three
        // photos, never the add slot.
        cell(grid, 1).performClick();
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        ImageViewerPopupView viewer = (ImageViewerPopupView) decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(3, ((ViewPager) viewer.getChildAt(0)).getAdapter().getCount());
        viewer.dismiss();

        chooseKind(screen, 0);
        pickTime(screen);
        type(screen, R.id.remake, "水龙头滴水");
        click(screen, R.id.confir);
        waitForToast("报修成功");
        // Three uploads in grid order. The byte comparison below checks that each upload is the
        // file shown at that position, so the slots and the upload stayed aligned after the
        // delete.
        assertEquals("uploads/1.jpg,uploads/2.jpg,uploads/3.jpg", latestRepair(1).getString("repair_images"));
        List<LocalMedia> shown = ((HomeRepairImageAdapter) grid.getAdapter()).getData();
        for (int i = 0; i < 3; i++) {
            assertArrayEquals(Files.readAllBytes(new File(shown.get(i).getFile()).toPath()), backend.file("uploads/" + (i + 1) + ".jpg"));
        }
    }

    @Test
    @Config(shadows = FileImageDecoder.class)
    public void cameraPhotoIsKeptWhenItCantBeCompressed() throws Exception {
        // An empty provider: no album rows, so only the camera path is exercised.
        MediaRows.install();
        HomeRepairActivity screen = repair(1);
        assertTrue(new File(screen.getCacheDir(), "images").createNewFile()); // the compressor's folder can't be made
        Intent camera = addSlot(screen, R.id.first);
        String photo = MediaRows.shot(screen, camera);
        Shadows.shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        RecyclerView grid = screen.findViewById(R.id.image_rv);
        assertEquals("1", num(grid, 0));
        // When compression fails, the grid keeps the original camera file path instead of dropping
        // the photo.
        assertEquals(photo, ((HomeRepairImageAdapter) grid.getAdapter()).getData().get(0).getFile());
    }
}
