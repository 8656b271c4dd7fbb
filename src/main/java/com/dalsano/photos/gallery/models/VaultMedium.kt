/*
 * Room entity for the vault_media table, unique by full_path like the media table, whose columns
 * it repeats except is_date_fixed.
 */
package com.dalsano.photos.gallery.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** A medium moved into the vault, with the columns of the media table. */
@Entity(tableName = "vault_media", indices = [Index(value = ["full_path"], unique = true)])
data class VaultMedium(
    @ColumnInfo(name = "filename") val name: String,
    @ColumnInfo(name = "full_path") val path: String,
    @ColumnInfo(name = "parent_path") val parentPath: String,
    @ColumnInfo(name = "last_modified") val modified: Long,
    @ColumnInfo(name = "date_taken") val taken: Long,
    @ColumnInfo(name = "size") val size: Long,
    @ColumnInfo(name = "type") val type: Int,
    @ColumnInfo(name = "is_favorite") val isFavorite: Boolean,
    @ColumnInfo(name = "deleted_ts") val deletedTS: Long
) {
    /**
     * Declared in the body, id stays out of the data class's equals, hashCode and copy, so two
     * rows with the same columns but different ids are equal; it is null until Room assigns it on
     * insert.
     */
    @PrimaryKey(autoGenerate = true) var id: Int? = null
}
