/*
 * Robolectric tests that drive the Me tab's money and certification screens against the in-process
 * server inherited from AppTest. Each test creates an account with user(), sets its balance,
 * identity or card directly on the returned record, and logs in through the app with logIn(). It
 * then moves from screen to screen: a tap starts an activity, started() takes that intent, and
 * start() or follow() builds the new screen. Robolectric does not pass results between these
 * separately built activities, so helpers such as pay(), choose() and pickImage() hand each result
 * back with receiveResult. Checks read toasts, view texts and the same server record, on which
 * server-side effects show up. logIn() must run first, because it sets the home controller that
 * me(), fromMe() and back(home.get()) rely on.
 */
package com.calnelia.dcpro.view.impl.me.capital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.calnelia.dcpro.AppTest;
import com.calnelia.dcpro.Idle;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.view.impl.home.HomeActivity;
import com.calnelia.dcpro.view.impl.login.ActivityLogin;
import com.orhanobut.hawk.Hawk;

import dcserver.AccountStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * Capital, bank-card and certification-centre jobs, from the Me
 * tab of a user who logged in through the app.
 */
public class CapitalJobsTest extends AppTest {

    /**
     * The home screen built in logIn(). It is null until then, so me() and fromMe() need a prior
     * login.
     */
    private ActivityController<HomeActivity> home;

    /** A new account (password abc123); the server keeps its state. */
    protected static AccountStore.User user(String phone) {
        // The password is stored as its MD5 hash. Tests edit the returned record to set
        // preconditions and read it back for effects, as withdrawWithTradePassword does with
        // usableSum.
        return server.accounts().addUser(phone, AccountStore.md5("abc123"));
    }

    /** The user logs in through the app from the Me tab and comes back to it. */
    protected void logIn(String phone) {
        // Drops any session on the server before the splash screen launches.
        server.clearSession();
        Activity splash = launch();
        Hawk.put("CURRENT_VERSION", "3");
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still take it. The splash gets up to ten seconds.
        Idle.until(() -> shadowOf(splash).peekNextStartedActivity() != null, 10000);
        // The home screen is built from the exact intent the splash started, and setup() brings it
        // to resumed.
        home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        controllers.add(home);
        // While logged out, tapping the header opens the login screen. follow() builds that screen
        // from the intent home started.
        click(me(R.id.header_container));
        ActivityLogin login = follow(home.get());
        // This password matches the one user() stores.
        logIn(login, phone, "abc123");
        // Takes home through the lifecycle of returning to the front once login has closed, so it
        // can reload the profile.
        home.pause().stop().restart().start().resume();
        // The name field holds the logged-out placeholder until the profile arrives.
        Idle.until(() -> !"未登录".equals(text(me(R.id.name))), 5000);
    }

    /**
     * Looks up a view on home's Me tab through the inherited two-argument me().
     */
    protected View me(int id) {
        return me(home.get(), id);
    }

    /**
     * Taps a Me-tab entry and returns the screen that the tap started from home.
     */
    protected <T extends Activity> T fromMe(int id) {
        click(me(id));
        return follow(home.get());
    }

    /**
     * Throws ClassCastException if the id does not belong to a TextView.
     */
    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A bank card as bankCard/add keeps it. */
    private static void bindCard(AccountStore.User u) {
        // userName is copied from realName when this runs. certify() must therefore come first for
        // the card to carry a name, as it does in withdrawWithTradePassword.
        Map<String, Object> card = new HashMap<>();
        card.put("bankName", "中国农业银行");
        card.put("bankBranch", "深圳南山支行");
        card.put("bankCardNumber", "6228480012345678");
        card.put("userName", u.realName);
        u.bankCards.add(card);
    }

    private static void certify(AccountStore.User u) {
        // These values back the masked checks later. 王小明 shows as 王*明, and the 18-digit ID keeps
        // its first two and last two digits around 14 stars: 44**************65.
        u.realName = "王小明";
        u.idCard = "440305198512124565";
    }

