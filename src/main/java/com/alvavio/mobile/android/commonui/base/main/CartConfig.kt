package com.alvavio.mobile.android.commonui.base.main

/**
 * This DTO describes the state and information of the Cart with every attribute non mandatory.
 *
 * @property bottomSheetState Represents the current state of the Cart BottomSheet.
 * @property cartTitle String to be shown as the title of the cart.
 * @property fareLock Defines whether fare is locked or not
 * @property cartCount Amount of items added to the cart
 */
data class CartConfig(

    val bottomSheetState: Int? = null,

    val cartTitle: String? = null,

    val fareLock: Boolean? = null,

    val cartCount: String? = null

)
