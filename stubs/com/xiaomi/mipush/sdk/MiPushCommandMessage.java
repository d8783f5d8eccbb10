// Stand-in for the Xiaomi push SDK (not the SDK): MiPushCommandMessage, the result of a command such as
// registering; the stand-in never sends one.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushCommandMessage implements Serializable {
    @Override
    public String toString() {
        return "MiPushCommandMessage{}";
    }
}
