/*
 * Receives the parsed profile, or null when none was returned or the request failed.
 */
package com.fenbelix.buyer.my.mvp;

import com.fenbelix.buyer.model.UserInformationBean;
import com.fenbelix.view.HintView;

public interface UserInformationView extends HintView {

    void onGetUserInformation(UserInformationBean bean);
}
