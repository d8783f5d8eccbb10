/*
 * Maps a demand status code to its display label; any value not listed, including ALL (-1), falls
 * to the default and gets the same label as DELETED.
 */
package lsw.app.buyer.demand;

public final class DemandTextUtil {
    private DemandTextUtil() {
    }

    public static String getStatusText(@DemandStatus int status) {
        switch (status) {
            case DemandStatus.AUDITING:
                return "待审核";
            case DemandStatus.AUDIT_FAIL:
                return "审核未通过";
            case DemandStatus.PURCHASING:
                return "采购中";
            case DemandStatus.FINISHED:
                return "已完成";
            case DemandStatus.CANCEL:
                return "已取消";
            case DemandStatus.TIMEOUT:
                return "已过期";
            case DemandStatus.DELETED:
                return "已删除";
            default:
                return "已删除";
        }
    }
}
