/*
 * Connects RegisterActivity's annotated fields to the views in its layout and routes clicks to its
 * onViewClicked. The constructor looks up each id in the source view, checks and casts its type,
 * and stores the five clickable views so unbind can later detach their listeners. unbind clears
 * every field and listener and marks the binding as spent, so it may be called only once per
 * construction.
 */
package com.example.link.yuejiajia.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.link.yuejiajia.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private RegisterActivity target;

    /**
     * Kept only so unbind can remove the click listener from each of the five clickable views.
     */
    private View titleBackView;
    private View addressLayoutView;
    private View sendCodeView;
    private View seeView;
    private View registerView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the lookup root, so this constructor needs the
        // activity's content view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method if the id is absent. A
        // layout missing any bound id therefore fails at bind time instead of leaving a null
        // field.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", LinearLayout.class);
        titleBackView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap on back,
        // send-code or register reaches onViewClicked once. All five listeners call the same
        // method, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views without a click handler are looked up and cast in a single call.
        target.mTitleTitle = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'mTitleTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
        target.mIma = Utils.findRequiredViewAsType(source, R.id.ima, "field 'mIma'", ImageView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.address_layout, "field 'mAddressLayout' and method 'onViewClicked'");
        target.mAddressLayout = Utils.castView(view, R.id.address_layout, "field 'mAddressLayout'", RelativeLayout.class);
        addressLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.sendcode, "field 'mSendcode' and method 'onViewClicked'");
        target.mSendcode = Utils.castView(view, R.id.sendcode, "field 'mSendcode'", TextView.class);
        sendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'mNewPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.see, "field 'mSee' and method 'onViewClicked'");
        target.mSee = Utils.castView(view, R.id.see, "field 'mSee'", ImageView.class);
        seeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
        target.mNikeName = Utils.findRequiredViewAsType(source, R.id.nike_name, "field 'mNikeName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.register, "field 'mRegister' and method 'onViewClicked'");
        target.mRegister = Utils.castView(view, R.id.register, "field 'mRegister'", Button.class);
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading and then nulling target first makes a second unbind throw IllegalStateException
        // instead of clearing the fields twice.
        RegisterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling these fields drops the activity's references to its views.
        target.mTitleBack = null;
        target.mTitleTitle = null;
        target.mToolbar = null;
        target.mToolbarLayout = null;
        target.mAppBar = null;
        target.mIma = null;
        target.mAddress = null;
        target.mAddressLayout = null;
        target.mPhone = null;
        target.mCode = null;
        target.mSendcode = null;
        target.mNewPassword = null;
        target.mSee = null;
        target.mName = null;
        target.mNikeName = null;
        target.mRegister = null;

        // Removing each listener cuts the link from the view back to the activity through the
        // anonymous listener, and then the stored view reference is dropped.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        addressLayoutView.setOnClickListener(null);
        addressLayoutView = null;
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        seeView.setOnClickListener(null);
        seeView = null;
        registerView.setOnClickListener(null);
        registerView = null;
    }
}
