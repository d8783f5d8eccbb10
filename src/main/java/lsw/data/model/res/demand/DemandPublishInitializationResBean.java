/*
 * Holds initial option data: lists of unit and period choices, an area array, property definitions
 * with their values, an address and an optional prefilled demand, all as public fields with no
 * logic. PropertyBean is also the element type of DemandPublishEditResBean.properties, so changing
 * PropertyBean or ValuesBean changes the shape of both beans' data.
 */
package lsw.data.model.res.demand;

import java.util.List;

import lsw.data.model.res.address.AddressBean;

/**
 * 智能发单 - 初始化界面内容
 */

public class DemandPublishInitializationResBean {

    /**
     * seed : false
     * purchaseQtyUnit : ["千克","套","米"]
     * areaList : [{"id":110,"name":"北京"},{"id":464,"name":"广州"}]
     * breadthUnitList : ["寸","米"]
     * gramUnitList : ["克","千克"]
     * timePeriod : ["30天","2个月","3个月","4个月","5个月","5个月","6个月"]
     * allowCall : false
     * propertyList : [{"propertyId":3775616,"propertyName":"面料材质","encode":"9090076975754263011","values":[{"valueId":0,"valueName":"默认","unitName":"","unit":0},{"valueName":"阔幅"},{"valueName":"全棉","unitName":"%"},{"valueName":"窄幅","unitName":"%"},{"valueName":"半棉","unitName":"%"}]},{"propertyId":3775617,"propertyName":"成分","encode":"9090076975754263011","values":[{"valueId":0,"valueName":"默认","unitName":"","unit":0},{"valueName":"阔幅"},{"valueName":"全棉","unitName":"%"},{"valueName":"窄幅","unitName":"%"},{"valueName":"半棉","unitName":"%"}]},{"propertyId":3407381,"propertyName":"核价要求","encode":"9090076975754263011","values":[{"valueId":0,"valueName":"默认","unitName":"","unit":0},{"valueName":"销勾，反补"},{"valueId":156,"valueName":"时尚','"},{"valueId":838180,"valueName":"商务'"}]}]
     */

    public boolean seed;
    public String mobile;
    public boolean allowCall;
    public String scoreRuleUrl;
    /**
     * demand reuses DemandPublishEditResBean, so this bean nests the full edit field set; it stays
     * null unless assigned.
     */
    public DemandPublishEditResBean demand;
    public List<String> purchaseQtyUnit;
    /**
     * areaList is an array while the other option collections are Lists; each AreaListBean pairs
     * an int id with a name.
     */
    public AreaListBean[] areaList;
    public List<String> breadthUnitList;
    public List<String> gramUnitList;
    public List<String> timePeriod;
    public List<PropertyBean> propertyList;
    public AddressBean address;
    public String photoGuide;

    public static class AreaListBean {
        /**
         * id : 110
         * name : 北京
         */

        public int id;
        public String name;
    }

    public static class PropertyBean {

        /**
         * propertyId : 3775616
         * propertyName : 面料材质
         * encode : 9090076975754263011
         * values : [{"valueId":0,"valueName":"默认","unitName":"","unit":0},{"valueName":"阔幅"},{"valueName":"全棉","unitName":"%"},{"valueName":"窄幅","unitName":"%"},{"valueName":"半棉","unitName":"%"}]
         */

        public int propertyId;
        public String propertyName;
        public String encode;
        public List<ValuesBean> values;

        public static class ValuesBean {
            /**
             * valueId : 0
             * valueName : 默认
             * unitName :
             * unit : 0
             */

            public long valueId;
            public String valueName;
            public String unitName;
            public long unit;
        }
    }

}
