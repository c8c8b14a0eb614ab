package app.meme.ui2

// A shared callback that does nothing.
object UnitProvider : Function0<Unit> {
  /**
   * Does nothing and returns Unit. The single object instance serves every caller.
   */
  override fun invoke() {
    // no-op
  }
}
