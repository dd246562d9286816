/*
 * Renders a string as a Code 128 barcode or a QR code image in Compose using ZXing. Each private
 * builder encodes the text to a BitMatrix and copies it pixel by pixel into an ARGB bitmap, using
 * black for set modules and white otherwise. Any exception is printed and turned into a null
 * bitmap. The composables then draw nothing at all for that input.
 */
package unnamed

import com.google.zxing.common.BitMatrix

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.core.graphics.set

import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter

import java.util.Hashtable

private fun createCode128Bitmap(data: String, width: Int, height: Int): Bitmap? {
    return try {
        val writer = MultiFormatWriter()
        val bitMatrix: BitMatrix = writer.encode(data, com.google.zxing.BarcodeFormat.CODE_128, width, height)

        val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        // The copy loops use the requested width and height, not the matrix dimensions.
        for (x in 0 until width) {
            for (y in 0 until height) {
                bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }

        bitmap
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}


private fun createQrBitmap(text: String, size: Int): Bitmap? {
    return try {
        // Encode the QR code with no quiet zone (margin)
        val hints = Hashtable<EncodeHintType, Int>().apply {
            // A margin of 0 removes the quiet zone, so the image starts at the first module.
            put(EncodeHintType.MARGIN, 0) // No extra white space
        }

        val bitMatrix: BitMatrix = MultiFormatWriter().encode(
            text,
            com.google.zxing.BarcodeFormat.QR_CODE,
            size,
            size,
            hints
        )

        // Use actual matrix dimensions to avoid extra white space
        val width = bitMatrix.width
        val height = bitMatrix.height

        // Create a Bitmap using the actual matrix size
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        for (x in 0 until width) {
            for (y in 0 until height) {
                bitmap[x, y] = if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
            }
        }

        bitmap
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}


@Composable
fun generateBarcode(
    modifier: Modifier,
    value : String,
    requiredRotation: Boolean
) {
    // The bitmap is always built at 1920 by 800 regardless of layout size, and fitting it is left
    // to contentScale.
    val width = 1920
    val height = 800

    val bitmap = createCode128Bitmap(value, width, height)
    bitmap?.let {
        val matrix = Matrix()
        // A 90 degree rotation turns the 1920 by 800 image into 800 by 1920. That is why the
        // rotated case fills height while the unrotated case fills width.
        matrix.postRotate(90f)
        // rotated bitmap
        val rotatedBitmap = Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)
        Image(
            bitmap = if (requiredRotation) rotatedBitmap.asImageBitmap() else it.asImageBitmap(),
            contentDescription = "QR Code",
            modifier = Modifier.then(modifier),
            contentScale = if (requiredRotation) ContentScale.FillHeight else ContentScale.FillWidth,
        )
    }
}

@Composable
fun generateQRCode(
    modifier: Modifier,
    value : String
) {
    // The size of 1000 is passed to the encoder as both width and height. The bitmap takes the
    // matrix's own dimensions and is displayed with Image's default scaling.
    val bitmap = createQrBitmap(value, 1000)
    bitmap?.let {
        Image(
            bitmap = it.asImageBitmap(),
            contentDescription = "QR Code",
            modifier = Modifier.then(modifier)
        )
    }
}
