/*
 * Three sound cues, each a no-argument call that returns nothing.
 */
package app.lorbeto

/**
 * The sounds the cart and the order screens play: an order paid, an item scanned, an error.
 */
interface SoundPlayer {
    fun playSound()
    fun playScanSound()
    fun playErrorSound()
}
