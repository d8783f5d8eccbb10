package lsw.data.model.res.demand;

public class DemandItemBean  {

    /**
     * demandId : 需求ID
     * title : 红绿宝石面料
     * status : 需求状态,-1拒绝发送 0待处理 1待审核 2审核通过
     * timeText : 刚发布,xxx小时后过期,4小时前,2天前
     * pv : 浏览次数
     * imgPath : imgPathList
     * score : 需求评分
     */

    public String demandId;
    public String title;
    public int status; // 1 待审核 -1 审核不通过 2 审核通过
    public String timeText;
    /**
     * pv and score arrive as strings here, unlike the int fields in DemandDetailsBean.
     */
    public String pv;
    public String imgPath;
    public String score;
    public int replyCount;
}
