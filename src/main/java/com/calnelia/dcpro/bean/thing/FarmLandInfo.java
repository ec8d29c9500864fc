/*
 * Describes one land plot by image, name, goods and area, all as strings.
 */
package com.calnelia.dcpro.bean.thing;

public class FarmLandInfo {
  public String farmImg;
  public String farmName;
  public String goods;
  public String area;
}
