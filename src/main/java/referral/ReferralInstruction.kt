/*
 * Pairs one drawable resource with one string resource as a plain value holder.
 */
package referral

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

data class ReferralInstruction(
    val painter: DrawableResource,
    val description: StringResource
)
