/*
 * Holds one java.util.Timer at a time; start and cancel are synchronized on the instance, so they
 * never race over timer.
 */
package app.timer

import java.util.Timer
import java.util.TimerTask

/**
 * Calls [action] once [periodMs] after start(), or every [periodMs] when [repeat] is set, until
 * cancel(). The player uses it for a cloud location's remote-viewing time limit.
 */
class IntervalTimer(private val periodMs: Long, private val repeat: Boolean, private val action: () -> Any?) {

    private var timer: Timer? = null

    @Synchronized
    fun start() {
        // Restarting cancels the previous timer first, so two schedules never run together.
        timer?.cancel()
        // A daemon thread runs action and never keeps the process alive.
        timer = Timer("IntervalTimer", true).apply {
            val task = object : TimerTask() {
                override fun run() {
                    action()
                }
            }
            if (repeat) schedule(task, periodMs, periodMs) else schedule(task, periodMs)
        }
    }

    @Synchronized
    fun cancel() {
        timer?.cancel()
        timer = null
    }
}
