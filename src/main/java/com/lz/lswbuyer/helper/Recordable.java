/*
 * Recording lifecycle contract: start into a directory, then stop, cancel or delete.
 */
package com.lz.lswbuyer.helper;

import java.io.File;

public interface Recordable {

    void delete();

    void start(File fileDir);

    void stop();

    void cancel();
}
