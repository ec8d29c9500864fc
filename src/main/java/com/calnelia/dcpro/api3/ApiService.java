/*
 * A Retrofit service interface that declares the HTTP endpoints for uploads, update checks,
 * regions, the home page, security settings, SMS codes, passwords, bank cards, repayment, payment,
 * certification, sharing and the e-shop switch. AppApi obtains an implementation from
 * RetrofitServiceManager and wraps each call with applySchedulers before handing it to callers.
 * Every method returns an rx Observable of an RxResponse whose type parameter is the payload the
 * server's reply is parsed into. With Retrofit's RxJava adapter, the request is sent when the
 * Observable is subscribed to, not when the method is called.
 */
package com.calnelia.dcpro.api3;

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

import dc.framework.http.RxResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * 上传图片
     */
    @POST("app/pro/upload/imgUpload")
    Observable<RxResponse<Object>> uploadImageBody(@Body RequestBody body);

    /**
     * 检查更新
     *
     * @param device 设备类型
     * @param osType 安装包类型:android和ios
     * @param version 版本：1.0.0
     */
    @POST("app/pro/about/checkForUpdate")
    Observable<RxResponse<CheckUpdate>> checkUpdate(@Query("device") String device, @Query("osType") String osType, @Query("version") String version);

    /**
     * 获取省市区列表
     *
     * @param PID 上级区域id
     */
    @GET("app/product/address/queryRegion")
    Observable<RxResponse<List<Region>>> queryRegions(@Query("parentId") String PID);

    /**
     * 首页所有数据
     *
     */
    @GET("app/pro/home/homeList")
    Observable<RxResponse<MainBean>> getHomeList();

    /**
     * 安全中心信息
     */
    @POST("app/pro/safety/info")
    Observable<RxResponse<SafeCenterBean>> getSafetyInfo();

    /**
     * 获取专家分布
     */
    @POST("app/prod/expertCircle/all")
    Observable<RxResponse<List<ExpertLocation>>> getExpertCircles();

    /**
     * 发送短信验证码
     *
     * @param mPhone 手机号
     * @param busType 业务类型
     */
    @POST("app/pro/sms/getCodeMsg")
    Observable<RxResponse<Object>> sendSmsCode(@Query("phone") String mPhone,
                                        @Query("busType") String busType);

    /**
     * 验证短信验证码
     *
     * @param mPhone 手机号
     */
    @POST("app/pro/sms/checkCodeMsg")
    Observable<RxResponse<Object>> verifySmsCode(@Query("phone") String mPhone,
                                                @Query("busType") String busType,
                                                @Query("inputCode") String inputCode);

    /**
     * 验证旧交易密码
     */
    @POST("app/pro/safety/allPwd/check")
    Observable<RxResponse<Object>> checkPayPassword(@Query("pwd") String oldPassword,
                                                @Query("pwdType") String pwdType);

    /**
     * 修改密码
     *
     * @param newPwd 密码
     * @param msgCode 短信验证吗
     */
    @POST("app/pro/safety/allPwd/update")
    Observable<RxResponse<Object>> updatePayPassword(
            @Query("newPwd") String newPwd,
            @Query("msgCode") String msgCode,
            @Query("oldPwd") String oldPwd,
            @Query("pwdType") String pwdType);

    /**
     * 银行卡列表查询
     */
    @GET("app/pro/account/bankCard/myList")
    Observable<RxResponse<BankList>> getBankCards();

    /**
     * 新增银行卡
     *
     * @param bankCardNumber 银行卡号
     */
    @FormUrlEncoded
    @Headers(value = {"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("app/pro/account/bankCard/add")
    Observable<RxResponse<Object>> addBankCard(@Field("bankCardNumber") String bankCardNumber,
                                         @Field("bankName") String bankName,
                                         @Field("bankBranch") String bankBranch,
                                         @Field("userName") String userName);

    /**
     * 获取第三方银行列表
     */
    @GET("app/pro/account/bankList")
    Observable<RxResponse<List<Bank>>> getBankList();

    /**
     * 获取有代码融资还款界面信息
     */
    @POST("app/pro/projectPayBackUi")
    Observable<RxResponse<RepayBean>> getRepayInfo(@Query("applyId") String applyId);

    /**
     * 确认还款
     */
    @FormUrlEncoded
    @Headers(value = {"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("app/pro/repaymentConfirm")
    Observable<RxResponse<CrowdPay>> confirmRepayment(@Field("repayMoney") String repayMoney,
                                                             @Field("repayMethod") String repayMethod,
                                                             @Field("remarkMessage") String remarkMessage,
                                                             @Field("applyId") String applyId);

    /**
     * 发起支付
     */
    @FormUrlEncoded
    @POST("app/pro/calneLiaPay")
    Observable<RxResponse<Object>> pay(@Query("busId") String busId,
                                     @Field("privateKey") String privateKey,
                                     @Query("singure") String singure);
    /**
     * 提交营业执照
     *
     * @param licenseImg 营业执照图片url
     */
    @POST("app/prod/mine/upLicense")
    Observable<RxResponse<Object>> uploadLicense(@Query("licenseImg") String licenseImg);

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
    @FormUrlEncoded
    @Headers(value = {"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("app/prod/mine/certifi")
    Observable<RxResponse<Object>> submitCertification(
            @Field("enterpriseName") String enterpriseName,
            @Field("legalName") String legalName,
            @Field("address") String address,
            @Field("socialCreditCode") String socialCreditCode,
            @Field("phone") String phone,
            @Field("manageDetailUrl") String manageDetailUrl,
            @Field("idNoPositiveUrl") String idNoPositiveUrl,
            @Field("idNoOppositeUrl") String idNoOppositeUrl);

    /**
     * 分享跳转路径
     */
    @FormUrlEncoded
    @Headers(value = {"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("about/pro/share/shareJump")
    Observable<RxResponse<ShowingShareBean>> shareJump(@Field("type") String type,
                                               @Field("businessId") String businessId,
                                               @Field("registrationId") String registrationId);

    /**
     * 跳转商城主页
     */
    @POST("/app/pro/about/getEshop")
    Observable<RxResponse<H5Switch>> getEshopSwitch(@Query("type") String type,
                                                      @Query("model") String model);
}
