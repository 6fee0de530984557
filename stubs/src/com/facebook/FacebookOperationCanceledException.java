// Stand-in for the Facebook SDK 3.x FacebookOperationCanceledException: the error a cancelled operation reports.
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {

	private static final long serialVersionUID = 1L;

	public FacebookOperationCanceledException() {
		super();
	}

	public FacebookOperationCanceledException(String message) {
		super(message);
	}
}
