// Stand-in for the app's backend (see Server): the strict-selection (严选) lists of orders and projects.
package dcserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * app/prod/homePage is public: type "small" answers bean/strict/StrictOrder (the seed's
 * strictOrders), type "big" bean/strict/StrictProject (strictProjects). Seed times are hours
 * (orders) or days (projects) from the server's start; an entry is "OPEN" until its end on the
 * server clock, then "CLOSE". Open entries come first, each group newest first. A non-blank
 * condition keeps the entries whose name contains it. pageNum counts from 1 with numPerPage
 * entries a page; a page past the end is empty.
 */
final class OrderApi {

    static final String TYPE_SMALL = "small";
    static final String TYPE_BIG = "big";
    static final String OPEN = "OPEN";
    static final String CLOSE = "CLOSE";

    private static final long HOUR = 60 * 60 * 1000L;
    private static final long DAY = 24 * HOUR;

    private final Seed seed;
    private final AccountStore accounts;
    private final long startTime;

    OrderApi(Seed seed, AccountStore accounts) {
        this.seed = seed;
        this.accounts = accounts;
        this.startTime = accounts.now();
    }

    void register(Server s) {
        s.api("app/prod/homePage", r -> {
            String type = r.require("type", "缺少列表类型");
            int pageNum = positive(r, "pageNum");
            int numPerPage = positive(r, "numPerPage");
            String condition = r.param("condition") == null ? "" : r.param("condition").trim();
            String base = s.baseUrl(r);
            if (TYPE_SMALL.equals(type)) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (JsonObject o : list("strictOrders", "goodsName", "startHours", HOUR, "endHours", condition)) {
                    Map<String, Object> row = Json.object();
                    row.put("proOrderUserMainId", Seed.string(o, "id", ""));
                    row.put("productTime", String.valueOf(at(o, "startHours", HOUR)));
                    row.put("goodsImg", ContentApi.absolute(base, Seed.string(o, "goodsImg", "")));
                    row.put("goodsName", Seed.string(o, "goodsName", ""));
                    row.put("goodsSpec", Seed.string(o, "goodsSpec", ""));
                    row.put("productPlace", Seed.string(o, "productPlace", ""));
                    row.put("productOrderStatus", status(o, "endHours", HOUR));
                    row.put("orgPrice", Seed.number(o, "orgPrice", 0));
                    rows.add(row);
                }
                return page(rows, pageNum, numPerPage);
            }
            if (TYPE_BIG.equals(type)) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (JsonObject o : list("strictProjects", "projectName", "startDays", DAY, "endDays", condition)) {
                    Map<String, Object> row = Json.object();
                    row.put("projectId", Seed.string(o, "id", ""));
                    row.put("projectName", Seed.string(o, "projectName", ""));
                    row.put("projectOrgPrice", Seed.number(o, "projectOrgPrice", 0));
                    row.put("deadline", Seed.string(o, "deadline", ""));
                    row.put("productProStatus", status(o, "endDays", DAY));
                    row.put("projectImg", ContentApi.absolute(base, Seed.string(o, "projectImg", "")));
                    rows.add(row);
                }
                return page(rows, pageNum, numPerPage);
            }
            throw Json.ApiError.bad("不支持的列表类型");
        });
    }

    /** The seed entries matching condition by name: open first, then newest start first. */
    private List<JsonObject> list(String name, String nameField, String startField, long unit, String endField,
                                  String condition) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement e : seed.array(name)) {
            JsonObject o = e.getAsJsonObject();
            if (condition.isEmpty() || Seed.string(o, nameField, "").contains(condition)) {
                entries.add(o);
            }
        }
        entries.sort(Comparator.comparing((JsonObject o) -> CLOSE.equals(status(o, endField, unit)))
                .thenComparing(o -> -at(o, startField, unit)));
        return entries;
    }

    /** A seed time: the server's start plus the entry's offset in the given unit. */
    private long at(JsonObject o, String field, long unit) {
        return startTime + (long) (Seed.number(o, field, 0) * unit);
    }

    private String status(JsonObject o, String endField, long unit) {
        return accounts.now() >= at(o, endField, unit) ? CLOSE : OPEN;
    }

    /** The paging fields both list beans share, around one page of rows. */
    private static Map<String, Object> page(List<Map<String, Object>> rows, int pageNum, int numPerPage) {
        long from = (long) (pageNum - 1) * numPerPage;
        List<Map<String, Object>> records = from >= rows.size() ? new ArrayList<>()
                : rows.subList((int) from, (int) Math.min(rows.size(), from + numPerPage));
        Map<String, Object> p = Json.object();
        p.put("currentPage", pageNum);
        p.put("numPerPage", numPerPage);
        p.put("totalCount", rows.size());
        p.put("recordList", records);
        return p;
    }

    private static int positive(Request r, String name) {
        try {
            int value = Integer.parseInt(r.require(name, "分页参数错误"));
            if (value >= 1) {
                return value;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw Json.ApiError.bad("分页参数错误");
    }
}
