package cloud

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import push.PushService

/**
 * Alerts: an alert of the state's "alerts" is pushed, through the push service's stand-in, to the
 * devices subscribed to its rule, with the fields of its rule, location, tenant and camera; its
 * snapshot image (a still of the snapshot's size and colour) is served at the message's imageUrl.
 */
object AlertRoutes {

    val routes = listOf(
        Route("GET", "api/alerts/{id}/snapshot") { call -> snapshot(call) },
    )

    /** The alert's snapshot as PNG; 404 while the alert has none. */
    private fun snapshot(call: Call): Reply {
        val snapshot = call.standIn.find("alerts", call.params["id"])?.get("snapshot") as Map<*, *>? ?: return Reply(404)
        // The snapshot is one flat colour at the width and height the data gives. The cloud serves
        // a still taken from the alert's camera.
        val image = BufferedImage((snapshot["width"] as Long).toInt(), (snapshot["height"] as Long).toInt(), BufferedImage.TYPE_INT_RGB)
        image.createGraphics().run {
            color = Color.decode(snapshot["color"] as String)
            fillRect(0, 0, image.width, image.height)
            dispose()
        }
        return Reply(200, ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray())
    }

    /** The push message's data for [alert], as the app's notification handler reads it. */
    private fun message(standIn: CloudStandIn, alert: Map<String, Any?>): Map<String, String> {
        val rule = standIn.find("alertRules", alert["rule"])!!
        val location = standIn.find("locations", rule["location"])!!
        val tenant = standIn.find("tenants", location["tenant"])!!
        val camera = (location["recorders"] as List<*>).flatMap { (it as Map<*, *>)["cameras"] as List<*> }
            .map { it as Map<*, *> }.first { it["id"] == alert["camera"] }
        return buildMap {
            put("category", "VIDEO_ALERT")
            put("alertEvent", rule["name"] as String)
            put("isActiveAlert", alert["active"].toString())
            put("startTime", alert["startTime"].toString())
            put("timeZone", location["timeZone"] as String)
            put("tenantId", tenant["id"] as String)
            put("tenantName", tenant["name"] as String)
            put("locationId", location["id"] as String)
            put("locationName", location["name"] as String)
            put("cameraId", camera["id"] as String)
            put("primaryMetadataName", camera["name"] as String)
            (alert["group"] as String?)?.let { put("alertGroupName", it) }
            alert["metadata"]?.let { put("metadata", CloudStandIn.json(it).toString()) }
            if (alert["snapshot"] != null) put("imageUrl", "${standIn.root}api/alerts/${alert["id"]}/snapshot")
        }
    }

    /** Pushes the alert to every device subscribed to its rule; the ids of the messages that reached one. */
    fun push(standIn: CloudStandIn, alertId: String): List<String> = synchronized(standIn) {
        val alert = standIn.find("alerts", alertId)!!
        val data = message(standIn, alert)
        standIn.list("devices").filter { alert["rule"] in it["rules"] as List<*> }
            .map { it["token"] as String to "0:${standIn.now()}%${standIn.newSecret()}" }
            .filter { (token, messageId) -> PushService.send(token, messageId, data) }.map { it.second }
    }
}
