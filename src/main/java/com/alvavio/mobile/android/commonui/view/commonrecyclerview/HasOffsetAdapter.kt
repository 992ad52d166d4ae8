/*
 * Declares the start, end, top and bottom decoration offsets an adapter reports per position;
 * deprecated in favour of an offset provider.
 */
package com.alvavio.mobile.android.commonui.view.commonrecyclerview

@Deprecated("Deprecated please use offset provider with offset decoration")
interface HasOffsetAdapter {
    fun getDecorationStartOffset(adapterPosition: Int): Int
    fun getDecorationEndOffset(adapterPosition: Int): Int
    fun getDecorationTopOffset(adapterPosition: Int): Int
    fun getDecorationBottomOffset(adapterPosition: Int): Int
}
