// Stand-in for the app's backend (see Server): the strict-selection (严选) lists of orders and projects,
// a small order's detail and the grab of one at an offered price.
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
 *
 * app/prod/orderDetail is public too. app/prod/offer type "small" needs a logged-in user: it grabs
 * an open order at a price above zero, once per user, as a Grab (status HAVE_GRAB) that belongs to
 * that user from then on and is named by the order's id (proOrderUserMainId). Which grab wins is
 * the back office's part: {@link #match} (endpoint backoffice/little/match) gives the order to the
 * named seller or else the lowest price (WAIT_EXPRESS), the other grabs of it fail (GRAB_FAIL).
 * The buyer of each order (name, consignee, images) is the seed's strictOrderBuyers entry of its id.
 */
final class OrderApi {

    static final String TYPE_SMALL = "small";
    static final String TYPE_BIG = "big";
    static final String OPEN = "OPEN";
    static final String CLOSE = "CLOSE";

    static final String HAVE_GRAB = "HAVE_GRAB";
    static final String GRAB_FAIL = "GRAB_FAIL";
    static final String WAIT_EXPRESS = "WAIT_EXPRESS";
    static final String WAIT_RECEIPT = "WAIT_RECEIPT";
    static final String SUCCESS = "SUCCESS";
    static final String CANCEL = "CANCEL";
    static final String RETURN_ORDER = "RETURN_ORDER";
    static final String PART_RETURN_ORDER = "PART_RETURN_ORDER";

    /** A user's grab of a small order; id is the order's id. */
    static final class Grab {
        final String id;
        final AccountStore.User user;
        final JsonObject order;
        final double price;
        final long grabTime;
        /** "1" when the automatic grabbing made it. */
        final String grabStatus;
        final String orderNo;
        String status = HAVE_GRAB;
        String logCompany = "";
        String logCompanyName = "";
        String awb = "";
        long sendTime;
        long acceptTime;
        double refunded;

        Grab(String id, AccountStore.User user, JsonObject order, double price, long grabTime, String grabStatus,
             String orderNo) {
            this.id = id;
            this.user = user;
            this.order = order;
            this.price = price;
            this.grabTime = grabTime;
            this.grabStatus = grabStatus;
            this.orderNo = orderNo;
        }
    }

    private static final long HOUR = 60 * 60 * 1000L;
    private static final long DAY = 24 * HOUR;

    private final Seed seed;
    private final AccountStore accounts;
    private final long startTime;
    final List<Grab> grabs = new ArrayList<>();
    private int nextOrderNo = 1;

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

