/*
 * Repository that only exposes the last app-interaction time held in the API preference store.
 */
package com.belvavex.views.model.repo

class AdRepository : BaseRepository() {

    fun getAppInteractTime(): Long = mApiPref.prefGetLastAppInteractTime()
}
