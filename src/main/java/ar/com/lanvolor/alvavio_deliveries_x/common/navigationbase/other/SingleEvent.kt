/*
 * Delivers a wrapped value once through `consume`, while `peek` keeps returning it.
 */
package ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.other

class SingleEvent<out T>(private val content: T) {
    var consumed = false
        private set

    /**
     * The first call returns the content and marks it consumed; every later call returns null.
     */
    fun consume(): T? {
        return if (consumed) {
            null
        } else {
            consumed = true
            content
        }
    }

    fun peek(): T = content

    /**
     * `equals` and `hashCode` both include `consumed`, so an event's equality and hash change once
     * it is consumed.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SingleEvent<*>

        if (content != other.content) return false
        if (consumed != other.consumed) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content?.hashCode() ?: 0
        result = 31 * result + consumed.hashCode()
        return result
    }
}
