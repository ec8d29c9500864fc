/*
 * Drives the farmers' circle, expert chat and agri-goods screens against the local server. Most
 * tests call circle(), which makes a fresh user, launches the app, logs in from the circle tab's
 * dialog and waits for the seeded feed. The helpers reach feed rows and the header through the
 * RecyclerView adapter, scrolling them into view first. Screens started for a result are opened
 * with open, and their results are passed back by hand with result. Server-side state is checked
 * through server.circle() and server.accounts().
 */
package com.calnelia.dcpro.view.impl.circle.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnelia.dcpro.AppTest;
import com.calnelia.dcpro.Idle;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.adapter.circle.friend.CircleFriendAdapter;
import com.calnelia.dcpro.core.SingleFragmentActivity;
import com.calnelia.dcpro.view.impl.chat.ChatActivity;
import com.calnelia.dcpro.view.impl.circle.expert.ExpertMapActivity;
import com.calnelia.dcpro.view.impl.circle.expert.MapPopActivity;
import com.calnelia.dcpro.view.impl.circle.market.GoodsInfoActivity;
import com.calnelia.dcpro.view.impl.home.GoodsMarketActivity;
import com.calnelia.dcpro.view.impl.home.HomeActivity;
import com.calnelia.dcpro.view.impl.home.WebActivity;
import com.calnelia.dcpro.view.impl.login.ActivityLogin;
import com.calnelia.dcpro.widget.CartView;
import com.calnelia.dcpro.widget.SlideDetailsLayout;
import com.calnelia.dcpro.widget.circle.CircleComment;
import com.calnelia.dcpro.widget.circle.FlowLayout;
import com.baidu.mapapi.map.MapView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;

import dcserver.AccountStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The farmers' circle (from the launcher through the 农友圈 tab), experts and chat, agri goods. */
public class CircleJobsTest extends AppTest {

    /**
     * Static, so it keeps counting across tests in the JVM and each circle() call gets a phone no
     * earlier call used.
     */
    private static int users;
    private HomeActivity home;
    /**
     * The phone of the user circle() last created; tests use it to look up that user's posts on
     * the server.
     */
    private String phone;

    /** A new user logs in from the circle tab's login dialog; the feed has loaded. */
    private CircleFriendFragment circle() {
        // %04d pads to four digits, so the first call gives 13700000001; past 9999 calls the
        // number grows longer.
        phone = "1370000" + String.format("%04d", ++users);
        server.accounts().addUser(phone, AccountStore.md5("abc123"));
        // Cleared after the user is added, so the app starts logged out and the circle tab shows
        // its login dialog.
        server.clearSession();
        Hawk.put("CURRENT_VERSION", "3");
        home = follow(launch());
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        Idle.until(() -> loginDialog() != null, 5000);
        click(loginDialog().findViewById(R.id.confirm));
        // The dialog's confirm starts the login screen, which is built here; its result is handed
        // back to home by hand.
        Intent toLogin = shadowOf(home).getNextStartedActivity();
        ActivityLogin login = start(toLogin);
        logIn(login, phone, "abc123");
        shadowOf(home).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // The seeded post's text shows that the feed has loaded.
        Idle.until(() -> row("今年的脐橙挂果很好，欢迎大家来园子里看看。") != null, 10000);
        // the header's counters are in too
        Idle.until(() -> !header(R.id.me_count).isEmpty(), 5000);
        return fragment();
    }

