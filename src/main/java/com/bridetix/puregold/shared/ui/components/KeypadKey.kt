/*
 * Models the keys of a numeric keypad as a sealed set of singleton objects, each carrying a string
 * value. The digit keys carry their own digit, while the backspace and biometric keys carry word
 * labels.
 */
package com.bridetix.puregold.shared.ui.components

sealed class KeypadKey(val value: String) {
    object BlankKey : KeypadKey("")
    object Digit0Key: KeypadKey("0")
    object Digit1Key: KeypadKey("1")
    object Digit2Key: KeypadKey("2")
    object Digit3Key: KeypadKey("3")
    object Digit4Key: KeypadKey("4")
    object Digit5Key: KeypadKey("5")
    object Digit6Key: KeypadKey("6")
    object Digit7Key: KeypadKey("7")
    object Digit8Key: KeypadKey("8")
    object Digit9Key: KeypadKey("9")
    object BackspaceKey: KeypadKey("BackSpace")
    object BiometricKey: KeypadKey("Biometrics")
}
