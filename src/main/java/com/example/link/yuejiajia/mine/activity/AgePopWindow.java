/*
 * Shows a bottom popup from R.layout.popup_age with four age options. onCreate wires each option
 * view to this class as its click listener, and onClick maps the clicked view's id to the matching
 * callback on the listener set through setOnClickAlbum.
 */
package com.example.link.yuejiajia.mine.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.example.link.yuejiajia.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Bottom sheet to pick an age group: 90后, 80后, 70后 or 60后.
 */
public class AgePopWindow extends BottomPopupView implements View.OnClickListener {

    /**
     * Set only through setOnClickAlbum; it must be set before any option is tapped, because
     * onClick calls it without a check.
     */
    private OnAgeSelectListener listener;

    public AgePopWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_age;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.age_90).setOnClickListener(this);
        findViewById(R.id.age_80).setOnClickListener(this);
        findViewById(R.id.age_70).setOnClickListener(this);
        findViewById(R.id.age_60).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the four option views are registered in onCreate; any other id falls through with
        // no callback.
        switch (v.getId()) {
            case R.id.age_90:
                listener.onNinetiesClick();
                break;
            case R.id.age_80:
                listener.onEightiesClick();
                break;
            case R.id.age_70:
                listener.onSeventiesClick();
                break;
            case R.id.age_60:
                listener.onSixtiesClick();
                break;
        }
    }

    public void setOnClickAlbum(OnAgeSelectListener listener) {
        this.listener = listener;
    }

    public interface OnAgeSelectListener {
        void onNinetiesClick();

        void onEightiesClick();

        void onSeventiesClick();

        void onSixtiesClick();
    }
}
