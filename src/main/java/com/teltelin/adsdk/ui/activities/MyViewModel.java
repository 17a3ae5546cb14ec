/*
 * Base AndroidViewModel whose Factory builds a MainAdsViewModel when that exact class is asked
 * for, and a plain MyViewModel for any other class.
 */
package com.teltelin.adsdk.ui.activities;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class MyViewModel extends AndroidViewModel {

    public MyViewModel(Application application) {
        super(application);
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;

        public Factory(@NonNull Application application) {
            mApplication = application;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Classes are compared by identity, so a subclass of MainAdsViewModel also falls
            // through to MyViewModel.
            if (modelClass == MainAdsViewModel.class) {
                return (T) new MainAdsViewModel(mApplication);
            }
            return (T) new MyViewModel(mApplication);
        }
    }
}
