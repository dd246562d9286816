/*
 * Fetches the ZLZFacade meta info string for the stored context from a suspend function.
 */
package app.lorbeto

import android.content.Context
import com.ap.drabelio.hummer.api.ZLZFacade

class KycMetaInfoProvider(private val context: Context) {

    /**
     * No dispatcher switch happens here, so the call runs on the caller's thread.
     */
    suspend fun getMetaInfo(): String = ZLZFacade.getMetaInfo(context)


}
