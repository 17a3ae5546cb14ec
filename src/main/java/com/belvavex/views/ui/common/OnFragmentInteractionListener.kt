package com.belvavex.views.ui.common

import androidx.appcompat.widget.Toolbar

/**
 * This interface must be implemented by activities that contain one or more fragments.
 * This is used so that fragment instances can communicate with the hosting activity.
 */
interface OnFragmentInteractionListener {

    /** Get associated toolbar */
    val toolbar: Toolbar? get() = null

    /** Pop fragment backstack */
    fun popFragment() { }
}
