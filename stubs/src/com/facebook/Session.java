// Stand-in for the Facebook SDK 3.x Session: opening a session signs in a local account named after the device, with no network.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import java.util.Locale;

public class Session {

	public static final int DEFAULT_AUTHORIZE_ACTIVITY_CODE = 0xface;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	private static Session activeSession;

	private SessionState state = SessionState.CREATED;
	private StatusCallback callback;
	private GraphUser user;

	private Session() {
	}

	/**
	 * Never null: with no session opened yet, a new one that is not open.
	 */
	public static synchronized Session getActiveSession() {
		if (activeSession == null) {
			activeSession = new Session();
		}
		return activeSession;
	}

	/**
	 * With allowLoginUI, the new session becomes the active one and the sign-in completes on the
	 * main thread (or sooner, through onActivityResult), reporting OPENED to the callback. There is
	 * no stored sign-in to reuse, so without allowLoginUI nothing opens and null is returned.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		if (!allowLoginUI) {
			return null;
		}
		final Session session = new Session();
		session.state = SessionState.OPENING;
		session.callback = callback;
		synchronized (Session.class) {
			activeSession = session;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				session.finishLogin();
			}
		});
		return session;
	}

	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (requestCode != DEFAULT_AUTHORIZE_ACTIVITY_CODE || state != SessionState.OPENING) {
			return false;
		}
		finishLogin();
		return true;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED;
	}

	public void closeAndClearTokenInformation() {
		user = null;
		changeState(SessionState.CLOSED);
	}

	GraphUser getUser() {
		return user;
	}

	private void finishLogin() {
		if (state == SessionState.OPENING) {
			user = new LocalUser();
			changeState(SessionState.OPENED);
		}
	}

	private void changeState(SessionState newState) {
		state = newState;
		if (callback != null) {
			callback.call(this, newState, null);
		}
	}

	/**
	 * The device's account: its name is the device model, its user name the same in lower case,
	 * with dots for anything but letters and digits.
	 */
	private static class LocalUser implements GraphUser {
		private final String name;
		private final String username;

		LocalUser() {
			String model = Build.MODEL;
			if (model == null || model.trim().length() == 0) {
				model = "device";
			}
			name = model.trim();
			username = name.toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", ".");
		}

		@Override
		public String getUsername() {
			return username;
		}

		@Override
		public String getName() {
			return name;
		}
	}
}
