// Stand-in for the Umeng share SDK's entry point (com.umeng.socialize.UMShareAPI; the share SDK is not
// served by any registry). The stand-in starts no platform app, so no activity result belongs to it.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Would pass a platform app's answer on to the share listener; the stand-in starts none. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
