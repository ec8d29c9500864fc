// Stand-in for the app's backend (see Server): the Me area's profile centre, shipping addresses,
// safety centre and password changes.
package dcserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shipping addresses are kept per user as bean/me/address/Address; flag "2" marks the default
 * one (at most one per user), "1" the others. Passwords are MD5 hex as the client sends them:
 * USER_PWD is the login password (AccountStore.User.password), TRADE_PWD the trade password
 * (AccountStore.User.dealPwd). A change is proven by the old password or, without it, by the SMS
 * code of RESET_USER_PWD / RESET_TRADE_PWD sent to the user's phone.
 */
final class MeApi {

    static final String FLAG_OTHER = "1";
    static final String FLAG_DEFAULT = "2";
    static final String USER_PWD = "USER_PWD";

    private final AccountStore accounts;
    private final Map<Long, List<Map<String, Object>>> addresses = new HashMap<>();
    private int nextAddressId = 1;

    MeApi(AccountStore accounts) {
        this.accounts = accounts;
    }

    void register(Server s) {
        s.api("app/prod/mine/center", r -> {
            AccountStore.User u = s.caller(r);
            Map<String, Object> c = AccountApi.userCenter(u);
            c.put("addressCount", String.valueOf(addresses(u).size()));
            return c;
        });

        s.api("app/product/address/queryList", r -> addresses(s.caller(r)));
        s.api("app/product/address/add", r -> {
            AccountStore.User u = s.caller(r);
            Map<String, Object> a = Json.object();
            a.put("id", nextAddressId++);
            a.put("version", 0);
            a.put("createTime", accounts.now());
            a.put("userId", String.valueOf(u.id));
            fill(a, r);
            addresses(u).add(a);
            flag(u, a, r.param("flag"));
            return "添加成功";
        });
        s.api("app/product/address/edit", r -> {
            AccountStore.User u = s.caller(r);
            Map<String, Object> a = address(u, r.param("userAddressId"));
            fill(a, r);
            a.put("version", (Integer) a.get("version") + 1);
            flag(u, a, r.param("flag"));
            return "修改成功";
        });
        s.api("app/product/address/default", r -> {
            AccountStore.User u = s.caller(r);
            flag(u, address(u, r.param("id")), FLAG_DEFAULT);
            return addresses(u);
        });
        s.api("app/product/address/delete", r -> {
            AccountStore.User u = s.caller(r);
            addresses(u).remove(address(u, r.param("id")));
            return addresses(u);
        });

        // bean/capital/SafeCenterBean
        s.api("app/pro/safety/info", r -> {
            AccountStore.User u = s.caller(r);
            Map<String, Object> info = Json.object();
            info.put("name", u.realName);
            info.put("email", "");
            info.put("phoneNo", u.phone);
            info.put("idNo", u.idCard);
            info.put("hasHandPwd", false);
            info.put("hasTradePwd", !u.dealPwd.isEmpty());
            info.put("bankCardList", u.bankCards);
            return info;
        });
        s.api("app/pro/safety/allPwd/check", r -> {
            AccountStore.User u = s.caller(r);
            String pwd = r.require("pwd", "密码不能为空");
            String type = r.param("pwdType");
            if (!pwd.equalsIgnoreCase(current(u, type))) {
                throw Json.ApiError.bad("密码错误");
            }
            return "验证成功";
        });
        s.api("app/pro/safety/allPwd/update", r -> {
            AccountStore.User u = s.caller(r);
            String type = r.param("pwdType");
            String current = current(u, type);
            String newPwd = r.require("newPwd", "请输入新密码");
            if (!newPwd.matches("[0-9a-fA-F]{32}")) {
                throw Json.ApiError.bad("密码格式不正确");
            }
            String oldPwd = r.param("oldPwd");
            if (oldPwd != null && !oldPwd.trim().isEmpty()) {
                if (!oldPwd.trim().equalsIgnoreCase(current)) {
                    throw Json.ApiError.bad("原密码错误");
                }
            } else {
                String busType = USER_PWD.equals(type) ? "RESET_USER_PWD" : "RESET_TRADE_PWD";
                accounts.useSmsCode(u.phone, busType, r.param("msgCode"));
            }
            if (USER_PWD.equals(type)) {
                u.password = newPwd;
            } else {
                u.dealPwd = newPwd;
            }
            return "修改成功";
        });
    }

    /** The stored password of the type; for a trade password that is not set yet, "". */
    private static String current(AccountStore.User u, String pwdType) {
        if (USER_PWD.equals(pwdType)) {
            return u.password;
        }
        if ("TRADE_PWD".equals(pwdType)) {
            return u.dealPwd;
        }
        throw Json.ApiError.bad("不支持的密码类型");
    }

    private List<Map<String, Object>> addresses(AccountStore.User u) {
        return addresses.computeIfAbsent(u.id, id -> new ArrayList<>());
    }

    private Map<String, Object> address(AccountStore.User u, String id) {
        for (Map<String, Object> a : addresses(u)) {
            if (String.valueOf(a.get("id")).equals(id)) {
                return a;
            }
        }
        throw Json.ApiError.bad("收货地址不存在");
    }

    /** Every field of the form is required; the region is sent as a code and a name per level. */
    private void fill(Map<String, Object> a, Request r) {
        String userName = r.require("userName", "请填写收货人");
        String phone = r.require("phone", "请填写联系电话");
        String[] region = new String[6];
        String[] names = {"province", "provinceName", "city", "cityName", "area", "areaName"};
        for (int i = 0; i < names.length; i++) {
            region[i] = r.require(names[i], "请选择所在地区");
        }
        String detail = r.require("address", "请填写详细地址");
        a.put("updateTime", accounts.now());
        a.put("userName", userName);
        a.put("phone", phone);
        for (int i = 0; i < names.length; i++) {
            a.put(names[i], region[i]);
        }
        a.put("address", detail);
        a.put("postcode", "");
    }

    /** Sets the address's flag; a new default takes the flag from the one before. */
    private void flag(AccountStore.User u, Map<String, Object> a, String flag) {
        if (FLAG_DEFAULT.equals(flag)) {
            for (Map<String, Object> other : addresses(u)) {
                other.put("flag", FLAG_OTHER);
            }
        }
        a.put("flag", FLAG_DEFAULT.equals(flag) ? FLAG_DEFAULT : FLAG_OTHER);
    }
}
