/*
 * Declares the contract for per-demand actions: a presenter runs cancel, delete, found or refresh
 * by id, and the view receives a success message with the caller's request code.
 */
package lsw.app.buyer.demand;

import lsw.basic.core.mvp.AppView;

public interface ActionController {
    interface Presenter {
        void cancel(String demandId, int actionRequestCode);

        void delete(String demandId, int actionRequestCode);

        void found(String demandId, int actionRequestCode);

        void refresh(String demandId, int actionRequestCode);
    }

    interface View extends AppView {
        void onExecuteItemActionButtonSuccess(String message, int actionRequestCode);
    }
}
