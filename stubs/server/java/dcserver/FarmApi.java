// Stand-in for the app's backend (see Server): farms, plots, plant plans, farming tasks and
// records, crops, farm people, the weather and the region tree.
package dcserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each user owns at most one farm (addFarm); every farmManage call but land and the two activity
 * lists answers "没有农场信息" without one. A new farm is one plot, the whole farm, of its type and
 * area; more plots come from the seed's "farms" (per phone) or addPlot. A farm starts with the
 * seed's system crops (type "2"); addCrop adds the user's own (type "1"); deleteCrop removes
 * either from the farm. People are registered users added by phone; the owner may be given tasks
 * too. A plant plan is a crop on a plot from a planting day to a harvest day (no two overlap on
 * one plot); its farming tasks are a farming type every N days for one person; a record
 * (clockIn) of a type on a plan does that type's task: it is done until N days after the latest
 * record, then due again. A plot's current plan is its earliest plan not yet harvested. Plans,
 * tasks, plots and crops share one id sequence, so deletePlan takes a plan's or a task's id.
 * Weather is computed from the city name and the day (no outside service); a plot's climate
 * figures from its farm's address the same way. Days are those of the machine's time zone on the
 * server clock.
 */
public final class FarmApi {

    /** Entries of the client's R.array.farmType; a farm or plot type is an index into it. */
    static final int FARM_TYPES = 4;
    static final String NO_FARM = "没有农场信息";
    /** The machine's zone, which the app (on the same machine) formats the plans' days in. */
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private static final String[] WEATHER = {"晴", "晴", "多云", "多云", "阴", "小雨", "中雨"};
    private static final int[] HUMIDITY = {40, 40, 55, 55, 65, 85, 90};
    private static final double[] RAIN = {0, 0, 0, 0, 0, 5, 15};
    /** Mean temperature per month. */
    private static final int[] MONTH_TEMP = {-3, 1, 8, 15, 21, 25, 27, 26, 21, 14, 6, -1};

    public static final class Farm {
        public final AccountStore.User owner;
        public String farmName;
        public String address;
        public String type;
        public String measureArea;
        public final List<AccountStore.User> people = new ArrayList<>();
        public final List<Map<String, Object>> crops = new ArrayList<>();
        public final List<Plot> plots = new ArrayList<>();
        public final List<Plan> plans = new ArrayList<>();

        Farm(AccountStore.User owner) {
            this.owner = owner;
        }
    }

    public static final class Plot {
        public final int massifId;
        public String name;
        public String type;
        public String measureArea;

        Plot(int massifId) {
            this.massifId = massifId;
        }
    }

    public static final class Plan {
        public final int id;
        public int massifId;
        public String plantPro;
        public String estimateYield;
        public LocalDate startTime;
        public LocalDate estimateTime;
        public final List<Task> tasks = new ArrayList<>();
        public final List<Record> records = new ArrayList<>();

        Plan(int id) {
            this.id = id;
        }
    }

    /** A farming task: a farming type every frequency days, done by one person. */
    public static final class Task {
        public final int id;
        public String plantType;
        public int frequency;
        public AccountStore.User person;

        Task(int id) {
            this.id = id;
        }
    }

    /** A day's farming record (clockIn). */
    public static final class Record {
        public String farmingType;
        public String content;
        public LocalDate day;
    }

    private final Seed seed;
    private final AccountStore accounts;
    private final Map<Long, Farm> farms = new HashMap<>();
    private final Map<String, String> typeNames = new LinkedHashMap<>();
    private final List<Map<String, Object>> regions = new ArrayList<>();
    private int nextId = 1;

