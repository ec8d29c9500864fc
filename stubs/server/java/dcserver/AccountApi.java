// Stand-in for the app's backend (see Server): account, token and profile endpoints.
package dcserver;

import java.util.Map;

/**
 * Paths, parameter names and answer shapes follow the app's UserService / ApiService and its beans
 * (bean/user/UserBean, UserInfoDto, bean/me/MeMain, bean/me/information/UserCenter).
 */
final class AccountApi {

    /** RxHelper: the stored credentials are no longer valid, the client forgets its user. */
    static final String TOKEN_INVALID = "token_001";

    private final AccountStore accounts;

    AccountApi(AccountStore accounts) {
        this.accounts = accounts;
    }

    void register(Server s) {
        // SMS codes: form fields (UserService) or query (ApiService), same path.
        s.api("app/pro/sms/getCodeMsg", r -> {
            accounts.sendSmsCode(r.param("phone"), r.param("busType"));
            return "验证码已发送";
        });
        s.api("app/pro/sms/checkCodeMsg", r -> {
            accounts.checkSmsCode(r.param("phone"), r.param("busType"), r.require("inputCode", "请输入验证码"));
            return "验证成功";
        });

        s.api("app/pro/user/register", r -> {
            AccountStore.User u = accounts.register(r.param("phone"), r.param("password"),
                    r.param("confirmPassword"), r.param("msgCode"));
            u.invite = orEmpty(r.param("invite"));
            u.registrationId = orEmpty(r.param("registrationId"));
            u.operatingSystem = orEmpty(r.param("operatingSystem"));
            u.brand = orEmpty(r.param("brand"));
            u.systemVersion = orEmpty(r.param("systemVersion"));
            u.source = orEmpty(r.param("source"));
            Map<String, Object> dto = Json.object();
            dto.put("userId", String.valueOf(u.id));
            dto.put("phone", u.phone);
            dto.put("userName", u.phone);
            dto.put("nickName", u.nickName);
            dto.put("createTime", u.createTime);
            return dto;
        });

        // type "1" is the password login, the only one the app uses.
        s.api("app/pro/user/loginNormal", r -> {
            String type = r.param("type");
            if (type != null && !type.isEmpty() && !"1".equals(type)) {
                throw Json.ApiError.bad("不支持的登录方式");
            }
            return userBean(accounts.login(r.param("userName"), r.param("password")));
        });
        // The client's silent refresh with the phone and password it stored at login. When they no
        // longer log in (the password was reset meanwhile) the answer is token_001, on which the
        // client drops the stored user (TokenService.userPwdError) instead of retrying.
        s.api("app/pro/user/getTokenIdAndPrivateKey", r -> {
            try {
                return userBean(accounts.login(r.param("userName"), r.param("password")));
            } catch (Json.ApiError e) {
                throw new Json.ApiError(TOKEN_INVALID, "登录已过期，请重新登录");
            }
        });

        s.api("app/pro/user/resetPWD", r -> {
            accounts.resetPassword(r.param("phoneNo"), r.param("newUserPWD"), r.param("confirmPWD"),
                    r.param("msgCode"));
            return "密码重置成功";
        });

        // Anonymous token, answered as a JSON string (the client calls detail.toString()).
        s.api("app/pro/user/getTokenId", r -> accounts.anonymousToken().id);
        s.api("app/user/getTokenId", r -> accounts.anonymousToken().id);

        s.api("app/prod/mine/home", r -> {
            AccountStore.User u = s.caller(r);
            Map<String, Object> m = meMain(u);
            for (java.util.function.BiConsumer<AccountStore.User, Map<String, Object>> area : s.mineHome) {
                area.accept(u, m);
            }
            return m;
        });

        s.api("app/pro/user/nickName/set", r -> {
            AccountStore.User u = s.caller(r);
            String nick = r.require("nickName", "请输入昵称");
            if (nick.length() < 3 || nick.length() > 16) {
                throw Json.ApiError.bad("昵称为3-16位字符");
            }
            u.nickName = nick;
            return "修改成功";
        });
        s.api("app/pro/user/headImg/update", r -> {
            AccountStore.User u = s.caller(r);
            u.headImg = r.require("headImg", "请上传头像");
            return "修改成功";
        });
        // A partial update: an empty or missing field leaves that value unchanged.
        s.api("app/prod/frontPerson/update", r -> {
            AccountStore.User u = s.caller(r);
            String sex = trimmed(r.param("sex"));
            String location = trimmed(r.param("location"));
            String birthday = trimmed(r.param("birthday"));
            if (sex.isEmpty() && location.isEmpty() && birthday.isEmpty()) {
                throw Json.ApiError.bad("没有要修改的信息");
            }
            if (!sex.isEmpty() && !"男".equals(sex) && !"女".equals(sex)) {
                throw Json.ApiError.bad("性别只能为男或女");
            }
            if (!sex.isEmpty()) {
                u.sex = sex;
            }
            if (!location.isEmpty()) {
                u.location = location;
            }
            if (!birthday.isEmpty()) {
                u.birthday = birthday;
            }
            return "修改成功";
        });
    }

    /** bean/user/UserBean with its UserInfoDto (the client writes userInfoDTO.password itself). */
    static Map<String, Object> userBean(AccountStore.Token t) {
        AccountStore.User u = t.user;
        Map<String, Object> info = Json.object();
        info.put("phoneNo", u.phone);
        info.put("headImg", u.headImg);
        info.put("userName", u.phone);
        info.put("memberLevel", 0);
        info.put("accountSum", u.accountSum);
        info.put("usableSum", u.usableSum);
        info.put("sex", u.sex);
        info.put("empirical", 0);
        info.put("gradeName", "普通会员");
        Map<String, Object> bean = Json.object();
        bean.put("privateKey", t.privateKey);
        bean.put("userInfoDTO", info);
        bean.put("tokenId", t.id);
        bean.put("nickName", u.nickName);
        // the chat account's name and password: they stay the same when the login password changes
        bean.put("huanxinUsername", u.phone);
        bean.put("huanxinPassword", AccountStore.md5("huanxin:" + u.phone));
        return bean;
    }

    /**
     * bean/me/MeMain. Orders, projects, certification, auto-grab and farms are not kept by this
     * server yet, so their counts are those of an account that has none.
     */
    static Map<String, Object> meMain(AccountStore.User u) {
        Map<String, Object> m = Json.object();
        m.put("userName", u.phone);
        m.put("nickName", u.nickName);
        m.put("headImg", u.headImg);
        m.put("littleOrderCount", "0");
        m.put("littleSendCount", "0");
        m.put("littleFinish", "0");
        m.put("bigApply", "0");
        m.put("bigDoing", "0");
        m.put("bigFinish", "0");
        m.put("credit", "0");
        m.put("autoStatus", "0");
        m.put("certification", "0%");
        m.put("massifNum", 0);
        m.put("amount", u.accountSum);
        return m;
    }

    /** bean/me/information/UserCenter: every field a string (MeApi adds the address count). */
    static Map<String, Object> userCenter(AccountStore.User u) {
        Map<String, Object> c = Json.object();
        c.put("userId", String.valueOf(u.id));
        c.put("headImg", u.headImg);
        c.put("userName", u.phone);
        c.put("phoneNo", u.phone);
        c.put("nickName", u.nickName);
        c.put("birthDay", u.birthday);
        c.put("sex", u.sex);
        c.put("address", u.location);
        c.put("addressCount", "0");
        return c;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static String trimmed(String s) {
        return s == null ? "" : s.trim();
    }
}
