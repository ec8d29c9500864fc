package com.calnelia.dcpro.farmshow;

import com.calnelia.dcpro.bean.farm.FarmingShowHomeBean;
import com.calnelia.dcpro.bean.show.FarmingShowBannerBean;

import dc.framework.http.RxResponse;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Farming-show ("农事秀") endpoints, wrapped by FarmShowApi.
 */
public interface FarmShowService {

    @POST("app/prod/farmShow/banner")
    Observable<RxResponse<ArrayList<FarmingShowBannerBean>>> getBanners();

    /**
     * pageNum starts at 1.
     */
    @FormUrlEncoded
    @POST("app/prod/farmShow/homeList")
    Observable<RxResponse<FarmingShowHomeBean>> getHomeList(@Field("pageNum") int pageNum,
                                                            @Field("numPerPage") int numPerPage);

    /**
     * publishFarmShowVo is the JSON of a FarmingShowPublicBean, sent as one form field. The reply's
     * detail is the id of the new show, as a string.
     */
    @FormUrlEncoded
    @POST("app/prod/farmShow/publish")
    Observable<RxResponse> publishFarmShow(@Field("publishFarmShowVo") String publishFarmShowVo);
}
