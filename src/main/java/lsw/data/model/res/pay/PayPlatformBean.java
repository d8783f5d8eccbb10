/*
 * Plain data holder for one selectable option, with display text and a checked state.
 */
package lsw.data.model.res.pay;

public class PayPlatformBean {

    public int id;
    public String icon;
    public String title;
    public String subTitle;
    public boolean recommand;
    public String recommandInfo;
    public boolean isChecked;
}
