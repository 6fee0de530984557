// Stand-in for the Facebook SDK 3.x GraphUser: the signed-in account, as the me-request returns it.
package com.facebook.model;

public interface GraphUser {

	String getUsername();

	String getName();
}
