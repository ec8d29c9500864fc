/*
 * Runs the farming tab, the plot detail page and its task and record screens under Robolectric,
 * against the server object the tests share. farmer and farmWithPlan seed an account and farm on
 * that server and store a matching login bean in Hawk, so the app starts already logged in. Each
 * test then opens the home screen or a plot page, waits with Idle.until for data to load and
 * checks the screen as text through rows and texts. pick, rows and result are public static so
 * other tests can use them.
 */
package com.calnelia.dcpro.view.impl.framing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.calnelia.dcpro.AppTest;
import com.calnelia.dcpro.Idle;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.bean.user.UserBean;
import com.calnelia.dcpro.bean.user.UserInfoDto;
import com.calnelia.dcpro.view.impl.home.FramingFragment;
import com.calnelia.dcpro.view.impl.home.HomeActivity;
import com.calnelia.dcpro.view.impl.login.ActivityLogin;
import com.orhanobut.hawk.Hawk;

import dcserver.AccountStore;
import dcserver.FarmApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The farming tab's jobs. */
public class FarmingJobsTest extends AppTest {

    /**
     * Hawk key for the login bean: tests that call farmer see ThingFragment2 on the tab, and the
     * test that doesn't sees Go2LoginFragment.
     */
    static final String USER = "com.calnelia.dcpro.utils.Constants_USerInfo_Key";

    /** A registered user (password abc123), logged in on the server and on the device. */
    public static AccountStore.User farmer(String phone) {
        // The user must be added before login can issue the token whose id goes into the bean.
        AccountStore.User u = server.accounts().addUser(phone, AccountStore.md5("abc123"));
        AccountStore.Token t = server.accounts().login(phone, AccountStore.md5("abc123"));
        UserBean bean = new UserBean();
        bean.tokenId = t.id;
        bean.userInfoDTO = new UserInfoDto();
        bean.userInfoDTO.phoneNo = phone;
        bean.userInfoDTO.password = AccountStore.md5("abc123");
        // This stores the device half of the login; the server half is the token created above.
        Hawk.put(USER, bean);
        return u;
    }

    /** The user's farm (its first plot "1号地") with a plan on that plot: 水稻 from 10 days ago. */
    public static FarmApi.Plan farmWithPlan(AccountStore.User u) {
        FarmApi.Farm f = server.farms().addFarm(u, "青禾农场", "北京市北京市海淀区", "0", "20");
        // The plan runs from ten days ago to ninety days ahead, so today falls inside it and the
        // plot counts as planted.
        return server.farms().addPlan(u, f.plots.get(0), "水稻", server.farms().today().minusDays(10), server.farms().today().plusDays(90));
    }

    /** Chooses the wheel's entry in the popup shown last and confirms it. */
    public static void pick(int position) {
        // The popup comes from the application shadow, so it is found whichever screen opened it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The assertion makes a stale or closed popup fail here rather than take a click that does
        // nothing.
        assertTrue(popup.isShowing());
        ((WheelPicker) popup.getContentView().findViewById(R.id.wheel)).setSelectedItemPosition(position);
        click(popup.getContentView().findViewById(R.id.confirm));
    }

    /** The shown rows of a list, each as the texts of its views joined by "|". */
    public static String rows(RecyclerView list) {
        // Without an explicit measure and layout the RecyclerView creates no child views, so
        // getChildCount would be zero; only rows that fit in 4000 px are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        StringBuilder sb = new StringBuilder();
        // Each child row becomes one line ending in '\n', e.g. two task rows give
        // "3天/次|浇水|删除|\n7天/次|除草|删除|\n".
        for (int i = 0; i < list.getChildCount(); i++) {
            sb.append(texts(list.getChildAt(i))).append('\n');
        }
        return sb.toString();
    }

