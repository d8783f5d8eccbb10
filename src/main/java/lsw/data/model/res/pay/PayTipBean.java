/*
 * Plain data holder with an id, a remark and one nested message of four display strings.
 */
package lsw.data.model.res.pay;

public class PayTipBean {

    public int id;
    public String remark;
    public MessageBean message;

    public static class MessageBean {
        public String pic;
        public String title;
        public String filter;
        public String describe;
    }
}
