/*
 * Receives the outcome of a WeChat payment. onCreate lets the WeChat API parse the intent and call
 * back onResp, which toasts success, cancellation or failure for payment responses and then closes
 * the screen. If the API cannot handle the intent at all, the screen shows the unpaid toast and
 * closes at once.
 */
package com.example.link.yuejiajia.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.example.link.yuejiajia.e.AppConstants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调界面：提示支付结果后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started with no answer from WeChat in it: nothing has been paid.
        if (!WXAPIFactory.createWXAPI(this, AppConstants.WECHAT_APP_ID).handleIntent(getIntent(), this)) {
            Toast.makeText(this, "未支付", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type get no toast, but the screen still closes.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                Toast.makeText(this, "已取消支付", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "未支付", Toast.LENGTH_SHORT).show();
            }
        }
        // onCreate sets no layout, so finishing after every response keeps an empty screen from
        // staying open.
        finish();
    }
}
