/*
 * Pairs a category's id and name with a raw JSON object.
 */
package com.cyvano.app

import org.json.JSONObject

data class CategoryItem(
    val id: Int,
    val name: String,
    val raw: JSONObject
)
