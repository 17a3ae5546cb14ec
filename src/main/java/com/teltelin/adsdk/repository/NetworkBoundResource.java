/*
 * Drives one load of a cached value through a single MediatorLiveData: it emits loading, reads the
 * cache, lets the subclass decide from that first value whether to fetch, then either streams the
 * cache as success or runs the network call. A fetched body is stored on the disk executor, and
 * the cache is read again on the main thread to emit success. The constructor starts this at once,
 * so it must run on the main thread. Subclasses supply loadFromDb, shouldFetch, createCall and
 * saveCallResult.
 */
package com.teltelin.adsdk.repository;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.teltelin.adsdk.AppExecutors;
import com.teltelin.adsdk.net.ApiResponse;
import com.teltelin.adsdk.vo.Resource;

public abstract class NetworkBoundResource<ResultType, RequestType> {
    private static final String TAG = NetworkBoundResource.class.getName();
    private final AppExecutors appExecutors;

    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    @MainThread
    public NetworkBoundResource(AppExecutors appExecutors) {
        this.appExecutors = appExecutors;
        // Observers see loading with no data before the cache answers.
        result.setValue(Resource.<ResultType>loading(null));
        LiveData<ResultType> dbSource = loadFromDb();
        result.addSource(dbSource, data -> {
            // The source is dropped before any re-add, because MediatorLiveData rejects adding the
            // same source again with a different observer.
            result.removeSource(dbSource);
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource);
            } else {
                result.addSource(dbSource,
                        newData -> result.setValue(Resource.success(newData)));
            }
        });
    }

    @WorkerThread
    protected RequestType processResponse(ApiResponse<RequestType> response) {
        // Takes the body as it is; subclasses can override this to transform it before
        // saveCallResult.
        return response.body;
    }

    @WorkerThread
    protected abstract void saveCallResult(@NonNull RequestType item);

    protected void onFetchFailed() {
    }

    public LiveData<Resource<ResultType>> asLiveData() {
        return result;
    }

    @MainThread
    protected abstract boolean shouldFetch(@Nullable ResultType data);

    @MainThread
    @NonNull
    protected abstract LiveData<ResultType> loadFromDb();

    @MainThread
    @NonNull
    protected abstract LiveData<ApiResponse<RequestType>> createCall();

    private void fetchFromNetwork(final LiveData<ResultType> dbSource) {
        LiveData<ApiResponse<RequestType>> apiResponse = createCall();
        Log.v(TAG, "Raw Response - " + apiResponse.toString());
        // While the call is in flight, each cache emission is passed on as loading with that data.
        result.addSource(dbSource, newData -> result.setValue(Resource.loading(newData)));
        result.addSource(apiResponse, response -> {
            Log.v(TAG, "response = " + response.body);
            // Both sources are removed so that later emissions cannot overwrite the outcome, and
            // dbSource must be gone before the failure branch adds it again.
            result.removeSource(dbSource);
            result.removeSource(apiResponse);
            if (response.isSuccessful()) {
                // saveCallResult runs off the main thread, but the fresh loadFromDb must be
                // attached on the main thread, since addSource requires it.
                appExecutors.diskIO().execute(() -> {
                    saveCallResult(processResponse(response));
                    appExecutors.mainThread().execute(() ->
                            result.addSource(loadFromDb(),
                                    newData -> result.setValue(Resource.success(newData)))
                    );
                });
            } else {
                onFetchFailed();
                // On failure the cached data is still delivered, wrapped as an error with the
                // server message.
                result.addSource(dbSource,
                        newData -> result.setValue(
                                Resource.error(response.errorMessage, newData)));
            }
        });
    }
}
