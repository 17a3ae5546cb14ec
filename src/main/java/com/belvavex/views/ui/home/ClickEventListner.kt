package com.belvavex.views.ui.home

import android.view.View

interface ClickEventListner {
    /**
     * pos is the clicked item's position and featured marks its group.
     */
    fun onClickView(v: View?, pos: Int, featured: Boolean)
}
