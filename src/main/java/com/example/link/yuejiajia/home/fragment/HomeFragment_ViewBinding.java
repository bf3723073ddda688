/*
 * Binds HomeFragment's views by id and routes clicks on message, open_layout and open_small to
 * onViewClicked. The constructor fills the fragment's fields from the inflated source view; if an
 * id is missing or has the wrong type, it fails with an exception that names the field. unbind
 * reverses this once.
 */
package com.example.link.yuejiajia.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.link.yuejiajia.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View messageView;

  private View openLayoutView;

  private View openSmallView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.message, "field 'message' and method 'onViewClicked'");
    target.message = Utils.castView(view, R.id.message, "field 'message'", ImageView.class);
    messageView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.hongdian = Utils.findRequiredViewAsType(source, R.id.hongdian, "field 'hongdian'", ImageView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.open_layout, "field 'open_layout' and method 'onViewClicked'");
    target.open_layout = Utils.castView(view, R.id.open_layout, "field 'open_layout'", LinearLayout.class);
    openLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_small, "field 'open_small' and method 'onViewClicked'");
    target.open_small = Utils.castView(view, R.id.open_small, "field 'open_small'", LinearLayout.class);
    openSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTitle_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitle_layout'", LinearLayout.class);
    target.mFlats = Utils.findRequiredViewAsType(source, R.id.flats, "field 'mFlats'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.dian = Utils.findRequiredViewAsType(source, R.id.dian, "field 'dian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.message = null;
    target.hongdian = null;
    target.swipe = null;
    target.open_layout = null;
    target.open_small = null;
    target.mTitle_layout = null;
    target.mFlats = null;
    target.mAddress = null;
    target.dian = null;

    // Removing the listeners stops the views from calling into the fragment, which each anonymous
    // listener reaches through target.
    messageView.setOnClickListener(null);
    messageView = null;
    openLayoutView.setOnClickListener(null);
    openLayoutView = null;
    openSmallView.setOnClickListener(null);
    openSmallView = null;
  }
}
