/*
 * Home screen of the cleaner. onCreate binds views, wires each panel to its listener, and reads
 * storage and RAM figures from StatFs, ActivityManager and /proc/meminfo into fields. It then
 * starts two 30 ms timers and binds CleanerService. The fields it fills, such as usedRamPercent,
 * totalRamMb, freePercent and the formatted size strings, are shared with the timer tasks and
 * listeners, all of which are given this activity. The getters that set those fields must
 * therefore run before anything reads them. The booster button cycles through addBoosterButton,
 * runBoosterAnimation, BoosterCallback and BoosterCleanupTask, which calls addBoosterButton again.
 */
package master.clean.com.cleanmaster;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import com.b.a.widget.RoundProgressView;
import com.dd.morphingbutton.MorphingButton;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.lorvono.CleanListener;
import com.lorvono.CleanerService;
import com.lorvono.MemoryUtils;
import com.lorvono.PrefUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainActivity extends Activity implements CleanListener {
	private Toolbar toolbar;
	TextView statusText, ramRatioText, sdCardRatioText,storageBottomText;
	ArcProgress sdCardProgress, memoryProgress;
	/**
	 * Static, so every instance shares it; each call to formatAvailableMemory overwrites it with
	 * the free RAM in whole megabytes.
	 */
	static int freeRamMb;
	/**
	 * usedRamPercent holds freeRamMb*100/totalRamMb as computed in updateRamInfo; totalRamMb is
	 * set by getTotalMemory.
	 */
	int usedRamPercent, totalRamMb;
	RoundProgressView boosterButton;
	ImageView likeButton, speedUpSettingsButton, batteryButton,spaceSliderClose,ramSliderClose;
	RelativeLayout spaceSlider,ramSlider;
	String totalRam, freeRam, totalSpace, freeSpace;
	/**
	 * The block counts are set as side effects of getTotalStorage and getFreeStorage; freePercent
	 * is derived from them once, in onCreate.
	 */
	long totalBlocks, availableBlocks, freePercent;
	CleanerService cleaner;
	DonutProgress donutProgress;
	GridView gridView;
	Button killBgAppsButton;
	Timer storageTimer,ramTimer;
	LinearLayout appManagerLayout, privacyAdvisorLayout, cleanupLayout, autoCleanupLayout;
	private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
	/**
	 * Returned by getFreeStorage in place of a size when external storage isn't mounted.
	 */
	public static String errorText = "error";
	
	/**
	 * Handed to bindService at the end of onCreate; it holds a reference to this activity.
	 */
	private ServiceConnection serviceConnection = new MainServiceConnection(this);
	/**
	 * Rounds to at most two fraction digits and drops trailing zeros, so 1.5 gives "1.5" and 2.0
	 * gives "2".
	 */
	public static String formatDecimal(double dbl) {
		DecimalFormat df = new DecimalFormat("#.##");
		return df.format(dbl);
	}

	@SuppressWarnings("unused")
	public static String formatBytes(long bytes) {
		// Picks the largest binary unit not above the value: 1536 bytes gives "1.5 Kb" and
		// 5,368,709,120 gives "5 Gb". 1024^6 still fits in a long, so eb doesn't overflow. Values
		// below 1024, negatives included, take the byte branch.
		long kb = 1024;
		long mb = kb * kb;
		long gb = mb * kb;
		long tb = gb * kb;
		long pb = tb * kb;
		long eb = pb * kb;

		if (bytes < kb){
			return formatDecimal(bytes) + " byte";
		}else if (bytes >= kb && bytes < mb){
			return formatDecimal((double)bytes / kb) + " Kb";
		}else if (bytes >= mb && bytes < gb){
			return formatDecimal((double)bytes / mb) + " Mb";
		}else if (bytes >= gb && bytes < tb){
			return formatDecimal((double)bytes / gb) + " Gb";
		}else if (bytes >= tb && bytes < pb){
			return formatDecimal((double)bytes / tb) + " Tb";
		}else if (bytes >= pb && bytes < eb){
			return formatDecimal((double)bytes / pb) + " Pb";
		}else if (bytes >= eb){
			return formatDecimal((double)bytes / eb) + " Eb";
		}else{
			return "???";
		}
	}


	/**
	 * Resets the booster view and runs it as an mb_red bar over mb_gray for the mb_animation
	 * duration. ProgressAnimator reports completion to BoosterCallback, which morphs the view to
	 * the done style and later replaces it.
	 */
	void runBoosterAnimation(RoundProgressView boosterView) {
		
		int foregroundColor = getColorValue(R.color.mb_red);
		int backgroundColor = getColorValue(R.color.mb_gray);
		int radius = getDimensionPixels(R.dimen.mb_corner_radius_4);
		int width = getDimensionPixels(R.dimen.mb_width_200);
		int height = getDimensionPixels(R.dimen.mb_height_8);
		int duration = getIntegerValue(R.integer.mb_animation);

		ProgressAnimator animator = new ProgressAnimator(new BoosterCallback(this, boosterView));

		boosterView.reset();
		boosterView.configure(backgroundColor, foregroundColor, radius, width, height,
				duration);
		animator.startProgress(boosterView);
	}

	@SuppressLint("NewApi")
	final void runCleaner() {
		cleaner.clean();
	}

	/**
	 * Morphs the button to width and height mb_height_80, corner radius mb_height_56, green colors
	 * and the done icon. The parameter type accepts the RoundProgressView that BoosterCallback
	 * passes in.
	 */
	void applyDoneStyle(MorphingButton done) {
		done.morph(MorphingButton.Params.create()
				.duration(getIntegerValue(R.integer.mb_animation))
				.cornerRadius(getDimensionPixels(R.dimen.mb_height_56))
				.width(getDimensionPixels(R.dimen.mb_height_80))
				.height(getDimensionPixels(R.dimen.mb_height_80))
				.color(getColorValue(R.color.mb_green))
				.colorPressed(getColorValue(R.color.mb_green_dark))
				.icon(R.drawable.ic_done));
	}

	/* Checks if external storage is available for read and write */
	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/*Returns available ram as a KB, MB, GB or TB string*/
	public static String formatAvailableMemory(Context context){
		ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
		android.app.ActivityManager.MemoryInfo mi = new android.app.ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(mi);
		DecimalFormat twoDForm = new DecimalFormat("#.##");
		// Integer division first turns bytes into whole megabytes; the next three values are that
		// figure in MB, GB and TB. For example, 3,221,225,472 bytes gives 3072 MB and 3 GB.
		double bytesAvailable = (mi.availMem / 1048576L);
		double bytesToKb = bytesAvailable * 1024/1024;
		double bytesToGb = bytesAvailable * 1024/(1024*1024);
		double bytesToTb = bytesAvailable * 1024/(1024*1024*1024);
		// Side effect read by updateRamInfo, which therefore has to call this method before it
		// uses freeRamMb.
		freeRamMb=(int)bytesToKb;
		// Returns the first unit whose value is above 1, checking TB, then GB, then MB, so 3072 MB
		// prints as "3 GB".
		return  (bytesToTb > 1) ? twoDForm.format(bytesToTb).concat(" TB") : (bytesToGb > 1) ? twoDForm.format(bytesToGb).concat(" GB") : (bytesToKb > 1) ? twoDForm.format(bytesToKb).concat(" MB") : twoDForm.format(bytesAvailable).concat(" KB");
	}

	/**
	 * getDimension already converts to pixels for the current display; the cast truncates any
	 * fraction.
	 */
	public int getDimensionPixels(int resourceId) {
		return (int) getResources().getDimension(resourceId);
	}

	public int getColorValue(int resourceId) {
		return getResources().getColor(resourceId);
	}

	public int getIntegerValue(int resourceId) {
		return getResources().getInteger(resourceId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		// Installs the toolbar as the action bar before getActionBar() is used, since it returns the
		// bar that this call sets up.
		setActionBar(toolbar);
		getActionBar().setDisplayHomeAsUpEnabled(false);
		getActionBar().setDisplayShowTitleEnabled(false);
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_CUSTOM);
		statusText = (TextView) findViewById(R.id.tv_text);
		ramRatioText = (TextView) findViewById(R.id.tv_ramratio);
		sdCardRatioText = (TextView) findViewById(R.id.tv_sdcardratio);
		spaceSlider=(RelativeLayout)findViewById(R.id.ll_bottom_spaceslider);
		ramSlider=(RelativeLayout)findViewById(R.id.ll_bottom_ramslider);
        updateLastAction();
		sdCardProgress = (ArcProgress) findViewById(R.id.progress_sdcard);
		memoryProgress = (ArcProgress) findViewById(R.id.progress_memory);
		likeButton = (ImageView) findViewById(R.id.img_like);
		likeButton.setOnClickListener(new MainActivityClickListener(this));
		speedUpSettingsButton = (ImageView) findViewById(R.id.img_onetouchspeedupsettings);
		speedUpSettingsButton.setOnClickListener(new OpenSpeedUpSettingListener(this));
		batteryButton = (ImageView) findViewById(R.id.img_battery);
		batteryButton.setOnClickListener(new MainActionClickListener(this));
		// Adds the first booster button into ll_booster; every later button comes from
		// BoosterCleanupTask.
		addBoosterButton();
		spaceSliderClose=(ImageView)findViewById(R.id.iv_spaceslider_cross);
		ramSliderClose=(ImageView)findViewById(R.id.iv_ramslider_cross);
		storageBottomText=(TextView)findViewById(R.id.tv_storage_bottom);
		donutProgress=(DonutProgress)findViewById(R.id.progress_sdcard_donut);
		gridView=(GridView)findViewById(R.id.gridview);
		killBgAppsButton=(Button)findViewById(R.id.btn_killbgapps);
		appManagerLayout = (LinearLayout) findViewById(R.id.ll_appmanager);
		privacyAdvisorLayout = (LinearLayout) findViewById(R.id.ll_privacyadvisor);
		cleanupLayout = (LinearLayout) findViewById(R.id.ll_cleanup);
		autoCleanupLayout = (LinearLayout) findViewById(R.id.ll_autocleanup);
		appManagerLayout.setOnClickListener(new OpenAppManagerListener(this));
		privacyAdvisorLayout.setOnClickListener(new OpenPrivacyAdvisorListener(this));
		autoCleanupLayout.setOnClickListener(new OpenAutoCleanupListener(this));
		cleanupLayout.setOnClickListener(new OpenCleanupListener(this));
		sdCardProgress.setOnClickListener(new PanelSwapListener(this));
		memoryProgress.setOnClickListener(new AppGridToggleListener(this));
		killBgAppsButton.setOnClickListener(new CleanClickListener(this));
		// These calls fill totalBlocks and availableBlocks as side effects, so they must run
		// before freePercent is computed. Both come from the data partition. If external
		// storage is unmounted, availableBlocks stays 0 and the result is 0%.
		totalSpace = getTotalStorage();
		freeSpace = getFreeStorage();
		sdCardRatioText.setText("Free Space = " + freeSpace + "\nTotal Space = " + totalSpace);
		// For example, 2,000,000 available of 8,000,000 total blocks gives 25; integer division
		// truncates any fraction.
		freePercent = (availableBlocks * 100) / totalBlocks;
		storageTimer = new Timer();
		// Both timers start immediately and fire every 30 ms on their own Timer threads, each task
		// holding this activity.
		storageTimer.schedule(new StorageProgressTimerTask(this),0, 30);
		// Must run before ramTimer starts so that usedRamPercent and totalRamMb are populated.
		updateRamInfo();
		ramTimer = new Timer();
		ramTimer.schedule(new RamProgressTimerTask(this), 0, 30);
		spaceSliderClose.setOnClickListener(new HideLeftPanelListener(this));
		ramSliderClose.setOnClickListener(new RamSliderCloseListener(this));
		// Binding comes last, so the cleaner isn't available during onCreate itself;
		// BIND_AUTO_CREATE starts the service if it isn't running.
		bindService(new Intent(this, CleanerService.class), serviceConnection, BIND_AUTO_CREATE);
	}

	public void updateRamInfo(){
		// Order matters: getTotalMemory sets totalRamMb and formatAvailableMemory sets freeRamMb,
		// and the division below reads both.
		totalRam = getTotalMemory();
		freeRam = formatAvailableMemory(this);
		ramRatioText.setText("Free Ram = " + freeRam + "\nTotal Ram = " + totalRam);
		// For example, 3072 MB free of 3769 MB total gives 307200 / 3769 = 81.
		usedRamPercent = (freeRamMb * 100) / totalRamMb;
	}
	
	/**
	 * Creates a new RoundProgressView on each call and stores it in boosterButton, so the
	 * listeners always reach the newest button. The 40 margins are raw pixels, not dp.
	 */
	public void addBoosterButton() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		boosterButton = new RoundProgressView(this);
		boosterButton.setText("1-Touch Booster");
		boosterButton.setTextColor(Color.WHITE);
		params.setMargins(40, 0, 40, 0);
		boosterButton.setLayoutParams(params);

		Animation fadeIn = new AlphaAnimation(0, 1); //fades the button in
		fadeIn.setDuration(100);
		fadeIn.setStartOffset(20);
		fadeIn.setRepeatMode(Animation.REVERSE);
		// Animation.REVERSE equals 2, so as a repeat count it gives three passes in REVERSE mode:
		// fade in, fade out, fade in, ending fully visible.
		fadeIn.setRepeatCount(Animation.REVERSE);
		boosterButton.startAnimation(fadeIn);
		LinearLayout ll_booster = (LinearLayout) findViewById(R.id.ll_booster);
		ll_booster.addView(boosterButton);
		// Each new button gets its own BoosterButtonListener bound to this activity.
		boosterButton.setOnClickListener(new BoosterButtonListener(this));
	}

	public String getTotalStorage(){
		// Sizes come from the data partition, and block size times block count gives bytes. For
		// example, 4096 * 2,000,000 = 8,192,000,000 bytes, formatted as "7.63 Gb".
		StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = statFs.getBlockSize();
		totalBlocks = statFs.getBlockCount();
		return MainActivity.formatBytes(totalBlocks * blockSize);
	}

	public String getFreeStorage(){
		if (isExternalStorageMounted()) {
			File pth = Environment.getDataDirectory();
			StatFs stat = new StatFs(pth.getPath());
			long blockSize = stat.getBlockSize();
			availableBlocks = stat.getAvailableBlocks();
			return MainActivity.formatBytes(availableBlocks * blockSize);
		}else{
			return errorText;
		}
	}

	/**
	 * Reads the first line of /proc/meminfo, which on Linux is the MemTotal entry in kB, and keeps
	 * the last run of digits on that line.
	 */
	public String getTotalMemory(){
		RandomAccessFile reader;
        String output = "",value;
        double totalRam;
        	try {
				reader = new RandomAccessFile("/proc/meminfo", "r");
		        String load = reader.readLine();

		        // Get the Number value from the string
		        Pattern p = Pattern.compile("(\\d+)");
		        Matcher m = p.matcher(load);
		        value="";
		        while (m.find()) { 
		            value = m.group(1); 
		        }
		        reader.close();
		        totalRam = Double.parseDouble(value);
				DecimalFormat twoDForm = new DecimalFormat("#.##");
				// Dividing kB by 1024 gives MB, by 1024^2 GB and by 1024^3 TB. For example,
				// 3,860,000 kB gives 3769.53 MB, stored as totalRamMb 3769, and the string "3.68
				// GB".
				double bytesToKb = totalRam / 1024;
				double bytesToGb = totalRam / (1024*1024);
				double bytesToTb = totalRam / (1024*1024*1024);
				totalRamMb=(int)bytesToKb;
		        output =  (bytesToTb > 1) ? twoDForm.format(bytesToTb).concat(" TB") : (bytesToGb > 1) ? twoDForm.format(bytesToGb).concat(" GB") : (bytesToKb > 1) ? twoDForm.format(bytesToKb).concat(" MB") : twoDForm.format(totalRam).concat(" KB");
			} 
        	catch (IOException e) {
				// On an IOException the stack trace is printed, the empty string is returned and
				// totalRamMb keeps its previous value.
				e.printStackTrace();
			}
        	return output;
	}

	/**
	 * Uses freePercent, freeSpace and totalSpace as computed in onCreate, so it shows the figures
	 * from when the activity was created. For example, 25% free gives 75% occupied and a donut at
	 * 75.
	 */
	public void updateStorageText(){
		int usedSpace=100-(int)freePercent;
		storageBottomText.setText("Free Space = "+freeSpace+"\nTotal Space = "+totalSpace+"\n\n"+(int)freePercent+"% Free\n"+usedSpace+"% Occupied");
		donutProgress.setProgress((int) (long) usedSpace);
	}
	
	/**
	 * The rating dialog closes on back press or a touch outside; any exception from show() is
	 * ignored.
	 */
	public void showRatingDialog() {
		final Dialog ratingDialog = new Dialog(this);
		ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ratingDialog.setContentView(R.layout.dialog_likeapp);
		Button ratingButton = (Button) ratingDialog
				.findViewById(R.id.btn_rating);
		ratingButton.setOnClickListener(new RatingClickListener(this,ratingDialog));
		Button sharingButton = (Button) ratingDialog
				.findViewById(R.id.bnt_share);
		sharingButton.setOnClickListener(new ShareClickListener(this,ratingDialog));
		try {
			ratingDialog.setCancelable(true);
			ratingDialog.setCanceledOnTouchOutside(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (!ratingDialog.isShowing()) {
				ratingDialog.show();
			}
		} catch (Exception e) {
		}
	}
	
	public void showBatteryDialog() {
		final Dialog batteryDialog = new Dialog(this);
		batteryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		batteryDialog.setContentView(R.layout.dialog_batteryinfo);
		Button batteryUsageButton = (Button) batteryDialog.findViewById(R.id.btn_powerusage);
		TextView batteryChargeText = (TextView) batteryDialog.findViewById(R.id.tv_batterycharge);
		TextView batteryTempText = (TextView) batteryDialog.findViewById(R.id.tv_temp);
		TextView batteryLastChargedText = (TextView) batteryDialog.findViewById(R.id.tv_lastcharged);
		TextView batteryVoltageText = (TextView) batteryDialog.findViewById(R.id.tv_voltage);
		ImageView batteryImage=(ImageView)batteryDialog.findViewById(R.id.img_batterycharge);
		ImageView cross=(ImageView)batteryDialog.findViewById(R.id.iv_cross);
		batteryUsageButton.setOnClickListener(new PowerUsageClickListener(this,batteryDialog));
		cross.setOnClickListener(new DismissClickListener(this,batteryDialog));
		// The receiver fills in the dialog views on every battery-changed broadcast while the
		// dialog is open; closing the dialog unregisters it.
		BatteryReceiver batteryReceiver=new BatteryReceiver(this,batteryTempText,batteryVoltageText,batteryChargeText,batteryImage);
		try{
			IntentFilter intentFilter=new IntentFilter();
			intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
			// A registration failure is ignored and the dialog is still shown.
			registerReceiver(batteryReceiver, intentFilter);
		}catch(Exception e){}
		batteryDialog.setOnDismissListener(batteryReceiver);
		try {
			batteryDialog.setCancelable(true);
			// Touching outside doesn't close this dialog, but back press does, and the dismiss
			// listener runs either way.
			batteryDialog.setCanceledOnTouchOutside(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (!batteryDialog.isShowing()) {
				batteryDialog.show();
			}
		} catch (Exception e) {
		}
	}


    /**
     * Shows the timestamp saved under lastActionTimeKey by the booster button or the widget, or
     * clears the text when the stored value is empty.
     */
    public void updateLastAction(){
        TextView lastAction=(TextView)findViewById(R.id.tv_lastaction);
        String lastActionText=PrefUtils.getString(MemoryUtils.lastActionTimeKey);
        if(lastActionText.equals(""))
        {
           lastAction.setText("");
        }
        else{
           lastAction.setText("Last action : "+lastActionText);
        }

    }

	/**
	 * The CleanListener callbacks are empty, so this screen doesn't react when a clean run starts
	 * or finishes.
	 */
	@Override
	public void onStart(Context context) {

	}

	@Override
	public void onFinish(Context context, boolean status) {

	}
}
