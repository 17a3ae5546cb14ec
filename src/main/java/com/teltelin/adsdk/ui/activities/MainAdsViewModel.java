/*
 * Holds the two request inputs, tokenRequest and adRequest, and exposes each result as LiveData
 * built with Transformations.switchMap over NCraveAdRepository. Setting a request leads to a
 * repository call for the new value while the output is observed, and a null request yields
 * AbsentLiveData instead of a call.
 */
package com.teltelin.adsdk.ui.activities;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.teltelin.adsdk.repository.ncrave.NCraveAdRepository;
import com.teltelin.adsdk.repository.ncrave.NCraveAdRequest;
import com.teltelin.adsdk.repository.ncrave.NCraveAdResponse;
import com.teltelin.adsdk.repository.ncrave.NCraveTokenRequest;
import com.teltelin.adsdk.utils.AbsentLiveData;
import com.teltelin.adsdk.vo.Resource;

import java.util.Objects;

public class MainAdsViewModel extends MyViewModel {

    private NCraveAdRepository mRepo;

    private LiveData<Resource<String>> token;

    private MutableLiveData<NCraveTokenRequest> tokenRequest = new MutableLiveData<>();

    private MutableLiveData<NCraveAdRequest> adRequest = new MutableLiveData<>();

    private LiveData<Resource<NCraveAdResponse>> ad;

    public MainAdsViewModel(Application application) {
        super(application);

        mRepo = NCraveAdRepository.create(application);

        // switchMap drops the previous repository LiveData when a new request is set, so observers
        // of token see results only for the latest request.
        token = Transformations.switchMap(tokenRequest, request -> {
           if (request == null) {
               return AbsentLiveData.create();
           }
           return mRepo.refreshToken(request);
        });

        ad = Transformations.switchMap(adRequest, request -> {
           if (request == null) {
               return AbsentLiveData.create();
           }
           return mRepo.getAd(request);
        });
    }

    void updateRetrofit(boolean isSslEnabled, boolean isLiveMode, String userAgent, String testUrl) {
        mRepo.updateRetrofit(isSslEnabled, isLiveMode, userAgent, testUrl);
    }

    void setTokenRequest(NCraveTokenRequest tokenRequest) {
        // A request equal to the current one is ignored, so setting the same request twice starts
        // no second call; retry gets past this by re-setting the current value.
        if (Objects.equals(this.tokenRequest.getValue(), tokenRequest)) {
            return;
        }
        this.tokenRequest.setValue(tokenRequest);
    }

    void setAdRequest(NCraveAdRequest adRequest) {
        if (Objects.equals(this.adRequest.getValue(), adRequest)) {
            return;
        }
        this.adRequest.setValue(adRequest);
    }

    LiveData<Resource<String>> getToken() {
        return this.token;
    }

    LiveData<Resource<NCraveAdResponse>> getAd() {
        return this.ad;
    }

    /**
     * Re-sets the current token request so that switchMap calls refreshToken again; it does
     * nothing before any request has been set.
     */
    void retry() {
        if (this.tokenRequest.getValue() != null) {
            this.tokenRequest.setValue(this.tokenRequest.getValue());
        }
    }
}
