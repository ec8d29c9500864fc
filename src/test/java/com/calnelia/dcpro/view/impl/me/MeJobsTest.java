/*
 * Covers the Me tab's jobs for a logged-in user: the dashboard figures and unread dot, the profile
 * fields, shipping addresses, login and trade passwords, the avatar, and the screens that push
 * notifications open. Tests add a user on the server, log in through loggedIn() and reach the
 * information screen through information(). They then compare what the screens show with the
 * server's copy of the user, read via user(). Screens that return a result are entered with
 * followForResult(), which records each child's request code in requestCodes. They are left with
 * returnResult(), which completes the exchange by calling the parent's onActivityResult itself.
 * shown() and row() wait for views and find them by their text, since list rows load from the
 * server.
 */
package com.calnelia.dcpro.view.impl.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.calnelia.dcpro.AppTest;
import com.calnelia.dcpro.Idle;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.circle.ExpertLocation;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.view.impl.chat.ChatActivity;
import com.calnelia.dcpro.view.impl.circle.friend.ShowImageActivity;
import com.calnelia.dcpro.view.impl.home.HomeActivity;
import com.calnelia.dcpro.view.impl.home.MsgCenterActivity;
import com.calnelia.dcpro.view.impl.me.order.StrictOrderListActivity;
import com.calnelia.dcpro.view.impl.me.project.StrictProjectListActivity;
import com.calnelia.dcpro.view.impl.login.ActivityLogin;
import com.hyphenate.chat.EMClient;
import com.orhanobut.hawk.Hawk;

import cn.jpush.android.api.JPushInterface;
import dcserver.AccountStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/** The Me jobs: dashboard, profile, addresses, passwords and the message centre. */
public class MeJobsTest extends AppTest {

    /**
     * Hawk key of the stored user bean, expected to be cleared when the login password changes.
     */
    private static final String USER = "com.calnelia.dcpro.utils.Constants_USerInfo_Key";

    /**
     * The home screen from the latest home() call; me() reads the Me tab from it.
     */
    private HomeActivity home;
    /**
     * The request code each child screen was started under, filled by followForResult() and read
     * by returnResult().
     */
    private final Map<Activity, Integer> requestCodes = new HashMap<>();

    @Before
    public void freshDevice() {
        server.clearSession();
    }

    /** From the launcher to the home screen, as on a second run. */
    private HomeActivity home() {
        // Stored before launch() so the splash goes to home rather than to the guide.
        Hawk.put("CURRENT_VERSION", "3");
        home = follow(launch());
        return home;
    }

    /** The user (password abc123) logs in from the Me tab; the app is then started again. */
    private void loggedIn(String phone) {
        home();
        click(me(R.id.header_container));
        // logIn fills in and submits the login form that the header tap opened.
        logIn(follow(home), phone, "abc123");
        // Launching again gives a new home screen that loads the Me tab from the stored session;
        // the wait ends once the name is no longer 未登录.
        home();
        Idle.until(() -> !"未登录".equals(text(me(R.id.name))), 5000);
    }

    /** The personal information screen, from the Me tab's header, once its rows are loaded. */
    private Activity information(String phone) {
        click(me(R.id.header_container));
        Activity information = follow(home);
        // The phone row is filled from the server, so it marks the screen as loaded.
        Idle.until(() -> phone.equals(text(information.findViewById(R.id.phone_num))), 5000);
        return information;
    }

    private View me(int id) {
        return me(home, id);
    }

    /** Waits for a shown view with the text. */
    private static View shown(Activity a, String text) {
        // Polls for up to 5000 ms, then looks the view up once more to return it.
        Idle.until(() -> withText(a.getWindow().getDecorView(), text) != null, 5000);
        return withText(a.getWindow().getDecorView(), text);
    }

