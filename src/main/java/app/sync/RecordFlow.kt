/*
 * Adapts a source flow by kind. Only kind 0 exists, and it delivers each emitted TenantRow list to
 * the collector as a list of EndUser objects.
 */
package app.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecordFlow constructor(
    val kind: Int,
    val source: Any,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> (source as Flow<*>).collect(EntityMapper(collector, 2))
            else -> throw IllegalStateException("No record flow of kind $kind")
        }
    }
}
