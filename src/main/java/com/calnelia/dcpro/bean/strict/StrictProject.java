package com.calnelia.dcpro.bean.strict;

import java.util.List;

/**
 * @description:项目
 */
public class StrictProject {


    /**
     * currentPage 当前页数
     * numPerPage 每页显示大小
     * recordList 项目列表
     * totalCount 总共条数
     */
    public int currentPage;
    public int numPerPage;
    public int totalCount;
    public List<RecordList> recordList;

    public static class RecordList {
        /**
         * projectId 项目ID
         * projectName 项目名称
         * projectOrgPrice 项目价格
         * deadline 借款期限
         * productProStatus 项目状态
         * projectImg  项目图片
         */
        public String projectId;
        public String projectName;
        public float projectOrgPrice;
        public String deadline;
        public String productProStatus;
        public String projectImg;
    }
}
