/*
 * Connects LoginActivity's view fields and its onViewClicked handler to views found in a layout,
 * and later undoes that. The constructor looks up each required id, casts it to the field's type
 * and stores it on the target. The four clickable views also get a debouncing listener that
 * forwards to onViewClicked. Those four views are kept so unbind can detach their listeners, and
 * unbind clears every field it set.
 */
package com.example.link.yuejiajia.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.link.yuejiajia.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind, and unbind uses it to detect a second call.
     */
    private LoginActivity target;

    private View addressView;
    private View loginView;
    private View forgetView;
    private View registView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // content are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing, so the layout
        // must contain every id bound here.
        view = Utils.findRequiredView(source, R.id.address, "field 'mAddress' and method 'onViewClicked'");
        target.mAddress = Utils.castView(view, R.id.address, "field 'mAddress'", TextView.class);
        addressView = view;
        // DebouncingOnClickListener drops rapid repeat clicks. All four listeners pass the clicked
        // view along, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without a click binding are found and cast in one step and need no stored
        // reference.
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onViewClicked'");
        target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", Button.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget, "field 'mForget' and method 'onViewClicked'");
        target.mForget = Utils.castView(view, R.id.forget, "field 'mForget'", TextView.class);
        forgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.regist, "field 'mRegist' and method 'onViewClicked'");
        target.mRegist = Utils.castView(view, R.id.regist, "field 'mRegist'", TextView.class);
        registView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mPhoneTextinput = Utils.findRequiredViewAsType(source, R.id.phone_textinput, "field 'mPhoneTextinput'", TextInputLayout.class);
        target.mPasswordTextinput = Utils.findRequiredViewAsType(source, R.id.password_textinput, "field 'mPasswordTextinput'", TextInputLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Clearing target before anything else makes a second unbind throw instead of running on
        // nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAddress = null;
        target.mPhone = null;
        target.mPassword = null;
        target.mLogin = null;
        target.mForget = null;
        target.mRegist = null;
        target.mPhoneTextinput = null;
        target.mPasswordTextinput = null;

        // Removing the listeners breaks the path from each view back to the target activity.
        addressView.setOnClickListener(null);
        addressView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        forgetView.setOnClickListener(null);
        forgetView = null;
        registView.setOnClickListener(null);
        registView = null;
    }
}
