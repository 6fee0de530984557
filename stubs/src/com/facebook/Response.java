// Stand-in for the Facebook SDK 3.x Response: the (empty) result that comes with a request callback.
package com.facebook;

public class Response {

	Response() {
	}
}
