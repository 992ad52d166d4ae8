/*
 * Carries a navigation target id, arguments and options; argumentsBundle turns the arguments into
 * a Bundle, or null when there are none.
 */
package com.alvavio.mobile.android.commonui.navigation

import android.os.Bundle

import androidx.navigation.NavOptions

data class NavigationEvent(
    val navId: Int,
    val navigationArguments: NavigationArguments? = null,
    val navigationOptions: NavOptions? = null,
) {
    fun argumentsBundle(): Bundle? = navigationArguments?.asBundle()
}
