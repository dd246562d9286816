/*
 * Describes the result of a KYC identity check as a sealed set of fixed cases, each carrying a
 * numeric code, a string key, a title and a user-facing message. Every case has a private
 * constructor and keeps one instance in its companion, so callers use values such as
 * PendingReview.instance. Equality only checks the subclass, and each case returns a constant hash
 * code that stays consistent with that equality. The nested Outcome and Status hierarchies stand
 * apart from the results and hold only a string code.
 */
package com.bridetix.puregold.shared.ui.screen.registration.result

/**
 * Only code may be null: Verified, PendingReview and KycNotCompleted pass 1, 2 and 3, while the ID
 * document, selfie and attempt-limit cases pass null, so anything mapping results by code must
 * handle a missing value.
 */
sealed class KycVerificationResult(
    val code: Int?,
    val key: String,
    val title: String,
    message: String
) {
    /**
     * The message parameter is copied into a property with a private setter, so code outside this
     * class can read the text but not replace it.
     */
    var message: String = message
        private set

    // Success
    class Verified private constructor(): KycVerificationResult(
        code = 1,
        key = "success",
        title = "Verified!",
        message = "Congratulations! Your account has been successfully verified!",
    ) {
        companion object {
            /**
             * The private constructor makes this companion value the only way to get the case from
             * outside the class.
             */
            val instance = Verified()
        }
        /**
         * The label differs from the class name: Verified prints Success and KycNotCompleted
         * prints Failed, the same text that FailedOutcome and FailedStatus print, so a logged
         * label alone cannot tell those cases apart.
         */
        override fun toString(): String {
            return "Success"
        }

        /**
         * Every object of this subclass counts as equal whatever its fields hold, and the identity
         * check is a quick path for the shared instance.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Verified) return false
            return true
        }

        /**
         * A constant hash keeps equal objects hashing alike, because equals ignores all fields.
         */
        override fun hashCode(): Int {
            return -1855684702
        }
    }

    // Failed (KYC not completed)
    class KycNotCompleted private constructor(): KycVerificationResult(
        code = 3,
        key = "failure",
        title = "Kyc Not Completed",
        message = "We couldn't validate your submitted ID document. To avoid delays, please ensure your ID meets all our KYC guidelines and try again."
    ) {
        companion object {
            val instance = KycNotCompleted()
        }
        override fun toString(): String {
            return "Failed"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is KycNotCompleted) return false
            return true
        }

        override fun hashCode(): Int {
            return 1212245182
        }
    }

    // Pending Review
    class PendingReview private constructor(): KycVerificationResult(
        code = 2,
        key = "pending",
        title = "Pending Review",
        message = "We're currently reviewing your information. For assistance or follow-up, please contact us at support@store.example."
    ) {
        companion object {
            val instance = PendingReview()
        }
        override fun toString(): String {
            return "Pending"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PendingReview) return false
            return true
        }

        override fun hashCode(): Int {
            return -671102666
        }
    }

    // ID document failed
    class IdDocumentFailed private constructor(): KycVerificationResult(
        code = null,
        key = "id_failed",
        title = "ID Verification Issue",
        message = "There was a problem verifying your ID. To proceed with KYC, please ensure you are submitting a photo of your authentic ID, directly from the document itself (not a screen or printout).",
    ) {
        companion object {
            val instance = IdDocumentFailed()
        }

        override fun toString(): String {
            return "IdDocumentFailed"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IdDocumentFailed) return false
            return true
        }

        override fun hashCode(): Int {
            return -915078540
        }
    }

    // Liveliness test failed
    class LivelinessFailed private constructor() : KycVerificationResult(
        code = null,
        key = "liveliness_failed",
        title = "Selfie Verification Failed",
        message = "To verify your selfie, please ensure you're in a well-lit area and that the person in the selfie is the legitimate owner of the provided ID, then try again."
    ) {
        companion object {
            val instance = LivelinessFailed()
        }

        override fun toString(): String {
            return "LivelinessFailed"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LivelinessFailed) return false
            return true
        }

        override fun hashCode(): Int {
            return 217470174
        }
    }

    // Max attempts reached
    class MaxAttemptsReached private constructor(): KycVerificationResult(
        code = null,
        key = "max_attempt",
        title = "Kyc Attempts Exceeded",
        message = "We've noticed you've tried to verify your identity several times. To protect your account, please wait a few hours before trying again."
    ) {
        companion object {
            val instance = MaxAttemptsReached()
        }
        /**
         * This label matches the class name, as do the labels of IdDocumentFailed and
         * LivelinessFailed.
         */
        override fun toString(): String {
            return "MaxAttemptsReached"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MaxAttemptsReached) return false
            return true
        }

        override fun hashCode(): Int {
            return -1849229271
        }
    }

    // Outcome
    sealed class Outcome(
        val code: String
    ) {
        /**
         * Outcome does not extend KycVerificationResult, so it cannot stand where a result is
         * expected, and its code is a String such as Failure rather than an Int.
         */
        class FailedOutcome private constructor() : Outcome(code = "Failure") {
            companion object {
                val instance = FailedOutcome()
            }

            override fun toString(): String {
                return "Failed"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is FailedOutcome) return false
                return true
            }

            override fun hashCode(): Int {
                return -922555507
            }
        }
    }

    // Status
    sealed class Status(
        val code: String
    ) {
        /**
         * FailedStatus has the same code string, Failure, as FailedOutcome, yet the two never
         * compare equal because each equals checks only its own class.
         */
        class FailedStatus private constructor() : Status(code = "Failure") {
            companion object {
                val instance = FailedStatus()
            }
            override fun toString(): String {
                return "Failed"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is FailedStatus) return false
                return true
            }

            override fun hashCode(): Int {
                return 194753362
            }
        }

        /**
         * The code Pending differs in case from the key pending used by PendingReview, so an exact
         * string comparison between the two does not match.
         */
        class PendingStatus private constructor() : Status(code = "Pending") {
            companion object {
                val instance = PendingStatus()
            }

            override fun toString(): String {
                return "Pending"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PendingStatus) return false
                return true
            }

            override fun hashCode(): Int {
                return 2146389282
            }
        }
    }
}
