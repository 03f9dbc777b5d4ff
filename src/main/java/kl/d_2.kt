package kl

import kotlin.coroutines.resume
import sv.b_2

abstract class d_2 {

    @JvmField
    var o: Array<b_2<Any>?>? = null // lazily initialized

    // number of slots in use
    @JvmField
    var m = 0

    // index where the search for a free slot starts
    @JvmField
    var n = 0

    constructor() {}
    constructor(m: Int, n: Int) {
        this.m = m
        this.n = n

        g()
    }

    abstract fun g()

    abstract fun d(): b_2<Any>

    abstract fun e(): Array<b_2<Any>?>

    /**
     * Hands out a free slot, creating the slot array or doubling it when every slot is taken.
     */
    fun c(): b_2<Any> = synchronized(this) {
        var slots = o
        if (slots == null) {
            slots = this.e()
            this.o = slots
        } else if (m >= slots.size) {
            slots = slots.copyOf(2 * slots.size)
            this.o = slots
        }
        // The search starts at n and wraps to 0, so it always visits every slot; growing first
        // when m reaches the size ensures a free one exists.
        var index = n
        while (true) {
            var slot = slots[index]
            if (slot == null) {
                slot = this.d()
                slots[index] = slot
            }
            if (++index >= slots.size) index = 0
            // The index is advanced before the check, so n points just past the slot handed out.
            if (slot.a(this)) { // break when found and allocated free slot
                n = index
                ++m
                return slot
            }
        }
        @Suppress("UNREACHABLE_CODE")
        throw AssertionError()
    }

    /**
     * Releases a slot and resumes the continuations it hands back.
     */
    fun f(slot: b_2<Any>) {
        val toResume = synchronized(this) {
            --m
            // When no slots are in use, the next search starts again from slot 0.
            if (m == 0) n = 0
            slot.b(this)
        }
        // resume continuations outside of lock
        for (emitter in toResume) {
            emitter?.resume(Unit)
        }
    }
}
