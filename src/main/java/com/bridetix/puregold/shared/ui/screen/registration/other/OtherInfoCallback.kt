/*
 * Bundles screen event handlers: three yes/no answers as Boolean, income source as an IncomeSource
 * object, and occupation, business nature and income bracket as plain strings.
 */
package com.bridetix.puregold.shared.ui.screen.registration.other

data class OtherInfoCallback(
    val onBackPressed: () -> Unit,
    val onSelectQuestion1Answer: (Boolean) -> Unit,
    val onSelectQuestion2Answer: (Boolean) -> Unit,
    val onSelectQuestion3Answer: (Boolean) -> Unit,
    val onSelectIncomeSource: (IncomeSource) -> Unit,
    val onSelectOccupation: (String) -> Unit,
    val onSelectBusinessNature: (String) -> Unit,
    val onSelectIncomeBracket: (String) -> Unit,
    val onClickNext: () -> Unit
)
