// Stand-in for the barcode scanner library: the camera scan runs in another app, started for a result with
// the scan intent; the answer raises <event>_barcodefound(text, format) or <event>_canceled.
package com.AB.ABZxing;

import android.app.Activity;
import android.content.Intent;
import anywheresoftware.b4a.BA;

public class ABZxing {
    public void ABGetBarcode(final BA ba, final String eventName, String mode) {
        Intent i = new Intent("com.google.zxing.client.android.SCAN");
        if (mode.length() > 0)
            i.putExtra("SCAN_MODE", mode);
        ba.startActivityForResult(new BA.IOnActivityResult() {
            public void ResultArrived(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK)
                    ba.raiseEvent(null, eventName + "_barcodefound", data.getStringExtra("SCAN_RESULT"),
                            data.getStringExtra("SCAN_RESULT_FORMAT"));
                else
                    ba.raiseEvent(null, eventName + "_canceled");
            }
        }, i);
    }
}
