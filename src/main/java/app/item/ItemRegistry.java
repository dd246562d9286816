/*
 * Supplies a fixed catalogue of Ktor HttpStatusCode constants, from 100 Continue through 507
 * Insufficient Storage. The codes are listed in ascending order across the informational, success,
 * redirection, client-error and server-error classes.
 */
package app.item;

import java.util.List;

import io.ktor.http.HttpStatusCode;

public abstract class ItemRegistry {

    /**
     * Each call builds a new array and wraps it with Kotlin's listOf, which gives a fixed-size
     * list on which add and remove throw. The raw List type means callers cast elements to
     * HttpStatusCode themselves.
     */
    public static final List allItems() {
        // The 53 entries split as 3 in 1xx, 8 in 2xx, 9 in 3xx including 306 SwitchProxy, 25 in
        // 4xx and 8 in 5xx. Codes not named, such as 418 or 451, are absent. Because the order is
        // ascending, get(3) returns 200 OK and get(20) returns 400 Bad Request.
        return kotlin.collections.CollectionsKt.listOf(new HttpStatusCode[]{
                HttpStatusCode.Companion.getContinue(), HttpStatusCode.Companion.getSwitchingProtocols(),
                HttpStatusCode.Companion.getProcessing(), HttpStatusCode.Companion.getOK(),
                HttpStatusCode.Companion.getCreated(), HttpStatusCode.Companion.getAccepted(),
                HttpStatusCode.Companion.getNonAuthoritativeInformation(), HttpStatusCode.Companion.getNoContent(),
                HttpStatusCode.Companion.getResetContent(), HttpStatusCode.Companion.getPartialContent(),
                HttpStatusCode.Companion.getMultiStatus(), HttpStatusCode.Companion.getMultipleChoices(),
                HttpStatusCode.Companion.getMovedPermanently(), HttpStatusCode.Companion.getFound(),
                HttpStatusCode.Companion.getSeeOther(), HttpStatusCode.Companion.getNotModified(),
                HttpStatusCode.Companion.getUseProxy(), HttpStatusCode.Companion.getSwitchProxy(),
                HttpStatusCode.Companion.getTemporaryRedirect(), HttpStatusCode.Companion.getPermanentRedirect(),
                HttpStatusCode.Companion.getBadRequest(), HttpStatusCode.Companion.getUnauthorized(),
                HttpStatusCode.Companion.getPaymentRequired(), HttpStatusCode.Companion.getForbidden(),
                HttpStatusCode.Companion.getNotFound(), HttpStatusCode.Companion.getMethodNotAllowed(),
                HttpStatusCode.Companion.getNotAcceptable(), HttpStatusCode.Companion.getProxyAuthenticationRequired(),
                HttpStatusCode.Companion.getRequestTimeout(), HttpStatusCode.Companion.getConflict(),
                HttpStatusCode.Companion.getGone(), HttpStatusCode.Companion.getLengthRequired(),
                HttpStatusCode.Companion.getPreconditionFailed(), HttpStatusCode.Companion.getPayloadTooLarge(),
                HttpStatusCode.Companion.getRequestURITooLong(), HttpStatusCode.Companion.getUnsupportedMediaType(),
                HttpStatusCode.Companion.getRequestedRangeNotSatisfiable(), HttpStatusCode.Companion.getExpectationFailed(),
                HttpStatusCode.Companion.getUnprocessableEntity(), HttpStatusCode.Companion.getLocked(),
                HttpStatusCode.Companion.getFailedDependency(), HttpStatusCode.Companion.getTooEarly(),
                HttpStatusCode.Companion.getUpgradeRequired(), HttpStatusCode.Companion.getTooManyRequests(),
                HttpStatusCode.Companion.getRequestHeaderFieldTooLarge(), HttpStatusCode.Companion.getInternalServerError(),
                HttpStatusCode.Companion.getNotImplemented(), HttpStatusCode.Companion.getBadGateway(),
                HttpStatusCode.Companion.getServiceUnavailable(), HttpStatusCode.Companion.getGatewayTimeout(),
                HttpStatusCode.Companion.getVersionNotSupported(), HttpStatusCode.Companion.getVariantAlsoNegotiates(),
                HttpStatusCode.Companion.getInsufficientStorage()});
    }
}
