/*
 * Short names for three raw resource ids from the generated R class.
 */
package app.cache

import com.bridetix.puregold.R

/**
 * The raw sound resources that MediaSoundPlayer plays.
 */
object SoundIds {
    val firstSound = R.raw.first_sound
    val secondSound = R.raw.second_sound
    val thirdSound = R.raw.third_sound
}
