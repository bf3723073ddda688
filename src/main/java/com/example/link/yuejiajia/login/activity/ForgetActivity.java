/*
 * Resets a password by SMS code: the user enters a phone number, requests a code, then submits the
 * code with a new password. Each click goes through onViewClicked, which validates the inputs and
 * passes a JSONObject of parameters to ForgetPresenter. The presenter reports back through
 * showSendSmsResult, showUpdatePassResult and stopLoading. Both requests carry the event value
 * "changepwd". The countdown timer is created in initView, started only after a send result
 * arrives and cancelled in onDestroy.
 */
package com.example.link.yuejiajia.login.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.base.BaseActivity;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.e.CodeCountDownTimer;
import com.example.link.yuejiajia.e.PhoneUtils;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.login.bean.SendSMSBean;
import com.example.link.yuejiajia.login.contract.ForgetContract;
import com.example.link.yuejiajia.login.model.ForgetModel;
import com.example.link.yuejiajia.login.presenter.ForgetPresenter;

/**
 * 忘记密码
 */
public class ForgetActivity extends BaseActivity<ForgetPresenter, ForgetModel> implements ForgetContract.ForgetView {


    @BindView(R.id.title_back)
    LinearLayout mTitleBack;
    @BindView(R.id.title_title)
    TextView mTitleTitle;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.sendcode)
    TextView mSendcode;
    @BindView(R.id.new_password)
    EditText mNewPassword;
    @BindView(R.id.see)
    ImageView mSee;
    @BindView(R.id.register)
    Button mRegister;
    /**
     * Tracks whether mNewPassword shows plain text. It starts false to match the masked default,
     * and only the see toggle flips it.
     */
    private boolean passwordVisible = false;
    /**
     * Attached to mSendcode and started only from showSendSmsResult, so it lives from initView
     * until onDestroy.
     */
    private CodeCountDownTimer sendCodeTimer;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    protected void initView() {

        // Built but not started here. onDestroy calls cancel on it, so initView must have run
        // before the activity is destroyed.
        sendCodeTimer = new CodeCountDownTimer(60000, 1000, mSendcode, 2);
    }


    @OnClick({R.id.title_back, R.id.sendcode,R.id.see, R.id.register})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.title_back:
                finish();
                break;
            case R.id.sendcode:
                if (ToastUtils.isEmpty(mPhone)){
                    ToastUtils.show("未填写手机号");
                    return;
                }
                // Length is checked before the format check, so a 10-digit entry is rejected here
                // without calling PhoneUtils.
                if (mPhone.length()!=11){
                    ToastUtils.show("手机号码有误");
                    return;

                }
                if (!PhoneUtils.isPhone(mPhone.getText().toString().trim())) {
                    ToastUtils.show("手机号码有误");
                    return;
                }

                // The send request holds only mobile and event. The progress dialog shown after
                // the presenter call is dismissed through stopLoading.
                JSONObject requestParams=new JSONObject();
                requestParams.put("mobile",mPhone.getText().toString().trim());
                requestParams.put("event","changepwd");
                mPresenter.sendSms(requestParams);
                showProgressDialog();
                break;
            case R.id.see:
                // Swapping the transformation method masks or reveals the typed text without
                // changing it, and the icon is switched to match the new state.
                if (passwordVisible) {
                    passwordVisible = false;
                    mNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mSee.setImageResource(R.mipmap.see_nor);
                } else {
                    mNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mSee.setImageResource(R.mipmap.see_select);
                    passwordVisible = true;

                }
                break;
            // Unlike the send path, this path has no separate 11-character check and relies on
            // PhoneUtils.isPhone alone.
            case R.id.register:
                if (ToastUtils.isEmpty(mPhone)){
                    ToastUtils.show("请输入手机号");
                    return;
                }
                if (!PhoneUtils.isPhone(mPhone.getText().toString().trim())) {
                    ToastUtils.show("手机号码有误");
                    return;
                }
                if (ToastUtils.isEmpty(mCode)){
                    ToastUtils.show("请输入验证码");
                    return;
                }
                if (ToastUtils.isEmpty(mNewPassword)){
                    ToastUtils.show("请输入密码");
                    return;
                }

                 // Reuses the requestParams variable declared in the sendcode case, because all
                 // cases of a switch share one scope. It sends the same "changepwd" event as the
                 // code request, together with the captcha the user typed.
                 requestParams=new JSONObject();
                requestParams.put("mobile",mPhone.getText().toString().trim());
                requestParams.put("password",mNewPassword.getText().toString().trim());
                requestParams.put("event","changepwd");
                requestParams.put("captcha",mCode.getText().toString().trim());
                mPresenter.updatePassword(requestParams);
                showProgressDialog();
                break;
        }
    }

    @Override
    public void showUpdatePassResult(BaseBean baseBean) {
        // Shows the server message and closes the screen, returning to the activity that opened
        // it.
        ToastUtils.show(baseBean.msg);
        finish();
    }

    @Override
    public void showSendSmsResult(SendSMSBean sendSMSBean) {
        // The countdown starts here rather than at click time, so it begins only once the
        // presenter delivers a send result.
        sendCodeTimer.start();
        ToastUtils.show(sendSMSBean.msg);
    }



    @Override
    public void showLoading(String title) {

    }

    @Override
    public void showTips(String msg) {

    }

    @Override
    public void stopLoading() {
        // Dismisses the dialog that either request showed.
        dismissProgressDialog();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating mSendcode after the activity is gone.
        sendCodeTimer.cancel();
    }


}
