// Stand-in for the RxPermissions library: checks and requests runtime permissions through a headless fragment.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Emits one Permission per name, in the order given, asking the user for those not yet granted. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String name : permissions) {
                if (ContextCompat.checkSelfPermission(activity, name) != PackageManager.PERMISSION_GRANTED) missing.add(name);
            }
            if (missing.isEmpty()) {
                emitAll(activity, emitter, permissions, Collections.<String>emptyList());
                return;
            }
            FragmentManager manager = activity.getSupportFragmentManager();
            PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new PermissionsFragment();
                manager.beginTransaction().add(fragment, TAG).commitNow();
            }
            // Only one request is held at a time, so a new request replaces the pending emitter
            // and the earlier subscriber gets no answer. RxPermissions instead keeps a subject per
            // permission and shares requests already in flight.
            fragment.pending = emitter;
            fragment.names = permissions;
            fragment.requestPermissions(missing.toArray(new String[0]), 42);
        });
    }

    static void emitAll(Activity activity, ObservableEmitter<Permission> emitter, String[] names, List<String> grantedNow) {
        for (String name : names) {
            boolean granted = grantedNow.contains(name) || ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
            emitter.onNext(new Permission(name, granted, !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, name)));
        }
        emitter.onComplete();
    }

    public static class PermissionsFragment extends Fragment {
        ObservableEmitter<Permission> pending;
        String[] names;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode == 42 && pending != null && getActivity() != null) {
                ObservableEmitter<Permission> emitter = pending;
                pending = null;
                List<String> grantedNow = new ArrayList<>();
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) grantedNow.add(permissions[i]);
                }
                emitAll(getActivity(), emitter, names, grantedNow);
            }
        }
    }
}
