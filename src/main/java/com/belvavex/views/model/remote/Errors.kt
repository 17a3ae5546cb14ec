package com.belvavex.views.model.remote

import android.app.Activity
import com.belvavex.views.base.BaseActivity
import com.belvavex.views.model.response.GeneralResponse
import com.belvavex.views.ui.common.OnFragmentInteractionListener

object Errors {

    /**
     * True when the response carries an error status (anything but 200); the server's message is
     * then shown on the activity. The listener and credentials are accepted from the auth screens
     * but not needed to show the message.
     */
    fun hasError(
        activity: Activity,
        response: GeneralResponse,
        listener: OnFragmentInteractionListener?,
        email: String = "",
        password: String = ""
    ): Boolean {
        // Any other status counts as an error, including the default 0 when the key is missing.
        // The activity must be a BaseActivity or the cast throws.
        if (response.status == 200) return false
        (activity as BaseActivity).showSimpleDialog(response.message)
        return true
    }
}
