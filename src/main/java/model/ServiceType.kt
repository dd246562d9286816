/*
 * Pairs each service's lowercase key with its title; a different ServiceType object lives in
 * package network.
 */
package model

/**
 * The services that the orders tab names on its filter chips: each by the key an order's service
 * carries, with the title shown for it.
 */
enum class ServiceType(val key: String, val title: String) {
    Office("office", "Office"),
    Event("event", "Event"),
    Other("other", "Other"),
}
