package referral

import org.jetbrains.compose.resources.S_2
import org.jetbrains.compose.resources.f_2

/**
 * Holds one instruction's painter and description exactly as given.
 */
data class ReferralInstruction(
    val painter: f_2,
    val description: S_2
)
