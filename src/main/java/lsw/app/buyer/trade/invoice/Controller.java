/*
 * Empty view and presenter contracts for invoices; they add no methods.
 */
package lsw.app.buyer.trade.invoice;

import lsw.basic.core.mvp.AppView;

interface Controller {

    interface View extends AppView {}
    interface Presenter {}
}