    /** The list row (the RecyclerView's child) that shows the text. */
    private static View row(Activity a, String text) {
        View v = shown(a, text);
        // Climbs from the text view until its parent is the RecyclerView, so the view returned is
        // the whole row and its checkbox, edit and delete children can be found; the text must sit
        // inside such a row.
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Picks province, city and area (as many as given) in the region chooser the activity opens. */
    private void pickRegion(Activity from, String... names) {
        // The tap made before this call started the chooser for a result, so its request code is
        // recorded here.
        Activity chooser = followForResult(from);
        // Names are tapped in order, one level per tap; a single province such as 台湾省 is enough
        // when the chooser finishes at that level.
        for (String name : names) {
            click(row(chooser, name));
        }
        // The chooser's result is handed back so the starting screen can update.
        returnResult(from, chooser);
    }

    private AccountStore.User user(String phone) {
        return server.accounts().user(phone);
    }

    /** Follows a screen started for a result, keeping the request code it was started under. */
    private <T extends Activity> T followForResult(Activity from) {
        T child = follow(from);
        // newest first; every start is listed, the plain ones under -1
        requestCodes.put(child, shadowOf(from).getNextStartedActivityForResult().requestCode);
        // Empties the rest of the list so that a later call reads only starts made after this one.
        while (shadowOf(from).getNextStartedActivityForResult() != null) {
            // older starts
        }
        return child;
    }

    /**
     * Hands the result the child finished with back to the activity that started it (by its
     * request code: several screens share SingleFragmentActivity's intent, which
     * ShadowActivity.receiveResult cannot tell apart).
     */
    private void returnResult(Activity parent, Activity child) {
        // The child's result code and intent are read only once it has finished.
        Idle.until(child::isFinishing, 5000);
        try {
            // onActivityResult is protected in Activity, so it is looked up on Activity and made
            // accessible before it is called on the parent.
            Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            result.setAccessible(true);
            result.invoke(parent, requestCodes.get(child), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        } catch (ReflectiveOperationException e) {
            // Reflection failures become assertion errors, so the test fails with the cause.
            throw new AssertionError(e);
        }
        // Lets the work that the result started settle before the test checks the screen.
        Idle.until(() -> true, 0);
    }

    @Test
    public void dashboardShowsAccountAndMessagesClearTheDot() {
        // addUser returns the server's user record, so the balance can be set before login; 88.5
        // is expected to show as 88.50.
        server.accounts().addUser("13900001101", AccountStore.md5("abc123")).accountSum = 88.5;
        // An unread system notice for this phone, which should make the message dot visible.
        server.notice("13900001101", "MESSAGE_SYSTEM", "系统通知", "欢迎使用");
        loggedIn("13900001101");
        Idle.until(() -> "139****1101".equals(text(me(R.id.name))), 5000);
        assertEquals("88.50", text(me(R.id.money)));
        assertEquals("0", text(me(R.id.small_order_count)));
        assertEquals("未开启", text(me(R.id.auto_order_status)));
        assertEquals("暂无农场", text(me(R.id.farmer_edit_status)));
        Idle.until(() -> me(R.id.iv_pot).getVisibility() == View.VISIBLE, 5000);

        click(me(R.id.message));
        Activity centre = follow(home);
        // The card container is reached through the notice text's parent; tapping it reads the
        // notice, after which the dot should hide.
        View card = ((View) shown(centre, "欢迎使用").getParent()).findViewById(R.id.card_container);
        click(card);
        Idle.until(() -> me(R.id.iv_pot).getVisibility() == View.GONE, 5000);
    }

    @Test
    public void informationAndNickname() {
        server.accounts().addUser("13900001201", AccountStore.md5("abc123"));
        loggedIn("13900001201");
        Activity information = information("13900001201");
        assertEquals("139****1201", text(information.findViewById(R.id.set_name)));
        assertEquals("0", text(information.findViewById(R.id.address_num)));

        click(information.findViewById(R.id.personal_name));
        Activity setName = followForResult(information);
        // Two characters are below the 3-to-16 range the toast states, so the first save is
        // rejected and the screen stays open.
        type(setName, R.id.edit, "ab");
        click(setName.findViewById(R.id.menu));
        assertTrue(ShadowToast.showedToast("昵称为3-16位字符"));
        // Five characters fall within the range, so this save finishes the screen and its result
        // updates the row.
        type(setName, R.id.edit, "新农人小王");
        click(setName.findViewById(R.id.menu));
        returnResult(information, setName);
        assertTrue(ShadowToast.showedToast("修改昵称成功"));
        assertEquals("新农人小王", text(information.findViewById(R.id.set_name)));
        assertEquals("新农人小王", user("13900001201").nickName);
    }

    @Test
    public void sexAndBirthday() {
        server.accounts().addUser("13900001301", AccountStore.md5("abc123"));
        loggedIn("13900001301");
        Activity information = information("13900001301");
        click(information.findViewById(R.id.sex));
        Activity sex = follow(information);
        // Cancelling finishes the picker without returning a result, which is why this entry uses
        // plain follow().
        click(sex.findViewById(R.id.cancel));
        assertTrue(sex.isFinishing());
        click(information.findViewById(R.id.sex));
        // Entered again for a result; confirming without changing the selection saves 男, the
        // picker's default.
        sex = followForResult(information);
        click(sex.findViewById(R.id.confirm));
        returnResult(information, sex);
        assertEquals("男", text(information.findViewById(R.id.set_sex)));
        assertEquals("男", user("13900001301").sex);

        click(information.findViewById(R.id.birth));
        Activity birth = followForResult(information);
        // Confirming the untouched date picker saves its default date, 2000-01-01.
        click(birth.findViewById(R.id.confirm));
        returnResult(information, birth);
        assertEquals("2000-01-01", text(information.findViewById(R.id.set_birth)));
        assertEquals("2000-01-01", user("13900001301").birthday);
    }

    @Test
    public void cityFromRegions() {
        server.accounts().addUser("13900001401", AccountStore.md5("abc123"));
        loggedIn("13900001401");
        Activity information = information("13900001401");
        click(information.findViewById(R.id.city));
        pickRegion(information, "台湾省");
        // When only a province is picked, the server stores 台湾省 alone as the location.
        Idle.until(() -> "台湾省".equals(user("13900001401").location), 5000);
        click(information.findViewById(R.id.city));
        // The three levels are joined without separators: 广东省 + 深圳市 + 南山区 gives 广东省深圳市南山区.
        pickRegion(information, "广东省", "深圳市", "南山区");
        Idle.until(() -> ShadowToast.showedToast("修改所在地成功")
                && "广东省深圳市南山区".equals(text(information.findViewById(R.id.set_city))), 5000);
        assertEquals("广东省深圳市南山区", user("13900001401").location);
    }

    @Test
    public void shippingAddresses() {
        server.accounts().addUser("13900001501", AccountStore.md5("abc123"));
        loggedIn("13900001501");
        Activity information = information("13900001501");
        click(information.findViewById(R.id.address));
        Activity list = follow(information);
        // The empty list shows its placeholder text before any address is added.
        shown(list, "暂无收货地址");
        addAddress(list, "张三", "广东省", "广州市", "天河区");
        addAddress(list, "李四", "广东省", "深圳市", "南山区");
        CheckBox zhang = (CheckBox) row(list, "张三").findViewById(R.id.checkbox);
        // The first address added is not made the default on its own.
        assertTrue(!zhang.isChecked());

        // Checking one address makes it the default; checking another moves the default, so only
        // one stays checked.
        click(row(list, "李四").findViewById(R.id.checkbox));
        Idle.until(() -> ((CheckBox) row(list, "李四").findViewById(R.id.checkbox)).isChecked(), 5000);
        click(row(list, "张三").findViewById(R.id.checkbox));
        Idle.until(() -> ((CheckBox) row(list, "张三").findViewById(R.id.checkbox)).isChecked()
                && !((CheckBox) row(list, "李四").findViewById(R.id.checkbox)).isChecked(), 5000);

        // Editing the default address changes only the street, and it stays checked after the
        // save.
        click(row(list, "张三").findViewById(R.id.edit));
        Activity form = followForResult(list);
        type(form, R.id.edit_address, "建国路9号");
        click(form.findViewById(R.id.save));
        returnResult(list, form);
        // The row shows the region and street joined: 广东省广州市天河区 + 建国路9号.
        shown(list, "广东省广州市天河区建国路9号");
        assertTrue(((CheckBox) row(list, "张三").findViewById(R.id.checkbox)).isChecked());

        click(row(list, "李四").findViewById(R.id.delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确定要删除该收货地址吗？", text(dialog.findViewById(R.id.title)));
        click(dialog.findViewById(R.id.confirm));
        // Confirming the dialog removes 李四's row once the server replies, while 张三's row stays.
        Idle.until(() -> withText(list.getWindow().getDecorView(), "李四") == null, 5000);
        shown(list, "张三");
    }

    /** Adds an address through the form, first saving it empty. */
    private void addAddress(Activity list, String name, String... region) {
        click(list.findViewById(R.id.add_address));
        Activity form = followForResult(list);
        // Saving the empty form is rejected with the receiver prompt before anything is sent.
        click(form.findViewById(R.id.save));
        assertTrue(ShadowToast.showedToast("请填写收货人"));
        type(form, R.id.edit_name, name);
        type(form, R.id.edit_phone_num, "13700000000");
        type(form, R.id.edit_address, "建国路1号");
        click(form.findViewById(R.id.edit_city));
        pickRegion(form, region);
        // The region must hold three names, since the field is expected to show region[0] +
        // region[1] + region[2].
        assertEquals(region[0] + region[1] + region[2], text(form.findViewById(R.id.edit_city)));
        click(form.findViewById(R.id.save));
        returnResult(list, form);
        shown(list, name);
    }

    @Test
    public void loginPasswordChangedWithOldOne() {
        server.accounts().addUser("13900001601", AccountStore.md5("abc123"));
        loggedIn("13900001601");
        Activity information = information("13900001601");
        click(information.findViewById(R.id.update_login_pwd_container));
        Activity pwd = follow(information);
        // The screen runs in stages on one view, told apart by their title: the old password
        // first, then the new one.
        click(pwd.findViewById(R.id.next));
        assertTrue(ShadowToast.showedToast("密码不能为空"));
        type(pwd, R.id.password, "abc124");
        click(pwd.findViewById(R.id.next));
        // A wrong old password keeps the first stage and changes the title to an error.
        Idle.until(() -> "密码错误，请重新输入".equals(text(pwd.findViewById(R.id.title))), 5000);
        type(pwd, R.id.password, "abc123");
        click(pwd.findViewById(R.id.next));
        Idle.until(() -> "请输入新的登录密码".equals(text(pwd.findViewById(R.id.title))), 5000);
        // Five characters, one fewer than the 6-to-16 range allows, are rejected before any
        // request.
        type(pwd, R.id.password, "new45");
        click(pwd.findViewById(R.id.next));
        assertTrue(ShadowToast.showedToast("密码为6到16位"));
        type(pwd, R.id.password, "new456");
        click(pwd.findViewById(R.id.next));
        Idle.until(pwd::isFinishing, 5000);
        assertTrue(ShadowToast.showedToast("修改登录密码成功"));
        // Changing the login password drops the stored user, and the screen then opens login.
        assertNull(Hawk.get(USER));

        ActivityLogin login = follow(pwd);
        type(login, R.id.login_phone, "13900001601");
        type(login, R.id.login_pwd, "abc123");
        click(login.findViewById(R.id.login));
        Idle.until(() -> ShadowToast.showedToast("密码错误"), 5000);
        logIn(login, "13900001601", "new456");
        // the chat logs in again too: a message to an expert is sent
        assertEquals("13900001601", EMClient.getInstance().getCurrentUser());
        ExpertLocation.ExpertList expert = new ExpertLocation.ExpertList();
        expert.realName = "陈志强";
        Activity chat = start(new Intent(home, ChatActivity.class).putExtra("expert", expert));
        type(chat, R.id.et_sendmessage, "在吗？");
        click(chat.findViewById(R.id.btn_send));
        // Sending one message leaves exactly one entry in the chat list.
        assertEquals(1, ((ListView) chat.findViewById(R.id.message_list)).getCount());
    }

    @Test
    public void loginPasswordResetBySms() {
        server.accounts().addUser("13900001701", AccountStore.md5("abc123"));
        loggedIn("13900001701");
        Activity information = information("13900001701");
        click(information.findViewById(R.id.update_login_pwd_container));
        Activity pwd = follow(information);
        click(pwd.findViewById(R.id.forget_pwd));
        Activity sms = followForResult(pwd);
        assertEquals("请用139****1701接收验证码", text(sms.findViewById(R.id.phone_num)));
        click(sms.findViewById(R.id.next));
        assertTrue(ShadowToast.showedToast("验证码不能为空"));
        click(sms.findViewById(R.id.get_code));
        Idle.until(() -> server.lastSmsCode("13900001701", "RESET_USER_PWD") != null, 5000);
        String code = server.lastSmsCode("13900001701", "RESET_USER_PWD");
        // Picks a code certain to differ from the real one: 111111 when the real code is 000000,
        // otherwise 000000.
        type(sms, R.id.code, code.equals("000000") ? "111111" : "000000");
        click(sms.findViewById(R.id.next));
        Idle.until(() -> ShadowToast.showedToast("验证码错误或已过期"), 5000);
        type(sms, R.id.code, code);
        click(sms.findViewById(R.id.next));
        // The SMS screen's result takes the password screen straight to its new-password stage.
        returnResult(pwd, sms);
        assertEquals("请输入新的登录密码", text(pwd.findViewById(R.id.title)));
        // 16 characters, the most that 密码为6到16位 allows
        type(pwd, R.id.password, "new7890123456789");
        click(pwd.findViewById(R.id.next));
        Idle.until(pwd::isFinishing, 5000);
        // The server keeps the md5 of the accepted password.
        assertEquals(AccountStore.md5("new7890123456789"), user("13900001701").password);
    }

    @Test
    public void tradePasswordSetThenChanged() {
        server.accounts().addUser("13900001801", AccountStore.md5("abc123"));
        loggedIn("13900001801");
        Activity information = information("13900001801");
        click(information.findViewById(R.id.update_deal_pwd_container));
        // The first entry goes through an SMS check before the trade password can be set.
        Activity sms = follow(information);
        click(sms.findViewById(R.id.get_code));
        Idle.until(() -> server.lastSmsCode("13900001801", "RESET_TRADE_PWD") != null, 5000);
        type(sms, R.id.code, server.lastSmsCode("13900001801", "RESET_TRADE_PWD"));
        click(sms.findViewById(R.id.next));
        Activity deal = follow(sms);
        // Five digits fail the six-digit rule; 123456 and 654321 are then taken as entry and
        // confirmation and rejected as different.
        enterPwd(deal, "12345");
        assertTrue(ShadowToast.showedToast("交易密码为6位数字"));
        enterPwd(deal, "123456");
        enterPwd(deal, "654321");
        assertTrue(ShadowToast.showedToast("两次输入的密码不一致"));
        enterPwd(deal, "123456");
        enterPwd(deal, "123456");
        // Two matching entries finish the screen, and the server stores the md5 of the password.
        Idle.until(deal::isFinishing, 5000);
        assertTrue(ShadowToast.showedToast("设置交易密码成功"));
        assertEquals(AccountStore.md5("123456"), user("13900001801").dealPwd);

        click(information.findViewById(R.id.update_deal_pwd_container));
        Activity change = follow(information);
        // Once a trade password exists, the same row opens a change screen that first asks for the
        // current password.
        enterPwd(change, "111111");
        Idle.until(() -> "密码错误，请重新输入".equals(text(change.findViewById(R.id.title))), 5000);
        enterPwd(change, "123456");
        Idle.until(() -> "请设置6位数字交易密码".equals(text(change.findViewById(R.id.title))), 5000);
        enterPwd(change, "222222");
        enterPwd(change, "222222");
        Idle.until(change::isFinishing, 5000);
        assertEquals(AccountStore.md5("222222"), user("13900001801").dealPwd);
    }

    private static void enterPwd(Activity a, String pwd) {
        type(a, R.id.password, pwd);
        click(a.findViewById(R.id.next));
    }

    @Test
    public void avatarPickedUploadedAndPreviewed() throws Exception {
        server.accounts().addUser("13900001901", AccountStore.md5("abc123"));
        loggedIn("13900001901");
        Activity information = information("13900001901");
        click(information.findViewById(R.id.icon));
        Activity picker = followForResult(information);
        click(picker.findViewById(R.id.photo));
        // The picker asks for a gallery image with ACTION_GET_CONTENT for a result; the test
        // answers with a file it writes itself.
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File photo = new File(picker.getCacheDir(), "me.png");
        // A 40 by 30 green PNG written to the cache directory is the picked photo.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the gallery result to the picker, which is expected to upload the image and
        // finish.
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        returnResult(information, picker);
        // headImg holds the key under which uploadedImage finds the stored upload.
        Idle.until(() -> !user("13900001901").headImg.isEmpty(), 5000);
        assertNotNull(server.uploadedImage(user("13900001901").headImg));

        // Finishing the screen and reopening it loads the information screen with the new avatar.
        information.finish();
        Activity again = information("13900001901");
        click(again.findViewById(R.id.header));
        Intent preview = shadowOf(again).getNextStartedActivity();
        assertEquals(ShowImageActivity.class.getName(), preview.getComponent().getClassName());
        // The preview is started with the avatar as the first entry of its image list.
        assertEquals(user("13900001901").headImg, preview.getStringArrayListExtra(ShowImageActivity.EXTRA_IMAGES).get(0));
    }

    @Test
    public void notificationOpensItsScreen() {
        home();
        Application app = RuntimeEnvironment.getApplication();
        // Drains the activities started during launch, so each case reads only the start that its
        // broadcast caused.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the start's own activities
        }
        // Each push type is paired with the screen it should open; MESSAGE_PROMOTE opens none.
        String[][] cases = {{"MESSAGE_SYSTEM", MsgCenterActivity.class.getName()},
                {"MESSAGE_WITHDRAW", SingleFragmentActivity.class.getName()},
                {"MESSAGE_SMALLORDER_AUDITSUCCESS", StrictOrderListActivity.class.getName()},
                {"MESSAGE_BIGORDER_AUDITFAIL", StrictProjectListActivity.class.getName()},
                {"MESSAGE_PROMOTE", null}};
        for (String[] c : cases) {
            // The broadcast carries the push type as JSON in the extra field and is addressed with
            // the app's package as its category.
            app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                    .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"" + c[0] + "\"}"));
            Idle.until(() -> true, 0);
            Intent opened = shadowOf(app).getNextStartedActivity();
            // The type is the failure message, so a mismatch names the case that broke.
            assertEquals(c[0], c[1], opened == null ? null : opened.getComponent().getClassName());
        }
        // a custom message is only received
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "hello"));
        Idle.until(() -> true, 0);
        // Receiving the custom message started no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
