/*
 * Pins how ToastUtils reads the result field and the message of sample reply strings.
 */
package com.example.link.yuejiajia.e;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The rules the presenters and screens judge replies by. */
public class ReplyRulesTest {

    @Test
    public void normalRepliesAreJudgedByStatusAndSmsRepliesByCode() {
        String normal = "{\"status\":1,\"msg\":\"登录成功\",\"list\":{}}";
        String sms = "{\"code\":1,\"msg\":\"发送成功\",\"time\":\"1\",\"data\":null}";
        String refused = "{\"status\":0,\"msg\":\"密码错误\"}";
        // As asserted, getCode follows the status field and getStatus follows the code field, and
        // each yields 0 when its field is absent.
        assertEquals(1, ToastUtils.getCode(normal));
        assertEquals(0, ToastUtils.getCode(sms));
        assertEquals(1, ToastUtils.getStatus(sms));
        assertEquals(0, ToastUtils.getStatus(normal));
        assertEquals(0, ToastUtils.getCode(refused));
        assertEquals("密码错误", ToastUtils.getMsg(refused));
    }
}
