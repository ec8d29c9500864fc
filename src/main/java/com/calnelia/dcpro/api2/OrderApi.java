/*
 * Exposes the order, project, auto-grab, shipping, after-sale and small-order requests to callers,
 * each public method forwarding to the OrderService method of the same name. Arguments pass
 * through unchanged and in the same order, and the Observable the service builds is handed to
 * applySchedulers from BaseRepository before it is returned. No method adds state or checks of its
 * own, so paging rules, validation and error handling are left to the server, the response beans
 * and whoever subscribes.
 */
package com.calnelia.dcpro.api2;

import com.calnelia.dcpro.api.base.BaseRepository;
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

import dc.framework.http.RetrofitServiceManager;
import dc.framework.http.RxResponse;

import java.util.List;

public class OrderApi extends BaseRepository {

    /**
     * Created once per OrderApi instance as the field initialises, from
     * RetrofitServiceManager.getInstance(), so the base URL, converters and call adapter are
     * whatever that manager was set up with.
     */
    private OrderService service = RetrofitServiceManager.getInstance().create(OrderService.class);

    /**
     * Pairs with getHomeProjects: both send the same four query values to one endpoint and differ
     * only in the bean the reply is read into.
     */
    public Observable<RxResponse<StrictOrder>> getHomeOrders(int pageNum, int numPerPage, String type,
                                                      String condition) {

        return applySchedulers(service.getHomeOrders(pageNum, numPerPage, type, condition));

    }

    public Observable<RxResponse<StrictProject>> getHomeProjects(int pageNum, int numPerPage, String type,
                                                          String condition) {

        return applySchedulers(service.getHomeProjects(pageNum, numPerPage, type, condition));

    }

    public Observable<RxResponse<StrictOrderDetail>> getOrderDetail(String mainId) {

        return applySchedulers(service.getOrderDetail(mainId));

    }

    /**
     * busType goes out as the query value named type, and price stays a string, so the caller
     * formats the amount, for example "12.50", and nothing here parses it as a number.
     */
    public Observable<RxResponse<Object>> submitOffer(String busId, String busType, String price) {

        return applySchedulers(service.submitOffer(busId, busType, price));

    }


    public Observable<RxResponse<StrictProjectDetail>> getProjectDetail(String projectId) {

        return applySchedulers(service.getProjectDetail(projectId));

    }

    /**
     * The page size is sent under the query name numPerPag, as in getBigOrders, while the other
     * paged calls in this class use numPerPage.
     */
    public Observable<RxResponse<OrderItem>> getLittleOrders(String status, int pageNum, int pageSize) {

        return applySchedulers(service.getLittleOrders(status, pageNum, pageSize));

    }

    public Observable<RxResponse<ProjectItem>> getBigOrders(String status, int pageNum, int pageSize) {
        return applySchedulers(service.getBigOrders(status, pageNum, pageSize));
    }


    public Observable<RxResponse<AutoOrder>> getAutoGrabSuccess() {
        return applySchedulers(service.getAutoGrabSuccess());
    }

    /**
     * conf is placed as-is in the form field autoGrabVo; this class builds no JSON, so the caller
     * must pass the already serialized configuration.
     */
    public Observable<RxResponse<Object>> saveAutoGrabConfig(String conf) {
        return applySchedulers(service.saveAutoGrabConfig(conf));
    }

    public Observable<RxResponse<List<AutoGood>>> getAutoGoodConfig() {
        return applySchedulers(service.getAutoGoodConfig());
    }

    public Observable<RxResponse<Object>> stopAutoGrab() {
        return applySchedulers(service.stopAutoGrab());
    }

    public Observable<RxResponse<Object>> closeLittleOrder(String id) {
        return applySchedulers(service.closeLittleOrder(id));
    }

    public Observable<RxResponse<Logistics>> getLogistics(String id) {
        return applySchedulers(service.getLogistics(id));
    }

    public Observable<RxResponse<SendGood>> getSendGoodInfo(String id) {
        return applySchedulers(service.getSendGoodInfo(id));
    }

    /**
     * company becomes logCompany and awb becomes AWB in the query string, and the argument order
     * (company, awb, id) matches the service method.
     */
    public Observable<RxResponse<Object>> sendGoods(String company, String awb, String id) {
        return applySchedulers(service.sendGoods(company, awb, id));
    }

    public Observable<RxResponse<OrderDetail>> getLittleOrderDetail(String id) {
        return applySchedulers(service.getLittleOrderDetail(id));
    }


    public Observable<RxResponse<CrowdEntranceBean>> getBigOrderDetail(String bigOrderId) {
        return applySchedulers(service.getBigOrderDetail(bigOrderId));
    }

    /**
     * Sends the same bigOrderDetail request as getBigOrderDetail but reads the reply into
     * strict.ProjectDetail, written with its full package name in the return type.
     */
    public Observable<RxResponse<com.calnelia.dcpro.bean.strict.ProjectDetail>> getBigOrderProjectDetail(
            String bigOrderId) {
        return applySchedulers(service.getBigOrderProjectDetail(bigOrderId));
    }

    /**
     * conId travels as contractId; this call and invalidateBigOrder return RxResponse<Object>, so
     * there is no typed bean to read from the reply.
     */
    public Observable<RxResponse<Object>> confirmBigOrder(String conId) {
        return applySchedulers(service.confirmBigOrder(conId));
    }

    public Observable<RxResponse<Object>> invalidateBigOrder(String conId) {
        return applySchedulers(service.invalidateBigOrder(conId));
    }

    /**
     * starTime and endTime are plain strings with no format check here; a null status or time
     * bound is left out of the query by Retrofit rather than sent empty.
     */
    public Observable<RxResponse<AfterSaleList>> getAfterSaleList(int pageNum, int numPerPage, String status,
                                                           String starTime, String endTime) {
        return applySchedulers(service.getAfterSaleList(pageNum, numPerPage, status, starTime, endTime));
    }

    public Observable<RxResponse<AfterSaleDetail>> getAfterSaleDetail(String examineId) {
        return applySchedulers(service.getAfterSaleDetail(examineId));
    }

    public Observable<RxResponse<Object>> auditAfterSale(String examineId, String type, String remark, String money) {
        return applySchedulers(service.auditAfterSale(examineId, type, remark, money));
    }

    public Observable<RxResponse<SmallOrder>> getSmallOrders(int pageNum, int numPerPage, String starTime,
                                                      String endTime) {
        return applySchedulers(service.getSmallOrders(pageNum, numPerPage, starTime, endTime));
    }

    public Observable<RxResponse<SmallOrderDetail>> getSmallOrderDetail(String proOrderUserMainId) {
        return applySchedulers(service.getSmallOrderDetail(proOrderUserMainId));
    }
}
