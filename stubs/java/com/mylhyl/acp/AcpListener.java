// Stand-in for Acp's AcpListener (com.mylhyl.acp), which no registry here serves: told whether
// the asked permissions were granted.
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
