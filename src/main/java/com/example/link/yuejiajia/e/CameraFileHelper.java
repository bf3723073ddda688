/*
 * Builds a photo file path that is unique by the current time; it only names the file and never
 * creates it.
 */
package com.example.link.yuejiajia.e;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CameraFileHelper {

    /**
     * Path of a new photo file in the app's external pictures folder.
     */
    public static String createImagePath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getPath();
    }
}
