/*
 * Treats the message as a map of layer entries and stops every entry.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

internal object StopEntriesAction : (Any?) -> Unit {
    override fun invoke(msg: Any?) {
        (msg as Map<*, LayerEntry>).forEach { (_, entry) ->
            entry.stop()
        }
    }
}
