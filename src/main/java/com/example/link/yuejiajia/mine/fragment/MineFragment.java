/*
 * Drives the "mine" page: it loads the nickname and avatar, opens the sub-screens, dials the
 * property phone, logs out, and replaces the avatar. Tapping the image opens a camera-or-album
 * chooser. Both routes end in onActivityResult, which builds an "img" multipart part and calls
 * uploadAvatar. showUploadResult then shows the returned image path and saves it with
 * savePersonalInfo. photoPath is created once in initView; openCamera writes the photo to it and
 * onActivityResult reads it back. A Refresh event with code 6 reloads the profile.
 */
package com.example.link.yuejiajia.mine.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.base.BaseFragment;
import com.example.link.yuejiajia.e.CameraFileHelper;
import com.example.link.yuejiajia.e.SpUtils;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.event.Refresh;
import com.example.link.yuejiajia.home.activity.AlbumActivity;
import com.example.link.yuejiajia.home.activity.AlbumPopWindow;
import com.example.link.yuejiajia.home.activity.OutLoginPopWindow;
import com.example.link.yuejiajia.home.activity.RepairHistoryActivity;
import com.example.link.yuejiajia.home.bean.LocalMedia;
import com.example.link.yuejiajia.login.activity.LoginActivity;
import com.example.link.yuejiajia.mine.activity.AccessActivity;
import com.example.link.yuejiajia.mine.activity.MineReleaseActivity;
import com.example.link.yuejiajia.mine.activity.PersonalDataActivity;
import com.example.link.yuejiajia.mine.activity.ProblemActivity;
import com.example.link.yuejiajia.mine.bean.PersonalnfoBean;
import com.example.link.yuejiajia.mine.contract.PersonalDataContract;
import com.example.link.yuejiajia.mine.model.PersonalDataModel;
import com.example.link.yuejiajia.mine.presenter.PersonalDataPresenter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.core.BasePopupView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import id.zelory.compressor.Compressor;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseFragment<PersonalDataPresenter, PersonalDataModel> implements PersonalDataContract.PersonalDataView {
    @BindView(R.id.nike_name)
    TextView mNikeName;
    @BindView(R.id.edit_info)
    TextView mEditInfo;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.access_layout)
    RelativeLayout mAccessLayout;
    @BindView(R.id.repair_layout)
    RelativeLayout mRepairLayout;
    @BindView(R.id.send_layout)
    RelativeLayout mSendLayout;
    @BindView(R.id.problem_layout)
    RelativeLayout mProblemLayout;
    @BindView(R.id.property_layout)
    RelativeLayout mPropertyLayout;
    @BindView(R.id.quit_login)
    RelativeLayout mQuitLogin;
    /**
     * Path of the file the camera app writes into. The camera branch of onActivityResult reads the
     * same path.
     */
    private String photoPath;
    private AlbumPopWindow albumPopWindow;
    /**
     * selectedImages is passed to AlbumActivity under the key "selectedImage". The picked image
     * itself is read from the result intent, not from this list.
     */
    private ArrayList<LocalMedia> selectedImages, pendingImages;
    /**
     * Holds whichever popup was shown last, either the avatar chooser or the logout dialog. The
     * chooser callbacks dismiss through it.
     */
    private BasePopupView popupView;
    /**
     * The most recent avatar upload part, overwritten by each camera or album result.
     */
    private MultipartBody.Part imagePart;
    private OutLoginPopWindow logoutPopWindow;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The path is fixed when the view is created, so each camera capture reuses the same file.
        photoPath = CameraFileHelper.createImagePath(getContext());
        selectedImages = new ArrayList<>();
        pendingImages = new ArrayList<>();
        loadUserInfo();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 加载个人信息
     */
    public void loadUserInfo() {
        // The request carries only user_id. The progress dialog is opened after the call is made
        // and is closed by stopLoading.
        JSONObject params = new JSONObject();
        params.put("user_id", getUser_id());
        mPresenter.getPersonalData(params);
        showProgressDialog();
    }


    /**
     * eventCode为6时重新加载个人信息
     *
     * @param refresh
     */
    @Subscribe
    public void mainFragmentEvent(Refresh refresh) {
        // Only code 6 reloads the profile, for example after another screen has changed it.
        if (refresh.eventCode == 6) {
            loadUserInfo();
        }

    }

    @OnClick({R.id.edit_info, R.id.access_layout, R.id.repair_layout, R.id.send_layout, R.id.problem_layout, R.id.property_layout, R.id.image, R.id.quit_login})
    public void onViewClicked(View view) {
        // Each case must match an id in the @OnClick list above, or the click never reaches this
        // switch.
        switch (view.getId()) {
            case R.id.edit_info:
                startActivity(PersonalDataActivity.class);
                break;
            case R.id.access_layout:
                startActivity(AccessActivity.class);
                break;
            case R.id.repair_layout:
                Bundle bundle = new Bundle();
                // The repair history screen is opened with type 1.
                bundle.putInt("type", 1);
                startActivity(RepairHistoryActivity.class, bundle);
                break;
            case R.id.send_layout:
                startActivity(MineReleaseActivity.class);
                break;
            case R.id.problem_layout:
                startActivity(ProblemActivity.class);
                break;
            case R.id.property_layout:
                // setPrimaryColor is a static XPopup setting, so it applies beyond this dialog.
                XPopup.setPrimaryColor(ToastUtils.getColor(R.color.welcome_bg));
                new XPopup.Builder(getContext()).setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow() {
                        Log.e("tag", "onShow");
                    }

                    @Override
                    public void onDismiss() {
                        Log.e("tag", "onDismiss");
                    }
                })
                        .asConfirm("物业服务中心电话", "0571-00000000", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // ACTION_DIAL only fills in the dialer, so it needs no
                                        // call permission; the user still presses call.
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        Uri data = Uri.parse("tel:" + "0571-00000000");
                                        intent.setData(data);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                }
                                , null, false)
                        .setConfirmText("拨打电话")
                        .show();
                break;
            case R.id.image:
                // The chooser's first button leads to the camera and the second to the album.
                albumPopWindow = new AlbumPopWindow(getActivity(), "拍照", "相册");
                popupView = new XPopup.Builder(getActivity()).asCustom(albumPopWindow).show();
                albumPopWindow.setOnClickAlbum(new AlbumPopWindow.OnAlbumClickListener() {
                    @Override
                    public void onCameraClick() {
                        openCamera(false);
                        popupView.dismiss();
                    }

                    @Override
                    public void onAlbumClick() {
                        // requestEach emits one result per permission. Only the
                        // READ_EXTERNAL_STORAGE grant opens the album, so it opens once. If that
                        // permission is denied, nothing opens and the chooser stays visible.
                        new RxPermissions(getActivity()).requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
                            if (permission.granted) {
                                if (permission.name.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putParcelableArrayList("selectedImage", selectedImages);
                                    // The album may return a single image. Request code 200 routes
                                    // its result to the album branch of onActivityResult.
                                    bundle1.putInt("select_image_num", 1);
                                    bundle1.putBoolean("isAddFilter", false);
                                    startActivityForResult(AlbumActivity.class, bundle1, 200);
                                    popupView.dismiss();
                                }

                            }
                        });

                    }
                });
                break;
            case R.id.quit_login:
                logoutPopWindow=new OutLoginPopWindow(getContext());
                popupView=new XPopup.Builder(getContext()).asCustom(logoutPopWindow).show();
                logoutPopWindow.setOnClickAlbum(new OutLoginPopWindow.OnLogoutClickListener() {
                    @Override
                    public void onConfirmClick() {
                        logoutPopWindow.dismiss();
                        // Logging out stores -1 as user_id in shared preferences and then starts
                        // LoginActivity.
                        SpUtils.put(getContext(), "user_id", -1);
                        ToastUtils.showToast("退出登录成功");
                        startActivity(LoginActivity.class);

                    }

                    @Override
                    public void onCancelClick() {
                        logoutPopWindow.dismiss();
                    }
                });

                break;
        }
    }
    /**
     * 申请权限后拍照
     */
    @SuppressLint("CheckResult")
    private void openCamera(final boolean showSettings) {
        // 拍照
        new RxPermissions(getActivity()).requestEach(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(permission -> {
            // The capture intent is started only on the CAMERA grant event, so it fires once even
            // when all three permissions are granted. If CAMERA is denied, no capture starts.
            if (permission.granted) {
                if (permission.name.equals(Manifest.permission.CAMERA)) {
                    File file = new File(photoPath);
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= 24) {
                        uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // With EXTRA_OUTPUT set, the camera app writes the full-size image to
                    // photoPath instead of returning it in the result.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, 300);
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album branch expects AlbumActivity to reply with result code 300 and the list under
        // "selectedImage". Only the first image is used, and it is uploaded without compression.
        if (requestCode == 200 && resultCode == 300) {
            ArrayList<LocalMedia> images = data.getParcelableArrayListExtra("selectedImage");
            File file = new File(images.get(0).getFile());
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            imagePart = MultipartBody.Part.createFormData("img", file.getName(), requestBody);
            mPresenter.uploadAvatar(imagePart);
        } else if (requestCode == 300 && resultCode == Activity.RESULT_OK && data == null) {
            File file = new File(photoPath);
            try {
                // Copies the photo into the system gallery. If the file is missing, the whole
                // upload is abandoned.
                MediaStore.Images.Media.insertImage(getContext().getContentResolver(),
                        photoPath, "title", "description");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            // Asks the media scanner to index the file so it appears in gallery apps.
            getContext().sendBroadcast(new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(photoPath))));
            try {
                // The photo is compressed before upload. On IOException the error is only logged
                // and nothing is uploaded.
                File compress = new Compressor(getContext()).compressToFile(file);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), compress);
                imagePart = MultipartBody.Part.createFormData("img", compress.getName(), requestBody);
                mPresenter.uploadAvatar(imagePart);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void showPersonalData(PersonalnfoBean.ListBean listBean) {
        mNikeName.setText(listBean.nickname);
        // avatar holds a relative path, which is appended to a fixed base address to form the
        // image URL.
        ToastUtils.loadImage(getContext(), mImage, "http://app.example/" + listBean.avatar);
    }

    @Override
    public void showSaveResult(BaseBean result) {

    }

    @Override
    public void showUploadResult(BaseBean result) {
        // result.list carries the uploaded image's path. The image is shown at once and then saved
        // into the profile, and the dialog opened here is left for stopLoading to close.
        ToastUtils.loadImage(getContext(), mImage, "http://app.example/" + result.list);
        JSONObject params = new JSONObject();
        params.put("user_id", getUser_id());
        params.put("avatar", result.list);
        mPresenter.savePersonalInfo(params);
        showProgressDialog();
    }

    @Override
    public void stopLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showLoading(String tag) {

    }

    @Override
    public void showTips(String msg) {

    }


}
