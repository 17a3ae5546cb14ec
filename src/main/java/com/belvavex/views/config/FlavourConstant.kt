package com.belvavex.views.config

/**
 * A const val, so every use has its value inlined at build time.
 */
object FlavourConstant {
    // True in the points flavour: balances read as points, and the apps list and referral are hidden
    const val IS_MY_POINT = false
}
