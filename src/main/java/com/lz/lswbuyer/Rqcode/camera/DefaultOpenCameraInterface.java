/*
 * Returns a camera by calling the platform's no-argument Camera.open().
 */
package com.lz.lswbuyer.Rqcode.camera;

import android.hardware.Camera;

final class DefaultOpenCameraInterface implements OpenCameraInterface {
  @Override
  public Camera open() {
    return Camera.open();
  }
}
