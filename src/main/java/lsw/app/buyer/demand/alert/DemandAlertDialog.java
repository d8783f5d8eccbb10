/*
 * Builds and immediately shows one of three confirmation dialogs, for deleting, cancelling or
 * finishing a demand. Each dialog has a title, a message, a cancel button and a confirm button.
 */
package lsw.app.buyer.demand.alert;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class DemandAlertDialog {

    public static void deleteAlert(Activity activity, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("是否确认删除此需求");
        builder.setMessage("删除后此需求将不可找回");
        // A null listener makes the cancel button just dismiss the dialog. Only the confirm button
        // calls the given listener, so callers put their action there.
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确认", onClickListener);
        builder.show();
    }

    public static void cancelAlert(Activity activity, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("是否确认取消此需求");
        builder.setMessage("取消后，此需求将无效，您可以重新编辑此需求并提交审核");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确认", onClickListener);
        builder.show();
    }

    public static void finishAlert(Activity activity, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("是否确认此需求已完成");
        builder.setMessage("如您下次需发布同样的采购需求，可以重新编辑此需求并提交审核");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确认", onClickListener);
        builder.show();
    }
}
