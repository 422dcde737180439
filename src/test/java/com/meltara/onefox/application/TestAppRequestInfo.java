package com.meltara.onefox.application;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import com.gprinter.service.GpPrintService;

import org.robolectric.Robolectric;

/**
 * Robolectric takes this in place of AppRequestInfo (the "Test" prefix): it lets bindService hand the
 * printer service's real binder to PrintHelper, as a device would, before the app binds it.
 */
public class TestAppRequestInfo extends AppRequestInfo {
    @Override
    public void onCreate() {
        GpPrintService.clearSent(); // a new app process starts with no printer port open
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, GpPrintService.class),
                Robolectric.setupService(GpPrintService.class).onBind(null));
        super.onCreate();
    }
}
