/*
 * A stateless singleton marker for an HTTP client engine capability; every SseCapability counts as
 * equal to every other, and hashCode and toString return fixed values.
 */
package capability;

import io.ktor.client.engine.HttpClientEngineCapability;

public final class SseCapability implements HttpClientEngineCapability {
    public static final SseCapability INSTANCE = new SseCapability();

    private SseCapability() {
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SseCapability) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return -177755299;
    }

    public String toString() {
        return "SSECapability";
    }
}
