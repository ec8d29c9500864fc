package com.calnelia.dcpro.api3;

import com.calnelia.dcpro.api.base.BaseRepository;
import com.calnelia.dcpro.bean.capital.SafeCenterBean;
import com.calnelia.dcpro.bean.circle.ExpertLocation;
import com.calnelia.dcpro.bean.crowd.CrowdPay;
import com.calnelia.dcpro.bean.crowd.RepayBean;
import com.calnelia.dcpro.bean.main.MainBean;
import com.calnelia.dcpro.bean.me.Bank;
import com.calnelia.dcpro.bean.me.BankList;
import com.calnelia.dcpro.bean.me.H5Switch;
import com.calnelia.dcpro.bean.me.address.Region;
import com.calnelia.dcpro.bean.setting.CheckUpdate;
import com.calnelia.dcpro.bean.show.ShowingShareBean;

import rx.Observable;

import dc.framework.http.RetrofitServiceManager;
import dc.framework.http.RxResponse;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Description: app接口
 */
public class AppApi extends BaseRepository {
    private static final MediaType IMAGE_MEDIA_TYPE = MediaType.parse("image/*");
    private ApiService  apiService;

    /**
     * The service is created once here, and every method of this instance shares it.
     */
    public AppApi() {
        apiService = RetrofitServiceManager.getInstance().create(ApiService.class);
    }

    /**
     * 上传图片
     *
     * @param filename 要上传的文件路径
     */
    public Observable<RxResponse<Object>> uploadImage(String filename) {
        // The path is not checked here. A missing or unreadable file fails only when the request
        // body is written, not as an exception from this method.
        File file = new File(filename);
        // This is a multipart form with a single part named "img", which must match the field the
        // upload endpoint reads. Only the last path segment is sent as the file name:
        // "/sdcard/a/b.jpg" goes out as "b.jpg".
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("img", file.getName(), RequestBody.create(IMAGE_MEDIA_TYPE, file))
                .build();
        // The built body is passed on unchanged, so its multipart content type and boundary reach
        // the request intact.
        return applySchedulers(apiService.uploadImageBody(requestBody));
    }

    /**
     * 检查更新
     *
     * @param device 设备类型
     * @param osType 安装包类型:android和ios
     * @param version 版本：1.0.0
     */
    public Observable<RxResponse<CheckUpdate>> checkUpdate(String device, String osType, String version) {
        // version is a dotted string such as "1.0.0" and is passed through without parsing.
        return applySchedulers(apiService.checkUpdate(device, osType, version));
    }

    public Observable<RxResponse<List<Region>>> queryRegions(String PID) {
        // PID is sent as the "parentId" query value. A null PID leaves the parameter out of the
        // URL.
        return applySchedulers(apiService.queryRegions(PID));
    }

    /**
     * 获取首页信息
     */
    public Observable<RxResponse<MainBean>> getHomeList() {
        return applySchedulers(apiService.getHomeList());
    }

    /**
     * 安全中心信息
     */
    public Observable<RxResponse<SafeCenterBean>> getSafetyInfo() {
        return applySchedulers(apiService.getSafetyInfo());
    }
	
    /**
     * 获取专家分布
     */
    public Observable<RxResponse<List<ExpertLocation>>> getExpertCircles(){
        return applySchedulers(apiService.getExpertCircles());
    }

    /**
     * Experts grouped by province, with the province's coordinates, for the expert map.
     */
    public Observable<RxResponse<List<ExpertLocation>>> getExpertLocations() {
        return applySchedulers(apiService.getExpertCircles());
    }

    /**
     * 发送短信验证码
     *
     * @param mPhone 手机号
     * @param busType 业务类型
     */
    public Observable<RxResponse<Object>> sendSmsCode(String mPhone,
                                        String busType) {
        return applySchedulers(apiService.sendSmsCode(mPhone, busType));
    }

    /**
     * 验证短信验证码
     *
     * @param mPhone 手机号
     */
    public Observable<RxResponse<Object>> verifySmsCode(String mPhone,
                                                String busType,
                                                String inputCode) {
        return applySchedulers(apiService.verifySmsCode(mPhone, busType, inputCode));
    }

    /**
     * 验证旧交易密码
     */
    public Observable<RxResponse<Object>> checkPayPassword(String oldPassword,
                                                String pwdType) {
        return applySchedulers(apiService.checkPayPassword(oldPassword, pwdType));
    }

    /**
     * 修改密码
     *
     * @param newPwd 新密码
     * @param msgCode 短信验证吗
     * @param pwdType 密码类型
     */
    public Observable<RxResponse<Object>> updatePayPassword(
            String newPwd,
            String msgCode,
            String oldPwd,
            String pwdType) {
        // All four arguments are Strings, so swapping two still compiles and silently sends the
        // wrong values. Keep the order newPwd, msgCode, oldPwd, pwdType, matching ApiService.
        return applySchedulers(apiService.updatePayPassword(newPwd, msgCode, oldPwd, pwdType));
    }

