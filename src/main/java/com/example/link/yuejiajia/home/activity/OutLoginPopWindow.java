/*
 * Centred confirm-logout popup built on XPopup's CenterPopupView: the layout supplies confirm and
 * cancel views, onCreate wires both to this class, and onClick forwards the choice to the listener
 * set through setOnClickAlbum. The listener has to be set before the popup is shown and tapped.
 */
package com.example.link.yuejiajia.home.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.example.link.yuejiajia.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Asks to confirm logging out.
 */
public class OutLoginPopWindow extends CenterPopupView implements View.OnClickListener {

    private OnLogoutClickListener listener;

    public OutLoginPopWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_out_login;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.confir).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm and cancel views get this listener, so any click that is not confirm
        // counts as cancel.
        if (v.getId() == R.id.confir) {
            listener.onConfirmClick();
        } else {
            listener.onCancelClick();
        }
    }

    public void setOnClickAlbum(OnLogoutClickListener listener) {
        this.listener = listener;
    }

    public interface OnLogoutClickListener {
        void onConfirmClick();

        void onCancelClick();
    }
}
