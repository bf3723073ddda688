/*
 * Runs a screen for filing a repair request, where the user picks a repair type, a time or an
 * address, writes a remark and adds up to four photos before submitting. Contact name, phone and
 * room arrive in showEditInfo and are reloaded on a Refresh event. Photos from the camera or the
 * album screen are tracked in mediaList for the grid, which ends with an empty placeholder while
 * fewer than four are chosen, in selectedMediaList for the real images, and in imageParts and
 * imageKeys for the upload bodies. On confirm the fields are checked and any images are uploaded
 * first; showUploadedImages then joins the returned URLs and calls submitRepair.
 */
package com.example.link.yuejiajia.home.activity;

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

import io.reactivex.functions.Consumer;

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
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.event.Refresh;
import com.example.link.yuejiajia.home.adapter.HomeRepairImageAdapter;
import com.example.link.yuejiajia.home.bean.EditInfoBean;
import com.example.link.yuejiajia.home.bean.ImageUploadBean;
import com.example.link.yuejiajia.home.bean.LocalMedia;
import com.example.link.yuejiajia.home.contract.HomeRepairContract;
import com.example.link.yuejiajia.home.model.HomeRepairModel;
import com.example.link.yuejiajia.home.presenter.HomeRepairPresenter;
import com.example.link.yuejiajia.widget.SupportNestedScrollView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import id.zelory.compressor.Compressor;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jaaksi.pickerview.picker.TimePicker;
import org.jaaksi.pickerview.util.DateUtil;

