package com.belvavex.views.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvavex.views.databinding.ViewListItemBinding
import com.belvavex.views.model.response.SwagbucksApps

/**
 * Rows of partner apps in the drawer. A click reports the row's position and whether the row
 * belongs to the featured list, so the listener can index the matching list.
 */
class SwagbucksAppsAdapter : RecyclerView.Adapter<SwagbucksAppsAdapter.ViewHolder>() {

    /**
     * Kept from addItems so rows inflate with that context; before the first addItems,
     * onCreateViewHolder falls back to the parent's context.
     */
    private var mInflater: LayoutInflater? = null
    private val mItems = ArrayList<SwagbucksApps>()
    private var mListener: ClickEventListener? = null

    /** Replaces the rows; a null list leaves the adapter empty. */
    fun addItems(context: Context, items: ArrayList<SwagbucksApps>?, listener: ClickEventListener) {
        mInflater = LayoutInflater.from(context)
        mListener = listener
        mItems.clear()
        if (items != null) mItems.addAll(items)
        // The whole list is replaced, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = mInflater ?: LayoutInflater.from(parent.context)
        return ViewHolder(ViewListItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setSwagbucksapps(mItems[position])
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = mItems.size

    inner class ViewHolder(val binding: ViewListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener { view ->
                val position = bindingAdapterPosition
                // bindingAdapterPosition is NO_POSITION while a row is being removed or the data
                // changed without a new layout, so such a click is dropped instead of indexing
                // mItems.
                if (position != RecyclerView.NO_POSITION) {
                    // Home splits the apps by isFeatured, so an item's own flag names its list.
                    mListener?.onClickView(view, position, mItems[position].isFeatured)
                }
            }
        }
    }
}
