// Stand-in for the app's backend (see Server): crowd-funding (fast financing) applications, their
// contracts and repayments, and the payment channels (recharge, third-party repayment).
package dcserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

/**
 * One application at a time per user. Its life: applyProjectNext → WAIT_APPOINT; the back office
 * ("backoffice/crowd?phone=&action=", see README) moves it on: pass → AUDIT_WAIT_CONFIRM (contract
 * ready), fail → AUDIT_FAIL, incomplete → ORDER_APPLY_COMPLETE (the user fills in again), lend →
 * ALREADY_PAY (money paid out, repayment due), overdue → LATE (a late fee is charged). The user
 * confirms (ALREADY_CONFIRM) or rejects (CANCEL) the contract and repays; once nothing is owed
 * the application is PAY_BACK_SUCCESS and the user may apply again (isAgain=1).
 *
 * Entering needs a real name (else 1028), a bound bank card (1031) and the enterprise
 * certification (1032), read from AccountStore.User. Balance repayments are signed as the client
 * signs them: singure = MD5(tokenId + privateKey + MD5(trade password)). Third-party orders
 * (repayments and recharges) are handed to the channel and stay unpaid.
 *
 * A project application's contract (ProjectApi) is an application here too, outside the user's
 * entrance: {@link #contract} draws it (AUDIT_WAIT_CONFIRM), and the same endpoints confirm or
 * reject it, show it and take its repayments; ProjectApi hears each move.
 */
final class CrowdApi {

    static final String NO_REAL_NAME = "1028";
    static final String NO_BANK_CARD = "1031";
    static final String NO_FIRM = "1032";
    static final int MAX_IMAGES = 20;

    private static final long DAY = 24 * 60 * 60 * 1000L;

    /** One application; money in yuan, owed parts kept apart (late fees are paid first). */
    static final class Application {
        final String id;
        final AccountStore.User user;
        String status;
        JsonObject form;
        double realAmount;
        String realTerm = "";
        String annualRate = "";
        String chargeRate = "";
        long subMoneyDate;
        long returnDate;
        double principal;
        double interest;
        double lateFees;
        String contractUrl = "";
        String contractEndUrl = "";
        final List<Map<String, Object>> records = new ArrayList<>();
        /** Told each status the user's calls give it (a project's contract), or null. */
        Consumer<String> moved;

        Application(String id, AccountStore.User user) {
            this.id = id;
            this.user = user;
        }

        double owed() {
            return round(principal + interest + lateFees);
        }
    }

    /** A third-party or balance payment order. kind: "REPAY" or "RECHARGE". */
    private static final class Order {
        final String busId;
        final String kind;
        final AccountStore.User user;
        final Application application;
        final double amount;
        final String method;
        final String remark;
        boolean paid;

        Order(String busId, String kind, AccountStore.User user, Application application, double amount,
              String method, String remark) {
            this.busId = busId;
            this.kind = kind;
            this.user = user;
            this.application = application;
            this.amount = amount;
            this.method = method;
            this.remark = remark;
        }
    }

    private final JsonObject terms;
    private final Seed seed;
    private final AccountStore accounts;
    private final Map<String, Application> applications = new HashMap<>();
    private final Map<Long, Application> current = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private int nextId = 3001;
    private int nextRecord = 1;
    private Server server;

    CrowdApi(Seed seed, AccountStore accounts) {
        this.seed = seed;
        this.terms = seed.object("crowdFunding");
        this.accounts = accounts;
    }

