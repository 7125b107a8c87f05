/*
 * A notification is only its type, with no payload.
 */
package events

/** What the video controller posts on its event bus. */
enum class NotificationType { VC_STATE_STARTED, VC_STATE_SEEKING }

class Notification(val type: NotificationType)
