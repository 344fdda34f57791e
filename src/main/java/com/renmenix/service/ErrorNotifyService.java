package com.renmenix.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.renmenix.base.HomerLibs.HomerLogger;

/**
 * Homer Service Class
 *
 */
public class ErrorNotifyService extends Service{
    private static final String TAG = "ErrorNotifyService";
    private boolean isRunning = false;
    private String mClientException;
    private static Thread.UncaughtExceptionHandler mCaptureHandler;

    /**
     * On Create Life Cycle
     */
    @Override
    public void onCreate() {
        Log.i(TAG, "Service onCreate");
        isRunning = true;
    }

    /**
     * On Start Command Life Cycle
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "Service onStartCommand");
        captureErrorLog();
        // With START_STICKY the system recreates the service after killing it and calls this again
        // with a null intent.
        return START_STICKY;
    }

    private void captureErrorLog() {
        // Wraps the current handler once; a later start finds its own handler still installed and
        // leaves it, so a crash is logged once.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (defaultHandler != null && defaultHandler == mCaptureHandler) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(mCaptureHandler =
                new Thread.UncaughtExceptionHandler() {
                    public void uncaughtException(Thread hThread, Throwable hException) {
                        HomerLogger.d(TAG, Log.getStackTraceString(hException));
                        // Forwarding to the earlier handler keeps the usual crash handling after
                        // the trace is logged.
                        defaultHandler.uncaughtException(hThread, hException);
                    }
        });
    }

    /**
     * Required for Homer Service
     */
    @Override
    public IBinder onBind(Intent intent) {
    	// We don't provide binding, so return null
        return null;
    }

    /**
     * Destroy Service Life Cycle
     */
    @Override
    public void onDestroy() {
        isRunning = false;
        Log.i(TAG, "Service onDestroy");
    }
}
