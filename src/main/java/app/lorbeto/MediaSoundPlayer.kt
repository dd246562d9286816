/*
 * Plays short sound resources from SoundIds, one per event: general, scan and error. Each call
 * creates its own MediaPlayer and starts it at once, so sounds can overlap. The completion
 * listener releases that player when playback ends.
 */
package app.lorbeto

import android.content.Context
import android.media.MediaPlayer
import app.cache.SoundIds

class MediaSoundPlayer(private val context: Context) : SoundPlayer {
    override fun playSound() {
        MediaPlayer.create(context, SoundIds.firstSound).apply {
            setOnCompletionListener {
                release()
            }
            start()
        }
    }

    override fun playErrorSound() {
        MediaPlayer.create(context, SoundIds.thirdSound).apply {
            setOnCompletionListener {
                release()
            }
            start()
        }
    }

    override fun playScanSound() {
        MediaPlayer.create(context, SoundIds.secondSound).apply {
            setOnCompletionListener {
                release()
            }
            start()
        }
    }

}
