package com.lz.lswbuyer.Rqcode.core;

import com.lz.lswbuyer.ui.view.qr_code.ScanShopQRCodeActivity;

/**
 * The old home screen's scanner (arc menu "to shop QR"): it scans a shop's QR code and opens what
 * the code names, the same job as the newer ScanShopQRCodeActivity, whose handling it keeps.
 */
public class CaptureActivity extends ScanShopQRCodeActivity {
}
