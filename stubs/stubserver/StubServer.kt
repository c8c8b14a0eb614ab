// Stand-in for Reddit's listing and search and Tenor's trending and search (v2 featured, search),
// which runs here can't reach: a local server on the JDK's HTTP server that builds each answer from
// the files of a folder and serves those files. A file's title is its name without the extension;
// a query (q) keeps the titles that contain it. Reddit's listing holds every file, as a real
// listing holds posts that link to no picture; Tenor's answers hold the GIF files only. While
// the folder is missing every request fails (404).
package stubserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLConnection
import java.net.URLDecoder

class StubServer(private val folder: File) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val url get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val query = exchange.requestURI.rawQuery.orEmpty().split('&')
            .firstOrNull { it.startsWith("q=") }?.let { URLDecoder.decode(it.substring(2), "UTF-8") }.orEmpty()
        val files = folder.listFiles()?.filter { it.isFile }?.sortedBy { it.name }
        val found = files?.filter { it.nameWithoutExtension.contains(query, ignoreCase = true) }.orEmpty()
        val body = when {
            files == null -> null
            path.startsWith("/files/") -> files.firstOrNull { it.name == path.substring(7) }?.readBytes()
            path.startsWith("/r/") && path.endsWith(".json") -> reddit(found)
            path == "/v2/featured" || path == "/v2/search" -> tenor(found.filter { it.extension.lowercase() == "gif" })
            else -> null
        }
        exchange.responseHeaders.add("Content-Type", URLConnection.guessContentTypeFromName(path) ?: "application/json")
        exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
        body?.let { exchange.responseBody.write(it) }
    }

    private fun link(file: File) = "$url/files/${file.name}"

    private fun reddit(files: List<File>) = JSONObject().put("kind", "Listing").put("data", JSONObject().put("children", JSONArray(files.map {
        JSONObject().put("kind", "t3").put("data", JSONObject().put("id", it.name).put("title", it.nameWithoutExtension).put("url", link(it)))
    }))).toString().toByteArray()

    private fun tenor(files: List<File>) = JSONObject().put("next", "").put("results", JSONArray(files.map {
        val gif = JSONObject().put("url", link(it)).put("preview", link(it)).put("size", it.length()).put("dims", JSONArray(listOf(0, 0)))
        JSONObject().put("id", it.name).put("title", it.nameWithoutExtension).put("content_description", it.nameWithoutExtension)
            .put("media_formats", JSONObject().put("gif", gif))
    })).toString().toByteArray()
}
