/*
 * Shows and edits the user's profile. initPresenter binds the presenter, requests the profile for
 * the current user id and opens a progress dialog; showPersonalData then fills the fields and
 * stores the gender code and review status. Nickname edits (Enter key), gender picks and age picks
 * all go through updateProfile, which sends nickname, gender and age group together, while a room
 * pick sends only user_id and room. After a save, showSaveResult posts a Refresh event, stores the
 * room locally and toasts the server message. Leaving by the toolbar back view or the Back key is
 * blocked while the room field is empty.
 */
package com.example.link.yuejiajia.mine.activity;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.base.BaseActivity;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.e.SpUtils;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.event.Refresh;
import com.example.link.yuejiajia.home.activity.AlbumPopWindow;
import com.example.link.yuejiajia.mine.bean.PersonalnfoBean;
import com.example.link.yuejiajia.mine.contract.PersonalDataContract;
import com.example.link.yuejiajia.mine.model.PersonalDataModel;
import com.example.link.yuejiajia.mine.presenter.PersonalDataPresenter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the contract view, so the presenter calls back into showPersonalData, showSaveResult
 * and stopLoading.
 */
public class PersonalDataActivity extends BaseActivity<PersonalDataPresenter, PersonalDataModel> implements PersonalDataContract.PersonalDataView {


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
    @BindView(R.id.nike_name)
    EditText mNikeName;
    @BindView(R.id.gender)
    TextView mGender;
    @BindView(R.id.gender_layout)
    RelativeLayout mGenderLayout;
    @BindView(R.id.age)
    TextView mAge;
    @BindView(R.id.age_layout)
    RelativeLayout mAgeLayout;
    @BindView(R.id.flats)
    TextView mFlats;
    @BindView(R.id.room)
    TextView mRoom;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.status)
    TextView mStatus;
    private AlbumPopWindow genderPopup;
    /**
     * Holds the most recently shown popup; each popup is rebuilt on every click.
     */
    private BasePopupView popupView;
    /**
     * Gender code sent to the server: 1 is shown as "男", 0 as "女", and a server value of 2 as
     * "未知".
     */
    private int gender;
    private AgePopWindow agePopup;
    private RoomPopWindow roomPopup;
    /**
     * Review status from the server; a value of 1 locks room editing in onViewClicked.
     */
    private int status;

    @Override
    public void initPresenter() {
        // setVM must run before any presenter request, so that results have a view and model to go
        // through.
        mPresenter.setVM(this, mModel);
        JSONObject params = new JSONObject();
        params.put("user_id", getUser_id());
        mPresenter.getPersonalData(params);
        showProgressDialog();
    }


    /**
     * Reads the current text of the nickname and age fields, so callers set those fields before
     * calling. The room is not part of this request.
     */
    public void updateProfile() {
        JSONObject params = new JSONObject();
        params.put("user_id", getUser_id());
        params.put("nickname", mNikeName.getText().toString().trim());
        params.put("gender", gender);
        // The age group is sent as the shown label, for example "90后".
        params.put("age_group", mAge.getText().toString().trim());
        mPresenter.savePersonalInfo(params);
        showProgressDialog();
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_personaldata;
    }


    @Override
    protected void initView() {
        mNikeName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                // Consumes only real Enter key events; a soft-keyboard action with a null event
                // returns false and keeps the default handling.
                return keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        mNikeName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // The ACTION_DOWN check makes the save run once per press rather than again on key
                // up.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                    //完成之后键盘收起
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    updateProfile();
                }
                // Returns false, so the key still reaches the EditText after the save is sent.
                return false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true swallows Back while the room field is empty, so the screen stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK&& ToastUtils.isEmpty(mRoom)) {
            ToastUtils.showToast("请输入房间号");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void showLoading(String type) {

    }

    @Override
    public void showTips(String error) {

    }

    @OnClick({R.id.title_back, R.id.gender_layout, R.id.age_layout, R.id.room_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // Applies the same empty-room rule as the Back key.
                if (ToastUtils.isEmpty(mRoom)) {
                    ToastUtils.showToast("请输入房间号");
                } else {
                    finish();
                }

                break;
            case R.id.gender_layout:
                genderPopup = new AlbumPopWindow(this, "男", "女");
                popupView = new XPopup.Builder(this)
                        .asCustom(genderPopup)
                        .show();
                // onCameraClick is handled as the "男" choice and onAlbumClick as "女".
                genderPopup.setOnClickAlbum(new AlbumPopWindow.OnAlbumClickListener() {
                    @Override
                    public void onCameraClick() {
                        // A request is sent only when the pick differs from the shown value;
                        // picking the current value just closes the popup.
                        if (!mGender.getText().toString().trim().equals("男")) {
                            gender = 1;
                            mGender.setText("男");
                            updateProfile();
                        }
                        genderPopup.dismiss();
                    }

                    @Override
                    public void onAlbumClick() {
                        if (!mGender.getText().toString().trim().equals("女")) {
                            genderPopup.dismiss();
                            gender = 0;
                            mGender.setText("女");
                            updateProfile();
                        }
                        genderPopup.dismiss();
                    }
                });
                break;
            case R.id.age_layout:
                agePopup = new AgePopWindow(this);
                popupView = new XPopup.Builder(this)
                        .asCustom(agePopup)
                        .show();
                // All four age handlers follow the same pattern. Gender is not touched here, so
                // updateProfile resends the stored gender code.
                agePopup.setOnClickAlbum(new AgePopWindow.OnAgeSelectListener() {

                    @Override
                    public void onNinetiesClick() {
                        if (!mAge.getText().toString().trim().equals("90后")) {
                            mAge.setText("90后");
                            updateProfile();
                        }
                        agePopup.dismiss();
                    }

                    @Override
                    public void onEightiesClick() {
                        if (!mAge.getText().toString().trim().equals("80后")) {
                            mAge.setText("80后");
                            updateProfile();
                        }
                        agePopup.dismiss();
                    }

                    @Override
                    public void onSeventiesClick() {
                        if (!mAge.getText().toString().trim().equals("70后")) {
                            mAge.setText("70后");
                            updateProfile();
                        }
                        agePopup.dismiss();
                    }

                    @Override
                    public void onSixtiesClick() {
                        if (!mAge.getText().toString().trim().equals("60后")) {
                            mAge.setText("60后");
                            updateProfile();
                        }
                        agePopup.dismiss();
                    }
                });
                break;
            case R.id.room_layout:
                // Status 1 (shown as "审核通过") blocks room changes with a toast; any other status
                // opens the room popup.
                if (status == 1) {
                    ToastUtils.showToast("请联系物业修改房号");
                }else {

                roomPopup = new RoomPopWindow(this);
                popupView = new XPopup.Builder(this)
                        .asCustom(roomPopup)
                        .show();
                roomPopup.setOnClickAlbum(new RoomPopWindow.OnRoomClickListener() {

                    @Override
                    public void onRoomSelected(String room) {
                        // The field is set before the request, because showSaveResult later reads
                        // mRoom to store it locally.
                        mRoom.setText(room);
                        roomPopup.dismiss();
                        // Sends only user_id and room, separately from updateProfile.
                        JSONObject params = new JSONObject();
                        params.put("user_id", getUser_id());
                        params.put("room", room);
                        mPresenter.savePersonalInfo(params);
                        showProgressDialog();
                    }

                    @Override
                    public void onCancel() {
                        roomPopup.dismiss();
                    }

                });}
                break;
            default:
                break;
        }
    }

    @Override
    public void showSaveResult(BaseBean result) {
        // Runs after every save, including nickname, gender and age saves, so the room is written
        // to SpUtils under "room" each time.
        EventBus.getDefault().post(new Refresh(6));
        SpUtils.put(this, "room", mRoom.getText().toString().trim());
        ToastUtils.showToast(result.msg);
    }

    @Override
    public void showPersonalData(PersonalnfoBean.ListBean personalnfo) {
        mNikeName.setText(personalnfo.nickname);
        mAge.setText(personalnfo.age_group);
        // The raw code is stored so later updates resend it. 1 maps to "男", 2 to "未知", and any
        // other value, such as 0, to "女".
        gender=personalnfo.gender;
        if (personalnfo.gender == 1) {
            mGender.setText("男");
        }else if (personalnfo.gender == 2) {
            mGender.setText("未知");
        }
        else {
            mGender.setText("女");
        }
        mFlats.setText(personalnfo.flats);
        mRoom.setText(personalnfo.room);
        mPhone.setText(personalnfo.mobile);
        mName.setText(personalnfo.username);
        // 0 maps to "待审核", 1 to "审核通过", and every other value to "拒绝审核".
        status = personalnfo.status;
        if (status == 0) {
            mStatus.setText("待审核");
        } else if (personalnfo.status == 1) {
            mStatus.setText("审核通过");
        } else {
            mStatus.setText("拒绝审核");
        }


    }

    @Override
    public void showUploadResult(BaseBean result) {

    }

    @Override
    public void stopLoading() {
        // Closes the dialog opened by initPresenter, updateProfile or a room save.
        dismissProgressDialog();

    }
}
