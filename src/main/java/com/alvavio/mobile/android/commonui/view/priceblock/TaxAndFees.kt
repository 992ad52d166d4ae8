/*
 * Row data for tax and fee lines, rendered in small text.
 */
package com.alvavio.mobile.android.commonui.view.priceblock

data class TaxAndFees(val itemList: List<String>, val price: String) : PriceBlockItemData()
