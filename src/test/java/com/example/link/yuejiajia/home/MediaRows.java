/*
 * A fake MediaStore images provider for Robolectric tests. install registers a fresh instance
 * under MediaStore's authority and fills its path list with newly written JPEG files. After that,
 * every query returns one DATA column holding those paths in the order given. shot and photo write
 * real encoded images, so code that decodes, compresses or uploads them reads actual bytes. Only
 * query returns data; insert, update, delete and getType do nothing.
 */
package com.example.link.yuejiajia.home;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The device's MediaStore images for tests: rows holding the paths of small real JPEGs. */
public class MediaRows extends ContentProvider {

    /**
     * Filled only by install. query emits one row per entry in this order and ignores projection,
     * selection, args and sortOrder.
     */
    private final List<String> paths = new ArrayList<>();

    /** Registers the provider under MediaStore's authority with photos of these names, newest first. */
    public static List<String> install(String... names) throws IOException {
        MediaRows rows = Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
        // Files go in the application's cache directory, so a name reused in a later install
        // overwrites the earlier file. Calling install with no names registers a provider whose
        // queries return zero rows.
        for (String name : names) rows.paths.add(photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), name)));
        return rows.paths;
    }

    /** The camera's answer to this request: a real JPEG where it was asked to write the photo (the app's pictures folder). */
    public static String shot(Context context, Intent camera) throws IOException {
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Only the last path segment of the EXTRA_OUTPUT Uri is used, so the photo lands in the
        // external pictures folder under that name. A request without EXTRA_OUTPUT leaves output
        // null and throws here.
        return photo(new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()));
    }

    /** Writes a small real JPEG, its colour told by the file's name. */
    public static String photo(File file) throws IOException {
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        // Every pixel takes the name's hash as its RGB value. Different names usually give
        // different colours and so different file bytes, which lets tests tell uploads apart, and
        // the same name always gives the same image.
        for (int x = 0; x < 40; x++) for (int y = 0; y < 30; y++) image.setRGB(x, y, file.getName().hashCode());
        ImageIO.write(image, "jpg", file);
        return file.getPath();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The cursor always has just this one column, whatever projection the caller asked for.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        for (String path : paths) cursor.addRow(new Object[]{path});
        return cursor;
    }

    @Override
    public String getType(Uri uri) { return null; }

    @Override
    public Uri insert(Uri uri, ContentValues values) { return null; }

    @Override
    public int delete(Uri uri, String selection, String[] args) { return 0; }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