public class HomeRepairActivity extends BaseActivity<HomeRepairPresenter, HomeRepairModel> implements HomeRepairContract.View, SupportNestedScrollView.ScrollViewListener, TimePicker.OnTimeSelectListener {
    /**
     * Builds the date-column labels of the time picker for days other than today and tomorrow,
     * with Chinese weekday names from Locale.CHINA.
     */
    public static final SimpleDateFormat dateFormatChina = new SimpleDateFormat("MM月dd日  E", Locale.CHINA);
    /**
     * Formats the chosen time into the time field and parses that same text back when the picker
     * is reopened, so both sides must keep this pattern.
     */
    public static final DateFormat dateTimeFormat = new SimpleDateFormat("MM月dd日 E HH:mm");
    @BindView(R.id.confir)
    TextView confir;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.title_back)
    LinearLayout mTitleBack;
    @BindView(R.id.record)
    TextView mRecord;
    @BindView(R.id.edit)
    TextView mEdit;
    @BindView(R.id.name_phone)
    TextView mNamePhone;
    @BindView(R.id.room)
    TextView mRoom;
    @BindView(R.id.repair_type)
    RelativeLayout mRepairType;
    @BindView(R.id.select_type)
    TextView mSelect_type;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.repair_time)
    RelativeLayout mRepairTime;
    @BindView(R.id.remake)
    EditText mRemake;
    @BindView(R.id.image_rv)
    RecyclerView mImageRv;
    @BindView(R.id.title_record)
    TextView title_record;
    @BindView(R.id.title_title)
    TextView title_title;
    @BindView(R.id.scrollview)
    SupportNestedScrollView scrollview;

    private int scrollThreshold;
    private int titleFadeDistance;

    /**
     * Repair kind from the launching intent, default 1; type 1 needs a repair time, and any other
     * type needs an address, with type 2 also switching the layout to public repair.
     */
    private int repairType;
    /**
     * Grid data: the real images in order, then one empty LocalMedia placeholder while fewer than
     * four are selected.
     */
    private ArrayList<LocalMedia> mediaList;
    /**
     * Only the real selected images, kept in step with mediaList by position so a grid position
     * can delete its image.
     */
    private ArrayList<LocalMedia> selectedMediaList;
    private ArrayList<Object> imagePaths;
    /**
     * Number of real images in mediaList; it equals mediaList.size() exactly when no placeholder
     * is present.
     */
    private int selectedCount;
    private HomeRepairImageAdapter imageAdapter;
    private AlbumPopWindow albumWindow;
    private BasePopupView popupView;
    private String cameraImagePath;
    private File photoFile;

    /**
     * Upload keys in image order, so a removed grid position can find and drop its entry in
     * imageParts.
     */
    private List<String> imageKeys = new ArrayList<>();
    private LinkedHashMap<String, RequestBody> imageParts;

    /**
     * Comma-joined URLs of the uploaded images, sent as repair_images; stays empty when nothing
     * was uploaded.
     */
    private String imageUrls = "";
    private int contactId;
    /**
     * Id of the chosen repair type; 0 means none was chosen and blocks submission.
     */
    private int mainTypeId;

    private TimePicker timePicker;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // The type must be read before initView runs, since initView switches the layout on it.
        repairType = $getIntentExtra().getInt("type", 1);
        loadRepairInfo();
    }

    private void loadRepairInfo() {
        JSONObject params = new JSONObject();
        params.put("user_id", getUser_id());
        params.put("type", repairType);
        mPresenter.getContactList(params);
        showProgressDialog();
    }

    @Override
    protected void initView() {
        // Guards against registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        scrollview.setScrollViewListener(this);
        // The title fade starts at this offset in pixels, and the same distance is used for the
        // full fade, see onScrollChanged.
        scrollThreshold = BaseApplication.dp2px(this, 20f);
        titleFadeDistance = BaseApplication.dp2px(this, 17f);


        // Public repair hides the room and time rows and shows the address row, which matches the
        // address check in the confirm handler.
        if (repairType == 2) {
            mRoom.setVisibility(View.GONE);
            t1.setVisibility(View.GONE);
            mRepairTime.setVisibility(View.GONE);

            repair_address.setVisibility(View.VISIBLE);
            t2.setVisibility(View.VISIBLE);

            mTitle.setText("公共维修");
            title_title.setText("公共维修");
        }

        mediaList = new ArrayList<>();
        selectedMediaList = new ArrayList<>();
        imagePaths = new ArrayList<>();
        imageParts = new LinkedHashMap<>();
        // The grid starts with just the placeholder, which opens the camera or album chooser when
        // tapped.
        mediaList.add(new LocalMedia());

        mImageRv.setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter = new HomeRepairImageAdapter(mediaList);
        mImageRv.setAdapter(imageAdapter);
        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Deletes the tapped image from all three structures at the same position;
                // imageKeys.remove returns the key that is then dropped from imageParts.
                mediaList.remove(position);
                selectedMediaList.remove(position);//selectedList要和上面的对应，才能达到删除指定一个图片的目的
                imageParts.remove(imageKeys.remove(position));
                selectedCount--;
                updateMediaNumbers();//更新已选择图片的编号
                // Restores a placeholder only when none is left. Example: four images and no
                // placeholder, delete one, and size 3 equals count 3, so a placeholder is added;
                // with two images plus a placeholder, deleting one leaves size 2 against count 1,
                // so nothing is added.
                if (selectedCount < 4)
                    if (selectedCount == mediaList.size())
                        mediaList.add(new LocalMedia());
                imageAdapter.notifyItemRemoved(position);
                imageAdapter.notifyDataSetChanged();
            }
        });
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                ImageView imageView = (ImageView) view.findViewById(R.id.img);
                LocalMedia media = mediaList.get(position);
                // An entry with neither a path nor a filter path is the placeholder, so it opens
                // the chooser instead of the viewer.
                if (TextUtils.isEmpty(media.getPath()) && TextUtils.isEmpty(media.getFilterPath())) {
                    albumWindow = new AlbumPopWindow(HomeRepairActivity.this, "拍照", "相册");
                    popupView = new XPopup.Builder(HomeRepairActivity.this)
                            .asCustom(albumWindow)
                            .show();
                    albumWindow.setOnClickAlbum(new AlbumPopWindow.OnAlbumClickListener() {
                        @Override
                        public void onCameraClick() {
                            openCamera(false);
                            popupView.dismiss();
                        }

                        @Override
                        public void onAlbumClick() {
                            RxPermissions rxPermission = new RxPermissions(HomeRepairActivity.this);
                            rxPermission.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(new Consumer<Permission>() {
                                        @Override
                                        public void accept(Permission permission) {
                                            // requestEach emits once per permission, so the album
                                            // only opens on the emission that grants read access.
                                            if (permission.granted) {
                                                if (permission.name.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                                    // The placeholder is removed before the list is
                                                    // handed to the album screen as the current
                                                    // selection, with a limit of four; onResume adds it
                                                    // back if the user returns without a result.
                                                    mediaList.remove(position);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putParcelableArrayList("selectedImage", mediaList);
                                                    bundle.putInt("select_image_num", 4);
                                                    bundle.putBoolean("isAddFilter", false);
                                                    $startActivityForResult(AlbumActivity.class, bundle, 200);
                                                    popupView.dismiss();
                                                }
                                            } else if (permission.shouldShowRequestPermissionRationale) {
                                                //无法获取权限;
                                            } else {
                                                //无法获取权限;
                                            }
                                        }
                                    });
                        }
                    });

                } else {
                    imagePaths.clear();
                    for (int i = 0; i < mediaList.size(); i++) {
                        // Skips the placeholder when one exists. Example: two images plus a
                        // placeholder gives size 3 and count 2, so only indices 0 and 1 reach the
                        // viewer.
                        if (selectedCount < mediaList.size()) {
                            if (i != mediaList.size() - 1) {
                                imagePaths.add(mediaList.get(i).getFile());
                            }
                        } else {
                            imagePaths.add(mediaList.get(i).getFile());
                        }
                    }
                    new XPopup.Builder(HomeRepairActivity.this)
                            .asImageViewer(imageView, position, imagePaths, new OnSrcViewUpdateListener() {
                                @Override
                                public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                    // Keeps the viewer's source thumbnail in step with the page
                                    // being shown, so the close animation returns to the right
                                    // grid cell.
                                    popupView.updateSrcView((ImageView) adapter.getViewByPosition(mImageRv, position, R.id.img));
                                }
                            }, new ImageViewerLoader())
                            .show();
                }
            }
        });


        initTimePicker();
    }

    /**
     * 打开相机
     */
    @SuppressLint("CheckResult")
    private void openCamera(boolean isGallery) {
        RxPermissions rxPermission = new RxPermissions(HomeRepairActivity.this);
        rxPermission.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            // Only the CAMERA emission starts capture; the photo is written to
                            // cameraImagePath, which onActivityResult reads when request 300
                            // returns.
                            if (permission.name.equals(Manifest.permission.CAMERA)) {
                                // 用户已经同意该权限
                                cameraImagePath = CameraFileHelper.createImagePath(HomeRepairActivity.this);
                                File file = new File(cameraImagePath);
                                Uri imageUri;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    imageUri = FileProvider.getUriForFile(HomeRepairActivity.this, getPackageName() + ".provider", file);
                                } else {
                                    imageUri = Uri.fromFile(file);
                                }
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                startActivityForResult(intent, 300);
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            //无法获取权限;
                        } else {
                            //无法获取权限;
                        }
                    }
                });
    }

    @Override
    public void onScrollChanged(SupportNestedScrollView scrollView, int x, int y, int oldX, int oldY) {
        // Fades the collapsed title in after the threshold. Example at threshold 60 px: y 90 gives
        // (90-60)/60 = 0.5, y 120 gives 1.0, and anything further is held at 1.
        if (y >= scrollThreshold) {
            float alpha = (y - scrollThreshold) * 1f / scrollThreshold;
            if (alpha <= 1f) {
                title_title.setAlpha(alpha);
                title_record.setAlpha(alpha);
            } else {
                title_title.setAlpha(1f);
                title_record.setAlpha(1f);
            }
        } else {
            title_title.setAlpha(0f);
            title_record.setAlpha(0f);
        }
    }

    private void initTimePicker() {
        // Allows choices from now through ten days ahead, 1000*60*60*24*10 = 864,000,000 ms, with
        // the end date included.
        timePicker = new TimePicker.Builder(this, TimePicker.TYPE_MIXED_DATE | TimePicker.TYPE_MIXED_TIME, this)
                .setContainsEndDate(true)
                .setTimeMinuteOffset(30)
                .setRangDate(System.currentTimeMillis(), System.currentTimeMillis() + (1000 * 60 * 60 * 24 * 10))
                .setFormatter(new TimePicker.DefaultFormatter() {
                    @Override
                    public CharSequence format(TimePicker picker, int unit, int position, long value) {
                        // For the date column the label is "今天" when the day difference is 0,
                        // "明天" when it is 1, and otherwise month, day and weekday.
                        if (unit == TimePicker.TYPE_MIXED_DATE) {
                            int sub = DateUtil.getDayOffset(value, System.currentTimeMillis());

                            if (sub == 0) {
                                return "今天";
                            }

                            if (sub == 1) {
                                return "明天";
                            }

                            return dateFormatChina.format(value);
                        }
                        return super.format(picker, unit, position, value);
                    }
                }).create();
        // Lets a tap outside close the picker without picking a time.
        timePicker.getDialog().setCanceledOnTouchOutside(true);
        timePicker.getTopBar().getTitleView().setText("请选择时间");
    }

    @Override
    public void onTimeSelect(TimePicker picker, Date date) {
        time.setText(dateTimeFormat.format(date));
    }

    /**
     * 为已选择的图片按顺序重新编号
     */
    private void updateMediaNumbers() {
        // Numbers the real images from 1 to selectedCount in grid order; the placeholder after
        // them gets no number.
        for (int i = 0, size = selectedCount; i < size; i++) {
            LocalMedia media = mediaList.get(i);
            media.setNum(i + 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Puts a placeholder back when the list is empty or holds only real images and fewer than
        // four, for example after the album branch removed it and no result came back.
        if (mediaList.size() == 0) {
            mediaList.add(new LocalMedia());
        } else if (mediaList.size() == selectedCount) {
            if (selectedCount != 4) {
                mediaList.add(new LocalMedia());
            }
        }

        imageAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album screen returns its selection under result code 300. The whole selection is
        // replaced, so the upload parts are rebuilt from scratch for every returned image.
        if (requestCode == 200 && resultCode == 300) {//相册选完回传之后
            ArrayList<LocalMedia> images = data.getParcelableArrayListExtra("selectedImage");
            imageParts.clear();
            imageKeys.clear();
            for (int i = 0; i < images.size(); i++) {
                File file = new File(images.get(i).getFile());
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // Each key puts the file name after the img[] field name in form-data header form;
                // the same string is kept in imageKeys so deletion can find it.
                imageParts.put("img[]\"; filename=\"" + file.getName(), requestBody);
                imageKeys.add("img[]\"; filename=\"" + file.getName());
            }
            mediaList.clear();
            selectedMediaList.clear();
            mediaList.addAll(images);
            selectedMediaList.addAll(images);
            // Below four images the placeholder is appended; at four the grid is full and
            // selectedCount is four.
            if (images.size() < 4) {
                mediaList.add(new LocalMedia());
                selectedCount = images.size();
            } else {
                selectedCount = 4;
            }
            imageAdapter.notifyDataSetChanged();
        } else if (requestCode == 300) {
            // The camera writes to the EXTRA_OUTPUT file and this branch handles the photo only
            // when no data intent comes back.
            if (data == null) {
                File file = new File(cameraImagePath);
                try {
                    // Adds the photo to the system gallery and asks the media scanner to index it;
                    // if the file is missing, nothing is added to the selection.
                    MediaStore.Images.Media.insertImage(getContentResolver(), cameraImagePath, "title", "description");
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(cameraImagePath))));
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                    return;
                }
                LocalMedia media = new LocalMedia();
                try {
                    // If this throws, the photo still goes into the selection uncompressed, with
                    // its path and number set.
                    media.setFile(cameraImagePath);
                    media.setPath(cameraImagePath);
                    // Numbered after the images already selected, so with two selected the new
                    // photo is number 3.
                    media.setNum(selectedMediaList.size() + 1);
                    media.setFile(new Compressor(mContext).compressToFile(file).getPath());
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                selectedMediaList.add(media);

                // Uses the compressed file when compression worked and the original photo
                // otherwise, because getFile holds whichever was set last.
                File paramFile = new File(media.getFile());
                String modifiedImage = "img[]\"; filename=\"" + paramFile.getName();
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), paramFile);
                imageParts.put(modifiedImage, requestBody);
                imageKeys.add("img[]\"; filename=\"" + paramFile.getName());

                // Rebuilds the grid from the real images, then adds a placeholder back if there is
                // room.
                mediaList.clear();
                mediaList.addAll(selectedMediaList);
                if (mediaList.size() < 4) {
                    mediaList.add(new LocalMedia());
                    selectedCount = selectedMediaList.size();
                } else {
                    selectedCount = 4;
                }
                imageAdapter.notifyDataSetChanged();


            }

        } else if(requestCode == 255 && data != null){
            String selectType = data.getStringExtra("select_type");
            // A missing main_id gives 0, which the confirm check treats as no type chosen.
            mainTypeId = data.getIntExtra("main_id", 0);
            mSelect_type.setText(selectType);
        }
    }

    @OnClick({R.id.record, R.id.edit, R.id.repair_type, R.id.repair_time, R.id.confir, R.id.title_back, R.id.title_record})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.record:
            case R.id.title_record:
                bundle.putInt("type", repairType);
                $startActivity(RepairHistoryActivity.class, bundle,false);
                break;
            case R.id.edit:
                bundle.putInt("type",repairType);
                $startActivity(EditInfoActivity.class, bundle,false);
                break;
            case R.id.repair_type:
                bundle.putInt("type", repairType);
                $startActivityForResult(SelectTypeActivity.class, bundle, 255);
                break;
            case R.id.repair_time:
                try {
                    // Preselects the time already shown; if the field can't be parsed with
                    // dateTimeFormat, the picker starts at the current time.
                    Date date = dateTimeFormat.parse(time.getText().toString());
                    timePicker.setSelectedDate(date.getTime());
                } catch (ParseException e) {
                    timePicker.setSelectedDate(System.currentTimeMillis());
                    e.printStackTrace();
                }
                timePicker.show();
                break;
            case R.id.confir:
                // Checks run in a fixed order and stop at the first failure: type, then time for
                // type 1 or address otherwise, then the remark.
                if(mainTypeId == 0){
                    ToastUtils.showToast("请选择维修类型");
                    return;
                }
                if(repairType == 1){
                    if(ToastUtils.isEmpty(time)){
                        ToastUtils.showToast("请选择维修时间");
                        return;
                    }
                }else{
                    if(ToastUtils.isEmpty(address)){
                        ToastUtils.showToast("请填写维修地址");
                        return;
                    }
                }

                if(ToastUtils.isEmpty(mRemake)){
                    ToastUtils.showToast("请填写备注信息");
                    return;
                }
                showProgressDialog();
                // Without images the repair is sent at once; otherwise the upload goes first and
                // its callback, showUploadedImages, sends the repair.
                if(imageParts.size() == 0){
                    submitRepair();
                }else{
                    mPresenter.uploadRepairImages(imageParts);
                }
                break;
        }
    }

    private void submitRepair() {
        JSONObject params = new JSONObject();
        params.put("flats_id",getFlats_id());
        params.put("user_id", getUser_id());
        params.put("type", repairType);
        params.put("main_id",mainTypeId);
        // contactId comes from the last showEditInfo call and stays 0 until contact details have
        // arrived.
        params.put("contact_id",contactId);
        params.put("remark",mRemake.getText().toString());
        params.put("repair_images",imageUrls);
        // Type 1 sends the displayed time text in dateTimeFormat, and every other type sends the
        // address field instead.
        if(repairType == 1){
            params.put("repair_time", time.getText().toString());
        }else{
            params.put("repair_address", address.getText().toString());
        }
        mPresenter.addRepair(params);
    }

    @Override
    public void showResult(BaseBean bean) {

    }

    @Override
    public void showTips(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {
        // Closes the progress dialog opened when contact details are requested or a repair is
        // confirmed.
        dismissProgressDialog();
    }

    @Override
    public void showUploadedImages(ImageUploadBean.ListBean imageUploadBean) {
        // Joins the returned URLs with commas and no trailing comma. Example: a, b and c become
        // "a,b,c", and a single URL stays as it is.
        if(imageUploadBean.imgurl.size() != 0){
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < imageUploadBean.imgurl.size(); i++) {
                if (imageUploadBean.imgurl.size() - 1 == i) {
                    sb.append(imageUploadBean.imgurl.get(i));
                } else {
                    sb.append(imageUploadBean.imgurl.get(i) + ",");
                }
            }
            imageUrls = sb.toString();
        }else{
            imageUrls = "";
        }
        submitRepair();
    }

    @Override
    public void showEditInfo(EditInfoBean.ListBean listBean) {
        // Name and phone are shown together, two spaces apart, only when both are present; the
        // address is shown separately.
        if(!TextUtils.isEmpty(listBean.contact_name) && !TextUtils.isEmpty(listBean.contact_phone)){
            mNamePhone.setText(listBean.contact_name +"  " +listBean.contact_phone);
        }
        if(!TextUtils.isEmpty(listBean.address)){
            mRoom.setText(listBean.address);
        }
        contactId = listBean.id;
    }

    @Override
    public void showAddRepairResult(BaseBean baseBean) {
        // Shows the server message, then opens the repair history for the same repair type.
        ToastUtils.showToast(baseBean.msg);
        Bundle bundle = new Bundle();
        bundle.putInt("type",repairType);
        $startActivity(RepairHistoryActivity.class,bundle,true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMessage(Refresh event) {
        // Event code 2 reloads the contact details, so another screen can refresh this one; other
        // codes are ignored.
        switch (event.eventCode) {
            case 2:
                loadRepairInfo();
                break;
        }
    }

    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.repair_address)
    RelativeLayout repair_address;
    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;

    class ImageViewerLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object path, @NonNull ImageView imageView) {
            //必须指定Target.SIZE_ORIGINAL，否则无法拿到原图，就无法享用天衣无缝的动画
            Glide.with(imageView).load(path).apply(new RequestOptions().override(Target.SIZE_ORIGINAL)).into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            File file = null;
            try {
                // Blocks the calling thread until Glide has downloaded the image, and returns null
                // if the download fails.
                file = Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }
    }

}
