/*
 * Declares the Retrofit endpoints behind OrderApi: each method maps to one relative path under
 * app/prod and names the query or form parameters the server reads. Most calls are POSTs that
 * carry their arguments in the URL query string with no form body, while saveAutoGrabConfig and
 * auditAfterSale post form-encoded fields with an explicit UTF-8 content type. Paths have no
 * leading slash, so Retrofit resolves them against the path of the configured base URL. The
 * methods return rx Observables, so a request is made when the Observable is subscribed.
 */
package com.calnelia.dcpro.api2;

import com.calnelia.dcpro.bean.crowd.CrowdEntranceBean;
import com.calnelia.dcpro.bean.me.auto.AutoGood;
import com.calnelia.dcpro.bean.me.auto.AutoOrder;
import com.calnelia.dcpro.bean.strict.AfterSaleDetail;
import com.calnelia.dcpro.bean.strict.AfterSaleList;
import com.calnelia.dcpro.bean.strict.Logistics;
import com.calnelia.dcpro.bean.strict.OrderDetail;
import com.calnelia.dcpro.bean.strict.OrderItem;
import com.calnelia.dcpro.bean.strict.ProjectItem;
import com.calnelia.dcpro.bean.strict.SendGood;
import com.calnelia.dcpro.bean.strict.SmallOrder;
import com.calnelia.dcpro.bean.strict.SmallOrderDetail;
import com.calnelia.dcpro.bean.strict.StrictOrder;
import com.calnelia.dcpro.bean.strict.StrictOrderDetail;
import com.calnelia.dcpro.bean.strict.StrictProject;
import com.calnelia.dcpro.bean.strict.StrictProjectDetail;

import rx.Observable;

