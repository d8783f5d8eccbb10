/*
 * Camera overlay that draws a centred square frame and up to twenty recent candidate points as
 * dots. The decoding thread adds points through addPossibleResultPoint and onDraw reads them on
 * the UI thread; both lock the same list.
 */
package com.lz.lswbuyer.Rqcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Viewfinder drawn over the preview: a frame in the middle and the candidate points decoding
 * reported, as dots.
 */
public final class NewViewfinderView extends View {

  /**
   * Beyond this count the oldest point is dropped, one per added point.
   */
  private static final int MAX_RESULT_POINTS = 20;

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final List<ResultPoint> possibleResultPoints = new ArrayList<>();

  public NewViewfinderView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Called from the decoding thread; the view is redrawn on the UI thread.
   */
  public void addPossibleResultPoint(ResultPoint point) {
    synchronized (possibleResultPoints) {
      possibleResultPoints.add(point);
      if (possibleResultPoints.size() > MAX_RESULT_POINTS) {
        possibleResultPoints.remove(0);
      }
    }
    // postInvalidate rather than invalidate, since this runs off the UI thread.
    postInvalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    int width = getWidth();
    int height = getHeight();
    // Example: a 900x1200 view gives side 600, left 150 and top 300.
    int side = Math.min(width, height) * 2 / 3;
    int left = (width - side) / 2;
    int top = (height - side) / 2;
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(Color.GREEN);
    canvas.drawRect(left, top, left + side, top + side, paint);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(Color.YELLOW);
    synchronized (possibleResultPoints) {
      for (ResultPoint point : possibleResultPoints) {
        // Points are offset by the frame's top-left corner, so their coordinates are treated as
        // relative to the frame.
        canvas.drawCircle(left + point.getX(), top + point.getY(), 4f, paint);
      }
    }
  }
}
