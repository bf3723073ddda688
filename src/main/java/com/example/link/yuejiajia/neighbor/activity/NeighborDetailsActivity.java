/*
 * Shows one neighborhood post with its like and comment counts, lets the user like it and post
 * comments or replies, and hosts two tabs of likers and comments. The post id read in
 * initPresenter drives every request and the pager adapter. A comment reaches the presenter with a
 * parent id and a reply-to id taken from the last CommentEvent received over EventBus. After a
 * comment or like succeeds, the screen posts Refresh(3) so the tabs and lists reload, then reloads
 * its own details.
 */
package com.example.link.yuejiajia.neighbor.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.base.BaseActivity;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.e.AppConstants;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.event.CommentEvent;
import com.example.link.yuejiajia.event.Refresh;
import com.example.link.yuejiajia.home.adapter.NoticeTitleAdapter;
import com.example.link.yuejiajia.home.bean.NeighborDetailsBean;
import com.example.link.yuejiajia.home.bean.NoticeTitleBean;
import com.example.link.yuejiajia.neighbor.adapter.NeighborPagerAdapter;
import com.example.link.yuejiajia.neighbor.contract.NeighborDetailsContract;
import com.example.link.yuejiajia.neighbor.model.NeighborDetailsModel;
import com.example.link.yuejiajia.neighbor.presenter.NeighborDetailsPresenter;
import com.example.link.yuejiajia.widget.NineGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One post ("neighbor_id" extra): the post, like, likers / comments tabs and the comment input.
 */
