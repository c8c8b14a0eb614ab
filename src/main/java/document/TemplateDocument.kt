/*
 * Holds the frames of an animated template. Its Decoder lets Glide produce a TemplateDocument from
 * an InputStream by decoding the GIF frame by frame with Glide's pools. register must run before
 * Glide is asked for this type. It appends the decoder to a Glide registry and skips the call when
 * the same Glide was the last one registered.
 */
package document

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import java.io.InputStream

/**
 * An animated template: its frames, in order.
 */
class TemplateDocument(val frames: List<Bitmap>) {

    /**
     * Decodes every frame of a GIF with Glide's GIF decoder; anything else fails the load.
     */
    class Decoder(private val glide: Glide) : ResourceDecoder<InputStream, TemplateDocument> {
        /**
         * Every stream is claimed here; a stream that is not a GIF fails later in decode, which
         * returns null.
         */
        override fun handles(source: InputStream, options: Options) = true

        override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<TemplateDocument>? {
            val decoder = StandardGifDecoder(GifBitmapProvider(glide.bitmapPool, glide.arrayPool))
            // The whole stream is read into memory. A bad status or zero frames returns null,
            // which Glide takes as a failed decode. width and height are not used, so frames keep
            // their own size.
            if (decoder.read(source.readBytes()) != GifDecoder.STATUS_OK || decoder.frameCount == 0) return null
            // List's init is inline, so the return null below leaves decode itself. advance comes
            // before nextFrame to move onto each frame, starting with the first.
            val frames = List(decoder.frameCount) {
                decoder.advance()
                // A single missing frame fails the whole document.
                decoder.nextFrame ?: return null
            }
            return SimpleResource(TemplateDocument(frames))
        }
    }

    companion object {
        /**
         * Only the last Glide is remembered, so going back to an earlier instance appends the
         * decoder to it again.
         */
        private var registeredWith: Glide? = null

        // Lets Glide load a TemplateDocument (`as(TemplateDocument::class.java)`), once per Glide.
        @Synchronized
        fun register(glide: Glide) {
            // Identity comparison: only the very same Glide instance is skipped.
            if (registeredWith === glide) return
            glide.registry.append(InputStream::class.java, TemplateDocument::class.java, Decoder(glide))
            registeredWith = glide
        }
    }
}
