package com.meltara.onefox.ui.welcome.guide;

import android.app.Activity;
import android.view.View;

/**
 * Base of the guide pages: a plain Activity with a short way to look up a view of its layout.
 */
public class SmartActivity extends Activity {

    /**
     * The view with this id in the content view, or null when there is none.
     */
    public View getView(int id) {
        return findViewById(id);
    }
}
