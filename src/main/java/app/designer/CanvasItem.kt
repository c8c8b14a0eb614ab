package app.designer

/**
 * Anything placed on the editor's canvas; the id tells items apart.
 */
abstract class CanvasItem(val id: String)
