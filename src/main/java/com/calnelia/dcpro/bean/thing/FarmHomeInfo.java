/*
 * Bundles one WeatherInfo with lists of farmers, activities and land plots.
 */
package com.calnelia.dcpro.bean.thing;

import java.util.List;

public class FarmHomeInfo {
  public WeatherInfo mWeather;
  public List<FarmerInfo> mFarmerInfos;
  public List<ActivityInfo> mActivityInfos;
  public List<FarmLandInfo> mFarmLandInfos;
}
