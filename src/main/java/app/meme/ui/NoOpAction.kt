/*
 * Shared zero-argument function object whose invoke does nothing when called.
 */
package app.meme.ui

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
