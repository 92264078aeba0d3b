/*
 * Snapshots all stored preferences as a map, which is empty if the flow emits nothing.
 */
package preferences

import kotlinx.coroutines.flow.firstOrNull

internal class DataStoreReadCoroutine(
    private val preferencesHolder: PreferencesHolder,
) {
    suspend operator fun invoke() = preferencesHolder.delegate.data.firstOrNull()?.asMap() ?: mapOf()
}
