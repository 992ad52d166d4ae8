/*
 * A navigation destination for the list selector screen that packs the items, a title and a
 * close-button flag into its arguments bundle. The companion getters read those values back on the
 * receiving side using the same keys. Because the keys are private, every read has to go through
 * these getters.
 */
package com.alvavio.mobile.android.commonui.view.list

import android.os.Bundle

import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.navigation.NavigationArguments
import com.alvavio.mobile.android.commonui.navigation.NavigationDestination

class ListSelectorDestination(
    list: ArrayList<ListSelectorModel>,
    title: String = "",
    closeButtonPopBackStack: Boolean = false
) :
    NavigationDestination(
        R.id.listSelectorSampleFragment,
        NavigationArguments.create {
            putParcelableArrayList(
                COMMON_UI_SELECTOR_LIST_BUNDLE_KEY, list
            )
            putString(COMMON_UI_SELECTOR_LIST_TITLE, title)
            putBoolean(COMMON_UI_SELECTOR_LIST_CLOSE_BUTTON_POP_BACK_STACK, closeButtonPopBackStack)
        }) {
    companion object {
        private const val COMMON_UI_SELECTOR_LIST_BUNDLE_KEY =
            "COMMON_UI_SELECTOR_LIST_BUNDLE_KEY"

        private const val COMMON_UI_SELECTOR_LIST_TITLE =
            "COMMON_UI_SELECTOR_LIST_TITLE"

        private const val COMMON_UI_SELECTOR_LIST_CLOSE_BUTTON_POP_BACK_STACK =
            "COMMON_UI_SELECTOR_LIST_CLOSE_BUTTON_POP_BACK_STACK"

        /**
         * Returns null if the bundle holds no list under the key.
         */
        fun getData(bundle: Bundle): ArrayList<ListSelectorModel>? = bundle.getParcelableArrayList(
            COMMON_UI_SELECTOR_LIST_BUNDLE_KEY
        )

        /**
         * When a key is absent, the title falls back to an empty string and the flag to false,
         * matching the constructor defaults.
         */
        fun getListSelectorTitle(bundle: Bundle): String =
            bundle.getString(COMMON_UI_SELECTOR_LIST_TITLE, "")

        fun shouldCloseButtonPopBackStack(bundle: Bundle): Boolean =
            bundle.getBoolean(COMMON_UI_SELECTOR_LIST_CLOSE_BUTTON_POP_BACK_STACK, false)
    }

}
