/*
 * Reads one key from the first Preferences snapshot the DataStore emits.
 */
package preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.firstOrNull

internal class DataStoreGetValueCoroutine(
    private val key: Preferences.Key<*>,
    private val preferencesHolder: PreferencesHolder,
) {
    suspend operator fun invoke(): Any {
        val raw = preferencesHolder.delegate.data.firstOrNull()
        // A missing value reads as -1L.
        return when (val value = raw?.get(key)) {
            // An absent key and an empty flow both give -1L, so a stored -1L looks the same as no
            // value.
            null -> -1L
            else -> value
        }
    }
}
