/*
 * Callback asking the implementer to retry an ad, with a fallbackOnNoNetwork flag.
 */
package com.belvavex.views.ui.common

interface RetryAdsListener {

    fun onRetryAd(fallbackOnNoNetwork: Boolean)
}
