package lsw.basic.core.mvp;

/**
 * Project Contract
 */
interface MVP {

    /**
     * User action interaction with the Model layer for the operation
     */
    interface Presenter {

        void onStart();
        void onStop();

    }

    /**
     * Apply for a process of interaction between the user and the Presenter layer
     * @see MVP.Presenter
     */
    interface View {

        /**
         * Gets every non-null response, whatever its code, before success handling runs.
         */
        void onServiceResponseResult(int code, String message, Object data);

        void onRxJavaTaskCompleted();

        void onException(Throwable e);

    }


}
