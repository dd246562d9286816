/*
 * Built by ZLZFacade with retCode and retMessage set; extInfo starts empty and receives the step's
 * extras.
 */
package com.ap.drabelio.hummer.api;

import java.util.HashMap;
import java.util.Map;

/**
 * How a capture flow ended: the last step's result code and message, and its extra data.
 */
public class ZLZResponse {
    public String retCode;
    public String retMessage;
    public Map<String, String> extInfo = new HashMap<>();
}
