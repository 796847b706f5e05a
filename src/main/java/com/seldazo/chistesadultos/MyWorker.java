/*
 * Background WorkManager task that only writes a debug log line and reports success, so running it
 * has no other effect.
 */
package com.seldazo.chistesadultos;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {
    private static final String TAG = "MyWorker";

    public MyWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.Result doWork() {
        Log.d(TAG, "Performing long running task in scheduled job");

        // Indicate whether the work finished successfully with the Result
        return ListenableWorker.Result.success();
    }
}
