/*
 * Builds the invite message from the app name and a store link made from the running package name,
 * shows it, and hands that same text to a chooser when the share button is tapped.
 */
package com.belvavex.views.ui.account.invite

import android.content.Intent
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.belvavex.views.R
import com.belvavex.views.base.BaseFragment
import com.belvavex.views.databinding.FragmentInviteFriendBinding

/**
 * Refer-a-friend screen: shows the invite text and hands it to the share sheet.
 */
class InviteFriendsFragment : BaseFragment() {

    /**
     * Set in onViewsInitialized; the !! uses below depend on that call coming first.
     */
    private var mBinding: FragmentInviteFriendBinding? = null

    companion object {
        /**
         * The fully qualified class name, usable as a fixed tag for this fragment.
         */
        val TAG: String = InviteFriendsFragment::class.java.name

        fun create(): Fragment = InviteFriendsFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_invite_friend

    override fun onViewsInitialized(binding: ViewDataBinding, view: View) {
        mBinding = binding as FragmentInviteFriendBinding
        // The toolbar comes from the host listener; if there is no listener, the title stays
        // unchanged.
        mListener?.toolbar?.setTitle(R.string.lbl_refer_friend)
        // One string serves both the screen and the share, so they cannot drift apart.
        val inviteText = getString(
            R.string.msg_invite_friend,
            getString(R.string.app_name),
            "https://play.google.com/store/apps/details?id=${requireContext().packageName}"
        )
        mBinding!!.inviteTextTv.text = inviteText
        mBinding!!.inviteShareBtn.setOnClickListener { share(inviteText) }
    }

    private fun share(text: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        // createChooser shows the app picker every time instead of a remembered default.
        startActivity(Intent.createChooser(intent, getString(R.string.lbl_invite_via)))
    }
}
