/*
 * Each start() creates a daemon Timer thread, so a pending watchdog never keeps the process alive,
 * and stop() cancels that thread. Both methods are synchronized on the instance. After a one-shot
 * run fires, timer stays set, so start() does nothing until stop() is called.
 */
package events

import java.util.Timer
import java.util.TimerTask

/**
 * Runs [action] when [periodMs] has passed since start() without a stop(); with [repeat] it keeps
 * running it every period until stopped. start() while it already runs changes nothing.
 */
class Watchdog(private val periodMs: Long, private val repeat: Boolean, private val action: Runnable) {

    private var timer: Timer? = null

    @Synchronized
    fun start() {
        if (timer != null) return
        timer = Timer("Watchdog", true).apply {
            val task = object : TimerTask() {
                // action runs on the timer's own thread, not the caller's.
                override fun run() = action.run()
            }
            if (repeat) schedule(task, periodMs, periodMs) else schedule(task, periodMs)
        }
    }

    @Synchronized
    fun stop() {
        timer?.cancel()
        timer = null
    }
}
