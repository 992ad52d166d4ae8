/*
 * Holds a destination id plus optional arguments and options, and buildEvent copies those three
 * into a NavigationEvent.
 */
package com.alvavio.mobile.android.commonui.navigation

import androidx.navigation.NavOptions

open class NavigationDestination(
    private val id: Int,
    private val navigationArguments: NavigationArguments? = null,
    private val navigationOptions: NavOptions? = null,
) {
    fun buildEvent() = NavigationEvent(id, navigationArguments, navigationOptions)
}
