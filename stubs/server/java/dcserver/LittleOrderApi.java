// Stand-in for the app's backend (see Server): the seller's small orders (the user's grabs), shipping,
// logistics, buyers' refund requests, settlement and automatic grabbing.
package dcserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every endpoint needs a logged-in user and acts on that user's grabs (OrderApi.Grab), named by the
 * order's id (proOrderUserMainId). Statuses: HAVE_GRAB (grabbed) → back office match → WAIT_EXPRESS
 * (won) or GRAB_FAIL; WAIT_EXPRESS → sendGood (courier value of the seed's logCompanies and a
 * waybill) → WAIT_RECEIPT → the buyer receives → SUCCESS. An unshipped grab (HAVE_GRAB,
 * WAIT_EXPRESS) can be closed (CANCEL). A buyer's refund request on a shipped or received order
 * waits for the seller's audit (WAIT_AUDIT); a passed one (SUCCESS_AUDIT) takes its money off the
 * order (RETURN_ORDER when all is refunded, else PART_RETURN_ORDER), a refused one is FAIL_AUDIT.
 *
 * What the buyer or the back office does has plain endpoints: backoffice/little/match?mainId[&phone] (OrderApi),
 * backoffice/little/receive?phone&mainId, backoffice/little/refund?phone&mainId&money[&reason 0-5]
 * [&returnType 0|1|3].
 */
final class LittleOrderApi {

    static final String WAIT_AUDIT = "WAIT_AUDIT";
    static final String SUCCESS_AUDIT = "SUCCESS_AUDIT";
    static final String FAIL_AUDIT = "FAIL_AUDIT";

    /** A buyer's refund request on one grab. */
    private static final class Refund {
        final String id;
        final OrderApi.Grab grab;
        final String returnOrderNo;
        final double applyMoney;
        final String reason;
        final String returnType;
        final long applyTime;
        String status = WAIT_AUDIT;
        long auditTime;
        double returnMoney;
        String auditRemark = "";

        Refund(String id, OrderApi.Grab grab, String returnOrderNo, double applyMoney, String reason,
               String returnType, long applyTime) {
            this.id = id;
            this.grab = grab;
            this.returnOrderNo = returnOrderNo;
            this.applyMoney = applyMoney;
            this.reason = reason;
            this.returnType = returnType;
            this.applyTime = applyTime;
        }
    }

    /** A user's automatic grabbing: on until its end. */
    private static final class Auto {
        final long until;
        final List<JsonObject> goods = new ArrayList<>();
        final List<OrderApi.Grab> grabs = new ArrayList<>();

        Auto(long until) {
            this.until = until;
        }
    }

    private static final long HOUR = 60 * 60 * 1000L;

    private final OrderApi orders;
    private final Seed seed;
    private final AccountStore accounts;
    private final List<Refund> refunds = new ArrayList<>();
    private final Map<AccountStore.User, Auto> autos = new java.util.HashMap<>();
    private final Map<OrderApi.Grab, List<String[]>> traces = new java.util.HashMap<>();

    LittleOrderApi(OrderApi orders, Seed seed, AccountStore accounts) {
        this.orders = orders;
        this.seed = seed;
        this.accounts = accounts;
    }

