package io.realm.internal.a;

import android.util.Log;

public class a_2 implements io.realm.internal.b.a_2 {
    /**
     * Minimum priority that gets logged; 2 is Log.VERBOSE, so everything passes until a(int)
     * changes it.
     */
    private int a = 2;
    private String b = "REALM";

    public a_2() {
    }

    // prints in chunks of at most 4000 chars, breaking at line ends where possible
    private void a(int priority, String tag, String message) {
        while(message.length() != 0) {
            // 10 is '\n'. Example: "ab\ncd" prints "ab", then "cd".
            int newline = message.indexOf(10);
            int end = Math.min(newline != -1?newline:message.length(), 4000);
            Log.println(priority, tag, message.substring(0, end));
            // Drop the newline that ended this chunk; a cut forced at 4000 drops nothing.
            if(newline != -1 && newline == end) {
                end = end + 1;
            }
            message = message.substring(end);
        }
    }

    private void a(int priority, String message, Throwable throwable) {
        if(priority >= this.a) {
            // No message and no throwable logs nothing. A null or empty message with a throwable
            // logs only its stack trace.
            if(message != null && message.length() != 0) {
                if(throwable != null) {
                    message = message + '\n' + Log.getStackTraceString(throwable);
                }
            } else {
                if(throwable == null) {
                    return;
                }
                message = Log.getStackTraceString(throwable);
            }

            if(message.length() < 4000) {
                Log.println(priority, this.b, message);
            } else {
                this.a(priority, this.b, message);
            }

        }
    }

    public void a(int level) {
        this.a = level;
    }

    @Override
    public void a(String message) {
        // Priority 5 is Log.WARN.
        this.a(5, message, (Throwable)null);
    }
}
