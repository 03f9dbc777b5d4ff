package kl

import kotlin.coroutines.resume
import sv.AbstractSharedFlowSlot

abstract class AbstractSharedFlow {

    @JvmField
    var slots: Array<AbstractSharedFlowSlot<Any>?>? = null // lazily initialized

    // number of slots in use
    @JvmField
    var nCollectors = 0

    // index where the search for a free slot starts
    @JvmField
    var nextIndex = 0

    constructor() {}
    constructor(nCollectors: Int, nextIndex: Int) {
        this.nCollectors = nCollectors
        this.nextIndex = nextIndex

        g()
    }

    abstract fun g()

    abstract fun createSlot(): AbstractSharedFlowSlot<Any>

    abstract fun createSlotArray(): Array<AbstractSharedFlowSlot<Any>?>

    /**
     * Hands out a free slot, creating the slot array or doubling it when every slot is taken.
     */
    fun allocateSlot(): AbstractSharedFlowSlot<Any> = synchronized(this) {
        var slots = slots
        if (slots == null) {
            slots = this.createSlotArray()
            this.slots = slots
        } else if (nCollectors >= slots.size) {
            slots = slots.copyOf(2 * slots.size)
            this.slots = slots
        }
        // The search starts at nextIndex and wraps to 0, so it always visits every slot; growing first
        // when nCollectors reaches the size ensures a free one exists.
        var index = nextIndex
        while (true) {
            var slot = slots[index]
            if (slot == null) {
                slot = this.createSlot()
                slots[index] = slot
            }
            if (++index >= slots.size) index = 0
            // The index is advanced before the check, so nextIndex points just past the slot handed out.
            if (slot.allocateLocked(this)) { // break when found and allocated free slot
                nextIndex = index
                ++nCollectors
                return slot
            }
        }
        @Suppress("UNREACHABLE_CODE")
        throw AssertionError()
    }

    /**
     * Releases a slot and resumes the continuations it hands back.
     */
    fun freeSlot(slot: AbstractSharedFlowSlot<Any>) {
        val toResume = synchronized(this) {
            --nCollectors
            // When no slots are in use, the next search starts again from slot 0.
            if (nCollectors == 0) nextIndex = 0
            slot.freeLocked(this)
        }
        // resume continuations outside of lock
        for (emitter in toResume) {
            emitter?.resume(Unit)
        }
    }
}
