/*
 * Gives ApiEndpoint two more names; all three are the same type.
 */
package network

import api.endpoints.ApiEndpoint

typealias Endpoint = ApiEndpoint

typealias Endpoints = ApiEndpoint
