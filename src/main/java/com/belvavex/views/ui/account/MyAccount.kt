/*
 * Activity that hosts the account fragments and delegates navigation to an
 * AccountsNavigationController. The controller comes from Koin, with this activity passed as its
 * parameter. On first creation it shows the main account fragment; after recreation, the fragment
 * manager restores the existing fragments instead. Back presses from the toolbar arrow, the home
 * menu item or the system pop one back-stack entry if there is one, and otherwise finish the
 * activity.
 */
package com.belvavex.views.ui.account

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import com.belvavex.views.R
import com.belvavex.views.base.BaseActivity
import com.belvavex.views.databinding.ActivityAccountBinding
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class MyAccount : BaseActivity() {
    /**
     * Koin's inject is lazy, so the controller is created on first use and receives this activity
     * as its definition parameter.
     */
    val mNavigationController by inject<AccountsNavigationController> { parametersOf(this) }

    private var mBinding: ActivityAccountBinding? = null

    override fun getLayoutId(): Int = R.layout.activity_account

    override fun popFragment() {
        if (supportFragmentManager != null) {
            supportFragmentManager.popBackStack()
        }
    }

    override val toolbar: Toolbar
        get() = mBinding!!.homeAppBarInclude.toolbar

    override fun onViewsInitialized(binding: ViewDataBinding, savedInstanceState: Bundle?) {
        mBinding = binding as ActivityAccountBinding

        mBinding!!.homeAppBarInclude.toolbar.setTitle(R.string.lbl_account)
        mBinding!!.homeAppBarInclude.toolbar.setNavigationIcon(R.mipmap.ic_arrow)
        mBinding!!.homeAppBarInclude.toolbar.setNavigationOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })


        // Skipped on recreation, so a restored fragment is not replaced by a second main fragment.
        if (savedInstanceState == null) {
            mNavigationController.navigateToMainAccount()
        }
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            popFragment()
        } else {
            finish()
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home is treated as back, but the item is still passed to super, which supplies the
        // return value.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        val TAG = MyAccount::class.java.name

        /**
         * Starts the account screen without expecting a result.
         */
        fun open(mActivity: AppCompatActivity) {

            val intent = Intent(mActivity, MyAccount::class.java)
            mActivity.startActivity(intent)

        }
    }
}
