// Stand-in for Google Play in-app billing (the IabHelper sample's IabResult): the outcome of a billing call.
package com.ralmero.inAppV3;

public class IabResult {

	static final int OK = 0, USER_CANCELED = 1, ERROR = 6;

	private final int response;
	private final String message;

	IabResult(int response, String message) {
		this.response = response;
		// The message is kept as given. The sample's IabResult appends the response description to
		// it.
		this.message = message;
	}

	public boolean isSuccess() {
		return response == OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + message;
	}
}
