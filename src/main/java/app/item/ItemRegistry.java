package app.item;

import java.util.List;

public abstract class ItemRegistry {

    /**
     * Order follows the argument list, grouped by status class from 1xx to 5xx.
     */
    public static final List allItems() {
        return kotlin.collections.v.s(new StatusCode[]{
                StatusCode.Companion.getContinue(), StatusCode.Companion.getSwitchingProtocols(),
                StatusCode.Companion.getProcessing(), StatusCode.Companion.getOK(),
                StatusCode.Companion.getCreated(), StatusCode.Companion.getAccepted(),
                StatusCode.Companion.getNonAuthoritativeInformation(), StatusCode.Companion.getNoContent(),
                StatusCode.Companion.getResetContent(), StatusCode.Companion.getPartialContent(),
                StatusCode.Companion.getMultiStatus(), StatusCode.Companion.getMultipleChoices(),
                StatusCode.Companion.getMovedPermanently(), StatusCode.Companion.getFound(),
                StatusCode.Companion.getSeeOther(), StatusCode.Companion.getNotModified(),
                StatusCode.Companion.getUseProxy(), StatusCode.Companion.getSwitchProxy(),
                StatusCode.Companion.getTemporaryRedirect(), StatusCode.Companion.getPermanentRedirect(),
                StatusCode.Companion.getBadRequest(), StatusCode.Companion.getUnauthorized(),
                StatusCode.Companion.getPaymentRequired(), StatusCode.Companion.getForbidden(),
                StatusCode.Companion.getNotFound(), StatusCode.Companion.getMethodNotAllowed(),
                StatusCode.Companion.getNotAcceptable(), StatusCode.Companion.getProxyAuthenticationRequired(),
                StatusCode.Companion.getRequestTimeout(), StatusCode.Companion.getConflict(),
                StatusCode.Companion.getGone(), StatusCode.Companion.getLengthRequired(),
                StatusCode.Companion.getPreconditionFailed(), StatusCode.Companion.getPayloadTooLarge(),
                StatusCode.Companion.getRequestURITooLong(), StatusCode.Companion.getUnsupportedMediaType(),
                StatusCode.Companion.getRequestedRangeNotSatisfiable(), StatusCode.Companion.getExpectationFailed(),
                StatusCode.Companion.getUnprocessableEntity(), StatusCode.Companion.getLocked(),
                StatusCode.Companion.getFailedDependency(), StatusCode.Companion.getTooEarly(),
                StatusCode.Companion.getUpgradeRequired(), StatusCode.Companion.getTooManyRequests(),
                StatusCode.Companion.getRequestHeaderFieldTooLarge(), StatusCode.Companion.getInternalServerError(),
                StatusCode.Companion.getNotImplemented(), StatusCode.Companion.getBadGateway(),
                StatusCode.Companion.getServiceUnavailable(), StatusCode.Companion.getGatewayTimeout(),
                StatusCode.Companion.getVersionNotSupported(), StatusCode.Companion.getVariantAlsoNegotiates(),
                StatusCode.Companion.getInsufficientStorage()});
    }
}
