/*
 * Extends HintView. onSendMessageSuccess receives the parsed payment bean, or null when the
 * presenter's request fails with a code other than -115.
 */
package com.lz.lswbuyer.pay.platform;

import com.fenbelix.buyer.model.kpay.KPayResPaymentBean;
import com.fenbelix.view.HintView;

public interface PayQuickPaymentSmsView extends HintView{
    void onSendMessageSuccess( KPayResPaymentBean paymentBean);
}
