package app.meme.ui

import r5.g_2

class StateValueLambda(private val overlayState: g_2) : () -> g_2.c_2 {
    /**
     * Read here so that snapshotFlow tracks the state that k() reads.
     */
    override fun invoke(): g_2.c_2 = overlayState.k()
}
