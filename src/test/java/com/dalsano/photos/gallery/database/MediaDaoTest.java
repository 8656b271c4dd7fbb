/*
 * Exercises the media DAO against the app's single database instance in one test whose steps build
 * on each other. Three rows are inserted; one is then marked favourite, and one is moved to the
 * recycle bin by rewriting its path. Favourites, trashed, not deleted, by-folder and by-path
 * queries must reflect just those two changes. Updates of modification time and location come
 * next, and a purge must empty the bin.
 */
package com.dalsano.photos.gallery.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalsano.photos.gallery.models.Medium;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Media rows stored, one marked favourite and one moved to the recycle bin, read back through the DAOs. */
@RunWith(RobolectricTestRunner.class)
public class MediaDaoTest {
    /**
     * A folder only this test uses. The not-deleted count filters on it, so rows kept elsewhere in
     * the shared database don't count.
     */
    private static final String DIR = "/storage/emulated/0/DaoTest";

    private static Medium medium(String name, long time) {
        // Creates a row named name in DIR with taken and modified both set to time and a size of
        // 1000. The remaining arguments are the same for every row.
        return new Medium(name, DIR + "/" + name, DIR, time, time, 1000L, 1, false, 0L, 0);
    }

    @Test
    public void storesMarksAndReadsBackMedia() {
        GalleryDatabase db = GalleryDatabase.getInstance(RuntimeEnvironment.getApplication());
        MediaDao dao = db.getMediaDao();
        // Other ways of reaching the DAO and the database must return the very same objects, hence
        // assertSame rather than assertEquals.
        assertSame(dao, db.mediumDao());
        assertSame(db, com.dalsano.photos.gallery.extensions.DatabaseExtensionsKt.getGalleryDB(RuntimeEnvironment.getApplication()));

        dao.insertAll(Arrays.asList(medium("a.jpg", 100L), medium("b.jpg", 200L), medium("c.jpg", 300L)));
        dao.updateFavorite(DIR + "/a.jpg", true);
        // The bin path is "recycle_bin" followed by the old path, with 5000 stored as the deletion
        // time. Afterwards b.jpg is found only under its new path.
        dao.updateDeleted("recycle_bin" + DIR + "/b.jpg", 5000L, DIR + "/b.jpg");

        List<Medium> favorites = dao.getFavorites();
        assertEquals(1, favorites.size());
        assertEquals(DIR + "/a.jpg", favorites.get(0).getPath());
        // Asking with the name in upper case still finds a.jpg, so isFavorite matches paths
        // without regard to case.
        assertTrue(dao.isFavorite(DIR + "/A.JPG"));

        List<Medium> trashed = dao.getTrashed();
        assertEquals(1, trashed.size());
        assertEquals("recycle_bin" + DIR + "/b.jpg", trashed.get(0).getPath());
        assertEquals(5000L, trashed.get(0).getDeletedTS());

        // After b.jpg went to the bin, a.jpg and c.jpg remain in DIR: 2 not deleted, 2 by parent
        // path, and nothing under b's old path.
        assertEquals(2, dao.getAllNotDeleted().stream().filter(m -> DIR.equals(m.getParentPath())).count());
        assertEquals(2, dao.getByParentPath(DIR).size());
        assertEquals(null, dao.getMediumByPath(DIR + "/b.jpg"));

        dao.updateModified(DIR + "/c.jpg", 777L);
        Medium c = dao.getMediumByPath(DIR + "/c.jpg");
        // Only modified changes to 777; taken keeps its 300.
        assertEquals(777L, c.getModified());
        assertEquals(300L, c.getTaken());

        // Arguments in order: old path, new path, new name, new parent.
        dao.updateLocation(DIR + "/c.jpg", "/storage/emulated/0/Pictures/c.jpg", "c.jpg", "/storage/emulated/0/Pictures");
        Medium moved = dao.getMediumByPath("/storage/emulated/0/Pictures/c.jpg");
        assertEquals("/storage/emulated/0/Pictures", moved.getParentPath());
        // c was never a favourite, and the move must not set the flag.
        assertFalse(moved.isFavorite());

        // Removes the trashed rows, so the bin ends empty.
        dao.purgeDeletedMedia();
        assertTrue(dao.getTrashed().isEmpty());
    }
}
