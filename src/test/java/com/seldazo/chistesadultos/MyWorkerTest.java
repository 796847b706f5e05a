/*
 * Runs MyWorker once through a test WorkManager, then checks that the work finishes in the
 * SUCCEEDED state and writes at least one log line under tag MyWorker.
 */
package com.seldazo.chistesadultos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyWorkerTest {
    @Test
    public void elTrabajoTerminaConExito() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // By default the test WorkManager runs work on a synchronous executor, so the worker has
        // finished by the time the result of enqueue is read.
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
        WorkManager workManager = WorkManager.getInstance(context);
        OneTimeWorkRequest peticion = new OneTimeWorkRequest.Builder(MyWorker.class).build();
        workManager.enqueue(peticion).getResult().get();
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(peticion.getId()).get().getState());
        assertFalse(ShadowLog.getLogsForTag("MyWorker").isEmpty());
    }
}
