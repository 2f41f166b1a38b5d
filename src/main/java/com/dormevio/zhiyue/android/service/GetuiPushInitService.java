/*
 * A service with no binding interface: onBind returns null, so no client can bind to it.
 */
package com.dormevio.zhiyue.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that the Getui SDK is started in (PushManager.initialize names it); the app binds
 * nothing to it.
 */
public class GetuiPushInitService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
