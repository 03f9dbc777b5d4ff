/*
 * Immutable result of a signup call: a numeric code and a message, both fixed at construction.
 */
package com.zendesk.api2.model.signup;

public class SignupResponse {

	private final int code;
	private final String message;

	public SignupResponse(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

}