    /** Types the six digits on the trade-password pad and hands its answer back to the caller. */
    private void pay(Activity caller, String digits) {
        // started() takes the intent issued by the caller's confirm tap, so pay() must be called
        // after that tap.
        Intent request = started(caller);
        Activity pad = start(request);
        digits(pad, digits);
        // the pad closes at the end of its exit animation
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Waits up to five seconds for the pad to finish, after the animation time has passed.
        Idle.until(pad::isFinishing, 5000);
        // Delivers the pad's result code and intent to the caller's onActivityResult, which is how
        // the caller gets the typed password.
        shadowOf(caller).receiveResult(request, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
    }

    @Test
    public void withdrawWithTradePassword() {
        AccountStore.User user = user("13900003201");
        // The account sum and the usable sum both start at 500, which the screen shows as 500.00.
        user.accountSum = user.usableSum = 500;
        certify(user);
        bindCard(user);
        // The trade password is stored as an MD5 hash, like the login password.
        user.dealPwd = AccountStore.md5("123456");
        logIn(user.phone);

        WithdrawActivity withdraw = fromMe(R.id.withdraw);
        assertEquals("500.00", text(withdraw, R.id.total_money));
        // With no amount entered, the toast appears at once, so no wait is needed.
        click(withdraw.findViewById(R.id.confirm));
        assertTrue(ShadowToast.showedToast("金额不能为空"));

        type(withdraw, R.id.money, "100");
        click(withdraw.findViewById(R.id.confirm));
        // The first confirm with an amount asks the server for the fee, hence the wait. An amount
        // of 100 gives a fee of 2.00.
        Idle.until(() -> ShadowToast.showedToast("手续费为2.00点击提现"), 5000);
        assertEquals("2.00", text(withdraw, R.id.charge));

        // The second confirm, made once the fee is known, opens the trade-password pad.
        click(withdraw.findViewById(R.id.confirm));
        pay(withdraw, "654321");
        Idle.until(() -> ShadowToast.showedToast("交易密码错误"), 5000);
        // A wrong password must leave the balance untouched.
        assertEquals(500, user.usableSum, 0.001);

        click(withdraw.findViewById(R.id.confirm));
        pay(withdraw, "123456");
        Idle.until(withdraw::isFinishing, 5000);
        assertTrue(ShadowToast.showedToast("提现成功！"));
        // With the right password, both sums fall by the amount plus the fee: 500 - 100 - 2 = 398.
        assertEquals(398, user.usableSum, 0.001);
        assertEquals(398, user.accountSum, 0.001);

        // the record, from the withdraw screen's menu
        WithdrawActivity again = fromMe(R.id.withdraw);
        click(again.findViewById(R.id.menu));
        Activity history = follow(again);
        // The total sums the single withdrawal of 100. The card appears by bank name and the last
        // four digits of 6228480012345678, which are 5678.
        Idle.until(() -> texts(history).contains("共提现：￥100.00"), 5000);
        assertTrue(texts(history).contains("提现至 ：中国农业银行(5678)"));
        assertTrue(texts(history).contains("提现成功"));
    }

    @Test
    public void withdrawAsksForRealNameThenCard() {
        // A fresh account with no real name and no card.
        AccountStore.User user = user("13900003210");
        logIn(user.phone);
        WithdrawActivity withdraw = fromMe(R.id.withdraw);
        // dialogTitle() returns null until a dialog is showing, so this polls safely.
        Idle.until(() -> dialogTitle() != null, 5000);
        assertEquals("检测到您未实名认证", text(dialogTitle()));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        // Confirming opens a single-fragment screen whose CLZ_NAME extra ends with
        // FragmentChooseWay.
        assertTrue(follow(withdraw).getIntent().getStringExtra("CLZ_NAME").endsWith("FragmentChooseWay"));

        // The user is certified on the server only. The next check therefore passes the real-name
        // step and stops at the missing card.
        certify(user);
        WithdrawActivity again = fromMe(R.id.withdraw2);
        Idle.until(() -> "检测到您未绑定银行卡".equals(text(dialogTitle())), 5000);
        // Cancelling the card dialog closes the withdraw screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        assertTrue(again.isFinishing());
    }

    /**
     * Returns null while no dialog is showing, so polling lambdas can call it repeatedly without a
     * NullPointerException.
     */
    private static TextView dialogTitle() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : (TextView) d.findViewById(R.id.title);
    }

    private static String text(TextView v) {
        // Null-tolerant, so an equals check against the dialog title stays false instead of
        // throwing while the test waits.
        return v == null ? null : v.getText().toString();
    }

