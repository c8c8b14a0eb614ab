package document

import android.graphics.Bitmap

// Plain form for the Foundation issue; the Editor issue completes it.
class TemplateDocument(val frames: List<Bitmap>)
