/*
 * Drives the app's strict-project screens under Robolectric against an in-process test server,
 * whose accounts and big orders the tests set up and read back. Each scenario logs a fresh account
 * in, walks the screens or opens a single screen directly, and checks both the views and the
 * server state. The covered flows are applying to a project, folding the applicant list, listing
 * the user's applications by stage, and confirming, refusing, repaying and cancelling contracts.
 * Shared helpers force a layout pass so rows exist, find the shown page's list through nested
 * fragment managers, and hand activity results back by reflection.
 */
package com.calnelia.dcpro.view.impl.strict.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelia.dcpro.AppTest;
import com.calnelia.dcpro.Idle;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.crowd.CrowdEntranceBean;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.view.impl.home.HomeActivity;
import com.calnelia.dcpro.view.impl.me.project.FragmentProjectDetail;
import com.calnelia.dcpro.view.impl.me.project.ProjectBottomFragment;
import com.calnelia.dcpro.view.impl.me.project.StrictProjectListActivity;
import com.calnelia.dcpro.view.impl.login.ActivityLogin;
import com.orhanobut.hawk.Hawk;

import dcserver.AccountStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/** Strict projects and my applications. */
public class ProjectJobsTest extends AppTest {

    /**
     * Static, so the count carries over the fresh instance JUnit makes for each test method, and
     * each logIn takes the next number.
     */
    private static int users;

    /** A new account, logged in through the login screen; its phone. */
    private String logIn() {
        // The first call gives 13770000001 and the second 13770000002; the four-digit padding
        // keeps the phone at eleven characters up to the 9999th account.
        String phone = "1377000" + String.format("%04d", ++users);
        // The store gets AccountStore.md5 of the password while the login form below is typed the
        // plain "abc123", so both must use the same word.
        server.accounts().addUser(phone, AccountStore.md5("abc123"));
        ActivityLogin login = start(new Intent(RuntimeEnvironment.getApplication(), ActivityLogin.class));
        // The three-argument logIn from AppTest fills and submits the form; the phone is returned
        // because the server lookups key on it.
        logIn(login, phone, "abc123");
        return phone;
    }

    private HomeActivity home() {
        // Stored before launch() so the home activity already finds this value in Hawk when it
        // starts.
        Hawk.put("CURRENT_VERSION", "3");
        HomeActivity home = follow(launch());
        // The home page counts as ready once framer_manage_desc carries that number text.
        Idle.until(() -> text(home, R.id.framer_manage_desc).contains("400-800-1234"), 10000);
        return home;
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException when the view is not a TextView, and NullPointerException when
        // the id is not in the activity.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list's row whose name is the text (laid out on demand). */
    private static View row(RecyclerView list, int nameId, String name) {
        // A null list gives null rather than throwing, so Idle.until conditions built on
        // row(shownList(...)) keep polling while the page has no list yet.
        if (list == null) {
            return null;
        }
        // An explicit 480 by 4000 pixel measure and layout makes the RecyclerView bind rows; only
        // rows that fit that height get children, so a row further down is not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(nameId);
            // A null name matches the first child holding a TextView under nameId; the whole row
            // is returned, so callers can look up other views in it, such as buy.
            if (v instanceof TextView && (name == null || name.equals(((TextView) v).getText().toString()))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The names in the project detail's applicant rows, in order. */
    private static String names(Activity detail) {
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recyclerView);
        // Called only for its layout side effect, so the children read below exist; the returned
        // row is ignored.
        row(list, R.id.name, null);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.name);
            if (name != null) {
                // Rows without a name view are skipped; every name gets a trailing space and trim
                // drops the last, so two rows give "王** 赵**".
                sb.append(((TextView) name).getText()).append(' ');
            }
        }
        return sb.toString().trim();
    }

