// Stand-in for SuspensionIndexBar's SuspensionDecoration (com.mcxtzhang.indexlib), which no registry
// here serves. The app only declares fields of this type and never creates one, so it adds nothing
// to RecyclerView.ItemDecoration.
package com.mcxtzhang.indexlib.suspension;

import android.support.v7.widget.RecyclerView;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {
}
