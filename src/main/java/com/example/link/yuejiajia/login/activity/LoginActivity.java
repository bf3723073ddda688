/*
 * Collects a community (flats) id, a phone number and a password and submits them to
 * LoginPresenter. The community name and id are restored from SpUtils at start and replaced
 * whenever a SelectEstateEvent arrives over EventBus. A RegisterEvent starts a login directly with
 * the credentials it carries, without the form checks. On success, showLoginResult stores user
 * details in SpUtils and opens MainActivity.
 */
package com.example.link.yuejiajia.login.activity;

import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.base.BaseActivity;
import com.example.link.yuejiajia.e.PhoneUtils;
import com.example.link.yuejiajia.e.SpUtils;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.event.RegisterEvent;
import com.example.link.yuejiajia.event.SelectEstateEvent;
import com.example.link.yuejiajia.home.activity.MainActivity;
import com.example.link.yuejiajia.login.RegisterActivity;
import com.example.link.yuejiajia.login.bean.LoginBean;
import com.example.link.yuejiajia.login.contract.LoginContract;
import com.example.link.yuejiajia.login.model.LoginModel;
import com.example.link.yuejiajia.login.presenter.LoginPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登陆页面
 */
public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.LoginView {


    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.login)
    Button mLogin;
    @BindView(R.id.forget)
    TextView mForget;
    @BindView(R.id.regist)
    TextView mRegist;
    @BindView(R.id.phone_textinput)
    TextInputLayout mPhoneTextinput;
    @BindView(R.id.password_textinput)
    TextInputLayout mPasswordTextinput;
    private long lastBackPressTime = 0;
    /**
     * mobile, flatsId and password hold the values that submitLogin sends. They are filled either
     * from the form or from a RegisterEvent.
     */
    private String mobile;
    private int flatsId;
    private String password;
    private static final  long EXIT_INTERVAL = 2*1000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(R.color.transparent_white, 0.2f)
                .init();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }

    @Override
    protected void initView() {
        // Restores the saved community. The address text falls back to a prompt when no name was
        // stored.
        String flats_name = SpUtils.getString(this, "flats_name");
        flatsId = SpUtils.getInt(this, "flats_id");
            if (TextUtils.isEmpty(flats_name)) {
                mAddress.setText("请选择小区");
            } else {
                mAddress.setText(flats_name);
            }
        // The guard prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The address row is hidden here, so the community comes from the stored value or from an
        // event rather than from a tap.
        ToastUtils.setVisibility(mAddress,View.GONE);
    }





    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it updates mAddress. The choice is persisted so the
     * next launch restores it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectEstateEvent(SelectEstateEvent selectEstateEvent) {
        SpUtils.put(this,"flats_name",selectEstateEvent.flats_name);
        SpUtils.put(this,"flats_id",selectEstateEvent.id);
        mAddress.setText(selectEstateEvent.flats_name);
        flatsId = selectEstateEvent.id;
    }

    /**
     * Uses the default thread mode, so it runs on the posting thread. It calls submitLogin with
     * the event's values, without the form checks and without showing a progress dialog.
     */
    @Subscribe
    public void selectEstateEvent(RegisterEvent registerEvent) {
        SpUtils.put(this,"flats_id",registerEvent.flats_id);
        mobile = registerEvent.mobile;
        flatsId = registerEvent.flats_id;
        password = registerEvent.password;
        submitLogin();
    }

    @OnClick({R.id.address, R.id.login, R.id.forget, R.id.regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address:
                $startActivity(SelectCityActivity.class, false);
                break;
            case R.id.login:
                // Checks run in order and stop at the first failure. For example, an empty phone
                // shows the phone prompt even if the password is also empty.
                if (flatsId==-1){
                    ToastUtils.show("请选择小区");
                    return;
                }
                if (ToastUtils.isEmpty(mPhone)){
                    ToastUtils.show("请输入手机号");
                    return;
                }
                if (!PhoneUtils.isPhone(mPhone.getText().toString().trim())) {
                    ToastUtils.show("手机号码有误");
                    return;
                }
                if (ToastUtils.isEmpty(mPassword)){
                    ToastUtils.show("请输入密码");
                    return;
                }
                mobile = mPhone.getText().toString().trim();
                password = mPassword.getText().toString().trim();
                submitLogin();
                break;
            case R.id.forget:
                $startActivity(ForgetActivity.class, false);
                break;
            case R.id.regist:
                $startActivity(RegisterActivity.class, false);
                break;
        }
    }

    /**
     * Builds the request from the fields rather than the views, which lets the RegisterEvent path
     * reuse it.
     */
    private void submitLogin(){
        JSONObject requestParams=new JSONObject();
        requestParams.put("flats_id",flatsId);
        requestParams.put("mobile",mobile);
        requestParams.put("password",password);
        mPresenter.login(requestParams);
    }

    @Override
    public void showLoginResult(LoginBean.ListBean listBean) {
        ToastUtils.show("登陆成功");
        // Saves the user id, community id and room from the response before leaving for
        // MainActivity.
        SpUtils.put(this,"user_id", listBean.id);
        SpUtils.put(this,"flats_id", listBean.flats_id);
        SpUtils.put(this,"room", listBean.room);
        dismissProgressDialog();
        $startActivity(MainActivity.class,true);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key, so pressing back does nothing on this screen. Any other key
        // returns false without reaching the superclass.
        switch(keyCode){
            case KeyEvent.KEYCODE_BACK:
                return true;
        }

        return false;
    }

    @Override
    public void stopLoading() {
        dismissProgressDialog();
    }


    @Override
    public void showLoading(String title) {

    }

    @Override
    public void showTips(String msg) {

    }

    /**
     * 按下时若点在输入框外则隐藏软键盘
     * @param ev 触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a gesture that starts inside a field keeps the keyboard.
        // The event always continues to super, so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * bounds; a null or non-EditText focus gives false. Example: a field at (100,200) sized 300x50
     * spans x 100..400 and y 200..250, so a touch at (150,300) is outside. The comparisons are
     * strict, so a touch exactly on an edge counts as outside.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