    /**
     * Checks a password of any kind (login or trade, by pwdType) against the stored one.
     *
     * @param pwd MD5 of the password typed
     * @param pwdType BusinessType.USER_PWD or BusinessType.TRADE_PWD
     */
    public Observable<RxResponse<Object>> verifyPwd(String pwd, String pwdType) {
        return applySchedulers(apiService.checkPayPassword(pwd, pwdType));
    }

    /**
     * Sets a new password of the kind pwdType, proven either by the old password (oldPwd, MD5) or
     * by a verified SMS code (msgCode); the unused one is "".
     */
    public Observable<RxResponse<Object>> updatePwd(String newPwd, String msgCode, String oldPwd, String pwdType) {
        return applySchedulers(apiService.updatePayPassword(newPwd, msgCode, oldPwd, pwdType));
    }

    /**
     * 银行卡列表查询
     */
    public Observable<RxResponse<BankList>> getBankCards() {
        return applySchedulers(apiService.getBankCards());
    }

    /**
     * 总平台-新增银行卡
     *
     * @param bankCardNumber 银行卡号
     * @param bankBranch       开户支行
     * @param bankName         银行名称
     */
    public Observable<RxResponse<Object>> addBankCard(String bankCardNumber,
                                                            String bankName,
                                                            String bankBranch,
                                                            String userName) {
        // The order here is number, name, branch, user, which is not the order the comment above
        // lists them. A swap of these Strings is not caught by the compiler.
        return applySchedulers(apiService.addBankCard(bankCardNumber, bankName, bankBranch, userName));
    }

    /**
     * 获取第三方银行列表
     */
    public Observable<RxResponse<List<Bank>>> getBankList() {
        return applySchedulers(apiService.getBankList());
    }

    /**
     * 获取有代码融资还款界面信息
     */
    public Observable<RxResponse<RepayBean>> getRepayInfo(String applyId) {
        return applySchedulers(apiService.getRepayInfo(applyId));
    }

    /**
     * 确认还款
     */
    public Observable<RxResponse<CrowdPay>> confirmRepayment(String repayMoney,
                                                             String repayMethod,
                                                             String remarkMessage,
                                                             String applyId) {
        // repayMoney stays a String all the way to the form field, so the server gets exactly the
        // formatting the caller produced.
        return applySchedulers(apiService.confirmRepayment(repayMoney, repayMethod, remarkMessage, applyId));
    }

    /**
     * 发起支付
     */
    public Observable<RxResponse<Object>> pay(String busId, String privateKey, String singure) {
        return applySchedulers(apiService.pay(busId, privateKey, singure));
    }

    /**
     * 提交营业执照
     *
     * @param licenseImg 营业执照图片url
     */
    public Observable<RxResponse<Object>> uploadLicense(String licenseImg) {
        return applySchedulers(apiService.uploadLicense(licenseImg));
    }

    /**
     * 提交认证
     *
     * @param address 公司地址
     * @param enterpriseName 公司名
     * @param legalName 法人
     * @param manageDetailUrl 经营明细 url
     * @param idNoPositiveUrl 身份证正面url
     * @param idNoOppositeUrl 身份证反面url
     * @param phone 电话
     * @param socialCreditCode 统一社会信用代码
     */
    public Observable<RxResponse<Object>> submitCertification(
            String enterpriseName,
            String legalName,
            String address,
            String socialCreditCode,
            String phone,
            String manageDetailUrl,
            String idNoPositiveUrl,
            String idNoOppositeUrl) {
        // Eight String arguments are forwarded by position. Their order must match
        // ApiService.submitCertification exactly, and it differs from the order in the comment
        // above.
        return applySchedulers(apiService.submitCertification(enterpriseName, legalName, address,
                socialCreditCode, phone,
                manageDetailUrl, idNoPositiveUrl,
                idNoOppositeUrl));
    }

    /**
     * 分享跳转路径
     */
    public Observable<RxResponse<ShowingShareBean>> shareJump(String type,
                                                       String businessId,
                                                       String registrationId) {
        return applySchedulers(apiService.shareJump(type, businessId, registrationId));
    }

    /**
     * 跳转商城主页
     */
    public Observable<RxResponse<H5Switch>> getEshopSwitch(String type, String model) {
        return applySchedulers(apiService.getEshopSwitch(type, model));
    }

    /**
     * The address of the H5 page named by type (H5Launcher's constants), from the same endpoint
     * as getEshopSwitch.
     */
    public Observable<RxResponse<H5Switch>> getH5Switch(String type, String model) {
        return applySchedulers(apiService.getEshopSwitch(type, model));
    }
}
