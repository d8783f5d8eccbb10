// Stand-in for the WeChat SDK (not the SDK): BaseReq, the base of a request to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