import dc.framework.http.RxResponse;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderService {

    /**
     * Null type or condition values are left out of the query string by Retrofit, while pageNum
     * and numPerPage are primitives and are therefore always sent.
     */
    @POST("app/prod/homePage")
    Observable<RxResponse<StrictOrder>> getHomeOrders(@Query("pageNum") int pageNum,
                                               @Query("numPerPage") int numPerPage,
                                               @Query("type") String type,
                                               @Query("condition") String condition);

    // Same endpoint as getHomeOrders; the response shape depends on "type"
    @POST("app/prod/homePage")
    Observable<RxResponse<StrictProject>> getHomeProjects(@Query("pageNum") int pageNum,
                                                   @Query("numPerPage") int numPerPage,
                                                   @Query("type") String type,
                                                   @Query("condition") String condition);

    /**
     * A GET, unlike the POSTs around it, with mainId as its only query value.
     */
    @GET("app/prod/orderDetail")
    Observable<RxResponse<StrictOrderDetail>> getOrderDetail(@Query("mainId") String mainId);

    @POST("app/prod/offer")
    Observable<RxResponse<Object>> submitOffer(@Query("busId") String busId,
                                        @Query("type") String type,
                                        @Query("price") String price);

    @GET("app/prod/projectDetail")
    Observable<RxResponse<StrictProjectDetail>> getProjectDetail(@Query("projectId") String projectId);

    /**
     * The page size is sent as numPerPag, without the final e, as in getBigOrders; the server
     * matches this literal name, so renaming it changes what it receives.
     */
    @POST("app/prod/little/littleOrder")
    Observable<RxResponse<OrderItem>> getLittleOrders(@Query("status") String status,
                                               @Query("pageNum") int pageNum,
                                               @Query("numPerPag") int pageSize);

    @POST("app/prod/big/bigOrderList")
    Observable<RxResponse<ProjectItem>> getBigOrders(@Query("status") String status,
                                              @Query("pageNum") int pageNum,
                                              @Query("numPerPag") int pageSize);

    /**
     * The three autoGrab GETs take no parameters; nothing in these declarations says whose
     * configuration is read, saved or stopped.
     */
    @GET("app/prod/autoGrab/autoGrabConfigSuccessUi")
    Observable<RxResponse<AutoOrder>> getAutoGrabSuccess();

    /**
     * Form-encoded, so autoGrabVo travels in the request body instead of the URL, and the Headers
     * line fixes the charset of that body to UTF-8.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/prod/autoGrab/configAdd")
    Observable<RxResponse<Object>> saveAutoGrabConfig(@Field("autoGrabVo") String autoGrabVo);

    @GET("app/prod/autoGrab/configUI")
    Observable<RxResponse<List<AutoGood>>> getAutoGoodConfig();

    @GET("app/prod/autoGrab/stopAutoGrab")
    Observable<RxResponse<Object>> stopAutoGrab();


    /**
     * The little-order calls from here through sendGoods all send the order id under the query
     * name proOrderUserMainId, whatever the Java parameter is called.
     */
    @POST("app/prod/little/close")
    Observable<RxResponse<Object>> closeLittleOrder(@Query("proOrderUserMainId") String id);

    @POST("app/prod/little/detail")
    Observable<RxResponse<OrderDetail>> getLittleOrderDetail(@Query("proOrderUserMainId") String id);

    @POST("app/prod/little/queryLogistics")
    Observable<RxResponse<Logistics>> getLogistics(@Query("proOrderUserMainId") String id);

    @POST("app/prod/little/sendGoodUI")
    Observable<RxResponse<SendGood>> getSendGoodInfo(@Query("proOrderUserMainId") String id);

    /**
     * logCompany and AWB are the literal query names the server reads; AWB is upper-case and
     * differs from the Java parameter awb.
     */
    @POST("app/prod/little/sendGood")
    Observable<RxResponse<Object>> sendGoods(@Query("logCompany") String company,
                                      @Query("AWB") String awb,
                                      @Query("proOrderUserMainId") String id);

    /**
     * Reads the bigOrderDetail reply as CrowdEntranceBean; getBigOrderProjectDetail below posts
     * the identical request with the same bigOrderId query value.
     */
    @POST("app/prod/big/bigOrderDetail")
    Observable<RxResponse<CrowdEntranceBean>> getBigOrderDetail(@Query("bigOrderId") String bigOrderId);

    // The same answer as read by the older project detail page
    @POST("app/prod/big/bigOrderDetail")
    Observable<RxResponse<com.calnelia.dcpro.bean.strict.ProjectDetail>> getBigOrderProjectDetail(
            @Query("bigOrderId") String bigOrderId);

    /**
     * Both contract actions post only contractId in the query string and get back an untyped
     * RxResponse<Object>.
     */
    @POST("app/prod/big/positive")
    Observable<RxResponse<Object>> confirmBigOrder(@Query("contractId") String conId);

    @POST("app/prod/big/invalid")
    Observable<RxResponse<Object>> invalidateBigOrder(@Query("contractId") String conId);

    /**
     * Query names are starTime and endTime as written; a null status or time bound is dropped from
     * the query rather than sent as an empty value.
     */
    @POST("app/prod/smallReturnOrder/list")
    Observable<RxResponse<AfterSaleList>> getAfterSaleList(@Query("pageNum") int pageNum,
                                                    @Query("numPerPage") int numPerPage,
                                                    @Query("status") String status,
                                                    @Query("starTime") String starTime,
                                                    @Query("endTime") String endTime);

    @POST("app/prod/smallReturnOrder/detail")
    Observable<RxResponse<AfterSaleDetail>> getAfterSaleDetail(@Query("proExamineId") String examineId);

    /**
     * All four values are form fields in the body; a null remark or money is left out by Retrofit,
     * so the server sees that field as absent rather than empty.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("app/prod/smallReturnOrder/audit")
    Observable<RxResponse<Object>> auditAfterSale(@Field("proExamineId") String examineId,
                                           @Field("type") String type,
                                           @Field("auditRemark") String remark,
                                           @Field("returnMoney") String money);

    /**
     * Uses the same paging names as getAfterSaleList, numPerPage with the final e, unlike the
     * little and big order lists.
     */
    @POST("app/prod/smallOrderCollect/list")
    Observable<RxResponse<SmallOrder>> getSmallOrders(@Query("pageNum") int pageNum,
                                               @Query("numPerPage") int numPerPage,
                                               @Query("starTime") String starTime,
                                               @Query("endTime") String endTime);

    @POST("app/prod/smallOrderCollect/detail")
    Observable<RxResponse<SmallOrderDetail>> getSmallOrderDetail(@Query("proOrderUserMainId") String proOrderUserMainId);
}
