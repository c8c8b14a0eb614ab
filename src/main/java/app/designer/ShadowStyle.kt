/*
 * Shadow kinds, each with a label. Only BlurShadow carries a radius, and it compares by identity.
 */
package app.designer

sealed class ShadowStyle(val label: String) {
    object NoShadow : ShadowStyle("None")
    class BlurShadow(val radius: Float, label: String) : ShadowStyle(label)
    object FillShadow : ShadowStyle("Fill")
}
