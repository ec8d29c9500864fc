// Stand-in for the app's backend (see Server): the balance, withdrawals, recharge records and bank cards.
package dcserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shapes follow bean/capital/SafeCenterBean, bean/me/BankList, bean/me/Bank and bean/me/WithdrawHistory.
 *
 * Withdraw: the fee is 0.5 % of the amount, at least 2.00 (queryFee answers it as text with two
 * decimals). A withdrawal needs a passed real-name certification, a bound card, a trade password
 * and the same password (MD5 hex) with the request; amount plus fee must not exceed the usable
 * balance, which falls by both. Each withdrawal and each completed recharge is an account log
 * entry; the records are answered newest first, numPerPage entries a page, grouped by month
 * (sum: the month's whole total).
 *
 * Bank cards: one card a user (a second one is refused: the app says to call customer service);
 * the holder must be the certified real name, the bank one of the seed's "banks", the number 12–19
 * digits. Completed recharges come from a payment channel that never pays here: tests add them
 * through Server.recharged.
 */
final class CapitalApi {

    static final String WITHDRAW = "withdraw";
    static final String RECHARGE = "recharge";

    private static final BigDecimal FEE_RATE = new BigDecimal("0.005");
    private static final BigDecimal MIN_FEE = new BigDecimal("2.00");

    private final Seed seed;
    private final AccountStore accounts;
    private final Map<Long, List<Map<String, Object>>> logs = new HashMap<>();
    private long nextLogId = 1;
    private long nextCardId = 1;

    CapitalApi(Seed seed, AccountStore accounts) {
        this.seed = seed;
        this.accounts = accounts;
    }

    void register(Server s) {
        s.capital = this;
        s.api("app/pro/account/queryFee", r -> {
            s.caller(r);
            return fee(amount(r)).toPlainString();
        });

        s.api("app/pro/account/withDraw", r -> {
            AccountStore.User u = s.caller(r);
            BigDecimal amount = amount(r);
            if (u.idCard.isEmpty()) {
                throw Json.ApiError.bad("请先完成实名认证");
            }
            if (u.bankCards.isEmpty()) {
                throw Json.ApiError.bad("请先绑定银行卡");
            }
            if (u.dealPwd.isEmpty()) {
                throw Json.ApiError.bad("请先设置交易密码");
            }
            String password = r.require("password", "请输入交易密码");
            if (!u.dealPwd.equalsIgnoreCase(password)) {
                throw Json.ApiError.bad("交易密码错误");
            }
            BigDecimal fee = fee(amount);
            BigDecimal total = amount.add(fee);
            if (total.compareTo(BigDecimal.valueOf(u.usableSum)) > 0) {
                throw Json.ApiError.bad("可用余额不足");
            }
            u.usableSum = BigDecimal.valueOf(u.usableSum).subtract(total).doubleValue();
            u.accountSum = BigDecimal.valueOf(u.accountSum).subtract(total).doubleValue();
            Map<String, Object> card = u.bankCards.get(0);
            String number = String.valueOf(card.get("bankCardNumber"));
            log(u, WITHDRAW, amount.doubleValue(), fee.doubleValue(), "提现成功",
                    card.get("bankName") + "(" + number.substring(number.length() - 4) + ")", "");
            return "提现成功";
        });

        s.api("app/pro/account/withdrawRecord", r -> records(s.caller(r), WITHDRAW, r));
        s.api("app/pro/account/rechargeRecord", r -> records(s.caller(r), RECHARGE, r));

        // bean/me/Bank: the banks a card can be bound with.
        s.api("app/pro/account/bankList", r -> {
            List<Map<String, Object>> banks = new ArrayList<>();
            for (JsonElement e : seed.array("banks")) {
                JsonObject b = e.getAsJsonObject();
                Map<String, Object> bank = Json.object();
                bank.put("bankChineseName", Seed.string(b, "bankChineseName", ""));
                bank.put("bankEnglishName", Seed.string(b, "bankEnglishName", ""));
                banks.add(bank);
            }
            return banks;
        });

        // bean/me/BankList: one page holding all the user's cards.
        s.api("app/pro/account/bankCard/myList", r -> {
            AccountStore.User u = s.caller(r);
            Map<String, Object> page = Json.object();
            page.put("currentPage", 1);
            page.put("numPerPage", 10);
            page.put("totalCount", u.bankCards.size());
            page.put("pageCount", 1);
            page.put("beginPageIndex", 1);
            page.put("endPageIndex", 1);
            page.put("recordList", u.bankCards);
            return page;
        });

        s.api("app/pro/account/bankCard/add", r -> {
            AccountStore.User u = s.caller(r);
            String number = r.require("bankCardNumber", "请输入银行卡号").trim().replace(" ", "");
            String bankName = r.require("bankName", "请选择开户银行").trim();
            String branch = r.require("bankBranch", "请输入开户支行").trim();
            String holder = r.require("userName", "请输入持卡人姓名").trim();
            if (u.idCard.isEmpty()) {
                throw Json.ApiError.bad("请先完成实名认证");
            }
            if (!u.bankCards.isEmpty()) {
                throw Json.ApiError.bad("您已绑定银行卡，如需更换请联系客服");
            }
            if (!number.matches("\\d{12,19}")) {
                throw Json.ApiError.bad("银行卡号格式不正确");
            }
            if (!holder.equals(u.realName)) {
                throw Json.ApiError.bad("持卡人须为实名认证本人");
            }
            JsonObject bank = bank(bankName);
            if (bank == null) {
                throw Json.ApiError.bad("暂不支持该银行");
            }
            long now = accounts.now();
            Map<String, Object> card = Json.object();
            card.put("id", String.valueOf(nextCardId++));
            card.put("userId", String.valueOf(u.id));
            card.put("userName", holder);
            card.put("bankCardNumber", number);
            card.put("bankIcon", ContentApi.absolute(s.baseUrl(r), Seed.string(bank, "icon", "")));
            card.put("bankName", bankName);
            card.put("bindingState", "1");
            card.put("bankBranch", branch);
            card.put("createTime", now);
            card.put("updateTime", now);
            card.put("version", 0);
            u.bankCards.add(card);
            return "绑定成功";
        });
    }

    /** A completed recharge (from a payment channel): the balance grows, a record is kept. */
    void recharged(AccountStore.User u, double amount, String channel) {
        u.accountSum = BigDecimal.valueOf(u.accountSum).add(BigDecimal.valueOf(amount)).doubleValue();
        u.usableSum = BigDecimal.valueOf(u.usableSum).add(BigDecimal.valueOf(amount)).doubleValue();
        log(u, RECHARGE, amount, 0, "充值成功", channel, channel);
    }

    private JsonObject bank(String name) {
        for (JsonElement e : seed.array("banks")) {
            if (name.equals(Seed.string(e.getAsJsonObject(), "bankChineseName", null))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static BigDecimal amount(Request r) {
        String text = r.require("amount", "金额不能为空").trim();
        BigDecimal amount;
        try {
            amount = new BigDecimal(text);
        } catch (NumberFormatException e) {
            throw Json.ApiError.bad("金额格式不正确");
        }
        if (amount.signum() <= 0 || amount.scale() > 2) {
            throw Json.ApiError.bad("金额格式不正确");
        }
        return amount;
    }

    static BigDecimal fee(BigDecimal amount) {
        BigDecimal fee = amount.multiply(FEE_RATE).setScale(2, RoundingMode.HALF_UP);
        return fee.compareTo(MIN_FEE) < 0 ? MIN_FEE : fee;
    }

    private void log(AccountStore.User u, String type, double amount, double fee, String status, String remark,
                     String payType) {
        long now = accounts.now();
        Map<String, Object> e = Json.object();
        e.put("id", String.valueOf(nextLogId++));
        e.put("userId", String.valueOf(u.id));
        e.put("type", WITHDRAW.equals(type) ? 2 : 1);
        e.put("busType", status);
        e.put("remark", remark);
        e.put("amount", amount);
        e.put("fee", fee);
        e.put("payType", payType);
        e.put("status", "1");
        e.put("createTime", now);
        e.put("updateTime", now);
        e.put("version", 0);
        e.put("kind", type);
        logs.computeIfAbsent(u.id, id -> new ArrayList<>()).add(0, e);
    }

    /** One page of the user's entries of a kind, newest first, in month groups. */
    private List<Map<String, Object>> records(AccountStore.User u, String kind, Request r) {
        int pageNum = OrderApi.positive(r, "pageNum");
        int numPerPage = OrderApi.positive(r, "numPerPage");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> e : logs.getOrDefault(u.id, new ArrayList<>())) {
            if (kind.equals(e.get("kind"))) {
                all.add(e);
            }
        }
        Map<String, BigDecimal> sums = new HashMap<>();
        for (Map<String, Object> e : all) {
            sums.merge(month(e), BigDecimal.valueOf((Double) e.get("amount")), BigDecimal::add);
        }
        long from = (long) (pageNum - 1) * numPerPage;
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (int i = (int) Math.min(from, all.size()); i < Math.min(all.size(), from + numPerPage); i++) {
            Map<String, Object> e = new LinkedHashMap<>(all.get(i));
            e.remove("kind");
            String month = month(e);
            Map<String, Object> group = groups.get(month);
            if (group == null) {
                group = Json.object();
                group.put("year", Integer.parseInt(month.substring(0, 4)));
                group.put("month", Integer.parseInt(month.substring(5)));
                group.put("sum", sums.get(month).doubleValue());
                group.put("accountUserLogList", new ArrayList<Map<String, Object>>());
                groups.put(month, group);
            }
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> rows = (List<Map<String, Object>>) group.get("accountUserLogList");
            rows.add(e);
        }
        return new ArrayList<>(groups.values());
    }

    private static String month(Map<String, Object> e) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis((Long) e.get("createTime"));
        return String.format("%04d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }
}
