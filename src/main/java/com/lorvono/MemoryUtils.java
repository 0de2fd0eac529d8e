/*
 * Holds the preference key names used with PrefUtils and two readings of device memory in
 * megabytes: the total from /proc/meminfo and the available amount from ActivityManager.
 */
package com.lorvono;

import android.app.ActivityManager;
import android.content.Context;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MemoryUtils {


    public static String stopBgAppsKey = "PREF_STOPBG_APPS";
    public static String useWhitelistKey = "PREF_USEWHITELIST_APPS";
    public static String alwaysShowReportKey = "PREF_ALWAYS_SHOW_REPORT";
    public static String lastActionTimeKey = "PREF_LASTACTION_TIME";
    public static String autoCleanHoursKey = "PREF_AUTOCLEAN_HOURS";
    public static String autoCleanMinutesKey = "PREF_AUTOCLEAN_MINUTES";

    /**
     * Takes the last run of digits on the first line of /proc/meminfo, read as kilobytes, and
     * divides by 1024, so "MemTotal: 3915776 kB" gives 3824. An IOException is printed and 0 is
     * returned.
     */
    public static int getTotalMemory() {
        String str1 = "/proc/meminfo";// 系统内存信息文件
        String str2;

        int  res = 0;
        DecimalFormat  df = new DecimalFormat("#.##");
        try {
            RandomAccessFile localFile = new RandomAccessFile(str1, "r");
            str2 = localFile.readLine();// 读取meminfo第一行，系统总内存大小
            Pattern p = Pattern.compile("(\\d+)");
            Matcher m = p.matcher(str2);
            String i = "";
            while(m.find()){
                i = m.group(1);
            }
            localFile.close();

            res = (int) (Double.parseDouble(i) / 1024);
        }catch (IOException e) {
            e.printStackTrace();
        }
        return res;

    }


    public static  int  getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();

        am.getMemoryInfo(mi);
        DecimalFormat  df = new DecimalFormat("#.##");
        // Integer division truncates to whole megabytes first. The multiply and divide by 1024
        // that follow cancel out, so the int result is that whole-megabyte count.
        double size = mi.availMem / (1024 * 1024);

        return  (int) (size * (1024) / 1024);
    }

}
