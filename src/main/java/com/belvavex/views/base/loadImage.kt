package com.belvavex.views.base

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.util.Log
import android.widget.ImageView
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads the image at url on a background thread and sets it on the main thread. A failed
 * download leaves the current image in place.
 */
fun ImageView.loadImage(context: Context, url: String) {
    val imageView = this
    // Posting through the main looper lets setImageBitmap run on the UI thread.
    val mainHandler = Handler(context.mainLooper)
    // Each call starts its own thread and nothing cancels it, so a slow earlier download can land
    // after a later one.
    Thread {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                val bitmap = connection.inputStream.use { BitmapFactory.decodeStream(it) }
                // decodeStream gives null for data it cannot decode; then nothing is posted.
                if (bitmap != null) mainHandler.post { imageView.setImageBitmap(bitmap) }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            Log.w("loadImage", "Could not load $url", e)
        }
    }.start()
}
