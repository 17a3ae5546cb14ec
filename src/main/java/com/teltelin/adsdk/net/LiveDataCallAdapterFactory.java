/*
 * Retrofit asks this factory about each RestApi method's return type; it accepts only
 * LiveData<ApiResponse<T>> and gives LiveDataCallAdapter the body type T for the converter.
 */
package com.teltelin.adsdk.net;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Lets RestApi methods return LiveData<ApiResponse<T>> instead of Call<T>.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try its other adapter factories.
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(observableType) != ApiResponse.class) {
            throw new IllegalArgumentException("type must be an ApiResponse");
        }
        // A raw ApiResponse names no body type to convert to, so it is refused when Retrofit
        // resolves the method.
        if (!(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("ApiResponse must be parameterized");
        }
        // Example: LiveData<ApiResponse<User>> yields User.
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) observableType);
        return new LiveDataCallAdapter<>(bodyType);
    }
}
