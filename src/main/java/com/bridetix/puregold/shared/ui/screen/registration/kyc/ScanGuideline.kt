/*
 * Defines five fixed ID-capture rules, each pairing an illustration from the generated Res
 * drawables with the text shown beside it. Because the class is sealed and every case is a data
 * object, code can match on it exhaustively and read icon and description from any case.
 */
package com.bridetix.puregold.shared.ui.screen.registration.kyc

import resources.imgIdCaptureBlurred
import resources.imgIdCapturePlainBackground
import resources.imgIdCapturedGlaired
import resources.imgIdScreenRecapture
import resources.imgIdWorned
import resources.Res
import org.jetbrains.compose.resources.DrawableResource

/*
* This list of guideline is for Id Capture
* */
sealed class ScanGuideline(val icon: DrawableResource, val description: String) {
    /**
     * Nothing in this class orders the five objects; the numbers are part of the names only.
     */
    data object Guideline1 :
        ScanGuideline(
            Res.drawable.imgIdCapturedGlaired,
            "No Glare, Please! Make sure there's no reflective glare on your ID that could hide any information. Good lighting is the key!"
        )

    data object Guideline2 :
        ScanGuideline(
            Res.drawable.imgIdCaptureBlurred,
            "Keep it Clear: Blurred photos are a no-go. Your ID photo needs to be sharp and easy to read."
        )

    /**
     * This rule's text allows one exception: a printed PhilSys copy may be captured.
     */
    data object Guideline3 :
        ScanGuideline(
            Res.drawable.imgIdScreenRecapture,
            "Original ID Only: Please use your actual, physical ID card. Don't capture a photo of a printed copy (except Philsys) or from a screen."
        )

    data object Guideline4 :
        ScanGuideline(
            Res.drawable.imgIdCapturePlainBackground,
            "Plain Background is Best: Place your ID on a simple dark or white background. This helps our system clearly see your ID."
        )

    data object Guideline5 :
        ScanGuideline(
            Res.drawable.imgIdWorned,
            "Your ID Must Be Perfect: Check that all the information on your ID is complete and easy to see. It shouldn't be torn, damaged, or altered in any way."
        )
}
