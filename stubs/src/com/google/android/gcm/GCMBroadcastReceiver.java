// Stand-in for the GCM client's GCMBroadcastReceiver: hands each intent it receives (pushes, registrations) to the app's <package>.GCMIntentService.
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		GCMRegistrar.toService(context, new Intent(intent));
	}
}
