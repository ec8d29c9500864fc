/*
 * Pairs a farm's name and goods with its list of ActivityInfo entries.
 */
package com.calnelia.dcpro.bean.thing;

import java.util.List;

public class FarmActivityInfo {
  public String farmName;
  public String goods;
  public List<ActivityInfo> mActivityInfos;
}