    @Test
    public void rechargeHistoryByMonth() {
        AccountStore.User user = user("13900003203");
        logIn(user.phone);
        // Started straight from home rather than through a tap.
        Activity recharge = start(new Intent(home.get(), RechargeActivity.class));
        // an amount that is no number is refused
        RecyclerView ways = recharge.findViewById(R.id.recyclerView);
        Idle.until(() -> ways.getChildCount() == 2, 5000);
        ways.getChildAt(0).findViewById(R.id.shengfutong).performClick();
        Idle.until(() -> true, 0);
        // A lone dot is not a number, so confirm shows the amount toast without a wait.
        type(recharge, R.id.money, ".");
        click(recharge.findViewById(R.id.confirm));
        assertTrue(ShadowToast.showedToast("请输入正确的金额"));
        click(recharge.findViewById(R.id.menu));
        Activity none = follow(recharge);
        // Before any recharge, the history shows its empty text.
        Idle.until(() -> texts(none).contains("暂无充值记录"), 5000);
        // Two recharges are recorded on the server side: 50 + 30.5 = 80.50 in total. The usable
        // sum rises from zero to the same 80.5.
        server.recharged(user.phone, 50, "宝付");
        server.recharged(user.phone, 30.5, "宝付");
        // The menu is tapped again so that a new history screen loads the records.
        click(recharge.findViewById(R.id.menu));
        Activity history = follow(recharge);
        Idle.until(() -> texts(history).contains("共充值：￥80.50"), 5000);
        assertTrue(texts(history).contains("充值方式 ：宝付"));
        assertTrue(texts(history).contains("¥30.50"));
        assertEquals(80.5, user.usableSum, 0.001);
    }

    /** A wheel picker's choice (of two items or more), handed back to the screen that asked for it. */
    private void choose(Activity caller, int wheelId, int position) {
        // Takes the intent issued by the caller's picker tap and builds the picker from it.
        Intent request = started(caller);
        Activity picker = start(request);
        WheelPicker wheel = (WheelPicker) picker.findViewById(wheelId);
        // Keeps setting position 1 until the wheel reports it, a sign that its items have loaded.
        // The wait lasts at most five seconds.
        Idle.until(() -> {
            wheel.setSelectedItemPosition(1);
            return wheel.getCurrentItemPosition() == 1;
        }, 5000);
        // The wanted position is set only after the wait.
        wheel.setSelectedItemPosition(position);
        click(picker.findViewById(R.id.confirm));
        assertTrue(picker.isFinishing());
        // Confirm has already closed the picker, so its result is passed back by hand.
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Idle.until(() -> true, 0);
    }

