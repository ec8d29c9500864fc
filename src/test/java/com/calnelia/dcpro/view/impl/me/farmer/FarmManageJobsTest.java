/*
 * Drives the farm management screens under Robolectric against the test server. Each test seeds
 * farms, plots, plans, tasks, crops or people through server.farms(), server.accounts() or the
 * shared FarmingJobsTest helpers. It then opens a screen, waits with Idle.until for the
 * asynchronous load, and acts through clicks, typing and pickers. Finally it checks both the
 * on-screen text and the server's objects. Seeding comes before the screen opens, so the first
 * load already sees the data; results between screens are handed back with result.
 */
package com.calnelia.dcpro.view.impl.me.farmer;

import static com.calnelia.dcpro.view.impl.framing.FarmingJobsTest.farmWithPlan;
import static com.calnelia.dcpro.view.impl.framing.FarmingJobsTest.farmer;
import static com.calnelia.dcpro.view.impl.framing.FarmingJobsTest.pick;
import static com.calnelia.dcpro.view.impl.framing.FarmingJobsTest.result;
import static com.calnelia.dcpro.view.impl.framing.FarmingJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.calnelia.dcpro.AppTest;
import com.calnelia.dcpro.Idle;
import com.calnelia.dcpro.R;
import com.calnelia.dcpro.view.impl.circle.PersonManageActivity;
import com.calnelia.dcpro.view.impl.home.FarmManagerActivity;
import com.calnelia.dcpro.view.impl.home.HomeActivity;
import com.calnelia.dcpro.view.impl.home.MeFragment;
import com.calnelia.dcpro.view.impl.me.certification.AddFarmActivity;
import com.calnelia.dcpro.view.impl.me.certification.UnApproveFarmActivity;
import com.orhanobut.hawk.Hawk;

import dcserver.AccountStore;
import dcserver.FarmApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Farm management's jobs, from the Me tab. */
public class FarmManageJobsTest extends AppTest {

