/*
 * Pairs the cloth verification view, which receives the signed-in user, with a presenter that
 * submits number, code and code type.
 */
package lsw.app.buyer.trade.cloth.verify;

import lsw.basic.core.mvp.AppView;
import lsw.data.entity.AppUserInfo;

public interface Controller {
    interface View extends AppView {
        void onClothVerify(AppUserInfo appUserInfo);
    }

    interface Presenter {
        void getClothVerify(String mobile, String smsCode, int codeType);
    }
}
