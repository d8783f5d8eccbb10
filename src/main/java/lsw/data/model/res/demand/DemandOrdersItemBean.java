/*
 * Plain holder for one item row listed under a demand, with item, shop, price text and status
 * fields and no logic. Price values are kept as Strings while counts and status are ints, so any
 * numeric parsing of prices is left to callers.
 */
package lsw.data.model.res.demand;

import java.util.List;

public class DemandOrdersItemBean {

    /**
     * itemId : C95
     * name : 时尚针织面料定制C
     * recommend : false
     * hasSpot : true
     * swatchPriceUnit :
     * swatchPriceTitle :
     * swatchMinPrice :
     * swatchMaxPrice :
     * swatchMeasurementUnit :
     * swatchMaxPriceText : 样品费用￥251-255/
     * largeCargoPriceUnit : 米
     * largeCargoPriceTitle : 大货价格
     * largeCargoMinPrice :
     * largeCargoMaxPrice :
     * largeCargoMeasurementUnit :
     * largeCargoPriceText : 大货价格￥1251/米
     * shopId : 99
     * shopName : POLO品牌推广商铺
     * rootCategoryId : 1
     * status : 0
     * replyTimeText : 几分钟（小时、天）前回复
     * saleCount : 0
     * replyId : 0
     * demandId : 0
     * imUserId : 0
     * imUserName : 0
     */

    public String itemId;
    public String name;
    public String mainPic;
    public boolean recommend;
    public boolean hasSpot;
    public String swatchPriceUnit;
    public String swatchPriceTitle;
    public String swatchMinPrice;
    public String swatchMaxPrice;
    public String swatchMeasurementUnit;
    public String swatchMaxPriceText;
    public String largeCargoPriceUnit;
    public String largeCargoPriceTitle;
    public String largeCargoMinPrice;
    public String largeCargoMaxPrice;
    public String largeCargoMeasurementUnit;
    public String largeCargoPriceText;
    public String shopId;
    public String shopName;
    public int rootCategoryId;
    public int status;
    public String replyTimeText;
    public int saleCount;
    public int replyId;
    public String demandId;
    public String imUserId;
    public String imUserName;
    public List<ShopFlagListBean> shopFlagList;
    public boolean hasSwatch;
    public boolean hasLargeCargo;
    public int shopType;
    public boolean hasColorStand;
    public boolean hasFutures;
    public boolean isTackSample;
    /**
     * createTime is typed Object, so an assigned value keeps its runtime type and readers must
     * check that type before use.
     */
    public Object createTime;
    public int remainCount;// 剩余夺标名额

    /**
     * This ShopFlagListBean carries only an icon string and is not Parcelable, unlike the
     * same-named nested class in DemandPublishResBean, which also holds text.
     */
    public static class ShopFlagListBean {
        public String shopFlagIcon;
    }
}
