package com.cyvano.app

// Resolves a list position to the content type of the item at that position.
class ItemContentTypeLookup(
    internal val contentType: (Any?) -> Any?,
    internal val items: List<Any?>,
) : Function1<Int, Any?> {
    /**
     * index must be in 0 until items.size, or items[index] throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? =
        contentType(items[index])
}
