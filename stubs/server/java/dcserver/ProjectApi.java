// Stand-in for the app's backend (see Server): strict projects (big orders), the applications to them
// and each user's list of applications.
package dcserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The projects are the seed's strictProjects (times as in OrderApi); projectDetails adds each one's
 * terms, publisher, notices, pictures and earlier successful applicants. Of a project's seed
 * applyCounts earlier applicants those not listed as successful are still in audit, named in turn
 * from projectApplicantNames, one an hour back from the project's start.
 *
 * app/prod/offer type "big" (logged in) applies to an open project with an amount above zero and
 * not above what is left of its quota, once a day per user and project; the application starts in
 * GRAB_WAIT_AUDIT. The back office moves it on ({@link #move}): audit passed (WAIT_CONFIRM, a
 * contract is drawn for the amount) or failed (GRAB_AUDIT_FAIL); paid off (PAY_BACK_ING); overdue
 * (PAY_LATE); paid back (PAY_BACK_SUCCESS). The contract is a CrowdApi application: from the row
 * the user confirms it (projectPositive: REPEAT_TRANSFER, waiting to be paid off) or rejects it
 * (projectInvalid, or big/invalid from the older detail: CONTRACT_INVALID), and repays it
 * (projectPayBackUi, repaymentConfirm, calneLiaPay: PAY_BACK_SUCCESS once nothing is owed). An
 * application past its audit (WAIT_CONFIRM on) counts as successful on its project, one in audit
 * as applying.
 *
 * big/bigOrderList's stages: GRAB_WAIT_AUDIT (申请中: in audit, failed it, or the contract waiting
 * for confirmation or to be paid off), GRAB_PAY_OFF_SUCCESS (进行中: paid off, being repaid),
 * PAY_BACK_SUCCESS (已完成); ALL lists every application. The Me tab's bigApply, bigDoing and bigFinish count those
 * three stages.
 */
final class ProjectApi {

    static final String WAIT_AUDIT = "GRAB_WAIT_AUDIT";
    static final String AUDIT_FAIL = "GRAB_AUDIT_FAIL";
    static final String WAIT_CONFIRM = "WAIT_CONFIRM";
    static final String CONTRACT_INVALID = "CONTRACT_INVALID";
    static final String REPEAT_TRANSFER = "REPEAT_TRANSFER";
    static final String PAY_BACK_ING = "PAY_BACK_ING";
    static final String PAY_LATE = "PAY_LATE";
    static final String PAY_BACK_SUCCESS = "PAY_BACK_SUCCESS";

    private static final long HOUR = 60 * 60 * 1000L;
    private static final long DAY = 24 * HOUR;

    private static final Map<String, List<String>> STAGES = new LinkedHashMap<>();
    /** The back office's moves: from a status to the ones it may become. */
    private static final Map<String, List<String>> MOVES = new LinkedHashMap<>();
    /** A status with a contract and the contract's status as CrowdApi keeps it and the crowd screens read it. */
    private static final Map<String, String> CONTRACT = new LinkedHashMap<>();

    static {
        STAGES.put(WAIT_AUDIT, Arrays.asList(WAIT_AUDIT, AUDIT_FAIL, WAIT_CONFIRM, REPEAT_TRANSFER));
        STAGES.put("GRAB_PAY_OFF_SUCCESS", Arrays.asList(PAY_BACK_ING, PAY_LATE));
        STAGES.put(PAY_BACK_SUCCESS, Arrays.asList(PAY_BACK_SUCCESS));
        MOVES.put(WAIT_AUDIT, Arrays.asList(WAIT_CONFIRM, AUDIT_FAIL));
        MOVES.put(WAIT_CONFIRM, Arrays.asList(PAY_BACK_ING));
        MOVES.put(REPEAT_TRANSFER, Arrays.asList(PAY_BACK_ING));
        MOVES.put(PAY_BACK_ING, Arrays.asList(PAY_LATE, PAY_BACK_SUCCESS));
        MOVES.put(PAY_LATE, Arrays.asList(PAY_BACK_SUCCESS));
        CONTRACT.put(WAIT_CONFIRM, "AUDIT_WAIT_CONFIRM");
        CONTRACT.put(REPEAT_TRANSFER, "ALREADY_CONFIRM");
        CONTRACT.put(CONTRACT_INVALID, "CANCEL");
        CONTRACT.put(PAY_BACK_ING, "PAY_BACK_ING");
        CONTRACT.put(PAY_LATE, "LATE");
        CONTRACT.put(PAY_BACK_SUCCESS, "PAY_BACK_SUCCESS");
    }

