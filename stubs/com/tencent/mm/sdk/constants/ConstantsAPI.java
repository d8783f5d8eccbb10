// Stand-in for the WeChat SDK (not the SDK): ConstantsAPI, the response type of a payment.
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
