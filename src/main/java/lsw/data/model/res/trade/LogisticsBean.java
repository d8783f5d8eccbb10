/*
 * Plain public fields, so Gson fills them by name without any accessors.
 */
package lsw.data.model.res.trade;

/**
 * The logistics chosen for one shop's order, passed between the logistics screens and the confirm
 * order screen as Gson JSON under the extra "logisticsBean".
 */
public class LogisticsBean {
    public int logisticsCompanyId;
    public String logisticsCompanyName;
    public int logisticsTypeId;
}
