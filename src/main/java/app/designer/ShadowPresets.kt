/*
 * A fixed, ordered list of shadow styles: no shadow, then blur radii 2, 4, 6 and 8, then fill.
 */
package app.designer

object ShadowPresets {
    val PRESETS = listOf(
        ShadowStyle.NoShadow,
        ShadowStyle.BlurShadow(2f, "Shadow 1"),
        ShadowStyle.BlurShadow(4f, "Shadow 2"),
        ShadowStyle.BlurShadow(6f, "Shadow 3"),
        ShadowStyle.BlurShadow(8f, "Shadow 4"),
        ShadowStyle.FillShadow
    )
}
