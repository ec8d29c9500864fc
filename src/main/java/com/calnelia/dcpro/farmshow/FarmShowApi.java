/*
 * Wraps the farming-show requests of FarmShowService: each method forwards its arguments to the
 * service method of the same name and returns that Observable after applySchedulers.
 * publishFarmShow uses the raw RxResponse type, so its reply is not parsed into a bean.
 */
package com.calnelia.dcpro.farmshow;

import com.calnelia.dcpro.api.base.BaseRepository;
import com.calnelia.dcpro.bean.farm.FarmingShowHomeBean;
import com.calnelia.dcpro.bean.show.FarmingShowBannerBean;

import rx.Observable;

import dc.framework.http.RetrofitServiceManager;
import dc.framework.http.RxResponse;

import java.util.ArrayList;

public class FarmShowApi extends BaseRepository {
    private FarmShowService service = RetrofitServiceManager.getInstance().create(FarmShowService.class);

    public Observable<RxResponse<ArrayList<FarmingShowBannerBean>>> getBanners() {
        return applySchedulers(service.getBanners());
    }

    public Observable<RxResponse<FarmingShowHomeBean>> getHomeList(int pageNum, int numPerPage) {
        return applySchedulers(service.getHomeList(pageNum, numPerPage));
    }

    public Observable<RxResponse> publishFarmShow(String publishFarmShowVo) {
        return applySchedulers(service.publishFarmShow(publishFarmShowVo));
    }

}
