/*
 * Runs runtime permission requests through a process-wide singleton. It filters the requested
 * permissions against the manifest and the current grants, and answers at once when nothing needs
 * asking. Otherwise it adds a PermissionsFragment that requests the rest and reports the first
 * refusal.
 */
package com.meltara.onefox.runtimepermissions;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 运行时权限：只申请清单中声明且尚未授予的权限，结果经一个无界面的 Fragment 回到 PermissionsResultAction
 */
public class PermissionsManager {
    private static final String TAG_FRAGMENT = "onefox_permissions";
    /**
     * Identifies this helper's requests in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE = 0x2E1;
    private static PermissionsManager instance;

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    private PermissionsManager() {
    }

    public void requestParsManifestPermissionsIfNecessary(Activity activity, String[] permissions, PermissionsResultAction action) {
        Set<String> declared = manifestPermissions(activity);
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions that are declared and not yet granted are requested. Undeclared
            // (NOT_FOUND) and granted ones are skipped, so an undeclared permission never leads to
            // onDenied.
            if (state(activity, declared, permission) == Permissions.DENIED) {
                missing.add(permission);
            }
        }
        // Below API level M permissions are granted at install, so onGranted runs synchronously
        // here.
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            action.onGranted();
            return;
        }
        // The activity must be a FragmentActivity, or the cast throws ClassCastException.
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state.
        PermissionsFragment fragment = new PermissionsFragment();
        fragment.action = action;
        fragment.permissions = missing.toArray(new String[missing.size()]);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG_FRAGMENT).commitAllowingStateLoss();
    }

    /**
     * 清单中未声明的权限无法授予，记为 NOT_FOUND，不去申请
     */
    private static Permissions state(Activity activity, Set<String> declared, String permission) {
        if (!declared.contains(permission)) {
            return Permissions.NOT_FOUND;
        }
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
                ? Permissions.GRANTED : Permissions.DENIED;
    }

    private static Set<String> manifestPermissions(Activity activity) {
        Set<String> set = new HashSet<>();
        try {
            // Looks up this app's own package; requestedPermissions is null when the manifest
            // declares none.
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                set.addAll(Arrays.asList(info.requestedPermissions));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the set stays empty, so every permission counts as NOT_FOUND and the
            // caller gets onGranted.
            e.printStackTrace();
        }
        return set;
    }

    /**
     * 发起申请并接收结果，结束后移除自己
     */
    public static class PermissionsFragment extends Fragment {
        PermissionsResultAction action;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // These fields are plain members, so a fragment recreated by the system arrives with
            // null permissions and simply removes itself.
            if (permissions == null) {
                remove();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // action is cleared after the first result, so any repeated delivery is ignored.
            if (requestCode != REQUEST_CODE || action == null) {
                return;
            }
            String denied = null;
            for (int i = 0; i < permissions.length; i++) {
                // A missing grant entry counts as a refusal.
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied = permissions[i];
                    break;
                }
            }
            // An empty result means the request was interrupted, so the first requested permission
            // is reported as refused.
            if (permissions.length == 0) {
                denied = this.permissions[0];
            }
            // The callback is taken and cleared, and the fragment removed, before calling out, so
            // the fragment is gone whatever the callback does.
            PermissionsResultAction result = action;
            action = null;
            remove();
            if (denied == null) {
                result.onGranted();
            } else {
                result.onDenied(denied);
            }
        }

        private void remove() {
            // getFragmentManager returns null once the fragment is detached.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
