package lsw.app.buyer.demand;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 需求状态
 * 审核中 AUDITING
 * 审核未通过 AUDIT_FAIL
 * 采购中 PURCHASING
 * 已完成 FINISHED
 * 已取消 CANCEL
 * 已超时 TIMEOUT
 * 已删除 DELETED
 */
@IntDef({DemandStatus.ALL, DemandStatus.AUDITING, DemandStatus.AUDIT_FAIL, DemandStatus.PURCHASING, DemandStatus.FINISHED, DemandStatus.CANCEL, DemandStatus.TIMEOUT,
        DemandStatus.DELETED})
@Retention(RetentionPolicy.SOURCE)
public @interface DemandStatus {
    // ALL is a list filter only, passed to getDemandList and compared with mStatus. These values
    // are also compared with DemandItemBean.status.
    int ALL = -1;
    int AUDITING = 0;
    int AUDIT_FAIL = 1;
    int PURCHASING = 2;
    int FINISHED = 3;
    int CANCEL = 4;
    int TIMEOUT = 5;
    int DELETED = 6;

}
