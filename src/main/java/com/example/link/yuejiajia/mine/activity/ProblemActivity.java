/*
 * Collects a complaint or suggestion and sends it to the server through the presenter. initView
 * builds a two-option grid whose first option starts selected, and onItemClick keeps exactly one
 * option selected while copying its position into problemType. Pressing complete checks the
 * content field, builds a JSON body from the user, flat, type, content and contact values, and
 * hands it to ProblemPresenter.submitProblem. The reply comes back through showSubmitResult, which
 * shows it and closes the screen. initPresenter links presenter, view and model, so it must run
 * before any submit.
 */
package com.example.link.yuejiajia.mine.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.app.BaseApplication;
import com.example.link.yuejiajia.base.BaseActivity;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.home.adapter.NoticeTitleAdapter;
import com.example.link.yuejiajia.home.bean.NoticeTitleBean;
import com.example.link.yuejiajia.mine.contract.ProblemContract;
import com.example.link.yuejiajia.mine.model.ProblemModel;
import com.example.link.yuejiajia.mine.presenter.ProblemPresenter;

import java.util.ArrayList;
import java.util.List;

public class ProblemActivity extends BaseActivity<ProblemPresenter, ProblemModel> implements BaseQuickAdapter.OnItemClickListener, ProblemContract.ProblemView {


    @BindView(R.id.title_back)
    LinearLayout mTitleBack;
    @BindView(R.id.title_title)
    TextView mTitleTitle;
    @BindView(R.id.content)
    EditText mContent;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.complete)
    TextView mComplete;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.problem_title_rv)
    RecyclerView mProblemTitleRv;
    /**
     * 1-based code sent as pro_type: the selected option's position plus one. It starts at 1 to
     * match the option preselected in initView.
     */
    private int problemType;
    private List<NoticeTitleBean> noticeTitles;
    private int marginLarge;
    private int marginSmall;
    private NoticeTitleAdapter titleAdapter;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_problem;
    }


    @Override
    protected void initView() {
        problemType = 1;

        mTitleTitle.setText("问题反馈");
        mTitleTitle.setVisibility(View.GONE);
        GridLayoutManager manager = new GridLayoutManager(this, 2);

        mProblemTitleRv.setLayoutManager(manager);

        noticeTitles = new ArrayList<>();

        // Builds the options in display order; onItemClick turns these indices into problemType,
        // so reordering them changes the codes sent.
        for (int i = 0; i < 2; i++) {
            NoticeTitleBean noticeTitleBean = new NoticeTitleBean();
            if (i == 0) {
                noticeTitleBean.title = "投诉";
                noticeTitleBean.isSelect = true;
            } else if (i == 1) {
                noticeTitleBean.title = "建议";
                noticeTitleBean.isSelect = false;
            }

            noticeTitles.add(noticeTitleBean);
        }
        marginLarge = BaseApplication.dp2px(this, 20);
        marginSmall = BaseApplication.dp2px(this, 12);
        titleAdapter = new NoticeTitleAdapter(noticeTitles);
        mProblemTitleRv.setAdapter(titleAdapter);

        // Taps are handled by this activity's own onItemClick, which is why it implements
        // BaseQuickAdapter.OnItemClickListener.
        titleAdapter.setOnItemClickListener(this);
    }


    @OnClick({R.id.title_back, R.id.complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.complete:
                // An empty description stops here with a toast and nothing is sent; the contact
                // field has no such check and may go out empty.
                if(ToastUtils.isEmpty(mContent)){
                    ToastUtils.showToast("反馈内容不能为空");
                    return;
                }

                // Keys are the field names the submit call sends; content and contact are trimmed
                // first so surrounding spaces are dropped.
                JSONObject params = new JSONObject();
                params.put("user_id",getUser_id());
                params.put("flats_id",getFlats_id());
                params.put("pro_type",problemType);
                params.put("pro_content",mContent.getText().toString().trim());
                params.put("pro_contact",mPhone.getText().toString().trim());
                mPresenter.submitProblem(params);
                break;
        }
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showTips(String msg) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position 0 gives type 1 and position 1 gives type 2.
        problemType = position + 1;
        List<NoticeTitleBean> data = adapter.getData();
        // Clears every other flag so only one option is ever selected, then redraws all rows
        // because the previously selected one may be any of them.
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {

                data.get(i).isSelect = true;
            } else {

                data.get(i).isSelect = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSubmitResult(BaseBean baseBean) {
        ToastUtils.showToast(baseBean.msg);
        finish();
    }
}
