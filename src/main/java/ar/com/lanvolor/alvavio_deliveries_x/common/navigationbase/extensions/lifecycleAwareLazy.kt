package ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A [Lazy] that runs its initializer on first access, or at the latest when the owner reaches
 * CREATED, and then keeps the value.
 */
@Suppress("ClassName")
class lifecycleAwareLazy<out T>(private val owner: LifecycleOwner, initializer: () -> T) : Lazy<T> {

    private var initializer: (() -> T)? = initializer

    private var _value: Any? = UninitializedValue

    init {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_CREATE) {
                    if (!isInitialized()) value
                    owner.lifecycle.removeObserver(this)
                }
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            if (_value === UninitializedValue) {
                _value = initializer!!()
                initializer = null
            }
            return _value as T
        }

    override fun isInitialized(): Boolean = _value !== UninitializedValue

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    private object UninitializedValue
}
