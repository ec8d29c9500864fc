/*
 * Declares the message-centre endpoints under app/pro/center, a different prefix from the app/prod
 * paths of the order and farm-show services.
 */
package com.calnelia.dcpro.message;

import com.calnelia.dcpro.bean.me.information.MsgInformBean;
import com.calnelia.dcpro.bean.me.information.UnReadMsgBean;

import rx.Observable;

import dc.framework.http.RxResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MessageService {

    @FormUrlEncoded
    @POST("app/pro/center/getMessage")
    Observable<RxResponse<MsgInformBean>> getMessages(@Field("pageNum") int page, @Field("numPerPage") int size,
                                               @Field("type") String type);


    @POST("app/pro/center/findByUserIdAndIsRead")
    Observable<RxResponse<UnReadMsgBean>> getUnreadMessages();


    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL, unlike the two methods above.
     */
    @FormUrlEncoded
    @POST("/app/pro/center/setRead")
    Observable<RxResponse> markRead(@Field("id") long id);
}
