package com.dalsano.photos.gallery.models;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import java.io.File;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** A file or folder picked for an operation. parentPath is the folder of path. */
public class FileDirItem {
    private final String path;
    private final String name;
    private final boolean isDirectory;
    private int children;
    private long size;

    public FileDirItem(String path, String name, boolean isDirectory, int children, long size) {
        this.path = path;
        this.name = name;
        this.isDirectory = isDirectory;
        this.children = children;
        this.size = size;
    }

    public FileDirItem(String path, String name, boolean isDirectory) {
        this(path, name, isDirectory, 0, 0L);
    }

    public FileDirItem(String path, String name) {
        this(path, name, false, 0, 0L);
    }

    /** The defaulting form Java callers use: bits 2, 4, 8, 16 reset name, isDirectory, children, size. */
    public FileDirItem(String path, String name, boolean isDirectory, int children, long size, int mask,
            DefaultConstructorMarker marker) {
        this(path, (mask & 2) != 0 ? "" : name, (mask & 4) == 0 && isDirectory, (mask & 8) != 0 ? 0 : children,
                (mask & 16) != 0 ? 0L : size);
    }

    public String getPath() { return path; }
    public String getName() { return name; }
    /** The fast scroller's bubble text of a folder list sorted by name. */
    public String getBubbleText() { return name; }
    public boolean isDirectory() { return isDirectory; }
    public int getChildren() { return children; }
    public void setChildren(int children) { this.children = children; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }

    public String getParentPath() {
        int index = path.lastIndexOf('/');
        return index > 0 ? path.substring(0, index) : "/";
    }

    /** Size on disk, summed over the whole tree for a folder. */
    public long getProperSize(Context context, boolean countHidden) {
        return sizeOf(new File(path), countHidden);
    }

    /** Files under a folder, counted through the whole tree; 1 for a file. */
    public int getProperFileCount(Context context, boolean countHidden) {
        return fileCount(new File(path), countHidden);
    }

    public int getDirectChildrenCount(Context context, boolean countHidden) {
        File[] files = new File(path).listFiles();
        if (files == null) return 0;
        int count = 0;
        for (File file : files) {
            if (countHidden || !file.getName().startsWith(".")) count++;
        }
        return count;
    }

    /** Width and height of an image file, or null when it does not decode. */
    public Point getResolution() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0 ? new Point(options.outWidth, options.outHeight) : null;
    }

    private static long sizeOf(File file, boolean countHidden) {
        if (!file.isDirectory()) return file.length();
        long total = 0L;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                if (countHidden || !child.getName().startsWith(".")) total += sizeOf(child, countHidden);
            }
        }
        return total;
    }

    private static int fileCount(File file, boolean countHidden) {
        if (!file.isDirectory()) return 1;
        int total = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                if (countHidden || !child.getName().startsWith(".")) total += fileCount(child, countHidden);
            }
        }
        return total;
    }
}
