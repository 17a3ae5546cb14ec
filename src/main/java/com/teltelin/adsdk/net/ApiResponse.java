package com.teltelin.adsdk.net;

import android.util.Log;

import androidx.annotation.Nullable;

import java.io.IOException;

import retrofit2.Response;

/**
 * Outcome of one call: the body of a 2xx response, or the error text of a failed response or of a
 * call that threw.
 */
public class ApiResponse<T> {
    private static final String TAG = ApiResponse.class.getName();

    public final int code;
    @Nullable
    public final T body;
    @Nullable
    public final String errorMessage;

    /**
     * A call that never got a usable response (no connection, unparseable body) counts as code
     * 500.
     */
    public ApiResponse(Throwable error) {
        // 500 keeps isSuccessful false for every call that threw.
        code = 500;
        body = null;
        // getMessage may be null, so errorMessage can be null even for a failure.
        errorMessage = error.getMessage();
    }

    public ApiResponse(Response<T> response) {
        code = response.code();
        if (response.isSuccessful()) {
            body = response.body();
            errorMessage = null;
        } else {
            String message = null;
            if (response.errorBody() != null) {
                try {
                    // string() reads the error body to its end and closes it, so it can be read
                    // only once.
                    message = response.errorBody().string();
                } catch (IOException e) {
                    Log.e(TAG, "error while parsing response", e);
                }
            }
            // An empty error body falls back to the HTTP status message.
            if (message == null || message.trim().length() == 0) {
                message = response.message();
            }
            errorMessage = message;
            body = null;
        }
    }

    public boolean isSuccessful() {
        // 2xx only; a response built from a Throwable is never successful.
        return code >= 200 && code < 300;
    }
}
