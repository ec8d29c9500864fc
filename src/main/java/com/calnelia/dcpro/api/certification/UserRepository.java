/*
 * Exposes the account, address, identity-certification, wallet and crowd-funding requests of
 * UserService as Observables. Each public method forwards its arguments to a UserService method
 * and passes the result through the inherited applySchedulers before returning it. Arguments keep
 * their order, with the exceptions noted at loginNormal, loginPro and the three crowd-funding
 * aliases. The service proxy is built once per repository instance when the field initializes, and
 * every method of that instance shares it. No method validates, trims or null-checks its input, so
 * empty or null strings are handed to Retrofit exactly as the caller gave them.
 */
package com.calnelia.dcpro.api.certification;

import com.calnelia.dcpro.api.base.BaseRepository;
import com.calnelia.dcpro.bean.capital.Recharge;
import com.calnelia.dcpro.bean.capital.RechargePayType;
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

import rx.Observable;

import dc.framework.http.RetrofitServiceManager;
import dc.framework.http.RxResponse;

import java.util.ArrayList;
import java.util.List;

public class UserRepository extends BaseRepository {

    /**
     * Built from the RetrofitServiceManager singleton. Field initializers run before any
     * constructor body, so the proxy exists before the first method call.
     */
    private UserService service =
            RetrofitServiceManager.getInstance().create(UserService.class);

    /**
     * nickName is sent as the url-encoded form field nickName. The reply is typed as Object, so
     * callers must read the payload themselves.
     */
    public Observable<RxResponse<Object>> setNickName(
            String nickName) {
        return applySchedulers(service.setNickName(nickName));
    }

    public Observable<RxResponse<Object>> updateHeadImg(
            String headImgUrl) {
        return applySchedulers(service.updateHeadImg(headImgUrl));
    }

    /**
     * All three values are plain strings sent as form fields in the order sex, location, birthday.
     * Arguments swapped at a call site still compile.
     */
    public Observable<RxResponse<Object>> updatePersonInfo(
            String sex, String location, String birthday) {
        return applySchedulers(service.updatePersonInfo(sex, location, birthday));
    }

    public Observable<RxResponse<MeMain>> getMineHome() {
        return applySchedulers(service.getMineHome());
    }

    // the first argument is not sent
    public Observable<RxResponse<Object>> loginNormal(
            String tokenId, String userName, String password,
            String source, String registrationId, String operatingSystem,
            String brand, String systemVersion) {
        // The posted form carries seven fields: userName, password, source, registrationId,
        // operatingSystem, brand and systemVersion.
        return applySchedulers(service.loginNormal(userName, password, source,
                registrationId, operatingSystem, brand, systemVersion));
    }

    /**
     * Unlike the login calls, these five values go as query parameters of a GET, so they appear in
     * the URL rather than in a body.
     */
    public Observable<RxResponse<Object>> bindPush(
            String mobilePhone, String registrationId, String operatingSystem,
            String brand, String systemVersion) {
        return applySchedulers(service.bindPush(mobilePhone, registrationId,
                operatingSystem, brand, systemVersion));
    }

    /**
     * On the same POST, amount goes in the URL query and password goes in the form body.
     */
    public Observable<RxResponse<Object>> withdraw(
            String amount, String password) {
        return applySchedulers(service.withdraw(amount, password));
    }

    /**
     * Fee lookup for an amount sent as a query parameter on a GET. The reply is untyped Object.
     */
    public Observable<RxResponse<Object>> queryFee(
            String amount) {
        return applySchedulers(service.queryFee(amount));
    }

    public Observable<RxResponse<List<RechargePayType>>> getPayWays() {
        return applySchedulers(service.getPayWays());
    }

    /**
     * amount and payType are both query parameters of a bodyless POST. The reply is parsed into a
     * Recharge.
     */
    public Observable<RxResponse<Recharge>> recharge(
            String amount, String payType) {
        return applySchedulers(service.recharge(amount, payType));
    }

    /**
     * tokenId is posted under the form field name type, alongside userName and password.
     */
    public Observable<RxResponse<UserBean>> loginPro(
            String userName, String password, String tokenId) {
        return applySchedulers(service.loginPro(userName, password, tokenId));
    }

