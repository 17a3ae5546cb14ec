/*
 * String keys shared by the in-app web screens: URL keywords, API header names and screen source
 * names.
 */
package com.belvavex.views.ui.account.inappweb

object InAppWebConstants {
    // keywords
    const val KEYWORD_MARKET_URL = "play.google.com"
    const val KEYWORD_MARKET_APP = "market://"
    const val KEYWORD_TEL = "tel:"
    const val KEYWORD_RANDOM_1 = "tpbow"

    // api header keys
    const val HEADER_APP_VERSION = "App_Version"
    const val HEADER_APP_ID = "_appid"

    // screen from source
    const val SCREEN_PRIVACY_POLICY = "privacy-policy"
    const val SCREEN_REWARDS = "rewards"
    const val SCREEN_NOTICE = "notice"
    const val SCREEN_LEDGER = "ledger"
    const val SCREEN_TERMS = "terms"
    const val SCREEN_COLLECTION = "collection"
    const val SCREEN_REFER = "referFriend"
    const val SCREEN_HELP_CENTER = "help-center"
    const val SCREEN_DO_NOT_SELL = "donotsell"
    const val SCREEN_ACCESSIBILITY = "accessbility"
}
