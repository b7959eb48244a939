package com.cyvano.app

// Default per-item lambda of the lazy list: always yields null.
object NullContentType : Function1<Any?, Nothing?> {
    /**
     * The argument is ignored, so every item, even null, yields null.
     */
    override fun invoke(item: Any?): Nothing? =
        null
}
