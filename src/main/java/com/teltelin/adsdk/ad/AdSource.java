package com.teltelin.adsdk.ad;

/**
 * The ad networks the SDK can report on. Being an enum, it is Serializable, which BaseAd relies on
 * when it writes the source to a Parcel.
 */
public enum AdSource {
    /**
     * Enum serialization writes the constant's name, so a renamed constant no longer reads back.
     */
    TeltelinAd,
    HyprMediate
}
