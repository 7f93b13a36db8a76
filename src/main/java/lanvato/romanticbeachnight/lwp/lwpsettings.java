/*
 * Settings screen for the live wallpaper service. It builds a scrolling form of checkboxes, a
 * number field, spinners and a volume bar, restores each value from small text files in internal
 * storage, and on each change writes the file and calls a matching sub on wallpaperservice.
 * Android lifecycle callbacks are bridged to B4A events through processBA: onCreate posts
 * WaitForLayout, which waits for a measured layout and then runs afterFirstLayout, which raises
 * globals, activity_create and activity_resume in that order. The static event subs act on
 * mostCurrent, so they only work while an instance is current. Leaving by the back key, the exit
 * button or any pause finishes the screen, and the first two also restart the wallpaper service.
 */
package lanvato.romanticbeachnight.lwp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SeekBarWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

import com.meslibs.mesairpushv5.MESAirpushV5;
import com.meslibs.messtartapp.startapp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the B4A runtime can hand it menu items through addMenuItem; the
 * current instance is tracked in mostCurrent and a paused one in previousOne.
 */
public class lwpsettings extends Activity implements B4AActivity{
	/**
	 * Instance whose views the static subs act on. It is set in onCreate and onResume and cleared
	 * in onPause, so a sub running while paused would see null.
	 */
	public static lwpsettings mostCurrent;
	/**
	 * False until WaitForLayout sees a non-zero width. Once true, further polling stops. Each
	 * onCreate resets it.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout of the process finishes. onCreate uses it to build
	 * processBA only once, and activity_create receives it as FirstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher. It is created on the first onCreate and reused by later
	 * instances, so it outlives each activity.
	 */
	public static BA processBA;
	/**
	 * Per-instance context built in afterFirstLayout. It stays null until then, which lets
	 * onResume tell the first resume apart.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	private static final boolean fullScreen = false;
	private static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing, so the next onCreate can finish
     * it without keeping it alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Static and shared by all instances. It is created in _process_globals and initialised
     * against processBA in _activity_create, before either exit path calls startSmartWall.
     */
    public static MESAirpushV5 _airpushads = null;
    /**
     * Null until the first key event. It then caches whether an activity_keypress sub exists, so
     * the lookup runs once per instance; onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public Common __c = null;
public CompoundButtonWrapper.CheckBoxWrapper _checkboxinteraction = null;
public LabelWrapper _labeltxtnumber = null;
public EditTextWrapper _edittextnumber = null;
public LabelWrapper _labeldirection = null;
public SpinnerWrapper _spinnerdirection = null;
public LabelWrapper _labelspeed = null;
public SpinnerWrapper _spinnerspeed = null;
public ButtonWrapper _btnexit = null;
public ScrollViewWrapper _scrollview1 = null;
public static int _height = 0;
public LabelWrapper _labelstar = null;
public SpinnerWrapper _spinnerstar = null;
public CompoundButtonWrapper.CheckBoxWrapper _checkboxitem = null;
public LabelWrapper _labelrotatespeed = null;
public SpinnerWrapper _spinnerrotatespeed = null;
public LabelWrapper _labelvolume = null;
public SeekBarWrapper _volumebar = null;
public LabelWrapper _labelfog = null;
public SpinnerWrapper _spinnerfog = null;
public startapp _startapp = null;
public LabelWrapper _labelanim = null;
public SpinnerWrapper _spinneranim = null;
public main _main = null;
public wallpaperservice _wallpaperservice = null;

	public static Class<?> getObject() {
		return lwpsettings.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Only the first creation in the process builds processBA and loads this class's event
		// subs. Later creations reuse it and instead finish a leftover paused instance.
		if (isFirst) {
	        processBA = new BA(this.getApplicationContext(), null, null, "lanvato.romanticbeachnight.lwp", "lwpsettings");
	        processBA.loadHtSubs(this.getClass());
	        // Screen density is handed to BALayout once per process for its scaling.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// A new instance can start while an older one is only paused. The older one is
			// finished so that only one instance drives the static state.
			if (p != null && p != this) {
                Common.Log("Killing previous instance (lwpsettings).");
				p.finish();
			}
		}
        mostCurrent = this;
        // The old per-activity context is dropped until afterFirstLayout installs this instance's.
        processBA.sharedProcessBA.activityBA = null;
layout = new BALayout(this);
setContentView(layout);
afterFirstLayout = false;
// Views have no size before the first layout pass, so building the UI waits for WaitForLayout,
// which polls every 5 ms.
BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Items are only collected here. They become Android menu entries in onCreateOptionsMenu.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        // With no collected items the menu is not shown.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			// Event names are lowercased with BA.cul, so an item with event Save raises
			// save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
        return true;
	}   
     @Override
     public boolean onKeyDown(int keyCode, KeyEvent event) {
         // subExists is asked once and the answer kept in onKeySubExist.
         if (onKeySubExist == null)
             onKeySubExist = processBA.subExists("activity_keypress");
         if (onKeySubExist) {
             Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
             // A null or true result consumes the key, and only an explicit false passes it to
             // default handling. _activity_keypress returns false, so Back still reaches
             // super.onKeyDown after its own work.
             if (res == null || res)
                 return true;
		}
		return super.onKeyDown(keyCode, event);
	}
     @Override 
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
         if (onKeyUpSubExist == null)
             onKeyUpSubExist = processBA.subExists("activity_keyup");
         // Same rule as onKeyDown, applied to activity_keyup and cached in onKeyUpSubExist.
         if (onKeyUpSubExist) {
             Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
             if (res == null || res)
                 return true;
         }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
		// Only stores the new intent; no event is raised for it.
		this.setIntent(intent);
	}
	@Override 
	public void onPause() {
        super.onPause();
        // If a pause arrives before afterFirstLayout, no activity wrapper exists and no event is
        // raised.
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
        Common.Log("** Activity (lwpsettings) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is isFinishing(): true when the activity is being finished, false for a pause
        // such as switching to another app.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());        
		processBA.setActivityPaused(true);
		mostCurrent = null;
		// Only an instance that may come back is remembered, so the next onCreate can finish it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
	}
    @Override
    public void onDestroy() {
        super.onDestroy();
        // previousOne is cleared on every destroy, whichever instance it points at.
        previousOne = null;
    }
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will skip the first time onResume is called
			// Resume is posted rather than raised directly, and ResumeMessage drops it if another
			// instance has become current by the time it runs.
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
    }
     private static class ResumeMessage implements Runnable {
		 private final WeakReference<Activity> activity;
		 public ResumeMessage(Activity activity) {
			 this.activity = new WeakReference<Activity>(activity);
		 }
		public void run() {
			// Skips the event if the activity was paused or replaced between the post and the run.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            Common.Log("** Activity (lwpsettings) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
   }
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // Every result is passed to processBA unchanged.
        processBA.onActivityResult(requestCode, resultCode, data);
	}
    
private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
    private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(MenuItem item) {
        // The item's title is passed as the event sender.
        processBA.raiseEvent(item.getTitle(), eventName + "_click");

		return true;
	}
}
private static void  initializeGlobals() {
		
    // Raises the globals event, handled by _globals, which creates fresh view wrappers on
    // mostCurrent.
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}

private static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout)
			return;
		// A width of zero means the first layout pass has not happened yet, so it checks again in
		// 5 ms.
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		// The measured size is written back into the layout params as fixed pixel values.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		// Runs afterFirstLayout on whichever instance is current at that moment.
		mostCurrent.afterFirstLayout();
	}
}
private void afterFirstLayout() {
    // activityBA uses processBA as its process context. The weak reference stored in
    // sharedProcessBA lets the process side reach it without keeping it alive.
    activityBA = new BA(this, layout, processBA, "lanvato.romanticbeachnight.lwp", "lwpsettings");
    
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // initializeProcessGlobals delegates to main. initializeGlobals then fills the view
        // fields, so they exist before activity_create runs.
        initializeProcessGlobals();		
        initializeGlobals();
        // Resets the view id counter before the layout is loaded.
        ViewWrapper.lastId = 0;
    
    Common.Log("** Activity (lwpsettings) Create, isFirst = " + isFirst + " **");
    // FirstTime gets isFirst before the next line clears it, so only the first create in the
    // process receives true.
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If the activity was paused or replaced during activity_create, no resume is raised here;
		// a later onResume posts one instead.
		if (mostCurrent == null || mostCurrent != this)
			return;
        processBA.setActivityPaused(false);
        Common.Log("** Activity (lwpsettings) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}

/**
 * Loads the designer layout, initialises _airpushads and _startapp, stacks the views in the scroll
 * view, then restores saved values. A settings file holding non-numeric text makes parseDouble
 * throw out of this sub.
 */
public static String _activity_create(boolean FirstTime) throws Exception{
mostCurrent._activity.LoadLayout("lwpsettingslayout", mostCurrent.activityBA);
_airpushads.initialise(processBA);
mostCurrent._startapp.initialise(mostCurrent.activityBA);
// The panel is twelve rows of 55dip, 660dip in all, which sets how far the scroll view can scroll.
mostCurrent._scrollview1.getPanel().setHeight(Common.DipToCurrent(55) * 12);
// detach the designer views so they can be stacked inside the scroll view panel
mostCurrent._checkboxinteraction.RemoveView();
mostCurrent._checkboxitem.RemoveView();
mostCurrent._labeltxtnumber.RemoveView();
mostCurrent._edittextnumber.RemoveView();
mostCurrent._labeldirection.RemoveView();
mostCurrent._spinnerdirection.RemoveView();
mostCurrent._labelspeed.RemoveView();
mostCurrent._spinnerspeed.RemoveView();
mostCurrent._labelstar.RemoveView();
mostCurrent._spinnerstar.RemoveView();
mostCurrent._labelrotatespeed.RemoveView();
mostCurrent._spinnerrotatespeed.RemoveView();
mostCurrent._labelvolume.RemoveView();
mostCurrent._volumebar.RemoveView();
mostCurrent._labelfog.RemoveView();
mostCurrent._spinnerfog.RemoveView();
mostCurrent._labelanim.RemoveView();
mostCurrent._spinneranim.RemoveView();
// The first row sits 5dip from the top, with a 5dip margin on each side because the width is the
// scroll view width minus 10dip.
mostCurrent._scrollview1.getPanel().AddView(mostCurrent._checkboxinteraction.getObject(), Common.DipToCurrent(5), Common.DipToCurrent(5),
		mostCurrent._scrollview1.getWidth() - Common.DipToCurrent(10), Common.DipToCurrent(50));
// Each top is the view's own current height, plus the heights of the views placed before it from
// _labeltxtnumber onward, plus 5dip. The checkbox's height is not in the sum, so the view's own
// height stands in for the row above. With every height at 50dip this label lands at 55, the next
// row at 105 and the one after at 155.
mostCurrent._scrollview1.getPanel().AddView(mostCurrent._labeltxtnumber.getObject(), Common.DipToCurrent(5),
		mostCurrent._labeltxtnumber.getHeight() + Common.DipToCurrent(5),
		mostCurrent._scrollview1.getWidth() - Common.DipToCurrent(10), Common.DipToCurrent(50));
mostCurrent._scrollview1.getPanel().AddView(mostCurrent._edittextnumber.getObject(), Common.DipToCurrent(5),
		mostCurrent._edittextnumber.getHeight()
		+ (mostCurrent._labeltxtnumber.getHeight() + Common.DipToCurrent(5)),
		mostCurrent._scrollview1.getWidth() - Common.DipToCurrent(10), Common.DipToCurrent(60));
mostCurrent._scrollview1.getPanel().AddView(mostCurrent._labeldirection.getObject(), Common.DipToCurrent(5),
		mostCurrent._labeldirection.getHeight() + (mostCurrent._edittextnumber.getHeight()
		+ (mostCurrent._labeltxtnumber.getHeight() + Common.DipToCurrent(5))),
		mostCurrent._scrollview1.getWidth() - Common.DipToCurrent(10), Common.DipToCurrent(50));
mostCurrent._scrollview1.getPanel().AddView(mostCurrent._spinnerdirection.getObject(), Common.DipToCurrent(5),
		mostCurrent._spinnerdirection.getHeight() + (mostCurrent._labeldirection.getHeight()
		+ (mostCurrent._edittextnumber.getHeight()
		+ (mostCurrent._labeltxtnumber.getHeight() + Common.DipToCurrent(5)))),
		mostCurrent._scrollview1.getWidth() - Common.DipToCurrent(10), Common.DipToCurrent(50));
mostCurrent._scrollview1.getPanel().AddView(mostCurrent._labelspeed.getObject(), Common.DipToCurrent(5),
		mostCurrent._labelspeed.getHeight() + (mostCurrent._spinnerdirection.getHeight()
		+ (mostCurrent._labeldirection.getHeight() + (mostCurrent._edittextnumber.getHeight()
		+ (mostCurrent._labeltxtnumber.getHeight() + Common.DipToCurrent(5))))),
		mostCurrent._scrollview1.getWidth() - Common.DipToCurrent(10), Common.DipToCurrent(50));
mostCurrent._scrollview1.getPanel().AddView(mostCurrent._spinnerspeed.getObject(), Common.DipToCurrent(5),
		mostCurrent._spinnerspeed.getHeight() + (mostCurrent._labelspeed.getHeight()
		+ (mostCurrent._spinnerdirection.getHeight() + (mostCurrent._labeldirection.getHeight()
		+ (mostCurrent._edittextnumber.getHeight()
		+ (mostCurrent._labeltxtnumber.getHeight() + Common.DipToCurrent(5)))))),
		mostCurrent._scrollview1.getWidth() - Common.DipToCurrent(10), Common.DipToCurrent(50));
mostCurrent._scrollview1.getPanel().AddView(mostCurrent._labelvolume.getObject(), Common.DipToCurrent(5),
		mostCurrent._labelvolume.getHeight() + (mostCurrent._spinnerspeed.getHeight()
		+ (mostCurrent._labelspeed.getHeight() + (mostCurrent._spinnerdirection.getHeight()
		+ (mostCurrent._labeldirection.getHeight() + (mostCurrent._edittextnumber.getHeight()
		+ (mostCurrent._labeltxtnumber.getHeight() + Common.DipToCurrent(5))))))),
		mostCurrent._scrollview1.getWidth() - Common.DipToCurrent(10), Common.DipToCurrent(50));
// The volume bar row is 30dip high, shorter than the 50dip label and spinner rows.
mostCurrent._scrollview1.getPanel().AddView(mostCurrent._volumebar.getObject(), Common.DipToCurrent(5),
		mostCurrent._volumebar.getHeight() + (mostCurrent._labelvolume.getHeight()
		+ (mostCurrent._spinnerspeed.getHeight() + (mostCurrent._labelspeed.getHeight()
		+ (mostCurrent._spinnerdirection.getHeight() + (mostCurrent._labeldirection.getHeight()
		+ (mostCurrent._edittextnumber.getHeight()
		+ (mostCurrent._labeltxtnumber.getHeight() + Common.DipToCurrent(5)))))))),
		mostCurrent._scrollview1.getWidth() - Common.DipToCurrent(10), Common.DipToCurrent(30));
mostCurrent._scrollview1.getPanel().AddView(mostCurrent._labelanim.getObject(), Common.DipToCurrent(5),
		mostCurrent._labelanim.getHeight() + (mostCurrent._volumebar.getHeight()
		+ (mostCurrent._labelvolume.getHeight() + (mostCurrent._spinnerspeed.getHeight()
		+ (mostCurrent._labelspeed.getHeight() + (mostCurrent._spinnerdirection.getHeight()
		+ (mostCurrent._labeldirection.getHeight() + (mostCurrent._edittextnumber.getHeight()
		+ (mostCurrent._labeltxtnumber.getHeight() + Common.DipToCurrent(5))))))))),
		mostCurrent._scrollview1.getWidth() - Common.DipToCurrent(10), Common.DipToCurrent(50));
mostCurrent._scrollview1.getPanel().AddView(mostCurrent._spinneranim.getObject(), Common.DipToCurrent(5),
		mostCurrent._spinneranim.getHeight() + (mostCurrent._labelanim.getHeight()
		+ (mostCurrent._volumebar.getHeight() + (mostCurrent._labelvolume.getHeight()
		+ (mostCurrent._spinnerspeed.getHeight() + (mostCurrent._labelspeed.getHeight()
		+ (mostCurrent._spinnerdirection.getHeight() + (mostCurrent._labeldirection.getHeight()
		+ (mostCurrent._edittextnumber.getHeight()
		+ (mostCurrent._labeltxtnumber.getHeight() + Common.DipToCurrent(5)))))))))),
		mostCurrent._scrollview1.getWidth() - Common.DipToCurrent(10), Common.DipToCurrent(50));
// The last row is 60dip high, like the number field.
mostCurrent._scrollview1.getPanel().AddView(mostCurrent._checkboxitem.getObject(), Common.DipToCurrent(5),
		mostCurrent._checkboxitem.getHeight() + (mostCurrent._spinneranim.getHeight()
		+ (mostCurrent._labelanim.getHeight() + (mostCurrent._volumebar.getHeight()
		+ (mostCurrent._labelvolume.getHeight() + (mostCurrent._spinnerspeed.getHeight()
		+ (mostCurrent._labelspeed.getHeight() + (mostCurrent._spinnerdirection.getHeight()
		+ (mostCurrent._labeldirection.getHeight() + (mostCurrent._edittextnumber.getHeight()
		+ (mostCurrent._labeltxtnumber.getHeight() + Common.DipToCurrent(5))))))))))),
		mostCurrent._scrollview1.getWidth() - Common.DipToCurrent(10), Common.DipToCurrent(60));
// restore the saved settings
if (File.Exists(File.getDirInternal(), "rbninteraction.txt")
		&& File.ReadString(File.getDirInternal(), "rbninteraction.txt").equals("False")) {
	// The box is checked only when rbninteraction.txt exists and reads exactly True. False, any
	// other text or a missing file all leave it unchecked.
	mostCurrent._checkboxinteraction.setChecked(false);
} else if (File.Exists(File.getDirInternal(), "rbninteraction.txt")) {
	if (File.ReadString(File.getDirInternal(), "rbninteraction.txt").equals("True")) {
		mostCurrent._checkboxinteraction.setChecked(true);
	} else {
		mostCurrent._checkboxinteraction.setChecked(false);
	}
} else {
	mostCurrent._checkboxinteraction.setChecked(false);
}
if (File.Exists(File.getDirInternal(), "rbnvisible.txt")
		&& File.ReadString(File.getDirInternal(), "rbnvisible.txt").equals("False")) {
	// Same rule for rbnvisible.txt: only the exact text True checks the box.
	mostCurrent._checkboxitem.setChecked(false);
} else if (File.Exists(File.getDirInternal(), "rbnvisible.txt")) {
	if (File.ReadString(File.getDirInternal(), "rbnvisible.txt").equals("True")) {
		mostCurrent._checkboxitem.setChecked(true);
	} else {
		mostCurrent._checkboxitem.setChecked(false);
	}
} else {
	mostCurrent._checkboxitem.setChecked(false);
}
if (File.Exists(File.getDirInternal(), "rbndirection.txt")) {
	// The file holds the index written by _spinnerdirection_itemclick. parseDouble followed by the
	// cast truncates, so 2 or 2.0 both select index 2. Without a file, index 1 is used.
	mostCurrent._spinnerdirection.setSelectedIndex((int) Double.parseDouble(File.ReadString(File.getDirInternal(), "rbndirection.txt")));
} else {
	mostCurrent._spinnerdirection.setSelectedIndex(1);
}
mostCurrent._spinnerdirection.setPrompt("Set particle movement direction");
// Item order must match the saved indexes: 0 left, 1 up, 2 right, 3 down.
mostCurrent._spinnerdirection.AddAll(Common.ArrayToList(new String[]{"Set direction as left",
		"Set direction as up", "Set direction as right", "Set direction as down"}));
if (File.Exists(File.getDirInternal(), "rbnmovingspeed.txt")) {
	mostCurrent._spinnerspeed.setSelectedIndex((int) Double.parseDouble(File.ReadString(File.getDirInternal(), "rbnmovingspeed.txt")));
} else {
	// Without a file the speed spinner defaults to index 1, the middle of its three items.
	mostCurrent._spinnerspeed.setSelectedIndex(1);
}
mostCurrent._spinnerspeed.setPrompt("Set particle movement speed");
mostCurrent._spinnerspeed.AddAll(Common.ArrayToList(new String[]{"Grandma", "Normal", "Fastest man on Earth"}));
if (File.Exists(File.getDirInternal(), "rbnvolume.txt")) {
	// The saved volume is the seek bar value as text. 40 is used when no file exists.
	mostCurrent._volumebar.setValue((int) Double.parseDouble(File.ReadString(File.getDirInternal(), "rbnvolume.txt")));
} else {
	mostCurrent._volumebar.setValue(40);
}
if (File.Exists(File.getDirInternal(), "rbnfogspeed.txt")) {
	mostCurrent._spinnerfog.setSelectedIndex((int) Double.parseDouble(File.ReadString(File.getDirInternal(), "rbnfogspeed.txt")));
} else {
	// Without a file the fog spinner starts at index 0, the first of its three items.
	mostCurrent._spinnerfog.setSelectedIndex(0);
}
mostCurrent._spinnerfog.setPrompt("Set Cloud movement speed");
mostCurrent._spinnerfog.AddAll(Common.ArrayToList(new String[]{"Grandma", "Normal", "Fastest man on Earth"}));
if (File.Exists(File.getDirInternal(), "rbnanimsspeed.txt")) {
	mostCurrent._spinneranim.setSelectedIndex((int) Double.parseDouble(File.ReadString(File.getDirInternal(), "rbnanimsspeed.txt")));
} else {
	// Index 2 of the five animation items, the middle one, is the default.
	mostCurrent._spinneranim.setSelectedIndex(2);
}
mostCurrent._spinneranim.setPrompt("Set Animation speed");
mostCurrent._spinneranim.AddAll(Common.ArrayToList(new String[]{"Slowest", "Slow", "Normal", "Fast", "Fastest"}));
return "";
}

// resets the wallpaper service state and restarts it
private static void restartWallpaperService() {
	// Position and animation fields on the service are reset before it is stopped and started
	// again.
	wallpaperservice._xyinit = false;
	wallpaperservice._isdone = 0;
	wallpaperservice._bganimindex = 0;
	wallpaperservice._bgtimer = 0;
	Common.StopService(mostCurrent.activityBA, wallpaperservice.getObject());
	Common.StartService(mostCurrent.activityBA, wallpaperservice.getObject());
}

/**
 * Back shows the smart wall on _airpushads, restarts the wallpaper service and finishes; other
 * keys do nothing here. Returning false lets onKeyDown pass the key on as well.
 */
public static boolean _activity_keypress(int KeyCode) throws Exception{
if (KeyCode == KeyCodes.KEYCODE_BACK) {
	_airpushads.startSmartWall();
	restartWallpaperService();
	mostCurrent._activity.Finish();
}
return false;
}

public static String _activity_pause(boolean UserClosed) throws Exception{
// Every pause finishes the activity, so switching away closes the settings screen; UserClosed is
// not checked.
mostCurrent._activity.Finish();
return "";
}

/**
 * Nothing is refreshed on resume, because any pause has already finished the activity.
 */
public static String _activity_resume() throws Exception{
return "";
}

public static String _btnexit_click() throws Exception{
// The same three steps as the Back key, in the same order.
_airpushads.startSmartWall();
restartWallpaperService();
mostCurrent._activity.Finish();
return "";
}

public static String _checkboxinteraction_checkedchange(boolean Checked) throws Exception{
// Both branches call getdisableinteraction after writing the file; only the saved text, True or
// False, differs.
if (Checked) {
	File.WriteString(File.getDirInternal(), "rbninteraction.txt", "True");
	Common.CallSub(mostCurrent.activityBA, wallpaperservice.getObject(), "getdisableinteraction");
} else {
	File.WriteString(File.getDirInternal(), "rbninteraction.txt", "False");
	Common.CallSub(mostCurrent.activityBA, wallpaperservice.getObject(), "getdisableinteraction");
}
return "";
}

public static String _checkboxitem_checkedchange(boolean Checked) throws Exception{
// Both branches call getvisible after writing the file; only the saved text, True or False,
// differs.
if (Checked) {
	File.WriteString(File.getDirInternal(), "rbnvisible.txt", "True");
	Common.CallSub(mostCurrent.activityBA, wallpaperservice.getObject(), "getvisible");
} else {
	File.WriteString(File.getDirInternal(), "rbnvisible.txt", "False");
	Common.CallSub(mostCurrent.activityBA, wallpaperservice.getObject(), "getvisible");
}
return "";
}

public static String _edittextnumber_enterpressed() throws Exception{
// The accepted range is 10 to 100 inclusive. Empty input is replaced by 10 and saved, out-of-range
// or non-numeric input is not saved.
if (mostCurrent._edittextnumber.getText().length() == 0) {
	Common.Msgbox("Input box cannot be empty, Number of star will be set to minimum", "particle",
			mostCurrent.activityBA);
	// setText(10) puts the text 10 in the field, and that same text is saved, so empty input ends
	// up as 10 in rbnnumber.txt.
	mostCurrent._edittextnumber.setText(10);
	File.WriteString(File.getDirInternal(), "rbnnumber.txt", mostCurrent._edittextnumber.getText());
	Common.CallSub(mostCurrent.activityBA, wallpaperservice.getObject(), "getnumber");
} else if (Common.IsNumber(mostCurrent._edittextnumber.getText())
		&& !(Double.parseDouble(mostCurrent._edittextnumber.getText()) < 10.0)
		&& !(Double.parseDouble(mostCurrent._edittextnumber.getText()) > 100.0)) {
	// Reached only when IsNumber passes first, so parseDouble never sees text such as abc. 9.5
	// fails the lower bound and 100 passes.
	File.WriteString(File.getDirInternal(), "rbnnumber.txt", mostCurrent._edittextnumber.getText());
	Common.CallSub(mostCurrent.activityBA, wallpaperservice.getObject(), "getnumber");
} else {
	// Nothing is saved. The field keeps the rejected text and only the hint changes.
	Common.Msgbox("Input a number between 10-100", "particle", mostCurrent.activityBA);
	mostCurrent._edittextnumber.setHint("Input the number of particle (Min 10, Max 100)");
}
// getnumber is called again after every branch, so it runs once for rejected input and twice after
// a save.
Common.CallSub(mostCurrent.activityBA, wallpaperservice.getObject(), "getnumber");
return "";
}

/**
 * Focus changes are ignored; the value is only taken when enter is pressed.
 */
public static String _edittextnumber_focuschanged(boolean HasFocus) throws Exception{
return "";
}

public static String _edittextnumber_textchanged(String Old, String New) throws Exception{
return "";
}

public static void initializeProcessGlobals() {
	main.initializeProcessGlobals();
}

public static String _globals() throws Exception{
// Fresh, empty wrappers are created here so that _activity_create's calls on these fields do not
// meet null.
mostCurrent._checkboxinteraction = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._labeltxtnumber = new LabelWrapper();
mostCurrent._edittextnumber = new EditTextWrapper();
mostCurrent._labeldirection = new LabelWrapper();
mostCurrent._spinnerdirection = new SpinnerWrapper();
mostCurrent._labelspeed = new LabelWrapper();
mostCurrent._spinnerspeed = new SpinnerWrapper();
mostCurrent._btnexit = new ButtonWrapper();
mostCurrent._scrollview1 = new ScrollViewWrapper();
_height = 0;
mostCurrent._labelstar = new LabelWrapper();
mostCurrent._spinnerstar = new SpinnerWrapper();
mostCurrent._checkboxitem = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._labelrotatespeed = new LabelWrapper();
mostCurrent._spinnerrotatespeed = new SpinnerWrapper();
mostCurrent._labelvolume = new LabelWrapper();
mostCurrent._volumebar = new SeekBarWrapper();
mostCurrent._labelfog = new LabelWrapper();
mostCurrent._spinnerfog = new SpinnerWrapper();
mostCurrent._startapp = new startapp();
mostCurrent._labelanim = new LabelWrapper();
mostCurrent._spinneranim = new SpinnerWrapper();
return "";
}

public static String _process_globals() throws Exception{
// Creates the static _airpushads that _activity_create initialises and both exit paths use.
_airpushads = new MESAirpushV5();
return "";
}

public static String _spinneranim_itemclick(int Position, Object Value) throws Exception{
// The selected index is saved as text with NumberToString, for example 3 for Fast, and
// _activity_create reads it back with parseDouble.
File.WriteString(File.getDirInternal(), "rbnanimsspeed.txt",
		BA.NumberToString(mostCurrent._spinneranim.getSelectedIndex()));
// _xyinit on the service is cleared before its sub is called, the same as in the other spinner
// subs.
wallpaperservice._xyinit = false;
Common.CallSub(mostCurrent.activityBA, wallpaperservice.getObject(), "getanimspeed");
return "";
}

public static String _spinnerdirection_itemclick(int Position, Object Value) throws Exception{
// Saves the direction index that _activity_create restores, then asks the service for
// getdirection.
File.WriteString(File.getDirInternal(), "rbndirection.txt",
		BA.NumberToString(mostCurrent._spinnerdirection.getSelectedIndex()));
wallpaperservice._xyinit = false;
Common.CallSub(mostCurrent.activityBA, wallpaperservice.getObject(), "getdirection");
return "";
}

public static String _spinnerfog_itemclick(int Position, Object Value) throws Exception{
// Saves the fog index to rbnfogspeed.txt, then asks the service for getfogspeed.
File.WriteString(File.getDirInternal(), "rbnfogspeed.txt",
		BA.NumberToString(mostCurrent._spinnerfog.getSelectedIndex()));
wallpaperservice._xyinit = false;
Common.CallSub(mostCurrent.activityBA, wallpaperservice.getObject(), "getfogspeed");
return "";
}

public static String _spinnerrotatespeed_itemclick(int Position, Object Value) throws Exception{
// Saves to starrotatespeed.txt, then asks the service for getrotatespeed.
File.WriteString(File.getDirInternal(), "starrotatespeed.txt",
		BA.NumberToString(mostCurrent._spinnerrotatespeed.getSelectedIndex()));
wallpaperservice._xyinit = false;
Common.CallSub(mostCurrent.activityBA, wallpaperservice.getObject(), "getrotatespeed");
return "";
}

public static String _spinnerspeed_itemclick(int Position, Object Value) throws Exception{
// Saves the speed index to rbnmovingspeed.txt, then asks the service for getspeed.
File.WriteString(File.getDirInternal(), "rbnmovingspeed.txt",
		BA.NumberToString(mostCurrent._spinnerspeed.getSelectedIndex()));
wallpaperservice._xyinit = false;
Common.CallSub(mostCurrent.activityBA, wallpaperservice.getObject(), "getspeed");
return "";
}

public static String _spinnerstar_itemclick(int Position, Object Value) throws Exception{
// Saves the index to rbnpattern.txt, then asks the service for getpattern.
File.WriteString(File.getDirInternal(), "rbnpattern.txt",
		BA.NumberToString(mostCurrent._spinnerstar.getSelectedIndex()));
wallpaperservice._xyinit = false;
Common.CallSub(mostCurrent.activityBA, wallpaperservice.getObject(), "getpattern");
return "";
}

public static String _volumebar_valuechanged(int Value, boolean UserChanged) throws Exception{
// The value is saved as text on every change. At 40, the service's player gets 0.4 on both
// channels.
File.WriteString(File.getDirInternal(), "rbnvolume.txt", BA.NumberToString(mostCurrent._volumebar.getValue()));
// seek bar range 0-100 mapped to media player volume 0.0-1.0
wallpaperservice._mp.SetVolume((float) (mostCurrent._volumebar.getValue() / 100.0),
		(float) (mostCurrent._volumebar.getValue() / 100.0));
return "";
}
}
