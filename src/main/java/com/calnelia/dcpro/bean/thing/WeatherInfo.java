/*
 * Weather snapshot whose fields are all strings, so temperatures and pmValue need parsing before
 * any arithmetic.
 */
package com.calnelia.dcpro.bean.thing;

public class WeatherInfo{
  public String nowDate;
  public String lunarCalendar;
  public String city;
  public String rain;
  public String maxTemperature;
  public String minTemperature;
  public String wind;
  public String pmValue;
  public String week;
}
