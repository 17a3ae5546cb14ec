/*
 * Wraps an already known value in a LiveData that holds it from the start.
 */
package com.teltelin.adsdk.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class ApiUtils {

    public static <T> LiveData<T> successCall(T data) {
        return createCall(data);
    }

    public static <T> LiveData<T> createCall(T data) {
        MutableLiveData<T> result = new MutableLiveData<>();
        // LiveData.setValue must run on the main thread, so both methods must be called there.
        result.setValue(data);
        return result;
    }
}
