/*
 * Screen contract that receives the current user's profile data for display.
 */
package com.fenbelix.view.buyer.user;

import com.fenbelix.model.buyer.user.UserMineBean;
import com.fenbelix.view.HintView;

public interface UserView extends HintView {

    void onUserInfo(UserMineBean user);
}
