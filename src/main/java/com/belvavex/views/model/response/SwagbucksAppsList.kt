/*
 * Reply with status and message; a missing list key leaves the list empty.
 */
package com.belvavex.views.model.response

class SwagbucksAppsList : GeneralResponse() {
    var list: ArrayList<SwagbucksApps> = ArrayList()
}
