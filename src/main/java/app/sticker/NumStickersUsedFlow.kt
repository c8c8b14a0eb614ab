package app.sticker

class NumStickersUsedFlow(
    val upstream: ah.d_2<g3.d_2>
) : ah.d_2<Int> {
    override suspend fun c(collector: ah.e_2<Int>) {
        upstream.c(object : ah.e_2<g3.d_2> {
            override suspend fun a(value: g3.d_2) {
                // A missing count is reported as zero, so collectors always receive an Int.
                collector.a(value.b(numStickersUsedKey) ?: 0)
            }
        })
    }
}
