/*
 * Recursively sets every non-group descendant to enable, while each ViewGroup, including the
 * receiver, is always enabled.
 */
package com.alvavio.mobile.android.commonui.utils

import android.view.ViewGroup
import androidx.core.view.children

fun ViewGroup.setEnableLayout(enable:Boolean = true) {
    isEnabled = true // self = true
    children.forEach {
        when(it) {
            is ViewGroup -> it.setEnableLayout(enable)
            else -> it.isEnabled = enable
        }
    }
    }
