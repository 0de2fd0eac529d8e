/*
 * Shows a long toast using the application context, so callers need no Activity; as with any
 * Toast, the calling thread needs a Looper.
 */
package com.lorvono;

import android.widget.Toast;

import master.clean.com.cleanmaster.MyApplication;

public class  ToastUtils {


    public static void showToast(String msg){
        Toast toast = Toast.makeText(MyApplication.appContext, msg, Toast.LENGTH_LONG);
        toast.show();
    }
}