    /**
     * Walks depth-first in child order: a TextView yields its text plus "|", a ViewGroup yields
     * its children's results joined, and any other view yields "". An empty TextView still adds
     * "|", which is why a row can end in "||".
     */
    private static String texts(View v) {
        if (v instanceof TextView) {
            return text(v) + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** The finished activity's result goes back to the one that started it. */
    public static void result(Activity caller, Activity callee) {
        // Waits up to 5000 for the callee to finish, then hands its result code and intent to the
        // caller, with the callee's own starting intent passed as the request.
        Idle.until(callee::isFinishing, 5000);
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(),
                shadowOf(callee).getResultIntent());
        Idle.until(() -> true, 0);
    }

    private HomeActivity home() {
        Hawk.put("CURRENT_VERSION", "3");
        return follow(launch());
    }

    /** Taps the home screen's 农事 tab, as a user does, and hands back the fragment it shows. */
    private Fragment farmTab(HomeActivity home) {
        // the tab bar under the pages (the home page holds a tab_layout of its own)
        View tabs = ((ViewGroup) home.findViewById(R.id.viewpager).getParent()).getChildAt(1);
        // The click goes to the parent of the label so the whole tab item receives it.
        click((View) withText(tabs, "农事").getParent());
        // FramingFragment keeps one child per state; the first child that isn't hidden is the one
        // on screen.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof FramingFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (!child.isHidden()) {
                        return child;
                    }
                }
            }
        }
        // Reached when no FramingFragment is attached or all of its children are hidden.
        throw new AssertionError("no farming tab");
    }

    private PlotDetailActivity plot(int massifId) {
        // The plot id travels under the extra key "value".
        return start(new Intent(RuntimeEnvironment.getApplication(), PlotDetailActivity.class)
                .putExtra("value", massifId));
    }

    /** The rows of the plot's field-work progress, once it is shown. */
    private static String progress(PlotDetailActivity a) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        // Before the list exists this returns "", so startsWith and contains checks stay false and
        // Idle.until keeps waiting instead of throwing.
        return list == null ? "" : rows(list);
    }

    @Test
    public void loggedOutTabOffersLogin() {
        HomeActivity home = home();
        Fragment tab = farmTab(home);
        // No farmer was stored, so the visible child is the login prompt.
        assertTrue(tab instanceof com.calnelia.dcpro.view.impl.home.Go2LoginFragment);
        click(tab.getView().findViewById(R.id.btn_login));
        assertEquals(ActivityLogin.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weatherForStoredCityAndMyPlots() {
        home(); // the first run stores the city the location service finds
        // Waiting for the stored city before seeding the farmer means the second home screen
        // already has a city for the weather.
        Idle.until(() -> Hawk.get("com.calnelia.dcpro.utils.Constants_Current_CityName_Key") != null, 5000);
        farmWithPlan(farmer("13678100001"));
        Fragment tab = farmTab(home());
        assertTrue(tab instanceof ThingFragment2);
        View v = tab.getView();
        Idle.until(() -> text(v.findViewById(R.id.city_and_rain)).startsWith("北京市"), 5000);
        // The pattern allows a minus sign, so "-3℃" passes as well as "25℃".
        assertTrue(text(v.findViewById(R.id.tv_temp)).matches("-?\\d+℃"));
        assertTrue(text(v.findViewById(R.id.date_and_week)).contains("星期"));
        RecyclerView list = (RecyclerView) v.findViewById(R.id.thing_recycle_view);
        // Note the two spaces between "20" and the crop name.
        Idle.until(() -> rows(list).contains("20  水稻"), 5000);
    }

    @Test
    public void noFarmShowsEmptyPlots() {
        farmer("13678100002");
        // The city is set directly rather than waiting for the location service as the weather
        // test does.
        Hawk.put("com.calnelia.dcpro.utils.Constants_Current_CityName_Key", "北京市");
        Fragment tab = farmTab(home());
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.thing_recycle_view);
        // With no farm the list holds exactly one placeholder row.
        Idle.until(() -> rows(list).equals("暂无数据|\n"), 5000);
    }

    @Test
    public void activitiesAndFarmersOfMyFarm() {
        AccountStore.User u = farmer("13678100003");
        FarmApi.Plan plan = farmWithPlan(u);
        AccountStore.User worker = server.accounts().addUser("13678100004", AccountStore.md5("abc123"));
        server.farms().farmOf(u).people.add(worker);
        // Type "1" every 3 days is the task the later tests show as 浇水 and "3天/次".
        server.farms().addTask(u, plan, "1", 3, worker);
        Hawk.put("com.calnelia.dcpro.utils.Constants_Current_CityName_Key", "北京市");
        Fragment tab = farmTab(home());
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.thing_recycle_view);
        // the tab's own first load: the weather shows the page, then the plot rows arrive
        Idle.until(() -> tab.getView().findViewById(R.id.activity).isShown() && rows(list).contains("20  水稻"), 5000);
        click(tab.getView().findViewById(R.id.activity));
        // Phones are shown masked: 13678100004 appears as 136****0004.
        Idle.until(() -> rows(list).contains("待完成") && rows(list).contains("136****0004"), 5000);
        click(tab.getView().findViewById(R.id.farmer_activity));
        Idle.until(() -> rows(list).contains("浇水 待完成") && rows(list).contains("1号地"), 5000);
        // ten more farmers, the list loaded again, 300 px high and scrolled to its end: a row
        // reused for the last farmer shows that farmer's one plot, none left from other farmers
        for (int i = 0; i < 10; i++) {
            // The numbers run from 13678130010 to 13678130019; these users get tasks but, unlike
            // the first worker, are not added to the farm's people.
            server.farms().addTask(u, plan, "1", 3, server.accounts().addUser("136781300" + (10 + i), AccountStore.md5("abc123")));
        }
        click(tab.getView().findViewById(R.id.farmer_activity));
        Idle.until(() -> rows(list).contains("136****0019"), 5000);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
        list.scrollBy(0, 10000);
        // The last child after scrolling must be the last farmer's row; any plot text from an
        // earlier farmer would change this exact string.
        assertEquals("136****0019|1号地|水稻|浇水 待完成||", texts(list.getChildAt(list.getChildCount() - 1)));
    }

    @Test
    public void plotDetailShowsCardClimatePlanAndProgress() {
        AccountStore.User u = farmer("13678100005");
        FarmApi.Plan plan = farmWithPlan(u);
        // Type "2" every 7 days shows as 除草, which is what the progress list is expected to start
        // with.
        server.farms().addTask(u, plan, "2", 7, u);
        FarmApi.Plot forest = server.farms().addPlot(u, "后山林地", "3", "50");
        PlotDetailActivity a = plot(plan.massifId);
        Idle.until(() -> "1号地".equals(text(a.findViewById(R.id.tv_landName))), 5000);
        assertEquals("大田", text(a.findViewById(R.id.tv_land_type)));
        assertEquals("水稻", text(a.findViewById(R.id.tv_goods_name)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_plant_plan).getVisibility());
        // parseDouble throws on a non-number, so this also checks that the value is numeric.
        assertTrue(Double.parseDouble(text(a.findViewById(R.id.tv_total_temp))) >= 0);
        Idle.until(() -> progress(a).startsWith("除草|"), 5000);

        // a plot without a plan, of the last farm type
        PlotDetailActivity b = plot(forest.massifId);
        Idle.until(() -> "林地".equals(text(b.findViewById(R.id.tv_land_type))), 5000);
        assertEquals(View.VISIBLE, b.findViewById(R.id.ll_no_plant_plan).getVisibility());
    }

    @Test
    public void regularTaskRowDeletesThatTask() {
        AccountStore.User u = farmer("13678100006");
        FarmApi.Plan plan = farmWithPlan(u);
        server.farms().addTask(u, plan, "1", 3, u);
        FarmApi.Task weeding = server.farms().addTask(u, plan, "2", 7, u);
        PlotDetailActivity detail = plot(plan.massifId);
        Idle.until(() -> "1号地".equals(text(detail.findViewById(R.id.tv_landName))), 5000);
        // image2 opens the list of regular tasks.
        click(detail.findViewById(R.id.image2));
        RegularIntervalFarmingActivity a = follow(detail);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        Idle.until(() -> rows(list).equals("3天/次|浇水|删除|\n7天/次|除草|删除|\n"), 5000);
        // The second row's tv_review is its 删除 control, so this deletes the weeding task.
        click(list.getChildAt(1).findViewById(R.id.tv_review));
        Idle.until(() -> rows(list).equals("3天/次|浇水|删除|\n"), 5000);
        // The deletion is checked on the server's plan as well as on screen.
        assertEquals(1, plan.tasks.size());
        assertTrue(!plan.tasks.contains(weeding));
    }

    @Test
    public void addPeriodicTask() {
        AccountStore.User u = farmer("13678100007");
        FarmApi.Plan plan = farmWithPlan(u);
        PlotDetailActivity detail = plot(plan.massifId);
        Idle.until(() -> "1号地".equals(text(detail.findViewById(R.id.tv_landName))), 5000);
        click(detail.findViewById(R.id.image2));
        RegularIntervalFarmingActivity list = follow(detail);
        click(list.findViewById(R.id.ll_add));
        Activity add = follow(list);
        Idle.until(() -> add.findViewById(R.id.ll_container).getVisibility() == View.VISIBLE, 5000);

        // Confirm is checked field by field in a fixed order (type, frequency, person); each
        // missing field shows its own toast.
        click(add.findViewById(R.id.btn_confirm));
        assertTrue(ShadowToast.showedToast("点击选择类型"));
        click(add.findViewById(R.id.tv_chooseType));
        // The wheel entry at position 2 is stored as plantType "3" and shown as 施肥.
        pick(2);
        click(add.findViewById(R.id.btn_confirm));
        assertTrue(ShadowToast.showedToast("请填写频率"));
        type(add, R.id.et_frequency, "5");
        click(add.findViewById(R.id.btn_confirm));
        assertTrue(ShadowToast.showedToast("点击选择人员"));
        click(add.findViewById(R.id.tv_choosePerson));
        pick(0);
        // Checked after choosing a person, so that choice must not reset the chosen type.
        assertEquals("施肥", text(add.findViewById(R.id.tv_chooseType)));
        click(add.findViewById(R.id.btn_confirm));
        Idle.until(add::isFinishing, 5000);
        assertTrue(ShadowToast.showedToast("添加成功"));
        assertEquals("3", plan.tasks.get(0).plantType);
        assertEquals(5, plan.tasks.get(0).frequency);
        // pick(0) is expected to choose the farmer himself.
        assertEquals(u, plan.tasks.get(0).person);
    }

    @Test
    public void dailyRecordMovesTheTaskOn() {
        AccountStore.User u = farmer("13678100008");
        FarmApi.Plan plan = farmWithPlan(u);
        server.farms().addTask(u, plan, "1", 3, u);
        PlotDetailActivity detail = plot(plan.massifId);
        // With a 3-day task, today's date appears in the progress list before any record is made.
        Idle.until(() -> progress(detail).contains(server.farms().today().toString()), 5000);
        click(detail.findViewById(R.id.tv_addEdit));
        Activity note = follow(detail);

        type(note, R.id.et_input, "浇透一遍");
        // Submitting before a type is chosen only shows a toast and leaves the screen open.
        click(note.findViewById(R.id.menu));
        assertTrue(ShadowToast.showedToast("点击选择类型"));
        // the wheel opens once the farming types have arrived; before that a tap asks to try again
        Idle.until(() -> {
            // The click is repeated on each check until a popup shows, covering taps made before
            // the types arrived.
            click(note.findViewById(R.id.tv_choose_farmingType));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        }, 5000);
        pick(0);
        click(note.findViewById(R.id.menu));
        Idle.until(note::isFinishing, 5000);
        // The note's text must reach the server's plan as its first record.
        assertEquals("浇透一遍", plan.records.get(0).content);

        PlotDetailActivity again = plot(plan.massifId);
        // A new detail page is opened so the progress list is loaded fresh; the record moves the
        // next due date from today to today plus 3 days.
        Idle.until(() -> progress(again).contains(server.farms().today().plusDays(3).toString()), 5000);
    }
}
