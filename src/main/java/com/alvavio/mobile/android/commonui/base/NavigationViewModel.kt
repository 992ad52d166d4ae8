package com.alvavio.mobile.android.commonui.base

import androidx.lifecycle.ViewModel
import com.alvavio.mobile.android.commonui.navigation.LiveNavigationField
import com.alvavio.mobile.android.commonui.navigation.NavigationDestination
import com.alvavio.mobile.android.commonui.navigation.NavigationEvent

/**
 * This ViewModel gives classes that uses it the ability to create navigation entries.
 */
open class NavigationViewModel : ViewModel() {

    /**
     * Exposed so the hosting screen can observe the events that navigateTo produces.
     */
    val navigationLiveDataField = LiveNavigationField<NavigationEvent>()

    /**
     * Launches a navigation event using the provided [NavigationDestination].
     */
    fun navigateTo(destination: NavigationDestination) {
        // Each call builds its event from the given destination.
        navigationLiveDataField.latestValue = destination.buildEvent()
    }

}
