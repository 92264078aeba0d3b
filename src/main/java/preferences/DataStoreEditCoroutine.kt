/*
 * Runs one preferences edit through the holder's DataStore. The holder's outerEditCallback flag
 * makes an edit started inside another edit's block fail at once with IllegalStateException.
 */
package preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

internal class DataStoreEditCoroutine(
    private val block: (MutablePreferences) -> Unit,
    private val preferencesHolder: PreferencesHolder,
) {
    suspend operator fun invoke(): Preferences {
        with(preferencesHolder) {
            if (outerEditCallback.get() == true) {
                throw IllegalStateException(
                    "Don't call JavaDataStorage.edit() from within an existing edit() callback.\n" +
                        "This causes deadlocks, and is generally indicative of a code smell.\n" +
                        "Instead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ",
                )
            }
            // Set before edit so that a nested call sees the flag. The finally clears it even when
            // block or the write throws; otherwise every later edit would be rejected.
            outerEditCallback.set(true)
        }
        try {
            return with(preferencesHolder) {
                delegate.edit { prefs ->
                    block.invoke(prefs)
                }
            }
        } finally {
            with(preferencesHolder) { outerEditCallback.set(false) }
        }
    }
}