    /** One user's application to one project. */
    static final class Application {
        final String id;
        final JsonObject project;
        final AccountStore.User user;
        final double amount;
        final long applyTime;
        String status = WAIT_AUDIT;
        String contractId = "";
        /** The contract, from WAIT_CONFIRM on. */
        CrowdApi.Application loan;

        Application(String id, JsonObject project, AccountStore.User user, double amount, long applyTime) {
            this.id = id;
            this.project = project;
            this.user = user;
            this.amount = amount;
            this.applyTime = applyTime;
        }
    }

    private final Seed seed;
    private final AccountStore accounts;
    private final long startTime;
    private final Map<String, Application> applications = new LinkedHashMap<>();
    private long nextId = 30001;
    /** Keeps the contracts; set by Server. */
    CrowdApi crowd;

    ProjectApi(Seed seed, AccountStore accounts) {
        this.seed = seed;
        this.accounts = accounts;
        this.startTime = accounts.now();
    }

    void register(Server s) {
        register(s, "app/prod/projectDetail", null, r -> detail(s.baseUrl(r), project(r.require("projectId", "缺少项目编号"))));

        register(s, "app/prod/offer", "big", r -> {
            AccountStore.User u = s.caller(r);
            JsonObject p = project(r.require("busId", "缺少项目编号"));
            if (accounts.now() >= at(p, "endDays", DAY)) {
                throw Json.ApiError.bad("项目已结束");
            }
            double amount;
            try {
                amount = Double.parseDouble(r.require("price", "金额不能为空").trim());
            } catch (NumberFormatException e) {
                amount = Double.NaN;
            }
            if (!(amount > 0)) {
                throw Json.ApiError.bad("请输入正确的申请金额");
            }
            if (amount > leftMoney(p)) {
                throw Json.ApiError.bad("申请金额超出项目剩余额度");
            }
            for (Application a : applications.values()) {
                if (a.user == u && a.project == p && a.applyTime / DAY == accounts.now() / DAY) {
                    throw Json.ApiError.bad("您今天已申请过该项目，请明天再来");
                }
            }
            Application a = new Application(String.valueOf(nextId++), p, u, amount, accounts.now());
            applications.put(a.id, a);
            return "申请成功";
        });

        register(s, "app/prod/big/bigOrderList", null, r -> {
            AccountStore.User u = s.caller(r);
            String status = r.require("status", "缺少项目状态");
            if (!"ALL".equals(status) && !STAGES.containsKey(status)) {
                throw Json.ApiError.bad("不支持的项目状态");
            }
            int pageNum = OrderApi.positive(r, "pageNum");
            int numPerPage = OrderApi.positive(r, "numPerPag");
            String base = s.baseUrl(r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Application a : mine(u, status)) {
                Map<String, Object> row = Json.object();
                row.put("bigOrderId", a.id);
                row.put("orderName", Seed.string(a.project, "projectName", ""));
                row.put("orderImg", ContentApi.absolute(base, Seed.string(a.project, "projectImg", "")));
                row.put("orderAmount", Seed.number(a.project, "projectOrgPrice", 0));
                row.put("deadline", Seed.string(a.project, "deadline", ""));
                row.put("applyTime", a.applyTime);
                row.put("status", a.status);
                row.put("applyAmount", a.amount);
                rows.add(row);
            }
            return OrderApi.page(rows, pageNum, numPerPage);
        });

        // One answer for both readers: the crowd router's fields (status, applyId, amounts; with a
        // contract, its status, id and terms as the crowd screens read them) and the older detail
        // page's (applyStatus, contractId, order and contract fields).
        register(s, "app/prod/big/bigOrderDetail", null, r -> {
            Application a = mineById(s.caller(r), r.require("bigOrderId", "缺少项目编号"));
            Map<String, Object> m = a.loan == null ? Json.object() : crowd.entrance(a.loan);
            m.putIfAbsent("status", a.status);
            m.putIfAbsent("applyId", a.id);
            m.put("amount", a.amount);
            m.put("applyTerm", Seed.string(a.project, "deadline", ""));
            m.put("realAmount", a.contractId.isEmpty() ? 0 : a.amount);
            m.put("realTerm", Seed.string(a.project, "deadline", ""));
            JsonObject d = details(a.project);
            m.put("isCash", Seed.string(d, "isCash", "0"));
            m.put("isEntity", Seed.string(d, "isEntity", "0"));
            m.put("contractId", a.contractId);
            m.put("orderName", Seed.string(a.project, "projectName", ""));
            m.put("orderAmount", Seed.number(a.project, "projectOrgPrice", 0));
            m.put("orderImg", ContentApi.absolute(s.baseUrl(r), Seed.string(a.project, "projectImg", "")));
            m.put("deadline", Seed.integer(a.project, "deadline", 0));
            m.put("borrowWay", Seed.string(d, "borrowWay", ""));
            m.put("contractReturnWay", Seed.string(d, "borrowWay", ""));
            m.put("proBalance", leftMoney(a.project));
            m.put("applyStatus", a.status);
            m.put("contractAmount", a.contractId.isEmpty() ? 0 : a.amount);
            int count = 0;
            for (Application other : applications.values()) {
                if (other.user == a.user && other.project == a.project) {
                    count++;
                }
            }
            m.put("applyCount", count);
            m.put("applyAmount", a.amount);
            m.put("applyTime", a.applyTime);
            return m;
        });

        register(s, "app/prod/big/invalid", null, r -> {
            AccountStore.User u = s.caller(r);
            String contractId = r.require("contractId", "未获取到合同信息");
            for (Application a : applications.values()) {
                if (a.user == u && contractId.equals(a.contractId)) {
                    if (!WAIT_CONFIRM.equals(a.status)) {
                        throw Json.ApiError.bad("合同已生效，不能作废");
                    }
                    status(a, CONTRACT_INVALID);
                    return "合同已作废";
                }
            }
            throw Json.ApiError.bad("合同不存在");
        });

        s.mineHome.add((u, m) -> {
            synchronized (this) {
                    m.put("bigApply", String.valueOf(mine(u, WAIT_AUDIT).size()));
                m.put("bigDoing", String.valueOf(mine(u, "GRAB_PAY_OFF_SUCCESS").size()));
                m.put("bigFinish", String.valueOf(mine(u, PAY_BACK_SUCCESS).size()));
            }
        });
    }

