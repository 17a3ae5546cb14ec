package com.teltelin.adsdk.repository.ncrave;

/**
 * Gson body of the token response; the JSON key is the field name, "token".
 */
public class NCraveTokenResponse {

    /**
     * Set by Gson through reflection; null when the key is absent.
     */
    private String token;

    public String getToken() {
        return token;
    }
}
