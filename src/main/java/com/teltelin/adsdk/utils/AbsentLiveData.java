package com.teltelin.adsdk.utils;

import androidx.lifecycle.LiveData;

/**
 * A LiveData that holds null, for when there is nothing to load.
 */
public class AbsentLiveData<T> extends LiveData<T> {

    private AbsentLiveData() {
        // postValue, so it can also be created off the main thread.
        postValue(null);
    }

    /**
     * Each call returns a new instance; its observers receive null once the posted value is
     * dispatched.
     */
    public static <T> LiveData<T> create() {
        return new AbsentLiveData<>();
    }
}