    /** Registers an endpoint (by type when type is given) whose calls hold this object's lock. */
    private void register(Server s, String path, String type, Server.Api api) {
        Server.Api locked = r -> {
            synchronized (this) {
                return api.call(r);
            }
        };
        if (type == null) {
            s.api(path, locked);
        } else {
            s.api(path, type, locked);
        }
    }

    /**
     * The back office moves an application: GRAB_WAIT_AUDIT to WAIT_CONFIRM (audit passed, the
     * contract drawn) or GRAB_AUDIT_FAIL; WAIT_CONFIRM or REPEAT_TRANSFER (confirmed) to PAY_BACK_ING
     * (paid off); PAY_BACK_ING to PAY_LATE (a late fee is charged) or PAY_BACK_SUCCESS; PAY_LATE to
     * PAY_BACK_SUCCESS.
     */
    synchronized void move(String bigOrderId, String status) {
        Application a = applications.get(bigOrderId);
        if (a == null) {
            throw new IllegalArgumentException("no application " + bigOrderId);
        }
        if (!MOVES.getOrDefault(a.status, new ArrayList<>()).contains(status)) {
            throw new IllegalStateException(a.status + " cannot become " + status);
        }
        if (WAIT_CONFIRM.equals(status)) {
            a.contractId = "HT" + a.id;
            a.loan = crowd.contract(a.user, a.amount, Seed.string(a.project, "deadline", ""), to -> contractMoved(a, to));
        } else if (PAY_BACK_ING.equals(status)) {
            crowd.lend(a.loan);
        } else if (PAY_LATE.equals(status)) {
            crowd.overdue(a.loan);
        }
        status(a, status);
    }