    FarmApi(Seed seed, AccountStore accounts) {
        this.seed = seed;
        this.accounts = accounts;
        for (JsonElement e : seed.array("farmingTypes")) {
            JsonObject t = e.getAsJsonObject();
            typeNames.put(Seed.string(t, "type", ""), Seed.string(t, "typeName", ""));
        }
        for (JsonElement e : seed.array("regions")) {
            addRegion(e.getAsJsonObject(), "1", 1);
        }
        for (JsonElement e : seed.array("farms")) {
            JsonObject f = e.getAsJsonObject();
            AccountStore.User owner = accounts.user(Seed.string(f, "phone", ""));
            if (owner != null) {
                Farm farm = addFarm(owner, Seed.string(f, "farmName", ""), Seed.string(f, "address", ""),
                        Seed.string(f, "type", "0"), Seed.string(f, "measureArea", ""));
                farm.plots.clear();
                for (JsonElement p : f.getAsJsonArray("plots")) {
                    JsonObject o = p.getAsJsonObject();
                    addPlot(owner, Seed.string(o, "name", ""), Seed.string(o, "type", "0"),
                            Seed.string(o, "measureArea", ""));
                }
            }
        }
    }

    /** The rows of one region level: provinces under "1", then by the parent's regionId. */
    private void addRegion(JsonObject o, String parentId, int level) {
        Map<String, Object> row = Json.object();
        String regionId = Seed.string(o, "regionId", "");
        row.put("id", Integer.parseInt(regionId));
        row.put("regionId", regionId);
        row.put("regionName", Seed.string(o, "regionName", ""));
        row.put("parentId", parentId);
        row.put("regionType", String.valueOf(level));
        regions.add(row);
        if (o.has("children")) {
            for (JsonElement c : o.getAsJsonArray("children")) {
                addRegion(c.getAsJsonObject(), regionId, level + 1);
            }
        }
    }

    void register(Server s) {
        s.mineHome.add((u, m) -> m.put("massifNum", farms.containsKey(u.id) ? farms.get(u.id).plots.size() : 0));

        s.api("app/product/address/queryRegion", r -> {
            String parentId = r.require("parentId", "缺少上级地区");
            List<Map<String, Object>> children = new ArrayList<>();
            for (Map<String, Object> row : regions) {
                if (parentId.equals(row.get("parentId"))) {
                    children.add(row);
                }
            }
            return children;
        });

        s.api("app/prod/farmManage/queryWeather", r -> {
            String city = r.require("city", "未获取到所在城市");
            LocalDate today = today();
            int kind = weather(city, today);
            Map<String, Object> w = Json.object();
            w.put("date", today.getMonthValue() + "月" + today.getDayOfMonth() + "日 ");
            w.put("week", WEEK[today.getDayOfWeek().getValue() - 1]);
            w.put("temp", String.valueOf(temperature(city, today)));
            w.put("city", city + " ");
            w.put("weather", WEATHER[kind]);
            return w;
        });

        s.api("app/prod/farmManage/home", r -> {
            Farm f = farm(s.caller(r));
            Map<String, Object> home = Json.object();
            home.put("farmerName", f.owner.nickName);
            home.put("farmName", f.farmName);
            home.put("farmAddress", f.address);
            home.put("farmType", f.type);
            home.put("farmPeopleCount", f.people.size());
            home.put("massifCount", f.plots.size());
            home.put("planCount", f.plans.size());
            home.put("cropsCount", f.crops.size());
            return home;
        });

        s.api("app/prod/farmManage/addFarm", r -> {
            AccountStore.User u = s.caller(r);
            if (farms.containsKey(u.id)) {
                throw Json.ApiError.bad("您已有农场");
            }
            JsonObject dto = dto(r, "proFarmDTO");
            String name = text(dto, "farmName", "请输入农场名称");
            String address = text(dto, "address", "请选择农场地址");
            String type = text(dto, "type", "请选择农场类型");
            if (!type.matches("\\d") || Integer.parseInt(type) >= FARM_TYPES) {
                throw Json.ApiError.bad("农场类型不正确");
            }
            addFarm(u, name, address, type, positive(text(dto, "measureArea", "请输入农场面积"), "农场面积须为正数"));
            return "添加成功";
        });

        s.api("app/prod/farmManage/land", r -> {
            Farm f = farms.get(s.caller(r).id);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Plot p : f == null ? new ArrayList<Plot>() : f.plots) {
                Plan plan = currentPlan(f, p);
                Map<String, Object> row = Json.object();
                row.put("massifId", p.massifId);
                row.put("massifImg", "");
                row.put("name", p.name);
                row.put("measureArea", p.measureArea);
                row.put("plantPro", plan == null ? "" : plan.plantPro);
                row.put("farmerName", f.owner.nickName);
                rows.add(row);
            }
            return records(rows);
        });

