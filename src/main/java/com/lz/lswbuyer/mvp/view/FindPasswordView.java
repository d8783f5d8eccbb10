/*
 * Extends HintView with a single callback, findPasswordSuccess, for the success outcome.
 */
package com.lz.lswbuyer.mvp.view;

import com.fenbelix.view.HintView;

public interface FindPasswordView extends HintView{

    void findPasswordSuccess();
}
