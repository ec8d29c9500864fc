/*
 * Drives the crowd-funding screens end to end against the local server. Each test creates a
 * server-side user, logs in through the app, and moves the user's application along with direct
 * HTTP calls (applied, backOffice) before checking what the app shows. Screens are reached by
 * tapping and then taking the next started activity from the Robolectric shadow. Results between
 * separately built activities are passed by hand with receiveResult. The helpers share the home
 * field, which loggedIn sets and tab and enter read, so loggedIn must run first in any test that
 * uses them.
 */
package com.calnelia.dcpro.view.impl.circle.crowd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.calnelia.dcpro.AppTest;
import com.calnelia.dcpro.Idle;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.view.impl.home.HomeActivity;
import com.calnelia.dcpro.view.impl.home.MainFragment;
import com.calnelia.dcpro.view.impl.home.MeFragment;
import com.calnelia.dcpro.view.impl.pay.ACInputPay;
import com.calnelia.dcpro.view.impl.me.bank.BankCartFragment;
import com.calnelia.dcpro.view.impl.me.capital.RechargeActivity;
import com.calnelia.dcpro.view.impl.me.certification.FragmentChooseWay;
import com.calnelia.dcpro.view.impl.me.certification.FragmentFirm;
import com.orhanobut.hawk.Hawk;

import dc.framework.http.AppConfig;
import dcserver.AccountStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Scanner;
import java.util.HashMap;

/** Crowd-funding jobs (entrance, application, audit, contract, records, repayment) and payments. */
public class CrowdJobsTest extends AppTest {

    /**
     * Set by loggedIn and read by tab and enter, which need it to be set first.
     */
    private HomeActivity home;

    /**
     * JUnit runs AppTest's startServer before this method, so server is already assigned here.
     * Clearing its session means no session from an earlier test remains on the server.
     */
    @Before
    public void freshDevice() {
        server.clearSession();
    }

    /** A user who may enter crowd-funding (real name, a bank card, the enterprise certification). */
    static AccountStore.User user(String phone, boolean certified) {
        // The password is stored as the MD5 of abc123, the password loggedIn types. The returned
        // record is the server's own, so tests change its balance and flags in place and the
        // server sees the change.
        AccountStore.User u = server.accounts().addUser(phone, AccountStore.md5("abc123"));
        // Uncertified users get none of these, so each of the three entrance gates shows for them.
        // One empty card map is enough to count as a bound card.
        if (certified) {
            u.realName = "张三";
            u.idCard = "110101199001011234";
            u.bankCards.add(new HashMap<>());
            u.firmCertified = true;
        }
        return u;
    }

    /** From the launcher to the home screen, logged in through the Me tab. */
    private void loggedIn(String phone) {
        // Stored before launch; the next line then expects the launcher's first started activity
        // to be the home screen.
        Hawk.put("CURRENT_VERSION", "3");
        home = follow(launch());
        // Tapping the Me tab's header while logged out starts the login screen, which follow picks
        // up.
        click(tab(MeFragment.class, R.id.header_container));
        Activity login = follow(home);
        logIn(login, phone, "abc123");
    }

    private View tab(Class<? extends Fragment> type, int id) {
        // The first fragment of the given type wins. Its view must already exist, or getView()
        // returns null.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The next screen the activity opens, as its class or hosted fragment name. */
    static String opened(Activity from) {
        // getNextStartedActivity removes the intent from the shadow's queue, so successive calls
        // see successive starts.
        Idle.until(() -> shadowOf(from).peekNextStartedActivity() != null, 10000);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Screens hosted by SingleFragmentActivity are named by their fragment class and any other
        // screen by its activity class, so callers compare against either kind of name.
        String hosted = next.getStringExtra(SingleFragmentActivity.EXTRA_CLZ_NAME);
        return hosted != null ? hosted : next.getComponent().getClassName();
    }

    /** The back office moves the user's application (see README). */
    static void backOffice(String phone, String action) throws Exception {
        // Sends a GET to the back-office endpoint. Phone and action are joined into the query
        // unencoded, so they must be plain URL-safe text like the digit phones and action words
        // used here. The whole body is read with the \A delimiter and must report status true.
        try (InputStream in = new URL(AppConfig.HttpUrlConfig.server_url + "backoffice/crowd?phone=" + phone
                + "&action=" + action).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("\"status\":true"));
        }
    }