        s.api("app/prod/farmer/massifDetail", r -> {
            Farm f = farm(s.caller(r));
            Plot p = plot(f, r.require("massifId", "缺少地块"));
            Plan plan = currentPlan(f, p);
            LocalDate today = today();
            Map<String, Object> land = Json.object();
            land.put("massifImg", "");
            land.put("farmerName", f.owner.nickName);
            land.put("name", p.name);
            land.put("measureArea", p.measureArea);
            land.put("type", p.type);
            land.put("humidity", HUMIDITY[weather(f.address, today)]);
            double total = 0;
            if (plan != null) {
                for (LocalDate d = plan.startTime; !d.isAfter(today) && !d.isAfter(plan.estimateTime); d = d.plusDays(1)) {
                    total += Math.max(0, temperature(f.address, d));
                }
            }
            land.put("totalTemperature", total);
            land.put("nowTemperature", temperature(f.address, today));
            double rain = 0;
            for (LocalDate d = today.withDayOfYear(1); !d.isAfter(today); d = d.plusDays(1)) {
                rain += RAIN[weather(f.address, d)];
            }
            land.put("yearRain", rain);
            List<Map<String, Object>> times = new ArrayList<>();
            if (plan != null) {
                land.put("proPlantManageDTO", planRow(plan));
                for (Task t : plan.tasks) {
                    LocalDate last = lastRecord(plan, t.plantType);
                    Map<String, Object> row = Json.object();
                    row.put("plantType", typeNames.get(t.plantType));
                    row.put("nextTime", YMD.format(last == null ? today : last.plusDays(t.frequency)));
                    times.add(row);
                }
            }
            land.put("farmingTimeDTOs", times);
            return land;
        });