    /**
     * Posts only the two credentials and yields a UserBean, the same type loginPro returns.
     */
    public Observable<RxResponse<UserBean>> getTokenIdAndPrivateKey(
            String userName, String password) {
        return applySchedulers(service.getTokenIdAndPrivateKey(userName, password));
    }

    /**
     * The RxResponse has no type argument, so the payload is not mapped to a bean.
     * TokenRepository.getTokenId uses the path app/user/getTokenId instead of
     * app/pro/user/getTokenId.
     */
    public Observable<RxResponse> getTokenId() {
        return applySchedulers(service.getTokenId());
    }

    public Observable<RxResponse<UserCenter>> getUserCenter() {
        return applySchedulers(service.getUserCenter());
    }


    /**
     * All eleven strings are forwarded positionally. smsCode is posted as msgCode and inviteCode
     * as invite.
     */
    public Observable<RxResponse<UserRegisterDto>> registerPro(String phone, String userName, String password,
                                                                 String confirmPassword,
                                                                 String smsCode, String inviteCode, String
                                                                         registrationId, String operatingSystem,
                                                                 String brand, String systemVersion, String source) {
        return applySchedulers(service.registerPro(phone, userName, password, confirmPassword, smsCode,
                inviteCode, registrationId, operatingSystem,
                brand, systemVersion, source));
    }

    /**
     * The posted fields are phoneNo, newUserPWD, confirmPWD and msgCode. Nothing here checks that
     * password and confirmPassword match.
     */
    public Observable<RxResponse<Object>> resetPassword(String phone, String password, String confirmPassword,
                                                          String smsCode) {
        return applySchedulers(service.resetPassword(phone, password, confirmPassword, smsCode));
    }

    /**
     * busType is forwarded unchanged. The raw RxResponse leaves any payload unparsed.
     */
    public Observable<RxResponse> sendSmsCode(
            String phone, String busType) {
        return applySchedulers(service.sendSmsCode(phone, busType));
    }

    public Observable<RxResponse<List<Address>>> getAddressList() {
        return applySchedulers(service.getAddressList());
    }

    /**
     * The id goes in the query as id on a bodyless POST. The reply is parsed as an Address list,
     * the same shape as getAddressList and deleteAddress.
     */
    public Observable<RxResponse<List<Address>>> setDefaultAddress(
            String userAddressId
    ) {
        return applySchedulers(service.setDefaultAddress(userAddressId));
    }
    public Observable<RxResponse<List<Address>>> deleteAddress(
            String userAddressId
    ) {
        return applySchedulers(service.deleteAddress(userAddressId));
    }

    /**
     * Takes the same ten values as addAddress plus userAddressId first. province, city and area
     * are each paired with a matching name value.
     */
    public Observable<RxResponse<Object>> editAddress(
            String userAddressId, String userName, String phone,
            String province, String provinceName, String city, String cityName,
            String area, String areaName, String address, String flag
    ) {
        return applySchedulers(service.editAddress(
                userAddressId, userName, phone, province,
                provinceName, city, cityName, area, areaName, address, flag));
    }

    /**
     * Differs from editAddress only in having no userAddressId. flag is forwarded as given.
     */
    public Observable<RxResponse<Object>> addAddress(
            String userName, String phone,
            String province, String provinceName, String city, String cityName,
            String area, String areaName, String address, String flag
    ) {
        return applySchedulers(service.addAddress(
                userName, phone, province,
                provinceName, city, cityName, area, areaName, address, flag));
    }


    /**
     * city is posted as the single form field city.
     */
    public Observable<RxResponse<WeatherDto>> getWeather(String city) {
        return applySchedulers(service.getWeather(city));
    }

    /**
     * Eleven values are posted in this order. Each parameter name here equals the form field name
     * it is sent under.
     */
    public Observable<RxResponse<Object>> certify(
            String name, String idNo, String address, String birthday,
            String nation, String sex, String issueAauthority, String validPeriod,
            String personPhotoURL, String idCardImg, String idCardImgOppo
    ) {
        return applySchedulers(service.certify(name, idNo, address, birthday, nation, sex,
                issueAauthority, validPeriod, personPhotoURL, idCardImg, idCardImgOppo));
    }

    /**
     * idCardImg is posted in the form body, not the URL. The reply is parsed into
     * IdentityCardInformation.
     */
    public Observable<RxResponse<IdentityCardInformation>> getIdInformation(String idCardImg) {
        return applySchedulers(service.getIdInformation(idCardImg));
    }

