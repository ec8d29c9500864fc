/*
 * Drives the farm show screens from the home tab. home() clears the server session and launches to
 * the home screen, awaitTiles() waits for the server's tiles, and shows() with row() opens the
 * list and finds a show's card by name, scrolling it into view. The publish test walks through the
 * cover, title and section screens that the publishing screen starts for a result. open() builds
 * each of these screens and result() hands its result back to the publishing screen. Sharing goes
 * through a dialog listing platforms, and the tests treat the failure toast that follows a pick as
 * the end of the share.
 */
package com.calnelia.dcpro.view.impl.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calnelia.dcpro.AppTest;
import com.calnelia.dcpro.Idle;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.farm.FarmingShowHomeBean;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.view.impl.home.HomeActivity;
import com.calnelia.dcpro.view.impl.home.WebActivity;
import com.calnelia.dcpro.view.impl.login.ActivityLogin;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;

import dcserver.AccountStore;

import dc.framework.utils.StringUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The farm show (农企秀), from the home tab. */
public class FarmShowJobsTest extends AppTest {

    private HomeActivity home() {
        // Drops any login left on the server, so each test starts logged out.
        server.clearSession();
        Hawk.put("CURRENT_VERSION", "3");
        return follow(launch());
    }

    /** Waits for the home tiles to come from the server. */
    private static void awaitTiles(HomeActivity home) {
        // The tile's title is filled from the server's answer, so once the text appears the home
        // data has arrived.
        Idle.until(() -> "农企秀".equals(((TextView) home.findViewById(R.id.framer_show_title)).getText().toString()), 10000);
    }

    /** The farm show list from the home tab's 农企秀 tile, once its records are in. */
    private FarmingShowHomeActivity shows(HomeActivity home, String name) {
        awaitTiles(home);
        click(home.findViewById(R.id.farmer_container));
        FarmingShowHomeActivity shows = follow(home);
        // The list loads asynchronously; row() returns null until the named show is in.
        Idle.until(() -> row(shows, name) != null, 10000);
        return shows;
    }

