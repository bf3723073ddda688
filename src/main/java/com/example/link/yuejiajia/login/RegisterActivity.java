/*
 * Registration screen that checks phone, verification code, password, name and nickname input and
 * hands JSON parameter objects to the presenter for the SMS-code and registration requests. The
 * presenter answers through the RegisterView callbacks: an SMS reply starts the resend countdown,
 * and a registration reply posts a RegisterEvent carrying the credentials. EventBus registration
 * in initView and unregistration in onDestroy bracket the delivery of SelectEstateEvent from the
 * city selection screen. That event updates both the estate label and flatsId. The title text
 * fades in as the app bar collapses.
 */
package com.example.link.yuejiajia.login;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.app.BaseApplication;
import com.example.link.yuejiajia.base.BaseActivity;
import com.example.link.yuejiajia.e.CodeCountDownTimer;
import com.example.link.yuejiajia.e.PhoneUtils;
import com.example.link.yuejiajia.e.SpUtils;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.event.RegisterEvent;
import com.example.link.yuejiajia.event.SelectEstateEvent;
import com.example.link.yuejiajia.login.activity.SelectCityActivity;
import com.example.link.yuejiajia.login.bean.RegisterBean;
import com.example.link.yuejiajia.login.bean.SendSMSBean;
import com.example.link.yuejiajia.login.contract.RegisterContract;
import com.example.link.yuejiajia.login.model.RegisterModel;
import com.example.link.yuejiajia.login.presenter.RegisterPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends BaseActivity<RegisterPresenter, RegisterModel> implements RegisterContract.RegisterView {

    @BindView(R.id.title_back)
    LinearLayout mTitleBack;
    @BindView(R.id.title_title)
    TextView mTitleTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.ima)
    ImageView mIma;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.address_layout)
    RelativeLayout mAddressLayout;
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
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.nike_name)
    EditText mNikeName;
    @BindView(R.id.register)
    Button mRegister;
    private boolean passwordVisible = false;
    /**
     * Estate id sent as flats_id. It is loaded from preferences in initView and replaced by each
     * SelectEstateEvent, and the register click treats -1 as no estate chosen.
     */
    private int flatsId;
    /**
     * Created in initView with a 60000 ms total and 1000 ms ticks on the send-code view. It is
     * started only when an SMS reply arrives and is cancelled in onDestroy.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * Collapse distance in pixels before the title starts to appear, and the distance over which
     * it goes from transparent to opaque. Both are converted from dp in initView.
     */
    private int titleStartOffset;
    private int titleFadeRange;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model so its requests can report back through the
        // RegisterView callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.reset().statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so this check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        String flats_name = SpUtils.getString(this, "flats_name");
        flatsId = SpUtils.getInt(this, "flats_id");
        if (TextUtils.isEmpty(flats_name)) {
            mAddress.setText("请选择小区");
        } else {
            mAddress.setText(flats_name);
        }
        mTitleTitle.setText("注册");
        countDownTimer = new CodeCountDownTimer(60000, 1000, mSendcode, 2);
        titleStartOffset = BaseApplication.dp2px(this,20);
        titleFadeRange =  BaseApplication.dp2px(this,12);
        mAppBar.addOnOffsetChangedListener(
                new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // verticalOffset is zero when the bar is expanded and grows negative as it
                        // collapses, so negating it gives a positive collapse distance. Example:
                        // if dp2px gives 40 and 24, an offset of -52 yields (52-40)/24 = 0.5
                        // alpha, -70 yields 1.25 clamped to 1, and -30 keeps the title hidden.
                        int offset = -verticalOffset;
                        if (offset > titleStartOffset) {
                            float alpha = (offset -titleStartOffset) * 1.0f / titleFadeRange;
                            if(alpha <= 1.f){
                                mTitleTitle.setAlpha(alpha);
                            }else {
                                mTitleTitle.setAlpha(1.f);
                            }
                        } else {
                            mTitleTitle.setAlpha(0.f);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops SelectEstateEvent delivery to a destroyed activity. Cancelling the
        // timer stops it from updating mSendcode after the screen is gone.
        EventBus.getDefault().unregister(this);
        countDownTimer.cancel();
    }
    @OnClick({R.id.title_back, R.id.address_layout, R.id.sendcode, R.id.see, R.id.register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.address_layout:
                $startActivity(SelectCityActivity.class, false);
                break;
            case R.id.sendcode:
                // The send-code checks run in order: empty, not exactly 11 characters, then the
                // PhoneUtils pattern. The first failure shows a toast and returns before any
                // request is made or dialog shown.
                if (ToastUtils.isEmpty(mPhone)) {
                    ToastUtils.show("未填写手机号");
                    return;
                } else if (mPhone.length() != 11) {
                    ToastUtils.show("手机号码有误");
                    return;
                } else if (!PhoneUtils.isPhone(mPhone.getText().toString().trim())) {
                    ToastUtils.show("手机号码有误");
                    return;
                }
                JSONObject params = new JSONObject();
                params.put("mobile", mPhone.getText().toString().trim());
                params.put("event", "register");
                // The countdown is not started here but in showSendSmsResult, so only a reply from
                // the request starts it.
                mPresenter.sendSms(params);
                showProgressDialog();
                break;
            case R.id.see:
                // Switches the password field between masked and plain text and swaps the eye icon
                // to match. passwordVisible tracks the current state.
                if (passwordVisible) {
                    passwordVisible = false;
                    //密码不可见
                    mNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mSee.setImageResource(R.mipmap.see_nor);
                } else {
                    //密码可见
                    mNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mSee.setImageResource(R.mipmap.see_select);
                    passwordVisible = true;
                }
                break;
            case R.id.register:
                // Registration stops at the first failing check with a toast, in this order:
                // estate, phone, code, password, name, nickname. Here the phone is checked only
                // for emptiness and by PhoneUtils.
                if (flatsId == -1) {
                    ToastUtils.show("请选择小区");
                    return;
                }
                if (ToastUtils.isEmpty(mPhone)) {
                    ToastUtils.show("请输入手机号");
                    return;
                } else if (!PhoneUtils.isPhone(mPhone.getText().toString().trim())) {
                    ToastUtils.show("手机号码有误");
                    return;
                }
                if (ToastUtils.isEmpty(mCode)) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                if (ToastUtils.isEmpty(mNewPassword)) {
                    ToastUtils.show("请输入密码");
                    return;
                }
                if (ToastUtils.isEmpty(mName)) {
                    ToastUtils.show("请输入您的姓名");
                    return;
                }
                if (ToastUtils.isEmpty(mNikeName)) {
                    ToastUtils.show("请输入昵称");
                    return;
                }
                // Reuses the params variable declared in the sendcode case, because all cases of
                // the switch share one scope. Phone, password and captcha are trimmed, while
                // username and nickname are sent as typed.
                params = new JSONObject();
                params.put("flats_id", flatsId);
                params.put("mobile", mPhone.getText().toString().trim());
                params.put("password", mNewPassword.getText().toString().trim());
                params.put("username", mName.getText().toString());
                params.put("nickname", mNikeName.getText().toString());
                params.put("event", "register");
                params.put("captcha", mCode.getText().toString().trim());
                mPresenter.register(params);
                showProgressDialog();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectEstateEvent(SelectEstateEvent event) {
        // Runs on the main thread, so the label can be updated directly. The choice is saved to
        // preferences so that initView restores it on the next visit.
        SpUtils.put(this, "flats_name", event.flats_name);
        SpUtils.put(this, "flats_id", event.id);
        mAddress.setText(event.flats_name);
        flatsId = event.id;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden once per gesture. The event still
        // goes on to super, so the touched view receives its click.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * rectangle in the window. Any other focus, including none, returns false and leaves the
     * keyboard alone. Example: a field at left 40, top 300, 600 wide and 120 tall spans x 40..640
     * and y 300..420, so a touch at (100, 500) is outside. Touches on the edges count as outside
     * because the comparisons are strict.
     */
    private boolean isTouchOutside(View view, MotionEvent event) {
        if ((view != null) && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom));
        }
        return false;
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showRegisterResult(RegisterBean data) {
        // Shows the server message, then posts a RegisterEvent with the estate id, trimmed phone
        // and trimmed password for any subscriber. The activity itself stays open.
        ToastUtils.show(data.msg);
        RegisterEvent event = new RegisterEvent();
        event.flats_id = flatsId;
        event.mobile = mPhone.getText().toString().trim();
        event.password = mNewPassword.getText().toString().trim();
        EventBus.getDefault().post(event);
        dismissProgressDialog();
    }

    @Override
    public void showSendSmsResult(SendSMSBean data) {
        // Starts the 60-second resend countdown only once the SMS reply arrives, then shows the
        // reply's message.
        countDownTimer.start();
        ToastUtils.show(data.msg);
    }

    @Override
    public void showTips(String tips) {

    }

    @Override
    public void stopLoading() {
        // Closes the progress dialog opened by the send-code and register clicks.
        dismissProgressDialog();
    }
}
