/*
 * Wraps a DiskLruCache in the Cache interface, storing each entry under the SHA-256 hex digest of
 * its caller key with two files per entry. Both lookups and edits hash the key first, then wrap
 * whatever the LRU cache returns. Snapshots can open an editor, and editors commit to produce a
 * fresh snapshot, so callers move back and forth between the two wrappers. In both wrappers, file
 * index 0 is exposed as the clean file and index 1 as the dirty file.
 */
package app.cache2

import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

import kotlinx.coroutines.CoroutineDispatcher

class DiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    cleanupDispatcher: CoroutineDispatcher,
) : Cache {

    private val lruCache = DiskLruCache(
        cleanupDispatcher = cleanupDispatcher,
        fileSystem = fileSystem,
        directory = directory,
        maxSize = maxSize,
        appVersion = 1,
        valueCount = 2,
    )

    /**
     * Hashing turns any key, whatever its length or characters, into a fixed 64-character
     * lowercase hex name.
     */
    private fun hashKey(key: String): String {
        return key.encodeUtf8()
            .sha256()
            .hex()
    }

    /**
     * Yields null when the LRU cache holds nothing under the hashed key.
     */
    override fun getSnapshot(key: String): Cache.CacheSnapshot? {
        return lruCache.get(key = hashKey(key))
            ?.let { SnapshotEntry(it) }
    }

    override fun openEditor(key: String): Cache.CacheEditor? {
        return lruCache.edit(key = hashKey(key))
            ?.let { EditorEntry(it) }
    }

    companion object {

    }

    private class SnapshotEntry(
        private val snapshot: DiskLruCache.LruSnapshot,
    ) : Cache.CacheSnapshot {
        override fun edit(): EditorEntry? = snapshot.edit()?.let { EditorEntry(it) }

        override val dirtyFile: Path
            get() = snapshot.file(1)

        override val cleanFile: Path
            get() = snapshot.file(0)

        override fun close() = snapshot.close()
    }

    private class EditorEntry(
        private val editor: DiskLruCache.LruEditor,
    ) : Cache.CacheEditor {
        override fun getSnapshot(): SnapshotEntry? = editor.commitAndGet()?.let { SnapshotEntry(it) }

        override val dirtyFile: Path
            get() = editor.file(1)

        override val cleanFile: Path
            get() = editor.file(0)

        override fun abort() = editor.abort()
    }
}
