/*
 * Row data pairing description lines with a price, in medium text.
 */
package com.alvavio.mobile.android.commonui.view.priceblock

data class PriceLineItem(val itemList: List<String>, val price: String) : PriceBlockItemData()