        s.api("app/prod/farmManage/planList", r -> {
            Farm f = farm(s.caller(r));
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Plot p : f.plots) {
                List<Map<String, Object>> plans = new ArrayList<>();
                for (Plan plan : f.plans) {
                    if (plan.massifId == p.massifId) {
                        plans.add(planRow(plan));
                    }
                }
                if (!plans.isEmpty()) {
                    Map<String, Object> g = Json.object();
                    g.put("name", p.name);
                    g.put("massifImg", "");
                    g.put("measureArea", p.measureArea);
                    g.put("proPlantManageDTOs", plans);
                    groups.add(g);
                }
            }
            return groups;
        });

        // With id: that plan (its plot stays); without: a new plan on massifId.
        s.api("app/prod/farmManage/addPlan", r -> {
            Farm f = farm(s.caller(r));
            JsonObject dto = dto(r, "proPlantManageDTO");
            Plan plan;
            if (dto.has("id") && !dto.get("id").isJsonNull()) {
                plan = plan(f, dto.get("id").getAsString());
            } else {
                plan = null;
            }
            Plot p = plan != null ? plot(f, String.valueOf(plan.massifId))
                    : plot(f, text(dto, "massifId", "请选择地块"));
            String crop = text(dto, "plantPro", "请选择产品");
            LocalDate start = day(text(dto, "startTime", "请选择种植时间"));
            LocalDate end = day(text(dto, "estimateTime", "请选择收成时间"));
            if (!end.isAfter(start)) {
                throw Json.ApiError.bad("收成时间须晚于种植时间");
            }
            String yield = positive(text(dto, "estimateYield", "请输入预计产量"), "预计产量须为正数");
            for (Plan other : f.plans) {
                if (other != plan && other.massifId == p.massifId
                        && !other.startTime.isAfter(end) && !start.isAfter(other.estimateTime)) {
                    throw Json.ApiError.bad("该地块在此期间已有种植计划");
                }
            }
            if (plan == null) {
                plan = new Plan(nextId++);
                plan.massifId = p.massifId;
                f.plans.add(plan);
            }
            plan.plantPro = crop;
            plan.startTime = start;
            plan.estimateTime = end;
            plan.estimateYield = yield;
            return "保存成功";
        });

        // A plan's id deletes the plan with its tasks and records; a task's id deletes the task.
        s.api("app/prod/farmManage/deletePlan", r -> {
            Farm f = farm(s.caller(r));
            String id = r.require("planId", "缺少计划");
            for (Plan plan : f.plans) {
                if (String.valueOf(plan.id).equals(id)) {
                    f.plans.remove(plan);
                    return "删除成功";
                }
                for (Task t : plan.tasks) {
                    if (String.valueOf(t.id).equals(id)) {
                        plan.tasks.remove(t);
                        return "删除成功";
                    }
                }
            }
            throw Json.ApiError.bad("计划不存在");
        });

        s.api("app/prod/farmManage/toAddPlan", r -> {
            Farm f = farm(s.caller(r));
            Plan plan = plan(f, r.require("planId", "缺少计划"));
            if (!String.valueOf(plan.massifId).equals(r.param("massifId"))) {
                throw Json.ApiError.bad("计划不属于该地块");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Task t : plan.tasks) {
                Map<String, Object> row = Json.object();
                row.put("id", t.id);
                row.put("plantTypeImg", "");
                row.put("plantTypeName", typeNames.get(t.plantType));
                row.put("frequency", String.valueOf(t.frequency));
                rows.add(row);
            }
            Map<String, Object> dto = Json.object();
            dto.put("farmingDTOList", rows);
            return dto;
        });

        s.api("app/prod/farmManage/toAddCrop", r -> {
            Farm f = farm(s.caller(r));
            List<Map<String, Object>> types = new ArrayList<>();
            for (Map.Entry<String, String> t : typeNames.entrySet()) {
                Map<String, Object> row = Json.object();
                row.put("type", t.getKey());
                row.put("typeName", t.getValue());
                types.add(row);
            }
            List<Map<String, Object>> people = new ArrayList<>();
            List<AccountStore.User> all = new ArrayList<>();
            all.add(f.owner);
            all.addAll(f.people);
            for (AccountStore.User u : all) {
                Map<String, Object> row = Json.object();
                row.put("farmerId", String.valueOf(u.id));
                row.put("farmerName", u.nickName);
                people.add(row);
            }
            Map<String, Object> bean = Json.object();
            bean.put("prodFarmingTypeDTOs", types);
            bean.put("prodMyPeopleDTOs", people);
            return bean;
        });

        s.api("app/prod/farmManage/addFarming", r -> {
            Farm f = farm(s.caller(r));
            JsonObject dto = dto(r, "prodFarmingDTO");
            Plan plan = plan(f, text(dto, "plantId", "缺少计划"));
            String type = type(text(dto, "plantType", "请选择农事类型"));
            String frequency = text(dto, "frequency", "请填写频率");
            if (!frequency.matches("[1-9]\\d{0,2}")) {
                throw Json.ApiError.bad("频率须为1-999天");
            }
            AccountStore.User person = person(f, text(dto, "userId", "请选择人员"));
            for (Task t : plan.tasks) {
                if (t.plantType.equals(type)) {
                    throw Json.ApiError.bad("该农事已在计划中");
                }
            }
            addTask(f.owner, plan, type, Integer.parseInt(frequency), person);
            return "添加成功";
        });

        s.api("app/prod/farmer/clockIn", r -> {
            Farm f = farm(s.caller(r));
            JsonObject dto = dto(r, "farmingLogDTO");
            Plan plan = plan(f, text(dto, "planId", "缺少计划"));
            Record record = new Record();
            record.farmingType = type(text(dto, "farmingType", "请选择农事类型"));
            record.content = text(dto, "content", "请输入农事内容");
            record.day = today();
            plan.records.add(record);
            return "记录成功";
        });

        // Tasks of plans not yet harvested: status "1" due, "0" done.
        s.api("app/prod/farmer/activityDetail", r -> {
            Farm f = farms.get(s.caller(r).id);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Plan plan : f == null ? new ArrayList<Plan>() : f.plans) {
                if (!plan.estimateTime.isBefore(today())) {
                    for (Task t : plan.tasks) {
                        Map<String, Object> row = Json.object();
                        row.put("userName", t.person.nickName);
                        row.put("status", done(plan, t) ? "0" : "1");
                        row.put("plantTypeName", typeNames.get(t.plantType));
                        row.put("name", plot(f, String.valueOf(plan.massifId)).name);
                        row.put("plantPro", plan.plantPro);
                        rows.add(row);
                    }
                }
            }
            return records(rows);
        });

        // The same tasks per person and plot: status "0" due, "1" done.
        s.api("app/prod/farmer/peopleDetail", r -> {
            Farm f = farms.get(s.caller(r).id);
            Map<AccountStore.User, Map<Integer, Map<String, Object>>> byPerson = new LinkedHashMap<>();
            for (Plan plan : f == null ? new ArrayList<Plan>() : f.plans) {
                if (!plan.estimateTime.isBefore(today())) {
                    for (Task t : plan.tasks) {
                        Map<String, Object> massif = byPerson.computeIfAbsent(t.person, u -> new LinkedHashMap<>())
                                .computeIfAbsent(plan.id, id -> {
                                    Map<String, Object> m = Json.object();
                                    m.put("name", plot(f, String.valueOf(plan.massifId)).name);
                                    m.put("plantPro", plan.plantPro);
                                    m.put("cropsListDTOList", new ArrayList<Map<String, Object>>());
                                    return m;
                                });
                        Map<String, Object> row = Json.object();
                        row.put("plantTypeName", typeNames.get(t.plantType));
                        row.put("status", done(plan, t) ? "1" : "0");
                        @SuppressWarnings("unchecked")
                        List<Map<String, Object>> crops = (List<Map<String, Object>>) massif.get("cropsListDTOList");
                        crops.add(row);
                    }
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<AccountStore.User, Map<Integer, Map<String, Object>>> e : byPerson.entrySet()) {
                Map<String, Object> row = Json.object();
                row.put("userName", e.getKey().nickName);
                row.put("massifCropsDTOList", new ArrayList<>(e.getValue().values()));
                rows.add(row);
            }
            return records(rows);
        });

        // The app always sends type "2"; cropName, when given, narrows by name.
        s.api("app/prod/farmManage/cropsList", r -> {
            Farm f = farm(s.caller(r));
            String name = r.param("cropName") == null ? "" : r.param("cropName").trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : f.crops) {
                if (((String) c.get("cropName")).contains(name)) {
                    rows.add(c);
                }
            }
            return records(rows);
        });

        s.api("app/prod/farmManage/addCrop", r -> {
            Farm f = farm(s.caller(r));
            String name = text(dto(r, "prodCropsDTO"), "cropName", "请输入作物名称");
            for (Map<String, Object> c : f.crops) {
                if (name.equals(c.get("cropName"))) {
                    throw Json.ApiError.bad("该作物已存在");
                }
            }
            f.crops.add(crop(name, "", "1"));
            return records(f.crops);
        });

        s.api("app/prod/farmManage/deleteCrop", r -> {
            Farm f = farm(s.caller(r));
            String id = r.require("cropId", "缺少作物");
            for (Map<String, Object> c : f.crops) {
                if (id.equals(String.valueOf(c.get("id")))) {
                    f.crops.remove(c);
                    return "删除成功";
                }
            }
            throw Json.ApiError.bad("作物不存在");
        });

        s.api("app/prod/farmManage/peopleList", r -> {
            Farm f = farm(s.caller(r));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (AccountStore.User u : f.people) {
                Map<String, Object> row = Json.object();
                row.put("peopleId", String.valueOf(u.id));
                row.put("peopleImg", u.headImg);
                row.put("peopleName", u.nickName);
                row.put("remark", u.phone);
                rows.add(row);
            }
            return records(rows);
        });

        s.api("app/prod/farmManage/addPeople", r -> {
            Farm f = farm(s.caller(r));
            String phone = text(dto(r, "proFarmerDTO"), "phoneNo", "请输入手机号");
            AccountStore.User u = accounts.user(phone);
            if (u == null) {
                throw Json.ApiError.bad("该手机号未注册");
            }
            if (u == f.owner || f.people.contains(u)) {
                throw Json.ApiError.bad("该人员已在农场中");
            }
            f.people.add(u);
            return "添加成功";
        });
    }

    // ---- state for tests and the seed --------------------------------------------------------

    /** The user's farm, or null. */
    public synchronized Farm farmOf(AccountStore.User u) {
        return farms.get(u.id);
    }

    /** A new farm of the user's: one plot, the whole farm, and the system crops. */
    public synchronized Farm addFarm(AccountStore.User u, String name, String address, String type, String area) {
        Farm f = new Farm(u);
        f.farmName = name;
        f.address = address;
        f.type = type;
        f.measureArea = area;
        addSystemCrops(f);
        farms.put(u.id, f);
        addPlot(u, "1号地", type, area);
        return f;
    }

    /** Adds a plot to the user's farm (the app cannot add one). */
    public synchronized Plot addPlot(AccountStore.User owner, String name, String type, String measureArea) {
        Farm f = farms.get(owner.id);
        if (f == null) {
            throw Json.ApiError.bad(NO_FARM);
        }
        Plot p = new Plot(nextId++);
        p.name = name;
        p.type = type;
        p.measureArea = measureArea;
        f.plots.add(p);
        return p;
    }

    /** A plan on a plot of the user's farm, as addPlan makes it (for tests). */
    public synchronized Plan addPlan(AccountStore.User owner, Plot p, String crop, LocalDate start, LocalDate end) {
        Plan plan = new Plan(nextId++);
        plan.massifId = p.massifId;
        plan.plantPro = crop;
        plan.startTime = start;
        plan.estimateTime = end;
        plan.estimateYield = "1000";
        farm(owner).plans.add(plan);
        return plan;
    }

    /** A farming task of a plan, as addFarming makes it. */
    public synchronized Task addTask(AccountStore.User owner, Plan plan, String type, int frequency,
                                     AccountStore.User person) {
        Task t = new Task(nextId++);
        t.plantType = type;
        t.frequency = frequency;
        t.person = person;
        plan.tasks.add(t);
        return t;
    }

    // ---- rules -------------------------------------------------------------------------------

    /** Today on the server clock. */
    public LocalDate today() {
        return Instant.ofEpochMilli(accounts.now()).atZone(ZONE).toLocalDate();
    }

    private static long millis(LocalDate d) {
        return d.atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    /** Index into WEATHER for the place on the day. */
    private static int weather(String place, LocalDate d) {
        return Math.floorMod((place + d).hashCode() * 31 + 7, WEATHER.length);
    }

    private static int temperature(String place, LocalDate d) {
        int local = Math.floorMod(place.hashCode(), 7) - 3;
        int daily = Math.floorMod((d + place).hashCode(), 5) - 2;
        return MONTH_TEMP[d.getMonthValue() - 1] + local + daily - (weather(place, d) >= 5 ? 3 : 0);
    }

    private Farm farm(AccountStore.User u) {
        Farm f = farms.get(u.id);
        if (f == null) {
            throw Json.ApiError.bad(NO_FARM);
        }
        return f;
    }

    private static Plot plot(Farm f, String massifId) {
        for (Plot p : f.plots) {
            if (String.valueOf(p.massifId).equals(massifId)) {
                return p;
            }
        }
        throw Json.ApiError.bad("地块不存在");
    }

    private static Plan plan(Farm f, String id) {
        for (Plan p : f.plans) {
            if (String.valueOf(p.id).equals(id)) {
                return p;
            }
        }
        throw Json.ApiError.bad("种植计划不存在");
    }

    private String type(String type) {
        if (!typeNames.containsKey(type)) {
            throw Json.ApiError.bad("农事类型不存在");
        }
        return type;
    }

    private static AccountStore.User person(Farm f, String userId) {
        if (String.valueOf(f.owner.id).equals(userId)) {
            return f.owner;
        }
        for (AccountStore.User u : f.people) {
            if (String.valueOf(u.id).equals(userId)) {
                return u;
            }
        }
        throw Json.ApiError.bad("人员不存在");
    }

    /** The plot's earliest plan whose harvest day has not passed, or null. */
    private Plan currentPlan(Farm f, Plot p) {
        Plan current = null;
        for (Plan plan : f.plans) {
            if (plan.massifId == p.massifId && !plan.estimateTime.isBefore(today())
                    && (current == null || plan.startTime.isBefore(current.startTime))) {
                current = plan;
            }
        }
        return current;
    }

    private static LocalDate lastRecord(Plan plan, String type) {
        LocalDate last = null;
        for (Record rec : plan.records) {
            if (rec.farmingType.equals(type) && (last == null || rec.day.isAfter(last))) {
                last = rec.day;
            }
        }
        return last;
    }

    private boolean done(Plan plan, Task t) {
        LocalDate last = lastRecord(plan, t.plantType);
        return last != null && ChronoUnit.DAYS.between(last, today()) < t.frequency;
    }

    private Map<String, Object> planRow(Plan plan) {
        Map<String, Object> row = Json.object();
        row.put("id", plan.id);
        row.put("massifId", plan.massifId);
        row.put("plantPro", plan.plantPro);
        row.put("estimateYield", plan.estimateYield);
        row.put("startTime", millis(plan.startTime));
        row.put("estimateTime", millis(plan.estimateTime));
        row.put("isStart", plan.startTime.isAfter(today()) ? "0" : "1");
        return row;
    }

    private void addSystemCrops(Farm f) {
        for (JsonElement e : seed.array("crops")) {
            JsonObject c = e.getAsJsonObject();
            f.crops.add(crop(Seed.string(c, "cropName", ""), Seed.string(c, "cropImg", ""), "2"));
        }
    }

    private Map<String, Object> crop(String name, String img, String type) {
        Map<String, Object> c = Json.object();
        c.put("id", nextId++);
        c.put("cropName", name);
        c.put("cropImg", img);
        c.put("type", type);
        return c;
    }

    private static Map<String, Object> records(List<Map<String, Object>> rows) {
        Map<String, Object> list = Json.object();
        list.put("recordList", new ArrayList<>(rows));
        return list;
    }

    /** A DTO the client sends as one form field holding its Gson JSON. */
    private static JsonObject dto(Request r, String field) {
        try {
            JsonElement e = JsonParser.parseString(r.require(field, "缺少" + field));
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            // answered below
        }
        throw Json.ApiError.bad(field + "格式不正确");
    }

    private static String text(JsonObject o, String name, String message) {
        String value = Seed.string(o, name, "").trim();
        if (value.isEmpty()) {
            throw Json.ApiError.bad(message);
        }
        return value;
    }

    private static String positive(String number, String message) {
        try {
            if (Double.parseDouble(number) > 0) {
                return number;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw Json.ApiError.bad(message);
    }

    private static LocalDate day(String text) {
        try {
            return LocalDate.parse(text, YMD);
        } catch (DateTimeParseException e) {
            throw Json.ApiError.bad("日期格式不正确");
        }
    }
}
