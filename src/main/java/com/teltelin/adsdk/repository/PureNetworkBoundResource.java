package com.teltelin.adsdk.repository;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.teltelin.adsdk.AppExecutors;
import com.teltelin.adsdk.net.ApiResponse;
import com.teltelin.adsdk.vo.Resource;

/**
 * Network-only variant of NetworkBoundResource: there is no cache, so every instance fetches. A
 * successful body is handed to saveCallResult off the main thread and then emitted as the result.
 */
public abstract class PureNetworkBoundResource<ResultType, RequestType> {
    private final AppExecutors appExecutors;

    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    @MainThread
    public PureNetworkBoundResource(AppExecutors appExecutors) {
        this.appExecutors = appExecutors;
        // LOADING is set first, so observers see it before the call returns.
        result.setValue(Resource.<ResultType>loading(null));
        // createCall runs from this constructor, so it must not rely on fields the subclass sets
        // in its own constructor.
        fetchFromNetwork();
    }

    @WorkerThread
    protected abstract void saveCallResult(@NonNull RequestType item);

    @MainThread
    @NonNull
    protected abstract LiveData<ApiResponse<RequestType>> createCall();

    public LiveData<Resource<ResultType>> asLiveData() {
        return result;
    }

    private void fetchFromNetwork() {
        LiveData<ApiResponse<RequestType>> apiResponse = createCall();
        result.addSource(apiResponse, response -> {
            // The source is removed on the first value, so only one response is ever handled.
            result.removeSource(apiResponse);
            if (response.isSuccessful()) {
                // Saving runs on the disk thread; SUCCESS is set only after saveCallResult
                // returns.
                appExecutors.diskIO().execute(() -> {
                    saveCallResult(response.body);
                    // Without a cache the result is the response body itself.
                    @SuppressWarnings("unchecked")
                    ResultType data = (ResultType) response.body;
                    appExecutors.mainThread().execute(() -> result.setValue(Resource.success(data)));
                });
            } else {
                // An error carries the message of the response and no data.
                result.setValue(Resource.<ResultType>error(response.errorMessage, null));
            }
        });
    }
}
