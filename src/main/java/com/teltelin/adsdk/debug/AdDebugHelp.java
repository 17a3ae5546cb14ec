package com.teltelin.adsdk.debug;

/**
 * Debug switch of the SDK, set by the host app.
 */
public class AdDebugHelp {

    /**
     * Public, static and mutable so the host app can switch it at runtime.
     */
    public static boolean DEBUG_MODE = false;
}
