/*
 * Stateless helpers for screens. One posts a system notification whose tap reopens SplashActivity
 * with the message and link as extras. One hides the soft keyboard. One shows a full-screen
 * translucent dialog with the message and an optional link button. Both the notification and the
 * dialog take the same message and link pair, and the dialog reports button taps through an
 * optional callback.
 */
package com.belvavex.views.ui.common

import android.app.Dialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.belvavex.views.R
import com.belvavex.views.databinding.UrbanAlertDialogLayoutBinding
import com.belvavex.views.ui.splash.SplashActivity

object UiUtils {
    /**
     * The id picks the notification slot: posting again with the same id replaces the shown
     * notification, and a new id adds another one.
     */
    fun addNotification(activity: Context, mess: String?, id: Int, weblink: String?) {

        val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(
            activity,
            "com.teltelin.dailyscoop.ONE"
        )
            .setSmallIcon(R.drawable.ic_launcher_app)
            .setAutoCancel(true)
            .setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher_app))
            .setContentTitle(activity.getString(R.string.app_name))
            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
            .setSound(alarmSound)
            .setContentText(mess)
        notificationBuilder.setColor(
            ContextCompat.getColor(
                activity,
                R.color.colorPrimaryDark
            )
        )

        val notificationIntent = Intent(activity, SplashActivity::class.java)
        // Together these flags mean that if SplashActivity is already in its task, the activities
        // above it are cleared and the existing instance receives this intent.
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        notificationIntent.putExtra("weblink", weblink)
        notificationIntent.putExtra("mess", mess)

        val contentIntent = PendingIntent.getActivity(
            activity, 0,
            notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT
        )
        notificationBuilder.setContentIntent(contentIntent)
        val notificationManager = activity
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels only exist from API 26. The channel id here must equal the builder's channel id
        // for the notification to appear. Creating a channel that already exists does not
        // duplicate it, so repeating this on every post is harmless.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel("com.teltelin.dailyscoop.ONE", "com.teltelin.dailyscoop.ONE", NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        notificationManager.notify(id, notificationBuilder.build())
    }


    /**
     * A null view does nothing. Otherwise the keyboard is closed for the window the view is
     * attached to, and flags 0 put no condition on how it was opened.
     */
    fun hideKeyboard(view: View?) {
        view?.let {
            val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }


    fun ShowUrbanDialog(
        activity: Context?,
        mess: String?,
        weblink: String?,
        callBackOKevent: CallBackOkevent.CallBackUrbanDialog?
    ) {
        // With a null context no dialog is shown and the callback is never invoked.
        activity?.let {
            val dialog = Dialog(
                it,
                android.R.style.Theme_Translucent_NoTitleBar
            )
            val layoutInflater =
                it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val binding: UrbanAlertDialogLayoutBinding? =
                DataBindingUtil.inflate(layoutInflater, R.layout.urban_alert_dialog_layout, null, false)

            // With no link, the cancel button takes weight 2 and the full width, reads OK, and the
            // visit button is removed from the layout. An empty but non-null link keeps the visit
            // button visible with its layout's own text.
            if (weblink == null) {
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    2.0f
                )
                binding!!.cancel.layoutParams = layoutParams
                binding.cancel.text = "OK"
                binding.visit.visibility = View.GONE
            }
            dialog.setContentView(binding!!.root)
            binding.mess.text = mess
            if (weblink != null && weblink.isNotEmpty()) {
                binding.visit.text = "Visit Link"
            }
            // Both buttons dismiss the dialog before doing anything else, so the callbacks always
            // run after it is gone, and onClickVisit receives an already dismissed dialog.
            binding.cancel.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    dialog.dismiss()
                    callBackOKevent?.onClickCancel()
                }
            })

            binding.visit.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    dialog.dismiss()
                    // For an empty link no browser is opened, but the visit callback still fires.
                    if (weblink != null && weblink.isNotEmpty()) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(weblink)
                        it.startActivity(intent)
                    }
                    callBackOKevent?.onClickVisit(dialog)
                }
            })

            dialog.show()
        }
    }
}
