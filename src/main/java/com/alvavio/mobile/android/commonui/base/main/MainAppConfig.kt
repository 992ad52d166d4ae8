package com.alvavio.mobile.android.commonui.base.main

/**
 * This DTO describes the configuration the main app screen is to follow.
 *
 * @property hideToolbar Activate or deactivate the main product toolbar.
 * @property lockDrawer Activate or deactivate the drawer to be open.
 * @property showBottomNavigation Activate or deactivate the bottom navigation view.
 * @property showCloseButton Activate or deactivate the close button on the tool bar.
 * @property hideToolbarHome To hide toolbar if on the home screen
 */
data class MainAppConfig(

    val hideToolbar: Boolean = false,

    val lockDrawer: Boolean = false,

    val showBottomNavigation: Boolean = false,

    val showCloseButton: Boolean = true,

    val hideToolbarHome: Boolean = false

)
