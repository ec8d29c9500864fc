/*
 * Holds the string codes that name a business operation, which callers pass to AppApi requests so
 * the server can tell which flow a password check, SMS code or password update belongs to. In
 * these files, USER_PWD goes with login-password verification and update in LoginPwdFragment.
 * SMSVerifyFragment.mapToRemoteType turns its own local type names into RESET_HAND_PWD,
 * RESET_TRADE_PWD, PROOF_USER or RESET_USER_PWD. There is no state. Every member is a public
 * static final String set to a literal, so Java inlines it into callers, and changing a value
 * means recompiling every class that uses it.
 */
package com.calnelia.dcpro.view.impl.me.password;

/**
 * Each constant's value is the exact string sent. Most values equal their constant's name, but
 * CAPITAL_FREEZE and ISSUE_REFUND do not, so always refer to the constant and never rebuild a code
 * from its name.
 */
public class BusinessType {
                    /**
                     * 注册
                     */
                    public static final String REGISTER = "REGISTER";

                    /**
                     * The H5_ and PC_ prefixed codes are distinct strings from the unprefixed ones
                     * such as UPDATE_LOGON_PASSWORD. A request that uses one is a different code
                     * from a request that uses the other, even for the same kind of change.
                     */
                    public static final String H5_ADD_BANK_PASSWORD="H5_ADD_BANK_PASSWORD";
                    public static final String PC_ADD_BANK_STEP1="PC_ADD_BANK_STEP1";
                    public static final String PC_UPDATE_BANK_STEP1="PC_UPDATE_BANK_STEP1";
                    public static final String H5_UPDATE_BANK_PASSWORD = "H5_UPDATE_BANK_PASSWORD";
                    public static final String H5_WITH_DRAW_PASSWORD = "H5_WITH_DRAW_PASSWORD";
                    public static final String H5_REGISTER= "H5_REGISTER";
                    /**
                     * The value differs from UPDATE_LOGON_PASSWORD declared below, so the two are
                     * not interchangeable.
                     */
                    public static final String H5_UPDATE_LOGON_PASSWORD = "H5_UPDATE_LOGON_PASSWORD";
                    public static final String H5_UPDATE_TRADE_PASSWORD = "H5_UPDATE_TRADE_PASSWORD";
                    public static final String H5_FIND_LOGON_PASSWORD = "H5_FIND_LOGON_PASSWORD";
                    public static final String H5_FIND_TRADE_PASSWORD = "H5_FIND_TRADE_PASSWORD";
                    /**
                     * 更新登录密码
                     */
                    public static final String UPDATE_LOGON_PASSWORD = "UPDATE_LOGON_PASSWORD";

                    /**
                     * 更新交易密码
                     */
                    public static final String UPDATE_TRADE_PASSWORD = "UPDATE_TRADE_PASSWORD";

                    /**
                     * 找回交易密码
                     */
                    public static final String FIND_TRADE_PASSWORD = "FIND_TRADE_PASSWORD";

                    /**
                     * 资金冻结
                     */
                    public static final String CAPITAL_FREEZE = "ZIJINJIEDONG";

                    /**
                     * As with CAPITAL_FREEZE, the value does not match the constant name.
                     */
                    public static final String ISSUE_REFUND = "FAQIHUIBAO";

                    /**
                     * 重置手机号Step1
                     */
                    public static final String PC_UPDATE_PHONE_STEP1 = "PC_UPDATE_PHONE_STEP1";

                    /**
                     * 重置手机号Step2
                     */
                    public static final String PC_UPDATE_PHONE_STEP2 = "PC_UPDATE_PHONE_STEP2";

                    /**
                     * 重置手机号Step3
                     */
                    public static final String PC_NEW_PHONE = "PC_NEW_PHONE";
                    /**
                     *更改安全问题stem1
                     */
                    public static final String PC_SET_SECURITY_QUESTION_STEP1 = "PC_SET_SECURITY_QUESTION_STEP1";

                    /**
                     * 申请餐补
                     */
                    public static final String APPLY_FOR_FOOD_STAMPS_SERVICE = "APPLY_FOR_FOOD_STAMPS_SERVICE";

                    // 重置登录密码
                    public static final String RESET_USER_PWD = "RESET_USER_PWD";
                    // 重置手势密码
                    public static final String RESET_HAND_PWD = "RESET_HAND_PWD";
                    // 重置交易密码
                    public static final String RESET_TRADE_PWD = "RESET_TRADE_PWD";
                    // 验证用户信息
                    public static final String PROOF_USER = "PROOF_USER";
                    // 登录密码
                    public static final String USER_PWD = "USER_PWD";
                    // 交易密码
                    public static final String TRADE_PWD = "TRADE_PWD";
                    // 添加银行卡
                    public static final String BANK_CARD_BIND = "BANK_CARD_BIND";
                    // 解绑银行卡
                    public static final String BANK_CARD_UNBIND = "BANK_CARD_UNBIND";
}
