/*
 * Goal-meter reply; missing keys keep the false and zero defaults.
 */
package com.belvavex.views.model.response

class DailyGoalMeter {
    var isActive: Boolean = false
    var earnedToday: Int = 0
    var goal: Int = 0
    var pointsNeeded: Int = 0
}
