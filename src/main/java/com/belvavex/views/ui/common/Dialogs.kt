/*
 * Builds alert and progress dialogs from fixed styles and layouts. Most functions return the
 * dialog for the caller to show. The exception is ask, which shows immediately and reports the
 * tapped button through OnUserCallback.
 */
package com.belvavex.views.ui.common

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.belvavex.views.R

object Dialogs {

    /** Simple dialog with OK */
    fun simple(context: Context?): AlertDialog? = AlertDialog.Builder(context!!, R.style.AlertDialogStyle)
                .setPositiveButton(R.string.lbl_ok, null).create()

    /**
     * Context must be non-null because the !! throws on it. If callback is null, both buttons only
     * dismiss the dialog.
     */
    fun ask(
        context: Context?,
        message: String?,
        callback: OnUserCallback? = null,
        positiveBtnText: String = context!!.getString(R.string.lbl_yes),
        negativeBtnText: String = context!!.getString(R.string.lbl_no)
    ) {
        AlertDialog.Builder(context!!, R.style.AlertDialogStyle)
                .setMessage(message)
                .setPositiveButton(positiveBtnText) { _, _ -> callback?.ok() }
                .setNegativeButton(negativeBtnText) { _, _ -> callback?.cancel() }.create().show()
    }

    /** warning dialog */
    fun warn(context: Context?): AlertDialog {
        // The dialog is non-cancelable, so back presses and outside taps won't dismiss it; the
        // caller has to add buttons or dismiss it in code.
        return AlertDialog.Builder(context!!, R.style.AlertDialogStyle)
                .setCancelable(false)
                .create()
    }

    /** progress dialog */
    fun progress(context: Context, message: String? = ""): Dialog {
        val dialog = Dialog(context, R.style.FadeDialogStyle)
        dialog.setContentView(R.layout.layout_progress)
        // TextUtils.isEmpty treats null and "" alike, so either leaves the layout's own message
        // text in place.
        if (!TextUtils.isEmpty(message)) dialog.findViewById<TextView>(R.id.progress_message).text = message
        return dialog
    }

    /** progress dialog */
    fun progressWithBlack(context: Context): Dialog {
        val dialog = Dialog(context, R.style.FadeDialogStyle)
        dialog.setContentView(R.layout.view_light_black_progress)
        return dialog
    }

    interface OnUserCallback {
        fun ok()
        fun cancel()
    }
}
