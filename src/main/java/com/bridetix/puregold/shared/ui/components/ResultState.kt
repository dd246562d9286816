/*
 * Defines a closed set of four result states, each a singleton with a private label, plus
 * companion aliases that hand back the same objects.
 */
package com.bridetix.puregold.shared.ui.components

sealed class ResultState(private val label: String) {
    data object None : ResultState("None")
    data object Success : ResultState("Success")
    data object Failed : ResultState("Failed")
    data object Error : ResultState("Error")

    /** The names the screens read the same states by. */
    companion object {
        /**
         * Each alias is a getter returning the existing object, so an alias and its object always
         * compare equal.
         */
        val SuccessState: ResultState get() = Success
        val FailedState: ResultState get() = Failed
        val ErrorState: ResultState get() = Error
    }
}
