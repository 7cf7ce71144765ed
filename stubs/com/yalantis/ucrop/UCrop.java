// Stand-in for uCrop's UCrop (com.yalantis.ucrop), which no registry serves: the request/result codes and the error extra.
package com.yalantis.ucrop;

import android.content.Intent;

public class UCrop {

    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    private static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    /**
     * The Throwable a failed crop put in its result intent, or null.
     */
    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }
}
