/*
 * Composes a neighbourhood post, which is either a share (type 0) or an idle-item listing (type
 * 1), with up to six images picked from an album screen or taken with the camera. Each picked
 * image becomes a multipart body in imageParts. selectedMedia mirrors the grid and ends with an
 * empty "add" tile while fewer than six images exist. On submit, filled-in fields are checked;
 * images, if any, are uploaded first through the presenter. showUploadResult then joins the
 * returned URLs and calls submitPost, which sends the JSON post. showAddResult then posts a
 * refresh event and closes the screen.
 */
package com.example.link.yuejiajia.neighbor.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.app.BaseApplication;
import com.example.link.yuejiajia.base.BaseActivity;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.e.CameraFileHelper;
import com.example.link.yuejiajia.e.PhoneUtils;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.event.Refresh;
import com.example.link.yuejiajia.home.activity.AlbumActivity;
import com.example.link.yuejiajia.home.activity.AlbumPopWindow;
import com.example.link.yuejiajia.home.adapter.HomeRepairImageAdapter;
import com.example.link.yuejiajia.home.bean.ImageUploadBean;
import com.example.link.yuejiajia.home.bean.LocalMedia;
import com.example.link.yuejiajia.neighbor.contract.NeighborShareContract;
import com.example.link.yuejiajia.neighbor.model.NeighborShareModel;
import com.example.link.yuejiajia.neighbor.presenter.NeighborSharePresenter;
import com.example.link.yuejiajia.widget.SupportNestedScrollView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.tbruyelle.rxpermissions2.RxPermissions;
import id.zelory.compressor.Compressor;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NeighborShareActivity extends BaseActivity<NeighborSharePresenter, NeighborShareModel> implements NeighborShareContract.View, SupportNestedScrollView.ScrollViewListener {


    @BindView(R.id.image_rv)
    RecyclerView mImageRv;
    @BindView(R.id.record)
    TextView mRecord;
    @BindView(R.id.layout)
    RelativeLayout mLayout;
    @BindView(R.id.title_back)
    LinearLayout mTitleBack;
    @BindView(R.id.title_title)
    TextView mTitleTitle;
    @BindView(R.id.title_record)
    TextView mTitleRecord;
    @BindView(R.id.xianzhi_title)
    EditText mXianzhiTitle;
    @BindView(R.id.price)
    EditText mPrice;
    @BindView(R.id.remake)
    EditText mRemake;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.praise_icon)
    ImageView mPraiseIcon;
    @BindView(R.id.scrollview)
    SupportNestedScrollView mScrollview;


    private AlbumPopWindow albumPopWindow;
    private BasePopupView popupView;

    /**
     * Grid contents: the real images followed, while fewer than six, by one empty LocalMedia that
     * acts as the add tile.
     */
    private ArrayList<LocalMedia> selectedMedia;
    /**
     * Real images only, with no add tile; it is kept index-aligned with imageNames so a grid
     * position removes matching entries from both.
     */
    private ArrayList<LocalMedia> chosenMedia;
    /**
     * Number of real images, capped at 6; comparing it with selectedMedia.size() tells whether the
     * add tile is present.
     */
    private int imageCount;
    private HomeRepairImageAdapter imageAdapter;
    private int type;//0.发分享  1.发闲置
    /**
     * Keys of imageParts in insertion order, so a grid position can find the key of the body to
     * drop.
     */
    private List<String> imageNames = new ArrayList<>();
    /**
     * Upload bodies keyed by a string carrying the file name; two files with the same name share
     * one entry, the later body replacing the earlier.
     */
    private LinkedHashMap<String, RequestBody> imageParts;
    private String cameraImagePath;
    /**
     * Praise toggle sent as is_praise for shares: 0 off, 1 on.
     */
    private int praiseState;
    /**
     * Comma-joined URLs from the last upload; it stays empty when a post is submitted without
     * images.
     */
    private String uploadedUrls = "";
    private ArrayList<Object> filePaths;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.praise_layout)
    LinearLayout mPraiseLayout;
    /**
     * Scroll offset in pixels (20dp) at which the title starts fading in.
     */
    private int scrollThreshold;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_neighborshare;
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showTips(String msg) {

    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // Type 0 hides the item title, price and phone inputs and shows the praise toggle; any
        // other value keeps the idle-item form.
        type = $getIntentExtra().getInt("type");
        if (type == 0) {
            mTitle.setText("发分享");
            mTitleTitle.setText("发分享");
            mXianzhiTitle.setVisibility(View.GONE);
            mPhone.setVisibility(View.GONE);
            mPrice.setVisibility(View.GONE);
            mPraiseLayout.setVisibility(View.VISIBLE);
        } else {
            mTitle.setText("发闲置");
            mTitleTitle.setText("发闲置");
        }
    }

    @Override
    protected void initView() {
        scrollThreshold = BaseApplication.dp2px(this, 20.0F);
        mScrollview.setScrollViewListener(this);
        selectedMedia = new ArrayList<>();
        chosenMedia = new ArrayList<>();
        filePaths = new ArrayList<>();
        imageParts = new LinkedHashMap<>();
        praiseState = 0;
        // Seeds the grid with a single add tile so an empty post still offers a way to pick
        // images.
        selectedMedia.add(new LocalMedia());
        mImageRv.setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter = new HomeRepairImageAdapter(selectedMedia);
        mImageRv.setAdapter(imageAdapter);
        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Delete handler: removes the same index from the grid, the real-image list and
                // the key list, plus the matching upload body.
                selectedMedia.remove(position);
                chosenMedia.remove(position);
                imageParts.remove(imageNames.get(position));
                imageNames.remove(position);
                imageCount--;
                // Badges are renumbered 1..imageCount so the remaining images stay consecutive.
                renumberMedia();
                // The add tile is re-added only when the list had none, which happens when it was
                // full. Example: six images, delete one, then imageCount 5 equals size 5 and a
                // tile is appended. With three images plus a tile, a delete gives imageCount 2
                // against size 3, so nothing is added.
                if (imageCount < 6) {
                    if (imageCount == selectedMedia.size()) {
                        selectedMedia.add(new LocalMedia());
                    }
                }
                imageAdapter.notifyItemRemoved(position);
                // A full refresh follows the removal so every item's number badge redraws.
                imageAdapter.notifyDataSetChanged();
            }
        });
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImageView img = view.findViewById(R.id.img);
                LocalMedia localMedia = selectedMedia.get(position);
                // An item with neither a path nor a filter path is the add tile and opens the
                // camera/album chooser; any other item opens the full-screen viewer.
                if (TextUtils.isEmpty(localMedia.getPath()) && TextUtils.isEmpty(localMedia.getFilterPath())) {
                    albumPopWindow = new AlbumPopWindow(NeighborShareActivity.this, "拍照", "相册");
                    popupView = new XPopup.Builder(NeighborShareActivity.this).asCustom(albumPopWindow).show();
                    albumPopWindow.setOnClickAlbum(new AlbumPopWindow.OnAlbumClickListener() {
                        @Override
                        public void onCameraClick() {
                            openCamera(false);
                            popupView.dismiss();
                        }

                        @Override
                        public void onAlbumClick() {
                            // requestEach emits once per permission, and only the
                            // READ_EXTERNAL_STORAGE grant launches the album, so it opens once.
                            new RxPermissions(NeighborShareActivity.this).requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(permission -> {
                                        if (permission.granted) {
                                            if (permission.name.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                                // Drops the tapped add tile so only real images go
                                                // to the album as preselected. If the album is
                                                // cancelled, onResume puts the tile back.
                                                selectedMedia.remove(position);
                                                Bundle pickerData = new Bundle();
                                                pickerData.putParcelableArrayList("selectedImage", selectedMedia);
                                                pickerData.putInt("select_image_num", 6);
                                                pickerData.putBoolean("isAddFilter", false);
                                                // The album answers with result code 300 on request
                                                // 200, which onActivityResult matches.
                                                $startActivityForResult(AlbumActivity.class, pickerData, 200);
                                                popupView.dismiss();
                                            }
                                        }
                                    });
                        }
                    });
                } else {
                    filePaths.clear();
                    // Builds the viewer's file list from real images only. With three images plus
                    // a tile, imageCount 3 < size 4, so the last entry is skipped and three files
                    // are shown.
                    for (int i = 0; i < selectedMedia.size(); i++) {
                        if (imageCount < selectedMedia.size()) {
                            if (i != selectedMedia.size() - 1) {
                                filePaths.add(selectedMedia.get(i).getFile());
                            }
                        } else {
                            filePaths.add(selectedMedia.get(i).getFile());
                        }
                    }
                    new XPopup.Builder(NeighborShareActivity.this)
                            .asImageViewer(img, position, filePaths, new OnSrcViewUpdateListener() {
                                @Override
                                public void onSrcViewUpdate(ImageViewerPopupView imageViewerPopupView, int position) {
                                    // Keeps the viewer's shrink-back animation targeted at the
                                    // grid cell matching the page currently shown.
                                    imageViewerPopupView.updateSrcView((ImageView) adapter.getViewByPosition(mImageRv, position, R.id.img));
                                }
                            }, new GlideImageLoader())
                            .show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the add tile after returning from the album without a result, since it was
        // removed before launch; a full set of six gets none.
        if (selectedMedia.size() == 0) {
            selectedMedia.add(new LocalMedia());
        } else if (selectedMedia.size() == imageCount) {
            if (imageCount != 6) {
                selectedMedia.add(new LocalMedia());
            }
        }
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == 300) {
            ArrayList<LocalMedia> pickedMedia = data.getParcelableArrayListExtra("selectedImage");
            // An album result replaces the whole selection, so the bodies and keys are rebuilt
            // from the returned list rather than appended.
            imageParts.clear();
            imageNames.clear();
            for (int i = 0; i < pickedMedia.size(); i++) {
                File file = new File(pickedMedia.get(i).getFile());
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                imageParts.put("img[]\"; filename=\"" + file.getName(), requestFile);
                imageNames.add("img[]\"; filename=\"" + file.getName());
            }
            selectedMedia.clear();
            chosenMedia.clear();
            selectedMedia.addAll(pickedMedia);
            chosenMedia.addAll(pickedMedia);
            // Below six images a trailing add tile is kept and imageCount is the picked count;
            // otherwise the grid is full at six.
            if (pickedMedia.size() < 6) {
                selectedMedia.add(new LocalMedia());
                imageCount = pickedMedia.size();
            } else {
                imageCount = 6;
            }
            imageAdapter.notifyDataSetChanged();
        } else if (requestCode == 300 && data == null) {
            File cameraImgFile = new File(cameraImagePath);
            try {
                // Copies the photo into the media store and asks the scanner to index the file; a
                // missing file aborts here before anything is added to the lists.
                MediaStore.Images.Media.insertImage(getContentResolver(), cameraImagePath, "title", "description");
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(cameraImagePath))));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            LocalMedia additionalImg = new LocalMedia();
            try {
                additionalImg.setFile(cameraImagePath);
                additionalImg.setPath(cameraImagePath);
                // Numbered one past the existing real images, so the new photo's badge continues
                // the sequence.
                additionalImg.setNum(chosenMedia.size() + 1);
                // The uploaded file is the one returned by this call (the raw camera file if it
                // throws), while the displayed path stays the raw camera file.
                additionalImg.setFile(new Compressor(mContext).compressToFile(cameraImgFile).getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The upload body is built from the compressed file when compression succeeded,
            // otherwise from the raw camera file.
            File file = new File(additionalImg.getFile());
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            imageParts.put("img[]\"; filename=\"" + file.getName(), requestFile);
            imageNames.add("img[]\"; filename=\"" + file.getName());
            chosenMedia.add(additionalImg);
            // The grid is rebuilt from chosenMedia so the old add tile is dropped and a new one
            // appended after the photo if there is still room.
            selectedMedia.clear();
            selectedMedia.addAll(chosenMedia);
            if (selectedMedia.size() < 6) {
                selectedMedia.add(new LocalMedia());
                imageCount = chosenMedia.size();
            } else {
                imageCount = 6;
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showUploadResult(ImageUploadBean.ListBean bean) {
        // Joins the returned URLs with commas and no trailing comma, e.g. [a, b, c] gives "a,b,c";
        // an empty list gives an empty string.
        if (bean.imgurl.size() != 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < bean.imgurl.size(); i++) {
                if ((bean.imgurl.size() - 1) == i) {
                    builder.append(bean.imgurl.get(i));
                } else {
                    builder.append(bean.imgurl.get(i) + ",");
                }
            }
            uploadedUrls = builder.toString();
        } else {
            uploadedUrls = "";
        }
        // Posting starts only once the upload has answered, so the post carries the uploaded URLs.
        submitPost();
    }

    @Override
    public void showAddResult(BaseBean bean) {
        ToastUtils.showToast(bean.msg);
        // Broadcasts Refresh(3) on the default EventBus before closing, for subscribers to react
        // to the new post.
        EventBus.getDefault().post(new Refresh(3));
        finish();
    }

    @SuppressLint("CheckResult")
    private void openCamera(boolean enableFilter) {
        new RxPermissions(this).requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // Only the CAMERA grant emission starts the capture, so one result per tap
                        // is expected.
                        if (permission.name.equals(Manifest.permission.CAMERA)) {
                            cameraImagePath = CameraFileHelper.createImagePath(this);
                            final File file = new File(cameraImagePath);
                            Uri imgUri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                imgUri = FileProvider.getUriForFile(this,
                                        getPackageName() + ".provider",
                                        file);
                            } else {
                                imgUri = Uri.fromFile(file);
                            }
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                            // Request code 300 is matched by the camera branch of
                            // onActivityResult.
                            startActivityForResult(intent, 300);
                        }
                    }
                });
    }


    /**
     * Assumes the first imageCount entries of selectedMedia are real images, which holds because
     * the add tile is always last.
     */
    private void renumberMedia() {
        for (int i = 0; i < imageCount; i++) {
            selectedMedia.get(i).setNum(i + 1);
        }
    }

    @OnClick({R.id.title_back, R.id.title_record, R.id.record, R.id.praise_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.record:
                // Idle items need a title, a price and a phone number that passes
                // PhoneUtils.isPhone; shares need only the description checked below.
                if (type == 1) {
                    if (ToastUtils.isEmpty(mXianzhiTitle)) {
                        ToastUtils.showToast("请填写物品标题");
                        return;
                    }
                    if (ToastUtils.isEmpty(mPrice)) {
                        ToastUtils.showToast("请填写意向金额");
                        return;
                    }
                    if (ToastUtils.isEmpty(mPhone)) {
                        ToastUtils.showToast("请输入手机号");
                        return;
                    } else {
                        if (!PhoneUtils.isPhone(mPhone.getText().toString().trim())) {
                            ToastUtils.showToast("手机号码有误");
                            return;
                        }
                    }
                }
                if (ToastUtils.isEmpty(mRemake)) {
                    ToastUtils.showToast("请填写描述信息");
                    return;
                }
                showProgressDialog();
                // With no images the post is sent at once; otherwise the upload's answer triggers
                // submitPost via showUploadResult.
                if (imageParts.size() == 0) {
                    submitPost();
                } else {
                    mPresenter.uploadImages(imageParts);
                }
                break;
            case R.id.title_record:
                // Same flow as the bottom button, except the phone number is only checked for
                // being non-empty, not for its format.
                if (type == 1) {
                    if (ToastUtils.isEmpty(mXianzhiTitle)) {
                        ToastUtils.showToast("请填写物品标题");
                        return;
                    }
                    if (ToastUtils.isEmpty(mPrice)) {
                        ToastUtils.showToast("请填写意向金额");
                        return;
                    }
                    if (ToastUtils.isEmpty(mPhone)) {
                        ToastUtils.showToast("请填写联系方式");
                        return;
                    }
                }
                if (ToastUtils.isEmpty(mRemake)) {
                    ToastUtils.showToast("请填写描述信息");
                    return;
                }
                showProgressDialog();
                if (imageParts.size() == 0) {
                    submitPost();
                } else {
                    mPresenter.uploadImages(imageParts);
                }
                break;
            case R.id.praise_layout:
                // Flips between 0 and 1 and swaps the icon to match; the value is sent only for
                // shares.
                if (praiseState == 0) {
                    praiseState = 1;
                    mPraiseIcon.setImageResource(R.mipmap.select_icon);
                } else {
                    praiseState = 0;
                    mPraiseIcon.setImageResource(R.drawable.over_send);
                }
                break;
        }
    }

    private void submitPost() {
        JSONObject params = new JSONObject();
        params.put("user_id", getUser_id());
        params.put("flats_id", getFlats_id());
        params.put("type", type);
        // Idle items carry the title, price and contact number; shares carry the praise flag
        // instead. Both send the description and image URLs.
        if (type == 1) {
            params.put("neighbor_title", mXianzhiTitle.getText().toString().trim());
            params.put("neighbor_price", mPrice.getText().toString().trim());
            params.put("contact_number", mPhone.getText().toString().trim());
        } else {
            params.put("is_praise", praiseState);
        }
        params.put("neighbor_content", mRemake.getText().toString().trim());
        params.put("neighbor_images", uploadedUrls);
        mPresenter.add(params);
    }

    @Override
    public void onScrollChanged(SupportNestedScrollView scrollView, int l, int t, int oldl, int oldt) {
        // Title alpha is 0 above the threshold and ramps to 1 over the next threshold-length of
        // scroll. Example: threshold 60px, t = 90 gives (90 − 60) / 60 = 0.5; t = 150 gives 1.5,
        // clamped to 1.
        if (t >= scrollThreshold) {
            float scale = (float) (t - scrollThreshold) / scrollThreshold;
            if (scale <= 1) {
                mTitleTitle.setAlpha(scale);
                mTitleRecord.setAlpha(scale);
            } else {
                mTitleTitle.setAlpha(1);
                mTitleRecord.setAlpha(1);
            }
        } else {
            mTitleTitle.setAlpha(0);
            mTitleRecord.setAlpha(0);
        }
    }

    /**
     * Image loader for the full-screen viewer.
     */
    class GlideImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object path, @NonNull ImageView imageView) {
            // 按原图尺寸加载
            Glide.with(imageView)
                    .load(path).apply(new RequestOptions().override(Target.SIZE_ORIGINAL))
                    .into(imageView);

        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object url) {
            try {
                // 返回图片在本地的位置
                return Glide.with(context).downloadOnly().load(url).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
