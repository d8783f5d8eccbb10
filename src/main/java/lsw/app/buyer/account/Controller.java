/*
 * Declares the contract between the payment-card screen and its presenter: the presenter signs,
 * lists and deletes cards, and the view receives each result.
 */
package lsw.app.buyer.account;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.res.pay.PaymentAccountBean;

public interface Controller {

    interface View extends AppView {
        void onPaymentCard(PaymentAccountBean accountBean);

        void onSignToken(String signToken);

        void onDeletePaymentCard(boolean isDeleted);
    }

    interface Presenter {
        void getSignToken();

        void getPaymentCard(String sign);

        void deletePaymentCard(String bindId, String sign);
    }
}
