/*
 * Groups three no-argument handlers: back, add own ID, and other ID.
 */
package account.id

internal data class IdCallback(
    val onBackPressed: () -> Unit,
    val onClickAddOwnId: () -> Unit,
    val onClickOtherId: () -> Unit
)
