/*
 * Drives the property fee and parcel screens, with the arguments to loggedIn choosing which data
 * the assertions expect. The helpers read list rows only after scrolling them into sight and
 * idling the main looper, since a RecyclerView binds only the rows it has laid out. Fee tests
 * check the total and each fee's state, and check that paying hands over to WXPayEntryActivity,
 * whose unpaid answer leaves the fee as it was. They also check the toasts shown when there is
 * nothing to pay. Parcel tests check paging, the trailing end row and refresh.
 */
package com.example.link.yuejiajia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.link.yuejiajia.JobTestSupport;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.home.activity.ExpressListActivity;
import com.example.link.yuejiajia.home.activity.PropertyListActivity;
import com.example.link.yuejiajia.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Property fees paid through WeChat (which answers unpaid here) and parcels, page by page. */
public class FeeAndParcelJobsTest extends JobTestSupport {

    /** Text of a view (0: the row itself) in the list row at this adapter position, scrolled into sight. */
    private static String row(Activity activity, int listId, int position, int viewId) {
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(position);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View view = list.findViewHolderForAdapterPosition(position).itemView;
        // A viewId of 0 reads the row itself, which is how the trailing end-of-list row, a
        // TextView, is read.
        return ((TextView) (viewId == 0 ? view : view.findViewById(viewId))).getText().toString();
    }

    /** The total beside the pay button (the rows hold prices under the same id). */
    private static String total(Activity activity) {
        // Reads the first child of the pay button's parent instead of looking the view up by id.
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.pay).getParent()).getChildAt(0)).getText().toString();
    }

    private static int rows(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    @Test
    public void payingAFeeAsksWeChatAndStaysUnpaid() {
        loggedIn(1, 1, "1幢1单元101");
        PropertyListActivity activity = Robolectric.buildActivity(PropertyListActivity.class).setup().get();
        // Polls until the fee list has loaded, which shows here in the total.
        waitFor("fees", () -> total(activity).equals("1350.00"));
        assertEquals("2024年第二季度物业费", row(activity, R.id.property_rv, 1, R.id.title));
        assertEquals("待缴费", row(activity, R.id.property_rv, 1, R.id.state));
        assertEquals("已缴费", row(activity, R.id.property_rv, 2, R.id.state));

        click(activity, R.id.pay);
        Intent[] payScreen = new Intent[1];
        // Polls until the fee screen records an activity start after the pay click.
        waitFor("the pay result screen", () -> (payScreen[0] = started(activity)) != null);
        assertEquals(WXPayEntryActivity.class.getName(), payScreen[0].getComponent().getClassName());
        // WXPayEntryActivity is built from the very intent the fee screen started.
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, payScreen[0]).setup().get();
        waitForToast("未支付");
        assertTrue(result.isFinishing());

        // A fresh screen loads the fees again. The same three rows, state and total show that the
        // unpaid answer changed nothing.
        PropertyListActivity again = Robolectric.buildActivity(PropertyListActivity.class).setup().get();
        waitFor("fees again", () -> rows(again, R.id.property_rv) == 3);
        assertEquals("待缴费", row(again, R.id.property_rv, 1, R.id.state));
        assertEquals("1350.00", total(again));
    }

    @Test
    public void totalFollowsTheFirstFeeAndEmptyListHasNoOrderToPay() {
        loggedIn(2, 1, "2幢1单元201");
        PropertyListActivity paid = Robolectric.buildActivity(PropertyListActivity.class).setup().get();
        // For this user the first fee is already paid, so the total is 0.00 and pay is refused
        // with a toast.
        waitFor("paid fee", () -> total(paid).equals("0.00"));
        assertEquals("已缴费", row(paid, R.id.property_rv, 1, R.id.state));
        click(paid, R.id.pay);
        waitForToast("订单已支付");

        loggedIn(1, 1, "1幢1单元101");
        ActivityController<PropertyListActivity> fees = Robolectric.buildActivity(PropertyListActivity.class).setup();
        PropertyListActivity none = fees.get();
        waitFor("unpaid fee", () -> total(none).equals("1350.00"));
        // Calling loggedIn with 1,2 before the resume makes the reload find no fees, as the waits
        // below expect.
        loggedIn(1, 2, "1幢1单元101");
        fees.pause().resume(); // reloads, and now no fee is listed
        waitFor("empty layout", () -> none.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.property_rv).getVisibility());
        assertEquals("0.00", total(none));
        // With no fee, pay only shows a toast and starts no activity.
        click(none, R.id.pay);
        waitForToast("订单不存在");
        assertEquals(null, started(none));
    }

    @Test
    public void parcelsLoadPageByPageAndRefresh() {
        loggedIn(1, 1, "1幢1单元101");
        ExpressListActivity activity = Robolectric.buildActivity(ExpressListActivity.class).setup().get();
        // Eleven rows: ten parcels on the first page plus one trailing row.
        waitFor("first page", () -> rows(activity, R.id.express_rv) == 11);
        assertEquals("天天", row(activity, R.id.express_rv, 0, R.id.name));
        assertEquals("待取件", row(activity, R.id.express_rv, 0, R.id.status));
        assertEquals("快递单号：YJ100011", row(activity, R.id.express_rv, 0, R.id.tv));
        assertEquals("已取件", row(activity, R.id.express_rv, 9, R.id.status));

        ((RecyclerView) activity.findViewById(R.id.express_rv)).scrollToPosition(10);
        waitFor("second page", () -> rows(activity, R.id.express_rv) == 12);
        assertEquals("顺丰", row(activity, R.id.express_rv, 10, R.id.name));
        waitFor("end of the list", () -> row(activity, R.id.express_rv, 11, 0).equals("没有更多了"));

        row(activity, R.id.express_rv, 0, R.id.name); // pulled at the top
        // onRefresh is called directly and must bring the list back to the first page alone.
        activity.onRefresh();
        waitFor("first page again", () -> rows(activity, R.id.express_rv) == 11);
        assertEquals("天天", row(activity, R.id.express_rv, 0, R.id.name));
    }

    @Test
    public void noParcelsShowsTheEmptyLayout() {
        // With these arguments no parcel is listed, so the empty layout takes the list's place.
        loggedIn(1, 2, "1幢1单元101");
        ExpressListActivity activity = Robolectric.buildActivity(ExpressListActivity.class).setup().get();
        waitFor("empty layout", () -> activity.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.express_rv).getVisibility());
    }
}