    @Test
    public void bindBankCardFromCertificationCentre() {
        // The user is certified but has no card, so the centre shows the card as unbound.
        AccountStore.User user = user("13900003204");
        certify(user);
        logIn(user.phone);
        Activity centre = fromMe(R.id.mater_cen_container);
        Idle.until(() -> "未绑定".equals(text(centre, R.id.bank)), 5000);
        click(centre.findViewById(R.id.bank_container));
        Activity mine = follow(centre);
        // The add button appears once the empty card list has loaded.
        Idle.until(() -> mine.findViewById(R.id.add_bank).isShown(), 5000);
        click(mine.findViewById(R.id.add_bank));
        Activity bind = follow(mine);

        // This number differs from the profile's in its last digit, so next is refused.
        type(bind, R.id.cart, "440305198512124566");
        // another number than the profile's: the code still goes to, and is checked for, the profile's
        type(bind, R.id.phone_num, "13811112222");
        click(bind.findViewById(R.id.next));
        assertTrue(ShadowToast.showedToast("身份证号错误，请重新输入"));
        type(bind, R.id.cart, user.idCard);
        click(bind.findViewById(R.id.get_code));
        // The code is looked up under the profile's phone and the BANK_CARD_BIND purpose. The test
        // polls until the server has sent one.
        Idle.until(() -> server.lastSmsCode(user.phone, "BANK_CARD_BIND") != null, 5000);
        type(bind, R.id.code, server.lastSmsCode(user.phone, "BANK_CARD_BIND"));
        click(bind.findViewById(R.id.next));
        // A correct ID and code move the form to its second step, the card details.
        Idle.until(() -> bind.findViewById(R.id.bind).isShown(), 5000);

        type(bind, R.id.cart_num, "6228480012345678");
        click(bind.findViewById(R.id.bank_pop));
        // Position 1 on the bank wheel, read back later from the server record as 中国农业银行.
        choose(bind, R.id.province, 1);
        // Picking a city needs a province first, so this tap shows a toast and opens no picker.
        click(bind.findViewById(R.id.city_pop));
        assertTrue(ShadowToast.showedToast("请先选择省份"));
        click(bind.findViewById(R.id.province_pop));
        // Province 0 and then city 0 give 广东省 and 深圳市, which are checked after binding.
        choose(bind, R.id.province, 0);
        click(bind.findViewById(R.id.city_pop));
        choose(bind, R.id.province, 0);
        type(bind, R.id.address, "深圳南山支行");
        // With the holder's name blank, the form counts as incomplete.
        click(bind.findViewById(R.id.next));
        assertTrue(ShadowToast.showedToast("请把信息填写完整"));
        type(bind, R.id.name, "王小明");
        click(bind.findViewById(R.id.next));
        Idle.until(() -> bind.findViewById(R.id.success).isShown(), 5000);
        assertTrue(ShadowToast.showedToast("绑定成功！"));
        assertEquals("广东省", text(bind, R.id.province));
        assertEquals("深圳市", text(bind, R.id.city));
        assertEquals("中国农业银行", user.bankCards.get(0).get("bankName"));
        assertEquals("6228480012345678", user.bankCards.get(0).get("bankCardNumber"));

        // the bound card, from the centre again
        click(centre.findViewById(R.id.bank_container));
        Activity card = follow(centre);
        Idle.until(() -> "中国农业银行".equals(text(card, R.id.bank)), 5000);
        assertEquals("深圳南山支行", text(card, R.id.address));
        // With a card bound, the add button is hidden, and asking to change the card only shows a
        // toast.
        assertTrue(!card.findViewById(R.id.add_bank).isShown());
        click(card.findViewById(R.id.update));
        assertTrue(ShadowToast.showedToast("请联系客服"));
    }

    @Test
    public void realNameByHandShowsInCertificationCentre() {
        // This user has no real name, so the centre shows the name as unverified and blocks the
        // card row.
        AccountStore.User user = user("13900003205");
        logIn(user.phone);
        Activity centre = fromMe(R.id.mater_cen_container);
        Idle.until(() -> "未认证".equals(text(centre, R.id.name_status)), 5000);
        assertEquals("未提交", text(centre, R.id.license_status));
        click(centre.findViewById(R.id.bank_container));
        assertTrue(ShadowToast.showedToast("请先完成实名认证"));
        click(centre.findViewById(R.id.name_container));
        Activity way = follow(centre);
        click(way.findViewById(R.id.hand));
        Activity byHand = follow(way);

        // A Latin-letter name is refused with the format toast, even though the ID is valid.
        type(byHand, R.id.name, "Wang");
        type(byHand, R.id.card, "440305198512124565");
        click(byHand.findViewById(R.id.next));
        assertTrue(ShadowToast.showedToast("姓名或身份证号格式不正确！"));
        type(byHand, R.id.name, "王小明");
        click(byHand.findViewById(R.id.next));
        Intent request = started(byHand);
        Activity success = start(request);
        // The masked name and ID on the success screen derive from the values typed here.
        assertEquals("认证成功", text(success, R.id.status));
        assertEquals("姓名：王*明", text(success, R.id.confirm_name));
        assertEquals("身份证号：44**************65", text(success, R.id.confirm_card));
        assertEquals("王小明", user.realName);
        assertEquals("440305198512124565", user.idCard);
        click(success.findViewById(R.id.complete));
        // Completing finishes the success screen, and its result closes the hand-entry screen too.
        shadowOf(byHand).receiveResult(request, shadowOf(success).getResultCode(), shadowOf(success).getResultIntent());
        assertTrue(byHand.isFinishing());

        // the centre shows it on return, and the verified identity, masked
        back(centre);
        // back() resumes the centre so that it reloads the status.
        Idle.until(() -> "已认证".equals(text(centre, R.id.name_status)), 5000);
        assertEquals("未绑定", text(centre, R.id.bank));
        click(centre.findViewById(R.id.name_container));
        Activity verified = follow(centre);
        assertEquals("已认证", text(verified, R.id.status));
        assertEquals("姓名：王*明", text(verified, R.id.confirm_name));
        // Resuming home lets the Me tab reload its certification summary, which is then expected
        // to contain 13%.
        back(home.get());
        Idle.until(() -> ((TextView) me(R.id.mater_cen_status)).getText().toString().contains("13%"), 5000);
    }

