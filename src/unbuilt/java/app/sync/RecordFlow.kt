package app.sync

import h4.n_2
import i0.K_2
import k0.l_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

class RecordFlow constructor(
    val `$kind`: Int,
    val source: Any,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (`$kind`) {
            // Kind 0 turns each observed tenant list into EndUser values through EntityMapper's
            // default branch.
            0 -> (source as l_2).collect(EntityMapper(collector, 2))
            else -> {
                val safeCollector = n_2(
                    collector,
                    coroutineContext
                )
                try {
                    (source as K_2).j(safeCollector)
                } finally {
                    // In finally, so this runs even if collection throws.
                    safeCollector.r()
                }
            }
        }
    }
}
