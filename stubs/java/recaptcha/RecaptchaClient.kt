/*
 * Stand-in for Google Play services' reCAPTCHA client, a device service that is absent here. It
 * asks a reCAPTCHA token service for a token for the app's site key:
 *   GET <recaptcha.url>recaptcha/token?sitekey=<site key>
 * (system property recaptcha.url, default https://recaptcha.provider.example/), which answers
 * 200 with the JSON object {"token": "<token>"}. The same service later checks the token when the
 * backend's captcha check receives it. The request runs on a background thread; the callback runs
 * on the main thread.
 */
package recaptcha

import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject

object RecaptchaClient {

    interface Callback {
        fun onToken(token: String)
        fun onError(message: String?)
    }

    private val baseUrl: String
        get() = System.getProperty("recaptcha.url", "https://recaptcha.provider.example/")

    fun requestToken(siteKey: String, callback: Callback) {
        val mainHandler = Handler(Looper.getMainLooper())
        Thread {
            try {
                val token = fetchToken(siteKey)
                mainHandler.post { callback.onToken(token) }
            } catch (e: Exception) {
                mainHandler.post { callback.onError(e.message) }
            }
        }.start()
    }

    private fun fetchToken(siteKey: String): String {
        val url = URL(baseUrl + "recaptcha/token?sitekey=" + URLEncoder.encode(siteKey, "UTF-8"))
        val connection = url.openConnection() as HttpURLConnection
        try {
            val code = connection.responseCode
            if (code != HttpURLConnection.HTTP_OK) {
                throw IOException("$code: ${connection.responseMessage}")
            }
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            val token = JSONObject(body).optString("token")
            if (token.isEmpty()) throw IOException("No token in the answer")
            return token
        } finally {
            connection.disconnect()
        }
    }
}
