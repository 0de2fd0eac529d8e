/*
 * Sorts AppInfo records by priority in descending order.
 */
package master.clean.com.cleanmaster;

import com.model.AppInfo;

import java.util.Comparator;

/**
 * comparator for sorting applications by priority, highest first
 */
class ProcessCountComparator implements Comparator
{
    final SortSelectedListener sorter;

    ProcessCountComparator(SortSelectedListener sl)
    {
        sorter = sl;
    }

    public int compareSize(AppInfo a, AppInfo b)
    {
        // Comparing b to a reverses the natural order: priorities 10 and 30 give a positive
        // result, so 30 comes first.
        return (Integer.valueOf(b.getPriority())).compareTo(a.getPriority());
    }

    public int compare(Object obj, Object obj1)
    {
        return compareSize((AppInfo) obj, (AppInfo) obj1);
    }
}
