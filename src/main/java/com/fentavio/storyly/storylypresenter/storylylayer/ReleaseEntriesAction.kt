/*
 * Casts the message to a map of layer entries and releases each entry.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

internal object ReleaseEntriesAction : (Any?) -> Unit {
    override fun invoke(msg: Any?) {
        (msg as Map<*, LayerEntry>).forEach { (_, entry) ->
            entry.release()
        }
    }
}
