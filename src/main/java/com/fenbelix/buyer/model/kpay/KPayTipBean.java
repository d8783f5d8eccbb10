/*
 * Tip entry with an id, a remark and a nested message made of filter, picture, title and
 * description text.
 */
package com.fenbelix.buyer.model.kpay;

public class KPayTipBean {

    public MessageBean message;
    public int id;
    public String remark;

    public static class MessageBean {

        public String filter;
        public String pic;
        public String title;
        public String describe;
    }
}
