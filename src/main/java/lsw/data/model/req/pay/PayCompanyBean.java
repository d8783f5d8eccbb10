/*
 * Groups trade ids, a bank sequence, a payment id, a remitter and image paths.
 */
package lsw.data.model.req.pay;

import java.util.ArrayList;

public class PayCompanyBean {
    public String[] tradeIds;
    public String bankSeq;
    public String paymentId;
    public String remitter;
    public ArrayList<String> imgPaths;
}
