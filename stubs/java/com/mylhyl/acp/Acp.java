// Stand-in for Acp (com.mylhyl.acp), a runtime-permission helper that no registry here serves.
// request() checks the permissions with ContextCompat; when all are granted it calls onGranted at
// once, otherwise it asks for the missing ones through a headless support Fragment added to the
// calling FragmentActivity (whose requestPermissions goes through ActivityCompat) and reports the
// user's answer. A context that is no FragmentActivity cannot ask, so the missing ones are denied.
package com.mylhyl.acp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Acp {
    private static final String FRAGMENT_TAG = "com.mylhyl.acp.request";
    private static final int REQUEST_CODE = 0x0acb;

    private final Context mContext;

    private Acp(Context context) {
        mContext = context;
    }

    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
        } else if (mContext instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            fragment.mListener = listener;
            ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction()
                    .add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
            fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        } else {
            listener.onDenied(missing);
        }
    }

    /** Asks for the permissions and removes itself once the answer is back. */
    public static class RequestFragment extends Fragment {
        private AcpListener mListener;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            // A fragment the system re-created after a restart has no listener to report to.
            if (mListener == null) {
                return;
            }
            if (denied.isEmpty()) {
                mListener.onGranted();
            } else {
                mListener.onDenied(denied);
            }
        }
    }
}
