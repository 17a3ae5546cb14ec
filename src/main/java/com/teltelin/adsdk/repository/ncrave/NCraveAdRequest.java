/*
 * JSON body for the ad call: Gson writes the three fields under their SerializedName keys, and
 * nothing changes them after construction.
 */
package com.teltelin.adsdk.repository.ncrave;

import com.google.gson.annotations.SerializedName;

public class NCraveAdRequest {

    @SerializedName("Token")
    private String token;
    @SerializedName("is_winner")
    private boolean isWinner;
    @SerializedName("Data")
    private String data;

    public NCraveAdRequest(String token, boolean isWinner, String data) {
        this.token = token;
        this.isWinner = isWinner;
        this.data = data;
    }
}
