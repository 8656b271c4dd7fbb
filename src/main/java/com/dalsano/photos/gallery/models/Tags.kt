/*
 * Room entity for the tags table, one row per contact tag on a medium.
 */
package com.dalsano.photos.gallery.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A contact tagged on a medium. */
@Entity(tableName = "tags")
data class Tags(
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "path") val path: String,
    @ColumnInfo(name = "contact_id") val contactId: Int,
    @ColumnInfo(name = "contact_name") val contactName: String
) {
    /**
     * Declared in the body, id stays out of the data class's equals, hashCode and copy; it is null
     * until Room assigns it.
     */
    @PrimaryKey(autoGenerate = true) var id: Int? = null
}
