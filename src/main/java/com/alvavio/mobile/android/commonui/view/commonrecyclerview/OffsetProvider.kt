package com.alvavio.mobile.android.commonui.view.commonrecyclerview

/**
 * Provides the decoration offsets for each adapter position
 */
interface OffsetProvider {
    /**
     * Every offset is looked up by adapter position, so particular items can be given their own
     * spacing.
     */
    fun getDecorationStartOffset(adapterPosition: Int): Int
    fun getDecorationEndOffset(adapterPosition: Int): Int
    fun getDecorationTopOffset(adapterPosition: Int): Int
    fun getDecorationBottomOffset(adapterPosition: Int): Int
}
