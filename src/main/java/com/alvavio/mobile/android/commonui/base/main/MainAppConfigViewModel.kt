package com.alvavio.mobile.android.commonui.base.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * This ViewModel gives classes that uses it the ability to make requests to update the configuration
 * the main app screen is to follow.
 */
class MainAppConfigViewModel : ViewModel() {

    private val _mainAppConfig = MutableLiveData<MainAppConfig>()

    /**
     * Read-only view, so only this ViewModel's request methods can change the config.
     */
    val mainAppConfig: LiveData<MainAppConfig> = _mainAppConfig

    private val _cartConfig = MutableLiveData<CartConfig>()

    val cartConfig: LiveData<CartConfig> = _cartConfig

    private val _navigateNext = MutableLiveData<Boolean>()

    val navigateNext: LiveData<Boolean> = _navigateNext

    /**
     * Request an update of the main app configuration using the provided [MainAppConfig].
     */
    fun requestUpdate(config: MainAppConfig?) {
        // Setting value must happen on the main thread. A null config reaches observers as null.
        _mainAppConfig.value = config
    }

    /**
     * Gives a boolean signal to navigate to the next screen.
     */
    fun requestNavigationUpdate(navigate: Boolean) {
        // LiveData keeps this value, so a new observer also receives the last signal sent.
        _navigateNext.value = navigate
    }

    /**
     * Request an update of the cart configuration using the provided [CartConfig].
     */
    fun requestCartUpdate(cartConfig: CartConfig?) {
        _cartConfig.value = cartConfig
    }

}
