/*
 * Exposes the cellular-data setting as a property that reads from and writes straight to the
 * inherited preferences.
 */
package com.belvavex.views.ui.account.settings

import com.belvavex.views.viewmodel.BaseViewModel

class SettingViewModel : BaseViewModel() {

    var cellularData: Boolean
        get() = preferences.prefIsCellularData()
        set(value) {
            preferences.prefSaveCellularData(value)
        }
}
