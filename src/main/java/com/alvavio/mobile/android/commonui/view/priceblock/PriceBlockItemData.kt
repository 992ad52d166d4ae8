/*
 * Closed set of row kinds that PriceBlockItemView.setData covers with one branch per kind.
 */
package com.alvavio.mobile.android.commonui.view.priceblock

sealed class PriceBlockItemData
