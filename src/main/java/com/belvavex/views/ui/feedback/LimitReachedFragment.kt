/*
 * Shows a message that a limit was reached, with the value from AppUtils.getMidnightHourPST() put
 * into a format string, and sends the user back to InitialFragment when any of its buttons is
 * tapped. onActivityCreated hides the Home activity's loader and loads an AdFillData list from the
 * arguments that create() packed. onResume and onPause switch AppUtils' ad-started flag on and
 * off, so the flag tracks whether this screen is in the foreground. The host context must
 * implement RetryAdsListener or attaching throws.
 */
package com.belvavex.views.ui.feedback

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvavex.views.R
import com.belvavex.views.base.BaseFragment
import com.belvavex.views.databinding.FragmentLimitReachedBinding
import com.belvavex.views.model.response.AdFillData
import com.belvavex.views.ui.common.RetryAdsListener
import com.belvavex.views.ui.home.Home
import com.belvavex.views.ui.home.InitialFragment
import com.belvavex.views.utils.AppUtils

import java.io.Serializable
import java.util.Locale

class LimitReachedFragment : BaseFragment(), View.OnClickListener {
    private var mBinding: FragmentLimitReachedBinding? = null
    private var isUserGaveFeedback: Boolean = false
    /**
     * Replaced in onActivityCreated by the list passed to create(), or left empty when none was
     * passed.
     */
    private var adFillData: MutableList<AdFillData> = mutableListOf<AdFillData>()
    private var mRetryListener: RetryAdsListener? = null

    override fun getLayoutId(): Int = R.layout.fragment_limit_reached

   override fun onActivityCreated(savedInstanceState: Bundle?) {
      super.onActivityCreated(savedInstanceState)
      Log.v(TAG, "onActivityCreated")
      // The cast throws ClassCastException if the host activity is not Home.
      if (activity != null)
         (activity as Home).showLoader(false)
      // Clearing first means that a null argument leaves the field empty rather than holding an
      // earlier list.
      adFillData.clear()
      if (arguments != null) {
         // The runtime check covers only the list type, so a Serializable that is not a list
         // throws ClassCastException on the cast below.
         val dataList = arguments!!.getSerializable(KEY_TYPE)
         // The argument stored by create() may be null, which leaves the list empty.
         adFillData = dataList as MutableList<AdFillData>? ?: adFillData
      }
   }

   override fun onResume() {
      super.onResume()
       // The flag stays true for as long as the fragment is resumed.
       AppUtils.setAdstarted(true)
   }

   override fun onPause() {
      super.onPause()
       AppUtils.setAdstarted(false)
   }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewsInitialized(binding: ViewDataBinding, view: View) {
        mBinding = binding as FragmentLimitReachedBinding
        mBinding!!.feedbackLikeButton.setOnClickListener(this)
        mBinding!!.feedbackDislikeButton.setOnClickListener(this)
        mBinding!!.exitTv.setOnClickListener(this)
        // Locale.ENGLISH keeps the formatting of the inserted value the same on every device
        // locale.
        mBinding!!.limitMessageTv.text =  String.format(
            Locale.ENGLISH,
            getString(R.string.msg_limit_reached),
            AppUtils.getMidnightHourPST())
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is RetryAdsListener) {
            throw RuntimeException("$context must implement RetryAdsListener")
        }
        mRetryListener = context
    }

    /**
     * Every click is handled the same way, so like, dislike and exit all replace the container
     * with InitialFragment.
     */
    override fun onClick(view: View) {
        fragmentManager!!.beginTransaction()
                .replace(R.id.container, InitialFragment.create())
                .commitAllowingStateLoss()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        Log.v(TAG, "setMenuVisibility")
    }
    companion object {
        val TAG = LimitReachedFragment::class.java.name
        private const val KEY_TYPE = "TYPE"
        private const val IS_TIMER_ENABLE = "isTimerEnable"

        /**
         * With the defaults, there is no list and the timer flag is false; the list is read back
         * in onActivityCreated.
         */
        fun create(serializable: Serializable? = null, timerEnable: Boolean = false): LimitReachedFragment {
            val f = LimitReachedFragment()
            val b = Bundle()
            b.putSerializable(KEY_TYPE, serializable)
            b.putBoolean(IS_TIMER_ENABLE, timerEnable)
            f.arguments = b
            return f
        }
    }


}