    void register(Server s) {
        server = s;
        s.api("app/pro/project/applyProjectFirst", r -> {
            AccountStore.User u = gate(s.caller(r));
            Application a = current.get(u.id);
            if (a == null || "CANCEL".equals(a.status)
                    || "PAY_BACK_SUCCESS".equals(a.status) && "1".equals(r.param("isAgain"))) {
                return entrance(null);
            }
            return entrance(a);
        });
        // The path is written with a trailing blank in the client; Request trims it.
        s.api("app/pro/project/applyProjectUi", r -> {
            s.caller(r);
            List<String> ways = new ArrayList<>();
            for (JsonElement e : terms.getAsJsonArray("useWays")) {
                ways.add(e.getAsString());
            }
            return ways;
        });
        s.api("app/pro/project/applyProjectNext", r -> submit(s, gate(s.caller(r)),
                r.require("projectApplyVo", "请将信息填写完整")));
        s.api("app/pro/projectPositive", r -> {
            Application a = own(s.caller(r), r.param("applyId"));
            move(a, "AUDIT_WAIT_CONFIRM", "ALREADY_CONFIRM", "当前状态不能确认合同");
            return "合同转正成功";
        });
        s.api("app/pro/projectInvalid", r -> {
            Application a = own(s.caller(r), r.param("applyId"));
            move(a, "AUDIT_WAIT_CONFIRM", "CANCEL", "当前状态不能拒绝合同");
            return "合同已作废";
        });
        s.api("app/pro/payBackRecord", r -> records(own(s.caller(r), r.param("applyId")), r));
        s.api("app/pro/projectPayBackUi", r -> repayInfo(own(s.caller(r), r.param("applyId"))));
        s.api("app/pro/repaymentConfirm", r -> confirmRepayment(s.caller(r), r));
        s.api("app/pro/calneLiaPay", r -> payByBalance(s.caller(r), r));

        s.api("pro/pay/getPayWay", r -> {
            List<Map<String, Object>> ways = new ArrayList<>();
            int sort = 0;
            for (JsonElement e : seed.array("payChannels")) {
                JsonObject c = e.getAsJsonObject();
                Map<String, Object> w = Json.object();
                w.put("id", Seed.integer(c, "id", ++sort));
                w.put("payName", Seed.string(c, "payName", ""));
                w.put("payCode", Seed.string(c, "payCode", ""));
                w.put("minAmout", Seed.string(c, "minAmout", "0"));
                w.put("maxAmout", Seed.string(c, "maxAmout", "0"));
                w.put("imgUrl", ContentApi.absolute(s.baseUrl(r), Seed.string(c, "imgUrl", "")));
                w.put("status", "1");
                w.put("remark", Seed.string(c, "remark", ""));
                w.put("sort", sort);
                ways.add(w);
            }
            return ways;
        });
        s.api("app/pro/account/recharge", r -> recharge(s.caller(r), r));
        s.api("backoffice/crowd", r -> backOffice(s, r));
        s.files.add(this::contract);
        s.files.add(this::channelImage);
    }

    // ---- entrance and application ------------------------------------------------------------

    private static AccountStore.User gate(AccountStore.User u) {
        if (u.realName.isEmpty()) {
            throw new Json.ApiError(NO_REAL_NAME, "您未实名认证，需实名认证");
        }
        if (u.bankCards.isEmpty()) {
            throw new Json.ApiError(NO_BANK_CARD, "您未绑定银行卡，需绑定银行卡");
        }
        if (!u.firmCertified) {
            throw new Json.ApiError(NO_FIRM, "您未企业认证，需先企业认证");
        }
        return u;
    }

    /** bean/crowd/CrowdEntranceBean: the application (or NO_APPLY) with the form's limits. */
    Map<String, Object> entrance(Application a) {
        Map<String, Object> b = Json.object();
        b.put("status", a == null ? "NO_APPLY" : a.status);
        if (a != null) {
            b.put("applyId", a.id);
            b.put("realAmount", a.realAmount);
            b.put("realTerm", a.realTerm);
            b.put("annualRate", a.annualRate);
            b.put("chargeRate", a.chargeRate);
            for (String k : new String[]{"isCash", "isEntity", "isBarter", "isSmallFarmer"}) {
                b.put(k, a.realAmount > 0 ? Seed.string(terms, k, "0") : "0");
            }
            b.put("qiniuContractUrl", a.contractUrl);
            b.put("qiniuContractEndUrl", a.contractEndUrl);
            b.put("prinInterest", String.valueOf(round(a.principal + a.interest)));
            b.put("subMoneyDate", a.subMoneyDate == 0 ? "" : day(a.subMoneyDate));
            b.put("returnDate", a.returnDate);
            b.put("amount", number(a.form, "amount"));
            for (String k : new String[]{"applyTerm", "managementCrop", "application", "scaleOperation",
                    "goodsName", "goodsSpec"}) {
                b.put(k, Seed.string(a.form, k, ""));
            }
            b.put("price", number(a.form, "price"));
            b.put("marketPrice", number(a.form, "marketPrice"));
        }
        for (String k : new String[]{"maxFastApplyAmount", "minFastApplyAmount", "maxFastApplyTerm",
                "minFastApplyTerm"}) {
            b.put(k, Seed.string(terms, k, ""));
        }
        return b;
    }

