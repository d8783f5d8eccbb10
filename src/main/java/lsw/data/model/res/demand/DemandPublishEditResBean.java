package lsw.data.model.res.demand;

import java.util.List;

/**
 * 智能发单-答疑群组发单后再编辑
 */

public class DemandPublishEditResBean {

    /**
     * rootCategoryId : 1
     * areaName : 长沙
     * areaId : 666
     * category : 1
     * title : 背包面料定制
     * breadth : 160
     * breadthUnit : 升
     * gram : 300
     * specifications : 磨毛效果
     * timePeriod : 3个月内
     * purchaseQty : 2000
     * purchaseQtyUnit : Kg
     * minPrice : 45
     * maxPrice : 55
     * paymentType : 2
     * allowCall : false
     * quality : 2
     * properties : [{"propertyId":3775616,"propertyName":"材质","values":[{"valueId":11,"valueName":"涤纶"}]},{"propertyId":3407381,"propertyName":"风格","values":[{"valueId":156,"valueName":"时尚"},{"valueId":838180,"valueName":"商务"}]}]
     * demandId : 186
     * description : 可以用来做背包，防水防风
     * ingredient : 165天
     * score : 95分
     */

    public String addressId;
    /**
     * A fresh instance starts at 1 rather than 0, matching the sample value.
     */
    public int rootCategoryId = 1;
    public String areaName;
    public int areaId;
    public int category;
    public String title;
    /**
     * Sizes, quantities and prices are strings. Parse them before comparing, e.g. minPrice "45"
     * against maxPrice "55".
     */
    public String breadth;
    public String breadthUnit;
    public String gram;
    public String gramUnit;
    public String specifications;
    public String timePeriod;
    public String purchaseQty;
    public String purchaseQtyUnit;
    public String minPrice;
    public String maxPrice;
    public int paymentType;//付款方式,1:一次性付款；2:担保交易付款
    public boolean allowCall;
    public String userContactMobile;
    public int similarity;
    public int quality;//2:高品质;1:低品质
    public String demandId;
    public String description;
    public String ingredient;
    /**
     * Holds the unit as well (e.g. "95分"), so it isn't directly numeric.
     */
    public String score;//95分
    public List<String> imgPathList;
    /**
     * Reuses PropertyBean from the initialization response, so the edited values keep the same
     * shape as propertyList.
     */
    public List<DemandPublishInitializationResBean.PropertyBean> properties;
    public int model;

}
