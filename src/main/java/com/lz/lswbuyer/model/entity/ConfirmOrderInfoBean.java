/*
 * Gathers what confirming an order needs: the address id, a coupon string, a logistics choice per
 * shop id, the cart ids and one OrderItem per ordered line. The map and both lists start empty, so
 * entries can be added at once. OrderItem and UnitIdentity are non-static inner classes tied to an
 * enclosing instance.
 */
package com.lz.lswbuyer.model.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmOrderInfoBean {
    //属性固定，修改后接口会出错！

    public long                       addressId;
    public String                               couponS;
    /**
     * Keyed by shop id; each value is the logistics company text chosen for that shop.
     */
    public Map<Long, String>                    shopLogisticsCoompanyMap = new HashMap<>();
    public List<Long>                           cartIds                  = new ArrayList<>();
    public List<ConfirmOrderInfoBean.OrderItem> orderItemList            = new ArrayList<>();

    /**
     * 订单项
     */
    public class OrderItem {
        public int                   memo;
        public long                  cartId;
        public int                   itemType;
        public long                  itemId;
        public int                   itemTypeId;
        public int quantity;
        public long                                                skuId;
        public long                                                shopId;
        public long                                                userId;
        public ConfirmOrderInfoBean.UnitIdentity                       unitIdentity;
    }

    /**
     * 单位标识
     */
    public class UnitIdentity {
        private long    itemId;
        private long skuId;
        private int itemTypeId;
    }
}
