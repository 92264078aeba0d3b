/*
 * Writes or clears one Long preference in a single DataStore edit and returns the resulting
 * Preferences.
 */
package preferences

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

internal class DataStoreSetLongCoroutine(
    private val key: Preferences.Key<Long>,
    private val value: Long?,
    val preferencesHolder: PreferencesHolder,
) {
    suspend operator fun invoke(): Preferences =
        preferencesHolder.delegate.edit { prefs ->
            if (value != null) {
                prefs[key] = value
            } else {
                // A null value removes the key, so later reads see it as absent.
                prefs.remove(key)
            }
        }
}
