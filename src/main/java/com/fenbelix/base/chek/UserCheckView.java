package com.fenbelix.base.chek;

import com.fenbelix.view.HintView;

/**
 * Receives the result of a user check: the refreshed pay sign token, or an empty value.
 */
public interface UserCheckView extends HintView {

    void checkUserResponse(boolean success, String tokenVersion);
}
