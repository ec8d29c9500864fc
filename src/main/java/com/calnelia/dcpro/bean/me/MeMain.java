/*
 * Gathers profile and summary values in public fields; the count fields are strings, while
 * massifNum is an int and amount a double.
 */
package com.calnelia.dcpro.bean.me;

public class MeMain {

    public String userName;
    public String nickName;
    public String headImg;
    public String littleOrderCount;
    public String littleSendCount;
    public String littleFinish;
    public String bigApply;
    public String bigDoing;
    public String bigFinish;
    public String credit;
    public String autoStatus;
    public String certification;
    public int massifNum;
    public double amount;
}
