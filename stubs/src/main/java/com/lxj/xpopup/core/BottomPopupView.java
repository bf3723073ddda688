// Stand-in for the XPopup library (BottomPopupView): the content sits at the bottom, full width.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected View createContent() {
        View content = super.createContent();
        ViewGroup.LayoutParams params = content.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        return content;
    }

    @Override
    int getPopupGravity() {
        // Only the gravity changes. XPopup's bottom popup also slides up and can be dragged down
        // to close.
        return Gravity.BOTTOM;
    }
}
