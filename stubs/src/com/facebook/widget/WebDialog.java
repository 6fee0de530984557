// Stand-in for the Facebook SDK 3.x WebDialog feed dialog: showing it posts nothing and completes with a new post id when the session is open, else with an error.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookException;
import com.facebook.Session;

public class WebDialog extends Dialog {

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	private static int lastPostNumber;

	private final Session session;
	private final OnCompleteListener listener;

	private WebDialog(Context context, Session session, OnCompleteListener listener) {
		super(context);
		this.session = session;
		this.listener = listener;
	}

	/**
	 * The listener gets, on the main thread, a new "post_id" when the session is open, or a
	 * FacebookException when it is not. The feed parameters go nowhere.
	 */
	@Override
	public void show() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (session != null && session.isOpened()) {
					Bundle values = new Bundle();
					values.putString("post_id", nextPostId());
					listener.onComplete(values, null);
				}
				else {
					listener.onComplete(null, new FacebookException("No open session"));
				}
			}
		});
	}

	private static synchronized String nextPostId() {
		lastPostNumber++;
		return "local_" + lastPostNumber;
	}

	public static class FeedDialogBuilder {
		private final Context context;
		private final Session session;
		private OnCompleteListener listener;

		public FeedDialogBuilder(Context context, Session session, Bundle params) {
			this.context = context;
			this.session = session;
		}

		public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(context, session, listener);
		}
	}
}
