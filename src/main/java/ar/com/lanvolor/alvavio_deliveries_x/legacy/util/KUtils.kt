/*
 * Helpers to mirror an index, test membership in a nullable array and reverse a list.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.util

fun reversedListIndex(originalIndex: Int, listLength: Int): Int {
    // For example, index 1 with length 4 gives 2, and an out-of-range index throws.
    return (0 until listLength).reversed().toList().toIntArray()[originalIndex]
}

fun fileExist(list: Array<String?>?, fileName: String): Boolean {
    return if (list != null) {
        list.toList().contains(fileName)
    } else {
        false
    }
}

fun <T> reversedList(list: List<T>): List<T> {
    return list.reversed()
}
