/*
 * Holds the details of one order: fee amounts, status, buyer name and creation time, plus nested
 * logistics data, the shops involved and the ordered items. The Logistics part adds one check,
 * isHasMobile, which reports whether a mobile number is present. All three nested classes are
 * non-static, so creating one directly needs an enclosing OrderDetailsBean instance.
 */
package com.lz.lswbuyer.model.app.order.details;

import android.text.TextUtils;

import java.util.List;

public class OrderDetailsBean
{

    public long id;
    public long tradeId;
    public double payableFee;
    public double paymentFee;
    public double totalFee;
    public int statusId;
    public int feeType;
    public String userName;
    public String createtime;
    public Logistics tradeLogistics;
    public List<ShopInfo> shopInfoList;
    /**
     * Names the nested Item class by its full path; it is the same type as Item below.
     */
    public List<com.lz.lswbuyer.model.app.order.details.OrderDetailsBean.Item> tradeItemList;

    public class Logistics
    {

        public long id;
        public long tradeId;
        /**
         * Typed as Object, unlike the String createtime fields of the order and its items.
         */
        public Object createtime;
        public String logisticsCompanyName;
        public String logisticsSn;
        public String buyerName;
        public String mobile;
        public String postcode;
        public String address;
        public String provinceName;
        public String cityName;
        public String districtName;
        public String telephone;

        /**
         * 是否有手机号
         *
         * @return true = 有，false = 无
         */
        public boolean isHasMobile()
        {
            // TextUtils.isEmpty treats both null and "" as empty, so a missing or blank mobile
            // gives false.
            return !(TextUtils.isEmpty(mobile));
        }
    }

    public class Item
    {

        public long itemId;
        public int itemTypeId;
        public int itemTypeDisplayIndicate;
        public String itemName;
        public double price;
        public String skuProperties;
        public String outerSku;
        public int quantity;
        public int adjustFee;
        public int currencyUnit;
        public int itemRootCategoryId;
        public String quantityUnit;
        public String priceAndUnit;
        public String itemImg;
        public String createtime;
        public String updatetime;
        public String shopName;
        public String itemType;
    }

    public class ShopInfo
    {

        public long shopId;
        public String shopName;
        public String location;
        public String companyBusinessNames;
        public String shopLogo;
    }

}
