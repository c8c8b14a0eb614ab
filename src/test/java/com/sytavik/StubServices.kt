package com.sytavik

import org.junit.rules.ExternalResource
import stubserver.StubServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import javax.imageio.ImageIO

/**
 * Runs the stub server on a folder of the named files (pictures of one colour each, text otherwise)
 * and points the service settings at it, before the activity starts. With fill = false the folder
 * is missing, so every request fails, until fill() makes it.
 */
class StubServices(private vararg val names: String, private val fill: Boolean = true) : ExternalResource() {
    private val root = Files.createTempDirectory("stub").toFile()
    val folder = File(root, "files")
    private lateinit var server: StubServer

    fun fill() {
        folder.mkdirs()
        names.forEachIndexed { i, name ->
            val file = File(folder, name)
            if (file.extension in setOf("png", "jpg", "gif")) {
                val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
                image.createGraphics().apply { color = Color.LIGHT_GRAY; fillRect(0, 0, 64, 64); color = Color.getHSBColor(i / 5f, 0.8f, 0.9f); fillRect(8, 8, 48, 48) }
                ImageIO.write(image, file.extension, file)
            } else file.writeText(name)
        }
    }

    override fun before() {
        if (fill) fill()
        server = StubServer(folder).start()
        System.setProperty("reddit.url", server.url)
        System.setProperty("tenor.url", server.url)
    }

    override fun after() {
        server.stop()
        root.deleteRecursively()
    }
}