public class NeighborDetailsActivity extends BaseActivity<NeighborDetailsPresenter, NeighborDetailsModel> implements NeighborDetailsContract.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.title_title)
    TextView mTitleTitle;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.time1)
    TextView mTime1;
    @BindView(R.id.details)
    TextView mDetails;
    @BindView(R.id.nine_grid)
    NineGridView mNineGrid;
    @BindView(R.id.praise)
    ImageView mPraise;
    @BindView(R.id.praise_num)
    TextView mPraiseNum;
    @BindView(R.id.comment_num)
    TextView mCommentNum;
    @BindView(R.id.details_title_rv)
    RecyclerView mDetailsTitleRv;
    @BindView(R.id.details_viewpager)
    ViewPager mDetailsViewpager;
    @BindView(R.id.comment_input)
    EditText mCommentInput;
    /**
     * Post id from the launching bundle; it is zero if the extra is missing, since Bundle.getInt
     * defaults to 0.
     */
    private int neighborId;
    /**
     * Holds the two tab titles; selectTitle changes its data list in place.
     */
    private NoticeTitleAdapter titleAdapter;
    /**
     * The comment or reply tapped last; null sends a plain comment.
     */
    private CommentEvent commentEvent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_neighbordetails;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // Read before loadDetail builds its params, because the request carries it.
        neighborId = $getIntentExtra().getInt(AppConstants.ParamKey.NEIGHBOR_ID);
        loadDetail();
    }

    /**
     * Shows the progress dialog, then asks for the post's details for this user; the view's
     * stopLoading closes the dialog when the reply comes.
     */
    private void loadDetail() {
        showProgressDialog();
        JSONObject params = new JSONObject();
        params.put(AppConstants.ParamKey.USER_ID, getUser_id());
        params.put(AppConstants.ParamKey.NEIGHBOR_ID, neighborId);
        mPresenter.getDetail(params);
    }

    @Override
    protected void initView() {
        // The guard stops a second initView from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTitleTitle.setText("详情");
        mDetailsTitleRv.setLayoutManager(new GridLayoutManager(this, 2));
        List<NoticeTitleBean> titles = new ArrayList<>();
        String[] names = {"点赞", "评论"};
        for (int i = 0; i < names.length; i++) {
            NoticeTitleBean bean = new NoticeTitleBean();
            bean.title = names[i];
            // Index 1, the comments tab, starts selected to match the pager's opening page.
            bean.isSelect = i == 1;
            titles.add(bean);
        }
        titleAdapter = new NoticeTitleAdapter(titles);
        mDetailsTitleRv.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(this);
        // page 0 likers, page 1 comments; opens on the comments
        mDetailsViewpager.setAdapter(new NeighborPagerAdapter(getSupportFragmentManager(), neighborId));
        mDetailsViewpager.setCurrentItem(1);
        // Swipes go through selectTitle, so the highlighted title follows the page.
        mDetailsViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTitle(position);
            }
        });
    }

    /**
     * Marks only the title at position as selected and redraws the grid. Both swipes and taps use
     * it, which keeps the titles and pages in step.
     */
    private void selectTitle(int position) {
        List<NoticeTitleBean> data = titleAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).isSelect = i == position;
        }
        titleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectTitle(position);
        // Changing the page also fires onPageSelected, which selects the same title again; the
        // repeat is harmless.
        mDetailsViewpager.setCurrentItem(position);
    }

    @Override
    public void showDetail(NeighborDetailsBean.ListBean data) {
        ToastUtils.loadImage(mContext, mImage, "http://server.example/" + data.user.avatar);
        mName.setText(data.user.nickname);
        // The price row shows only for type 1 posts, but its text is set either way.
        mPrice.setVisibility(data.type == 1 ? View.VISIBLE : View.GONE);
        mPrice.setText("¥" + data.neighbor_price);
        mTime.setVisibility(View.GONE);
        mTime1.setText(data.create_time_text + "前");
        mDetails.setText(data.neighbor_content);
        // neighbor_images is a comma-separated list. Null or empty hides the grid, and
        // "a.jpg,b.jpg" splits into two images.
        if (TextUtils.isEmpty(data.neighbor_images)) {
            mNineGrid.setVisibility(View.GONE);
        } else {
            mNineGrid.setVisibility(View.VISIBLE);
            mNineGrid.setAdapter(new NineGridView.ImageAdapter(this, Arrays.asList(data.neighbor_images.split(","))));
        }
        // is_star 0 shows praise_nor; any other value shows praise_select.
        mPraise.setImageResource(data.is_star == 0 ? R.mipmap.praise_nor : R.mipmap.praise_select);
        // Joining with an empty string turns the counts into text; a bare int passed to setText
        // would be read as a string resource id.
        mPraiseNum.setText(data.praise_number + "");
        mCommentNum.setText(data.comment_count + "");
    }

    /**
     * A tapped comment (NeighborListFragment2) or reply (CommentListAdapter): the next comment answers it.
     */
    @Subscribe
    public void onCommentEvent(CommentEvent event) {
        commentEvent = event;
        mCommentInput.setHint("回复" + event.from_name);
        mCommentInput.requestFocus();
    }

    @OnClick({R.id.title_back, R.id.praise, R.id.send})
    public void onViewClicked(View view) {
        // The user and post ids are shared by the like and send branches; the back branch ignores
        // them.
        JSONObject params = new JSONObject();
        params.put(AppConstants.ParamKey.USER_ID, getUser_id());
        params.put(AppConstants.ParamKey.NEIGHBOR_ID, neighborId);
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.praise:
                showProgressDialog();
                mPresenter.fabulous(params);
                break;
            case R.id.send:
                // An empty comment stops here with a toast and no request, and the reply target
                // stays in place.
                if (ToastUtils.isEmpty(mCommentInput)) {
                    ToastUtils.showToast("请输入评论内容");
                    return;
                }
                params.put(AppConstants.ParamKey.CONTENT, mCommentInput.getText().toString().trim());
                // With no reply target both ids are 0, which makes a top-level comment; after
                // tapping comment 12 by user 7, they become 12 and 7.
                params.put(AppConstants.ParamKey.PARENT_ID, commentEvent == null ? 0 : commentEvent.commentId);
                params.put(AppConstants.ParamKey.FROM_ID, commentEvent == null ? 0 : commentEvent.from_id);
                showProgressDialog();
                mPresenter.add(params);
                break;
        }
    }

    @Override
    public void showAddResult(BaseBean bean) {
        ToastUtils.showToast(bean.msg);
        // Clearing the target makes the next comment top-level again, and the hint goes back to
        // the default.
        commentEvent = null;
        mCommentInput.setText("");
        mCommentInput.setHint("写评论");
        hideSoftInput(mCommentInput.getWindowToken());
        // Refresh(3) reloads the comments, the likers and the lists
        EventBus.getDefault().post(new Refresh(3));
        // Reloads the details so the comment count comes from the server rather than from a local
        // increment.
        loadDetail();
    }

    @Override
    public void showFabulousResult(BaseBean bean) {
        ToastUtils.showToast(bean.msg);
        // Unlike the list page, the like state is not flipped here; the refreshed details bring
        // the new icon and count.
        EventBus.getDefault().post(new Refresh(3));
        loadDetail();
    }

    /**
     * Closes the dialog opened by loadDetail, praise or send.
     */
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs the registration in initView so the bus drops this finished screen.
        EventBus.getDefault().unregister(this);
    }
}
