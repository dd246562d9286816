/*
 * Scans camera frames for QR, Code 128, EAN-13, EAN-8 and PDF417 codes with ML Kit. Each frame
 * gets its own scanner. The first non-empty value found is passed to onQrCodeScanned, or the error
 * message to onFailure. The frame and the scanner are closed once scanning finishes.
 */
package com.bridetix.puregold.shared.ui.components

import android.annotation.SuppressLint

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

@SuppressLint("UnsafeOptInUsageError")
class QrCodeAnalyzer(
    private val onQrCodeScanned: (String) -> Unit,
    private val onFailure: (String) -> Unit
): ImageAnalysis.Analyzer {

    /**
     * The options and the scanner client are built again for every frame.
     */
    override fun analyze(image: ImageProxy) {
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_QR_CODE,
                Barcode.FORMAT_CODE_128,
                Barcode.FORMAT_EAN_13,
                Barcode.FORMAT_PDF417,
                Barcode.FORMAT_EAN_8
            )
            .build()

        val mediaImage = image.image ?: return
        val barcodeScanner = BarcodeScanning.getClient(options)

        // Report at most one scan result per frame
        var emit = true

        val inputImage = InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees)
        barcodeScanner.process(inputImage)
            .addOnSuccessListener { barcodes ->
                if(barcodes.isNotEmpty()) {
                    // Only the first barcode with a non-empty raw value is reported, and later
                    // ones in the same frame are ignored.
                    barcodes.forEach{ barcode ->
                        if(!barcode.rawValue.isNullOrEmpty() && emit) {
                            onQrCodeScanned("${barcode.rawValue}")
                            emit = false
                        }
                    }
                }
            }.addOnFailureListener { exception ->
                onFailure("${exception.message}")
            }.addOnCompleteListener {
                // CameraX will not deliver another frame until this one is closed, so this runs
                // after both success and failure.
                image.close()
                barcodeScanner.close()
            }
    }


}
