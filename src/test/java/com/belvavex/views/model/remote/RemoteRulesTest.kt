/*
 * Checks request signing and server error handling: each signature is recomputed here as the MD5
 * hex digest of fields and the shared key joined with colons, and Errors.hasError is driven with a
 * success and a failing status on a real LoginActivity.
 */
package com.belvavex.views.model.remote

import com.belvavex.views.AppTest
import com.belvavex.views.model.response.AdFillData
import com.belvavex.views.model.response.User
import com.belvavex.views.ui.login.LoginActivity
import com.belvavex.views.utils.DeviceUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.run.AppDriver
import java.security.MessageDigest

class RemoteRulesTest : AppTest() {

    /** Signatures are the MD5 (hex) of the fields joined with the shared key, as the server recomputes them. */
    @Test
    fun requestsAreSignedWithTheSharedKey() {
        // %02x keeps leading zeros, so each digest is 32 lowercase hex characters.
        fun md5(s: String) = MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }
        val key = "YOUR_SIG_KEY"
        val login = RequestParams.getLoginParams("ann@example.com", "s3cret!")
        assertEquals(md5("ann@example.com:$key:s3cret!"), login["sig"])
        assertEquals("s3cret!", login["pswd"])
        val signUp = RequestParams.getSignUpParams("ann@example.com", "s3cret!", "box")
        // Sign-up signs the same email, key and password as login; the blackbox goes in its own
        // field, outside the signature.
        assertEquals(md5("ann@example.com:$key:s3cret!"), signUp["sig"])
        assertEquals("box", signUp["blackBox"])
        val adId = DeviceUtils.ADVERTISER_ID
        // The advertiser id is a shared static, so it is set for this check and restored in
        // finally for later tests.
        DeviceUtils.ADVERTISER_ID = "ad-1"
        try {
            // Unlike login, this signed string starts with 22 and ends with the key.
            assertEquals(md5("22:ad-1:$key"), RequestParams.getAdvertiserID()["sig"])
        } finally {
            DeviceUtils.ADVERTISER_ID = adId
        }
        val segment = RequestParams.getSegmentRequest(2, "1000001", listOf(AdFillData()))
        // The signature covers the random video id the request generated, so that id is read back
        // from the request.
        assertEquals(md5("1000001:$key:${segment.videoRandId}:14:20"), segment.sig)
    }

    /** Only status 200 is no error; any other status shows the server's message. */
    @Test
    fun hasErrorShowsTheServersMessage() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(false, Errors.hasError(activity, User().apply { status = 200; message = "OK" }, activity))
        // Status 200 opens no dialog.
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertEquals(true, Errors.hasError(activity, User().apply { status = 409; message = "Email taken." }, activity))
        // The message shows only after queued main-thread work runs, so the looper is idled first.
        ShadowLooper.idleMainLooper()
        assertEquals(true, "Email taken." in AppDriver.screenTexts(activity))
    }
}
