/*
 * Holds the fragment container id and the given activity's support fragment manager, both fixed at
 * construction.
 */
package com.belvavex.views.ui.account.inappweb

import androidx.fragment.app.FragmentManager
import com.belvavex.views.R
import com.belvavex.views.ui.GeneralActivity

class GeneralNavigationController(generalActivity: GeneralActivity) {
    private val container: Int = R.id.fragment_container
    private val fragmentManager: FragmentManager = generalActivity.supportFragmentManager
}
