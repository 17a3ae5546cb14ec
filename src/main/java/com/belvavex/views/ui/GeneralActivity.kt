/*
 * Hosts a single fragment chosen by the "tag" extra that the companion's open helper supplies, and
 * shows that tag as the toolbar title. When the tag matches the traffic fragment's tag, ignoring
 * case, the activity removes the close icon and places a traffic fragment built from the tag and
 * url in the container. It also ignores back presses, so that page cannot be left by back
 * navigation. For any other tag, no fragment is added here and back behaves normally.
 */
package com.belvavex.views.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import com.belvavex.views.R
import com.belvavex.views.base.BaseActivity
import com.belvavex.views.databinding.ActivityGeneralBinding
import com.belvavex.views.ui.traffic.TrafficWebFragment

class GeneralActivity : BaseActivity() {
    private var mBinding: ActivityGeneralBinding? = null
    private var tag: String? = null
    private var url: String? = null

    override fun getLayoutId(): Int = R.layout.activity_general

    override fun onViewsInitialized(binding: ViewDataBinding, savedInstanceState: Bundle?) {
        mBinding = binding as ActivityGeneralBinding

        // The close icon calls onBackPressed, so it obeys the same traffic-page rule as the system
        // back button.
        mBinding!!.toolbar.setNavigationIcon(R.mipmap.close)
        mBinding!!.toolbar.setNavigationOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    onBackPressed()
                }
            }
        )


        // get intent values:
        val bundle = intent.extras
        if (bundle != null) {
            tag = bundle.getString("tag", "")
            url = bundle.getString("url", "")
            mBinding!!.toolbar.setTitle(tag)

            if (tag != null) {
                // The match ignores case, so "traffic" and "TRAFFIC" select the same page.
                if (tag.equals(TrafficWebFragment.TAG, true)) {
                    mBinding!!.toolbar.navigationIcon = null
                    supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.fragment_container, TrafficWebFragment.create(tag, url))
                        .commitAllowingStateLoss()
                }
            }
        }


    }

    override fun onBackPressed() {
        // back navigation is disabled while the traffic page is shown
        if (tag.equals(TrafficWebFragment.TAG, true)) {

        } else
            super.onBackPressed()
    }

    override val toolbar: Toolbar
        get() = mBinding!!.toolbar


    companion object {
        val TAG = GeneralActivity::class.java.name

        fun open(
            context: Activity,
            tag: String? = null,
            url: String? = null,
            requestCode: Int
        ) {
            val intent: Intent = Intent(context, GeneralActivity::class.java)
            intent.putExtra("tag", tag)
            intent.putExtra("url", url)
            // The caller's requestCode comes back with the result when this activity finishes.
            context.startActivityForResult(intent, requestCode)
        }
    }

}
