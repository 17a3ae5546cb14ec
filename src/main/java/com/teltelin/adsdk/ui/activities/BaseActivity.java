/*
 * Applies the SDK's no-action-bar theme before super.onCreate, then gives subclasses a view-model
 * factory built from the Application and the ad manager instance.
 */
package com.teltelin.adsdk.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.teltelin.adsdk.TeltelinAdManager;
import com.teltelin.adsdk.R;

public class BaseActivity extends AppCompatActivity {

    MyViewModel.Factory viewModelFactory;
    TeltelinAdManager mAdManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AdSdkNoActionBarTheme);
        super.onCreate(savedInstanceState);
        viewModelFactory = new MyViewModel.Factory(getApplication());
        mAdManager = TeltelinAdManager.getInstance();
    }

}
