package com.calnelia.dcpro.message;

import com.calnelia.dcpro.bean.me.information.MsgInformBean;
import com.calnelia.dcpro.bean.me.information.UnReadMsgBean;

import d.d_2;

import dc.framework.http.RxResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MessageService {

    @FormUrlEncoded
    @POST("app/pro/center/getMessage")
    d_2<RxResponse<MsgInformBean>> getMessages(@Field("pageNum") int page, @Field("numPerPage") int size,
                                               @Field("type") String type);


    /**
     * A POST with no parameters, so no form encoding is declared.
     */
    @POST("app/pro/center/findByUserIdAndIsRead")
    d_2<RxResponse<UnReadMsgBean>> getUnreadMessages();


    @FormUrlEncoded
    @POST("/app/pro/center/setRead")
    d_2<RxResponse> markRead(@Field("id") long id);
}
