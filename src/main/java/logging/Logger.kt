/*
 * Every entry point funnels into log, which checks isLoggable and writes with Log.println. The
 * lambda forms check first, so their message is built only when it passes. Priorities use Log's
 * numbers, from VERBOSE 2 up to ERROR 6. With level Log.INFO (4), d and debug (3) are dropped,
 * while w and warn (5) are written.
 */
package logging

import android.util.Log

/**
 * The app's logger: writes to android.util.Log under [tag]. Messages with a priority below
 * [level] are dropped; the default lets every priority through.
 */
open class Logger(val tag: String, val level: Int = Log.VERBOSE) {

    fun isLoggable(priority: Int) = priority >= level

    fun log(priority: Int, message: String?) {
        // A null message is written as the text null rather than passed on.
        if (isLoggable(priority)) Log.println(priority, tag, message ?: "null")
    }

    // The lambda forms build the message only when it is logged.
    inline fun v(message: () -> String) { if (isLoggable(Log.VERBOSE)) log(Log.VERBOSE, message()) }
    inline fun d(message: () -> String) { if (isLoggable(Log.DEBUG)) log(Log.DEBUG, message()) }
    inline fun i(message: () -> String) { if (isLoggable(Log.INFO)) log(Log.INFO, message()) }
    inline fun w(message: () -> String) { if (isLoggable(Log.WARN)) log(Log.WARN, message()) }

    fun i(message: String?) = log(Log.INFO, message)
    fun e(message: String?) = log(Log.ERROR, message)

    fun trace(message: String?) = log(Log.VERBOSE, message)
    fun debug(message: String?) = log(Log.DEBUG, message)
    fun info(message: String?) = log(Log.INFO, message)
    fun warn(message: String?) = log(Log.WARN, message)
    fun error(message: String?) = log(Log.ERROR, message)
}
