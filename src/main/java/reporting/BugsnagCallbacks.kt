/*
 * Forwards the reporter's warnings to one Logger tagged "Bugsnag", which the companion shares
 * among all instances.
 */
package reporting

import com.bugsnag.android.Logger as ReporterLogger
import logging.Logger

/** Sends the error reporter's own messages to the app's log. */
class BugsnagCallbacks(val kind: Int) : ReporterLogger {
    override fun w(msg: String) = logger.warn(msg)

    companion object {
        val logger = Logger("Bugsnag", 1)
    }
}