    public Observable<RxResponse<CertificationCenter>> getDateHome() {
        return applySchedulers(service.getDateHome());
    }

    /**
     * securityAccountDTO is posted whole as the form field proSocialSecurityDTO. This method
     * neither builds nor checks it.
     */
    public Observable<RxResponse<Object>> addSecurity(String type,
                                                        String securityAccountDTO) {
        return applySchedulers(service.addSecurity(type, securityAccountDTO));
    }

    public Observable<RxResponse<List<ManageBean>>> getRangeList() {
        return applySchedulers(service.getRangeList());
    }

    public Observable<RxResponse<ManageQuery>> getFindManage() {
        return applySchedulers(service.getFindManage());
    }

    public Observable<RxResponse<FirmData>> getFindCertifi() {
        return applySchedulers(service.getFindCertifi());
    }


    /**
     * accountDetailDTO is posted whole as the form field proManageDetailDTO.
     */
    public Observable<RxResponse<Object>> addManage(String accountDetailDTO) {
        return applySchedulers(service.addManage(accountDetailDTO));
    }

    /**
     * Sends the same request as getUseWays: both call UserService.getApplyProjectUi.
     */
    public Observable<RxResponse<ArrayList<String>>> getApplyProjectUi() {
        return applySchedulers(service.getApplyProjectUi());
    }

    /**
     * Sends the same request as getCrowdEntrance, with isAgain as a query parameter.
     */
    public Observable<RxResponse<CrowdEntranceBean>> getApplyProjectFirst(String isAgain) {
        return applySchedulers(service.getApplyProjectFirst(isAgain));
    }

    /**
     * Sends the same request as startCrowd: paramMap becomes the form field projectApplyVo.
     */
    public Observable<RxResponse<Object>> applyProjectNext(String paramMap) {
        return applySchedulers(service.applyProjectNext(paramMap));
    }

    /**
     * Use-of-funds options for the crowd-funding form.
     */
    public Observable<RxResponse<ArrayList<String>>> getUseWays() {
        return applySchedulers(service.getApplyProjectUi());
    }

    /**
     * Crowd-funding entrance: where the user's application stands. isAgain is sent as is.
     */
    public Observable<RxResponse<CrowdEntranceBean>> getCrowdEntrance(String isAgain) {
        return applySchedulers(service.getApplyProjectFirst(isAgain));
    }

    /**
     * Submits the crowd-funding application; json is sent whole as the form field projectApplyVo.
     */
    public Observable<RxResponse<Object>> startCrowd(String json) {
        return applySchedulers(service.applyProjectNext(json));
    }

    /**
     * pageType is sent as the query parameter type. pageNum and numPerPage are written as decimal
     * query values with no bounds check, so 0 or negative numbers are sent as they are.
     */
    public Observable<RxResponse<CrowdHistory>> getPayBackRecord(
            String applyId, String pageType, int pageNum, int numPerPage) {
        return applySchedulers(service.getPayBackRecord(applyId, pageType, pageNum, numPerPage));
    }

    public Observable<RxResponse<Object>> feedback(String content, String type) {
        return applySchedulers(service.feedback(content, type));
    }

    /**
     * currentPage and limit are sent as pageNum and numPerPage. The elements are WithdrawHistory,
     * the same type getWithdrawRecord returns.
     */
    public Observable<RxResponse<List<WithdrawHistory>>> getRechargeRecord(
            int currentPage, int limit) {
        return applySchedulers(service.getRechargeRecord(currentPage, limit));
    }

    /**
     * Mirrors getRechargeRecord but uses the withdrawRecord path.
     */
    public Observable<RxResponse<List<WithdrawHistory>>> getWithdrawRecord(
            int currentPage, int limit) {
        return applySchedulers(service.getWithdrawRecord(currentPage, limit));
    }

    /**
     * projectId goes in the query under the name applyId.
     */
    public Observable<RxResponse<Object>> projectPositive(
            String projectId) {
        return applySchedulers(service.projectPositive(projectId));
    }

    /**
     * Like projectPositive, projectId is sent as the query parameter applyId.
     */
    public Observable<RxResponse<Object>> projectInvalid(
            String projectId) {
        return applySchedulers(service.projectInvalid(projectId));
    }

}
