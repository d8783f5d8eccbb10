/*
 * Plain holder for one demand's detail data, with public fields and no logic. It nests a
 * DemandTraceBean for the trace record and an array of Attr name/value pairs in detailInfoList.
 * The tags, image path and original path fields are String arrays that stay null until assigned.
 */
package lsw.data.model.res.demand;

/**
 * 需求详情
 */

public class DemandDetailsBean {

    /**
     * title : 红绿宝石面料
     * score : 85
     * tags : ["珍珠扣","沙漠花纹"]
     * description : 红色的小方块
     */

    public String demandId;
    public String serverId;
    public int score;
    public String title;
    public String userId;
    public String publishTimeText;
    public String description;
    public boolean canChat;
    public String refuseTypeName;
    public String refuseRemark;
    public DemandTraceBean demandTrace;
    /**
     * status is an int and statusText is a separate string; no code here keeps the two consistent.
     */
    public int status;
    public int pv;//	浏览次数
    public String deliveryCity;//所在地
    public String chatTip;//对话提示
    public String[] tags;
    public String imUserId;
    public String imNickName;
    public String imAvatar;
    public String[] imgPathList;
    public String mobile;//拨打电话的号码
    public String[] originalPathList;
    public Attr[] detailInfoList;
    public String statusText;
    public int replyCount;//回复商家数量

    public static class DemandTraceBean {

        /**
         * id : 44
         * demandId : 186
         * content : 经审核您的需求因“暂时不采购”原因无法发送，将为您关闭此需求。
         */

        public boolean seed;
        public String id;
        public String demandId;
        public String content;
        public String createTime;
        public String updateTime;
        public int jump;
    }

   public static class Attr{
        public String pidName;
        public String vidNames;
   }
}
