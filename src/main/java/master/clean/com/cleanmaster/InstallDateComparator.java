/*
 * Orders AppInfo records newest install first, by parsing the install date string that the load
 * task stores in each record's category field.
 */
package master.clean.com.cleanmaster;

import com.model.AppInfo;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

class InstallDateComparator implements Comparator
{
    final SortSelectedListener sorter;

    InstallDateComparator(SortSelectedListener sl)
    {
        sorter = sl;
    }

    public int compareByInstallDate(AppInfo a, AppInfo b)
    {
        int order = 0;
        try
        {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MMM/yyyy HH:mm:ss");
            // A null or unparseable string throws here; the exception is swallowed and the pair
            // counts as equal (0).
            Date dateStart = simpleDateFormat.parse(a.getCategory());
            Date dateEnd = simpleDateFormat.parse(b.getCategory());

            // A later install date returns -1, so that record sorts ahead of the earlier one.
            if (dateStart.after(dateEnd))
            {
                order = -1;
            }
            else if (dateStart.before(dateEnd))
            {
                order = 1;
            }
        }
        catch (Exception e)
        {
        }
        return order;
    }

    public int compare(Object obj, Object obj1)
    {
        return compareByInstallDate((AppInfo) obj, (AppInfo) obj1);
    }
}
