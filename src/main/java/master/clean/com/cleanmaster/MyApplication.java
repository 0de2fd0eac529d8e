/*
 * Keeps the application context in a static field for code without a Context, such as
 * WidgetProvider, and sets the default Realm configuration.
 */
package master.clean.com.cleanmaster;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {

	
	public static String appName;
	public static Context appContext;
	public void onCreate() {
		super.onCreate();
		
    	appContext=getApplicationContext();
    	appName="Cleaning Master";
    	
    	// deleteRealmIfMigrationNeeded wipes the stored data when the schema no longer matches,
    	// instead of migrating it.
    	io.realm.Realm.setDefaultConfiguration(new io.realm.RealmConfiguration.Builder(this)
        .name("default.realm")
        .schemaVersion(0L)
        .deleteRealmIfMigrationNeeded().build());

    	initExtras();
	}

	protected void initExtras() {
		
	}
		
}
