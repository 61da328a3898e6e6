/*
 * Wraps a fixed set of events and reports whether it is empty or holds any session start event.
 */
package app.core

internal data class BrazeEventContainer(private val eventsList: Set<BrazeEvent>) : Emptyable {
    val events: Set<BrazeEvent>
        get() = this.eventsList

    // Computed once, when the container is created
    override val isEmpty: Boolean = eventsList.isEmpty()

    val containsSessionStartEvent: Boolean
        get() = eventsList.any { it.type == EventType.SESSION_START }
}
