// Replaces com.tencent.mmkv.MMKV (its native library does not load under Robolectric): only initialize,
// which prepares the storage folder filesDir/mmkv and returns its path, as the library does.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {
    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        return root.getAbsolutePath();
    }
}
