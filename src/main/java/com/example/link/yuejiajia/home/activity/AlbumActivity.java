/*
 * Image picker: initPresenter reads the maximum count and the images already selected from the
 * intent. initView lists device image paths in a four-column grid, and each tap adds or removes an
 * image in the shared selected list, up to the maximum. On complete, each selected image is
 * numbered in selection order and given a compressed copy, and the list is returned as the result.
 * The class extends BaseActivity without type arguments, so no presenter or model is built.
 */
package com.example.link.yuejiajia.home.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.base.BaseActivity;
import com.example.link.yuejiajia.e.AppConstants;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.home.adapter.AlbumAdapter;
import com.example.link.yuejiajia.home.bean.LocalMedia;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册界面：列出本机图片，最多选 select_image_num 张，以 selectedImage 回传（结果码 300）
 */
public class AlbumActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.title_back)
    LinearLayout mTitleBack;
    @BindView(R.id.title_title)
    TextView mTitleTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    private int maxNum;
    private ArrayList<LocalMedia> selected;
    private AlbumAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album;
    }

    @Override
    public void initPresenter() {
        // Defaults to 1 when the caller passes no count.
        maxNum = $getIntentExtra().getInt(AppConstants.IntentExtra.EXTRA_SELECT_IMAGE_NUM, 1);
        // Images the caller already holds stay selected, even those not listed here (camera photos).
        selected = $getIntentExtra().getParcelableArrayList(AppConstants.IntentExtra.EXTRA_SELECTED_IMAGE);
        if (selected == null) {
            selected = new ArrayList<>();
        }
    }

    @Override
    protected void initView() {
        mTitleTitle.setText("相册");
        mRv.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter gets the selected list itself, so changes made in onItemClick appear after
        // notifyDataSetChanged.
        adapter = new AlbumAdapter(loadImages(), selected);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * The device's images, newest first; an image already selected is listed as that same object.
     */
    private List<LocalMedia> loadImages() {
        List<LocalMedia> images = new ArrayList<>();
        // Only the file-path column is read, sorted by DATE_ADDED with the newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return images;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            LocalMedia media = null;
            // Reusing the already-selected object puts the same instance in both lists, so
            // contains in onItemClick finds it and its num and file are kept.
            for (LocalMedia chosen : selected) {
                if (path.equals(chosen.getPath())) {
                    media = chosen;
                }
            }
            if (media == null) {
                media = new LocalMedia();
                media.setPath(path);
            }
            images.add(media);
        }
        cursor.close();
        return images;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LocalMedia media = (LocalMedia) adapter.getData().get(position);
        // There are three cases: a selected image is removed, an unselected one is added while
        // fewer than maxNum are chosen, and otherwise the toast shows without a redraw. For
        // example, with maxNum 3 and three chosen, a fourth tap is refused.
        if (selected.contains(media)) {
            selected.remove(media);
        } else if (selected.size() < maxNum) {
            selected.add(media);
        } else {
            ToastUtils.showToast("最多选择" + maxNum + "张图片");
            return;
        }
        // Redraws every cell from the shared selected list.
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_back, R.id.complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.complete:
                for (int i = 0; i < selected.size(); i++) {
                    LocalMedia media = selected.get(i);
                    // num runs from 1 in the order images were picked, and images the caller
                    // passed in come first.
                    media.setNum(i + 1);
                    // The file sent is a compressed copy, as for camera photos.
                    if (media.getFile() == null) {
                        try {
                            media.setFile(new Compressor(this).compressToFile(new File(media.getPath())).getPath());
                        } catch (IOException e) {
                            // If compression fails, the original path is sent instead.
                            media.setFile(media.getPath());
                        }
                    }
                }
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra(AppConstants.IntentExtra.EXTRA_SELECTED_IMAGE, selected);
                // Callers recognise a finished pick by this result code together with the list
                // extra.
                setResult(AppConstants.ResultCode.STATUS_REDIRECT, intent);
                finish();
                break;
        }
    }
}
