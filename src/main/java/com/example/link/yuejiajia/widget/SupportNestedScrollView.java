/*
 * A NestedScrollView that forwards every scroll change, with new and old offsets, to one optional
 * ScrollViewListener.
 */
package com.example.link.yuejiajia.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * A NestedScrollView that reports its scroll position to a listener.
 */
public class SupportNestedScrollView extends NestedScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(SupportNestedScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    private ScrollViewListener scrollViewListener;

    public SupportNestedScrollView(Context context) {
        super(context);
    }

    public SupportNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only one listener is kept: a new one replaces the old, and null stops the reporting.
     */
    public void setScrollViewListener(ScrollViewListener listener) {
        scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The parent handles the change first, so the listener sees the state after the scroll.
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener != null) scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
    }
}
