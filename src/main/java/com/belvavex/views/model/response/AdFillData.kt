/*
 * Serializable fill and unfill counts for one network, all defaulting to zero.
 */
package com.belvavex.views.model.response

import java.io.Serializable

class AdFillData : Serializable {
    var fills: Int = 0
    var unfills: Int = 0
    var networkID: Int = 0
}
