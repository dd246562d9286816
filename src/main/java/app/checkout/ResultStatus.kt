package app.checkout

/**
 * A sealed class that enumerates different result statuses used in the application. Each status
 * is represented as a singleton object.
 *
 * @constructor Private constructor to ensure that instances of this class can only be created
 * within this sealed class hierarchy.
 * @property value The string value associated with each result status.
 */
sealed class ResultStatus private constructor(
    val value: String
) {

    /**
     * toString gives SUCCESS while value holds lowercase success, so the two are not
     * interchangeable.
     */
    data object SuccessStatus : ResultStatus("success") {
        override fun toString(): String = "SUCCESS"
    }

}