    private CircleFriendFragment fragment() {
        // Returns the first CircleFriendFragment among the home screen's fragments and fails if
        // the circle tab was never created.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CircleFriendFragment) {
                return (CircleFriendFragment) f;
            }
        }
        throw new AssertionError("no circle tab");
    }

    private View circleView(int id) {
        return fragment().getView().findViewById(id);
    }

    /** The feed's row showing this text, scrolled into view, or null while the feed lacks it. */
    private View row(String content) {
        // Matches content exactly, so an empty string finds a picture-only post. Adapter positions
        // count the header rows first, which is why getHeaderLayoutCount is added. Returning null
        // when the post is absent lets callers use this inside Idle.until.
        RecyclerView list = (RecyclerView) circleView(R.id.recyclerView);
        CircleFriendAdapter adapter = (CircleFriendAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (content.equals(adapter.getData().get(i).content)) {
                int position = i + adapter.getHeaderLayoutCount();
                // The row may be off screen, and its holder only exists once the list has laid it
                // out, which the wait below allows up to 2 s for.
                list.scrollToPosition(position);
                Idle.until(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
                return list.findViewHolderForAdapterPosition(position).itemView;
            }
        }
        return null;
    }

    /** A view of the feed's header (the user's counters), scrolled into view. */
    private String header(int id) {
        RecyclerView list = (RecyclerView) circleView(R.id.recyclerView);
        // Position 0 is the header with the user's counters.
        list.scrollToPosition(0);
        Idle.until(() -> list.findViewHolderForAdapterPosition(0) != null, 2000);
        return text(list.findViewHolderForAdapterPosition(0).itemView.findViewById(id));
    }

    private String rowText(String content, int id) {
        return text(row(content).findViewById(id));
    }

    private static Dialog loginDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The login dialog is told apart by having both cancel and confirm views; the first
            // such showing dialog wins.
            if (d.isShowing() && d.findViewById(R.id.cancel) != null && d.findViewById(R.id.confirm) != null) {
                return d;
            }
        }
        return null;
    }

    /** The comment input the screen shows at the bottom. */
    private static View popup() {
        // Always returns the application's most recent popup, so callers must look it up after the
        // tap that shows it.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(p);
        return p.getContentView();
    }

    /** Opens the screen the activity started for a result, and hands that result back to it. */
    private <T extends Activity> T open(Activity from) {
        // Waits only 5 s; the result goes back later through result().
        Idle.until(() -> shadowOf(from).peekNextStartedActivity() != null, 5000);
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Once the screen closes, its result reaches the activity that started it. */
    private void result(Activity from, Activity screen) {
        Idle.until(screen::isFinishing, 5000);
        // The screen's own intent is the request it was started with, so receiveResult can match
        // it; the looper run then lets the starter act on the result.
        shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        Idle.until(() -> true, 0);
    }

    private <T extends Fragment> T hosted(SingleFragmentActivity a) {
        // The hosted fragment is taken to be the first one; the unchecked cast fails at the
        // caller's assignment if the type is wrong.
        @SuppressWarnings("unchecked")
        T f = (T) a.getSupportFragmentManager().getFragments().get(0);
        return f;
    }

    @Test
    public void textPostIsPublishedAndShownInTheFeed() {
        circle();
        // A long press on the menu opens the text-only composer; a plain tap starts picking a
        // picture instead, as the next test shows.
        assertTrue(circleView(R.id.menu).performLongClick());
        SingleFragmentActivity compose = open(home);
        CircleCompileFragment composer = hosted(compose);
        click(composer.getView().findViewById(R.id.menu));
        // Publishing empty text is refused with a toast, and the composer stays open.
        assertTrue(ShadowToast.showedToast("请输入要发布的内容"));

        ((EditText) composer.getView().findViewById(R.id.input)).setText("今天插秧，天气正好");
        click(composer.getView().findViewById(R.id.menu));
        result(home, compose);
        Idle.until(() -> row("今天插秧，天气正好") != null, 10000);
        // The server's view of the post: its text, an empty image list and zero counts.
        assertEquals("今天插秧，天气正好 [] likes=0 collects=0 comments=0",
                server.circle().describe(server.circle().latestPost(phone)));
        // The new user's first post makes the header's own-post count 1.
        Idle.until(() -> "1".equals(header(R.id.me_count)), 5000);
    }

    @Test
    public void picturePostIsPublishedAndItsImageOpens() throws Exception {
        circle();
        click(circleView(R.id.menu));
        // The pick intent is taken off the queue and answered with a file Uri; home then starts
        // the composer with the picture.
        Intent pick = shadowOf(home).getNextStartedActivity();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rice.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        SingleFragmentActivity compose = open(home);
        CircleCompileFragment composer = hosted(compose);
        // Published with no text, so the post's content is empty and row("") finds it.
        click(composer.getView().findViewById(R.id.menu));
        result(home, compose);
        String id = server.circle().latestPost(phone);
        assertNotNull(id);
        Idle.until(() -> row("") != null, 10000);

        FlowLayout images = row("").findViewById(R.id.flow_layout);
        assertEquals(1, images.getChildCount());
        click(images.getChildAt(0));
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(ShowImageActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the image URLs; the first must be one the server stored from the
        // upload.
        String url = preview.getStringArrayListExtra(ShowImageActivity.EXTRA_IMAGES).get(0);
        assertNotNull(server.uploadedImage(url));
    }

    @Test
    public void likeCollectAndCommentAreKeptAndShownBack() {
        circle();
        String post = "今年的脐橙挂果很好，欢迎大家来园子里看看。";
        // The seeded post is kept under id 1 on the server.
        String id = "1";
        click(row(post).findViewById(R.id.ll_zan));
        Idle.until(() -> "1".equals(rowText(post, R.id.tv_zan)), 5000);
        click(row(post).findViewById(R.id.ll_collect));
        // Collecting shows in the header's collect count; the new user starts with none.
        Idle.until(() -> "1".equals(header(R.id.collect_count)), 5000);
        assertTrue(server.circle().describe(id).contains("collects=1"));
        click(row(post).findViewById(R.id.ll_collect));
        Idle.until(() -> "0".equals(header(R.id.collect_count)), 5000);
        // Uncollecting takes collects back to 0 and leaves the like in place.
        assertTrue(server.circle().describe(id).contains("likes=1 collects=0"));

        click(row(post).findViewById(R.id.ll_evaluate));
        SingleFragmentActivity detail = open(home);
        // The detail screen loads the like kept above.
        Idle.until(() -> "1".equals(text(detail.findViewById(R.id.tv_zan_num))), 5000);
        click(detail.findViewById(R.id.ll_collect));
        Idle.until(() -> "已收藏".equals(text(detail.findViewById(R.id.tv_collect))), 5000);
        assertTrue(server.circle().describe(id).contains("collects=1"));
        click(detail.findViewById(R.id.comment));
        // Sending with an empty input adds no comment: the server count later is exactly 2, the
        // comment and the reply.
        click(popup().findViewById(R.id.send));
        ((EditText) popup().findViewById(R.id.input)).setText("出苗率 95% 左右，1+1 袋？");
        click(popup().findViewById(R.id.send));
        Idle.until(() -> server.circle().comments(id).size() > 0, 5000);
        Idle.until(() -> text(detail.findViewById(R.id.tv_evaluate_num)).contains("1"), 5000);
        // a reply to the comment just made
        CircleComment comments = detail.findViewById(R.id.comment_container);
        // The comment text's parent is its row; tapping the row opens the input as a reply to that
        // comment.
        click((View) containing(comments, "出苗率 95% 左右，1+1 袋？").getParent());
        ((EditText) popup().findViewById(R.id.input)).setText("下个月");
        click(popup().findViewById(R.id.send));
        String me = server.accounts().user(phone).nickName;
        Idle.until(() -> server.circle().comments(id).size() == 2, 5000);
        // The server keeps comments in order as "nick: text" and replies as "nick 回复 nick: text";
        // here the user replies to their own comment.
        assertEquals(me + ": 出苗率 95% 左右，1+1 袋？", server.circle().comments(id).get(0));
        assertEquals(me + " 回复 " + me + ": 下个月", server.circle().comments(id).get(1));
        Idle.until(() -> text(detail.findViewById(R.id.tv_evaluate_num)).contains("2"), 5000);

        detail.onBackPressed();
        result(home, detail);
        // Back in the feed, the row shows the 2 comments and the 1 collect made on the detail
        // screen.
        Idle.until(() -> "2".equals(rowText(post, R.id.tv_evaluate)), 5000);
        assertEquals("1", rowText(post, R.id.tv_collect));
        // opened again, the detail shows the comments as the server keeps them
        click(row(post).findViewById(R.id.ll_evaluate));
        SingleFragmentActivity again = open(home);
        Idle.until(() -> containing(again.findViewById(R.id.comment_container), "出苗率 95% 左右，1+1 袋？") != null, 5000);
    }

    @Test
    public void othersInteractionsShowAsMessagesOnce() {
        circle();
        assertTrue(circleView(R.id.menu).performLongClick());
        SingleFragmentActivity compose = open(home);
        CircleCompileFragment composer = hosted(compose);
        ((EditText) composer.getView().findViewById(R.id.input)).setText("谁有多余的稻种？");
        click(composer.getView().findViewById(R.id.menu));
        result(home, compose);
        Idle.until(() -> row("谁有多余的稻种？") != null && "1".equals(header(R.id.me_count)), 10000);
        String id = server.circle().latestPost(phone);
        // A like and a comment from another account, made directly on the server and not through
        // the app.
        server.circle().like("13800138000", id);
        server.circle().comment("13800138000", id, "我有，明天送来");

        // the feed refreshes on the next pull
        fragment().showFramerSuccess(null);
        // One like plus one comment give 2 new messages.
        Idle.until(() -> "2".equals(header(R.id.new_msg_count)), 5000);
        RecyclerView list = (RecyclerView) circleView(R.id.recyclerView);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.new_msg));
        SingleFragmentActivity messages = open(home);
        RecyclerView rows = messages.findViewById(R.id.recycler_view);
        Idle.until(() -> rows.getChildCount() >= 2, 5000);
        // Newest first: the comment, then the like.
        assertEquals("我有，明天送来", text(rows.getChildAt(0).findViewById(R.id.content)));
        assertEquals("赞了你的农圈", text(rows.getChildAt(1).findViewById(R.id.content)));
        // earlier messages: all of them, read or not
        click(messages.findViewById(R.id.look_more));
        Idle.until(() -> messages.findViewById(R.id.look_more).getVisibility() == View.GONE, 5000);
        // After earlier messages are loaded, the list still holds those 2, with no duplicates.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
        messages.onBackPressed();
        result(home, messages);
        // Viewing the messages marks them read, so the count falls to 0 and a second tap finds
        // nothing new.
        Idle.until(() -> "0".equals(header(R.id.new_msg_count)), 5000);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.new_msg));
        Idle.until(() -> ShadowToast.showedToast("暂无新消息"), 5000);
    }

    @Test
    public void sharedFarmShowLinkOpensThePage() {
        circle();
        View link = row("我们合作社上了农企秀，欢迎围观。").findViewById(R.id.look_link);
        assertEquals(View.VISIBLE, link.getVisibility());
        click(link);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The link points at the server's farm-show page for id 1 and carries a fixed title.
        assertEquals(server.baseUrl() + "web/farmShow/detail.html?id=1", page.getStringExtra("url"));
        assertEquals("农企秀", page.getStringExtra("title"));
    }

    /** Nothing in the app opens the expert map; it works when opened. */
    @Test
    public void expertOnTheMapIsConsultedInChat() {
        // Logs out any user left signed in by an earlier test, so the check below proves that
        // circle()'s login signed in this phone.
        if (EMClient.getInstance().getCurrentUser() != null) {
            EMClient.getInstance().logout(true, null);
        }
        circle();
        assertEquals(phone, EMClient.getInstance().getCurrentUser());
        ExpertMapActivity map = start(new Intent(home, ExpertMapActivity.class));
        MapView mapView = map.findViewById(R.id.bmapView);
        // Taps need a laid-out map; the loop below repeats the tap until the map has started a
        // screen.
        Idle.until(() -> mapView.getWidth() > 0, 2000);
        Idle.until(() -> {
            // the map ends centred on the last province it marks
            float x = mapView.getWidth() / 2f;
            float y = mapView.getHeight() / 2f - 2;
            // MotionEvent.obtain takes down time, event time, action, x, y and meta state; a down
            // followed by an up makes the tap.
            mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
            return shadowOf(map).peekNextStartedActivity() != null;
        }, 5000);
        MapPopActivity pop = follow(map);
        click(pop.findViewById(R.id.look_more));
        SingleFragmentActivity experts = follow(pop);
        RecyclerView list = experts.findViewById(R.id.recyclerView);
        // Exactly one expert is listed for this province.
        Idle.until(() -> list.getChildCount() == 1, 2000);
        assertEquals("陈志强", text(list.getChildAt(0).findViewById(R.id.name)));
        click(list.getChildAt(0).findViewById(R.id.consult));
        ChatActivity chat = follow(experts);

        ListView messages = chat.findViewById(R.id.message_list);
        click(chat.findViewById(R.id.btn_send));
        // Sending an empty input adds nothing to the list.
        assertEquals(0, messages.getCount());
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("橙子叶子发黄怎么办？");
        click(chat.findViewById(R.id.btn_send));
        assertEquals(1, messages.getCount());
        // The reply is injected as a received message from the expert, and the chat list picks it
        // up.
        EMClient.getInstance().chatManager().deliverMessage(
                EMMessage.createTxtReceiveMessage("可能缺镁，先补叶面肥", "陈志强"));
        Idle.until(() -> messages.getCount() == 2, 5000);
        // The sent question stays first, above the reply.
        assertEquals("橙子叶子发黄怎么办？", ((EMMessage) messages.getItemAtPosition(0)).getBody().getMessage());
    }

    /**
     * Nothing in the app opens the agri goods (the shop tile opens the served H5 shop); they work
     * when opened. Their banners name fixed outside images: a closed local proxy keeps the image
     * loads on this machine.
     */
    @Test
    public void goodsOpenTheirDetailAndPurchasePanel() {
        // These system properties stay set for the rest of the JVM, so later tests also route
        // HTTPS through the closed port.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
        // Needed only to reach home; no login happens in this test.
        Hawk.put("CURRENT_VERSION", "3");
        home = follow(launch());
        GoodsMarketActivity market = start(new Intent(home, GoodsMarketActivity.class));
        RecyclerView goods = market.findViewById(R.id.recyclerView);
        // Waits until the second goods item is laid out; the list holds 3 goods.
        Idle.until(() -> goods.findViewHolderForAdapterPosition(1) != null, 2000);
        assertEquals(3, ((BaseQuickAdapter<?, ?>) goods.getAdapter()).getData().size());
        click(goods.findViewHolderForAdapterPosition(1).itemView);
        GoodsInfoActivity info = follow(market);

        assertNotNull(info.findViewById(R.id.sv_switch));
        // pulled up to the details, the up button slides the summary back
        SlideDetailsLayout pages = info.findViewById(R.id.sv_switch);
        int height = pages.getHeight();
        assertTrue(height > 0);
        // A drag from 10 px above the bottom to 10 px from the top pulls the summary page up by
        // its full height.
        pages.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, height - 10, 0));
        pages.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 10, 0));
        pages.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 10, 0));
        // The slide animates, so one second of looper time lets it finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(-height, pages.getChildAt(0).getTranslationY(), 1);
        click(info.findViewById(R.id.fab_up_slide));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The up button brings the summary back to a translation of 0.
        assertEquals(0, pages.getChildAt(0).getTranslationY(), 1);
        click(info.findViewById(R.id.tv_buy));
        // Buying opens a popup that holds the cart counter: child 1 is the count shown, and
        // children 0 and 2 are the buttons on either side of it.
        CartView cart = popup().findViewById(R.id.cart_view);
        TextView count = (TextView) cart.getChildAt(1);
        click(cart.getChildAt(2));
        click(cart.getChildAt(2));
        click(cart.getChildAt(0));
        // Two taps on child 2 and one on child 0 must leave the count at 2.
        assertEquals("2", text(count));
    }

    /** The shown view with this text under the view. */
    private static View containing(View v, String text) {
        // Searches depth-first and the first match wins; unlike withText, it matches a substring
        // and does not check isShown.
        if (v instanceof TextView && text(v).contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = containing(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
