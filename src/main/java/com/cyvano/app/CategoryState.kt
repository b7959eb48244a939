/*
 * Holds a list of categories plus a raw string, both empty by default.
 */
package com.cyvano.app

data class CategoryState(
    val items: List<CategoryItem> = emptyList(),
    val raw: String = ""
)