    /** Sets the status, and the contract's with it. */
    private static void status(Application a, String status) {
        a.status = status;
        if (a.loan != null) {
            a.loan.status = CONTRACT.get(status);
        }
    }

    /** The user confirmed, rejected or paid back the contract. */
    private synchronized void contractMoved(Application a, String contractStatus) {
        for (Map.Entry<String, String> e : CONTRACT.entrySet()) {
            if (e.getValue().equals(contractStatus)) {
                a.status = e.getKey();
            }
        }
    }

    /** The ids of a user's applications, newest first. */
    synchronized List<String> applicationIds(AccountStore.User u) {
        List<String> ids = new ArrayList<>();
        for (Application a : mine(u, "ALL")) {
            ids.add(a.id);
        }
        return ids;
    }

    /** The status of an application, or null. */
    synchronized String status(String bigOrderId) {
        Application a = applications.get(bigOrderId);
        return a == null ? null : a.status;
    }

    private List<Application> mine(AccountStore.User u, String stage) {
        List<Application> list = new ArrayList<>();
        for (Application a : applications.values()) {
            if (a.user == u && ("ALL".equals(stage) || STAGES.get(stage).contains(a.status))) {
                list.add(0, a);
            }
        }
        return list;
    }

    private Application mineById(AccountStore.User u, String id) {
        Application a = applications.get(id);
        if (a == null || a.user != u) {
            throw Json.ApiError.bad("项目申请不存在");
        }
        return a;
    }

    private JsonObject project(String id) {
        for (JsonElement e : seed.array("strictProjects")) {
            if (id.equals(Seed.string(e.getAsJsonObject(), "id", ""))) {
                return e.getAsJsonObject();
            }
        }
        throw Json.ApiError.bad("项目不存在");
    }

