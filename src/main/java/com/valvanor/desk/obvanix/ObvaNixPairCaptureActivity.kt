package com.valvanor.desk.obvanix

import com.journeyapps.barcodescanner.CaptureActivity

/**
 * The QR capture screen for a desktop pairing ticket. zxing-android-embedded's CaptureActivity
 * runs the camera and the decoder and returns the text as the `SCAN_RESULT` extra, which
 * ScanContract hands to ScanResultCallback.
 */
class ObvaNixPairCaptureActivity : CaptureActivity()
