/*
 * Declares the Retrofit endpoints that UserRepository calls, one relative path per method. The
 * annotations decide whether an argument goes in the query string (@Query) or in a url-encoded
 * form body (@Field with @FormUrlEncoded). Retrofit builds the implementation from these
 * annotations at runtime. The string inside each @Field or @Query is the name put on the wire; the
 * Java parameter name plays no part, as userNmae or image show. Every method returns an RxJava 1
 * Observable of RxResponse except register, which returns BaseResponse, and no UserRepository
 * method calls register.
 */
package com.calnelia.dcpro.api.certification;

import com.calnelia.dcpro.bean.capital.Recharge;
import com.calnelia.dcpro.bean.capital.RechargePayType;
import com.calnelia.dcpro.bean.core.BaseResponse;
import com.calnelia.dcpro.bean.crowd.CrowdEntranceBean;
import com.calnelia.dcpro.bean.crowd.CrowdHistory;
import com.calnelia.dcpro.bean.me.MeMain;
import com.calnelia.dcpro.bean.me.WithdrawHistory;
import com.calnelia.dcpro.bean.me.address.Address;
import com.calnelia.dcpro.bean.me.certifcation.CertificationCenter;
import com.calnelia.dcpro.bean.me.certifcation.FirmData;
import com.calnelia.dcpro.bean.me.certifcation.IdentityCardInformation;
import com.calnelia.dcpro.bean.me.certifcation.ManageBean;
import com.calnelia.dcpro.bean.me.certifcation.ManageQuery;
import com.calnelia.dcpro.bean.me.information.UserCenter;
import com.calnelia.dcpro.bean.user.UserBean;
import com.calnelia.dcpro.bean.user.UserRegisterDto;
import com.calnelia.dcpro.bean.user.WeatherDto;

