package com.dalsano.photos.gallery.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dalsano.photos.gallery.models.Directory;
import com.dalsano.photos.gallery.models.Medium;
import com.dalsano.photos.gallery.models.Tags;
import com.dalsano.photos.gallery.models.VaultMedium;

/**
 * The app's one Room database. GalleryDatabase_Impl is its hand-written implementation (no
 * annotation processor runs); every accessor callers use returns the instance of getInstance.
 * Favourites, thumbnails and the recycle bin (with its retention, the usage DAO) are columns of the
 * media table, so their DAOs are the media DAO.
 */
@Database(entities = {Medium.class, Directory.class, VaultMedium.class, Tags.class}, version = 1, exportSchema = false)
public abstract class GalleryDatabase extends RoomDatabase {
    private static volatile GalleryDatabase instance;

    public static GalleryDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (GalleryDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), GalleryDatabase.class, "gallery.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract MediaDao getMediaDao();

    public abstract DirectoryDao getDirectoryDao();

    public abstract VaultMediumDao getVaultMediumDao();

    public abstract TagsDao getTagsDao();

    public MediaDao mediaDao() { return getMediaDao(); }

    public MediaDao mediumDao() { return getMediaDao(); }

    public MediaDao getMediumDao() { return getMediaDao(); }

    public MediaDao getFavoritesDao() { return getMediaDao(); }

    public MediaDao getThumbnailDao() { return getMediaDao(); }

    public MediaDao recycleBinDao() { return getMediaDao(); }

    public MediaDao getUsageDao() { return getMediaDao(); }

    public DirectoryDao directoryDao() { return getDirectoryDao(); }
}
