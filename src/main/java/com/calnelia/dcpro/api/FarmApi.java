/*
 * Declares the Retrofit endpoints for farm management: farms, people, land plots, crops, plans,
 * farming records and clock-ins. Retrofit builds the implementation from these annotations,
 * resolving each relative path against its base URL and delivering the response inside an RxJava 1
 * Observable of RxResponse. Each add call and clockIn sends its whole object as one string form
 * field named after a DTO, so the caller serializes it first. Most write calls return the raw
 * RxResponse, so their payload has no declared type.
 */
package com.calnelia.dcpro.api;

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

import dc.framework.http.RxResponse;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FarmApi {

  @POST("app/prod/farmManage/home")
  Observable<RxResponse<FarmHomeDto>> fetchFarmHome();

  @FormUrlEncoded
  @POST("app/prod/farmer/clockIn")
  Observable<RxResponse> clockIn(@Field("farmingLogDTO") String parms);

  @FormUrlEncoded
  @POST("app/prod/farmManage/toAddPlan")
  Observable<RxResponse<PlantPlanDto>> prepareAddPlan(
      @Field("planId") String planId,
      @Field("massifId") String massifId);

  @GET("app/prod/farmer/activityDetail")
  Observable<RxResponse<ActDetailDto>> fetchActivityDetail();

  /**
   * The header restates the form content type with an explicit utf-8 charset.
   */
  @FormUrlEncoded
  @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  @POST("app/prod/farmManage/addFarm")
  Observable<RxResponse> addFarm(@Field("proFarmDTO") String params);

  @FormUrlEncoded
  @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  @POST("app/prod/farmManage/cropsList")
  Observable<RxResponse<CropBean>> fetchCropsList(
      @Field("cropName") String cropsName,
      @Field("type") String type);

  @GET("app/prod/farmer/peopleDetail")
  Observable<RxResponse<FarmerInfo>> fetchPeopleDetail();

  @FormUrlEncoded
  @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  @POST("app/prod/farmManage/addPeople")
  Observable<RxResponse> addPeople(@Field("proFarmerDTO") String proFarmerDTO);

  @POST("app/prod/farmManage/land")
  Observable<RxResponse<PlotManageBean>> fetchPlotManage();

  @FormUrlEncoded
  @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  @POST("app/prod/farmManage/addCrop")
  Observable<RxResponse<CropBean>> addCrop(@Field("prodCropsDTO") String prodCropsDTO);

  /**
   * The farm's people, as FarmPersonInfoBean.
   */
  @POST("app/prod/farmManage/peopleList")
  Observable<RxResponse<FarmPersonInfoBean>> fetchPeopleList();

  /**
   * massifId goes in the URL query string, not in a form body.
   */
  @GET("app/prod/farmer/massifDetail")
  Observable<RxResponse<FarmLandBean>> fetchMassifDetail(@Query("massifId") String massifId);

  @POST("app/prod/farmManage/toAddCrop")
  Observable<RxResponse<AddCropBean>> prepareAddCrop();

  @FormUrlEncoded
  @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  @POST("app/prod/farmManage/addFarming")
  Observable<RxResponse> addFarming(@Field("prodFarmingDTO") String prodFarmingDTO);

  @POST("app/prod/farmManage/planList")
  Observable<RxResponse<ArrayList<CropPlanBean>>> fetchPlanList();

  /**
   * Deletes send only an id form field: planId here, cropId in deleteCrop.
   */
  @FormUrlEncoded
  @POST("app/prod/farmManage/deletePlan")
  Observable<RxResponse> deletePlan(@Field("planId") String planId);

  @FormUrlEncoded
  @POST("app/prod/farmManage/deleteCrop")
  Observable<RxResponse> deleteCrop(@Field("cropId") String id);

  @FormUrlEncoded
  @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
  @POST("app/prod/farmManage/addPlan")
  Observable<RxResponse> addPlan(@Field("proPlantManageDTO") String proPlantManageDTO);

}
