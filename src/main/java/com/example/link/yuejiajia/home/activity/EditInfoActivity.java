/*
 * Repair contact editor: initPresenter reads the repair type from the intent, defaulting to 1, and
 * asks the presenter for this user's stored contact for that type. A dialog shows until
 * stopLoading dismisses it. showEditInfo fills the form, and confirm sends the form with the same
 * user and type. After a successful save, Refresh(2) is posted and the screen closes. showLoading
 * and showTips do nothing here.
 */
package com.example.link.yuejiajia.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.base.BaseActivity;
import com.example.link.yuejiajia.event.Refresh;
import com.example.link.yuejiajia.home.bean.AddInfoBean;
import com.example.link.yuejiajia.home.bean.EditInfoBean;
import com.example.link.yuejiajia.home.contract.EditInfoContract;
import com.example.link.yuejiajia.home.model.EditInfoModel;
import com.example.link.yuejiajia.home.presenter.EditInfoPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑维修联系人界面：按维修类型读取并保存联系人
 */
public class EditInfoActivity extends BaseActivity<EditInfoPresenter, EditInfoModel> implements EditInfoContract.View {

    @BindView(R.id.title_back)
    LinearLayout mTitleBack;
    @BindView(R.id.title_title)
    TextView mTitleTitle;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.male)
    RadioButton mMale;
    @BindView(R.id.female)
    RadioButton mFemale;
    @BindView(R.id.address)
    EditText mAddress;
    private int repairType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editinfo;
    }

    @Override
    public void initPresenter() {
        // The view and model are handed over before any request, so the presenter has both when
        // its first reply arrives.
        mPresenter.setVM(this, mModel);
        repairType = $getIntentExtra().getInt("type", 1);
        JSONObject params = new JSONObject();
        // getUser_id is -1 when no one is logged in, and the request is sent anyway.
        params.put("user_id", getUser_id());
        params.put("type", repairType);
        mPresenter.getInfo(params);
        // The dialog is dismissed only through stopLoading.
        showProgressDialog();
    }

    @Override
    protected void initView() {
        mTitleTitle.setText("联系人");
    }

    @OnClick({R.id.title_back, R.id.confir})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.confir:
                JSONObject params = new JSONObject();
                params.put("user_id", getUser_id());
                params.put("type", repairType);
                // Fields are sent as typed, without trimming or validation.
                params.put("contact_name", mName.getText().toString());
                params.put("contact_phone", mPhone.getText().toString());
                // 1 先生, 0 女士, as gender elsewhere.
                params.put("contact_sex", mMale.isChecked() ? 1 : 0);
                params.put("address", mAddress.getText().toString());
                mPresenter.addInfo(params);
                showProgressDialog();
                break;
        }
    }

    @Override
    public void showEditInfo(EditInfoBean.ListBean data) {
        mName.setText(data.contact_name);
        mPhone.setText(data.contact_phone);
        (data.contact_sex == 1 ? mMale : mFemale).setChecked(true);
        mAddress.setText(data.address);
    }

    /**
     * Saved: the repair screen reloads its contact on Refresh(2).
     */
    @Override
    public void showAddInfo(AddInfoBean.ListBean data) {
        EventBus.getDefault().post(new Refresh(2));
        finish();
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void showTips(String msg) {

    }

    @Override
    public void stopLoading() {
        dismissProgressDialog();
    }
}