import dc.framework.http.RxResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserService {
    /**
     * Bodyless POST with no parameters. The reply is mapped to MeMain.
     */
    @POST("app/prod/mine/home")
    rx.Observable<RxResponse<MeMain>> getMineHome();

    /**
     * POST with only query parameters and no body. The two ints are written into the URL as
     * decimal strings.
     */
    @POST("app/pro/account/rechargeRecord")
    rx.Observable<RxResponse<List<WithdrawHistory>>> getRechargeRecord(
            @Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage);

    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("app/pro/user/nickName/set")
    @FormUrlEncoded
    rx.Observable<RxResponse<Object>> setNickName(
            @Field("nickName") String nickName);

    @FormUrlEncoded
    @POST("app/pro/account/withDraw")
    rx.Observable<RxResponse<Object>> withdraw(
            @Query("amount") String amount, @Field("password") String password);

    /**
     * The path prefix is app/prod, not the app/pro used by the user calls. The prefix must match
     * exactly.
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("app/prod/frontPerson/update")
    @FormUrlEncoded
    rx.Observable<RxResponse<Object>> updatePersonInfo(
            @Field("sex") String sex, @Field("location") String location,
            @Field("birthday") String birthday);

    /**
     * The server-side names differ from the Java ones: password is sent as newUserPWD and smsCode
     * as msgCode.
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("app/pro/user/resetPWD")
    @FormUrlEncoded
    rx.Observable<RxResponse<Object>> resetPassword(
            @Field("phoneNo") String phone,
            @Field("newUserPWD") String newPassword,
            @Field("confirmPWD") String confirmPassword,
            @Field("msgCode") String smsCode);

    /**
     * GET with five query parameters, so every value ends up URL-encoded in the request line.
     */
    @GET("pro/ipush/pushBinding")
    rx.Observable<RxResponse<Object>> bindPush(
            @Query("mobilePhone") String mobilePhone,
            @Query("registrationId") String registrationId,
            @Query("operatingSystem") String operatingSystem,
            @Query("brand") String brand,
            @Query("systemVersion") String systemVersion);

    /**
     * The path app/user/loginNormal has no pro segment, unlike loginPro at
     * app/pro/user/loginNormal. Seven form fields are sent.
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("app/user/loginNormal")
    @FormUrlEncoded
    rx.Observable<RxResponse<Object>> loginNormal(
            @Field("userName") String userName,
            @Field("password") String password,
            @Field("source") String source,
            @Field("registrationId") String registrationId,
            @Field("operatingSystem") String operatingSystem,
            @Field("brand") String brand,
            @Field("systemVersion") String systemVersion);

    /**
     * Returns BaseResponse instead of RxResponse and has no source field, unlike registerPro.
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("app/user/register")
    @FormUrlEncoded
    rx.Observable<BaseResponse<Object>> register(
            @Field("phone") String phone, @Field("userName") String userName,
            @Field("password") String password,
            @Field("confirmPassword") String confirmPassword,
            @Field("msgCode") String smsCode,
            @Field("invite") String inviteCode,
            @Field("registrationId") String registrationId,
            @Field("operatingSystem") String operatingSystem,
            @Field("brand") String brand,
            @Field("systemVersion") String systemVersion);

    /**
     * Same fields as register plus source at the end, posted to the app/pro path. The reply is
     * mapped to UserRegisterDto.
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("app/pro/user/register")
    @FormUrlEncoded
    rx.Observable<RxResponse<UserRegisterDto>> registerPro(@Field("phone") String phone, @Field("userName") String userName,
                                                            @Field("password") String password,
                                                            @Field("confirmPassword") String confirmPassword,
                                                            @Field("msgCode") String smsCode,
                                                            @Field("invite") String inviteCode,
                                                            @Field("registrationId") String registrationId,
                                                            @Field("operatingSystem") String operatingSystem,
                                                            @Field("brand") String brand,
                                                            @Field("systemVersion") String systemVersion,
                                                      @Field("source") String source);

    /**
     * The path starts with pro/ and has no leading app/ segment. Bodyless POST.
     */
    @POST("pro/pay/getPayWay")
    rx.Observable<RxResponse<List<RechargePayType>>> getPayWays();

    /**
     * Same shape as getRechargeRecord: a bodyless POST with two int query parameters.
     */
    @POST("app/pro/account/withdrawRecord")
    rx.Observable<RxResponse<List<WithdrawHistory>>> getWithdrawRecord(
            @Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage);

    /**
     * headImg carries the string passed to updateHeadImg. There is no explicit Content-Type header
     * here, so Retrofit's form default applies.
     */
    @FormUrlEncoded
    @POST("app/pro/user/headImg/update")
    rx.Observable<RxResponse<Object>> updateHeadImg(
            @Field("headImg") String headImgUrl);

    /**
     * Bodyless POST; amount and payType are both query parameters.
     */
    @POST("app/pro/account/recharge")
    rx.Observable<RxResponse<Recharge>> recharge(
            @Query("amount") String amount, @Query("payType") String payType);

    /**
     * The third form field is named type, and UserRepository.loginPro fills it with its tokenId
     * argument.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("app/pro/user/loginNormal")
    rx.Observable<RxResponse<UserBean>> loginPro(
            @Field("userName") String userNmae,
            @Field("password") String password,
            @Field("type") String type);

    /**
     * Ten form fields. Province, city and area each go as a code field plus a matching name field.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("app/product/address/add")
    rx.Observable<RxResponse<Object>> addAddress(
            @Field("userName") String userName,
            @Field("phone") String phone,
            @Field("province") String provinceCode,
            @Field("provinceName") String provinceName,
            @Field("city") String cityCode, @Field("cityName") String cityName,
            @Field("area") String areaCode, @Field("areaName") String areaName,
            @Field("address") String detailAddress,
            @Field("flag") String isDefaultAddress);

    /**
     * Same ten fields as addAddress with userAddressId sent first.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("app/product/address/edit")
    rx.Observable<RxResponse<Object>> editAddress(
            @Field("userAddressId") String userAddressId,
            @Field("userName") String userName,
            @Field("phone") String phone,
            @Field("province") String provinceCode,
            @Field("provinceName") String provinceName,
            @Field("city") String cityCode, @Field("cityName") String cityName,
            @Field("area") String areaCode, @Field("areaName") String areaName,
            @Field("address") String detailAddress,
            @Field("flag") String isDefaultAddress);

    @POST("app/prod/mine/center")
    rx.Observable<RxResponse<UserCenter>> getUserCenter();

    /**
     * GET, so amount is appended to the URL as a query parameter.
     */
    @GET("app/pro/account/queryFee")
    rx.Observable<RxResponse<Object>> queryFee(
            @Query("amount") String amount);

    /**
     * Posts only userName and password, with no explicit header. The reply is mapped to UserBean.
     */
    @FormUrlEncoded
    @POST("app/pro/user/getTokenIdAndPrivateKey")
    rx.Observable<RxResponse<UserBean>> getTokenIdAndPrivateKey(
            @Field("userName") String userName,
            @Field("password") String password);

    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("app/pro/user/certification")
    rx.Observable<RxResponse<Object>> certify(
            @Field("name") String realName, @Field("idNo") String idNo,
            @Field("address") String address, @Field("birthday") String birthday,
            @Field("nation") String nation,
            @Field("sex") String sex,
            @Field("issueAauthority") String issueAuthority,
            @Field("validPeriod") String validPeriod,
            @Field("personPhotoURL") String personPhotoURL,
            @Field("idCardImg") String idCardFrontPhotoURL,
            @Field("idCardImgOppo") String idCardReversePhotoURL);

    /**
     * GET with no parameters. The reply is an Address list.
     */
    @GET("app/product/address/queryList")
    rx.Observable<RxResponse<List<Address>>> getAddressList();

    /**
     * The address id goes as query id on a bodyless POST; deleteAddress uses the same shape.
     */
    @POST("app/product/address/default")
    rx.Observable<RxResponse<List<Address>>> setDefaultAddress(
            @Query("id") String userAddressId
    );

    /**
     * Raw RxResponse type, so the reply body is not mapped to a bean.
     */
    @FormUrlEncoded
    @POST("app/pro/sms/getCodeMsg")
    rx.Observable<RxResponse> sendSmsCode(
            @Field("phone") String phone, @Field("busType") String busType);

    @POST("app/prod/mine/dateHome")
    rx.Observable<RxResponse<CertificationCenter>> getDateHome();

    @POST("app/product/address/delete")
    rx.Observable<RxResponse<List<Address>>> deleteAddress(
            @Query("id") String userAddressId
    );

    /**
     * proSocialSecurityDTO takes a single string, so any structure inside it must already be
     * encoded by the caller.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("app/prod/mine/securityAdd")
    rx.Observable<RxResponse<Object>> addSecurity(@Field("type") String type,
                                                   @Field("proSocialSecurityDTO") String securityAccountDTO);

    @GET("app/prod/mine/rangeList")
    rx.Observable<RxResponse<List<ManageBean>>> getRangeList();

    /**
     * The only form field is city. The reply is mapped to WeatherDto.
     */
    @FormUrlEncoded
    @POST("app/prod/farmManage/queryWeather")
    rx.Observable<RxResponse<WeatherDto>> getWeather(
            @Field("city") String cityName);

    /**
     * pageType is sent as query type next to applyId and two int paging values.
     */
    @POST("app/pro/payBackRecord")
    rx.Observable<RxResponse<CrowdHistory>> getPayBackRecord(
            @Query("applyId") String applyId,
            @Query("type") String pageType,
            @Query("pageNum") int pageNum, @Query("numPerPage") int numPerPage);

    @POST("app/prod/mine/findManage")
    rx.Observable<RxResponse<ManageQuery>> getFindManage();

    /**
     * The image argument is sent as the idCardImg form field, so its content goes in the body
     * rather than the URL.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("app/pro/user/getIdInformation")
    rx.Observable<RxResponse<IdentityCardInformation>> getIdInformation(
            @Field("idCardImg") String image);


    /**
     * content and type are posted as two form fields with an untyped reply.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("app/pro/about/feedBack")
    rx.Observable<RxResponse<Object>> feedback(@Field("content") String content,
                                                @Field("type") String type);

    @POST("app/prod/mine/findCertifi")
    rx.Observable<RxResponse<FirmData>> getFindCertifi();

    /**
     * Posts one string under proManageDetailDTO. Any structure inside it is encoded by the caller.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("app/prod/mine/manageAdd")
    rx.Observable<RxResponse<Object>> addManage(@Field("proManageDetailDTO") String accountDetailDTO);

    /**
     * 申请众筹进入页面1
     */
    @POST("/app/pro/project/applyProjectUi ")
    rx.Observable<RxResponse<ArrayList<String>>> getApplyProjectUi();

    /**
     * 申请众筹进入页面2
     */
    @POST("app/pro/project/applyProjectFirst")
    rx.Observable<RxResponse<CrowdEntranceBean>> getApplyProjectFirst(@Query("isAgain") String isAgain);

    /**
     * 众筹申请获取tokenId
     */
    @POST("app/pro/user/getTokenId")
    rx.Observable<RxResponse> getTokenId();

    /**
     * 提交存储申请信息1
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST("app/pro/project/applyProjectNext")
    @FormUrlEncoded
    rx.Observable<RxResponse<Object>> applyProjectNext(@Field("projectApplyVo") String projectApplyVo);

    /**
     * 通过认证
     */
    @POST("app/pro/projectPositive")
    rx.Observable<RxResponse<Object>> projectPositive(@Query("applyId") String applyId);

    /**
     * 取消认证
     */
    @POST("app/pro/projectInvalid")
    rx.Observable<RxResponse<Object>> projectInvalid(@Query("applyId") String projectId);
}
