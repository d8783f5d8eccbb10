// Stand-in for the Alipay SDK (not the SDK): PayTask pays nothing. pay() answers "cancelled by the user"
// (resultStatus 6001). Only a test may call setPaidForTests(true); pay() then answers paid (resultStatus 9000)
// with the order string it was given as the result.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile boolean sPaidForTests;

    public PayTask(Activity activity) {
    }

    /** For tests only: true makes every payment paid; false (the default) makes every payment cancelled. */
    public static void setPaidForTests(boolean paid) {
        sPaidForTests = paid;
    }

    public String pay(String orderInfo) {
        return pay(orderInfo, true);
    }

    /**
     * showLoading is ignored here; the Alipay SDK shows a loading view while paying when it is
     * true.
     */
    public String pay(String orderInfo, boolean showLoading) {
        if (sPaidForTests) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={};result={}";
    }
}
