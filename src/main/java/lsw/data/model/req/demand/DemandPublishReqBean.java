package lsw.data.model.req.demand;

import java.util.List;

/**
 * Field names are the JSON keys, so renaming one changes the request. The prices and purchaseQty
 * are doubles, so fractional values pass through. imgPaths is not in the sample above.
 */
public class DemandPublishReqBean {


    /**
     * demandId : string
     * rootCategoryId : 0
     * category : 0
     * quality : 0
     * purchaseQty : 0
     * purchaseQtyUnit : string
     * minPrice : 0
     * maxPrice : 0
     * ingredient : string
     * similarity : 0
     * timePeriod : string
     * paymentType : 0
     * model : 0
     * userContactMobile : string
     * allowCall : true
     * addressId : string
     * description : string
     * areaId : 0
     * properties : [{"propertyId":0,"propertyName":"string","values":[{"valueId":0,"valueName":"string","unit":0}]}]
     */

    public int rootCategoryId;
    public int category;
    public int quality;
    public double purchaseQty;
    public double minPrice;
    public double maxPrice;
    public int similarity;
    public int paymentType;
    public String demandId;
    public String purchaseQtyUnit;
    public String ingredient;
    public String timePeriod;
    public int model;
    public String userContactMobile;
    public boolean allowCall;
    public String addressId;
    public String description;
    public int areaId;
    public List<Properties> properties;
    public List<String> imgPaths;

    public static class Properties {
        /**
         * propertyId : 0
         * propertyName : string
         * values : [{"valueId":0,"valueName":"string","unit":0}]
         */

        public int propertyId;
        public String propertyName;
        public List<ValuesBean> values;

        /**
         * valueId and unit are longs, unlike the int propertyId.
         */
        public static class ValuesBean {
            /**
             * valueId : 0
             * valueName : string
             * unit : 0
             */

            public long valueId;
            public String valueName;
            public long unit;
        }
    }
}
