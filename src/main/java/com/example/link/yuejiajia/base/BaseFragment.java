/*
 * Template for fragments that follows BaseActivity: onCreateView inflates and binds the layout.
 * onViewCreated then sets up the status bar, builds the presenter and model through
 * BaseActivity.typeArgument, runs initPresenter and initView, and marks the fragment prepared.
 * isPrepared goes false again in onDestroyView, so subclasses can check it before touching views.
 * The status bar is released in onDestroy rather than together with the view.
 */
package com.example.link.yuejiajia.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.link.yuejiajia.e.SpUtils;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Base of every tab and page: layout, view binding, status bar, and presenter/model made from the
 * type arguments.
 */
public abstract class BaseFragment<P extends BasePresenter, M extends BaseModel> extends Fragment {

    protected P mPresenter;
    protected M mModel;
    protected ImmersionBar mImmersionBar;
    /**
     * True once the views are bound and set up.
     */
    protected boolean isPrepared;
    private Unbinder mUnbinder;
    private ProgressDialog mProgressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding to the inflated view ties the fields to this fragment's view; onDestroyView
        // unbinds them.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initImmersionBar();
        // The same reflection rule as the activity applies: the concrete fragment must name its
        // type arguments, or both fields stay null.
        mPresenter = BaseActivity.typeArgument(this, 0);
        mModel = BaseActivity.typeArgument(this, 1);
        initPresenter();
        initView();
        // Set last, so it is true only after initView has finished.
        isPrepared = true;
    }

    protected abstract int getLayoutId();

    protected abstract void initPresenter();

    protected abstract void initView();

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    public void showProgressDialog() {
        if (mProgressDialog == null) {
            // The dialog is built on the host activity, so this must be called while the fragment
            // is attached.
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("加载中...");
        }
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
    }

    protected void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * -1 when no user is stored, as SpUtils.getInt returns.
     */
    protected int getUser_id() {
        return SpUtils.getInt(getContext(), "user_id");
    }

    protected int getFlats_id() {
        return SpUtils.getInt(getContext(), "flats_id");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbinding, so checks of isPrepared stop using the views first.
        isPrepared = false;
        dismissProgressDialog();
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) mImmersionBar.destroy();
    }
}
