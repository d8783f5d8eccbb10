package lsw.app.buyer.demand.publish;

import java.util.List;

import lsw.basic.core.mvp.AppView;
import lsw.basic.core.mvp.EmptyDataView;
import lsw.data.model.req.demand.DemandPublishReqBean;
import lsw.data.model.res.demand.DemandPublishInitializationResBean;
import lsw.data.model.res.demand.DemandPublishResBean;

/**
 * Contract between the demand publish screen and its presenter. Adding and editing a demand both
 * report through onDemandPublishResult.
 */
interface Controller {

    interface View extends AppView, EmptyDataView {
        void onUploadImageCompleted(List<String> path, List<String> url); //distribute all the images path and urls

        /**
         * percentage runs from 0 to 100 for the image at position.
         */
        void onUploadPushProgress(int percentage, int position); //upload image progress

        /**
         * On success, result holds the uploaded URL and originPath is null. On failure, result is
         * null and originPath is the local file.
         */
        void onUploadLeafletsImageCompleted(String result, String originPath, int position); //uploaded image result call back

        void onDemandPublishInitial(DemandPublishInitializationResBean demandPublishInitializationResBean); // publish demand initialization

        void onDemandPublishEditInitial(DemandPublishInitializationResBean demandPublishInitializationResBean);

        void onDemandPublishResult(DemandPublishResBean demandPublishResBean); // submit publish result
    }

    interface Presenter {
        //cache upload image path
        void demandPublishUploadImg(List<String> picPaths);

        //push image to ALiYun
        void pushImageToALiYun(String path, int imagePosition);

        //pass rootCategoryId
        void pushDemandPublishInitial(int rootCategoryId);

        //push edit initial
        void pushDemandPublishEditInitial(String demandId);

        //push add
        void pushDemandPublishAdd(DemandPublishReqBean demandPublishReqBean);

        //push edit
        void pushDemandPublishEdit(DemandPublishReqBean demandPublishReqBean);
    }
}
