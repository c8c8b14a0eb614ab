package span

/**
 * Marks text that must not be laid out as boring (single-line) text; it draws nothing itself.
 */
class MarkerSpan
