/*
 * Runs account jobs end to end: logging in from the Me tab, registering, opening the agreement
 * pages, resetting a forgotten password, logging out, and handling an expired or invalidated
 * session. The server side is driven and inspected through server.accounts(). Its users, SMS codes
 * and current token are compared with what the app keeps in Hawk under USER, TOKEN and
 * ANONYMOUS_TOKEN. home() keeps the HomeActivity controller in a field so that backHome() can
 * replay a return to the home screen, which is how these tests make the Me tab reload. freshDevice
 * gives each test a server that holds no session.
 */
package com.calnelia.dcpro.view.impl.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calnelia.dcpro.AppTest;
import com.calnelia.dcpro.Idle;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.user.UserBean;
import com.calnelia.dcpro.view.impl.home.HomeActivity;
import com.calnelia.dcpro.view.impl.home.WebActivity;
import com.orhanobut.hawk.Hawk;

import dcserver.AccountStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** Account jobs and the session, from the launcher through the Me tab. */
public class AccountJobsTest extends AppTest {

    /**
     * Hawk key of the stored user bean; logging out or a failed renewal removes it.
     */
    private static final String USER = "com.calnelia.dcpro.utils.Constants_USerInfo_Key";
    /**
     * Hawk key of the logged-in user's token, compared with the server's current token id.
     */
    private static final String TOKEN = "com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key";
    /**
     * Hawk key of the token the app holds while no user is logged in.
     */
    private static final String ANONYMOUS_TOKEN = "com.calnelia.dcpro.utils.Constants_TokenId_Key";

    /**
     * Kept so that backHome() can drive this same HomeActivity through its lifecycle.
     */
    private ActivityController<HomeActivity> home;

    /** Each test is a fresh install: the server holds no session for it. */
    @Before
    public void freshDevice() {
        server.clearSession();
    }

    /** From the launcher to the home screen, keeping its controller to bring it back later. */
    private HomeActivity home() {
        Activity splash = launch();
        Hawk.put("CURRENT_VERSION", "3");
        Idle.until(() -> shadowOf(splash).peekNextStartedActivity() != null, 10000);
        // Built with a controller rather than through follow() so its lifecycle can be driven
        // later; adding it to controllers puts it in the base class's list with the others.
        home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        controllers.add(home);
        Idle.until(() -> true, 0);
        return home.get();
    }

    /** The user comes back to the home screen from the screens above it. */
    private void backHome() {
        // Pause, stop, restart, start and resume are the calls an activity receives when the user
        // returns to it, so the home screen reruns its restart and resume work, which the tests
        // use to reload the Me tab.
        home.pause().stop().restart().start().resume();
        Idle.until(() -> true, 0);
    }

    private View me(int id) {
        return me(home.get(), id);
    }

    private static View withText(Activity a, String text) {
        View v = withText(a.getWindow().getDecorView(), text);
        // Fails with the searched text as the message when no view shows it.
        assertNotNull(text, v);
        return v;
    }

    /** Logged out, any tap on the Me tab's header asks to log in. */
    private ActivityLogin openLogin() {
        // While no user is stored, the header starts the login screen, which follow() then
        // returns.
        click(me(R.id.header_container));
        return follow(home.get());
    }

    private static String md5(String plain) {
        return AccountStore.md5(plain);
    }

    @Test
    public void logInFromMeTab() {
        server.accounts().addUser("13900000101", md5("abc123"));
        home();
        // The Me tab shows 未登录 once it knows no one is logged in; this is awaited before the first
        // tap.
        Idle.until(() -> "未登录".equals(text(me(R.id.name))), 5000);
        ActivityLogin login = openLogin();

        // An empty phone number is rejected before any request, so that toast is checked at once;
        // the wrong password needs the server's answer and is polled for.
        click(login.findViewById(R.id.login));
        assertTrue(ShadowToast.showedToast("请输入手机号"));
        type(login, R.id.login_phone, "13900000101");
        type(login, R.id.login_pwd, "abc124");
        click(login.findViewById(R.id.login));
        Idle.until(() -> ShadowToast.showedToast("密码错误"), 5000);

        logIn(login, "13900000101", "abc123");
        // The stored bean keeps the password as the md5 hash the server holds, not as plain text.
        UserBean user = Hawk.get(USER);
        assertEquals("13900000101", user.userInfoDTO.phoneNo);
        assertEquals(md5("abc123"), user.userInfoDTO.password);
        assertEquals(server.accounts().currentTokenId(), Hawk.get(TOKEN));
        backHome();
        // The name is masked to the first three and last four digits: 13900000101 becomes
        // 139****0101.
        Idle.until(() -> "139****0101".equals(text(me(R.id.name))), 5000);
    }

