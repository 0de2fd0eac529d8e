/*
 * Orders AppInfo items alphabetically, ignoring case, by the value from getVersion, which
 * AppScanTask fills with each app's display label rather than a version.
 */
package master.clean.com.cleanmaster;

import com.model.AppInfo;

import java.util.Comparator;

class NameComparator implements Comparator<AppInfo> {
    final SortSelectedListener sortListener;
    NameComparator(SortSelectedListener sortListener) {
        this.sortListener = sortListener;
    }
    public int compareByLabel(AppInfo o1, AppInfo o2) {
        return o1.getVersion().compareToIgnoreCase(o2.getVersion());
    }

    @Override
    public int compare(AppInfo object1, AppInfo object2) {
        return compareByLabel(object1, object2);
    }
}
