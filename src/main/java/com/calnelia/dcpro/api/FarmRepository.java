/*
 * Wraps every FarmApi call so callers get the same request with threading already set:
 * applySchedulers from BaseRepository subscribes and unsubscribes on the IO scheduler and observes
 * on the Android main thread. Network work therefore runs off the main thread, while onNext,
 * onError and onCompleted reach subscribers on the main thread, where views can be updated. Each
 * method forwards its arguments unchanged and in the same order, adding no caching, retries or
 * error mapping.
 */
package com.calnelia.dcpro.api;

import com.calnelia.dcpro.api.base.BaseRepository;
import com.calnelia.dcpro.bean.farm.ActDetailDto;
import com.calnelia.dcpro.bean.farm.AddCropBean;
import com.calnelia.dcpro.bean.farm.CropPlanBean;
import com.calnelia.dcpro.bean.farm.FarmHomeDto;
import com.calnelia.dcpro.bean.farm.FarmLandBean;
import com.calnelia.dcpro.bean.farm.PlantPlanDto;
import com.calnelia.dcpro.bean.me.CropBean;
import com.calnelia.dcpro.bean.me.FarmPersonInfoBean;
import com.calnelia.dcpro.bean.me.PlotManageBean;
import com.calnelia.dcpro.bean.thing.FarmerInfo;

import rx.Observable;

import dc.framework.http.RetrofitServiceManager;
import dc.framework.http.RxResponse;

import java.util.ArrayList;

public class FarmRepository extends BaseRepository {
  /**
   * Public, so code that calls api directly gets an Observable without applySchedulers and must
   * pick its own threads; the field is set once, when the repository is constructed.
   */
  public FarmApi api = RetrofitServiceManager.getInstance().create(FarmApi.class);

  public Observable<RxResponse<FarmHomeDto>> fetchFarmHome() {
    return applySchedulers(api.fetchFarmHome());
  }

  public Observable<RxResponse<PlantPlanDto>> prepareAddPlan(String planId, String massifId) {
    return applySchedulers(api.prepareAddPlan(planId, massifId));
  }

  /**
   * The argument becomes the farmingLogDTO form field, so it must already be the serialized log.
   */
  public Observable<RxResponse> clockIn(String farmingLogDTO) {
    return applySchedulers(api.clockIn(farmingLogDTO));
  }

  public Observable<RxResponse<ActDetailDto>> fetchActivityDetail() {
    return applySchedulers(api.fetchActivityDetail());
  }

  public Observable<RxResponse<FarmerInfo>> fetchPeopleDetail() {
    return applySchedulers(api.fetchPeopleDetail());
  }

  public Observable<RxResponse> addFarm(String proFarmDto) {
    return applySchedulers(api.addFarm(proFarmDto));
  }

  public Observable<RxResponse<PlotManageBean>> fetchPlotManage() {
    return applySchedulers(api.fetchPlotManage());
  }

  /**
   * The farm's people, as FarmPersonInfoBean.
   */
  public Observable<RxResponse<FarmPersonInfoBean>> fetchPeopleList() {
    return applySchedulers(api.fetchPeopleList());
  }

  public Observable<RxResponse> addPeople(String proFarmerDTO) {
    return applySchedulers(api.addPeople(proFarmerDTO));
  }

  public Observable<RxResponse<CropBean>> addCrop(String prodCrops) {
    return applySchedulers(api.addCrop(prodCrops));
  }

  /**
   * A null massifId drops the query parameter rather than sending an empty one.
   */
  public Observable<RxResponse<FarmLandBean>> fetchMassifDetail(String massifId) {
    return applySchedulers(api.fetchMassifDetail(massifId));
  }

  public Observable<RxResponse> addFarming(String prodFarmingDTO) {
    return applySchedulers(api.addFarming(prodFarmingDTO));
  }

  public Observable<RxResponse<AddCropBean>> prepareAddCrop() {
    return applySchedulers(api.prepareAddCrop());
  }

  public Observable<RxResponse> deletePlan(String id) {
    return applySchedulers(api.deletePlan(id));
  }

  public Observable<RxResponse> deleteCrop(String id) {
    return applySchedulers(api.deleteCrop(id));
  }

  /**
   * The plans arrive together in one emission, not one emission per plan.
   */
  public Observable<RxResponse<ArrayList<CropPlanBean>>> fetchPlanList() {
    return applySchedulers(api.fetchPlanList());
  }

  public Observable<RxResponse> addPlan(String proPlantManageDTO) {
    return applySchedulers(api.addPlan(proPlantManageDTO));
  }

  /**
   * cropName and type pass straight through in that order, matching the api's cropName and type
   * fields.
   */
  public Observable<RxResponse<CropBean>> fetchCropsList(String cropName, String type) {
    return applySchedulers(api.fetchCropsList(cropName, type));
  }
}
