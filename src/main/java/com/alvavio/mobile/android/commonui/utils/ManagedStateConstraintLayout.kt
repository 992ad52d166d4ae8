/*
 * A ConstraintLayout that keeps its children's saved view state inside its own saved state rather
 * than in the shared hierarchy container. The dispatch overrides stop the framework from visiting
 * children. onSaveInstanceState and onRestoreInstanceState then save and restore every child
 * through the ViewGroupSavedState's childrenStates.
 */
package com.alvavio.mobile.android.commonui.utils

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

open class ManagedStateConstraintLayout @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        // Saves only this view's own state, which Android does only when the layout has an id. The
        // children are handled in onSaveInstanceState.
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
        dispatchThawSelfOnly(container)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()

        return ViewGroupSavedState(superState)
            .also { saveChidrenState(it, children) }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The state must be the ViewGroupSavedState produced by onSaveInstanceState; any other
        // Parcelable makes the cast fail.
        val viewGroupState = (state as ViewGroupSavedState)
        super.onRestoreInstanceState(viewGroupState.superState)
        restoreChildrenState(viewGroupState, children)
    }

    internal fun saveChidrenState(savedState: ViewGroupSavedState, children: Sequence<View>): Parcelable {
        // Children whose ids repeat those of views outside this layout no longer clash, because
        // their entries go into this layout's own array.
        children.forEach { child -> child.saveHierarchyState(savedState.childrenStates) }
        return savedState
    }

    internal fun restoreChildrenState(savedState: ViewGroupSavedState, children: Sequence<View>) {
        children.forEach { child -> child.restoreHierarchyState(savedState.childrenStates) }
    }
}
