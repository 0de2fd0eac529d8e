/*
 * Realm-stored description of an installed app, covering identity, paths, flags, display data and
 * component lists, each held in a field with plain getters and setters.
 * CacheUtils.killBackgroundApps queries these records by packageName and reads the running flag to
 * decide whether a whitelisted package may be killed. No getter or setter here checks or copies
 * its value.
 */
package com.model;

import android.content.pm.ServiceInfo;
import android.graphics.drawable.Drawable;

import io.realm.RealmObject;

public class AppInfo extends RealmObject {

    /**
     * The "packageName" string in CacheUtils' Realm query matches this field name, so renaming the
     * field breaks that lookup.
     */
    String packageName;
    String version;
    String dataPath;
    String appName;
    String installer;

    boolean system;
    boolean stopped;
    boolean ignored;
    boolean enabled;
    boolean selected;

    int priority;
    Drawable icon;
    /**
     * label and appName are separate fields with separate setters; setting one does not update the
     * other.
     */
    String label;
    private String category;

    String apkPath;
    String processName;
    /**
     * When true, a whitelisted package survives killBackgroundApps; when false, it may be killed.
     */
    private boolean running;

    private String[] permissions;
    private String[] activities;
    private ServiceInfo[] services;


    /**
     * Public no-argument constructor, which Realm needs to create instances when reading records.
     */
    public AppInfo() {

    }


    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }


    public  boolean isRunning() {
        return running;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public boolean isIgnored() {
        return ignored;
    }

    public void setIgnored(boolean ignored) {
        this.ignored = ignored;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String[] getActivities() {
        return activities;
    }

    public void setActivities(String[] activities) {
        this.activities = activities;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    public ServiceInfo[] getServices() {
        return services;
    }

    public void setServices(ServiceInfo[] services) {
        this.services = services;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    public boolean isSystem() {
        return system;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public void setInstaller(String installer) {
        this.installer = installer;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }
}
