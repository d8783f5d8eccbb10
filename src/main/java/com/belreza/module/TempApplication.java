/*
 * Keeps a static reference to the running application object, set in onCreate; getInstance returns
 * null until onCreate has run.
 */
package com.belreza.module;

import lsw.application.CoreApplication;

public abstract class TempApplication extends CoreApplication {

    private static TempApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }


    public static TempApplication getInstance() {
        return instance;
    }
}
