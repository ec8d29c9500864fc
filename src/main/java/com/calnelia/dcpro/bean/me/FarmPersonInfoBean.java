/*
 * Wraps a list of person records behind getters and setters. Both the outer bean and its records
 * implement Serializable, so they can go through Java serialization.
 */
package com.calnelia.dcpro.bean.me;

import java.io.Serializable;
import java.util.ArrayList;

public class FarmPersonInfoBean implements Serializable{


    private ArrayList<RecordListBean> recordList;

    public ArrayList<RecordListBean> getRecordList() {
        return recordList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getRecordList.
     */
    public void setRecordList(ArrayList<RecordListBean> recordList) {
        this.recordList = recordList;
    }

    /**
     * Not static, so each record needs an enclosing FarmPersonInfoBean to be created and keeps a
     * reference to it, which Java serialization writes out along with the record.
     */
    public class RecordListBean implements Serializable{

        private String peopleId;
        private String peopleImg;
        private String peopleName;
        private String remark;

        public String getPeopleImg() {
            return peopleImg;
        }

        public void setPeopleImg(String peopleImg) {
            this.peopleImg = peopleImg;
        }

        public String getPeopleName() {
            return peopleName;
        }

        public void setPeopleName(String peopleName) {
            this.peopleName = peopleName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPeopleId() {
            return peopleId;
        }

        public void setPeopleId(String peopleId) {
            this.peopleId = peopleId;
        }
    }
}
