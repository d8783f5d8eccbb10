/*
 * Holds demand tracking data as public fields with no logic: basic demand info, an operator
 * contact, a telephone string and a list of trace entries.
 */
package lsw.data.model.res.demand;

import java.util.List;

/**
 * 需求跟单
 */

public class DemandTrackResBean {

    /**
     * telephone : 10086
     */

    public DemandInfoBean demandInfo;
    public CrmBuyerOpratorBean crmBuyerOprator;
    public String telephone;
    public List<DemandTraceListBean> demandTraceList;

    public static class DemandInfoBean {
        /**
         * demandId : 282
         * publicTime : 1分钟前 发布
         */

        public String demandId;
        /**
         * imgs is a single String, not a list.
         */
        public String imgs;
        public String publicTime;
    }

    public static class CrmBuyerOpratorBean {

        public String opratorName;
        public String opratorMobile;
        public String opratorAvatar;
    }

    public static class DemandTraceListBean {
        /**
         * id : 1
         * skipPage : 1
         * content : 从《<a param="282">时尚针纺面料</a>》中推荐了20家商家
         */

        public String id;
        /**
         * skipPage is an int, while id, time and mobile are kept as strings.
         */
        public int skipPage;
        public String content; //name跳转html页面 paramValue用于拼接url
        public String paramValue;
        public String time;
        public String mobile;
    }
}
