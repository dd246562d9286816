/*
 * Builds the apply-membership form state from the stored customer account and the login's user
 * attributes, and exposes it as a read-only StateFlow. The private MutableStateFlow is the only
 * state holder. The init block starts a single load that fills the profile fields. resetState
 * clears errorMessage. Both changes go through update with copy, so each replaces the whole
 * immutable state.
 */
package com.bridetix.puregold.shared.ui.screen.membership.application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.getAttributeValue
import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository
import com.bridetix.puregold.shared.global.data.repository.membership.MembershipRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.bridetix.puregold.shared.global.data.repository.login.LoginRepository

class ApplyMembershipViewModel(
    private val accountRepository: AccountRepository,
    private val loginRepository: LoginRepository,
    private val membershipRepository: MembershipRepository,
) : ViewModel() {
    /**
     * Starts from the default ApplyMembershipUIState until the load in init fills it in.
     */
    private val state: MutableStateFlow<ApplyMembershipUIState> = MutableStateFlow(ApplyMembershipUIState())

    val uiState: StateFlow<ApplyMembershipUIState> = state.asStateFlow()

    init {
        loadMembershipDetails()
    }

    private fun loadMembershipDetails() {
        viewModelScope.launch {
            // Each async is awaited at once, so the account read finishes before the login read
            // starts; first() takes only the current value of each flow.
            val accountDetails = async { accountRepository.observeStoredCustomerAccount().first() }.await()
            val userDetails = async { loginRepository.observeLogin().first() }.await()
            // A null login gives an empty attribute collection, so the email lookup still runs.
            val userAttributes = userDetails?.userAttributes.orEmpty()
            // The `as String?` cast throws if the attribute holds a non-String value.
            val email = userAttributes.getAttributeValue("email") as String?

            accountDetails?.let { user ->
                state.update {
                    // This runs only when a stored account exists; otherwise the state keeps its
                    // defaults. For example, "Ana", "B", "Cruz" becomes "Ana B. Cruz".
                    it.copy(
                        fullName = "${user.firstName} ${user.middleName}. ${user.lastName}",
                        civilStatus = user.maritalStatus,
                        gender = user.gender,
                        mobileNo = user.mobileNumber,
                        email = email,
                        presentAddress = buildString {
                            // The address parts are joined with ", " in street, barangay, city,
                            // province, postal order, e.g. "1 Main, Brgy 5, Manila, NCR, 1000".
                            append("${user.presentStreet}, ")
                            append("${user.presentBarangay}, ")
                            append("${user.presentCity}, ")
                            append("${user.presentProvince}, ")
                            append("${user.presentPostal}")
                        },
                        permanentAddress = buildString {
                            append("${user.permanentStreet}, ")
                            append("${user.permanentBarangay}, ")
                            append("${user.permanentCity}, ")
                            append("${user.permanentProvince}, ")
                            append("${user.permanentPostal} ")
                        },
                    )
                }
            }
        }
    }

    // Only the prompt message is cleared; all other fields keep their current values.
    fun resetState() {
        // update applies the copy atomically, so a concurrent change from the loader is not
        // overwritten with a stale snapshot.
        state.update {
            it.copy(
                errorMessage = null,
            )
        }
    }
}
