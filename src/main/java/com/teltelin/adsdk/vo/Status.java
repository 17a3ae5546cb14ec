package com.teltelin.adsdk.vo;

/**
 * State of a Resource.
 */
public enum Status {
    /**
     * PureNetworkBoundResource emits LOADING first, then SUCCESS or ERROR once.
     */
    SUCCESS,
    ERROR,
    LOADING
}
