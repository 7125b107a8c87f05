package cloud

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * Stand-in for the cloud service, which commands other machines and is not rebuilt here: a small
 * HTTP server on 127.0.0.1 that answers the requests the app sends, with the paths, headers and
 * JSON the app's request builders and models use. Its state (users, companies, tenants,
 * locations with their recorders and cameras, alert rules, sessions, ...) is loaded from a data
 * file, stubs/cloud-data.json, and every answer is computed from that state and the request. The
 * requests it answers are listed in [routeTable], one group per file.
 */
class CloudStandIn(dataFile: File = File("stubs/cloud-data.json")) {

    /** The state, as the data file's JSON: objects are mutable maps, arrays mutable lists. */
    val state = plain(Json.parseToJsonElement(dataFile.readText())) as MutableMap<String, Any?>

    /** Added to the clock the stand-in reads, so a test can let tokens expire. */
    var clockOffsetMillis = 0L

    /**
     * Listens only on the loopback address, on a port the system picks when the server is created.
     * The app reaches it through root rather than the cloud's own address.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The API root the app is pointed at, e.g. http://127.0.0.1:40123/. */
    val root: String get() = "http://127.0.0.1:${server.address.port}/"

    /**
     * Expiry, lockout and event times all read this clock, the local time plus clockOffsetMillis.
     * The real service keeps its own time, and a client cannot shift it.
     */
    fun now() = System.currentTimeMillis() + clockOffsetMillis

    fun start(): CloudStandIn {
        server.executor = Executors.newCachedThreadPool()
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    @Suppress("UNCHECKED_CAST")
    fun list(name: String) = state.getOrPut(name) { ArrayList<Any?>() } as MutableList<MutableMap<String, Any?>>

    @Suppress("UNCHECKED_CAST")
    fun map(name: String) = state.getOrPut(name) { LinkedHashMap<String, Any?>() } as MutableMap<String, MutableMap<String, Any?>>

    fun find(name: String, id: Any?, key: String = "id") = list(name).firstOrNull { it[key] == id }

    fun newSecret(): String = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private fun answer(exchange: HttpExchange) {
        val call = Call(this, exchange)
        val reply = synchronized(this) {
            routeTable.firstNotNullOfOrNull { route -> route.match(call)?.let { route.answer(call) } }
                ?: Reply(404, mapOf("error" to "No such request: ${call.method} ${call.path}"))
        }
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        val bytes = when (val body = reply.body) {
            null -> ByteArray(0)
            is ByteArray -> body
            is String -> body.toByteArray()
            else -> Json.encodeToString(JsonElement.serializer(), json(body)).toByteArray()
        }
        exchange.responseHeaders.add("Content-Type", when (reply.body) { is String -> "text/html; charset=utf-8"; is ByteArray -> "image/png"; else -> "application/json" })
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    companion object {
        private val random = SecureRandom()

        fun plain(element: JsonElement): Any? = when (element) {
            is JsonObject -> element.mapValuesTo(LinkedHashMap()) { plain(it.value) }
            is JsonArray -> element.mapTo(ArrayList()) { plain(it) }
            JsonNull -> null
            is JsonPrimitive -> if (element.isString) element.content else element.booleanOrNull ?: element.longOrNull ?: element.doubleOrNull
        }

        fun json(value: Any?): JsonElement = when (value) {
            null -> JsonNull
            is Map<*, *> -> JsonObject(value.entries.associate { it.key as String to json(it.value) })
            is List<*> -> JsonArray(value.map { json(it) })
            is Boolean -> JsonPrimitive(value)
            is Number -> JsonPrimitive(value)
            else -> JsonPrimitive(value.toString())
        }
    }
}

/** One request: its method, its path below the root, its query, body (as a form too) and headers. */
class Call(val standIn: CloudStandIn, private val exchange: HttpExchange) {
    val method: String = exchange.requestMethod
    val path: String = exchange.requestURI.path.trimStart('/')
    val query: Map<String, String> = decode(exchange.requestURI.rawQuery)
    val body: String = exchange.requestBody.readBytes().decodeToString()
    val form: Map<String, String> by lazy { decode(body) }
    /** The values of a route's {name} segments. */
    val params = HashMap<String, String>()

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    /** User name and password of Basic authorization. */
    fun basic(): Pair<String, String>? {
        val value = header("Authorization")?.takeIf { it.startsWith("Basic ") } ?: return null
        val pair = String(Base64.getDecoder().decode(value.removePrefix("Basic ").trim()))
        return pair.substringBefore(':') to pair.substringAfter(':')
    }

    /** The token and the tenant of "X-Bearer token;tenant" authorization. */
    fun bearer(): Pair<String, String?>? {
        val value = header("Authorization")?.takeIf { it.startsWith("X-Bearer ") }?.removePrefix("X-Bearer ") ?: return null
        return value.substringBefore(';') to value.substringAfter(';', "").ifEmpty { null }
    }

    /** The user whose unexpired session token the call carries. */
    fun signedIn(): MutableMap<String, Any?>? {
        val session = standIn.map("sessions")[bearer()?.first ?: return null] ?: return null
        if ((session["expires"] as Long) < standIn.now()) return null
        return standIn.find("users", session["username"], "username")
    }

    private fun decode(text: String?): Map<String, String> = text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }
}

/** An answer: its status, its body (a String is sent as HTML, a ByteArray as PNG, anything else as JSON) and headers. */
class Reply(val status: Int, val body: Any? = null, val headers: Map<String, String> = emptyMap())

/** A request the stand-in answers: [method] and a [pattern] of path segments, {name} matching any one. */
class Route(val method: String, val pattern: String, val answer: (Call) -> Reply) {
    fun match(call: Call): Call? {
        val want = pattern.split('/')
        val got = call.path.split('/')
        if (call.method != method || want.size != got.size) return null
        for ((w, g) in want.zip(got)) {
            if (w.startsWith('{')) call.params[w.trim('{', '}')] = g else if (w != g) return null
        }
        return call
    }
}
