// Stand-in for the Facebook SDK 3.x Request: the me-request answers with the local account of an open session.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

public class Request {

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	private Request() {
	}

	/**
	 * The callback runs later on the main thread, with the session's account, or null when the
	 * session is not open.
	 */
	public static void executeMeRequestAsync(final Session session, final GraphUserCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				GraphUser user = (session != null && session.isOpened()) ? session.getUser() : null;
				callback.onCompleted(user, new Response());
			}
		});
	}
}