    /** Enters crowd-funding from the home 众筹 tile; the confirm button of the dialog it shows. */
    private View gateDialog(String title) {
        // Waits up to 5 s for a dialog with exactly this title; shown is called again after the
        // wait to fetch it.
        click(tab(MainFragment.class, R.id.crowd_container));
        Idle.until(() -> shown(title) != null, 5000);
        return shown(title).findViewById(R.id.confirm);
    }

    /** The showing dialog with this title, or null. */
    static Dialog shown(String title) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing are checked, a dialog without a title view is skipped,
            // and the first title match wins.
            TextView t = d.isShowing() ? (TextView) d.findViewById(R.id.title) : null;
            if (t != null && title.equals(t.getText().toString())) {
                return d;
            }
        }
        return null;
    }

    /** Waits for the repayment screen's answer: the amount owed, filled in. */
    static void owed(Activity repay) {
        // A non-empty input is taken to mean the amount has arrived. For the 5000 application it
        // reads 5400.00.
        Idle.until(() -> !text(repay, R.id.input).isEmpty(), 5000);
    }

    /** The user's application as the form would send it, submitted in the device's session. */
    static void applied() throws Exception {
        // The same fields the form fills in during the application test: amount 5000 and applyTerm
        // 12.
        String vo = "{\"amount\":\"5000\",\"applyTerm\":\"12\",\"application\":\"购买农资\",\"managementCrop\":\"苹果\","
                + "\"scaleOperation\":\"50亩\",\"goodsName\":\"红富士\",\"goodsSpec\":\"80mm\",\"price\":\"6\","
                + "\"marketPrice\":\"8\"}";
        HttpURLConnection c = (HttpURLConnection) new URL(AppConfig.HttpUrlConfig.server_url
                + "app/pro/project/applyProjectNext").openConnection();
        // setDoOutput makes HttpURLConnection send a POST. The body is one form field whose value
        // is the URL-encoded JSON.
        c.setDoOutput(true);
        c.getOutputStream().write(("projectApplyVo=" + URLEncoder.encode(vo, "UTF-8")).getBytes("UTF-8"));
        // Opening the input stream sends the request and waits for the answer, which must carry
        // status true before the test goes on.
        try (InputStream in = c.getInputStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("\"status\":true"));
        }
    }

    /** Opens crowd-funding from the Me tab and starts the screen it routes to. */
    private <T extends Activity> T enter() {
        // Each call consumes the next screen started from home, so every enter opens a new screen.
        click(tab(MeFragment.class, R.id.crowd_container));
        return follow(home);
    }

    /** A picture file as the picture panel returns it. */
    static String picture() throws Exception {
        // The file name is reused, so every call overwrites the previous picture; an 8x8 PNG is
        // enough for the upload.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "material.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    @Test
    public void applicationIsFilledInWithMaterialsAndSubmitted() throws Exception {
        loggedIn(user("13900009201", true).phone);
        Activity form = enter();
        // the fund uses (shown only when 资金用途 is tapped) have come
        answered(form, 1);
        // Every field but the fund use is filled, so the first next tap must fail the completeness
        // check. The 100 amount is below the range, which is only checked once the use is chosen.
        for (int[] f : new int[][]{{R.id.money, 100}, {R.id.deadline, 12}, {R.id.crowd_price, 6}, {R.id.market_price, 8}}) {
            type(form, f[0], String.valueOf(f[1]));
        }
        type(form, R.id.crop, "苹果");
        type(form, R.id.scale, "50亩");
        type(form, R.id.name, "红富士");
        type(form, R.id.spec, "80mm");
        click(form.findViewById(R.id.next));
        assertTrue(ShadowToast.showedToast("请将信息填写完整"));

        // The fund-use tap starts a chooser screen. It is built by its own controller, so its
        // result reaches the form only through receiveResult.
        click(form.findViewById(R.id.use_way_container));
        Intent choose = shadowOf(form).getNextStartedActivity();
        Activity wheel = start(choose);
        // Confirming with the wheel untouched yields 购买农资, the value asserted below.
        click(wheel.findViewById(R.id.confirm));
        shadowOf(form).receiveResult(choose, shadowOf(wheel).getResultCode(), shadowOf(wheel).getResultIntent());
        assertEquals("购买农资", text(form, R.id.use_way));
        click(form.findViewById(R.id.next));
        // With all fields filled, 100 fails the 1000 to 500000 range; 5000 lies inside it and
        // moves on to the materials screen.
        assertTrue(ShadowToast.showedToast("发起金额在1000-500000范围内"));
        type(form, R.id.money, "5000");
        click(form.findViewById(R.id.next));
        Activity material = follow(form);

        android.support.v7.widget.RecyclerView grid = (android.support.v7.widget.RecyclerView) material.findViewById(R.id.recyclerView);
        // The grid's first cell holds the add button. The picker's answer is faked with a filePath
        // extra that points at picture().
        click(grid.getChildAt(0).findViewById(R.id.add));
        Intent pick = shadowOf(material).getNextStartedActivity();
        // Taking the count before the pick lets the wait below see exactly one new upload,
        // whatever earlier tests uploaded.
        int uploads = server.uploadCount();
        shadowOf(material).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("filePath", picture()));
        // Both conditions must hold: the server received the file and the grid grew to two cells.
        Idle.until(() -> server.uploadCount() == uploads + 1 && grid.getAdapter().getItemCount() == 2, 10000);
        // This next tap stays on the same activity and moves it to the bank-statement step. jump
        // then skips that step, and the final next starts the audit screen.
        click(material.findViewById(R.id.next));
        assertEquals(getString(R.string.bank_water), text(material, R.id.toolbar_title));
        click(material.findViewById(R.id.jump));
        click(material.findViewById(R.id.next));
        Activity audit = follow(material);
        assertEquals(getString(R.string.crowd_audit_wait_title), text(audit, R.id.title));
        // the server keeps it: entering again shows the same waiting screen
        assertEquals(getString(R.string.crowd_audit_wait_title), text(enter(), R.id.title));
    }

    static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void auditStatusOffersToCompleteOrApplyAgain() throws Exception {
        String phone = user("13900009301", true).phone;
        loggedIn(phone);
        applied();
        // incomplete sends the application back for more data. The audit screen reached next shows
        // the data title, and its compile button reopens the form.
        backOffice(phone, "incomplete");
        Activity audit = enter();
        assertEquals(getString(R.string.crowd_audit_data_title), text(audit, R.id.title));
        click(audit.findViewById(R.id.compile));
        Activity form = follow(audit);
        // The amount comes from the stored application and cannot be edited; only the two prices
        // are typed again.
        assertEquals("5000", text(form, R.id.money));
        assertTrue(!form.findViewById(R.id.money).isFocusable());

        type(form, R.id.crowd_price, "6");
        type(form, R.id.market_price, "8");
        click(form.findViewById(R.id.next));
        Activity material = follow(form);
        // Three jumps skip every material step; after the last one the screen starts the waiting
        // screen that follow picks up.
        for (int step = 0; step < 3; step++) {
            click(material.findViewById(R.id.jump));
        }
        assertEquals(getString(R.string.crowd_audit_wait_title), text(follow(material), R.id.title));
        // After fail, compile starts a new application instead of reopening the form.
        backOffice(phone, "fail");
        audit = enter();
        assertEquals(getString(R.string.crowd_audit_fail_title), text(audit, R.id.title));
        click(audit.findViewById(R.id.compile));
        assertEquals(FragmentStartCrowd.class.getName(), opened(audit));
    }

    @Test
    public void contractIsDownloadedAndConfirmed() throws Exception {
        String phone = user("13900009401", true).phone;
        loggedIn(phone);
        applied();
        backOffice(phone, "pass");
        // After pass, entering routes to the contract screen, which waits for the user's
        // confirmation.
        Activity confirm = enter();
        assertEquals(getString(R.string.crowd_status_wait_confirm), text(confirm, R.id.status));
        click(confirm.findViewById(R.id.contract));
        assertTrue(ShadowToast.showedToast("正在加载中，请稍后"));
        // The download toast ends with the saved file's path, which the next line cuts off after
        // the fixed prefix.
        Idle.until(() -> ShadowToast.getTextOfLatestToast().startsWith("下载完成，文件已保存到"), 10000);
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("下载完成，文件已保存到".length()));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "dcpro/contract"), saved.getParentFile());
        // The contract carries the real name that user() set, so the file is the one made for this
        // account.
        assertTrue(new String(Files.readAllBytes(saved.toPath()), "UTF-8").contains("借款人：张三"));

        // light confirms the contract: the screen finishes, and entering again shows the contract
        // as confirmed.
        click(confirm.findViewById(R.id.light));
        Idle.until(confirm::isFinishing, 5000);
        assertTrue(ShadowToast.showedToast("合同转正成功！"));
        assertEquals(getString(R.string.crowd_status_already_confirm), text(enter(), R.id.status));
    }

    @Test
    public void rejectedContractEndsTheApplication() throws Exception {
        String phone = user("13900009501", true).phone;
        loggedIn(phone);
        applied();
        backOffice(phone, "pass");
        Activity confirm = enter();
        // grey rejects the contract; afterwards the Me tile leads back to the start of a new
        // application.
        click(confirm.findViewById(R.id.grey));
        Idle.until(confirm::isFinishing, 5000);
        click(tab(MeFragment.class, R.id.crowd_container));
        assertEquals(FragmentStartCrowd.class.getName(), opened(home));
    }

    /** Waits for the list to hold n records. */
    static void rows(Activity a, int n) {
        // Both the adapter's data and the laid-out children must reach n, so getChildAt works on
        // the rows afterwards.
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) a.findViewById(R.id.recyclerView);
        Idle.until(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == n
                && list.getChildCount() >= n, 5000);
    }

    /** From the contract screen: 还款 with this amount, up to the payment dialog (balance first). */
    private Activity payDialog(Activity confirm, String amount) {
        // Once the loan is lent, grey is the repay button. The pay screen's first pay way must
        // show a 10000.00 balance, so callers set usableSum to 10000 first.
        click(confirm.findViewById(R.id.grey));
        Activity repay = follow(confirm);
        owed(repay);
        type(repay, R.id.input, amount);
        click(repay.findViewById(R.id.confirm));
        Activity pay = follow(repay);
        // Opens the list of pay ways; its rows sit in the pay screen's recyclerView with the
        // balance first.
        click(pay.findViewById(R.id.pay_way_choose));
        View row = ((android.view.ViewGroup) pay.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("余额支付(10000.00)", ((TextView) row.findViewById(R.id.pay_way)).getText().toString());
        return pay;
    }

    /** Pays from the balance with this trade password, on the number pad. */
    private Activity repay(Activity confirm, String amount, String password) {
        Activity pay = payDialog(confirm, amount);
        // Backing out of the list keeps the balance chosen, shown as 账户余额.
        click(pay.findViewById(R.id.pay_way_back));
        assertEquals("账户余额", text(pay, R.id.pay_way_choose));
        click(pay.findViewById(R.id.pay));
        // The pay tap brings up the number pad in the same activity. The screen finishes after the
        // digits whether or not the password is right, as the wrong-password run shows.
        digits(pay, password);
        Idle.until(pay::isFinishing, 10000);
        return pay;
    }

    /** The contract is confirmed in the app and the back office pays the money out. */
    private void lent(String phone) throws Exception {
        // pass, then the in-app confirmation, then lend: the order the application moves through
        // before any repayment.
        backOffice(phone, "pass");
        Activity confirm = enter();
        click(confirm.findViewById(R.id.light));
        Idle.until(confirm::isFinishing, 5000);
        backOffice(phone, "lend");
    }

    @Test
    public void loanIsRepaidEarlyFromTheBalance() throws Exception {
        AccountStore.User u = user("13900009601", true);
        // 10000 matches the balance payDialog asserts. The trade password is stored as its MD5,
        // the form the pad sends.
        u.accountSum = u.usableSum = 10000;
        u.dealPwd = AccountStore.md5("170717");
        loggedIn(u.phone);
        applied();
        lent(u.phone);
        Activity confirm = enter();
        // Once the loan is lent, grey offers early repayment.
        assertEquals(getString(R.string.pay_money_early), text(confirm, R.id.grey));

        click(confirm.findViewById(R.id.grey));
        Activity form = follow(confirm);
        owed(form);
        // 5400.00 is owed on the 5000 application; one cent more is refused before any payment
        // screen opens.
        assertEquals("5400.00", text(form, R.id.input));
        type(form, R.id.input, "5400.01");
        click(form.findViewById(R.id.confirm));
        assertTrue(ShadowToast.showedToast("您输入金额大于需要还款的金额"));
        // This repayment screen is closed by hand; repay then opens a new one from the contract
        // screen.
        form.finish();

        repay(confirm, "1000", "123456");
        // With the wrong password the pay screen still finishes and the error toast follows. The
        // balance is not touched, so the next attempt starts from 10000.
        Idle.until(() -> ShadowToast.showedToast("交易密码错误"), 5000);
        Activity pay = repay(confirm, "1000", "170717");
        Activity success = follow(pay);
        assertEquals("1000", text(success, R.id.money));
        click(success.findViewById(R.id.confirm));
        // Confirming success closes the success and contract screens but leaves home open.
        assertTrue(success.isFinishing() && confirm.isFinishing() && !home.isFinishing());
        // 10000 - 1000 = 9000, read directly from the server's record.
        assertEquals(9000, u.usableSum, 0.001);
        Activity after = enter();
        click(after.findViewById(R.id.grey));
        Activity rest = follow(after);
        owed(rest);
        // 5400.00 - 1000 = 4400.00 still owed.
        assertEquals("4400.00", text(rest, R.id.input));
    }

    @Test
    public void overdueRecordsThenFullRepaymentAndApplyAgain() throws Exception {
        AccountStore.User u = user("13900009701", true);
        u.accountSum = u.usableSum = 10000;
        u.dealPwd = AccountStore.md5("246801");
        loggedIn(u.phone);
        applied();
        lent(u.phone);
        // overdue moves the lent application past due, so entering now shows the overdue screen.
        backOffice(u.phone, "overdue");
        Activity late = enter();
        assertEquals(getString(R.string.crowd_overdue), text(late, R.id.toolbar_title));
        click(late.findViewById(R.id.overdue_container));
        Activity fees = follow(late);
        rows(fees, 1);
        assertEquals("滞纳金记录", text(fees, R.id.toolbar_title));
        // One late-fee record of 270.00.
        assertEquals("270.00", text(fees, R.id.money));

        // 5670 = 5400.00, what the early-repayment test finds owed, plus the 270.00 fee. The
        // status check below shows nothing remains.
        Activity pay = repay(late, "5670", "246801");
        click(follow(pay).findViewById(R.id.confirm));
        // 10000 - 5670 = 4330 left on the balance.
        assertEquals(10000 - 5670, u.usableSum, 0.001);
        Activity done = enter();
        assertEquals(getString(R.string.crowd_status_success), text(done, R.id.status));
        click(done.findViewById(R.id.repay_container));
        Activity repaid = follow(done);
        rows(repaid, 1);
        assertEquals("5670.00", text(repaid, R.id.money));
        assertEquals("还款", text(repaid, R.id.title));

        // With the loan repaid, grey offers a new application.
        click(done.findViewById(R.id.grey));
        assertEquals(FragmentStartCrowd.class.getName(), opened(done));
    }

    @Test
    public void tradePasswordPadTakesEveryDigit() {
        // Started directly, without login.
        Activity pad = start(new Intent(RuntimeEnvironment.getApplication(), ACInputPay.class));
        // Trace: 1, 7, 7, 9, then delete drops the 9, then 0, 7, 3 gives 177073, six digits.
        for (int key : new int[]{R.id.num_one, R.id.num_seven, R.id.num_seven, R.id.num_nine, R.id.num_delete,
                R.id.num_zero, R.id.num_seven, R.id.num_three}) {
            click(pad.findViewById(key));
        }
        // Each pass also advances the looper clock by 50 ms, so tasks posted with a delay run too.
        Idle.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return pad.isFinishing();
        }, 5000);
        assertEquals(ACInputPay.requestCode, shadowOf(pad).getResultCode());
        // The pad returns the MD5 of the digits under password, not the digits themselves.
        assertEquals(AccountStore.md5("177073"), shadowOf(pad).getResultIntent().getStringExtra("password"));
    }

    @Test
    public void thirdPartyRepaymentStaysUnpaid() throws Exception {
        AccountStore.User u = user("13900009801", true);
        // The 10000 balance is set only so payDialog's balance-row check passes; no trade password
        // is set.
        u.accountSum = u.usableSum = 10000;
        loggedIn(u.phone);
        applied();
        lent(u.phone);
        Activity confirm = enter();
        Activity pay = payDialog(confirm, "1000");
        // Row 1, the second pay way, is the third-party channel.
        View baofu = ((android.view.ViewGroup) pay.findViewById(R.id.recyclerView)).getChildAt(1);
        assertEquals("宝付支付", ((TextView) baofu.findViewById(R.id.pay_way)).getText().toString());
        click(baofu.findViewById(R.id.check_box));
        assertEquals("宝付支付", text(pay, R.id.pay_way_choose));
        click(pay.findViewById(R.id.pay));
        // The server offers no channel for it, so the order stays unpaid.
        Idle.until(() -> ShadowToast.showedToast("暂无可用的支付渠道，订单未支付"), 5000);
        pay.finish();
        Activity again = payDialog(confirm, "1000");
        // A fresh pay screen still asks for 1000, and the balance is unchanged.
        assertEquals("1000", text(again, R.id.money));
        assertEquals(10000, u.usableSum, 0.001);
    }

    @Test
    public void rechargeListsTheChannelsWhichLeaveItUnpaid() {
        AccountStore.User u = user("13900009901", true);
        u.accountSum = u.usableSum = 50;
        loggedIn(u.phone);
        // The Me tab's recharge entry only shows a toast, so the screen is started directly below.
        click(tab(MeFragment.class, R.id.recharge));
        assertTrue(ShadowToast.showedToast("暂未开放,敬请期待!"));

        Activity recharge = start(new Intent(home, RechargeActivity.class));
        // Two pay-way rows must be laid out before the first one is tapped below.
        rows(recharge, 2);
        // the pay ways and the account's safety information
        answered(recharge, 2);
        type(recharge, R.id.money, "100");
        click(recharge.findViewById(R.id.confirm));
        // An amount without a chosen pay way is refused.
        assertTrue(ShadowToast.showedToast("请选择支付方式"));
        View baofu = ((android.view.ViewGroup) recharge.findViewById(R.id.recyclerView)).getChildAt(0);
        // performClick is called directly, so unlike click it does not require a listener on the
        // row's shengfutong view; the looper then runs once.
        baofu.findViewById(R.id.shengfutong).performClick();
        Idle.until(() -> true, 0);
        click(recharge.findViewById(R.id.confirm));
        Idle.until(() -> ShadowToast.showedToast("暂无可用的支付渠道，订单未支付"), 5000);
        // Unpaid, the balance stays at 50.
        assertEquals(50, u.usableSum, 0.001);
    }

    @Test
    public void entranceGatesLeadToCertificationThenTheForm() {
        // Uncertified: none of the three requirements is met.
        AccountStore.User u = user("13900009101", false);
        loggedIn(u.phone);
        // Waits until the main tab's framer_manage_desc text has been filled before any tile tap.
        Idle.until(() -> !((TextView) tab(MainFragment.class, R.id.framer_manage_desc)).getText().toString().isEmpty(),
                10000);

        // The gates come in a fixed order: real name, bank card, enterprise certification. Each
        // confirm opens the matching screen, and the server record is then changed in place so the
        // next tap meets the next gate.
        click(gateDialog("您未实名认证，需实名认证"));
        assertEquals(FragmentChooseWay.class.getName(), opened(home));
        u.realName = "张三";
        click(gateDialog("您未绑定银行卡，需绑定银行卡"));
        assertEquals(BankCartFragment.class.getName(), opened(home));
        u.bankCards.add(new HashMap<>());
        click(gateDialog("您未企业认证，需先企业认证"));
        assertEquals(FragmentFirm.class.getName(), opened(home));
        u.firmCertified = true;

        // With all three met, the Me tile opens the application form itself.
        click(tab(MeFragment.class, R.id.crowd_container));
        Activity form = follow(home);
        assertEquals("众筹", text(form, R.id.toolbar_title));
    }
}
