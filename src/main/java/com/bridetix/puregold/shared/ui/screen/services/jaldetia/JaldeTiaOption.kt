/*
 * Defines a closed set of three load options, each with a display label, a type string and a
 * separate toString value. The private constructor keeps these objects the only instances.
 */
package com.bridetix.puregold.shared.ui.screen.services.jaldetia

import kotlinx.serialization.Serializable

@Serializable
sealed class JaldeTiaOption private constructor(
    val label: String,
    val type: String
) {
    companion object {}

    data object RegularLoadOption : JaldeTiaOption(label = "Regular", type = "Regular") {
        override fun toString(): String = "Regular"
    }

    data object CommercialLoadOption : JaldeTiaOption(label = "Commercial", type = "Commercial") {
        /**
         * Here toString matches neither label nor type.
         */
        override fun toString(): String = "TnapExclusive"
    }

    data object DataLoadOption : JaldeTiaOption(label = "Data Load", type = "DataLoad") {
        override fun toString(): String = "Data"
    }
}
