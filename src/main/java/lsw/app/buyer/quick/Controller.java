package lsw.app.buyer.quick;

import lsw.basic.core.mvp.AppView;
import lsw.data.model.req.pay.PayCompanyBean;
import lsw.data.model.res.pay.PayRemitInitBean;

/**
 * Contract for the remit screen: the view implements the View interface,
 * and the presenter implements the Presenter interface.
 */
public interface Controller {

    /**
     * View side of the remit contract. The presenter calls these methods when its requests and
     * uploads finish, and the view reacts to each result.
     */
    interface View extends AppView {

        /**
         * Gives back the remitter, bank sequence and image paths already saved for the requested
         * trade ids.
         */
        void onRemitInitialize(PayRemitInitBean bean);

        /**
         * The remit is confirmed.
         */
        void onConfirmRemit();

        /**
         * the image is uploaded to aLiYun.
         *
         * @param path     the image remote save path.
         * @param position the image local save position.
         */
        void onALiYunLoadImage(String path, int position);

        /**
         * the image upload to aLiYun failed.
         */
        void onALiYunLoadFail();
    }

    /**
     * Presenter side of the contract. Each method starts asynchronous work and reports its result
     * only through the View callbacks.
     */
    interface Presenter {

        /**
         * initialize the data for remit interface.
         *
         * @param tradeId the trade ids.
         */
        void getRemitInitialize(String[] tradeId);

        /**
         * confirm remit.
         *
         * @param payCompanyBean the main body of request parameter.
         */
        void getConfirmRemit(PayCompanyBean payCompanyBean);

        /**
         * upload image to aLiYun.
         *
         * @param path     the image local path.
         * @param position the image position.
         */
        void pushImageToALiYun(String path, int position);
    }


}
