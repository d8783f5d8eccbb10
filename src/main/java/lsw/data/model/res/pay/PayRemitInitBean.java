/*
 * Plain data holder with long ids, remitter fields, long create and update times, and a list of
 * image path strings.
 */
package lsw.data.model.res.pay;

import java.util.List;

public class PayRemitInitBean {

    public long id;
    public long tradeId;
    public String remitter;
    public String bankSeq;
    public int validity;
    public long createTime;
    public String createId;
    public long updateTime;
    public String updateId;
    public List<String> imgPaths;
}
