/*
 * Exercises the small-order screens reachable from the Me tab under Robolectric, while call posts
 * over HTTP to the test server what the device, buyer or back office would send. logIn resets the
 * session and stored prefs, registers a fresh user, launches to HomeActivity and logs in through
 * the Me tab. It keeps the home controller that me, backHome and toSendDetail rely on, so it runs
 * first in each test. Server-side progress (grab, match, ship, receive, refund, close) is driven
 * with call, then backHome restarts the home screen so the Me tab asks again. Results between
 * SingleFragmentActivity screens are delivered by hand with callOnActivityResult or receiveResult.
 */
package com.calnelia.dcpro.view.impl.me.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.calnelia.dcpro.AppTest;
import com.calnelia.dcpro.Idle;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.strict.AfterSaleList;
import com.calnelia.dcpro.bean.strict.OrderItem;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.view.impl.home.HomeActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import dcserver.AccountStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** My small orders' jobs, from the Me tab of a logged-in user. */
public class LittleOrderJobsTest extends AppTest {

    /**
     * Set by logIn to the home screen's controller and added to controllers; it is null until
     * logIn runs, so me, backHome and toSendDetail fail before then.
     */
    private ActivityController<HomeActivity> home;

    /** From the launcher to the home screen, logged in through the Me tab as a new user. */
    private void logIn(String phone) {
        // Clearing the session and Hawk storage first keeps a previous test's login from carrying
        // over. The user is then added with the md5 of abc123, the password the login step types.
        server.clearSession();
        Hawk.deleteAll();
        server.accounts().addUser(phone, AccountStore.md5("abc123"));
        Hawk.put("CURRENT_VERSION", "3");
        Activity splash = launch();
        // The splash starts its next screen asynchronously, and up to 10000 ms is allowed.
        // HomeActivity is then built from exactly that intent and taken through setup.
        Idle.until(() -> shadowOf(splash).peekNextStartedActivity() != null, 10000);
        home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        controllers.add(home);
        // Tapping the Me header opens the login screen, which the base class's three-argument
        // logIn fills in.
        click(me(R.id.header_container));
        Activity login = follow(home.get());
        logIn(login, phone, "abc123");
    }

    /** The user comes back to the Me tab; it asks the server again and shows the user. */
    private void backHome() {
        // Pausing, stopping, restarting, starting and resuming the controller replays a return to
        // the screen; the wait ends once the Me tab no longer shows 未登录.
        home.pause().stop().restart().start().resume();
        Idle.until(() -> !"未登录".equals(text(me(R.id.name))), 5000);
    }

    /**
     * Looks up a view in the Me tab of the current home activity through the base class's
     * two-argument me.
     */
    private View me(int id) {
        return me(home.get(), id);
    }

