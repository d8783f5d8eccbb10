/*
 * Forwards each candidate point that ZXing reports during decoding straight to the viewfinder view
 * through addPossibleResultPoint, adding no filtering or state of its own.
 */
package com.lz.lswbuyer.Rqcode.core;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

final class ViewfinderResultPointCallback implements ResultPointCallback {

  private final NewViewfinderView viewfinderView;

  ViewfinderResultPointCallback(NewViewfinderView viewfinderView) {
    this.viewfinderView = viewfinderView;
  }

  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
    viewfinderView.addPossibleResultPoint(point);
  }

}
