/*
 * Pairs the settings view's callbacks with presenter actions: logout ends in onLogoutSuccess,
 * debugOff ends in onDebugOff.
 */
package lsw.app.buyer.user.setting;

import lsw.basic.core.mvp.AppView;

interface Controller {
    interface View extends AppView {
        void onLogoutSuccess();

        void onDebugOff(boolean isDebugOff);

    }

    interface Presenter {
        void logout();

        void debugOff(String uid);


    }


}
