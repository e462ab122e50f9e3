/*
 * Reads and writes keyboard preferences in a Preferences DataStore by key name. The flows follow
 * the stored data as it changes, getString reads the current snapshot, and setString writes one
 * string key inside an edit transaction.
 */
package com.calrivik.keyboard.util

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.runBlocking

// The keyboard's preferences. A key that was never written emits nothing.
class SettingsStore(val dataStore: DataStore<Preferences>) {
    fun booleanFlow(key: String): Flow<Boolean> = dataStore.data.mapNotNull { it[booleanPreferencesKey(key)] }

    fun stringFlow(key: String): Flow<String> = dataStore.data.mapNotNull { it[stringPreferencesKey(key)] }

    /**
     * Blocks the calling thread until the first snapshot arrives, and gives null when the key
     * holds no string.
     */
    fun getString(key: String): String? = runBlocking { dataStore.data.first()[stringPreferencesKey(key)] }

    suspend fun setString(key: String, value: String) {
        dataStore.edit { it[stringPreferencesKey(key)] = value }
    }
}
