package com.calnelia.dcpro.view.impl.circle.crowd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calnelia.dcpro.AppTest;
import com.calnelia.dcpro.Idle;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.view.impl.home.HomeActivity;
import com.calnelia.dcpro.view.impl.home.MainFragment;
import com.calnelia.dcpro.view.impl.home.MeFragment;
import com.calnelia.dcpro.view.impl.me.bank.BankCartFragment;
import com.calnelia.dcpro.view.impl.me.certification.FragmentChooseWay;
import com.calnelia.dcpro.view.impl.me.certification.FragmentFirm;
import com.orhanobut.hawk.Hawk;

import dc.framework.http.AppConfig;
import dcserver.AccountStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

/** Crowd-funding jobs G1–G9: entrance, application, audit, contract, records, repayment. */
public class CrowdJobsTest extends AppTest {

    private HomeActivity home;

    @Before
    public void freshDevice() {
        server.clearSession();
    }

    /** A user who may enter crowd-funding (real name, a bank card, the enterprise certification). */
    static AccountStore.User user(String phone, boolean certified) {
        AccountStore.User u = server.accounts().addUser(phone, AccountStore.md5("abc123"));
        if (certified) {
            u.realName = "张三";
            u.idCard = "110101199001011234";
            u.bankCards.add(new HashMap<>());
            u.firmCertified = true;
        }
        return u;
    }

    /** From the launcher to the home screen, logged in through the Me tab. */
    private HomeActivity loggedIn(String phone) {
        Hawk.put("CURRENT_VERSION", "3");
        home = follow(launch());
        click(tab(MeFragment.class, R.id.header_container));
        Activity login = follow(home);
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd)).setText("abc123");
        click(login.findViewById(R.id.login));
        Idle.until(login::isFinishing, 5000);
        return home;
    }

    private View tab(Class<? extends Fragment> type, int id) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    static void click(View v) {
        assertTrue(v.performClick());
        Idle.until(() -> true, 0);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The fragment a SingleFragmentActivity intent hosts. */
    static String hosted(Intent intent) {
        return intent.getStringExtra(SingleFragmentActivity.EXTRA_CLZ_NAME);
    }

    /** The next screen the activity opens, as its class or hosted fragment name. */
    static String opened(Activity from) {
        Idle.until(() -> shadowOf(from).peekNextStartedActivity() != null, 10000);
        Intent next = shadowOf(from).getNextStartedActivity();
        return hosted(next) != null ? hosted(next) : next.getComponent().getClassName();
    }

    /** The back office moves the user's application (see README). */
    static void backOffice(String phone, String action) throws Exception {
        try (InputStream in = new URL(AppConfig.HttpUrlConfig.server_url + "backoffice/crowd?phone=" + phone
                + "&action=" + action).openStream()) {
            assertTrue(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("\"status\":true"));
        }
    }

    /** Enters crowd-funding from the home 众筹 tile; the confirm button of the dialog it shows. */
    private View gateDialog(String title) {
        click(tab(MainFragment.class, R.id.crowd_container));
        Idle.until(() -> shown(title) != null, 5000);
        return shown(title).findViewById(R.id.confirm);
    }

    /** The showing dialog with this title, or null. */
    static Dialog shown(String title) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.isShowing() ? (TextView) d.findViewById(R.id.title) : null;
            if (t != null && title.equals(t.getText().toString())) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void entranceGatesLeadToCertificationThenTheForm() {
        AccountStore.User u = user("13900009101", false);
        loggedIn(u.phone);
        Idle.until(() -> !((TextView) tab(MainFragment.class, R.id.framer_manage_desc)).getText().toString().isEmpty(),
                10000);

        click(gateDialog("您未实名认证，需实名认证"));
        assertEquals(FragmentChooseWay.class.getName(), opened(home));
        u.realName = "张三";
        click(gateDialog("您未绑定银行卡，需绑定银行卡"));
        assertEquals(BankCartFragment.class.getName(), opened(home));
        u.bankCards.add(new HashMap<>());
        click(gateDialog("您未企业认证，需先企业认证"));
        assertEquals(FragmentFirm.class.getName(), opened(home));
        u.firmCertified = true;

        click(tab(MeFragment.class, R.id.crowd_container));
        Activity form = follow(home);
        assertEquals("众筹", text(form, R.id.toolbar_title));
    }
}
