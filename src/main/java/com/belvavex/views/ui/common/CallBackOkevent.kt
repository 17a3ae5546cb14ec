/*
 * Callback contracts: one OK event, plus nested visit and cancel dialog callbacks.
 */
package com.belvavex.views.ui.common

import android.app.Dialog

interface CallBackOkevent {
    fun OkEvent()

    interface CallBackUrbanDialog{
        fun onClickVisit(urbanTDialog: Dialog?)
        fun onClickCancel()
    }
}
