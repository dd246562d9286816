/*
 * Subclasses set mBioAppDescription and call sendResponse or sendResponseWithSubcode. The response
 * becomes a BioResponse, is serialized to JSON and is broadcast locally under ACTION_CALLBACK,
 * with the JSON in EXTRA_RESPONSE. onCreate must run first, because it obtains the broadcast
 * manager that sending needs.
 */
package com.alipay.mobile.security.bio.workspace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.security.bio.api.BioResponse;
import com.alipay.mobile.security.bio.service.BioAppDescription;

/**
 * Base of the capture screens: holds the description of the running step and sends the
 * screen's result to the flow as a local broadcast.
 */
public class BioFragmentContainer extends Activity {
    public static final String ACTION_CALLBACK = "com.drabelio.mobile.security.bio.action.callback";
    public static final String EXTRA_RESPONSE = "com.drabelio.mobile.security.bio.action.intent.rev";

    protected BioAppDescription mBioAppDescription;
    protected LocalBroadcastManager mLocalBroadcastManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    protected void sendResponse(BioFragmentResponse fragmentResponse) {
        BioResponse response = new BioResponse();
        // The screen's error code becomes the result, and subMsg fills both subMsg and
        // resultMessage. Success, token and ext keep their defaults.
        response.setResult(fragmentResponse.errorCode);
        response.subCode = fragmentResponse.subCode;
        response.subMsg = fragmentResponse.subMsg;
        response.setResultMessage(fragmentResponse.subMsg);
        // Without a description the tag stays null, so the flow can't match the response to a
        // screen by tag.
        if (mBioAppDescription != null) {
            response.setTag(mBioAppDescription.getTag());
        }
        Intent intent = new Intent(ACTION_CALLBACK);
        // Sent as a JSON string, so the receiver must parse it back into a BioResponse.
        intent.putExtra(EXTRA_RESPONSE, JSON.toJSONString(response));
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    protected void sendResponseWithSubcode(int code, String subCode, String subMsg) {
        BioFragmentResponse response = new BioFragmentResponse();
        response.errorCode = code;
        response.subCode = subCode;
        response.subMsg = subMsg;
        sendResponse(response);
    }
}
