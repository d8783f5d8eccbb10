/*
 * Callback for the company-info save; s is true on success.
 */
package com.fenbelix.buyer.my.mvp;

import com.fenbelix.view.HintView;

public interface UserCompanyInformationView extends HintView {
    void onPreservedCompanyInfo(boolean s);
}
