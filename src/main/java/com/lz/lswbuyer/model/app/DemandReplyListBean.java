/*
 * Carries one page of replies to purchase requests. It holds paging counters and a list of reply
 * entries, each describing a shop's offer: its status, colour-draft and stock flags, and the
 * linked demand, item and category ids.
 */
package com.lz.lswbuyer.model.app;

import java.util.List;

/**
 * 求购回复实体类
 */

public class DemandReplyListBean {

    public int totalCount;
    public int totalPage;
    /**
     * Tells whether more pages follow this one; it is read as given, not worked out from
     * totalPage.
     */
    public boolean hasMore;
    public List<DemandReplyBean> list;

    /**
     * 求购列表项
     */
    public class DemandReplyBean {
        public int status;              //求购状态，4=已报价成功，5=已采纳
        public boolean hasColorStand;   //是否有配色稿
        public boolean hasSpot;         //是否有现货
        public boolean hasFutures;      //是否有期货
        public String shopName;         //店铺名
        public long demandId;           //求购ID
        public int mainCategoryId;      //次级分类ID
        public int rootCategoryId;      //分类ID
        public long itemId;             //回复的商品ID
        public long shopId;             //店铺ID
        public String mainPic;          //主图片
        public List<String> detailInfo; //求购内容
    }


}
