// Stand-in for the AndroidAutoSize library: scales density so the screen is as wide as the design (in dp).
package me.jessyan.autosize;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

public final class AutoSize {
    private AutoSize() {
    }

    /** Design width comes from the manifest meta-data "design_width_in_dp" (360 when absent). */
    public static void autoConvertDensityOfGlobal(Activity activity) {
        int designWidth = 360;
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) designWidth = info.metaData.getInt("design_width_in_dp", designWidth);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        DisplayMetrics system = activity.getApplication().getResources().getDisplayMetrics();
        // The shorter screen side is used, so landscape scales like portrait. AndroidAutoSize
        // divides the current screen width instead.
        float density = (float) Math.min(system.widthPixels, system.heightPixels) / designWidth;
        float scaledDensity = density * (system.scaledDensity / system.density);
        for (DisplayMetrics metrics : new DisplayMetrics[]{activity.getResources().getDisplayMetrics(), system}) {
            metrics.density = density;
            metrics.scaledDensity = scaledDensity;
            metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        }
    }
}
