/*
 * Checked exception carrying an integer code and a message.
 */
package com.alipay.edge.legacy.face;

public class EdgeException extends Exception {
	private int mErrorCode;
	private String mErrorMessage="";

	/**
	 * getMessage() stays null here, while getErrorMessage() returns an empty string.
	 */
	public EdgeException(int code) {
		this.mErrorCode = code;
	}

	public EdgeException(String message) {
		super(message);
		this.mErrorMessage = message;
	}

	public EdgeException(int code, String message) {
		super(message);
		this.mErrorCode = code;
		this.mErrorMessage = message;
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	public String getErrorMessage(){
	    return mErrorMessage;
    }
}
