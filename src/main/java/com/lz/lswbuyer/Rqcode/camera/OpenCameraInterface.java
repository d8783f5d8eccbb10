/*
 * Declares a single method that returns an opened android.hardware.Camera instance.
 */
package com.lz.lswbuyer.Rqcode.camera;

import android.hardware.Camera;

public interface OpenCameraInterface {

  Camera open();

}
