/*
 * Invoice presenter that only passes its view to the base presenter.
 */
package lsw.app.buyer.trade.invoice;

import lsw.basic.core.mvp.AppPresenter;

class Presenter extends AppPresenter<Controller.View> implements Controller.Presenter {

    Presenter(Controller.View view) {
        super(view);
    }
}
