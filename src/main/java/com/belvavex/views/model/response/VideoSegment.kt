/*
 * Engagement report for one video, with per-network fill counts and a settable sig.
 */
package com.belvavex.views.model.response

class VideoSegment(val engagement: Int, val videoRandId: Long, val adData: Array<AdData>) {
    var sig: String? = null

    class AdData(val networkID: Int, val fills: Int, val unfills: Int)
}
