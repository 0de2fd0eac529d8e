/*
 * Callbacks around one cache clean: CleanTask calls onStart before its background work and
 * onFinish with the result after it.
 */
package com.lorvono;

import android.content.Context;

public interface CleanListener {
    void onStart(Context context);

    void onFinish(Context context, boolean succeed);
}