        s.api("app/prod/orderDetail", r -> detail(s.baseUrl(r), order(r.require("mainId", "缺少订单编号"))));
        s.api("app/prod/offer", TYPE_SMALL, r -> {
            AccountStore.User u = s.caller(r);
            JsonObject o = order(r.require("busId", "缺少订单编号"));
            double price;
            try {
                price = Double.parseDouble(r.require("price", "请输入价格"));
            } catch (NumberFormatException e) {
                throw Json.ApiError.bad("请输入正确的价格");
            }
            grab(u, o, price, "0");
            return "抢单成功";
        });
        s.api("backoffice/little/match", r -> {
            AccountStore.User seller = accounts.user(r.param("phone"));
            if (r.param("phone") != null && seller == null) {
                throw Json.ApiError.bad("卖家不存在");
            }
            Grab winner = match(r.require("mainId", "缺少订单编号"), seller);
            return winner.user.phone;
        });
        new LittleOrderApi(this, seed, accounts).register(s);
    }

    /** The seed's small order of that id. */
    JsonObject order(String id) {
        for (JsonElement e : seed.array("strictOrders")) {
            if (id.equals(Seed.string(e.getAsJsonObject(), "id", ""))) {
                return e.getAsJsonObject();
            }
        }
        throw Json.ApiError.bad("订单不存在");
    }

    /** The buyer of a small order: name, head image, consignee, count and goods images. */
    JsonObject buyer(JsonObject order) {
        JsonElement b = seed.object("strictOrderBuyers").get(Seed.string(order, "id", ""));
        return b != null && b.isJsonObject() ? b.getAsJsonObject() : new JsonObject();
    }

    boolean open(JsonObject order) {
        return OPEN.equals(status(order, "endHours", HOUR));
    }

    /** The user's grab of an open order at a price above zero; each user grabs an order once. */
    Grab grab(AccountStore.User u, JsonObject o, double price, String grabStatus) {
        if (!open(o)) {
            throw Json.ApiError.bad("该订单已结束");
        }
        if (!(price > 0)) {
            throw Json.ApiError.bad("请输入正确的价格");
        }
        String id = Seed.string(o, "id", "");
        if (grab(u, id) != null) {
            throw Json.ApiError.bad("您已抢过该订单");
        }
        long now = accounts.now();
        Grab g = new Grab(id, u, o, price, now, grabStatus,
                String.format(java.util.Locale.ROOT, "XD%tY%<tm%<td%04d", now, nextOrderNo++));
        grabs.add(g);
        return g;
    }

    /** The user's grab of the order, or null. */
    Grab grab(AccountStore.User u, String id) {
        for (Grab g : grabs) {
            if (g.user == u && g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    /**
     * The back office's match: the seller's grab of the order wins, or without a seller the lowest
     * price of the order's open grabs; the other open grabs fail.
     */
    Grab match(String id, AccountStore.User seller) {
        order(id);
        Grab winner = null;
        for (Grab g : grabs) {
            if (g.id.equals(id) && HAVE_GRAB.equals(g.status) && (seller == null || g.user == seller)
                    && (winner == null || g.price < winner.price)) {
                winner = g;
            }
        }
        if (winner == null) {
            throw Json.ApiError.bad("该订单没有待撮合的抢单");
        }
        for (Grab g : grabs) {
            if (g.id.equals(id) && HAVE_GRAB.equals(g.status)) {
                g.status = g == winner ? WAIT_EXPRESS : GRAB_FAIL;
            }
        }
        return winner;
    }

    /** bean/strict/StrictOrderDetail; applyVoList are the order's grabs, newest first. */
    private Map<String, Object> detail(String base, JsonObject o) {
        JsonObject b = buyer(o);
        String id = Seed.string(o, "id", "");
        List<Map<String, Object>> applies = new ArrayList<>();
        for (int i = grabs.size() - 1; i >= 0; i--) {
            Grab g = grabs.get(i);
            if (g.id.equals(id)) {
                Map<String, Object> a = Json.object();
                a.put("applyName", g.user.nickName);
                a.put("applyTime", g.grabTime);
                applies.add(a);
            }
        }
        List<String> images = new ArrayList<>();
        for (JsonElement e : b.has("goodsImgList") ? b.getAsJsonArray("goodsImgList")
                : new com.google.gson.JsonArray()) {
            images.add(ContentApi.absolute(base, e.getAsString()));
        }
        if (images.isEmpty()) {
            images.add(ContentApi.absolute(base, Seed.string(o, "goodsImg", "")));
        }
        Map<String, Object> d = Json.object();
        d.put("proOrderUserMainId", id);
        d.put("detailOrderId", id);
        d.put("goodsName", Seed.string(o, "goodsName", ""));
        d.put("goodsSpec", Seed.string(o, "goodsSpec", ""));
        d.put("goodsDescribe", Seed.string(b, "goodsDescribe", ""));
        d.put("orgPrice", Seed.number(o, "orgPrice", 0));
        d.put("productPlace", Seed.string(o, "productPlace", ""));
        d.put("productTime", at(o, "startHours", HOUR));
        d.put("countdownTime", Math.max(0, at(o, "endHours", HOUR) - accounts.now()));
        d.put("timeStatus", status(o, "endHours", HOUR));
        d.put("buyManName", Seed.string(b, "buyManName", ""));
        d.put("buyManImg", ContentApi.absolute(base, Seed.string(b, "buyManImg", "")));
        d.put("buyCounts", Seed.integer(o, "buyCounts", 0));
        d.put("grabCounts", Seed.integer(o, "grabCounts", 0) + applies.size());
        d.put("goodsImgList", images);
        d.put("applyVoList", applies);
        return d;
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

    /** One page of rows (pageNum from 1) with the paging fields the app's list beans share. */
    static Map<String, Object> page(List<Map<String, Object>> rows, int pageNum, int numPerPage) {
        long from = (long) (pageNum - 1) * numPerPage;
        int pageCount = (rows.size() + numPerPage - 1) / numPerPage;
        Map<String, Object> p = Json.object();
        p.put("beginPageIndex", 1);
        p.put("currentPage", pageNum);
        p.put("endPageIndex", Math.max(1, pageCount));
        p.put("numPerPage", numPerPage);
        p.put("pageCount", pageCount);
        p.put("totalCount", rows.size());
        p.put("recordList", from >= rows.size() ? new ArrayList<>()
                : rows.subList((int) from, (int) Math.min(rows.size(), from + numPerPage)));
        return p;
    }

    /** A paging parameter: a whole number from 1. */
    static int positive(Request r, String name) {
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
