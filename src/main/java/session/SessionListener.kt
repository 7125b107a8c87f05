package session

/**
 * Marks a screen that follows the cloud session and is told when it ends.
 */
interface SessionListener
