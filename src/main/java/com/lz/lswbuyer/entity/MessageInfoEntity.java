/*
 * Holds one message record with a nested shop summary. Each method reads or replaces a single
 * field, and the shop object is attached by reference through setShop. Fields start null or 0
 * until set.
 */
package com.lz.lswbuyer.entity;

public class MessageInfoEntity {

    private String id;
    /**
     * is_reply and is_click are ints that read 0 when never set; nothing here limits them to 0 and
     * 1.
     */
    private int is_reply;
    private int is_click;
    /**
     * Kept as raw text and never parsed or checked here, so sorting by it compares strings, not
     * times.
     */
    private String create_time;
    private String type;
    private String demand_id;
    /**
     * order_id is an int while id and demand_id are strings, so comparing it with those needs a
     * conversion such as String.valueOf.
     */
    private int order_id;
    private String operated_username;
    private String submessage;
    private String content;
    private ShopEntity shop;

    public String getOperated_username() {
        return operated_username;
    }

    public void setOperated_username(String operated_username) {
        this.operated_username = operated_username;
    }

    public String getSubmessage() {
        return submessage;
    }

    public void setSubmessage(String submessage) {
        this.submessage = submessage;
    }

    public void setDemand_id(String demand_id) {
        this.demand_id = demand_id;
    }

    public void setShop(ShopEntity shop) {
        this.shop = shop;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setIs_click(int is_click) {
        this.is_click = is_click;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIs_reply(int is_reply) {
        this.is_reply = is_reply;
    }

    public String getDemand_id() {
        return demand_id;
    }

    public ShopEntity getShop() {
        return shop;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getIs_click() {
        return is_click;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getContent() {
        return content;
    }

    public int getIs_reply() {
        return is_reply;
    }


    /**
     * Static nested class, so it can be created with new MessageInfoEntity.ShopEntity() without an
     * enclosing message, unlike the inner classes in the goods entities.
     */
    public static class ShopEntity {

        private String shop_name;
        private String shop_id;
        private String shop_logo;

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_logo() {
            return shop_logo;
        }
    }
}
