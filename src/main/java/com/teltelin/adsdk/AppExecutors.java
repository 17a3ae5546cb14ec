package com.teltelin.adsdk;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Executors shared by the repositories: one background thread for saving results, and the main
 * thread for posting values back to LiveData.
 */
public class AppExecutors {

    private final Executor diskIO;
    private final Executor mainThread;

    public AppExecutors() {
        // One thread, so saves run one at a time in the order they were submitted.
        this.diskIO = Executors.newSingleThreadExecutor();
        this.mainThread = new MainThreadExecutor();
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor mainThread() {
        return mainThread;
    }

    private static class MainThreadExecutor implements Executor {
        private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            // post always queues on the main looper, even from the main thread, so the command
            // runs later, never inline.
            mainThreadHandler.post(command);
        }
    }
}
