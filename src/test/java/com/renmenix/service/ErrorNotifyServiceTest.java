/*
 * Checks that starting ErrorNotifyService replaces the process-wide default uncaught-exception
 * handler. The new handler should log the crash's stack trace at debug level and then pass the
 * same throwable to the handler that was installed before. setUp and tearDown save and restore
 * that global handler so the replacement does not carry into other tests. The test installs its
 * own capturing handler before the service starts, so it can tell when the chain reaches that
 * handler.
 */
package com.renmenix.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Service;
import android.util.Log;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ErrorNotifyServiceTest {
	private Thread.UncaughtExceptionHandler mOriginalHandler;

	@Before
	public void setUp() {
		mOriginalHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@After
	public void tearDown() {
		Thread.setDefaultUncaughtExceptionHandler(mOriginalHandler);
	}

	@Test
	public void crashIsLoggedAndHandedOn() {
		// A one-slot array lets the anonymous handler record the throwable, since captured locals
		// must be final.
		final Throwable[] mReceived = new Throwable[1];
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread hThread, Throwable hException) {
				mReceived[0] = hException;
			}
		});

		ServiceController<ErrorNotifyService> mController = Robolectric.buildService(ErrorNotifyService.class).create();
		// Called with a null intent and start id 1; the service is expected to return
		// START_STICKY.
		int mResult = mController.get().onStartCommand(null, 0, 1);
		assertEquals(Service.START_STICKY, mResult);

		RuntimeException mCrash = new RuntimeException("boom");
		// Whatever handler is now the default is invoked directly, so no thread has to actually
		// die.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), mCrash);

		assertSame(mCrash, mReceived[0]);
		List<ShadowLog.LogItem> mLogs = ShadowLog.getLogsForTag("ErrorNotifyService");
		// Only the newest entry under the service's tag is compared against the crash's stack
		// trace.
		ShadowLog.LogItem mLast = mLogs.get(mLogs.size() - 1);
		assertEquals(Log.DEBUG, mLast.type);
		assertEquals(Log.getStackTraceString(mCrash), mLast.msg);
	}
}
