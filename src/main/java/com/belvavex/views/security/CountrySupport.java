/*
 * Decides whether video is allowed by checking the given country and the device locale's country
 * against a pipe-separated list in the Global settings. A restriction flag chooses which of the
 * two checks count.
 */
package com.belvavex.views.security;

import com.belvavex.views.model.response.Global;

import java.util.Arrays;
import java.util.Locale;

public class CountrySupport {

    private static String TAG = CountrySupport.class.getName();

    public static boolean check(Global global, String country) {

        Locale locale = Locale.getDefault();
        String localeCountry = locale.getCountry();
        // GB is rewritten to UK so the locale can match list entries written as UK.
        if (localeCountry.equalsIgnoreCase("GB")) {
            localeCountry = "UK";
        }

        //Device location-based video restriction flag ("1" enables it)
        String deviceLocationBasedRestriction = global.getXXDEVICELOCALRESTRICTION();

        //Getting Allowed Country code #1|#2
        String videoSupportedCountryCodes = global.getVIDEOSUPPORTEDCOUNTRYCODES();

        boolean collision;
        // With no codes configured, every country passes.
        if (videoSupportedCountryCodes.equals("")) {
            return true;
        } else {
            String[] videoSupportedCountryCodesArray = videoSupportedCountryCodes.split("\\|");

            collision = !country.equals("") && Arrays.asList(videoSupportedCountryCodesArray).contains(country);

            boolean collisionByTimer = Arrays.asList(videoSupportedCountryCodesArray).contains(localeCountry);

            // With codes "US|UK", country "US", device locale GB and flag "1", both checks match
            // and the result is true. With country "" only the locale check decides.
            if (deviceLocationBasedRestriction.equals("1")) {
                if (!country.equals("")) {
                    return collision && collisionByTimer;
                } else {
                    return collisionByTimer;
                }
            } else {
                return collision;
            }
        }
    }
}
