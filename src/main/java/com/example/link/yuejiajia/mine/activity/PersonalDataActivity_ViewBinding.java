/*
 * Binds PersonalDataActivity's annotated fields and click handler with ButterKnife. The
 * constructor looks up each view in the source view, assigns it to the activity's package-private
 * fields, and attaches debouncing click listeners that forward the four clickable views to
 * onViewClicked(View). unbind reverses this by nulling the fields and detaching those listeners.
 * It may run only once per binding, because a second call throws.
 */
package com.example.link.yuejiajia.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.link.yuejiajia.R;

public class PersonalDataActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null is how a repeated unbind is detected.
   */
  private PersonalDataActivity target;

  /**
   * These clickable views are kept so unbind can detach their listeners.
   */
  private View titleBackView;
  private View genderLayoutView;
  private View ageLayoutView;
  private View roomLayoutView;

  @UiThread
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    // When given only the activity, binds against its window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout before assigning it.
    target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", LinearLayout.class);
    titleBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous one
    // has been handled on the main thread, so a double tap does not open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that have only a field binding are found and type-checked in one call.
    target.mTitleTitle = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'mTitleTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mNikeName = Utils.findRequiredViewAsType(source, R.id.nike_name, "field 'mNikeName'", EditText.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gender_layout, "field 'mGenderLayout' and method 'onViewClicked'");
    target.mGenderLayout = Utils.castView(view, R.id.gender_layout, "field 'mGenderLayout'", RelativeLayout.class);
    genderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAge = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.age_layout, "field 'mAgeLayout' and method 'onViewClicked'");
    target.mAgeLayout = Utils.castView(view, R.id.age_layout, "field 'mAgeLayout'", RelativeLayout.class);
    ageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFlats = Utils.findRequiredViewAsType(source, R.id.flats, "field 'mFlats'", TextView.class);
    target.mRoom = Utils.findRequiredViewAsType(source, R.id.room, "field 'mRoom'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    // room_layout has a method binding but no field, so only a listener is attached and nothing is
    // assigned on the activity.
    view = Utils.findRequiredView(source, R.id.room_layout, "method 'onViewClicked'");
    roomLayoutView = view;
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
    // Copies the target to a local variable and clears the field first, so a second unbind hits
    // the check above.
    PersonalDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer points at views after unbinding.
    target.mTitleBack = null;
    target.mTitleTitle = null;
    target.mToolbar = null;
    target.mToolbarLayout = null;
    target.mAppBar = null;
    target.mNikeName = null;
    target.mGender = null;
    target.mGenderLayout = null;
    target.mAge = null;
    target.mAgeLayout = null;
    target.mFlats = null;
    target.mRoom = null;
    target.mPhone = null;
    target.mName = null;
    target.mStatus = null;

    // Removes the listeners, which hold the activity, so the views stop referring to it; the
    // stored view references are then dropped.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    genderLayoutView.setOnClickListener(null);
    genderLayoutView = null;
    ageLayoutView.setOnClickListener(null);
    ageLayoutView = null;
    roomLayoutView.setOnClickListener(null);
    roomLayoutView = null;
  }
}
