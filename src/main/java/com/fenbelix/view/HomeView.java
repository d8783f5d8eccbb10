/*
 * View for the home page. It redeclares onToast from HintView with the same signature.
 */
package com.fenbelix.view;

import com.fenbelix.model.HomeDetailsBean;

/**
 * The home page: shows the home templates.
 */
public interface HomeView extends HintView {
    void refreshUI(HomeDetailsBean bean);

    void onToast(CharSequence msg);
}