    /** applyProjectNext: a new application, or the one the back office sent back to be completed. */
    private Object submit(Server s, AccountStore.User u, String vo) {
        JsonObject form;
        try {
            form = JsonParser.parseString(vo).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw Json.ApiError.bad("申请信息格式错误");
        }
        for (String k : new String[]{"amount", "applyTerm", "application", "managementCrop", "scaleOperation",
                "goodsName", "goodsSpec", "price", "marketPrice"}) {
            if (Seed.string(form, k, "").trim().isEmpty()) {
                throw Json.ApiError.bad("请将信息填写完整");
            }
        }
        double amount = parse(form, "amount");
        double term = parse(form, "applyTerm");
        double min = Double.parseDouble(Seed.string(terms, "minFastApplyAmount", "0"));
        double max = Double.parseDouble(Seed.string(terms, "maxFastApplyAmount", "0"));
        if (amount < min || amount > max) {
            throw Json.ApiError.bad("发起金额在" + Seed.string(terms, "minFastApplyAmount", "") + "-"
                    + Seed.string(terms, "maxFastApplyAmount", "") + "范围内");
        }
        if (term != Math.floor(term) || term < Double.parseDouble(Seed.string(terms, "minFastApplyTerm", "0"))
                || term > Double.parseDouble(Seed.string(terms, "maxFastApplyTerm", "0"))) {
            throw Json.ApiError.bad("申请期限在" + Seed.string(terms, "minFastApplyTerm", "") + "-"
                    + Seed.string(terms, "maxFastApplyTerm", "") + "范围内");
        }
        if (parse(form, "price") <= 0 || parse(form, "marketPrice") <= 0) {
            throw Json.ApiError.bad("价格必须大于0");
        }
        boolean known = false;
        for (JsonElement e : terms.getAsJsonArray("useWays")) {
            known |= e.getAsString().equals(Seed.string(form, "application", ""));
        }
        if (!known) {
            throw Json.ApiError.bad("请选择资金用途");
        }
        for (String list : new String[]{"personalCreditList", "bankFlowList", "farmMaterialList"}) {
            JsonElement e = form.get(list);
            if (e == null || !e.isJsonArray()) {
                continue;
            }
            if (e.getAsJsonArray().size() > MAX_IMAGES) {
                throw Json.ApiError.bad("最多上传" + MAX_IMAGES + "张图片");
            }
            for (JsonElement img : e.getAsJsonArray()) {
                String url = img.isJsonObject() ? Seed.string(img.getAsJsonObject(), "imgUrl", "") : "";
                if (s.uploadedImage(url) == null) {
                    throw Json.ApiError.bad("图片未上传成功，请重新上传");
                }
            }
        }
        Application a = current.get(u.id);
        String applyId = Seed.string(form, "applyId", "");
        if (!applyId.isEmpty()) {
            a = own(u, applyId);
            if (!"ORDER_APPLY_COMPLETE".equals(a.status)) {
                throw Json.ApiError.bad("该申请当前不能修改");
            }
            // amount, term and crop were locked on the form: they stay as first applied
            for (String k : new String[]{"amount", "applyTerm", "managementCrop"}) {
                form.add(k, a.form.get(k));
            }
        } else {
            if (a != null && !"CANCEL".equals(a.status) && !"AUDIT_FAIL".equals(a.status)
                    && !"PAY_BACK_SUCCESS".equals(a.status)) {
                throw Json.ApiError.bad("您已有进行中的融资申请");
            }
            a = new Application(String.valueOf(nextId++), u);
            applications.put(a.id, a);
            current.put(u.id, a);
        }
        form.remove("applyId");
        a.form = form;
        a.status = "WAIT_APPOINT";
        return "申请已提交";
    }

    /** The caller's application by id. */
    private Application own(AccountStore.User u, String applyId) {
        Application a = applyId == null ? null : applications.get(applyId.trim());
        if (a == null || a.user != u) {
            throw Json.ApiError.bad("融资申请不存在");
        }
        return a;
    }

