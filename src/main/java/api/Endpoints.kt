/*
 * Gives ApiEndpoint two more names; Endpoint and Endpoints are the same type, not wrappers.
 */
package api

import api.endpoints.ApiEndpoint

typealias Endpoint = ApiEndpoint

typealias Endpoints = ApiEndpoint
