package cloud

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

/**
 * Event search on a location's recorders: the event types a recorder offers (`eventTypes`, by
 * recorder and source), the search of the events its cameras recorded (`events`: camera, source
 * when it is not the camera itself, e.g. a sensor, type, length, and how long before the first
 * search they began) and a snapshot image of an event. A
 * recorder is reached with the token its login gave (`deviceTokens`: token to recorder id); one
 * that is offline does not answer.
 */
object EventRoutes {

    val routes = listOf(
        Route("GET", "api/eventsearch/types/{source}") { call -> types(call) },
        Route("POST", "api/eventsearch/sources") { call -> search(call) },
        Route("GET", "snapshot/{camera}/{profile}") { call -> snapshot(call) },
    )

    /** The online recorder whose login token the call carries. */
    private fun recorder(call: Call): Map<*, *>? {
        val id = call.standIn.map("deviceTokens")[call.bearer()?.first]?.get("device") ?: return null
        return call.standIn.list("locations").flatMap { it["recorders"] as List<*> }
            .map { it as Map<*, *> }.firstOrNull { it["id"] == id && it["online"] == true }
    }

    private fun types(call: Call): Reply {
        val recorder = recorder(call) ?: return Reply(401)
        val offered = (call.standIn.state["eventTypes"] as Map<*, *>?)?.get(recorder["id"]) as Map<*, *>?
        val types = offered?.get(call.params["source"]) as List<*>? ?: emptyList<Any>()
        return Reply(200, mapOf("types" to types.map { mapOf("eventType" to it) }))
    }

    /** The recorder's events, each with its camera's name and its times in microseconds. */
    private fun events(call: Call, recorder: Map<*, *>): List<Map<String, Any?>> {
        val cameras = (recorder["cameras"] as List<*>).associate { (it as Map<*, *>)["id"] to it["name"] }
        // Events are counted back from the first request that reads them.
        val clock = call.standIn.state.getOrPut("eventClock") { call.standIn.now() * 1000 } as Long
        return call.standIn.list("events").filter { it["camera"] in cameras }.map { event ->
            val start = clock - (event["agoSeconds"] as Long) * 1_000_000
            event + mapOf("name" to cameras[event["camera"]], "start" to start, "end" to start + (event["seconds"] as Long) * 1_000_000)
        }
    }

    /**
     * The events of the given types on the given sources (any of the recorder's cameras when none
     * are given) that began in the time range and are longer or shorter than the duration, newest
     * first with sortReverse; past maxResults the page is truncated at its last event.
     */
    private fun search(call: Call): Reply {
        val recorder = recorder(call) ?: return Reply(401)
        val query = Json.parseToJsonElement(call.body).jsonObject
        val types = query["eventTypes"]!!.jsonArray.map { it.jsonPrimitive.content }
        val sources = query["sourceIds"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
        val range = query["startTime"]!!.jsonPrimitive.long..query["endTime"]!!.jsonPrimitive.long
        val duration = query["duration"]!!.jsonPrimitive.long
        val longer = query["greaterThanDuration"]!!.jsonPrimitive.boolean
        val max = query["maxResults"]!!.jsonPrimitive.int
        val found = events(call, recorder).filter { event ->
            val length = event["end"] as Long - event["start"] as Long
            event["type"] in types && (sources.isEmpty() || (event["source"] ?: event["camera"]) in sources) && event["start"] as Long in range &&
                if (longer) length > duration else length < duration
        }.sortedBy { it["start"] as Long }.let { if (query["sortReverse"]?.jsonPrimitive?.boolean == true) it.reversed() else it }
        val page = found.take(max)
        return Reply(200, mapOf(
            "content" to page.map {
                mapOf("sourceId" to (it["source"] ?: it["camera"]), "sourceName" to it["name"], "cameraId" to it["camera"], "startTime" to it["start"],
                    "endTime" to it["end"], "imageOffset" to 0, "eventType" to it["type"], "eventInfo" to (it["info"] ?: "{}"))
            },
            "truncated" to (found.size > max),
            "truncatedTime" to if (found.size > max) page.last()["start"] else 0,
        ))
    }

    /** A PNG of the camera's event nearest the time (microseconds), [height] high, in the event's own colour. */
    private fun snapshot(call: Call): Reply {
        val recorder = recorder(call) ?: return Reply(401)
        val time = call.query["time"]?.toLongOrNull() ?: return Reply(400)
        val event = events(call, recorder).filter { it["camera"] == call.params["camera"] }
            .minByOrNull { maxOf(it["start"] as Long - time, time - it["end"] as Long, 0) } ?: return Reply(404)
        val height = (call.query["height"]?.toIntOrNull() ?: 90).coerceIn(1, 1080)
        // Flat colour chosen from the event id's hash, 16:9 at the requested height, which is
        // clamped to 1..1080. For example, height 90 gives a 160 by 90 image. A real recorder
        // returns a frame from the camera's recording.
        val image = BufferedImage(height * 16 / 9, height, BufferedImage.TYPE_INT_RGB)
        val colour = Color.HSBtoRGB((event["id"].hashCode() and 0xff) / 255f, 0.6f, 0.9f)
        for (x in 0 until image.width) for (y in 0 until image.height) image.setRGB(x, y, colour)
        return Reply(200, ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray())
    }
}
