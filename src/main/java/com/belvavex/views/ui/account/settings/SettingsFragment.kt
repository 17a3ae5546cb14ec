/*
 * Shows one switch bound to the cellular-data setting. On view setup it sets the host toolbar's
 * title, loads the switch state from the injected view model, and writes the state back on each
 * click.
 */
package com.belvavex.views.ui.account.settings

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvavex.views.R
import com.belvavex.views.base.BaseFragment
import com.belvavex.views.databinding.FragmentSettingsBinding
import org.koin.android.ext.android.inject

class SettingsFragment : BaseFragment() {

    companion object {
        val TAG: String = SettingsFragment::class.java.name

        fun create() = SettingsFragment()
    }

    private var mBinding: FragmentSettingsBinding? = null
    private val mSettingViewModel: SettingViewModel by inject()

    override fun getLayoutId(): Int = R.layout.fragment_settings

    override fun onViewsInitialized(binding: ViewDataBinding, view: View) {
        mBinding = binding as FragmentSettingsBinding
        mListener?.toolbar?.setTitle(R.string.lbl_setting)
        binding.settingsSw.isChecked = mSettingViewModel.cellularData
        // The click listener runs after the switch has toggled, so isChecked already holds the new
        // value.
        binding.settingsSw.setOnClickListener {
            mSettingViewModel.cellularData = binding.settingsSw.isChecked
        }
    }
}