    /** The list on the shown page (the innermost shown fragment's). */
    private static RecyclerView shownList(FragmentManager fm) {
        // At each level only the first fragment with a visible hint and a view is followed, so
        // with a ViewPager the current page is picked.
        for (Fragment f : fm.getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                // A nested fragment's list wins over the parent's own, covering pages hosted
                // inside a fragment; null comes back when no fragment is shown.
                RecyclerView inner = shownList(f.getChildFragmentManager());
                return inner != null ? inner : (RecyclerView) f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    private static RecyclerView shownList(Activity a) {
        return shownList(((FragmentActivity) a).getSupportFragmentManager());
    }

    /** Home → 抢单 → 严选订单 → the project's buy button → its detail, loaded. */
    private Activity openProject(HomeActivity home, String name) {
        click(home.findViewById(R.id.order_container));
        Activity strict = follow(home);
        ((ViewPager) strict.findViewById(R.id.viewpager)).setCurrentItem(1);
        Idle.until(() -> row(shownList(strict), R.id.name, name) != null, 10000);
        click(row(shownList(strict), R.id.name, name).findViewById(R.id.buy));
        // Advances the main looper one second of clock time, so work the click posted with a delay
        // up to that has run before the detail is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity detail = follow(strict);
        Idle.until(() -> name.equals(text(detail, R.id.name)), 10000);
        return detail;
    }

    /** Hands a finished activity's result back to the one that started it for requestCode. */
    private static void result(Activity from, Activity to, int requestCode) throws Exception {
        // Only an activity that has already finished has a result to hand on; the assertion stops
        // the chain otherwise.
        assertTrue(from.isFinishing());
        // onActivityResult is protected, so it is called by reflection on the starter with the
        // finished activity's result code and intent; requestCode must match the one the starter
        // used.
        Method deliver = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        deliver.setAccessible(true);
        deliver.invoke(to, requestCode, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        Idle.until(() -> true, 0);
    }

    @Test
    public void applyToAProjectFromTheStrictList() throws Exception {
        String phone = logIn();
        Activity detail = openProject(home(), "赣州脐橙种植基地扩建");
        assertEquals("500000", text(detail, R.id.price));

        click(detail.findViewById(R.id.apply));
        Activity apply = follow(detail);
        // The form offers 340000.00元, less than the detail's 500000; 340000.01 below is one cent
        // over it and draws the remaining-amount toast.
        assertEquals("340000.00元", text(apply, R.id.project_price));
        click(apply.findViewById(R.id.apply));
        // The empty amount is asserted at once with no wait, whereas the over-limit one waits for
        // the server's answer.
        assertTrue(ShadowToast.showedToast("金额不能为空"));
        ((EditText) apply.findViewById(R.id.input_price)).setText("340000.01");
        click(apply.findViewById(R.id.apply));
        Idle.until(() -> ShadowToast.showedToast("申请金额超出项目剩余额度"), 10000);
        ((EditText) apply.findViewById(R.id.input_price)).setText("60000");
        click(apply.findViewById(R.id.apply));
        Activity success = follow(apply);
        assertEquals("恭喜您，申请成功！", text(success, R.id.title));
        List<String> ids = server.bigOrderIds(phone);
        // Exactly one order after three tries shows that the empty and over-limit attempts created
        // none.
        assertEquals(1, ids.size());
        assertEquals("GRAB_WAIT_AUDIT", server.bigOrderStatus(ids.get(0)));

        // back to the list: the success page, the form and the detail close
        click(success.findViewById(R.id.back_order));
        // result() asserts that from is finishing, so the form must have finished after the first
        // delivery and the detail after the second.
        result(success, apply, 1003);
        result(apply, detail, 1001);
        assertTrue(detail.isFinishing());
    }

    /** The project detail as the strict list opens it. */
    private Activity detail(String projectId) {
        // The project id goes in as "id", with the fragment named by class in
        // SingleFragmentActivity.
        Activity detail = start(new Intent(RuntimeEnvironment.getApplication(), SingleFragmentActivity.class)
                .putExtra(SingleFragmentActivity.EXTRA_CLZ_NAME, FragmentStrictProjectDetail.class.getName())
                .putExtra("id", projectId));
        // A filled name or any toast ends the wait, so a missing project such as 9999 returns as
        // well.
        Idle.until(() -> text(detail, R.id.name).length() > 0 || ShadowToast.getLatestToast() != null, 10000);
        return detail;
    }

    @Test
    public void whoAppliedAndWhoSucceeded() {
        Activity detail = detail("2002");
        // Taken once and reused, because the same button unfolds to all fifteen, relabels itself
        // 显示部分, and folds back to the same seven.
        View more = detail.findViewById(R.id.show_more);
        assertEquals("王** 赵** 孙** 周** 张** 李** 杨**", names(detail));
        click(more);
        assertEquals(15, names(detail).split(" ").length);
        assertEquals("显示部分", ((TextView) more).getText().toString());
        click(more);
        assertEquals("王** 赵** 孙** 周** 张** 李** 杨**", names(detail));

        // fewer applicants than the folded three: nothing to unfold
        assertEquals("吴** 郑** 张**", names(detail("2003")));
        // the detail does not come: no list and nothing to unfold either
        Activity none = detail("9999");
        assertTrue(ShadowToast.showedToast("项目不存在"));
        assertEquals(View.GONE, none.findViewById(R.id.show_more).getVisibility());
    }

    /** An offer made as the logged-in user (the device's session); the server's answer. */
    private static String offer(String projectId, String amount) throws Exception {
        // Everything goes in the query string (type=big, busId, price) with no body; the values
        // are appended as given.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "app/prod/offer?type=big&busId="
                + projectId + "&price=" + amount).openConnection();
        c.setRequestMethod("POST");
        // A non-2xx answer makes getInputStream throw IOException, which fails the calling test.
        try (InputStream in = c.getInputStream()) {
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // body; an empty body makes it throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** An application made as the logged-in user; its id. */
    private String apply(String phone, String projectId, String amount) throws Exception {
        assertTrue(offer(projectId, amount).contains("申请成功"));
        // Index 0 is taken as the order just made, and the tests keep distinct ids from successive
        // calls, so the server must list a phone's newest order first.
        return server.bigOrderIds(phone).get(0);
    }

    @Test
    public void myApplicationsByStageAndEachOneFollowed() throws Exception {
        String phone = logIn();
        apply(phone, "2001", "20000");
        String doing = apply(phone, "2002", "30000");
        apply(phone, "2003", "10000");
        // A second same-day offer for 2003 is refused; offer() is used directly because apply()
        // would assert success.
        assertTrue(offer("2003", "10000").contains("您今天已申请过该项目"));
        // Moved one status at a time to PAY_BACK_ING, leaving 2001 (赣州) and 2003 (寿光) in audit.
        server.moveBigOrder(doing, "WAIT_CONFIRM");
        server.moveBigOrder(doing, "PAY_BACK_ING");
        HomeActivity home = home();
        Idle.until(() -> "2".equals(((TextView) me(home, R.id.big_order_count)).getText().toString()), 10000);
        assertEquals("1", ((TextView) me(home, R.id.big_stay_count)).getText().toString());
        assertEquals("0", ((TextView) me(home, R.id.big_complete_count)).getText().toString());

        click(me(home, R.id.big_order_container));
        StrictProjectListActivity list = follow(home);
        Idle.until(() -> row(shownList(list), R.id.project_name, "寿光蔬菜大棚升级") != null, 10000);
        // The list opens on page 1, which holds the two applications in audit and not the one
        // being repaid.
        assertEquals(1, ((ViewPager) list.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(row(shownList(list), R.id.project_name, "赣州脐橙种植基地扩建") != null);
        assertTrue(row(shownList(list), R.id.project_name, "五常有机稻田流转") == null);

        // the application in audit opens the audit status; the one being repaid, the contract
        click(row(shownList(list), R.id.project_name, "寿光蔬菜大棚升级"));
        // Peeking does not consume; getNextStartedActivity then takes the intent off the queue, so
        // the later peek sees only the second row's start.
        Idle.until(() -> shadowOf(list).peekNextStartedActivity() != null, 10000);
        Intent audit = shadowOf(list).getNextStartedActivity();
        assertEquals("com.calnelia.dcpro.view.impl.circle.crowd.FragmentCrowdAudit",
                audit.getStringExtra(SingleFragmentActivity.EXTRA_CLZ_NAME));
        assertEquals("GRAB_WAIT_AUDIT", audit.getStringExtra("status"));
        ((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(2);
        Idle.until(() -> row(shownList(list), R.id.project_name, "五常有机稻田流转") != null, 10000);
        click(row(shownList(list), R.id.project_name, "五常有机稻田流转"));
        Idle.until(() -> shadowOf(list).peekNextStartedActivity() != null, 10000);
        Intent confirm = shadowOf(list).getNextStartedActivity();
        assertEquals("com.calnelia.dcpro.view.impl.circle.crowd.FragmentCrowdConfirm",
                confirm.getStringExtra(SingleFragmentActivity.EXTRA_CLZ_NAME));
        assertEquals("PAY_BACK_ING", ((CrowdEntranceBean) confirm.getParcelableExtra("crowd")).status);
    }

    /** My applications from the Me tab, on the page of this index. */
    private StrictProjectListActivity myApplications(HomeActivity home, int page) {
        Idle.until(() -> !"未登录".equals(text(me(home, R.id.name))), 10000);
        click(me(home, R.id.big_order_container));
        StrictProjectListActivity list = follow(home);
        ((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(page);
        return list;
    }

    /** The screen that the application's row opens. */
    private Activity fromRow(Activity list, String name) {
        Idle.until(() -> row(shownList(list), R.id.project_name, name) != null, 10000);
        // The whole row is clicked; which screen starts depends on the order's status.
        click(row(shownList(list), R.id.project_name, name));
        return follow(list);
    }

    @Test
    public void drawnContractIsConfirmedOrRejectedFromItsRow() throws Exception {
        String phone = logIn();
        String kept = apply(phone, "2001", "20000");
        String refused = apply(phone, "2002", "30000");
        server.moveBigOrder(kept, "WAIT_CONFIRM");
        server.moveBigOrder(refused, "WAIT_CONFIRM");
        StrictProjectListActivity list = myApplications(home(), 1);
        Activity contract = fromRow(list, "赣州脐橙种植基地扩建");
        assertEquals("众筹待确认", text(contract, R.id.toolbar_title));
        assertEquals("8%", text(contract, R.id.rate));
        click(contract.findViewById(R.id.light));
        // The contract screen finishes after the server answers, so waiting on isFinishing puts
        // the status check after the call.
        Idle.until(contract::isFinishing, 10000);
        assertTrue(ShadowToast.showedToast("合同转正成功！"));
        assertEquals("REPEAT_TRANSFER", server.bigOrderStatus(kept));

        Activity refuse = fromRow(list, "五常有机稻田流转");
        click(refuse.findViewById(R.id.grey));
        Idle.until(refuse::isFinishing, 10000);
        assertEquals("CONTRACT_INVALID", server.bigOrderStatus(refused));
        HomeActivity home = home();
        Idle.until(() -> "1".equals(text(me(home, R.id.big_order_count))), 10000);
    }

    @Test
    public void contractBeingRepaidIsPaidBackFromItsRow() throws Exception {
        String phone = logIn();
        AccountStore.User u = server.accounts().user(phone);
        // The server's user record is changed in place and read again at the end, so the payment's
        // debit shows in this same object.
        u.accountSum = u.usableSum = 30000;
        u.dealPwd = AccountStore.md5("170717");
        String id = apply(phone, "2001", "20000");
        server.moveBigOrder(id, "WAIT_CONFIRM");
        server.moveBigOrder(id, "PAY_BACK_ING");
        Activity contract = fromRow(myApplications(home(), 2), "赣州脐橙种植基地扩建");
        assertEquals("8%", text(contract, R.id.rate));
        assertTrue(text(contract, R.id.status).matches("已放款，应还款日期：\\d{4}-\\d{2}-\\d{2}"));
        click(contract.findViewById(R.id.grey));
        Activity repay = follow(contract);
        // 21600.00 is the 20000 applied plus 8% of it, at the rate shown.
        Idle.until(() -> "21600.00".equals(text(repay, R.id.input)), 10000);
        click(repay.findViewById(R.id.confirm));
        Activity pay = follow(repay);
        click(pay.findViewById(R.id.pay));
        // OkHttp logs each request line; the private key stays out of the payment's address
        List<String> sent = new CopyOnWriteArrayList<>();
        Handler requests = new Handler() {
            @Override
            public void publish(LogRecord r) {
                // Only POST lines for calneLiaPay are kept; the handler goes on before the
                // password digits, which trigger the payment request.
                if (r.getMessage().startsWith("--> POST") && r.getMessage().contains("calneLiaPay")) {
                    sent.add(r.getMessage());
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger okhttp = Logger.getLogger("okhttp3.OkHttpClient");
        okhttp.addHandler(requests);
        digits(pay, "170717");
        Idle.until(pay::isFinishing, 10000);
        // Taken off the static logger once pay finishes, so it stops collecting for later tests.
        okhttp.removeHandler(requests);
        assertTrue(sent.toString(), sent.size() == 1 && sent.get(0).contains("calneLiaPay?busId="));
        assertFalse(sent.get(0), sent.get(0).contains("privateKey"));
        assertEquals("21600.00", text(follow(pay), R.id.money));
        assertEquals("PAY_BACK_SUCCESS", server.bigOrderStatus(id));
        // 30000 less the 21600 repaid leaves 8400; the 0.001 delta absorbs floating-point error.
        assertEquals(8400, u.usableSum, 0.001);
        HomeActivity home = home();
        Idle.until(() -> "1".equals(text(me(home, R.id.big_complete_count))), 10000);
        // the repaid application's row shows the completed icon
        StrictProjectListActivity done = myApplications(home, 3);
        Idle.until(() -> row(shownList(done), R.id.project_name, "赣州脐橙种植基地扩建") != null, 10000);
        ImageView icon = row(shownList(done), R.id.project_name, "赣州脐橙种植基地扩建").findViewById(R.id.status);
        // getCreatedFromResId names the drawable resource the status icon was built from.
        assertEquals(R.drawable.ic_status_complete, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    private Activity screen(Class<?> fragment, String id) {
        return start(new Intent(RuntimeEnvironment.getApplication(), SingleFragmentActivity.class)
                .putExtra(SingleFragmentActivity.EXTRA_CLZ_NAME, fragment.getName()).putExtra("id", id));
    }

    @Test
    public void olderProjectDetailCancelsTheContract() throws Exception {
        String phone = logIn();
        String waiting = apply(phone, "2001", "15000");
        // This older detail takes the order id that apply returned, not the project id.
        Activity detail = screen(FragmentProjectDetail.class, waiting);
        Idle.until(() -> "赣州脐橙种植基地扩建".equals(text(detail, R.id.good_name)), 10000);
        assertEquals("待审核", text(detail, R.id.apply_status));
        click(detail.findViewById(R.id.light));
        // While the order only awaits audit there is no contract, so light gives this toast
        // instead of opening one.
        assertTrue(ShadowToast.showedToast("未获取到合同信息"));

        String drawn = apply(phone, "2002", "25000");
        server.moveBigOrder(drawn, "WAIT_CONFIRM");
        Activity contract = screen(FragmentProjectDetail.class, drawn);
        Idle.until(() -> "25000".equals(text(contract, R.id.apply_price)), 10000);
        assertEquals("25000.00", text(contract, R.id.contract_price));
        click(contract.findViewById(R.id.grey));
        Idle.until(contract::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(contract).getResultCode());
        assertEquals("CONTRACT_INVALID", server.bigOrderStatus(drawn));

        // With a null id the ProjectBottomFragment screen still stays open after start.
        assertTrue(!screen(ProjectBottomFragment.class, null).isFinishing());
    }
}
