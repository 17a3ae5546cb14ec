package com.belvavex.views.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.belvavex.views.ui.common.OnFragmentInteractionListener
import org.koin.core.KoinComponent

/**
 * Base of every fragment: inflates the layout through data binding and keeps the host listener.
 */
abstract class BaseFragment : Fragment(), KoinComponent {

    /** The host activity while attached, when it implements the listener; null otherwise. */
    var mListener: OnFragmentInteractionListener? = null

    /**
     * Must name a data-binding layout; unlike BaseActivity, 0 is not treated as no layout.
     */
    abstract fun getLayoutId(): Int

    abstract fun onViewsInitialized(binding: ViewDataBinding, view: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached here, because the fragment manager adds the returned view to the container.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, getLayoutId(), container, false)
        onViewsInitialized(binding, binding.root)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that a detached fragment keeps no reference to its former host.
        mListener = null
    }
}