    @Test
    public void registerLogsInAndGoesHome() {
        home();
        ActivityLogin login = openLogin();
        click(login.findViewById(R.id.register));
        ActivityRegister register = follow(login);

        type(register, R.id.register_phone, "13900000201");
        click(register.findViewById(R.id.register_get_vail_code));
        Idle.until(() -> ShadowToast.showedToast("验证码已发送"), 5000);
        // The server keeps the last code sent for each phone and purpose, here REGISTER, so the
        // test can type it as a user would.
        String code = server.lastSmsCode("13900000201", "REGISTER");
        // Once a code is sent, the button turns into a countdown such as 59s, which is matched as
        // digits followed by s.
        Idle.until(() -> text(register.findViewById(R.id.register_get_vail_code)).matches("\\d+s"), 3000);

        type(register, R.id.register_pwd, "abc123");
        type(register, R.id.et_pwd_again, "abc123");
        type(register, R.id.register_vail_code, code);
        click(register.findViewById(R.id.register));
        // Registering finishes the screen and starts HomeActivity directly, already logged in with
        // the new phone.
        Idle.until(register::isFinishing, 5000);
        assertTrue(ShadowToast.showedToast("注册成功"));
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000201", ((UserBean) Hawk.get(USER)).userInfoDTO.phoneNo);
        assertEquals(md5("abc123"), server.accounts().user("13900000201").password);
    }

    @Test
    public void registeredPhoneCannotRegisterAgain() {
        server.accounts().addUser("13900000301", md5("abc123"));
        home();
        ActivityLogin login = openLogin();
        click(login.findViewById(R.id.register));
        ActivityRegister register = follow(login);
        type(register, R.id.register_phone, "13900000301");
        click(register.findViewById(R.id.register_get_vail_code));
        Idle.until(() -> ShadowToast.showedToast("该手机号已注册"), 5000);
        // No code is stored for an already registered phone, so none was sent.
        assertNull(server.lastSmsCode("13900000301", "REGISTER"));
    }

    @Test
    public void agreementLinksOpenServedPages() throws Exception {
        home();
        ActivityLogin login = openLogin();
        click(login.findViewById(R.id.register));
        ActivityRegister register = follow(login);
        TextView agreement = (TextView) register.findViewById(R.id.agreement);
        Spanned text = (Spanned) agreement.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Each row pairs a link's text with the page that link should load and a word that page
        // must contain.
        String[][] expected = {{"《服务协议及条款》", "web/protocol.html", "服务协议"},
                {"《隐私政策》", "web/privacy.html", "隐私协议"}};
        assertEquals(2, links.length);
        for (int i = 0; i < 2; i++) {
            assertEquals(expected[i][0], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            // Calls the span's handler as a tap would, which should start WebActivity from the
            // register screen.
            links[i].onClick(agreement);
            WebActivity web = follow(register);
            String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
            assertEquals(server.baseUrl() + expected[i][1], url);
            // Fetches the page directly to check that the server serves it and that it carries the
            // expected title text.
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(200, c.getResponseCode());
            try (InputStream in = c.getInputStream()) {
                assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains(expected[i][2]));
            }
        }
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        server.accounts().addUser("13900000401", md5("old123"));
        home();
        ActivityLogin login = openLogin();
        click(login.findViewById(R.id.forget_pwd));
        ActivityForgetPwd forget = follow(login);

        type(forget, R.id.forget_phone, "13900000401");
        click(forget.findViewById(R.id.forget_get_vail_code));
        // Polls the server until a RESET_USER_PWD code exists for the phone, then types that code.
        Idle.until(() -> server.lastSmsCode("13900000401", "RESET_USER_PWD") != null, 5000);
        type(forget, R.id.forget_vail_code, server.lastSmsCode("13900000401", "RESET_USER_PWD"));
        click(withText(forget, "下一步"));
        type(forget, R.id.forget_new_password, "new456");
        type(forget, R.id.forget_new_password_again, "new456");
        click(withText(forget, "提交"));
        Idle.until(forget::isFinishing, 5000);
        // The forget screen finishes with result code 1200 once the password has been replaced.
        assertEquals(1200, shadowOf(forget).getResultCode());

        // The login screen is still open beneath it; the old password must now fail and the new
        // one succeed.
        type(login, R.id.login_phone, "13900000401");
        type(login, R.id.login_pwd, "old123");
        click(login.findViewById(R.id.login));
        Idle.until(() -> ShadowToast.showedToast("密码错误"), 5000);
        logIn(login, "13900000401", "new456");
    }

