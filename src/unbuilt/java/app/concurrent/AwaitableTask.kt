/*
 * Runs a computation at most once and lets any number of threads wait for its result or pull it.
 * run claims the task by moving state from 0 to 1, stores the result or the thrown error, and
 * wakes waiters. get and getOrThrow either run the task inline or wait. They differ only in that
 * get returns null on error while getOrThrow rethrows it.
 */
package app.concurrent

import android.os.Looper
import java.util.concurrent.atomic.AtomicInteger

abstract class AwaitableTask : Completable, Runnable {

    val state = AtomicInteger(0) // 0 pending, 1 running, 2 finished, 999 error

    @Volatile
    var result: Any? = null

    companion object {
        var mainThread: Thread? = null
    }

    abstract fun compute(): Any?

    override fun run() {
        // Only the thread that wins this swap computes. A losing caller returns at once, and its
        // get loop then rechecks state.
        if (state.compareAndSet(0, 1)) {
            try {
                result = compute()
                // result is written before state becomes 2, so a reader that sees 2 also sees the
                // result.
                state.set(2)
            } catch (e: Throwable) {
                result = e
                state.set(999)
            } finally {
                synchronized(this) {
                    (this as Object).notifyAll()
                }
            }
        }
    }

    override fun get(): Any? {
        while (true) {
            when (state.get()) {
                2 -> return result
                999 -> return null
                0 -> {
                    val currentThread = Thread.currentThread()
                    if (mainThread == null) {
                        val main = Looper.getMainLooper()
                        mainThread = main.thread
                    }

                    // The main thread never computes inline here and instead blocks until another
                    // thread runs the task.
                    if (currentThread == mainThread) {
                        awaitCompletion()
                    } else {
                        run()
                    }
                }

                1 -> awaitCompletion()
            }
        }
    }

    fun awaitCompletion() {
        synchronized(this) {
            // The loop guards against spurious wakeups and exits once state is 2 or 999.
            while (state.get() == 0 || state.get() == 1) {
                (this as Object).wait()
            }
        }
    }

    fun getOrThrow(): Any? {
        while (true) {
            when (state.get()) {
                2 -> return result
                999 -> throw result as Throwable
                0 -> {
                    val currentThread = Thread.currentThread()
                    if (mainThread == null) {
                        val main = Looper.getMainLooper()
                        mainThread = main.thread
                    }

                    if (currentThread == mainThread) {
                        awaitCompletion()
                    } else {
                        run()
                    }
                }

                1 -> awaitCompletion()
            }
        }
    }
}
