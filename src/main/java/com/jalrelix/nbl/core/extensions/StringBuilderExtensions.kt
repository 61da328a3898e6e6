package com.jalrelix.nbl.core.extensions

/** Appends [text] when it is not blank, after [prefix] when text is already there, then [postfix]. */
fun StringBuilder.addText(text: Any?, prefix: String = "", postfix: String = "") {
    val value = text?.toString()
    if (value.isNullOrBlank()) return
    if (isNotEmpty()) append(prefix)
    append(value).append(postfix)
}