    @Test
    public void logOutFromInformation() {
        server.accounts().addUser("13900000501", md5("abc123"));
        home();
        logIn(openLogin(), "13900000501", "abc123");
        backHome();
        Idle.until(() -> "139****0501".equals(text(me(R.id.name))), 5000);
        click(me(R.id.header_container));
        Activity information = follow(home.get());
        Idle.until(() -> "13900000501".equals(text(information.findViewById(R.id.phone_num))), 5000);

        click(withText(information, "退出账号"));
        // The confirmation dialog is the latest one shown after the tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您确定要退出登录吗？", text(dialog.findViewById(R.id.content)));
        click(dialog.findViewById(R.id.confirm));
        // Confirming finishes the information screen at once and opens the login screen from it.
        assertTrue(information.isFinishing());
        ActivityLogin login = follow(information);
        assertNull(Hawk.get(USER));
        assertNull(Hawk.get(TOKEN));
        // The server drops its session after the local state is cleared, so its current phone is
        // polled until it is null.
        Idle.until(() -> server.accounts().currentPhone() == null, 5000);

        // Backing out of login and returning home makes the Me tab reload as logged out, after
        // which the header opens login again.
        login.onBackPressed();
        backHome();
        Idle.until(() -> "未登录".equals(text(me(R.id.name))), 5000);
        click(me(R.id.header_container));
        assertEquals(ActivityLogin.class.getName(),
                shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expiredLoginIsRenewedWithStoredPassword() {
        server.accounts().addUser("13900000601", md5("abc123"));
        home();
        logIn(openLogin(), "13900000601", "abc123");
        backHome();
        Idle.until(() -> "139****0601".equals(text(me(R.id.name))), 5000);
        String expired = Hawk.get(TOKEN);
        // Invalidates the token only on the server; the app still holds it in Hawk.
        server.expireCurrentToken();

        // Opening the information screen sends a request with the expired token; the app is
        // expected to log in again with the stored phone and password hash and keep the new token.
        click(me(R.id.header_container));
        Activity information = follow(home.get());
        Idle.until(() -> "13900000601".equals(text(information.findViewById(R.id.phone_num))), 5000);
        assertTrue(ShadowToast.showedToast("登录已过期，请重新登录"));
        // The renewed token replaces the old one in both places, the TOKEN entry and the tokenId
        // inside the stored user.
        assertNotEquals(expired, Hawk.get(TOKEN));
        assertEquals(server.accounts().currentTokenId(), Hawk.get(TOKEN));
        assertEquals(server.accounts().currentTokenId(), ((UserBean) Hawk.get(USER)).tokenId);
    }

    @Test
    public void passwordResetElsewhereEndsTheSession() {
        server.accounts().addUser("13900000701", md5("abc123"));
        home();
        logIn(openLogin(), "13900000701", "abc123");
        // another device resets the password: the stored one no longer renews the login
        String code = server.accounts().sendSmsCode("13900000701", "RESET_USER_PWD");
        server.accounts().resetPassword("13900000701", md5("xyz789"), md5("xyz789"), code);

        // The first return home sends a request with the stale session; renewing with the stored
        // password hash now fails, so the stored user and token are removed.
        backHome();
        Idle.until(() -> !Hawk.contains(USER), 5000);
        assertNull(Hawk.get(TOKEN));
        // without a stored user the next 1001 opens the login and brings an anonymous token
        backHome();
        Idle.until(() -> server.accounts().currentTokenId() != null
                && server.accounts().currentTokenId().equals(Hawk.get(ANONYMOUS_TOKEN)), 5000);
        // The login screen is started from the application context rather than from home, so it is
        // read from the application's shadow.
        assertEquals(ActivityLogin.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        Idle.until(() -> "未登录".equals(text(me(R.id.name))), 5000);
    }
}
