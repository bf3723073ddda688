// Part of the stand-in for the app's backend (which can't be had), see StubBackend: property fees, WeChat orders and parcels.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

import static stubserver.StubBackend.error;
import static stubserver.StubBackend.ok;

class FeeApi {

    private static final String MCH_ID = "1000000001";
    private final StubBackend backend;
    /** The merchant's signing key, known to this backend only; WeChat itself is not rebuilt, so nothing pays. */
    private final String payKey = UUID.randomUUID().toString().replace("-", "");

    FeeApi(StubBackend backend) {
        this.backend = backend;
        backend.route("api/Trade/index", this::trades);
        backend.route("api/payment/payOrder", this::payOrder);
        backend.route("api/Express/index", this::express);
    }

    /** The user's rows of a table in the estate, newest first. */
    private List<JSONObject> mine(String table, JSONObject request) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : backend.rows(table)) {
            if (row.getIntValue("user_id") == request.getIntValue("user_id") && row.getIntValue("flats_id") == request.getIntValue("flats_id")) {
                rows.add(0, StubBackend.copy(row));
            }
        }
        return rows;
    }

    private JSONObject trades(JSONObject request) {
        return ok(mine("trades", request));
    }

    /** A WeChat app-pay order for an unpaid fee of the user, signed with MD5 over the sorted fields and the key. */
    private JSONObject payOrder(JSONObject request) {
        if (!"wechat".equals(request.getString("paytype"))) return error("不支持的支付方式");
        JSONObject trade = null;
        for (JSONObject row : backend.rows("trades")) {
            if (row.getString("order_num").equals(request.getString("orderid")) && row.getIntValue("user_id") == request.getIntValue("userid")) trade = row;
        }
        if (trade == null) return error("订单不存在");
        if (trade.getIntValue("status") != 0) return error("订单已支付");
        String nonce = UUID.randomUUID().toString().replace("-", "");
        TreeMap<String, String> order = new TreeMap<>();
        order.put("appid", "YOUR_WECHAT_APP_ID");
        order.put("partnerid", MCH_ID);
        // WeChat issues the prepayid from its unified order call. This stub makes it locally
        // instead: "wx" followed by the first 30 hex digits of an MD5 over the order number, nonce
        // and key. WeChat therefore holds no order under this id.
        order.put("prepayid", "wx" + md5(trade.getString("order_num") + nonce + payKey).substring(0, 30).toLowerCase());
        order.put("package", "Sign=WXPay");
        order.put("noncestr", nonce);
        order.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        for (String key : order.keySet()) text.append(key).append('=').append(order.get(key)).append('&');
        order.put("sign", md5(text + "key=" + payKey));
        trade.put("prepay_id", order.get("prepayid"));
        return ok(new JSONObject(new HashMap<String, Object>(order)));
    }

    /** One page of the user's parcels with its paging details; a page past the last one is empty. */
    private JSONObject express(JSONObject request) {
        List<JSONObject> rows = mine("express", request);
        int page = Math.max(1, request.getIntValue("page"));
        return ok(new JSONObject().fluentPut("total", rows.size()).fluentPut("current_page", page)
                .fluentPut("last_page", Math.max(1, (rows.size() + StubBackend.PAGE_SIZE - 1) / StubBackend.PAGE_SIZE))
                .fluentPut("data", new JSONArray(new ArrayList<Object>(StubBackend.onePage(rows, page)))));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
