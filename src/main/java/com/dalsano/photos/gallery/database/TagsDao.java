package com.dalsano.photos.gallery.database;

import androidx.room.Dao;

import com.dalsano.photos.gallery.models.Tags;

import java.util.List;

/** The tags table: contacts tagged on media. */
@Dao
public interface TagsDao {
    List<Tags> getAll();

    List<Tags> getByPath(String path);

    List<Tags> getByPathAndContact(String path, int contactId);

    long insert(Tags tag);
}
