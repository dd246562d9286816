/*
 * Defines a closed set of domain errors, each carrying a message and a string naming the entity
 * involved.
 */
package com.bridetix.puregold.shared.global.domain.exception

sealed class DomainException(message: String) : Exception(message) {

    class InvalidAccountState(
        message: String,
        val entity: String = "AccountEntity"
    ) : DomainException(message)

    class OperationNotAllowed(
        message: String,
        val entity: String
    ) : DomainException(message)

}