    private static void move(Application a, String from, String to, String refusal) {
        if (!from.equals(a.status)) {
            throw Json.ApiError.bad(refusal);
        }
        status(a, to);
    }

    private static void status(Application a, String to) {
        a.status = to;
        if (a.moved != null) {
            a.moved.accept(to);
        }
    }

    /** A project application's contract for the amount and term (months), ready to confirm. */
    Application contract(AccountStore.User u, double amount, String term, Consumer<String> moved) {
        Application a = new Application(String.valueOf(nextId++), u);
        a.form = new JsonObject();
        a.form.addProperty("amount", String.valueOf(amount));
        a.form.addProperty("applyTerm", term);
        a.moved = moved;
        applications.put(a.id, a);
        draw(a, amount, server.baseUrl());
        a.status = "AUDIT_WAIT_CONFIRM";
        return a;
    }

    // ---- repayment ---------------------------------------------------------------------------

    private static boolean repayable(Application a) {
        return "ALREADY_PAY".equals(a.status) || "PAY_BACK_ING".equals(a.status) || "LATE".equals(a.status);
    }

    /** bean/crowd/RepayBean. */
    private Map<String, Object> repayInfo(Application a) {
        Map<String, Object> b = Json.object();
        b.put("applyId", a.id);
        b.put("applyStatus", a.status);
        b.put("interest", round(a.interest));
        b.put("lateFees", round(a.lateFees));
        b.put("balance", round(a.user.usableSum));
        b.put("totalMoney", repayable(a) ? a.owed() : 0);
        b.put("waitRepay", round(a.principal));
        b.put("applyNo", "RZ" + a.id);
        List<Map<String, Object>> methods = new ArrayList<>();
        for (JsonElement e : terms.getAsJsonArray("repayMethods")) {
            Map<String, Object> m = Json.object();
            m.put("payType", e.getAsString());
            methods.add(m);
        }
        b.put("paymentMethod", methods);
        return b;
    }

    /** repaymentConfirm: an order for the amount; bean/crowd/CrowdPay. */
    private Map<String, Object> confirmRepayment(AccountStore.User u, Request r) {
        Application a = own(u, r.param("applyId"));
        if (!repayable(a)) {
            throw Json.ApiError.bad("当前无需还款");
        }
        double amount = money(r.param("repayMoney"), "还款金额有误");
        if (amount > a.owed()) {
            throw Json.ApiError.bad("还款金额大于需要还款的金额");
        }
        String method = r.param("repayMethod") == null ? "" : r.param("repayMethod");
        boolean offered = false;
        for (JsonElement e : terms.getAsJsonArray("repayMethods")) {
            String m = e.getAsString();
            offered |= method.equals(m) || method.equals(m + "App");
        }
        if (!offered) {
            throw Json.ApiError.bad("暂不支持该支付方式");
        }
        Order o = order("REPAY", u, a, amount, method, r.param("remarkMessage"));
        Map<String, Object> pay = Json.object();
        pay.put("busId", o.busId);
        if (!"calneLiaPay".equals(method)) {
            pay.put("payJson", channelMessage(o));
        }
        return pay;
    }

    /** calneLiaPay: pays an order from the balance with the trade password. */
    private Object payByBalance(AccountStore.User u, Request r) {
        Order o = orders.get(r.param("busId") == null ? "" : r.param("busId"));
        if (o == null || o.user != u || !"calneLiaPay".equals(o.method)) {
            throw Json.ApiError.bad("订单不存在");
        }
        if (o.paid) {
            throw Json.ApiError.bad("订单已支付");
        }
        if (u.dealPwd.isEmpty()) {
            throw Json.ApiError.bad("请先设置交易密码");
        }
        AccountStore.Token t = accounts.tokenOf(u);
        String expected = t == null ? "" : AccountStore.md5(t.id + t.privateKey + u.dealPwd.toLowerCase(Locale.ROOT));
        if (t == null || !t.privateKey.equals(r.param("privateKey")) || !expected.equalsIgnoreCase(r.param("singure"))) {
            throw Json.ApiError.bad("交易密码错误");
        }
        if (u.usableSum < o.amount) {
            throw Json.ApiError.bad("账户余额不足");
        }
        Application a = o.application;
        if (!repayable(a) || o.amount > a.owed()) {
            throw Json.ApiError.bad("还款金额大于需要还款的金额");
        }
        u.usableSum = round(u.usableSum - o.amount);
        u.accountSum = round(u.accountSum - o.amount);
        o.paid = true;
        double left = o.amount;
        double fee = Math.min(left, a.lateFees);
        a.lateFees = round(a.lateFees - fee);
        left = round(left - fee);
        double interest = Math.min(left, a.interest);
        a.interest = round(a.interest - interest);
        a.principal = round(a.principal - round(left - interest));
        a.records.add(record("REPAY", o.amount, o.remark == null || o.remark.isEmpty() ? "余额还款" : o.remark));
        if (a.owed() <= 0) {
            status(a, "PAY_BACK_SUCCESS");
        }
        return "支付成功";
    }

