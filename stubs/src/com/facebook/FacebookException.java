// Stand-in for the Facebook SDK 3.x FacebookException: an unchecked error of the sign-in and share stand-ins.
package com.facebook;

public class FacebookException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public FacebookException() {
		super();
	}

	public FacebookException(String message) {
		super(message);
	}
}
