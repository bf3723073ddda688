/*
 * A bottom popup that shows two labels given by the caller and routes taps. The first row calls
 * onCameraClick, the second calls onAlbumClick, and cancel dismisses. Picking a row does not close
 * the sheet, so the listener decides whether to dismiss. setOnClickAlbum must be called before the
 * rows are tapped.
 */
package com.example.link.yuejiajia.home.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.example.link.yuejiajia.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Bottom sheet with two choices (e.g. 拍照 / 相册, 男 / 女) and a cancel row.
 */
public class AlbumPopWindow extends BottomPopupView implements View.OnClickListener {

    private String firstText;
    private String secondText;
    private OnAlbumClickListener listener;

    public AlbumPopWindow(@NonNull Context context, String firstText, String secondText) {
        super(context);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_album;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Texts passed to the constructor are applied here, when the popup's views are built.
        TextView first = findViewById(R.id.first);
        TextView second = findViewById(R.id.second);
        first.setText(firstText);
        second.setText(secondText);
        first.setOnClickListener(this);
        second.setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            dismiss();
        } else if (v.getId() == R.id.first) {
            listener.onCameraClick();
        } else {
            listener.onAlbumClick();
        }
    }

    public void setOnClickAlbum(OnAlbumClickListener listener) {
        this.listener = listener;
    }

    public interface OnAlbumClickListener {
        void onCameraClick();

        void onAlbumClick();
    }
}
