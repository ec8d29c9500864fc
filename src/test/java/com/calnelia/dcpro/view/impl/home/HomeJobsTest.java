/*
 * Drives the launcher, the guide and the home tab through Robolectric against the test server that
 * AppTest holds, and checks what the user sees and which screens are started. Most tests enter
 * through home(), which stores a version under CURRENT_VERSION before launching so that the splash
 * goes straight to HomeActivity. They then wait in awaitTiles until the server's tiles have filled
 * the layout. The tile test changes the server's tile flags and stops the server, then restores
 * both in a finally block so the other tests see the default tiles.
 */
package com.calnelia.dcpro.view.impl.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calnelia.dcpro.AppTest;
import com.calnelia.dcpro.Idle;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.chat.ChatManager;
import com.calnelia.dcpro.service.HyMessageService;
import com.calnelia.dcpro.view.impl.show.FarmingIndustryCircleActivity;
import com.calnelia.dcpro.view.impl.show.FarmingShowHomeActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** The start and the home tab. */
public class HomeJobsTest extends AppTest {

    /** From the launcher to the home screen, as on a second run. */
    private HomeActivity home() {
        // Stored before launch() so the splash can read it on start; the first-run test launches
        // without it and lands on the guide instead.
        Hawk.put("CURRENT_VERSION", "3");
        return follow(launch());
    }

    private TextView text(Activity a, int id) {
        return (TextView) a.findViewById(id);
    }

    /** Waits for the home tiles to come from the server. */
    private void awaitTiles(HomeActivity home) {
        // The customer-service number appears in the farm-management tile's description only once
        // the tiles are bound, so it serves as the ready signal; polls for up to 10000 ms.
        Idle.until(() -> text(home, R.id.framer_manage_desc).getText().toString().contains("400-800-1234"), 10000);
    }

    @Test
    public void firstRunShowsGuideThenHomeNextRunGoesHome() {
        Activity splash = launch();
        GuideActivity guide = follow(splash);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // The start button is checked on the pager's last page, index count − 1, for example 3 for
        // a four-page adapter.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        View start = guide.findViewById(R.id.start);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        Activity home = follow(guide);
        assertTrue(home instanceof HomeActivity);

        // Nothing is written to Hawk between the two launches, so reaching home here depends on
        // what the first run stored while passing through the guide.
        Activity next = follow(launch());
        assertTrue(next instanceof HomeActivity);
    }

    @Test
    public void chatMessageReachesHome() {
        Application app = RuntimeEnvironment.getApplication();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(HyMessageService.class.getName(), service.getComponent().getClassName());
        // Creating the service that the application started lets it hook into the chat client
        // before the message below is delivered.
        Robolectric.buildService(HyMessageService.class, service).create();
        HomeActivity home = home();
        ChatManager.getInstance().createAccount2("13800138000", "pwd");
        ChatManager.getInstance().login2("13800138000", "pwd");

        // Simulates an incoming text message from expert01; the home screen is expected to
        // announce it with a toast that prefixes the message text.
        EMClient.getInstance().chatManager().deliverMessage(
                EMMessage.createTxtReceiveMessage("明天来收货", "expert01"));
        Idle.until(() -> ShadowToast.showedToast("新消息：明天来收货"), 5000);
        assertTrue(!home.isFinishing());
    }

    @Test
    public void tilesComeFromServerAndOpenByTheirRules() throws Exception {
        // Tile 1 is marked closed and tile 2 hidden; the finally block sets both back to "1".
        server.homeTile(1).addProperty("isOpen", "0");
        server.homeTile(2).addProperty("isShow", "0");
        try {
            HomeActivity home = home();
            awaitTiles(home);
            assertEquals("农企秀", text(home, R.id.framer_show_title).getText().toString());
            assertEquals(View.GONE, home.findViewById(R.id.crowd_and_shop_container).getVisibility());
            assertEquals(View.VISIBLE, home.findViewById(R.id.shop_container2).getVisibility());
            // The tile list is cached in Hawk under this key, and the offline launch below relies
            // on it.
            assertNotNull(Hawk.get("app/pro/home/homeList"));

            // isOpen 1: the native screen
            home.findViewById(R.id.farmer_container).performClick();
            assertEquals(FarmingShowHomeActivity.class.getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            // any other value: the tile's tips (a second tap, once the first has settled)
            Idle.until(() -> true, 0);
            home.findViewById(R.id.order_container).performClick();
            assertTrue(ShadowToast.showedToast("抢单即将开放，敬请期待"));

            // the server is down: the cached tiles are still there
            server.stop();
            HomeActivity offline = home();
            // The server is stopped, so the title on this new home screen can come only from the
            // Hawk cache.
            Idle.until(() -> text(offline, R.id.framer_show_title).getText().length() > 0, 10000);
        } finally {
            server.homeTile(1).addProperty("isOpen", "1");
            server.homeTile(2).addProperty("isShow", "1");
            // The server was stopped above, so it is restarted for the tests that follow.
            restartServer();
        }
    }

    @Test
    public void farmManagementTileDialsCustomerService() {
        HomeActivity home = home();
        awaitTiles(home);
        // Granted before the tap so the dial flow can reach the confirmation dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        home.findViewById(R.id.farmer_manage_container).performClick();
        Idle.until(() -> callDialog() != null, 5000);
        View dialog = callDialog();
        assertEquals("400-800-1234", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(R.id.confirm).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    /** The shown dialog that asks before dialling. */
    private static View callDialog() {
        // Returns the decor view of the first showing dialog that has a content view, or null when
        // none does, so Idle.until can poll for it.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View content = d.getWindow().getDecorView().findViewById(R.id.content);
            if (d.isShowing() && content != null) {
                return d.getWindow().getDecorView();
            }
        }
        return null;
    }

    @Test
    public void shopTileOpensServedPage() throws Exception {
        HomeActivity home = home();
        awaitTiles(home);
        home.findViewById(R.id.shop_container).performClick();
        WebActivity web = start(shadowOf(home).getNextStartedActivity());
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "web/shop.html", url);
        // Fetches the same URL over real HTTP, which checks that the page is served and not only
        // that the WebView was pointed at it.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter makes Scanner return the whole stream as a single token.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<html"));
        }
    }

    @Test
    public void toolbarCameraOpensFarmShowPublishing() {
        HomeActivity home = home();
        awaitTiles(home);
        home.findViewById(R.id.image).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FarmingIndustryCircleActivity.class.getName(), next.getComponent().getClassName());
        FarmingIndustryCircleActivity publish = start(next);
        // The publishing screen writes the current city name to Hawk after it starts, so the test
        // waits for the key before comparing it.
        Idle.until(() -> Hawk.contains("com.calnelia.dcpro.utils.Constants_Current_CityName_Key"), 5000);
        assertEquals("北京市", Hawk.get("com.calnelia.dcpro.utils.Constants_Current_CityName_Key"));
        assertTrue(!publish.isFinishing());
    }
}
