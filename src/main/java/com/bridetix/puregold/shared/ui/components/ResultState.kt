package com.bridetix.puregold.shared.ui.components

sealed class ResultState(private val label: String) {
    data object None : ResultState("None")
    data object Success : ResultState("Success")
    data object Failed : ResultState("Failed")
    data object Error : ResultState("Error")
}
