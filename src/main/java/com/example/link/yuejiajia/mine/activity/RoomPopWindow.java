/*
 * Shows a centered popup from R.layout.popup_room holding a room input with confirm and cancel
 * buttons. onCreate keeps the EditText and registers both buttons, and onClick reports through the
 * listener given to setOnClickAlbum.
 */
package com.example.link.yuejiajia.mine.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import com.example.link.yuejiajia.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Asks for the room number and hands back what was typed.
 */
public class RoomPopWindow extends CenterPopupView implements View.OnClickListener {

    private OnRoomClickListener listener;
    private EditText roomEdit;

    public RoomPopWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_room;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Kept in a field so onClick can read the typed room later.
        roomEdit = findViewById(R.id.room);
        findViewById(R.id.confir).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confir) {
            // The text is trimmed, so an input of "  302 " arrives as "302" and whitespace-only
            // input arrives empty.
            listener.onRoomSelected(roomEdit.getText().toString().trim());
        } else {
            // Every click other than confirm, which here means only the cancel button, reports
            // onCancel.
            listener.onCancel();
        }
    }

    public void setOnClickAlbum(OnRoomClickListener listener) {
        this.listener = listener;
    }

    public interface OnRoomClickListener {
        void onRoomSelected(String room);

        void onCancel();
    }
}
