/*
 * Event object for a demand change: action carries REFRESH, DELETE, CANCEL or FOUND, demandId
 * names the demand, and status stays -1 unless set.
 */
package lsw.app.content.bus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DemandBus {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {
    }

    public static final int REFRESH = 0;

    public static final int DELETE = 1;
    /**
     * 取消
     */
    public static final int CANCEL = 3;

    public static final int FOUND = 4;

    public int action;
    public String demandId;
    public int status = -1;
}
