/*
 * Android Logger that writes to logcat under the tag "REALM". log drops priorities below the
 * minimum, appends any throwable's stack trace to the message, and routes text of 4000 characters
 * or more through printInChunks.
 */
package io.realm.internal.android;

import android.util.Log;

import io.realm.internal.log.Logger;

public class AndroidLogger implements Logger {
    /**
     * Minimum priority that gets logged; everything passes until setMinimumLogLevel changes it.
     */
    private int minimumLogLevel = Log.VERBOSE;
    private String logTag = "REALM";

    public AndroidLogger() {
    }

    // prints in chunks of at most 4000 chars, breaking at line ends where possible
    private void printInChunks(int priority, String tag, String message) {
        while(message.length() != 0) {
            // Example: "ab\ncd" prints "ab", then "cd".
            int newline = message.indexOf('\n');
            // A piece ends at the first newline or at 4000 characters, whichever comes first; a
            // 9000-character text with no newline prints as 4000, 4000 and 1000.
            int end = Math.min(newline != -1?newline:message.length(), 4000);
            Log.println(priority, tag, message.substring(0, end));
            // The newline is skipped only when the cut landed on it, so the next piece does not
            // start with it.
            if(newline != -1 && newline == end) {
                end = end + 1;
            }
            message = message.substring(end);
        }
    }

    private void log(int priority, String message, Throwable throwable) {
        if(priority >= this.minimumLogLevel) {
            if(message != null && message.length() != 0) {
                if(throwable != null) {
                    message = message + '\n' + Log.getStackTraceString(throwable);
                }
            } else {
                // A null or empty message with no throwable logs nothing; with a throwable, the
                // stack trace alone becomes the message.
                if(throwable == null) {
                    return;
                }
                message = Log.getStackTraceString(throwable);
            }

            if(message.length() < 4000) {
                Log.println(priority, this.logTag, message);
            } else {
                this.printInChunks(priority, this.logTag, message);
            }

        }
    }

    /**
     * level uses android.util.Log priorities; e.g. Log.ERROR suppresses everything w sends at
     * WARN.
     */
    public void setMinimumLogLevel(int level) {
        this.minimumLogLevel = level;
    }

    @Override
    public void w(String message) {
        this.log(Log.WARN, message, null);
    }
}
