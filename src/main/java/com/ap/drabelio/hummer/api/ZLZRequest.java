/*
 * Input to ZLZFacade.start; bizConfig values are read by key and ignored when of the wrong type.
 */
package com.ap.drabelio.hummer.api;

import java.util.HashMap;
import java.util.Map;

/**
 * A capture flow to start: the client config that the server returned, and the caller's settings
 * ("zlzContext", the Activity that starts the screens; "zlzLocale").
 */
public class ZLZRequest {
    public String zlzConfig;
    public Map<String, Object> bizConfig = new HashMap<>();

}
