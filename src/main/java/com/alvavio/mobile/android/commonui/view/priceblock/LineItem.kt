/*
 * Row data holding only description lines, shown with no price text.
 */
package com.alvavio.mobile.android.commonui.view.priceblock

data class LineItem(
    val itemList: List<String>
) : PriceBlockItemData()
