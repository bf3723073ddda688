/*
 * Lists the maintenance types of one category and returns the chosen one to the calling screen.
 * initPresenter requests the types for the intent's "type" (default 1) and shows a progress
 * dialog, which stopLoading later hides; showSelectTypes fills the list. Tapping a row ends the
 * screen with result code 255, carrying that type's name and id.
 */
package com.example.link.yuejiajia.home.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.base.BaseActivity;
import com.example.link.yuejiajia.home.adapter.SelectTypeAdapter;
import com.example.link.yuejiajia.home.bean.SelectTypeBean;
import com.example.link.yuejiajia.home.contract.SelectTypeContract;
import com.example.link.yuejiajia.home.model.SelectTypeModel;
import com.example.link.yuejiajia.home.presenter.SelectTypePresenter;

import java.util.List;

public class SelectTypeActivity extends BaseActivity<SelectTypePresenter, SelectTypeModel> implements BaseQuickAdapter.OnItemClickListener, SelectTypeContract.View {

    @BindView(R.id.title_back)
    LinearLayout mTitleBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.select_type_rv)
    RecyclerView select_type_rv;
    private SelectTypeAdapter typeAdapter;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        int type = $getIntentExtra().getInt("type", 1);
        JSONObject requestParams = new JSONObject();
        requestParams.put("type", type);
        // The request is sent here, while typeAdapter is created in initView; showSelectTypes
        // needs the adapter to exist when the reply arrives.
        mPresenter.getMaintainTypes(requestParams);
        showProgressDialog();
    }

    @Override
    protected void initView() {
        select_type_rv.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; they come only from showSelectTypes.
        typeAdapter = new SelectTypeAdapter(null);
        typeAdapter.setOnItemClickListener(this);
        select_type_rv.setAdapter(typeAdapter);
    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    public void showTips(String message) {

    }

    @Override
    public void stopLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<SelectTypeBean.ListBean> data = adapter.getData();
        Intent intent = new Intent();
        intent.putExtra("select_type", data.get(position).maintain_name);
        intent.putExtra("main_id", data.get(position).id);
        // The caller must match result code 255 to read "select_type" (the name) and "main_id"
        // (the id).
        setResult(255, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selecttype;
    }

    @Override
    public void showSelectTypes(List<SelectTypeBean.ListBean> types) {
        // An empty reply leaves the list as it was, with no rows at first, and shows no message
        // because showTips does nothing.
        if (types.size() != 0) {
            typeAdapter.setNewData(types);

        }
    }
}