    /** The list's card of the show with this name, scrolled into view, or null. */
    private static View row(FarmingShowHomeActivity shows, String name) {
        RecyclerView list = shows.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Searches the adapter's data rather than the visible views, because the card may be off
        // screen.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (name.equals(((FarmingShowHomeBean.RecordListBean) adapter.getData().get(i)).getShowName())) {
                // Adapter positions count header views before the data. With one header, data
                // index 2 is position 3.
                int position = i + adapter.getHeaderLayoutCount();
                list.scrollToPosition(position);
                // Scrolling lays the card out on a later pass, so the holder is polled for up to 2
                // seconds.
                Idle.until(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
                return list.findViewHolderForAdapterPosition(position).itemView;
            }
        }
        return null;
    }

    /** A picture the device's gallery hands back. */
    private static Intent picked(String name) throws IOException {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a real 60 by 40 PNG, so code that decodes or uploads the picture gets a valid
            // image.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery's answer only needs the picture's file address in its data.
        return new Intent().setData(Uri.fromFile(picture));
    }

    /** Opens the screen the activity started for a result; returns it and the intent. */
    private <T extends Activity> T open(Activity from) {
        // The next screen may start only after some work has run, so the started intent is polled
        // before it is taken.
        Idle.until(() -> shadowOf(from).peekNextStartedActivity() != null, 5000);
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Once the screen closes, its result reaches the activity that started it. */
    private static void result(Activity from, Activity screen) {
        Idle.until(screen::isFinishing, 5000);
        // Passes the closed screen's result code and data back to the screen that started it,
        // using the closed screen's own intent as the request.
        shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        Idle.until(() -> true, 0);
    }

    /** The share board: a list of platforms. */
    private static AlertDialog shareBoard() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The share board is told apart from other dialogs by being a showing AlertDialog with
            // a list view.
            if (d.isShowing() && d instanceof AlertDialog && ((AlertDialog) d).getListView() != null) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    /** The dialog that asks whether to share the published show. */
    private static Dialog shareDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View title = d.findViewById(R.id.title);
            // Found by its title text, because this confirm dialog uses the app's own layout with
            // a title view.
            if (d.isShowing() && title instanceof TextView
                    && "是否确认分享到朋友圈？".equals(((TextView) title).getText().toString())) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void showOpensAndSharesFromItsPage() {
        FarmingShowHomeActivity shows = shows(home(), "洞庭湖稻田养蟹");
        // The card's preview button opens the show's page in a web screen. The page URL carries
        // the show's id.
        click(row(shows, "洞庭湖稻田养蟹").findViewById(R.id.btn_preview));
        WebActivity page = follow(shows);
        assertEquals(server.baseUrl() + "web/farmShow/detail.html?id=2", page.getIntent().getStringExtra("url"));

        click(page.findViewById(R.id.menu));
        Idle.until(() -> shareBoard() != null, 5000);
        AlertDialog board = shareBoard();
        // The board lists five platforms. Picking the first ends in the failure toast here.
        assertEquals(5, board.getListView().getAdapter().getCount());
        board.getListView().performItemClick(null, 0, 0);
        Idle.until(() -> ShadowToast.showedToast("分享失败"), 5000);
    }

    @Test
    public void publishedShowIsListed() throws Exception {
        String phone = "13600000001";
        server.accounts().addUser(phone, AccountStore.md5("abc123"));
        HomeActivity home = home();
        awaitTiles(home);
        // The tile image opens the publishing screen without asking for a login.
        click(home.findViewById(R.id.image));
        FarmingIndustryCircleActivity publish = follow(home);

        // Publishing with nothing filled in is refused, starting with the missing cover.
        click(publish.findViewById(R.id.menu));
        assertTrue(ShadowToast.showedToast("请选择封面图片"));
        // sections need a login
        click(publish.findViewById(R.id.ll_add));
        ActivityLogin login = follow(publish);
        logIn(login, phone, "abc123");

        // Uploads are counted so the cover and the one section image show up as exactly two more.
        int uploads = server.uploadCount();
        click(publish.findViewById(R.id.iv_camera));
        CommonPictureSelectActivity chooser = open(publish);
        // The photo option starts the gallery. Its result goes to the chooser, which closes and
        // passes the picture on.
        click(chooser.findViewById(R.id.photo));
        shadowOf(chooser).receiveResult(shadowOf(chooser).getNextStartedActivity(), Activity.RESULT_OK, picked("cover.png"));
        result(publish, chooser);
        // the cover counts once its upload has answered
        Idle.until(() -> !StringUtils.isEmpty(publish.showBean.getShowImg()), 5000);

        click(publish.findViewById(R.id.tv_title));
        SingleFragmentActivity title = open(publish);
        click(title.findViewById(R.id.menu));
        assertTrue(ShadowToast.showedToast("请输入内容"));
        // Before this, an empty title was refused.
        type(title, R.id.et_input, "高山茶园开采");
        click(title.findViewById(R.id.menu));
        result(publish, title);
        assertEquals("高山茶园开采", ((TextView) publish.findViewById(R.id.tv_real_title)).getText().toString());

        click(publish.findViewById(R.id.menu));
        assertTrue(ShadowToast.showedToast("请输入发布内容"));
        // Granted before the section screen opens, so that screen is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(publish.findViewById(R.id.ll_add));
        EditFarmingShowImgActivity section = open(publish);
        click(section.findViewById(R.id.menu));
        assertTrue(ShadowToast.showedToast("请上传图片"));
        RecyclerView images = section.findViewById(R.id.recycler_view);
        // The image list starts with a single cell, whose tap opens the gallery. The picked
        // picture adds a second cell.
        Idle.until(() -> images.getChildCount() == 1, 2000);
        click(images.getChildAt(0).findViewById(R.id.iv_img));
        shadowOf(section).receiveResult(shadowOf(section).getNextStartedActivity(), Activity.RESULT_OK, picked("tea.png"));
        Idle.until(() -> images.getChildCount() == 2, 5000);
        type(section, R.id.et_input, "清明前采的第一批芽");
        click(section.findViewById(R.id.menu));
        result(publish, section);

        // Once cover, title and a section are set, publishing goes through and the app asks
        // whether to share.
        click(publish.findViewById(R.id.menu));
        Idle.until(() -> shareDialog() != null, 5000);
        click(shareDialog().findViewById(R.id.confirm));
        Idle.until(() -> shareBoard() != null, 5000);
        // Picks the second platform. After the failure toast the screen goes back to home with
        // position 1.
        shareBoard().getListView().performItemClick(null, 1, 1);
        Idle.until(() -> ShadowToast.showedToast("分享失败"), 5000);
        Intent back = shadowOf(publish).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(1, back.getIntExtra("position", 0));
        assertEquals(uploads + 2, server.uploadCount());
        // The server keeps the new show as record 3, with its title and the publisher's phone.
        assertEquals("高山茶园开采 by " + phone, server.farmShows().describe("3"));

        // The new show must then appear in the list reached from the same home screen.
        shows(home, "高山茶园开采");
    }
}
