/*
 * Drives the small-order screens, which are hosted by SingleFragmentActivity. open() starts a
 * fragment through the app's helper and builds the resulting activity, and orderDetail() opens one
 * order by id and waits for its name to load. The tests cover the paged and refreshed list from
 * the home tab, grabbing an order at a chosen price and the server's refusals, the success page's
 * two ways out, and sharing from the list and from a detail. layout() gives a RecyclerView a fixed
 * size, so rows bind and holders can be looked up by position.
 */
package com.calnelia.dcpro.view.impl.strict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calnelia.dcpro.AppTest;
import com.calnelia.dcpro.Idle;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.strict.StrictOrder;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.view.impl.home.HomeActivity;
import com.calnelia.dcpro.view.impl.home.StrictOrderFragment;
import com.calnelia.dcpro.view.impl.strict.order.FragmentStrictOrderDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import dcserver.AccountStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The marketplace's small orders. */
public class StrictOrderJobsTest extends AppTest {

    /** A screen hosted by SingleFragmentActivity, started as the app starts it. */
    private Activity open(String fragment, Bundle args) {
        // Going through the app's own helper means the intent carries the fragment name and
        // arguments exactly as in the app. The intent is then taken from the application and
        // built.
        SingleFragmentActivity.start(RuntimeEnvironment.getApplication(), fragment, args);
        return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private Activity orderDetail(String id) {
        Bundle b = new Bundle();
        b.putString("id", id);
        Activity a = open(FragmentStrictOrderDetail.class.getName(), b);
        // The name is filled in once the server answers, which marks the detail as loaded.
        Idle.until(() -> text(a, R.id.name).length() > 0, 10000);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static android.widget.PopupWindow popup() {
        // The price popup is the latest popup window the app has shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The goods' names the list holds. */
    @SuppressWarnings("unchecked")
    private static String names(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        // Reads the names from the adapter's data, so rows that are off screen count too. The
        // names are joined by single spaces.
        for (StrictOrder.RecordList r : ((BaseQuickAdapter<StrictOrder.RecordList, ?>) list.getAdapter()).getData()) {
            sb.append(r.goodsName).append(' ');
        }
        return sb.toString().trim();
    }

    private static void layout(View v) {
        // Exact sizes of 480 wide and 4000 tall let enough rows bind at once for the end of the
        // list to be reached.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 4000);
    }

    @Test
    public void smallOrdersArePagedRefreshedAndOpen() {
        Hawk.put("CURRENT_VERSION", "3");
        HomeActivity home = follow(launch());
        // This text is filled from the server's home data, so it shows that home has loaded.
        Idle.until(() -> text(home, R.id.framer_manage_desc).contains("400-800-1234"), 10000);
        home.findViewById(R.id.order_container).performClick();
        Activity strict = follow(home);
        RecyclerView list = (RecyclerView) strict.findViewById(R.id.recyclerView);
        // open orders first, newest first; the last row asks for page 2, which holds the closed one
        Idle.until(() -> {
            // Laid out on every poll so the last row binds and asks for page 2.
            layout(list);
            return names(list).endsWith("哈密瓜");
        }, 10000);
        // Six names: the five open orders from page 1 and the closed order from page 2.
        assertEquals("高山土豆 赣南脐橙 五常大米 烟台红富士苹果 阳澄湖大闸蟹 哈密瓜", names(list));

        ((SmartRefreshLayout) strict.findViewById(R.id.smart_refresh)).autoRefresh();
        // A refresh reloads page 1 only, so the closed order drops out.
        Idle.until(() -> names(list).equals("高山土豆 赣南脐橙 五常大米 烟台红富士苹果 阳澄湖大闸蟹"), 10000);

        list.scrollToPosition(0);
        layout(list);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.buy).performClick();
        Intent detail = shadowOf(strict).getNextStartedActivity();
        // The detail may start only after queued work runs, so the main looper is advanced in 100
        // ms steps. It tries up to 100 times, about 10 seconds.
        for (int i = 0; detail == null && i < 100; i++) {
            Idle.until(() -> true, 0);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            detail = shadowOf(strict).getNextStartedActivity();
        }
        assertEquals(FragmentStrictOrderDetail.class.getName(), detail.getStringExtra("CLZ_NAME"));
        assertEquals("1001", detail.getStringExtra("id"));
    }

    @Test
    public void grabAtOfferedPriceBelongsToTheUser() {
        // Registers and logs in on the server directly, so the detail screens act as this user
        // without going through the login screen.
        server.accounts().addUser("13900007001", AccountStore.md5("abc123"));
        server.accounts().login("13900007001", AccountStore.md5("abc123"));
        // Order 1006 has ended, so tapping buy only produces the ended toast.
        Activity closed = orderDetail("1006");
        assertEquals("已结束", text(closed, R.id.time_status));
        closed.findViewById(R.id.buy).performClick();
        assertTrue(ShadowToast.showedToast("该订单已结束"));

        Activity detail = orderDetail("1002");
        assertEquals("五常大米", text(detail, R.id.name));
        assertEquals("李女士", text(detail, R.id.people_name));
        // the banner shows the goods' two images
        assertEquals(2, ((android.support.v4.view.ViewPager) ((android.view.ViewGroup) detail.findViewById(R.id.banner))
                .getChildAt(0)).getAdapter().getCount());
        detail.findViewById(R.id.buy).performClick();
        View price = popup().getContentView();
        // The popup starts at the offered price. Two adds and one sub step it by one each, 128 + 1
        // + 1 - 1 = 129, and the field then shows no decimals.
        assertEquals("128.00", text(price, R.id.input_price));
        price.findViewById(R.id.add).performClick();
        price.findViewById(R.id.add).performClick();
        price.findViewById(R.id.sub).performClick();
        assertEquals("129", text(price, R.id.input_price));
        EditText input = (EditText) price.findViewById(R.id.input_price);
        input.setText("");
        // with the field cleared, + and − leave it empty and the popup open
        price.findViewById(R.id.add).performClick();
        price.findViewById(R.id.sub).performClick();
        assertEquals("", input.getText().toString());
        assertTrue(popup().isShowing());
        // Typed one character at a time so the field's input rule applies to each keystroke. The
        // third decimal is dropped, leaving two.
        for (char c : "126.555".toCharArray()) {
            input.append(String.valueOf(c));
        }
        assertEquals("126.55", input.getText().toString());
        price.findViewById(R.id.confirm).performClick();
        // Confirming sends the grab. The detail then closes and starts the success page for an
        // order.
        Idle.until(detail::isFinishing, 10000);
        Intent success = shadowOf(detail).getNextStartedActivity();
        assertEquals(FragmentStrictSuccess.class.getName(), success.getStringExtra("CLZ_NAME"));
        assertEquals("order", success.getStringExtra("type"));

        // the grab is the user's: the next detail lists the user first among those who grabbed
        Activity again = orderDetail("1002");
        RecyclerView applies = (RecyclerView) again.findViewById(R.id.recyclerView);
        Idle.until(() -> applies.getAdapter().getItemCount() > 0, 5000);
        layout(applies);
        // The grabbing user's phone is listed with its middle four digits masked.
        assertEquals("139****7001", text(applies.findViewHolderForAdapterPosition(0).itemView, R.id.name));
        // a second grab of the same order, then logged out: the server refuses
        again.findViewById(R.id.buy).performClick();
        // A second grab by the same user is refused by the server.
        popup().getContentView().findViewById(R.id.confirm).performClick();
        Idle.until(() -> ShadowToast.showedToast("您已抢过该订单"), 5000);
        // Only the server's session is cleared. The app still sends the request and shows the
        // server's refusal.
        server.clearSession();
        again.findViewById(R.id.buy).performClick();
        popup().getContentView().findViewById(R.id.confirm).performClick();
        Idle.until(() -> ShadowToast.showedToast("无登录信息，请登录"), 5000);
        // Neither refusal closes the detail.
        assertTrue(!again.isFinishing());
    }

    @Test
    public void successPageLeadsBackOrHome() {
        Bundle b = new Bundle();
        b.putString("type", "order");
        // With type "order", the page shows the grab message.
        Activity success = open(FragmentStrictSuccess.class.getName(), b);
        assertEquals("恭喜您，抢购成功！", text(success, R.id.title));
        success.findViewById(R.id.back_order).performClick();
        // The back-to-orders button finishes the page with result code 1004.
        assertEquals(1004, shadowOf(success).getResultCode());
        assertTrue(success.isFinishing());

        b.putString("type", "project");
        Activity applied = open(FragmentStrictSuccess.class.getName(), b);
        assertEquals("恭喜您，申请成功！", text(applied, R.id.title));
        Toolbar toolbar = (Toolbar) applied.findViewById(R.id.toolbar_container);
        // Clicks every ImageButton in the toolbar, which includes the navigation button. For the
        // "project" type this leads home.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        Intent home = shadowOf(applied).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home is started with clear-top, so the screens above it are removed.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(applied.isFinishing());
    }

    /** Shares through the screen's menu: the server's share info opens the board; a platform is picked. */
    private void share(Activity a) {
        // The board shows only after the server's share info arrives, so it is polled.
        a.findViewById(R.id.menu).performClick();
        Idle.until(() -> board() != null, 5000);
        AlertDialog board = board();
        assertEquals("微信", board.getListView().getAdapter().getItem(0).toString());
        shadowOf(board.getListView()).performItemClick(0);
        Idle.until(() -> ShadowToast.showedToast("分享失败"), 5000);
        assertEquals("分享到", shadowOf(board).getTitle().toString());
        // the next share waits for its own board and toast
        ShadowDialog.reset();
        ShadowToast.reset();
    }

    private static AlertDialog board() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            // Same test as the board lookup in the farm show suite: a showing AlertDialog with a
            // list view.
            if (d instanceof AlertDialog && d.isShowing() && ((AlertDialog) d).getListView() != null) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    @Test
    public void shareListAndOrder() {
        // Shares first from the list screen, opened with no arguments, and then from a detail.
        share(open(StrictOrderFragment.class.getName(), null));
        share(orderDetail("1001"));
    }
}
