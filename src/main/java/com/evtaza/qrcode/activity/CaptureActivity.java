/*
 * Shows a full-screen surface with a centred hint over it, and turns each bitmap passed to
 * decodeImage into the text of the QR code it holds. decodeImage calls the subclass's
 * onScanComplete once for every frame, whether or not a code was found.
 */
package com.evtaza.qrcode.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * QR scanner: decodes the frames it is given with zxing and reports the text to onScanComplete.
 * There is no camera here: the preview is a plain stand-in surface, and a picture of a code is
 * handed to decodeImage in place of a camera frame.
 */
public abstract class CaptureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The FrameLayout stacks its children, so the hint, added second, is drawn over the
        // surface.
        FrameLayout root = new FrameLayout(this);
        root.addView(new SurfaceView(this));
        TextView hint = new TextView(this);
        hint.setGravity(Gravity.CENTER);
        hint.setText("将二维码放入框内, 即可自动扫描");
        root.addView(hint);
        setContentView(root);
    }

    /**
     * Decodes one frame. A frame holding no readable code reports null text.
     */
    public void decodeImage(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        // Holds one ARGB int per pixel, row after row. A 640×480 frame needs 307,200 entries, and
        // the stride of width keeps the rows end to end.
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Result result;
        try {
            // Pixels become luminance and the binarizer turns them into black and white. The
            // reader throws a ReaderException when no code is found or the code cannot be read.
            result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (ReaderException e) {
            result = null;
        }
        // On failure both the text and the Result are null. The Bundle is always new and empty.
        onScanComplete(result == null ? null : result.getText(), result, new Bundle());
    }

    public abstract void onScanComplete(String rawResult, Result result, Bundle bundle);
}
