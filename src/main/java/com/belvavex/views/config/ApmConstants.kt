package com.belvavex.views.config

/**
 * Hosts and keys of the app's services. Each host keeps its default and can be pointed elsewhere
 * with a JVM system property (apm.api.url, apm.web.url, apm.captcha.url).
 */
object ApmConstants {
    /**
     * Each getter reads the property on every access, so a value set at run time applies from the
     * next use on.
     */
    val BASE_URL_API: String get() = System.getProperty("apm.api.url", "https://api.provider.example/apm/")

    /**
     * Must end with a slash, because paths are appended directly: a base ending in "/" plus "help"
     * gives "<base>help".
     */
    private val WEB_URL: String get() = System.getProperty("apm.web.url", "https://www.provider.example/")

    val FORGOT_PASSWORD_URL: String get() = WEB_URL + "forgot-password"
    val REWARDS_NEW_URL: String get() = WEB_URL + "rewards"
    val LEDGER_NEW_URL: String get() = WEB_URL + "ledger"
    val HELP_URL: String get() = WEB_URL + "help"
    val GDPR_CONSENT_URL: String get() = WEB_URL + "gdpr"

    val CAPTCHA_VERIFY_URL: String
        get() = System.getProperty("apm.captcha.url", "https://www.provider.example/captcha/verify")

    const val USER_AGENT_VALUE = "APM-Android/20 (appid 14)"

    // Subscriber key handed to the device fingerprint SDK
    const val BLACK_BOX_SUBSCRIBE_KEY = "YOUR_SUBSCRIBER_KEY"
}
