/*
 * Template for activities: onCreate sets the layout, binds views and sets up the status bar. It
 * then builds the presenter and model by reflection from the subclass's type arguments, and only
 * after that calls initPresenter and initView, so both hooks can use mPresenter, mModel and the
 * bound views. It also offers a progress dialog made on first use, intent shortcuts, and login
 * state read from the stored settings. onDestroy releases the dialog, the status bar and the view
 * bindings.
 */
package com.example.link.yuejiajia.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.link.yuejiajia.e.SpUtils;
import com.example.link.yuejiajia.login.activity.LoginActivity;
import com.gyf.barlibrary.ImmersionBar;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of every screen: layout, view binding, status bar, and presenter/model made from the type
 * arguments.
 */
public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity {

    protected P mPresenter;
    protected M mModel;
    protected Context mContext;
    protected ImmersionBar mImmersionBar;
    private Unbinder mUnbinder;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        initImmersionBar();
        // Only the direct superclass's arguments are read, so the concrete activity must name them
        // itself; a subclass declared without them gets null for both fields.
        mPresenter = typeArgument(this, 0);
        mModel = typeArgument(this, 1);
        initPresenter();
        initView();
    }

    /**
     * A new instance of the i-th type argument of the owner's superclass; null when it has none.
     */
    @SuppressWarnings("unchecked")
    static <T> T typeArgument(Object owner, int i) {
        Type type = owner.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) return null;
        try {
            // Each argument must be a concrete class with a public no-argument constructor;
            // otherwise the failure is rethrown unchecked and onCreate crashes.
            return ((Class<T>) ((ParameterizedType) type).getActualTypeArguments()[i]).newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initPresenter();

    protected abstract void initView();

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    /**
     * The dialog is made once and reused, so repeated calls only show it again.
     */
    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("加载中...");
        }
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
    }

    protected void $startActivity(Class<?> cls, boolean finish) {
        $startActivity(cls, null, finish);
    }

    /**
     * With finish true this screen closes after launching, so back does not return to it.
     */
    protected void $startActivity(Class<?> cls, Bundle bundle, boolean finish) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
        if (finish) finish();
    }

    protected void $startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    protected Bundle $getIntentExtra() {
        return getIntent().getExtras();
    }

    /**
     * Logged in while a user_id is stored and it is not -1 (log out writes -1).
     */
    protected boolean isLogin() {
        return getUser_id() != -1;
    }

    /**
     * Opens the login screen and closes this one.
     */
    protected void startToLogin() {
        $startActivity(LoginActivity.class, true);
    }

    protected int getUser_id() {
        return SpUtils.getInt(this, "user_id");
    }

    protected int getFlats_id() {
        return SpUtils.getInt(this, "flats_id");
    }

    /**
     * The token comes from the window of a view that currently has focus or input.
     */
    protected void hideSoftInput(IBinder token) {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        if (mImmersionBar != null) mImmersionBar.destroy();
        // Clears the view fields bound in onCreate.
        mUnbinder.unbind();
    }
}
