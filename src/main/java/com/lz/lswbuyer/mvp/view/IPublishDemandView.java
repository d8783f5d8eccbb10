/*
 * Callbacks for publishing or editing a demand: unit data, uploaded image and voice URLs as
 * strings, and uploaded pictures as a string list.
 */
package com.lz.lswbuyer.mvp.view;

import com.fenbelix.buyer.model.DemandReleaseSuccessBean;
import com.lz.lswbuyer.model.entity.demand.DemandUnitBean;

import java.util.List;

public interface IPublishDemandView {
        void getDemandUnit(DemandUnitBean demandUnitList);
        void getDemandImg(String imgurl);
        void getDemandVoice(String voiceurl);
        /**
         * A DemandReleaseSuccessBean is returned for a new release here and for an edit through
         * getEditDemandResponse.
         */
        void getDemandResponse(DemandReleaseSuccessBean releaseResponse);
        void onUploadPicSuccess(List<String> picList);
        void getEditDemandResponse(DemandReleaseSuccessBean releaseResponse);
}
