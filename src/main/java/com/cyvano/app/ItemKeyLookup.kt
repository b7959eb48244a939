package com.cyvano.app

// Resolves a list position to the key of the item at that position.
class ItemKeyLookup(
    internal val key: (Any?) -> Any?,
    internal val items: List<Any?>,
) : Function1<Int, Any?> {
    /**
     * index must be in 0 until items.size, or items[index] throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? =
        key(items[index])
}
