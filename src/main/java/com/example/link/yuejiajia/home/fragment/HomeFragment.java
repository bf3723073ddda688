/*
 * Shows the home screen for the user's flat: one getHomeData request fills the header and a list
 * of notices. The header holds the flat and room names, the unread badges and two banners. The
 * fragment itself listens for clicks, scrolling and pull-to-refresh. initPresenter wires the
 * presenter to this view and the model, and its answers arrive through showHomeData, showLockList,
 * showResult and stopLoading. Tapping an open button asks for the user's locks, a popup lets one
 * be chosen, and openLock sends the open-door request; scrolling cross-fades the large and small
 * open buttons and fills in the title bar colour.
 */
package com.example.link.yuejiajia.home.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.base.BaseFragment;
import com.example.link.yuejiajia.e.SpUtils;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.home.activity.ExpressListActivity;
import com.example.link.yuejiajia.home.activity.HomeRepairActivity;
import com.example.link.yuejiajia.home.activity.LockListPopWindow;
import com.example.link.yuejiajia.home.activity.MessageListActivity;
import com.example.link.yuejiajia.home.activity.NoticeDetailsActivity;
import com.example.link.yuejiajia.home.activity.NoticeListActivity;
import com.example.link.yuejiajia.home.activity.PropertyListActivity;
import com.example.link.yuejiajia.home.adapter.HomeAdpater;
import com.example.link.yuejiajia.home.bean.HomeBean;
import com.example.link.yuejiajia.home.bean.LockListBean;
import com.example.link.yuejiajia.home.contract.MainContract;
import com.example.link.yuejiajia.home.model.MainModel;
import com.example.link.yuejiajia.home.presenter.MainPresenter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class HomeFragment extends BaseFragment<MainPresenter, MainModel> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, MainContract.View {


    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.message)
    ImageView message;
    @BindView(R.id.hongdian)
    ImageView hongdian;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.open_layout)
    LinearLayout open_layout;
    @BindView(R.id.open_small)
    LinearLayout open_small;
    @BindView(R.id.title_layout)
    LinearLayout mTitle_layout;
    @BindView(R.id.flats)
    TextView mFlats;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.dian)
    TextView dian;
    Unbinder unbinder;
    /**
     * Inflated once in initHeaderView and added as the adapter's header, so it scrolls with the
     * notices and carries the shortcut buttons, count badges and both banners.
     */
    private View headerView;
    private HomeAdpater adapter;
    MZBannerView bannerTop;
    MZBannerView bannerDown;
    /**
     * Badge views inside the header; showHomeData hides each one when its count is zero and
     * otherwise shows the number.
     */
    private TextView propertyCount;
    private TextView noticeCount;
    private TextView expressCount;
    /**
     * Reassigned from the RecyclerView on every getScrollDistance call.
     */
    private LinearLayoutManager layoutManager;
    private AlphaAnimation showAnimation;
    private AlphaAnimation hideAnimation;
    /**
     * Keeps the lock chooser returned by XPopup's show().
     */
    private BasePopupView popupView;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // reset() clears earlier bar settings, so only dark status-bar text is applied on top of
        // the base setup.
        mImmersionBar.reset().statusBarDarkFont(true).init();
    }


    @Override
    public void initPresenter() {
        // The presenter must hold this view and the model before loadHomeData sends the first
        // request, because every response comes back through the View callbacks.
        mPresenter.setVM(this, mModel);
        loadHomeData();
    }

    /**
     * Builds the home request from the flats_id and user_id stored through SpUtils; it serves both
     * the first load and pull-to-refresh, and stopLoading closes the dialog it opens.
     */
    private void loadHomeData() {
        JSONObject params = new JSONObject();
        params.put("flats_id", SpUtils.getInt(getContext(), "flats_id"));
        params.put("user_id", SpUtils.getInt(getContext(), "user_id"));
        mPresenter.getHomeData(params);
        showProgressDialog();
    }

    @Override
    protected void initView() {
        swipe.setOnRefreshListener(this);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        initHeaderView();
        // Starts with no data; showHomeData supplies the notices through setNewData.
        adapter = new HomeAdpater(null);
        // The header becomes adapter position 0, so at the top of the list getScrollDistance
        // measures the header itself.
        adapter.addHeaderView(headerView);
        mRv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);

        // Fades the title bar in and swaps the open buttons over the first 400px of scrolling
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // At or above the top, the large open button shows fully, the small one is
                // removed, and the title bar background is fully transparent with white text.
                if (getScrollDistance() <= 0) {
                    open_layout.setAlpha(1);
                    open_layout.setVisibility(View.VISIBLE);
                    open_small.setAlpha(0);
                    open_small.setVisibility(View.GONE);
                    mTitle_layout.setBackgroundColor(Color.argb(0, 18, 183, 193));
                    mFlats.setTextColor(ToastUtils.getColor(R.color.white));
                    mAddress.setTextColor(ToastUtils.getColor(R.color.white));
                    dian.setTextColor(ToastUtils.getColor(R.color.white));
                } else if (getScrollDistance() > 0 && getScrollDistance() <= 400) {
                    if (getScrollDistance() <= 200) {
                        mFlats.setTextColor(ToastUtils.getColor(R.color.white));
                        mAddress.setTextColor(ToastUtils.getColor(R.color.white));
                        dian.setTextColor(ToastUtils.getColor(R.color.white));
                    } else {
                        mFlats.setTextColor(ToastUtils.getColor(R.color.white));
                        mAddress.setTextColor(ToastUtils.getColor(R.color.white));
                        dian.setTextColor(ToastUtils.getColor(R.color.white));
                    }
                    float scale = getScrollDistance() / 400f;
                    open_layout.setVisibility(View.VISIBLE);
                    open_layout.setAlpha(1 - scale);
                    open_small.setAlpha(scale);
                    open_small.setVisibility(View.VISIBLE);
                    mTitle_layout.setBackgroundColor(Color.argb((int) (255 * scale), 18, 183, 193));
                } else {
                    open_layout.setVisibility(View.GONE);
                    open_layout.setAlpha(0);
                    open_small.setAlpha(1);
                    open_small.setVisibility(View.VISIBLE);
                    mTitle_layout.setBackgroundColor(Color.argb(255, 18, 183, 193));
                }
            }
        });
    }

    // Estimates the scroll offset from the first visible item's position and height
    public int getScrollDistance() {
        layoutManager = (LinearLayoutManager) mRv
                .getLayoutManager();
        int pos = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleViewItem = layoutManager.findViewByPosition(pos);
        int itemHeight = firstVisibleViewItem.getHeight();
        // Counts every earlier item as having the first visible item's height, then adds how far
        // that item has slid above the top; e.g. pos 0 with top -120 gives 120, and pos 2 with
        // height 300 and top -50 gives 650.
        int scrollY = itemHeight * pos - firstVisibleViewItem.getTop();
        return scrollY;
    }


    /**
     * Looks up the header's banners, shortcut buttons and count badges once, and makes this
     * fragment the click listener for the five shortcuts, which onClick tells apart by view id.
     */
    private void initHeaderView() {
        headerView = View.inflate(getContext(), R.layout.item_home_header, null);
        bannerTop = headerView.findViewById(R.id.banner_top);
        bannerDown = headerView.findViewById(R.id.banner_down);
        LinearLayout home_repair = headerView.findViewById(R.id.home_repair);
        LinearLayout public_repair = headerView.findViewById(R.id.public_repair);
        RelativeLayout property_pay = headerView.findViewById(R.id.property_pay);
        RelativeLayout notice = headerView.findViewById(R.id.notice);
        RelativeLayout express = headerView.findViewById(R.id.express);
        propertyCount = headerView.findViewById(R.id.property_count);
        noticeCount = headerView.findViewById(R.id.notice_count);
        expressCount = headerView.findViewById(R.id.express_count);
        home_repair.setOnClickListener(this);
        public_repair.setOnClickListener(this);
        property_pay.setOnClickListener(this);
        notice.setOnClickListener(this);
        express.setOnClickListener(this);
    }

    /**
     * Closes the progress dialog opened by loadHomeData or openLock.
     */
    @Override
    public void stopLoading() {
        dismissProgressDialog();
    }


    /**
     * Pull-to-refresh repeats the full home request; showHomeData clears the spinner when the data
     * arrives.
     */
    @Override
    public void onRefresh() {
        loadHomeData();
    }

    /**
     * Both banners stop cycling while the fragment is paused and start again in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        bannerTop.pause();
        bannerDown.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerTop.start();
        bannerDown.start();
    }

    /**
     * One Bundle is made per click but only the repair cases fill it: both repair shortcuts open
     * HomeRepairActivity, told apart by "type" 1 for home_repair and 2 for public_repair.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.home_repair:
                bundle.putInt("type", 1);
                startActivity(HomeRepairActivity.class, bundle);
                break;

            case R.id.public_repair:
                bundle.putInt("type", 2);
                startActivity(HomeRepairActivity.class, bundle);
                break;
            case R.id.property_pay:
                startActivity(PropertyListActivity.class);
                break;
            case R.id.notice:
                startActivity(NoticeListActivity.class);
                break;
            case R.id.express:
                startActivity(ExpressListActivity.class);
                break;
        }
    }

    /**
     * Loading titles and tips are ignored on this screen; the progress dialog is handled by
     * loadHomeData and stopLoading instead.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void showTips(String msg) {

    }

    /**
     * Fills the whole screen from one response. It stops the refresh spinner and sets the flat and
     * room names. The red dot and each header badge show only for non-zero counts. Both banners
     * are rebuilt and the notice list is replaced.
     */
    @Override
    public void showHomeData(HomeBean.ListBean datas) {
        swipe.setRefreshing(false);
        mFlats.setText(datas.flats);
        mAddress.setText(datas.room);
        // Any non-zero remind_count shows the red dot; onViewClicked hides it again when the
        // message list is opened.
        if (datas.remind_count == 0) {
            hongdian.setVisibility(View.GONE);
        } else {
            hongdian.setVisibility(View.VISIBLE);
        }
        if (datas.notice_count == 0) {
            noticeCount.setVisibility(View.GONE);
        } else {
            noticeCount.setVisibility(View.VISIBLE);
            // Appending "" turns the int count into text, so setText is not handed an int that
            // Android would read as a string resource id.
            noticeCount.setText(datas.notice_count + "");
        }
        if (datas.trade_count == 0) {
            propertyCount.setVisibility(View.GONE);
        } else {
            propertyCount.setVisibility(View.VISIBLE);
            propertyCount.setText(datas.trade_count + "");
        }
        if (datas.express_count == 0) {
            expressCount.setVisibility(View.GONE);
        } else {
            expressCount.setVisibility(View.VISIBLE);
            expressCount.setText(datas.express_count + "");
        }
        List<HomeBean.ListBean.BannerBean> banner = datas.banner;
        List<HomeBean.ListBean.MbannerBean> mbanner = datas.mbanner;
        // Pages are reset on every response, so a refresh replaces the banner images; each page
        // gets its view from the holder the creator returns.
        bannerTop.setPages(banner, new MZHolderCreator() {
            @Override
            public MZViewHolder createViewHolder() {
                return new BannerHolder();
            }
        });
        bannerDown.setIndicatorVisible(false);
        bannerDown.setPages(mbanner, new MZHolderCreator() {
            @Override
            public MZViewHolder createViewHolder() {
                return new MBannerHolder();
            }
        });
        // Replaces the adapter data below the header with the notices from this response.
        adapter.setNewData(datas.notice);
    }

    /**
     * An empty list only shows a toast; otherwise the locks go into a popup, and choosing one
     * calls openLock.
     */
    @Override
    public void showLockList(final List<LockListBean.ListBean> lockList) {
        if(lockList.size()==0){
            ToastUtils.showToast("请先申请门禁");
        }else {
            LockListPopWindow window = new LockListPopWindow(getActivity()).setLockList(lockList).setOnSelectListener(new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {

                    // The chosen row's text is parsed as the access id, so it has to be a numeric
                    // string or Integer.parseInt throws NumberFormatException; the lock id comes
                    // from the same position in lockList.
                    openLock(Integer.parseInt(text),lockList.get(position).lockid);
                }
            });
            popupView = new XPopup.Builder(getActivity())
                    .asCustom(window)
                    .show();
        }
    }

    /**
     * Shows the progress dialog and sends access_id and lockid to the presenter; the outcome
     * message comes back through showResult.
     */
    public void openLock(int accessId,String lockId){
        showProgressDialog();
        JSONObject params=new JSONObject();
        params.put("access_id",accessId);
        params.put("lockid",lockId);
        mPresenter.openDoor(params);
    }

    /**
     * Shows the msg text of the response as a toast.
     */
    @Override
    public void showResult(BaseBean msg) {
        ToastUtils.showToast(msg.msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Each holder keeps the ImageView found in its createView for use in onBind, and loads the
     * banner's image path appended to a fixed media base address.
     */
    public static class BannerHolder implements MZViewHolder<HomeBean.ListBean.BannerBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            imageView = view.findViewById(R.id.image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, HomeBean.ListBean.BannerBean data) {
            ToastUtils.loadImage(context, imageView, "http://media.example/" + data.image);
        }
    }

    /**
     * Works like BannerHolder but uses the lower banner layout and loads the image through
     * loadImageWithSize with a fixed size of 144.
     */
    public static class MBannerHolder implements MZViewHolder<HomeBean.ListBean.MbannerBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_down_item, null);
            imageView = view.findViewById(R.id.image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, HomeBean.ListBean.MbannerBean data) {
            ToastUtils.loadImageWithSize(context, imageView, "http://media.example/" + data.image, 144);
        }
    }

    /**
     * A click on a child view and a click on the whole row both open NoticeDetailsActivity, with
     * the tapped notice under the key "NoticeBean".
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        HomeBean.ListBean.NoticeBean data = (HomeBean.ListBean.NoticeBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("NoticeBean", data);
        startActivity(NoticeDetailsActivity.class, bundle);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HomeBean.ListBean.NoticeBean data = (HomeBean.ListBean.NoticeBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("NoticeBean", data);
        startActivity(NoticeDetailsActivity.class, bundle);
    }

    /**
     * Bound in HomeFragment_ViewBinding. The message icon clears the red dot before it opens the
     * message list. The large and small open buttons both ask for the user's lock list, which
     * comes back through showLockList.
     */
    @OnClick({R.id.message, R.id.open_layout, R.id.open_small})
    public void onViewClicked(View view) {
        JSONObject params=new JSONObject();
        switch (view.getId()) {
            case R.id.message:
                hongdian.setVisibility(View.GONE);
                startActivity(MessageListActivity.class);
                break;
            case R.id.open_layout:
                params.put("user_id",getUser_id());
                mPresenter.getLockList(params);
                break;
            case R.id.open_small:
                params.put("user_id",getUser_id());
                mPresenter.getLockList(params);
                break;
        }
    }
}
