/*
 * Callback for a view click with its position and a featured flag.
 */
package com.belvavex.views.ui.home

import android.view.View

interface ClickEventListener {
    fun onClickView(v: View?, pos: Int, featured: Boolean)
}