    private JsonObject details(JsonObject project) {
        for (JsonElement e : seed.array("projectDetails")) {
            if (Seed.string(project, "id", "").equals(Seed.string(e.getAsJsonObject(), "projectId", ""))) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private long at(JsonObject o, String field, long unit) {
        return startTime + (long) (Seed.number(o, field, 0) * unit);
    }

    private static boolean successful(Application a) {
        return !WAIT_AUDIT.equals(a.status) && !AUDIT_FAIL.equals(a.status) && !CONTRACT_INVALID.equals(a.status);
    }

    /** The quota less the earlier successful applicants' and the successful applications' amounts. */
    private double leftMoney(JsonObject p) {
        double left = Seed.number(p, "projectOrgPrice", 0);
        for (JsonElement e : details(p).has("success") ? details(p).getAsJsonArray("success")
                : new com.google.gson.JsonArray()) {
            left -= Seed.number(e.getAsJsonObject(), "amount", 0);
        }
        for (Application a : applications.values()) {
            if (a.project == p && successful(a)) {
                left -= a.amount;
            }
        }
        return left;
    }

    private Map<String, Object> detail(String base, JsonObject p) {
        JsonObject d = details(p);
        long end = at(p, "endDays", DAY);
        List<Map<String, Object>> success = new ArrayList<>();
        List<Map<String, Object>> applying = new ArrayList<>();
        double successMoney = 0;
        List<JsonElement> earlier = new ArrayList<>();
        if (d.has("success")) {
            d.getAsJsonArray("success").forEach(earlier::add);
        }
        for (JsonElement e : earlier) {
            JsonObject o = e.getAsJsonObject();
            double amount = Seed.number(o, "amount", 0);
            success.add(applicant(Seed.string(o, "name", ""), amount,
                    at(p, "startDays", DAY) + (long) (Seed.number(o, "hours", 0) * HOUR)));
            successMoney += amount;
        }
        List<String> names = new ArrayList<>();
        seed.array("projectApplicantNames").forEach(n -> names.add(n.getAsString()));
        int waiting = Seed.integer(p, "applyCounts", 0) - earlier.size();
        for (int i = 0; i < waiting && !names.isEmpty(); i++) {
            applying.add(applicant(names.get(i % names.size()), 0, at(p, "startDays", DAY) - (i + 1) * HOUR));
        }
        for (Application a : applications.values()) {
            if (a.project != p) {
                continue;
            }
            Map<String, Object> row = applicant(a.user.nickName, a.amount, a.applyTime);
            if (successful(a)) {
                success.add(row);
                successMoney += a.amount;
            } else if (WAIT_AUDIT.equals(a.status)) {
                applying.add(0, row);
            }
        }
        Map<String, Object> m = Json.object();
        m.put("projectId", Seed.string(p, "id", ""));
        m.put("projectName", Seed.string(p, "projectName", ""));
        m.put("projectContent", Seed.string(d, "projectContent", ""));
        m.put("goodsImg", ContentApi.absolute(base, Seed.string(p, "projectImg", "")));
        m.put("deadline", Seed.string(p, "deadline", ""));
        m.put("projectPrice", Seed.number(p, "projectOrgPrice", 0));
        m.put("targetIndustry", Seed.string(d, "targetIndustry", ""));
        m.put("borrowWay", Seed.string(d, "borrowWay", ""));
        m.put("publishName", Seed.string(d, "publishName", ""));
        m.put("publishImg", ContentApi.absolute(base, Seed.string(d, "publishImg", "")));
        m.put("publishCounts", Seed.integer(d, "publishCounts", 0));
        List<String> notices = new ArrayList<>();
        if (d.has("notices")) {
            d.getAsJsonArray("notices").forEach(n -> notices.add(n.getAsString()));
        }
        m.put("applyNoticeList", notices);
        m.put("quota", Seed.number(p, "projectOrgPrice", 0));
        m.put("applyEndTime", end);
        m.put("successMoney", successMoney);
        m.put("leftMoney", leftMoney(p));
        m.put("successCounts", success.size());
        m.put("applyCounts", applying.size());
        List<String> images = new ArrayList<>();
        images.add(ContentApi.absolute(base, Seed.string(p, "projectImg", "")));
        if (d.has("images")) {
            d.getAsJsonArray("images").forEach(i -> images.add(ContentApi.absolute(base, i.getAsString())));
        }
        m.put("projectImgList", images);
        m.put("isCash", Seed.string(d, "isCash", "0"));
        m.put("isEntity", Seed.string(d, "isEntity", "0"));
        m.put("countdownTime", Math.max(0, end - accounts.now()));
        m.put("timeStatus", accounts.now() >= end ? OrderApi.CLOSE : OrderApi.OPEN);
        m.put("applyVoSuccessList", success);
        m.put("applyVoingList", applying);
        return m;
    }

    private static Map<String, Object> applicant(String name, double money, long time) {
        Map<String, Object> row = Json.object();
        row.put("applyName", name);
        row.put("money", money);
        row.put("applyTime", time);
        return row;
    }
}