    void register(Server s) {
        s.api("app/prod/little/littleOrder", r -> {
            AccountStore.User u = s.caller(r);
            String status = r.require("status", "缺少订单状态");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (OrderApi.Grab g : mine(u)) {
                if ("ALL".equals(status) || status.equals(g.status)) {
                    Map<String, Object> row = Json.object();
                    row.put("proOrderUserMainId", g.id);
                    row.put("commodityImg", ContentApi.absolute(s.baseUrl(r), Seed.string(g.order, "goodsImg", "")));
                    row.put("commodityName", Seed.string(g.order, "goodsName", ""));
                    row.put("specName", Seed.string(g.order, "goodsSpec", ""));
                    row.put("starTime", g.grabTime);
                    row.put("orgPrice", Seed.number(g.order, "orgPrice", 0));
                    row.put("realPrice", g.price);
                    row.put("smallOrderStatus", g.status);
                    row.put("grabStatus", g.grabStatus);
                    rows.add(row);
                }
            }
            return page(rows, r, "numPerPag");
        });
        s.api("app/prod/little/detail", r -> {
            OrderApi.Grab g = mine(s, r);
            Map<String, Object> d = goods(s.baseUrl(r), g);
            d.put("detailOrderId", g.orderNo);
            d.put("proOrderUserMainId", g.id);
            d.put("productPlace", Seed.string(g.order, "productPlace", ""));
            d.put("orderNo", g.orderNo);
            d.put("starTime", g.grabTime);
            d.put("acceptTime", g.acceptTime);
            d.put("price", g.price);
            d.put("finalPrice", g.price - g.refunded);
            d.put("logCompany", g.logCompanyName);
            d.put("awb", g.awb);
            d.put("smallOrderStatus", g.status);
            return d;
        });
        s.api("app/prod/little/close", r -> {
            OrderApi.Grab g = mine(s, r);
            if (!OrderApi.HAVE_GRAB.equals(g.status) && !OrderApi.WAIT_EXPRESS.equals(g.status)) {
                throw Json.ApiError.bad("该订单不能关闭");
            }
            g.status = OrderApi.CANCEL;
            return "已关闭";
        });
        s.api("app/prod/little/sendGoodUI", r -> {
            OrderApi.Grab g = mine(s, r);
            Map<String, Object> d = goods(s.baseUrl(r), g);
            d.put("proOrderUserMainId", g.id);
            List<Map<String, Object>> companies = new ArrayList<>();
            for (JsonElement e : seed.array("logCompanies")) {
                Map<String, Object> c = Json.object();
                c.put("name", Seed.string(e.getAsJsonObject(), "name", ""));
                c.put("value", Seed.string(e.getAsJsonObject(), "value", ""));
                companies.add(c);
            }
            d.put("logCompanyList", companies);
            return d;
        });
        s.api("app/prod/little/sendGood", r -> {
            OrderApi.Grab g = mine(s, r);
            String company = r.require("logCompany", "请选择快递公司");
            String awb = r.require("AWB", "请填写快递单号");
            String name = null;
            for (JsonElement e : seed.array("logCompanies")) {
                if (company.equals(Seed.string(e.getAsJsonObject(), "value", ""))) {
                    name = Seed.string(e.getAsJsonObject(), "name", "");
                }
            }
            if (name == null) {
                throw Json.ApiError.bad("不支持的快递公司");
            }
            if (!OrderApi.WAIT_EXPRESS.equals(g.status)) {
                throw Json.ApiError.bad("该订单不是待发货状态");
            }
            g.status = OrderApi.WAIT_RECEIPT;
            g.logCompany = company;
            g.logCompanyName = name;
            g.awb = awb;
            g.sendTime = accounts.now();
            trace(g, name + "已揽收，运单号 " + awb);
            return "已发货";
        });
        s.api("app/prod/little/queryLogistics", r -> {
            OrderApi.Grab g = mine(s, r);
            if (g.awb.isEmpty()) {
                throw Json.ApiError.bad("暂无物流信息");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            List<String[]> kept = traces.get(g);
            for (int i = kept.size() - 1; i >= 0; i--) {
                Map<String, Object> t = Json.object();
                t.put("AcceptTime", kept.get(i)[0]);
                t.put("AcceptStation", kept.get(i)[1]);
                list.add(t);
            }
            Map<String, Object> ship = Json.object();
            ship.put("Success", true);
            ship.put("LogisticCode", g.awb);
            ship.put("ShipperCode", g.logCompany);
            ship.put("EBusinessID", "");
            ship.put("State", OrderApi.WAIT_RECEIPT.equals(g.status) ? "2" : "3");
            ship.put("Traces", list);
            Map<String, Object> dto = goods(s.baseUrl(r), g);
            dto.put("logCompanyName", g.logCompanyName);
            dto.put("proOrderUserMainId", g.id);
            dto.put("awb", g.awb);
            dto.put("awbNumber", g.awb);
            Map<String, Object> d = Json.object();
            d.put("shipInfo", ship);
            d.put("AWB", g.awb);
            d.put("mySmallOrderSendGoodsDTO", dto);
            return d;
        });

        s.api("app/prod/smallReturnOrder/list", r -> {
            AccountStore.User u = s.caller(r);
            String status = r.param("status") == null || r.param("status").isEmpty() ? "ALL" : r.param("status");
            long[] range = range(r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = refunds.size() - 1; i >= 0; i--) {
                Refund f = refunds.get(i);
                boolean audited = !WAIT_AUDIT.equals(f.status);
                if (f.grab.user == u && f.applyTime >= range[0] && f.applyTime < range[1]
                        && ("ALL".equals(status) || (WAIT_AUDIT.equals(status) && !audited)
                        || ("HAVE_AUDIT".equals(status) && audited))) {
                    rows.add(refund(s.baseUrl(r), f));
                }
            }
            return page(rows, r, "numPerPage");
        });
        s.api("app/prod/smallReturnOrder/detail", r -> {
            Refund f = refund(s.caller(r), r.require("proExamineId", "缺少售后编号"));
            Map<String, Object> d = refund(s.baseUrl(r), f);
            d.put("applyTime", f.applyTime);
            d.put("auditTime", f.auditTime);
            d.put("applyMoney", f.applyMoney);
            d.put("returnMoney", f.returnMoney);
            d.put("returnReason", f.reason);
            d.put("auditRemark", f.auditRemark);
            return d;
        });
        s.api("app/prod/smallReturnOrder/audit", r -> {
            Refund f = refund(s.caller(r), r.require("proExamineId", "缺少售后编号"));
            String type = r.require("type", "缺少审核结果");
            String remark = r.require("auditRemark", "请填写审核理由");
            if (!WAIT_AUDIT.equals(f.status)) {
                throw Json.ApiError.bad("该申请已审核");
            }
            if ("1".equals(type)) {
                double money = money(r.param("returnMoney"), "请填写退款金额");
                if (money > f.applyMoney || money > f.grab.price - f.grab.refunded) {
                    throw Json.ApiError.bad("退款金额不能大于申请金额");
                }
                f.returnMoney = money;
                f.status = SUCCESS_AUDIT;
                f.grab.refunded += money;
                f.grab.status = f.grab.refunded >= f.grab.price ? OrderApi.RETURN_ORDER : OrderApi.PART_RETURN_ORDER;
            } else if ("2".equals(type)) {
                f.status = FAIL_AUDIT;
            } else {
                throw Json.ApiError.bad("不支持的审核结果");
            }
            f.auditRemark = remark;
            f.auditTime = accounts.now();
            return "审核成功";
        });

        s.api("app/prod/smallOrderCollect/list", r -> {
            AccountStore.User u = s.caller(r);
            long[] range = range(r);
            List<Map<String, Object>> rows = new ArrayList<>();
            double total = 0;
            double gain = 0;
            double freeze = 0;
            int waitReceipt = 0;
            int success = 0;
            int cancel = 0;
            for (OrderApi.Grab g : mine(u)) {
                if (g.grabTime < range[0] || g.grabTime >= range[1] || OrderApi.HAVE_GRAB.equals(g.status)
                        || OrderApi.GRAB_FAIL.equals(g.status)) {
                    continue;
                }
                if (OrderApi.CANCEL.equals(g.status)) {
                    cancel++;
                } else {
                    total += g.price;
                }
                if (OrderApi.WAIT_EXPRESS.equals(g.status) || OrderApi.WAIT_RECEIPT.equals(g.status)) {
                    freeze += g.price;
                }
                if (OrderApi.WAIT_RECEIPT.equals(g.status)) {
                    waitReceipt++;
                }
                if (OrderApi.SUCCESS.equals(g.status) || OrderApi.PART_RETURN_ORDER.equals(g.status)) {
                    gain += g.price - g.refunded;
                }
                if (OrderApi.SUCCESS.equals(g.status)) {
                    success++;
                }
                Map<String, Object> row = Json.object();
                row.put("goodsImg", ContentApi.absolute(s.baseUrl(r), Seed.string(g.order, "goodsImg", "")));
                row.put("goodsName", Seed.string(g.order, "goodsName", ""));
                row.put("goodsSpec", Seed.string(g.order, "goodsSpec", ""));
                row.put("price", g.price - g.refunded);
                row.put("proOrderUserMainId", g.id);
                row.put("smallOrderStatus", g.status);
                row.put("starTime", g.grabTime);
                rows.add(row);
            }
            Map<String, Object> d = Json.object();
            d.put("totalMoney", total);
            d.put("gainMoney", gain);
            d.put("freezeMoney", freeze);
            d.put("waitReceiptCounts", waitReceipt);
            d.put("successCounts", success);
            d.put("cancelCounts", cancel);
            d.put("pageBean", page(rows, r, "numPerPage"));
            return d;
        });
        s.api("app/prod/smallOrderCollect/detail", r -> {
            OrderApi.Grab g = mine(s, r);
            Map<String, Object> d = goods(s.baseUrl(r), g);
            d.put("acceptTime", g.acceptTime);
            d.put("detailOrderId", g.orderNo);
            d.put("detailStatus", g.status);
            d.put("mainStatus", orders.open(g.order) ? OrderApi.OPEN : OrderApi.CLOSE);
            d.put("finalPrice", g.price - g.refunded);
            d.put("orderNo", g.orderNo);
            d.put("price", g.price);
            d.put("proOrderUserMainId", g.id);
            d.put("starTime", g.grabTime);
            return d;
        });

        s.api("app/prod/autoGrab/configUI", r -> {
            AccountStore.User u = s.caller(r);
            List<Map<String, Object>> goods = new ArrayList<>();
            for (JsonElement e : seed.array("strictOrders")) {
                JsonObject o = e.getAsJsonObject();
                if (orders.open(o) && orders.grab(u, Seed.string(o, "id", "")) == null) {
                    Map<String, Object> g = Json.object();
                    g.put("commodityName", Seed.string(o, "goodsName", ""));
                    g.put("commodityPrice", Seed.number(o, "orgPrice", 0));
                    g.put("commodityId", Seed.string(o, "id", ""));
                    g.put("specName", Seed.string(o, "goodsSpec", ""));
                    g.put("buyMainId", Seed.string(o, "id", ""));
                    goods.add(g);
                }
            }
            return goods;
        });
        s.api("app/prod/autoGrab/configAdd", r -> {
            AccountStore.User u = s.caller(r);
            JsonObject vo;
            try {
                vo = JsonParser.parseString(r.require("autoGrabVo", "缺少抢单配置")).getAsJsonObject();
            } catch (RuntimeException e) {
                if (e instanceof Json.ApiError) {
                    throw e;
                }
                throw Json.ApiError.bad("抢单配置格式错误");
            }
            int hours;
            try {
                hours = Integer.parseInt(Seed.string(vo, "autoGrabTime", "").trim());
            } catch (NumberFormatException e) {
                hours = 0;
            }
            if (hours < 1 || hours > 24) {
                throw Json.ApiError.bad("抢单时间请设置在1-24小时之间");
            }
            JsonArray rows = vo.has("autoGrabGoodsVoList") && vo.get("autoGrabGoodsVoList").isJsonArray()
                    ? vo.getAsJsonArray("autoGrabGoodsVoList") : new JsonArray();
            if (rows.size() == 0) {
                throw Json.ApiError.bad("请添加抢单商品");
            }
            Auto auto = new Auto(accounts.now() + hours * HOUR);
            for (JsonElement e : rows) {
                JsonObject row = e.getAsJsonObject();
                if (Seed.string(row, "buyMainId", "").isEmpty()) {
                    throw Json.ApiError.bad("请选择抢单商品");
                }
                JsonObject o = orders.order(Seed.string(row, "buyMainId", ""));
                double price = money(Seed.string(row, "price", ""), "请填写抢单价格");
                int num;
                try {
                    num = Integer.parseInt(Seed.string(row, "grabNum", "").trim());
                } catch (NumberFormatException ex) {
                    num = 0;
                }
                if (num < 1) {
                    throw Json.ApiError.bad("请填写抢单数量");
                }
                JsonObject kept = new JsonObject();
                kept.addProperty("commodityName", Seed.string(o, "goodsName", ""));
                kept.addProperty("grabPrice", price);
                kept.addProperty("grabNum", num);
                kept.addProperty("buyMainId", Seed.string(o, "id", ""));
                auto.goods.add(kept);
            }
            autos.put(u, auto);
            for (JsonObject kept : auto.goods) {
                JsonObject o = orders.order(Seed.string(kept, "buyMainId", ""));
                if (orders.open(o) && orders.grab(u, Seed.string(o, "id", "")) == null) {
                    auto.grabs.add(orders.grab(u, o, Seed.number(kept, "grabPrice", 0), "1"));
                }
            }
            return "已开启自动抢单";
        });
        s.api("app/prod/autoGrab/autoGrabConfigSuccessUi", r -> {
            AccountStore.User u = s.caller(r);
            Auto auto = running(u);
            Map<String, Object> d = Json.object();
            List<Map<String, Object>> goods = new ArrayList<>();
            int won = 0;
            if (auto != null) {
                for (OrderApi.Grab g : auto.grabs) {
                    if (!OrderApi.HAVE_GRAB.equals(g.status) && !OrderApi.GRAB_FAIL.equals(g.status)) {
                        won++;
                    }
                }
                for (JsonObject kept : auto.goods) {
                    int grabbed = 0;
                    for (OrderApi.Grab g : auto.grabs) {
                        grabbed += g.id.equals(Seed.string(kept, "buyMainId", "")) ? 1 : 0;
                    }
                    Map<String, Object> row = Json.object();
                    row.put("commodityName", Seed.string(kept, "commodityName", ""));
                    row.put("grabPrice", Seed.number(kept, "grabPrice", 0));
                    row.put("leftGrabNum", Seed.integer(kept, "grabNum", 0) - grabbed);
                    goods.add(row);
                }
            }
            d.put("status", auto == null ? "0" : "1");
            d.put("leftTime", auto == null ? 0 : auto.until - accounts.now());
            d.put("hasGrapCount", auto == null ? 0 : auto.grabs.size());
            d.put("grabSuccessCount", won);
            d.put("grabConfigGoodsDTOList", goods);
            return d;
        });
        s.api("app/prod/autoGrab/stopAutoGrab", r -> {
            AccountStore.User u = s.caller(r);
            if (running(u) == null) {
                throw Json.ApiError.bad("自动抢单未开启");
            }
            autos.remove(u);
            return "已关闭自动抢单";
        });

        s.mineHome.add((u, m) -> {
            int grabbed = 0;
            int toSend = 0;
            int finished = 0;
            for (OrderApi.Grab g : mine(u)) {
                grabbed += OrderApi.HAVE_GRAB.equals(g.status) ? 1 : 0;
                toSend += OrderApi.WAIT_EXPRESS.equals(g.status) ? 1 : 0;
                finished += OrderApi.SUCCESS.equals(g.status) ? 1 : 0;
            }
            m.put("littleOrderCount", String.valueOf(grabbed));
            m.put("littleSendCount", String.valueOf(toSend));
            m.put("littleFinish", String.valueOf(finished));
            m.put("autoStatus", running(u) == null ? "0" : "1");
        });

        // What the buyer does: receives the goods, asks for a refund.
        s.api("backoffice/little/receive", r -> {
            OrderApi.Grab g = buyerSide(r);
            if (!OrderApi.WAIT_RECEIPT.equals(g.status)) {
                throw Json.ApiError.bad("该订单不是待收货状态");
            }
            g.status = OrderApi.SUCCESS;
            g.acceptTime = accounts.now();
            trace(g, "已签收，签收人：" + Seed.string(orders.buyer(g.order), "buyManName", "买家"));
            return "已收货";
        });
        s.api("backoffice/little/refund", r -> {
            OrderApi.Grab g = buyerSide(r);
            if (!OrderApi.WAIT_RECEIPT.equals(g.status) && !OrderApi.SUCCESS.equals(g.status)
                    && !OrderApi.PART_RETURN_ORDER.equals(g.status)) {
                throw Json.ApiError.bad("该订单不能申请退款");
            }
            for (Refund f : refunds) {
                if (f.grab == g && WAIT_AUDIT.equals(f.status)) {
                    throw Json.ApiError.bad("该订单已有待审核的退款申请");
                }
            }
            double money = money(r.param("money"), "请填写退款金额");
            if (money > g.price - g.refunded) {
                throw Json.ApiError.bad("退款金额不能大于订单金额");
            }
            String reason = r.param("reason") == null ? "5" : r.param("reason");
            if (!reason.matches("[0-5]")) {
                throw Json.ApiError.bad("退款原因应为0-5");
            }
            String type = r.param("returnType") == null ? "0" : r.param("returnType");
            if (!type.matches("[013]")) {
                throw Json.ApiError.bad("退款类型应为0、1或3");
            }
            int n = refunds.size() + 1;
            Refund f = new Refund(String.valueOf(n), g, String.format(Locale.ROOT, "TK%s%02d", g.orderNo, n),
                    money, reason, type, accounts.now());
            refunds.add(f);
            return f.id;
        });
    }

    /** The user's grabs, newest first. */
    private List<OrderApi.Grab> mine(AccountStore.User u) {
        List<OrderApi.Grab> list = new ArrayList<>();
        for (int i = orders.grabs.size() - 1; i >= 0; i--) {
            if (orders.grabs.get(i).user == u) {
                list.add(orders.grabs.get(i));
            }
        }
        return list;
    }

    /** The caller's grab named by proOrderUserMainId. */
    private OrderApi.Grab mine(Server s, Request r) {
        AccountStore.User u = s.caller(r);
        OrderApi.Grab g = orders.grab(u, r.require("proOrderUserMainId", "缺少订单编号"));
        if (g == null) {
            throw Json.ApiError.bad("订单不存在");
        }
        return g;
    }

    /** The grab a buyer acts on: the seller's phone and the order's id. */
    private OrderApi.Grab buyerSide(Request r) {
        AccountStore.User u = accounts.user(r.require("phone", "缺少卖家手机号"));
        OrderApi.Grab g = u == null ? null : orders.grab(u, r.require("mainId", "缺少订单编号"));
        if (g == null) {
            throw Json.ApiError.bad("订单不存在");
        }
        return g;
    }

    private Refund refund(AccountStore.User u, String id) {
        for (Refund f : refunds) {
            if (f.id.equals(id) && f.grab.user == u) {
                return f;
            }
        }
        throw Json.ApiError.bad("售后申请不存在");
    }

    private Auto running(AccountStore.User u) {
        Auto auto = autos.get(u);
        return auto != null && auto.until > accounts.now() ? auto : null;
    }

    /** The goods and the consignee, as several answers carry them. */
    private Map<String, Object> goods(String base, OrderApi.Grab g) {
        JsonObject b = orders.buyer(g.order);
        Map<String, Object> d = Json.object();
        d.put("goodsImg", ContentApi.absolute(base, Seed.string(g.order, "goodsImg", "")));
        d.put("goodsName", Seed.string(g.order, "goodsName", ""));
        d.put("goodsSpec", Seed.string(g.order, "goodsSpec", ""));
        d.put("count", Seed.string(b, "count", "1"));
        d.put("buyManName", Seed.string(b, "buyManName", ""));
        d.put("buyManImg", ContentApi.absolute(base, Seed.string(b, "buyManImg", "")));
        d.put("receivePhone", Seed.string(b, "receivePhone", ""));
        d.put("address", Seed.string(b, "address", ""));
        return d;
    }

    private Map<String, Object> refund(String base, Refund f) {
        Map<String, Object> d = goods(base, f.grab);
        d.put("proOrderUserMainId", f.grab.id);
        d.put("returnOrderId", f.id);
        d.put("proExamineId", f.id);
        d.put("detailOrderNo", f.grab.orderNo);
        d.put("returnOrderNo", f.returnOrderNo);
        d.put("returnOrderStatus", f.status);
        d.put("price", f.grab.price);
        d.put("returnType", f.returnType);
        return d;
    }

    private void trace(OrderApi.Grab g, String station) {
        traces.computeIfAbsent(g, k -> new ArrayList<>()).add(new String[]{
                String.format(Locale.ROOT, "%tF %<tT", accounts.now()), station});
    }

    /** [from, to) from starTime and endTime (yyyy-MM-dd, both days included); blank is open. */
    private long[] range(Request r) {
        long[] range = {Long.MIN_VALUE, Long.MAX_VALUE};
        String[] names = {"starTime", "endTime"};
        for (int i = 0; i < 2; i++) {
            String day = r.param(names[i]);
            if (day != null && !day.trim().isEmpty()) {
                try {
                    range[i] = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(day.trim()).getTime()
                            + (i == 1 ? 24 * HOUR : 0);
                } catch (ParseException e) {
                    throw Json.ApiError.bad("日期格式错误");
                }
            }
        }
        return range;
    }

    private static double money(String value, String message) {
        double money;
        try {
            money = Double.parseDouble(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            throw Json.ApiError.bad(message);
        }
        if (!(money > 0)) {
            throw Json.ApiError.bad(message);
        }
        return money;
    }

    /** One page of rows with the paging fields of the app's list beans; pageSize is its parameter's name. */
    private static Map<String, Object> page(List<Map<String, Object>> rows, Request r, String pageSize) {
        return OrderApi.page(rows, OrderApi.positive(r, "pageNum"), OrderApi.positive(r, pageSize));
    }
}
