/*
 * Call abstraction that is both a header provider and a coroutine scope, exposing the ktor call,
 * its attributes, URL and request data. getCallContext returns the wrapped HttpClientCall's
 * coroutine context, not this object's own getCoroutineContext.
 */
package client.call;

import app.item.ApiConfig;
import app.item.HeaderProvider;

import io.ktor.client.call.HttpClientCall;
import io.ktor.http.Url;
import io.ktor.util.Attributes;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public interface HttpCall extends HeaderProvider, CoroutineScope {
    HttpClientCall getCall();

    Attributes getAttributes();

    @Override
    CoroutineContext getCoroutineContext();

    Url getUrl();

    ApiConfig getRequestData();

    abstract class HttpCallUtils {

        public static CoroutineContext getCallContext(HttpCall httpCall) {
            return httpCall.getCall().getCoroutineContext();
        }
    }
}