    /** The user picks an image file in the gallery that the screen opened. */
    private void pickImage(Activity caller, String name) throws Exception {
        // A blank 320x200 image, written as a PNG into the caller's cache directory. ImageIO.write
        // may throw IOException, so callers declare throws Exception.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(320, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.File file = new java.io.File(caller.getCacheDir(), name + ".png");
        javax.imageio.ImageIO.write(img, "png", file);
        // The gallery is never started. Its intent is taken and answered with RESULT_OK and a file
        // Uri, as a gallery would answer.
        Intent request = started(caller);
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(file)));
    }

    @Test
    public void enterpriseCertificationThenReadOnly() throws Exception {
        AccountStore.User user = user("13900003206");
        logIn(user.phone);
        Activity centre = fromMe(R.id.mater_cen_container);
        Idle.until(() -> "未提交".equals(text(centre, R.id.license_status)), 5000);
        click(centre.findViewById(R.id.license_container));
        Activity firm = follow(centre);
        type(firm, R.id.firm_name, "南山绿源农业合作社");
        type(firm, R.id.people_name, "王小明");
        type(firm, R.id.code, "91440300MA5DXXXX0Q");
        type(firm, R.id.phone, "13900003206");
        type(firm, R.id.address, "深圳市南山区科技园路1号");
        // Every text field is filled but no pictures are added yet, so submit shows the incomplete
        // toast.
        click(firm.findViewById(R.id.sub));
        assertTrue(ShadowToast.showedToast("请将信息填写完整"));
        // The arrays match by index: each add button pairs with the image view that appears once
        // its picture comes back.
        int[] adds = {R.id.add, R.id.add_front, R.id.add_reverse};
        int[] shown = {R.id.license, R.id.iv_front, R.id.iv_reverse};
        for (int i = 0; i < adds.length; i++) {
            click(firm.findViewById(adds[i]));
            // Each pick uses a different file name, so each writes its own file.
            pickImage(firm, "firm" + i);
            View image = firm.findViewById(shown[i]);
            Idle.until(image::isShown, 5000);
        }
        click(firm.findViewById(R.id.sub));
        Idle.until(firm::isFinishing, 5000);
        assertTrue(ShadowToast.showedToast("上传成功"));
        // The server record is now marked as firm-certified.
        assertTrue(user.firmCertified);

        back(centre);
        Idle.until(() -> "已提交".equals(text(centre, R.id.license_status)), 5000);
        click(centre.findViewById(R.id.license_container));
        Activity kept = follow(centre);
        assertEquals("南山绿源农业合作社", text(kept, R.id.firm_name));
        assertEquals("91440300MA5DXXXX0Q", text(kept, R.id.code));
        // The reopened form shows the stored values with its submit button hidden, so it is
        // read-only.
        assertTrue(!kept.findViewById(R.id.sub).isShown());
        assertTrue(kept.findViewById(R.id.license).isShown());
    }

    /** The first region at each level of the region picker the screen opened (广东省深圳市南山区). */
    private void chooseRegion(Activity caller) {
        Intent request = started(caller);
        Activity picker = start(request);
        // Each level's list fills after the choice above it. Tapping the first row at each level
        // gives 广东省, 深圳市 and 南山区 in turn.
        for (int level : new int[]{R.id.province, R.id.city, R.id.area}) {
            RecyclerView list = (RecyclerView) picker.findViewById(level);
            Idle.until(() -> list.isShown() && list.getChildCount() > 0, 5000);
            click(list.getChildAt(0));
        }
        // Choosing the last level closes the picker at once.
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Idle.until(() -> true, 0);
    }

    /** A picture from the picture panel (its gallery button) that the screen opened. */
    private void addPicture(Activity caller, String name) throws Exception {
        // Storage permission is granted first, so the panel's permission check passes.
        shadowOf(caller.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent request = started(caller);
        Activity panel = start(request);
        // The panel's gallery button. pickImage() then answers the gallery intent that the panel
        // issued.
        click(panel.findViewById(R.id.photo));
        pickImage(panel, name);
        // The panel closes itself once it has the picture.
        Idle.until(panel::isFinishing, 5000);
        shadowOf(caller).receiveResult(request, shadowOf(panel).getResultCode(), shadowOf(panel).getResultIntent());
    }

    @Test
    public void businessInformationThenReadOnly() throws Exception {
        AccountStore.User user = user("13900003207");
        logIn(user.phone);
        Activity centre = fromMe(R.id.mater_cen_container);
        Idle.until(() -> "未提交".equals(text(centre, R.id.manage_status)), 5000);
        click(centre.findViewById(R.id.manage_container));
        Activity manage = follow(centre);
        click(manage.findViewById(R.id.location));
        chooseRegion(manage);
        // chooseRegion() joins the three levels into one line of text.
        assertEquals("广东省深圳市南山区", text(manage, R.id.location));
        click(manage.findViewById(R.id.scope));
        // Position 2 on the business-scope wheel gives 水果种植.
        choose(manage, R.id.wheel_picker, 2);
        assertEquals("水果种植", text(manage, R.id.scope));
        type(manage, R.id.people, "12");
        type(manage, R.id.address, "南山区西丽果园");
        // The text fields are filled but there is no permit picture yet, so confirm is refused.
        click(manage.findViewById(R.id.confirm));
        assertTrue(ShadowToast.showedToast("请将信息填写完整"));
        // Records the number of uploads so far. The picture counts as sent once this number grows
        // by one.
        int uploads = server.uploadCount();
        click(manage.findViewById(R.id.update));
        addPicture(manage, "permit");
        Idle.until(() -> server.uploadCount() == uploads + 1, 5000);
        // the upload has answered: the permit shows as the server serves it
        ImageView permit = (ImageView) manage.findViewById(R.id.bg_manage_image);
        Idle.until(() -> permit.getDrawable() != null, 5000);
        click(manage.findViewById(R.id.confirm));
        Idle.until(manage::isFinishing, 5000);
        assertTrue(ShadowToast.showedToast("上传成功"));

        back(centre);
        Idle.until(() -> "已提交".equals(text(centre, R.id.manage_status)), 5000);
        click(centre.findViewById(R.id.manage_container));
        Activity kept = follow(centre);
        assertEquals("广东省深圳市南山区", text(kept, R.id.location));
        assertEquals("水果种植", text(kept, R.id.scope));
        assertEquals("12", text(kept, R.id.people));
        // The reopened form keeps the region, scope and headcount, and hides confirm.
        assertTrue(!kept.findViewById(R.id.confirm).isShown());
    }

    @Test
    public void socialSecurityAuthorised() {
        AccountStore.User user = user("13900003208");
        logIn(user.phone);
        Activity centre = fromMe(R.id.mater_cen_container);
        Idle.until(() -> "未提交".equals(text(centre, R.id.cer_social_status)), 5000);
        click(centre.findViewById(R.id.cer_social_container));
        Activity social = follow(centre);
        click(social.findViewById(R.id.location));
        chooseRegion(social);
        // On this form, the chosen region lands in the city field.
        assertEquals("广东省深圳市南山区", text(social, R.id.city));
        type(social, R.id.card, "440305198512124565");
        type(social, R.id.password, "sb2024");
        click(social.findViewById(R.id.agree));
        // Tapping agree while the box is unchecked shows the agreement toast.
        assertTrue(ShadowToast.showedToast("请先同意社保授权协议"));
        ((android.widget.CheckBox) social.findViewById(R.id.check_box)).setChecked(true);
        click(social.findViewById(R.id.agree));
        // Once the user has agreed, the screen closes.
        Idle.until(social::isFinishing, 5000);
        back(centre);
        Idle.until(() -> "已提交".equals(text(centre, R.id.cer_social_status)), 5000);
    }

    /** Nothing in the app opens the licence screen; opened as the app opens its screens, it works. */
    @Test
    public void licenceUploaded() throws Exception {
        AccountStore.User user = user("13900003209");
        logIn(user.phone);
        // SingleFragmentActivity hosts the fragment whose class name arrives in EXTRA_CLZ_NAME,
        // here FragmentLicense.
        Activity license = start(new Intent(home.get(), com.calnelia.dcpro.core.SingleFragmentActivity.class)
                .putExtra(com.calnelia.dcpro.core.SingleFragmentActivity.EXTRA_CLZ_NAME,
                        com.calnelia.dcpro.view.impl.me.certification.FragmentLicense.class.getName()));
        click(license.findViewById(R.id.sub));
        // With no picture, submit leaves the screen open.
        assertTrue(!license.isFinishing());
        click(license.findViewById(R.id.add));
        addPicture(license, "licence");
        Idle.until(() -> license.findViewById(R.id.license).isShown(), 5000);
        click(license.findViewById(R.id.sub));
        Idle.until(() -> ShadowToast.showedToast("上传成功"), 5000);
    }

    /** A 640x480 NV21 camera frame: striped grey with a skin-coloured oval (a face) in the middle. */
    private static byte[] faceFrame() {
        int w = 640, h = 480;
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        // Horizontal 20-pixel bands alternate between dark grey 100 and light grey 160. A band is
        // dark where y % 40 == 0.
        for (int y = 0; y < h; y += 20) {
            g.setColor(y % 40 == 0 ? new java.awt.Color(100, 100, 100) : new java.awt.Color(160, 160, 160));
            g.fillRect(0, y, w, 20);
        }
        g.setColor(new java.awt.Color(224, 172, 140));
        // The oval's box spans x 220 to 420 and y 120 to 360, so it is centred on the frame's
        // middle at (320, 240).
        g.fillOval(220, 120, 200, 240);
        // NV21 holds a full-size luma plane followed by interleaved chroma at half resolution in
        // each direction: 640*480 + 640*480/2 = 460800 bytes.
        byte[] nv21 = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = img.getRGB(x, y);
                int r = (rgb >> 16) & 0xff, gr = (rgb >> 8) & 0xff, b = rgb & 0xff;
                // Luma uses BT.601 weights. They sum to 1, so a grey 100 pixel gives Y = 100. The
                // skin colour gives 66.976 + 100.964 + 15.96 = 183.9, stored as 184.
                nv21[y * w + x] = (byte) Math.round(0.299 * r + 0.587 * gr + 0.114 * b);
                // One chroma pair is written per 2x2 block, taken from the block's top-left pixel.
                if (y % 2 == 0 && x % 2 == 0) {
                    // Chroma row y/2 holds w bytes, that is w/2 pairs. Because x is even, x is the
                    // pair's offset within the row.
                    int uv = w * h + (y / 2) * w + x;
                    // NV21 stores V before U. For the skin colour, V is 156.6 (stored as 157) and
                    // U is 103.2 (stored as 103); grey gives 128 for both. The byte cast keeps
                    // only the low 8 bits of values over 127.
                    nv21[uv] = (byte) Math.round(128 + 0.5 * r - 0.4187 * gr - 0.0813 * b);
                    nv21[uv + 1] = (byte) Math.round(128 - 0.1687 * r - 0.3313 * gr + 0.5 * b);
                }
            }
        }
        return nv21;
    }

    @Test
    public void realNameByFaceAndIdCardPhotos() throws Exception {
        AccountStore.User user = user("13900003211");
        logIn(user.phone);
        Activity centre = fromMe(R.id.mater_cen_container);
        Idle.until(() -> "未认证".equals(text(centre, R.id.name_status)), 5000);
        click(centre.findViewById(R.id.name_container));
        Activity way = follow(centre);
        click(way.findViewById(R.id.face));
        Intent faceRequest = started(way);
        // The face button starts the library's liveness activity, which is taken and built here.
        com.dormenix.livebodylibrary.DormeNixLivebodyActivity live = start(faceRequest);
        // the device: the preview surface comes up, then the front camera delivers frames
        android.view.SurfaceView surface = (android.view.SurfaceView) live.findViewById(com.dormenix.livebodylibrary.R.id.surface);
        android.view.SurfaceHolder holder = surface.getHolder();
        android.view.Surface screen = new android.view.Surface(new android.graphics.SurfaceTexture(false));
        // A proxy holder returns a real Surface, backed by a detached SurfaceTexture, from
        // getSurface and forwards every other call to the view's own holder.
        android.view.SurfaceHolder shown = (android.view.SurfaceHolder) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{android.view.SurfaceHolder.class},
                (proxy, method, args) -> "getSurface".equals(method.getName()) ? screen : method.invoke(holder, args));
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        // Registers a front-facing camera with id 1 and orientation 270 in Robolectric's camera
        // shadow.
        org.robolectric.shadows.ShadowCamera.addCameraInfo(1, front);
        // The surface callbacks are called by hand, as a device would call them: creation first,
        // then a 480x640 NV21 size.
        live.surfaceCreated(shown);
        live.surfaceChanged(shown, android.graphics.ImageFormat.NV21, 480, 640);
        byte[] frame = faceFrame();
        // Feeds the same frame repeatedly until the liveness activity finishes, for up to 15
        // seconds.
        Idle.until(() -> {
            live.onPreviewFrame(frame, null);
            return live.isFinishing();
        }, 15000);
        // The result goes to the way screen, which then starts the ID-card screen.
        shadowOf(way).receiveResult(faceRequest, shadowOf(live).getResultCode(), shadowOf(live).getResultIntent());
        Intent autoRequest = started(way);
        Activity auto = start(autoRequest);

        click(auto.findViewById(R.id.confirm));
        // Confirm with no card photos yet gives the incomplete-ID toast.
        assertTrue(ShadowToast.showedToast("身份证信息不完整,请填写完整后重试"));
        // the ID card's two sides, each a photo from the card camera
        int[] sides = {R.id.front, R.id.reverse};
        for (int i = 0; i < 2; i++) {
            click(auto.findViewById(sides[i]));
            Intent camera = started(auto);
            // The card camera is never built. Its intent is only checked and then answered.
            assertTrue(camera.getComponent().getClassName().endsWith("CameraCardActivity"));
            java.io.File photo = new java.io.File(auto.getCacheDir(), "card" + i + ".jpg");
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(640, 440, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
            // Each side is answered with result code 1100 and the photo's absolute path in the
            // "path" extra.
            shadowOf(auto).receiveResult(camera, 1100, new Intent().putExtra("path", photo.getAbsolutePath()));
        }
        // The ID and name fill in from the uploaded photos, with up to ten seconds allowed.
        Idle.until(() -> "440305198512124565".equals(text(auto, R.id.card)), 10000);
        assertEquals("王小明", text(auto, R.id.name));
        // both sides uploaded and read: the reverse side's reading shows nothing but its dialog
        answered(auto, 4);
        click(auto.findViewById(R.id.confirm));
        Intent done = started(auto);
        Activity success = start(done);
        assertEquals("认证成功", text(success, R.id.status));
        assertEquals("440305198512124565", user.idCard);
        click(success.findViewById(R.id.complete));
        shadowOf(auto).receiveResult(done, shadowOf(success).getResultCode(), shadowOf(success).getResultIntent());
        // The success result closes the ID-card screen.
        assertTrue(auto.isFinishing());
    }

    /** The user comes back to a screen from the ones above it. */
    protected void back(Activity a) {
        // Only a screen built by a controller in the inherited controllers list can be brought
        // back. For any other screen, nothing is resumed.
        for (ActivityController<?> c : controllers) {
            if (c.get() == a) {
                // The lifecycle of returning to the front, which lets the screen reload what it
                // shows on restart or resume.
                c.pause().stop().restart().start().resume();
            }
        }
        Idle.until(() -> true, 0);
    }

    private static Intent started(Activity a) {
        // The peek waits without taking the intent. getNextStartedActivity then takes it, so each
        // call returns the next screen started from a, in order.
        Idle.until(() -> shadowOf(a).peekNextStartedActivity() != null, 5000);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The texts the user sees on the screen. */
    protected static java.util.List<String> texts(Activity a) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, java.util.List<String> out) {
        // A hidden view ends the walk of its whole subtree, since none of its children can be
        // shown.
        if (!v.isShown()) {
            return;
        }
        // A depth-first pre-order walk: a group's own text, if any, comes before its children's,
        // and children are visited in their order within the group.
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
