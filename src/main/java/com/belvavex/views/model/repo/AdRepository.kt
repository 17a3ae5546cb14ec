package com.belvavex.views.model.repo

class AdRepository : BaseRepository() {

    fun getAppIntractTime(): Long = mApiPref.prefGetLastAppIntractTime()
}
