package com.fentavio.storyly.data.managers.product

data class STRProductItem(
    val title: String,
    private val desc: String?,
    val price: String? = null,
    val imageUrls: List<String> = emptyList(),
    val variants: List<STRProductVariant> = emptyList()
) {
    fun getDescription(): String? = desc
}

/** One option of a product, e.g. name "Size", value "XL". */
data class STRProductVariant(val name: String, val value: String)
