/*
 * Shows the property fees owed by the user's flat and starts a WeChat payment for them. Each
 * onResume builds a request from getFlats_id and getUser_id and passes it to the presenter. The
 * results arrive in showPropertyList, which fills the adapter, sets the total price and keeps the
 * first item's order_num in orderNum. Tapping pay sends that orderNum to payOrder, and
 * showPayWechat turns the prepay data it receives into a WeChat PayReq. While the list scrolls,
 * the header's title and the bar title cross-fade over the first 200 px.
 */
package com.example.link.yuejiajia.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.base.BaseActivity;
import com.example.link.yuejiajia.home.adapter.PropertyListAdapter;
import com.example.link.yuejiajia.home.bean.PayWechatBean;
import com.example.link.yuejiajia.home.bean.PropertyListBean;
import com.example.link.yuejiajia.home.contract.PropertyListContract;
import com.example.link.yuejiajia.home.model.PropertyListModel;
import com.example.link.yuejiajia.home.presenter.PropertyListPresenter;
import com.example.link.yuejiajia.wxapi.WXPayEntryActivity;

import java.util.List;

public class PropertyListActivity extends BaseActivity<PropertyListPresenter, PropertyListModel> implements PropertyListContract.View {


    @BindView(R.id.title_back)
    LinearLayout mTitleBack;
    @BindView(R.id.title_title)
    TextView title_title;
    /**
     * Title inside the inflated list header; it is not bound by ButterKnife, so initView must find
     * it before any scroll callback reads it.
     */
    TextView headerTitle;
    /**
     * Assigned in getScrollDistance from the RecyclerView's own manager, not in initView.
     */
    private LinearLayoutManager layoutManager;
    @BindView(R.id.property_rv)
    RecyclerView mPropertyRv;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.pay)
    TextView mPay;
    @BindView(R.id.empty_layout)
    RelativeLayout empty_layout;
    private PropertyListAdapter propertyListAdapter;

    private IWXAPI wxApi;
    private String orderNum;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    private void loadProperties() {
        JSONObject requestParams = new JSONObject();
        requestParams.put("flats_id", getFlats_id());
        requestParams.put("user_id", getUser_id());
        mPresenter.getPropertyList(requestParams);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not only once, refreshes the fees and orderNum whenever the
        // screen returns, such as after the payment screen started by showPayWechat.
        loadProperties();
    }

    @Override
    protected void initView() {
        title_title.setText("物业缴费");
        View headerView = View.inflate(PropertyListActivity.this, R.layout.title_header, null);
        headerTitle = headerView.findViewById(R.id.title);

        mPropertyRv.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; they arrive through setNewData in showPropertyList, and the header
        // added next stays in front of them.
        propertyListAdapter = new PropertyListAdapter(null);
        propertyListAdapter.addHeaderView(headerView);
        mPropertyRv.setAdapter(propertyListAdapter);
        mPropertyRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // At distance 0 only the header title shows, and past 200 px only the bar title.
                // For example, 50 px gives alpha 0.25, so the header title sits at 0.75 and the
                // bar title at 0.25.
                if (getScrollDistance() <= 0) {
                    headerTitle.setAlpha(1);
                    title_title.setAlpha(0);
                } else if (getScrollDistance() > 0 && getScrollDistance() <= 200) {
                    float alpha = getScrollDistance() / 200f;
                    headerTitle.setAlpha(1 - alpha);
                    title_title.setAlpha(alpha);
                } else {
                    headerTitle.setAlpha(0);
                    title_title.setAlpha(1);
                }
            }
        });
    }

    /**
     * Estimates scroll as first visible position × that row's height − that row's top, which
     * assumes the rows above share its height. For example, position 0 with top −50 gives 50, and
     * position 1 with height 300 and top −20 gives 320.
     */
    public int getScrollDistance() {
        layoutManager = (LinearLayoutManager) mPropertyRv.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleItemView = layoutManager.findViewByPosition(firstVisibleItemPosition);
        int itemHeight = firstVisibleItemView.getHeight();
        int itemTop = firstVisibleItemView.getTop();
        return firstVisibleItemPosition * itemHeight - itemTop;
    }

    @OnClick({R.id.title_back, R.id.pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.pay:
                //支付，目前只做了微信支付
                JSONObject requestParams = new JSONObject();
                requestParams.put("userid", getUser_id());
                // orderNum comes from the first item of the last list loaded, and is null while
                // that list is empty.
                requestParams.put("orderid", orderNum);
                requestParams.put("paytype", "wechat");
                // showPayWechat is the view callback that takes the prepay data for this order.
                mPresenter.payOrder(requestParams);
                break;
        }
    }

    @Override
    public void showTips(String message) {

    }

    @Override
    public void stopLoading() {
        // Only this callback touches the progress dialog; showLoading and showTips do nothing.
        dismissProgressDialog();
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_property_list;
    }

    @Override
    public void showPropertyList(List<PropertyListBean.ListBean> listBeans) {
        // Only the first item decides the total and the order. Its price is shown when its status
        // is 0, otherwise 0.00, and its order_num becomes what the pay button submits.
        if (listBeans.size() != 0) {

            mPropertyRv.setVisibility(View.VISIBLE);
            propertyListAdapter.setNewData(listBeans);
            //给总价格赋值
            if (listBeans.get(0).status == 0) {
                mPrice.setText(listBeans.get(0).price);
            } else {//状态不为0时，总价为0
                mPrice.setText("0.00");
            }
            empty_layout.setVisibility(View.GONE);
            orderNum = listBeans.get(0).order_num;

        } else {
            // An empty list hides the list and leaves no order to pay.
            orderNum = null;
            mPrice.setText("0.00");
            empty_layout.setVisibility(View.VISIBLE);
            mPropertyRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPayWechat(PayWechatBean.ListBean payWechatBean) {

        // A new IWXAPI is created on every payment reply.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        com.tencent.mm.opensdk.modelpay.PayReq request = new com.tencent.mm.opensdk.modelpay.PayReq();
        // Every PayReq field, including sign, is copied unchanged from the reply, so nothing is
        // computed on the device.
        request.appId = payWechatBean.appid;
        request.partnerId = payWechatBean.partnerid;
        request.prepayId = payWechatBean.prepayid;
        request.packageValue = payWechatBean.packageX;
        request.nonceStr = payWechatBean.noncestr;
        request.timeStamp = payWechatBean.timestamp;
        request.sign = payWechatBean.sign;
        // WXPayEntryActivity is started before sendReq hands the request to WeChat.
        $startActivity(WXPayEntryActivity.class,false);
        wxApi.sendReq(request);
    }
}
