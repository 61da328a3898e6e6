/*
 * Pushes the time captured at construction to every layer entry in the message map.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

internal class UpdateEntriesTimeAction(private val time: Long) : (Any?) -> Unit {
    override fun invoke(msg: Any?) {
        (msg as Map<*, LayerEntry>).forEach { (_, entry) ->
            entry.updateTime(time)
        }
    }
}
