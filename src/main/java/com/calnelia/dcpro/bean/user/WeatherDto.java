package com.calnelia.dcpro.bean.user;

/**
 * Reply of app/prod/farmManage/queryWeather. Every field is text; temp has no unit.
 */
public class WeatherDto {

    private String date;
    private String week;
    private String temp;
    private String city;
    private String weather;

    public String getDate() {
        return date;
    }

    public String getWeek() {
        return week;
    }

    public String getTemp() {
        return temp;
    }

    public String getCity() {
        return city;
    }

    public String getWeather() {
        return weather;
    }
}
