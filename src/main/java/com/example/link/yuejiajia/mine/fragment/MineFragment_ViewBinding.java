/*
 * Connects MineFragment's annotated fields and its single click handler to views in the inflated
 * layout. The constructor looks up each id in source and stores the view in the matching fragment
 * field. A missing or wrongly typed view fails at once, and the message names the field. Eight of
 * the nine views also get a click listener that forwards to onViewClicked and are kept here.
 * unbind clears the fragment fields, detaches those listeners and may run only once.
 */
package com.example.link.yuejiajia.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.link.yuejiajia.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null value is how a second unbind call is detected.
   */
  private MineFragment target;

  /**
   * The clickable views are kept separately so unbind can still detach their listeners after the
   * fragment's fields are nulled.
   */
  private View editInfoView;

  private View imageView;

  private View problemLayoutView;

  private View sendLayoutView;

  private View repairLayoutView;

  private View accessLayoutView;

  private View propertyLayoutView;

  private View quitLoginView;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // nike_name is bound as a field only and gets no click listener.
    target.mNikeName = Utils.findRequiredViewAsType(source, R.id.nike_name, "field 'mNikeName'", TextView.class);
    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent from
    // the layout. castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.edit_info, "field 'mEditInfo' and method 'onViewClicked'");
    target.mEditInfo = Utils.castView(view, R.id.edit_info, "field 'mEditInfo'", TextView.class);
    editInfoView = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // has run, so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image, "field 'mImage' and method 'onViewClicked'");
    target.mImage = Utils.castView(view, R.id.image, "field 'mImage'", ImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.access_layout, "field 'mAccessLayout' and method 'onViewClicked'");
    target.mAccessLayout = Utils.castView(view, R.id.access_layout, "field 'mAccessLayout'", RelativeLayout.class);
    accessLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.repair_layout, "field 'mRepairLayout' and method 'onViewClicked'");
    target.mRepairLayout = Utils.castView(view, R.id.repair_layout, "field 'mRepairLayout'", RelativeLayout.class);
    repairLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_layout, "field 'mSendLayout' and method 'onViewClicked'");
    target.mSendLayout = Utils.castView(view, R.id.send_layout, "field 'mSendLayout'", RelativeLayout.class);
    sendLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.problem_layout, "field 'mProblemLayout' and method 'onViewClicked'");
    target.mProblemLayout = Utils.castView(view, R.id.problem_layout, "field 'mProblemLayout'", RelativeLayout.class);
    problemLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.property_layout, "field 'mPropertyLayout' and method 'onViewClicked'");
    target.mPropertyLayout = Utils.castView(view, R.id.property_layout, "field 'mPropertyLayout'", RelativeLayout.class);
    propertyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.quit_login, "field 'mQuitLogin' and method 'onViewClicked'");
    target.mQuitLogin = Utils.castView(view, R.id.quit_login, "field 'mQuitLogin'", RelativeLayout.class);
    quitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind fails here instead of dereferencing the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so later calls see the bindings as already released.
    this.target = null;

    target.mNikeName = null;
    target.mEditInfo = null;
    target.mImage = null;
    target.mAccessLayout = null;
    target.mRepairLayout = null;
    target.mSendLayout = null;
    target.mProblemLayout = null;
    target.mPropertyLayout = null;
    target.mQuitLogin = null;

    // Removing each listener drops the view's reference back to the fragment, which otherwise
    // reached it through the anonymous listener.
    editInfoView.setOnClickListener(null);
    editInfoView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    accessLayoutView.setOnClickListener(null);
    accessLayoutView = null;
    repairLayoutView.setOnClickListener(null);
    repairLayoutView = null;
    sendLayoutView.setOnClickListener(null);
    sendLayoutView = null;
    problemLayoutView.setOnClickListener(null);
    problemLayoutView = null;
    propertyLayoutView.setOnClickListener(null);
    propertyLayoutView = null;
    quitLoginView.setOnClickListener(null);
    quitLoginView = null;
  }
}
