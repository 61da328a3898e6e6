/*
 * Checks that SingleLiveEvent hands each value to one observer once. After the first observer gets
 * "open", later observers on the same or another owner receive nothing for it. call() then
 * delivers null to the first observer only.
 */
package com.jalrelix.nbl.ui.vm

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SingleLiveEventTest {
    private class Owner : LifecycleOwner {
        /**
         * Starts RESUMED so that observers are active and receive values at once.
         */
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun eachValueIsDeliveredOnceEvenToALaterObserver() {
        val event = SingleLiveEvent<String>()
        val received = mutableListOf<String?>()
        val owner = Owner()
        event.observe(owner) { received += it }
        event.value = "open"
        event.observe(owner) { received += "late $it" }
        event.observe(Owner()) { received += "other $it" }
        event.call()
        assertEquals(listOf("open", null), received)
    }
}