    /** bean/crowd/CrowdHistory: REPAY are repayments, LATE_FESS the late fees charged. */
    private Map<String, Object> records(Application a, Request r) {
        String type = r.require("type", "缺少记录类型");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = a.records.size() - 1; i >= 0; i--) {
            if (type.equals(a.records.get(i).get("type"))) {
                rows.add(a.records.get(i));
            }
        }
        return OrderApi.page(rows, OrderApi.positive(r, "pageNum"), OrderApi.positive(r, "numPerPage"));
    }

    /** A record; payType is what the app reads it as (REPAY or LATE_FESS). */
    private Map<String, Object> record(String type, double amount, String remark) {
        Map<String, Object> m = Json.object();
        m.put("proRecordId", String.valueOf(nextRecord++));
        m.put("type", type);
        m.put("remark", remark);
        m.put("amount", round(amount));
        m.put("payTime", accounts.now());
        m.put("payType", type);
        return m;
    }

    // ---- payment channels --------------------------------------------------------------------

    /** app/pro/account/recharge: bean/capital/Recharge, the message for the channel. */
    private Map<String, Object> recharge(AccountStore.User u, Request r) {
        String payType = r.require("payType", "请选择支付方式");
        double amount = money(r.param("amount"), "充值金额有误");
        for (JsonElement e : seed.array("payChannels")) {
            JsonObject c = e.getAsJsonObject();
            String code = Seed.string(c, "payCode", "");
            if (payType.equals(code) || payType.equals(code + "App")) {
                if (amount < Double.parseDouble(Seed.string(c, "minAmout", "0"))
                        || amount > Double.parseDouble(Seed.string(c, "maxAmout", "0"))) {
                    throw Json.ApiError.bad("该方式充值金额须在" + Seed.string(c, "minAmout", "") + "-"
                            + Seed.string(c, "maxAmout", "") + "元之间");
                }
                return channelMessage(order("RECHARGE", u, null, amount, payType, ""));
            }
        }
        throw Json.ApiError.bad("暂不支持该支付方式");
    }

    private Order order(String kind, AccountStore.User u, Application a, double amount, String method, String remark) {
        Order o = new Order((kind.equals("REPAY") ? "R" : "C") + (orders.size() + 100001), kind, u, a, amount,
                method, remark);
        orders.put(o.busId, o);
        return o;
    }

    /** {msgCode, msgContent}: what the client hands to the channel; the order stays unpaid. */
    private static Map<String, Object> channelMessage(Order o) {
        Map<String, Object> m = Json.object();
        m.put("msgCode", "0000");
        Map<String, Object> content = Json.object();
        content.put("busId", o.busId);
        content.put("amount", o.amount);
        content.put("channel", o.method);
        m.put("msgContent", Json.GSON.toJson(content));
        return m;
    }

    /** bean/capital/SafeCenterBean. */
    /** GET img/pay/<payCode>.png: a channel's logo, drawn in its seed colour. */
    private Server.Raw channelImage(String path) {
        for (JsonElement e : seed.array("payChannels")) {
            JsonObject c = e.getAsJsonObject();
            if (path.equals(Seed.string(c, "imgUrl", ""))) {
                return new Server.Raw(200, "image/png", ContentApi.png(96, 32, Seed.string(c, "color", "#2196F3")));
            }
        }
        return null;
    }

    // ---- back office -------------------------------------------------------------------------

    /** backoffice/crowd?phone=&action=pass|fail|incomplete|lend|overdue[&amount=]: the user's application moves on. */
    private Object backOffice(Server s, Request r) {
        AccountStore.User u = accounts.user(r.require("phone", "缺少手机号"));
        Application a = u == null ? null : current.get(u.id);
        if (a == null) {
            throw Json.ApiError.bad("该用户没有融资申请");
        }
        String action = r.require("action", "缺少操作");
        switch (action) {
            case "pass":
                move(a, "WAIT_APPOINT", "AUDIT_WAIT_CONFIRM", "申请不在审核中");
                draw(a, r.param("amount") == null ? number(a.form, "amount") : money(r.param("amount"), "金额有误"),
                        s.baseUrl(r));
                break;
            case "fail":
                move(a, "WAIT_APPOINT", "AUDIT_FAIL", "申请不在审核中");
                break;
            case "incomplete":
                move(a, "WAIT_APPOINT", "ORDER_APPLY_COMPLETE", "申请不在审核中");
                break;
            case "lend":
                move(a, "ALREADY_CONFIRM", "ALREADY_PAY", "合同尚未确认");
                lend(a, s.baseUrl(r));
                break;
            case "overdue":
                move(a, "ALREADY_PAY", "LATE", "申请不在还款中");
                overdue(a);
                break;
            default:
                throw Json.ApiError.bad("不支持的操作");
        }
        return a.status;
    }

    /** Audit passed: the contract's terms for the amount granted. */
    private void draw(Application a, double amount, String base) {
        a.realAmount = amount;
        a.realTerm = Seed.string(a.form, "applyTerm", "");
        a.annualRate = Seed.string(terms, "annualRate", "0");
        a.chargeRate = Seed.string(terms, "chargeRate", "0");
        a.contractUrl = base + "contract/" + a.id + ".txt";
    }

    /** A project's contract: the money is paid out. */
    void lend(Application a) {
        lend(a, server.baseUrl());
    }

    /** The money is paid out: principal and interest are owed by the return date. */
    private void lend(Application a, String base) {
        a.subMoneyDate = accounts.now();
        a.returnDate = a.subMoneyDate + (long) (Double.parseDouble(a.realTerm) * 30) * DAY;
        a.principal = a.realAmount;
        a.interest = round(a.realAmount * Double.parseDouble(a.annualRate) / 100
                * Double.parseDouble(a.realTerm) / 12);
        a.contractEndUrl = base + "contract/" + a.id + "-end.txt";
    }

    /** Overdue: a late fee on what is owed. */
    void overdue(Application a) {
        double fee = round(a.owed() * Seed.number(terms, "lateFeeRate", 0));
        a.lateFees = round(a.lateFees + fee);
        a.records.add(record("LATE_FESS", fee, "逾期滞纳金"));
    }

    /** GET contract/<applyId>.txt and contract/<applyId>-end.txt: the contract as plain text. */
    private Server.Raw contract(String path) {
        if (!path.startsWith("contract/") || !path.endsWith(".txt")) {
            return null;
        }
        String name = path.substring("contract/".length(), path.length() - ".txt".length());
        boolean end = name.endsWith("-end");
        Application a = applications.get(end ? name.substring(0, name.length() - 4) : name);
        if (a == null || (end ? a.contractEndUrl : a.contractUrl).isEmpty()) {
            return null;
        }
        String text = (end ? "融资合同（放款后）" : "融资合同") + "\n合同编号：RZ" + a.id
                + "\n借款人：" + a.user.realName + "\n金额：" + a.realAmount + "元\n期限：" + a.realTerm
                + "个月\n年利率：" + a.annualRate + "%\n管理费率：" + a.chargeRate + "%\n";
        return new Server.Raw(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    // ---- helpers -----------------------------------------------------------------------------

    private static double parse(JsonObject form, String k) {
        try {
            return Double.parseDouble(Seed.string(form, k, "").trim());
        } catch (NumberFormatException e) {
            throw Json.ApiError.bad("请输入正确的数字");
        }
    }

    private static double number(JsonObject form, String k) {
        try {
            return Double.parseDouble(Seed.string(form, k, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A positive amount with at most two decimals. */
    private static double money(String text, String refusal) {
        try {
            double v = Double.parseDouble(text == null ? "" : text.trim());
            if (v > 0 && Math.abs(v * 100 - Math.rint(v * 100)) < 1e-6) {
                return v;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw Json.ApiError.bad(refusal);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(millis));
    }
}
