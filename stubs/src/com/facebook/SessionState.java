// Stand-in for the Facebook SDK 3.x SessionState: the states the local sign-in stand-in goes through.
package com.facebook;

public enum SessionState {
	CREATED,
	OPENING,
	OPENED,
	CLOSED
}