    /**
     * What the device, the buyer or the back office asks of the server directly (README: the
     * backoffice/ endpoints); the call must succeed.
     */
    private static String call(String pathAndQuery) throws Exception {
        // POSTs with no body to the server's base URL plus the path and query, then reads the
        // whole response, since the \A delimiter makes next return everything. It asserts the body
        // carries "status":true, using the body as the failure message. An HTTP error status makes
        // getInputStream throw, which fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + pathAndQuery).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertTrue(body, body.contains("\"status\":true"));
            return body;
        }
    }

    /** The logged-in user grabs an order at a price. */
    private static void grab(String id, String price) throws Exception {
        // For example, grab("1002", "120") offers 120 on small order 1002.
        call("app/prod/offer?type=small&busId=" + id + "&price=" + price);
    }

    /**
     * SingleFragmentActivity.start asks the application to start the host for the named fragment;
     * that intent is taken from the application's shadow and actually started here.
     */
    private Activity open(String fragment, Bundle args) {
        SingleFragmentActivity.start(RuntimeEnvironment.getApplication(), fragment, args);
        return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    /** The goods' names and statuses a list shows, e.g. "五常大米:WAIT_EXPRESS". */
    @SuppressWarnings("unchecked")
    private static String rows(RecyclerView list) {
        // Reads the adapter's data rather than the child views, so rows not laid out yet still
        // count; an empty list yields an empty string.
        StringBuilder sb = new StringBuilder();
        for (OrderItem.RecordList r : ((BaseQuickAdapter<OrderItem.RecordList, ?>) list.getAdapter()).getData()) {
            sb.append(r.commodityName).append(':').append(r.smallOrderStatus).append(' ');
        }
        return sb.toString().trim();
    }

    /** The list of the tab on show. */
    private static RecyclerView tab(Activity list) {
        // Asks the pager's adapter for the fragment at the current position and returns that
        // fragment's recyclerView; the fragment's view must already exist.
        ViewPager pager = (ViewPager) list.findViewById(R.id.viewpager);
        Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return (RecyclerView) f.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void myOrdersByStatusAgreeWithCounters() throws Exception {
        // Four grabs; 1002 and 1003 are matched to the user, and 1003 is also shipped and
        // received. The Me counters then read 2, 1 and 1.
        logIn("13900008001");
        grab("1001", "38");
        grab("1002", "120");
        grab("1003", "55");
        grab("1004", "30");
        call("backoffice/little/match?mainId=1002&phone=13900008001");
        call("backoffice/little/match?mainId=1003&phone=13900008001");
        call("app/prod/little/sendGood?proOrderUserMainId=1003&logCompany=SF&AWB=SF100");
        call("backoffice/little/receive?phone=13900008001&mainId=1003");
        backHome();
        Idle.until(() -> "2".equals(text(me(R.id.small_order_count))), 5000);
        assertEquals("1", text(me(R.id.small_stay_count)));
        assertEquals("1", text(me(R.id.small_complete_count)));

        // The all-orders counter opens the list on a tab holding just the two HAVE_GRAB orders;
        // tab 0 shows all four with their own statuses.
        click(me(R.id.small_order_container));
        Activity list = follow(home.get());
        Idle.until(() -> rows(tab(list)).equals("高山土豆:HAVE_GRAB 赣南脐橙:HAVE_GRAB"), 5000);
        ((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(0);
        Idle.until(() -> rows(tab(list)).equals(
                "高山土豆:HAVE_GRAB 烟台红富士苹果:SUCCESS 五常大米:WAIT_EXPRESS 赣南脐橙:HAVE_GRAB"), 5000);
    }

    /** Row i of a list, laid out as on the screen. */
    private static View row(RecyclerView list, int i) {
        // Each try measures and lays the list out at 480 by 4000 pixels so the RecyclerView binds
        // holders, and stops once position i has one. Positions count adapter items, which can
        // differ from data indexes.
        Idle.until(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
            return list.findViewHolderForAdapterPosition(i) != null;
        }, 5000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Opens an order's detail from the Me tab's 待发货 counter. */
    private Activity toSendDetail() {
        // Requires exactly one WAIT_EXPRESS order, 五常大米, in the to-send list, and returns its
        // detail once the grabbed status text appears.
        backHome();
        click(me(R.id.small_stay_container));
        Activity list = follow(home.get());
        Idle.until(() -> rows(tab(list)).equals("五常大米:WAIT_EXPRESS"), 5000);
        click(row(tab(list), 0));
        Activity detail = follow(list);
        Idle.until(() -> text(detail, R.id.status).equals("您已抢到该订单，请尽快安排发货"), 5000);
        return detail;
    }

    @Test
    public void shipFromTheDetailThenTrackIt() throws Exception {
        logIn("13900008002");
        grab("1002", "120");
        call("backoffice/little/match?mainId=1002&phone=13900008002");
        Activity detail = toSendDetail();
        // Order 1002, matched to the user, shows as not yet shipped, with its buyer and the
        // grabbed price at two decimals (120 becomes 120.00元).
        assertEquals("暂未发货", text(detail, R.id.express_status));
        assertEquals("李女士", text(detail, R.id.people_name));
        assertEquals("120.00元", text(detail, R.id.order_money));

        // the goods being sold
        click(detail.findViewById(R.id.good_container));
        Activity goods = follow(detail);
        Idle.until(() -> text(goods, R.id.name).equals("五常大米"), 5000);

        // The ship button starts the delivery screen for a result; its intent is started by hand
        // here.
        click(detail.findViewById(R.id.light));
        Intent ship = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity deliver = start(ship);
        Idle.until(() -> text(deliver, R.id.people_name).equals("李女士"), 5000);
        // Sending with no company or number gives the completeness toast; the company picker's
        // default choice, once confirmed, is 顺丰速运.
        click(deliver.findViewById(R.id.send));
        assertTrue(ShadowToast.showedToast("请将快递公司及单号填写完整"));
        click(deliver.findViewById(R.id.pop));
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(picker.findViewById(R.id.confirm));
        assertEquals("顺丰速运", text(deliver, R.id.logistics_name));
        ((EditText) deliver.findViewById(R.id.input_code)).setText("SF2001");
        click(deliver.findViewById(R.id.send));
        Idle.until(deliver::isFinishing, 5000);
        // The delivery screen finishes with RESULT_OK; fed back to the detail, that makes the
        // detail finish with result code 1021.
        assertEquals(Activity.RESULT_OK, shadowOf(deliver).getResultCode());
        shadowOf(detail).receiveResult(ship, Activity.RESULT_OK, null);
        assertEquals(1021, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());

        // The logistics fragment, opened for order 1002, lists traces whose first row names the
        // company and the number typed, SF2001.
        Bundle b = new Bundle();
        b.putString("id", "1002");
        Activity logistics = open(FragmentLogistics.class.getName(), b);
        RecyclerView traces = (RecyclerView) logistics.findViewById(R.id.recyclerView);
        Idle.until(() -> traces.getAdapter().getItemCount() > 0, 5000);
        assertEquals("顺丰速运已揽收，运单号 SF2001", text(row(traces, 0).findViewById(R.id.desc)));
    }

    @Test
    public void closeUnshippedFromListAndDetail() throws Exception {
        // Two matched orders; the to-send list shows 1001 (赣南脐橙) first, and its light button
        // closes it straight from the list.
        logIn("13900008003");
        grab("1002", "120");
        grab("1001", "36");
        call("backoffice/little/match?mainId=1002&phone=13900008003");
        call("backoffice/little/match?mainId=1001&phone=13900008003");
        backHome();
        click(me(R.id.small_stay_container));
        Activity list = follow(home.get());
        Idle.until(() -> rows(tab(list)).equals("赣南脐橙:WAIT_EXPRESS 五常大米:WAIT_EXPRESS"), 5000);
        click(row(tab(list), 0).findViewById(R.id.light));
        Idle.until(() -> rows(tab(list)).equals("五常大米:WAIT_EXPRESS"), 5000);

        // The remaining order, 1002, is closed from its detail through the grey 关闭订单 button, which
        // ends the detail with the 已关闭 toast.
        click(row(tab(list), 0));
        Activity detail = follow(list);
        Idle.until(() -> text(detail, R.id.status).equals("您已抢到该订单，请尽快安排发货"), 5000);
        assertEquals("关闭订单", text(detail, R.id.grey));
        click(detail.findViewById(R.id.grey));
        Idle.until(detail::isFinishing, 5000);
        assertTrue(ShadowToast.showedToast("已关闭"));
        // the server keeps it closed
        assertTrue(call("app/prod/little/littleOrder?status=CANCEL&pageNum=1&numPerPag=5").contains("五常大米"));
    }

    /** The user's order of that id, won, shipped and received by its buyer. */
    private static void received(String phone, String id, String price) throws Exception {
        // Takes an order through grab, match, shipping by ZTO with waybill ZT plus the id (ZT1005
        // for 1005), and receipt by the buyer.
        grab(id, price);
        call("backoffice/little/match?mainId=" + id + "&phone=" + phone);
        call("app/prod/little/sendGood?proOrderUserMainId=" + id + "&logCompany=ZTO&AWB=ZT" + id);
        call("backoffice/little/receive?phone=" + phone + "&mainId=" + id);
    }

    @Test
    public void buyersRefundIsAudited() throws Exception {
        logIn("13900008004");
        received("13900008004", "1005", "280");
        // The buyer asks for 100 back on received order 1005, grabbed at 280; the after-sale list
        // then shows it as 部分退款.
        call("backoffice/little/refund?phone=13900008004&mainId=1005&money=100&reason=2&returnType=3");
        // nothing in the app opens the after-sale list; it works as SingleFragmentActivity hosts it
        Activity sale = open(FragmentAfterSale.class.getName(), null);
        RecyclerView list = (RecyclerView) sale.findViewById(R.id.recyclerView);
        Idle.until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1, 5000);
        assertEquals("部分退款", text(row(list, 0).findViewById(R.id.charge_status)));
        // The time filter's confirm with no range chosen gives the start/end toast.
        click(sale.findViewById(R.id.time));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.confirm));
        assertTrue(ShadowToast.showedToast("请填写 起始时间/结束时间"));

        // The row's grey button starts the detail for a result, and the detail's light button
        // starts the audit screen the same way.
        click(row(list, 0).findViewById(R.id.grey));
        Activity detail = start(shadowOf(sale).getNextStartedActivityForResult().intent);
        Idle.until(() -> text(detail, R.id.status).equals("审核中"), 5000);
        assertEquals("售后原因：少货/空包裹", text(detail, R.id.reason));
        click(detail.findViewById(R.id.light));
        Activity audit = start(shadowOf(detail).getNextStartedActivityForResult().intent);
        // The audit needs a reason first and a refund amount second; with 协商部分退款 and 80 it
        // finishes.
        click(audit.findViewById(R.id.light));
        assertTrue(ShadowToast.showedToast("请填写通过/拒绝理由"));
        ((EditText) audit.findViewById(R.id.reason_input)).setText("协商部分退款");
        click(audit.findViewById(R.id.light));
        assertTrue(ShadowToast.showedToast("请填写退款金额"));
        ((EditText) audit.findViewById(R.id.input_price)).setText("80");
        click(audit.findViewById(R.id.light));
        Idle.until(audit::isFinishing, 5000);
        // The audit's result goes to the detail under request 1010, which sets result 1103. That
        // result goes on to the after-sale list under 1013, which reloads the row as
        // SUCCESS_AUDIT. On the server, order 1005 (阳澄湖大闸蟹) then lists under PART_RETURN_ORDER.
        shadowOf(detail).callOnActivityResult(1010, shadowOf(audit).getResultCode(), null);
        assertEquals(1103, shadowOf(detail).getResultCode());
        // (both screens are SingleFragmentActivity intents, which Robolectric's receiveResult cannot tell apart)
        shadowOf(sale).callOnActivityResult(1013, shadowOf(detail).getResultCode(), null);
        Idle.until(() -> "SUCCESS_AUDIT".equals(
                ((AfterSaleList.RecordList) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0)).returnOrderStatus), 5000);
        assertTrue(call("app/prod/little/littleOrder?status=PART_RETURN_ORDER&pageNum=1&numPerPag=5").contains("阳澄湖大闸蟹"));
    }

    /** Picks a day in ActivityChooseDay (today, as it opens) and hands it to the screen that asked. */
    private void chooseDay(Activity from, int request) {
        // Takes the last intent started for a result, checks it targets ActivityChooseDay, and
        // confirms the day it opened on. The picker's result code and intent are then passed back
        // to the screen under the given request code.
        Intent ask = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(ActivityChooseDay.class.getName(), ask.getComponent().getClassName());
        Activity day = start(ask);
        click(day.findViewById(R.id.confirm));
        shadowOf(from).callOnActivityResult(request, shadowOf(day).getResultCode(), shadowOf(day).getResultIntent());
    }

    @Test
    public void settlementTotalsComeFromMyOrders() throws Exception {
        logIn("13900008005");
        // part-refunded: the seller keeps 289.00 - 95.50
        received("13900008005", "1005", "289");
        // The refund's id is pulled from the response: the regex keeps the digits after "detail":,
        // quoted or not, and replaceAll with $1 returns only them. If the pattern misses, the
        // whole body is passed on. The audit returns 95.5, so 1005 nets 289 - 95.50 = 193.50.
        String refund = call("backoffice/little/refund?phone=13900008005&mainId=1005&money=95.5");
        call("app/prod/smallReturnOrder/audit?type=1&auditRemark=ok&returnMoney=95.5&proExamineId="
                + refund.replaceAll("(?s).*\"detail\":\"?(\\d+).*", "$1"));
        // The other orders: 1003 received at 55, 1002 matched at 120, 1001 matched and shipped at
        // 38, and 1004 matched then closed at 30.
        received("13900008005", "1003", "55");
        grab("1002", "120");
        call("backoffice/little/match?mainId=1002&phone=13900008005");
        grab("1001", "38");
        call("backoffice/little/match?mainId=1001&phone=13900008005");
        call("app/prod/little/sendGood?proOrderUserMainId=1001&logCompany=SF&AWB=SF1001");
        grab("1004", "30");
        call("backoffice/little/match?mainId=1004&phone=13900008005");
        call("app/prod/little/close?proOrderUserMainId=1004");
        backHome();
        click(me(R.id.settle_container));
        Activity sum = follow(home.get());
        RecyclerView list = (RecyclerView) sum.findViewById(R.id.recyclerView);
        // The five orders fill the list. Adapter position 1 holds the first data row, so position
        // 5 is the fifth, order 1005 with +193.50.
        Idle.until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 5, 5000);
        assertEquals("+193.50", text(row(list, 5).findViewById(R.id.money)));
        assertEquals("本月", text(sum, R.id.month));
        // The total 502.00 matches 289 + 55 + 120 + 38, with the closed 30 left out. Income 248.50
        // matches 193.50 + 55, and frozen 158.00 matches 120 + 38; three counts of 1 follow.
        assertEquals("502.00 248.50 158.00 1 1 1", text(sum, R.id.all_money) + " " + text(sum, R.id.income_money) + " "
                + text(sum, R.id.freeze_money) + " " + text(sum, R.id.stay) + " " + text(sum, R.id.already) + " "
                + text(sum, R.id.retreat));

        click(sum.findViewById(R.id.calender));
        View range = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Reset then confirm with no days gives the start/end toast. Each day field opens
        // ActivityChooseDay for a result, 1014 for the start and 1015 for the end, both left on
        // today.
        click(range.findViewById(R.id.reset));
        click(range.findViewById(R.id.confirm));
        assertTrue(ShadowToast.showedToast("请填写 起始时间/结束时间"));
        click(range.findViewById(R.id.start_time));
        chooseDay(sum, 1014);
        click(range.findViewById(R.id.end_time));
        chooseDay(sum, 1015);
        // Today in yyyy-MM-dd, the form the range label is expected to show, so it reads
        // today至today.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(new java.util.Date());
        click(range.findViewById(R.id.confirm));
        assertEquals(today + "至" + today, text(sum, R.id.month));
        // the list refreshes for the chosen days; its answer closes the refresh
        SmartRefreshLayout refresh = (SmartRefreshLayout) sum.findViewById(R.id.smart_refresh);
        // Waits for the refresh to return to idle and the five rows to be back, so the tap below
        // meets the reloaded list.
        Idle.until(() -> refresh.getState() == RefreshState.None
                && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 5, 5000);

        // the first row: the newest order, the closed one
        click(row(list, 1));
        // Position 1, the first data row, is the newest order, 1004, whose detail shows 高山土豆 as
        // 订单取消.
        Activity detail = follow(sum);
        Idle.until(() -> text(detail, R.id.name).equals("高山土豆"), 5000);
        assertEquals("订单取消", text(detail, R.id.status));
    }

    @Test
    public void automaticGrabbingOnAndOff() {
        logIn("13900008006");
        backHome();
        // A new user shows the masked phone, and auto-grabbing is off.
        Idle.until(() -> "139****8006".equals(text(me(R.id.name))), 5000);
        assertEquals("未开启", text(me(R.id.auto_order_status)));
        click(me(R.id.auto_order_container));
        Activity auto = follow(home.get());
        assertEquals("自动抢单已关闭", text(auto, R.id.status));
        click(auto.findViewById(R.id.btn_switch));
        Activity config = start(shadowOf(auto).getNextStartedActivityForResult().intent);
        // once the goods have come, the hours are checked first
        answered(config, 1);
        // After the hours check, a row needs a picked commodity, a price and a count: with 赣南脐橙,
        // 35.5 and hours 2 the save still fails with 请填写完整 until the count 3 is filled in.
        click(config.findViewById(R.id.light));
        assertTrue(ShadowToast.showedToast("抢单时间不能为空"));
        click(config.findViewById(R.id.add_comm));
        RecyclerView rows = (RecyclerView) config.findViewById(R.id.recyclerView);
        click(row(rows, 0).findViewById(R.id.name));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.confirm));
        assertEquals("赣南脐橙", text(row(rows, 0).findViewById(R.id.name)));
        ((EditText) row(rows, 0).findViewById(R.id.price)).setText("35.5");
        ((EditText) config.findViewById(R.id.input_hour)).setText("2");
        click(config.findViewById(R.id.light));
        assertTrue(ShadowToast.showedToast("请填写完整"));
        ((EditText) row(rows, 0).findViewById(R.id.count)).setText("3");
        click(config.findViewById(R.id.light));
        Idle.until(config::isFinishing, 5000);
        // The config's result goes to the auto screen under request 1103. That turns its status
        // on, with an order count of 1 and a row count of 2.
        shadowOf(auto).callOnActivityResult(1103, shadowOf(config).getResultCode(), null);
        Idle.until(() -> "自动抢单开启中".equals(text(auto, R.id.status)), 5000);
        assertEquals("1", text(auto, R.id.small_order_count));
        assertEquals("2", text(row((RecyclerView) auto.findViewById(R.id.recyclerView), 0).findViewById(R.id.count)));
        // After returning home, the Me tab reads 已开启. Switching off from the auto screen shows the
        // off toast and status, and the Me tab goes back to 未开启.
        backHome();
        Idle.until(() -> "已开启".equals(text(me(R.id.auto_order_status))), 5000);

        click(auto.findViewById(R.id.btn_switch));
        Idle.until(() -> ShadowToast.showedToast("已关闭自动抢单"), 5000);
        assertEquals("自动抢单已关闭", text(auto, R.id.status));
        backHome();
        Idle.until(() -> "未开启".equals(text(me(R.id.auto_order_status))), 5000);
    }
}
