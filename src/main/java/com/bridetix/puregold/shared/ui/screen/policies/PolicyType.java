/*
 * Declares four policy kinds, terms and conditions and privacy policy in plain and
 * PWallet-prefixed forms, served in declaration order by a cached EnumEntries list.
 */
package com.bridetix.puregold.shared.ui.screen.policies;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PolicyType {
    TermsAndConditions,
    PrivacyPolicy,
    PWalletTermsAndConditions,
    PWalletPrivacyPolicy;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
