/*
 * Callbacks a profile-editing screen implements to receive save and upload results.
 */
package com.fenbelix.buyer.my.mvp;

import com.fenbelix.view.HintView;

import java.util.List;

public  interface ModifyInformationView extends HintView {
    void onModifyInformation(boolean result);
    void onUploadPictures(List<String> pictures);
}
