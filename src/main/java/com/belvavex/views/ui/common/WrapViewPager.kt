/*
 * Makes a ViewPager size its height to its tallest child instead of taking the height its parent
 * offers.
 */
package com.belvavex.views.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.viewpager.widget.ViewPager

class WrapViewPager : ViewPager {
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    /**
     * The pager's own measure pass runs first. Each child is then measured with unbounded height
     * and the largest height is kept: for example, heights 120 and 300 give an exact 300. Only
     * children currently attached to the pager are counted.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var wrapHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val h = child.measuredHeight
            if (h > wrapHeight) {
                wrapHeight = h
            }
        }
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(wrapHeight, View.MeasureSpec.EXACTLY))
    }
}
