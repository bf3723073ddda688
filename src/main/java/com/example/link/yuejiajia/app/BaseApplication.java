/*
 * Stores the application context statically in onCreate for static helpers, and converts dp to
 * pixels.
 */
package com.example.link.yuejiajia.app;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Adding 0.5 rounds to nearest: 10 dp at density 2.75 is 27.5, giving 28 px.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