    /**
     * Builds an explicit Intent for the screen on the application context and starts it through
     * start, returning the running activity typed as the requested class so callers need no cast.
     */
    private <T extends Activity> T open(Class<T> screen) {
        return start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * The screen's recycler_view; yields null when the screen has no such view, and fails with a
     * ClassCastException if that id belongs to another kind of view.
     */
    private static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.recycler_view);
    }

    @Test
    public void farmOverview() {
        AccountStore.User u = farmer("13678200001");
        farmWithPlan(u);
        FarmManagerActivity a = open(FarmManagerActivity.class);
        // The farm data arrives after the screen opens, so the name is polled for up to 5000 ms;
        // the assertions below only hold once it is shown.
        Idle.until(() -> "青禾农场".equals(text(a.findViewById(R.id.tv_farm_name))), 5000);
        assertEquals("北京市北京市海淀区", text(a.findViewById(R.id.tv_address)));
        assertEquals("大田", text(a.findViewById(R.id.tv_farm_type)));
        assertTrue(text(a.findViewById(R.id.tv_plant_plan)).endsWith("(1)"));
        assertTrue(text(a.findViewById(R.id.tv_crop_manager)).endsWith("(8)"));

        // A second farmer, who has no farm: opening the same screen must lead on to
        // UnApproveFarmActivity, which follow must yield.
        farmer("13678200002");
        FarmManagerActivity none = open(FarmManagerActivity.class);
        Activity next = follow(none);
        assertTrue(next instanceof UnApproveFarmActivity);
    }

    @Test
    public void registerFarmFromMeTab() {
        farmer("13678200003");
        Activity splash = launch();
        // The version key is stored between launching and following the splash, and the screen
        // followed from the splash is expected to be HomeActivity.
        Hawk.put("CURRENT_VERSION", "3");
        HomeActivity home = follow(splash);
        // Takes the view of the last MeFragment among the manager's fragments; if there is none,
        // me stays null and the lookups below throw NullPointerException.
        View me = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                me = f.getView();
            }
        }
        View status = me.findViewById(R.id.farmer_edit_status);
        View userName = me.findViewById(R.id.name);
        // Waits until the Me tab shows a logged-in name and the no-farm status, so the container
        // is tapped only in that state.
        Idle.until(() -> !"未登录".equals(text(userName)) && "暂无农场".equals(text(status)), 5000);
        click(me.findViewById(R.id.farmer_edit_container));
        // Two screens are started in turn from the tap; the second is the unapproved-farm screen,
        // whose add button opens AddFarmActivity.
        Activity unapproved = follow(follow(home));
        click(unapproved.findViewById(R.id.ll_add));
        AddFarmActivity add = follow(unapproved);

        type(add, R.id.tv_farmName, "向阳农场");
        click(add.findViewById(R.id.btn_confirm));
        // With only a name typed, confirming must raise the missing-province toast.
        assertTrue(ShadowToast.showedToast("请选择省份"));
        click(add.findViewById(R.id.ll_address));
        Activity regions = follow(add);
        // Walks province, city, then county. For each name it waits until the visible level's rows
        // contain it, then taps the child whose line in rows equals the name plus a bar. This
        // relies on the lines of rows lining up with child indexes; if no child matches, nothing
        // is tapped and the next level's wait cannot succeed.
        for (String name : new String[]{"山东省", "潍坊市", "寿光市"}) {
            Idle.until(() -> rows(visibleList(regions)).contains(name + "|"), 5000);
            RecyclerView list = visibleList(regions);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (rows(list).split("\n")[i].equals(name + "|")) {
                    click(list.getChildAt(i));
                    break;
                }
            }
        }
        // Hands the region screen's result back to the add screen, which then shows the three
        // names joined, 山东省潍坊市寿光市.
        result(add, regions);
        assertEquals("山东省潍坊市寿光市", text(add.findViewById(R.id.tv_address)));
        click(add.findViewById(R.id.ll_farmType));
        // Index 1 in the farm-type picker is expected to read 大棚, as checked on the manager screen
        // after saving.
        pick(1);
        type(add, R.id.et_area, "15");
        click(add.findViewById(R.id.btn_confirm));
        // A complete form (name, region, type, area 15) saves and moves on to FarmManagerActivity
        // showing the new farm.
        FarmManagerActivity manager = follow(add);
        Idle.until(() -> "向阳农场".equals(text(manager.findViewById(R.id.tv_farm_name))), 5000);
        assertEquals("大棚", text(manager.findViewById(R.id.tv_farm_type)));

        // Launching again must bring the Me tab to the one-plot status for the new farm; the wait
        // runs inside the loop for each MeFragment found.
        HomeActivity again = follow(launch());
        for (Fragment f : again.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                Idle.until(() -> "地块1块".equals(text(f.getView().findViewById(R.id.farmer_edit_status))), 5000);
            }
        }
    }

    /**
     * Returns the first visible list among province, city and area, checked in that order, and
     * throws AssertionError when none is visible.
     */
    private static RecyclerView visibleList(Activity a) {
        for (int id : new int[]{R.id.province, R.id.city, R.id.area}) {
            if (a.findViewById(id).getVisibility() == View.VISIBLE) {
                return (RecyclerView) a.findViewById(id);
            }
        }
        throw new AssertionError("no region list");
    }

    @Test
    public void myPlots() {
        AccountStore.User u = farmer("13678200004");
        farmWithPlan(u);
        // farmWithPlan supplies 1号地 with its 水稻 plan; a second plot without a plan must still be
        // listed.
        server.farms().addPlot(u, "2号地", "0", "8");
        PlotManageActivity a = open(PlotManageActivity.class);
        Idle.until(() -> rows(list(a)).contains("1号地") && rows(list(a)).contains("2号地"), 5000);
        assertTrue(rows(list(a)).contains("水稻"));
    }

    @Test
    public void plantPlansPerPlotAndDelete() {
        AccountStore.User u = farmer("13678200005");
        // Three plots, each with one plan; the tabs follow the plots in the order they were added,
        // so index 1 is 2号地.
        FarmApi.Plan rice = farmWithPlan(u);
        FarmApi.Plot second = server.farms().addPlot(u, "2号地", "0", "8");
        server.farms().addPlan(u, second, "大豆", server.farms().today(), server.farms().today().plusDays(100));
        server.farms().addPlan(u, server.farms().addPlot(u, "3号地", "0", "6"), "玉米", server.farms().today(), server.farms().today().plusDays(120));
        ActivityPlantPlan a = open(ActivityPlantPlan.class);
        TabLayout tabs = (TabLayout) a.findViewById(R.id.tab_layout);
        Idle.until(() -> tabs.getTabCount() == 3, 5000);
        assertEquals("2号地", text(tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_title)));
        ViewPager pager = (ViewPager) a.findViewById(R.id.view_pager);
        // The pager's pages are created after the tabs, so this waits until at least one page view
        // exists before reading it.
        Idle.until(() -> pager.getChildCount() > 0, 5000);

        // the third tab shows the third plot's plan
        click((View) tabs.getTabAt(2).getCustomView().getParent());
        // Clicking the custom title view's parent selected tab 2; the fragment for that page is
        // fetched from the adapter by the pager's current position.
        Fragment shown = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        assertEquals("3号地", text(shown.getView().findViewById(R.id.tv_land_name)));

        // the first plan's card menu: delete
        View card = pager.getChildAt(0);
        // Child 0 of the pager is the first plot's page; its edit icon opens a popup whose delete
        // entry removes that plan.
        assertEquals("1号地", text(card.findViewById(R.id.tv_land_name)));
        click(card.findViewById(R.id.iv_edit));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_delete));
        // Deleting the 1号地 plan drops its tab, leaving 2, and the server farm no longer holds the
        // plan object returned by farmWithPlan.
        Idle.until(() -> tabs.getTabCount() == 2, 5000);
        assertTrue(!server.farms().farmOf(u).plans.contains(rice));
    }

    @Test
    public void editPlanKeepsItsPlotAndDays() {
        AccountStore.User u = farmer("13678200012");
        FarmApi.Plan plan = farmWithPlan(u);
        ActivityPlantPlan plans = open(ActivityPlantPlan.class);
        ViewPager pager = (ViewPager) plans.findViewById(R.id.view_pager);
        Idle.until(() -> pager.getChildCount() > 0, 5000);
        // Opens the first plan's popup and its edit entry, so the edit screen comes prefilled with
        // 1号地.
        click(pager.getChildAt(0).findViewById(R.id.iv_edit));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_edit));
        Activity edit = follow(plans);
        assertEquals("1号地", text(edit.findViewById(R.id.tv_land)));
        // Clearing the yield first checks the empty-yield toast; then 1200 saves and the screen
        // finishes.
        type(edit, R.id.et_input, "");
        click(edit.findViewById(R.id.menu));
        assertTrue(ShadowToast.showedToast("请输入预计产量"));
        type(edit, R.id.et_input, "1200");
        click(edit.findViewById(R.id.menu));
        Idle.until(edit::isFinishing, 5000);
        // The server's plan object is updated in place. The yield changes, the start day that
        // farmWithPlan set (today minus 10) stays, and the farm still has exactly one plan, so
        // saving an edit adds none.
        assertEquals("1200", plan.estimateYield);
        assertEquals(server.farms().today().minusDays(10), plan.startTime);
        assertEquals(1, server.farms().farmOf(u).plans.size());
    }

    @Test
    public void newPlanThroughThePickers() {
        AccountStore.User u = farmer("13678200006");
        FarmApi.Farm farm = server.farms().addFarm(u, "青禾农场", "北京市北京市海淀区", "0", "20");
        ActivityPlantPlan plans = open(ActivityPlantPlan.class);
        // With no plans, the screen is taken as settled once its load_view is gone rather than
        // when pages appear.
        Idle.until(() -> plans.findViewById(R.id.load_view).getVisibility() == View.GONE, 5000);
        click(plans.findViewById(R.id.menu));
        Activity edit = follow(plans);
        type(edit, R.id.et_input, "800");
        click(edit.findViewById(R.id.menu));
        // A yield alone is not enough: the plot is checked next, giving the 点击选择地块 toast.
        assertTrue(ShadowToast.showedToast("点击选择地块"));

        click(edit.findViewById(R.id.tv_land));
        Idle.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 5000);
        // pick(0) selects the first plot once the popup exists; the crop picker then must be
        // showing before pick(2) selects 玉米.
        pick(0);
        click(edit.findViewById(R.id.tv_crop));
        Idle.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing(), 5000);
        pick(2);
        assertEquals("玉米", text(edit.findViewById(R.id.tv_crop)));
        chooseDay(edit, R.id.tv_time, 2027, 4, 1);
        // A harvest day before the planting day (2027-03-01 against 2027-04-01) must be refused
        // with the ordering toast; moving harvest to 2027-09-20 then lets the save finish.
        chooseDay(edit, R.id.tv_harvest, 2027, 3, 1);
        click(edit.findViewById(R.id.menu));
        Idle.until(() -> ShadowToast.showedToast("收成时间须晚于种植时间"), 5000);
        chooseDay(edit, R.id.tv_harvest, 2027, 9, 20);
        click(edit.findViewById(R.id.menu));
        Idle.until(edit::isFinishing, 5000);
        // The new plan lands in the farm's plans, tied to the first plot's massifId, with the
        // picked crop and both chosen days stored.
        FarmApi.Plan plan = farm.plans.get(0);
        assertEquals(farm.plots.get(0).massifId, plan.massifId);
        assertEquals("玉米", plan.plantPro);
        assertEquals("2027-04-01", plan.startTime.toString());
        assertEquals("2027-09-20", plan.estimateTime.toString());
    }

    /**
     * Opens the day picker behind a date field, sets the wheel's year and month and then the day,
     * confirms, and passes the picker's result back to the edit screen. Months are 1-based here:
     * (2027, 4, 1) is stored as 2027-04-01.
     */
    private void chooseDay(Activity edit, int field, int year, int month, int day) {
        click(edit.findViewById(field));
        Activity days = follow(edit);
        WheelDatePicker wheel = (WheelDatePicker) days.findViewById(R.id.wheel);
        wheel.setYearAndMonth(year, month);
        wheel.setSelectedDay(day);
        click(days.findViewById(R.id.confirm));
        result(edit, days);
    }

    @Test
    public void planScheduleDeletesTheRowTapped() {
        AccountStore.User u = farmer("13678200007");
        // A 番茄 plan on the new farm's first plot, starting in 5 days; two tasks follow, type 1
        // every 2 days and type 4 every 10 days, the latter expected to show as 打药.
        FarmApi.Plan plan = server.farms().addPlan(u, server.farms().addFarm(u, "青禾农场", "北京市北京市海淀区", "0", "20")
                .plots.get(0), "番茄", server.farms().today().plusDays(5), server.farms().today().plusDays(80));
        server.farms().addTask(u, plan, "1", 2, u);
        FarmApi.Task spraying = server.farms().addTask(u, plan, "4", 10, u);
        ActivityPlantPlan plans = open(ActivityPlantPlan.class);
        ViewPager pager = (ViewPager) plans.findViewById(R.id.view_pager);
        Idle.until(() -> pager.getChildCount() > 0, 5000);
        click(pager.getChildAt(0).findViewById(R.id.iv_edit));
        // The plan card's popup has a schedule entry, ll_plant_plan, which opens the task list.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_plant_plan));
        Activity schedule = follow(plans);
        Idle.until(() -> rows(list(schedule)).contains("10天/次|打药|"), 5000);
        // Child 2 of the schedule list is the row expected to hold the spraying task. Tapping its
        // tv_review removes it, leaving one task that is not the spraying one.
        click(list(schedule).getChildAt(2).findViewById(R.id.tv_review));
        Idle.until(() -> !rows(list(schedule)).contains("打药"), 5000);
        assertEquals(1, plan.tasks.size());
        assertTrue(!plan.tasks.contains(spraying));
    }

    @Test
    public void addFarmWorker() {
        AccountStore.User u = farmer("13678200008");
        server.farms().addFarm(u, "青禾农场", "北京市北京市海淀区", "0", "20");
        AccountStore.User worker = server.accounts().addUser("13678200009", AccountStore.md5("abc123"));
        PersonManageActivity people = open(PersonManageActivity.class);
        // An empty people list shows a single placeholder row.
        Idle.until(() -> rows(list(people)).equals("暂无数据|\n"), 5000);
        click(people.findViewById(R.id.menu));
        Activity add = follow(people);
        // Phone checks run in order: empty, then malformed (seven digits), then unregistered. The
        // last one only comes after the server answers, hence the wait.
        click(add.findViewById(R.id.btn_confirm));
        assertTrue(ShadowToast.showedToast("请输入手机号"));
        type(add, R.id.et_phone, "1390002");
        click(add.findViewById(R.id.btn_confirm));
        assertTrue(ShadowToast.showedToast("手机号格式不正确"));
        type(add, R.id.et_phone, "13678200010");
        click(add.findViewById(R.id.btn_confirm));
        Idle.until(() -> ShadowToast.showedToast("该手机号未注册"), 5000);
        type(add, R.id.et_phone, "13678200009");
        click(add.findViewById(R.id.btn_confirm));
        // A registered number returns to the people screen with the worker added to the farm.
        result(people, add);
        assertEquals(worker, server.farms().farmOf(u).people.get(0));
        // Registering 13678200010 now lets the number refused earlier be added as a second worker.
        // Both rows show the phone masked to its first three and last four digits.
        server.accounts().addUser("13678200010", AccountStore.md5("abc123"));
        click(people.findViewById(R.id.menu));
        Activity second = follow(people);
        type(second, R.id.et_phone, "13678200010");
        click(second.findViewById(R.id.btn_confirm));
        result(people, second);
        Idle.until(() -> rows(list(people)).equals("136****0009|13678200009|\n136****0010|13678200010|\n"), 5000);
    }

    @Test
    public void cropsCustomDeleteAndSearch() {
        AccountStore.User u = farmer("13678200011");
        FarmApi.Farm farm = server.farms().addFarm(u, "青禾农场", "北京市北京市海淀区", "0", "20");
        CropManageActivity crops = open(CropManageActivity.class);
        // A new farm's crop list starts with built-in 水稻.
        Idle.until(() -> rows(list(crops)).startsWith("水稻|系统内置|"), 5000);
        click(crops.findViewById(R.id.menu));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_custom_add));
        Activity custom = follow(crops);
        // Confirming an empty custom crop gives the 请选择作物 toast; naming 羊肚菌 adds it as 自定义.
        click(custom.findViewById(R.id.btn_confirm));
        assertTrue(ShadowToast.showedToast("请选择作物"));
        type(custom, R.id.et_input, "羊肚菌");
        click(custom.findViewById(R.id.btn_confirm));
        result(crops, custom);
        Idle.until(() -> rows(list(crops)).contains("羊肚菌|自定义|"), 5000);

        // Deleting row 0, 水稻, leaves eight crops on the server farm.
        click(list(crops).getChildAt(0).findViewById(R.id.tv_delete));
        Idle.until(() -> !rows(list(crops)).contains("水稻"), 5000);
        assertEquals(8, farm.crops.size());

        click(crops.findViewById(R.id.menu));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_crop_add));
        Activity library = follow(crops);
        Idle.until(() -> rows(list(library)).startsWith("小麦|"), 5000);
        EditText search = (EditText) library.findViewById(R.id.et_input);
        // Searching with an empty box gives the toast; searching 番 narrows the library to the
        // single 番茄 row.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(ShadowToast.showedToast("请选择作物"));
        search.setText("番");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Idle.until(() -> rows(list(library)).equals("番茄|系统内置|删除|\n"), 5000);
    }
}
