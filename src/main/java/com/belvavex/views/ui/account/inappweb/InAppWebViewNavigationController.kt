package com.belvavex.views.ui.account.inappweb

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * The context is nullable, but every handled URL dereferences it with !!, so it must be set before
 * a matching URL arrives.
 */
class InAppWebViewNavigationController(var baseActivity: Context?) {

    fun handleExternalNavigation(url: String): Boolean {
        return when {
            // Prefix checks are case-sensitive, so "TEL:123" falls through to the later checks.
            url.startsWith(InAppWebConstants.KEYWORD_TEL) -> {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                // NEW_TASK lets startActivity work even when the Context is not an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                baseActivity!!.startActivity(intent)
                true
            }
            url.startsWith(InAppWebConstants.KEYWORD_MARKET_APP) -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                baseActivity!!.startActivity(intent)
                true
            }
            url.contains(InAppWebConstants.KEYWORD_MARKET_URL) -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                baseActivity!!.startActivity(intent)
                true
            }
            else -> {
                false
            }
        }
    }
}
