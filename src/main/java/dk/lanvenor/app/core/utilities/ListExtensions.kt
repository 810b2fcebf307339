/*
 * Generic collection helpers: toggle returns a new set, while swap changes the list in place and
 * returns it.
 */
package dk.lanvenor.app.core.utilities

fun <T> List<T>.dropFirstAndLast(): List<T> {
    // Lists of size 0 to 2 have no middle. For [a, b, c, d], subList(1, 3) gives [b, c].
    if (this.size in 0..2) return emptyList()
    return subList(1, this.size.minus(1))
}

fun <T> Set<T>.toggle(value: T): Set<T> {
    val modifiedSet = toMutableSet()
    if (modifiedSet.contains(value)) modifiedSet.remove(value) else modifiedSet.add(value)
    return modifiedSet.toSet()
}

fun <T> MutableList<T>.swap(from: Int, to: Int): MutableList<T> {
    this[from] = this[to].also { this[to] = this[from] }
    return this
}
