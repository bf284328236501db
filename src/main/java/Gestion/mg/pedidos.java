/*
 * Shows the orders of the current branch in a scrolling list. onCreate builds the root BALayout
 * and polls with WaitForLayout until it has a width. afterFirstLayout then creates the activity
 * BA, runs the process and module globals, and raises activity_create and activity_resume through
 * processBA. _activity_create loads the layout and toolbar and starts ResumableSub_Leer_Pedidos.
 * That sub posts a select over an httpjob, waits for jobdone, parses the JSON array and adds one
 * row per record to _grilla1. Static fields such as mostCurrent, processBA, isFirst and
 * previousOne are shared by every instance, so only the newest instance handles events.
 */
package Gestion.mg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class pedidos extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance that currently handles events. It is set in onCreate and onResume and cleared
	 * in onPause unless dontPause is set. Every static sub below reaches its views through it, so
	 * they must only run while it is non-null.
	 */
	public static pedidos mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a nonzero width. It is reset in each onCreate so
	 * the poll runs again for a new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised, and passed to that
	 * event as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime, built only by the first onCreate in the process and reused by every
	 * later instance.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and the runtime
     * unpaused.
     */
    public static boolean dontPause;
    /**
     * Caches whether activity_keypress exists. It stays null until the first key press, so the
     * lookup runs once per instance; onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    public static Class<?> getObject() {
		  return pedidos.class; 
		}
	@Override
	public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
		mostCurrent = this;
		// The first instance builds processBA and sets the device scale. A later instance instead
		// finishes the older one still held in previousOne, unless that is this very object.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "Gestion.mg", "Gestion.mg.pedidos");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (pedidos).");
				p.finish();
			}
		}
        // Events stay marked as paused until afterFirstLayout has raised activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// The no-title feature has to be requested before setContentView, which follows.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Drops the weak link to the old activity BA so nothing is routed to stale views until
        // afterFirstLayout sets a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is also handed to the starter helper; it is posted here with a 5 ms delay only when
        // that call returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Retries every 5 ms until the root layout has a width, then pins the measured size into its
	 * layout params and calls afterFirstLayout once. It stops without action if that already
	 * happened or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Only the current instance proceeds. The check is repeated after activity_create because
	 * mostCurrent can change while that event runs.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "Gestion.mg", "Gestion.mg.pedidos");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts the view id counter before any view of this instance is created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			// SHELL is raised only on the first creation in the process; CREATE is raised on every
			// creation in shell mode.
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "Gestion.mg.pedidos", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are run by main's initializeProcessGlobals. initializeGlobals then
        // builds fresh view wrappers before activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (pedidos) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (pedidos) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Reflection rebuilds the options menu from items added during activity_create; a
				// failure is only printed.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id is treated as the action-bar home button and answered with
    // activity_actionbarhomeclick; any other item goes to the default handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook's result is ignored, and the menu is always reported as shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when the sub exists, which keeps focus changes cheap when
       // nothing handles them.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress either from a posted run, which uses kc, or directly with a given
	 * code.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result for Back finishes the
			// activity, so a keypress sub returning false for Back closes the screen; false for
			// any other key is left to the caller.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	// Handled like onKeyDown but with no special case for Back: a null or true result from
    	// activity_keyup consumes the key.
    	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
    		return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null || this != mostCurrent)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (pedidos) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (pedidos) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears previousOne, so a destroyed instance is not finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		// mostCurrent is set at once, but activity_resume is posted through ResumeMessage and only
		// when activityBA exists. During the first creation, afterFirstLayout raises resume
		// itself.
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and drops the event if another instance became current, or
     * mostCurrent was cleared, before the message ran.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (pedidos) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, 
	      android.content.Intent data) {
		// Results go to processBA first; the hook receives only the two codes, not the data
		// intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals and recreates the view wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Raises one activity_permissionresult per permission, pairing its name with whether its grant
    // result equals 0. The two arrays are read by the same index.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}

/**
 * Process globals live in the main module, found by reflection under the package name. Any failure
 * is rethrown unchecked, which aborts afterFirstLayout.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

/**
 * View wrappers shared by the static subs; _globals replaces them with fresh objects on every
 * creation.
 */
public Common __c = null;
public ACToolbarLightWrapper _actoolbarlight1 = null;
public ACActionBar _toolbarhelper = null;
public customlistview _grilla1 = null;
public LabelWrapper _lbdes = null;
/**
 * Loads Pedidos_1, enables the toolbar's up indicator and title, and then starts reading orders.
 * _leer_pedidos returns before the request completes, so the list fills later.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Pedidos_1",mostCurrent.activityBA);
mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
mostCurrent._toolbarhelper.setShowUpIndicator(true);
mostCurrent._actoolbarlight1.InitMenuListener();
mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence("Pedidos"));
_leer_pedidos();
return "";
}
/**
 * Empty handlers; the lifecycle events need no work on this screen.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
// The toolbar's navigation button closes the screen.
mostCurrent._activity.Finish();
return "";
}
/**
 * The panel is added to the activity at 0,0 with the row's size so that Pedidos_2 loads at that
 * size. It is then removed so the caller can add it to the list. The text is set on _lbdes after
 * loading.
 */
public static PanelWrapper  _createlistitem(String _texto,int _width,int _height) throws Exception{
PanelWrapper _p = null;
_p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((View)(_p.getObject()),0,0,_width,_height);
_p.LoadLayout("Pedidos_2",mostCurrent.activityBA);
_p.RemoveView();
mostCurrent._lbdes.setText(BA.ObjectToCharSequence(_texto));
return _p;
}
/**
 * Called through the globals event before activity_create, so every wrapper exists when the layout
 * is loaded.
 */
public static String  _globals() throws Exception{
mostCurrent._actoolbarlight1 = new ACToolbarLightWrapper();
mostCurrent._toolbarhelper = new ACActionBar();
mostCurrent._grilla1 = new customlistview();
mostCurrent._lbdes = new LabelWrapper();
return "";
}
/**
 * Left empty; the job's result is taken by the WaitFor in ResumableSub_Leer_Pedidos.
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
public static void  _leer_pedidos() throws Exception{
// Starts the state machine at state 0 with no parent and no result.
ResumableSub_Leer_Pedidos rsub = new ResumableSub_Leer_Pedidos(null);
rsub.resume(processBA, null);
}
/**
 * State machine for reading orders. State 0 sends the request and suspends; state 4 takes the
 * finished job from result[0]; state 1 checks it; state 2 builds rows; state 3 releases the job
 * and ends with -1. A failed or empty answer still reaches state 3, so the job is released on
 * every path.
 */
public static class ResumableSub_Leer_Pedidos extends BA.ResumableSub {
public ResumableSub_Leer_Pedidos(pedidos parent) {
this.parent = parent;
}
pedidos parent;
String _accion = "";
String _sql = "";
httpjob _job = null;
JSONParser _parser = null;
List _resultado = null;
Map _campo = null;
int _gridh = 0;
String _texto = "";
int _i = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
// Runs states until one returns: state 0 returns to wait, and -1 returns when done.
while (true) {
switch (state) {
case -1:
return;

case 0:
//C
this.state = 1;
_accion = "select";
_sql = "SELECT pedart, peddes, pedtal, pedfec, pedhor FROM movped ";
// The branch number from main is turned into text and quoted into the WHERE clause.
_sql = _sql+"WHERE pedsuc = '"+BA.NumberToString(main._sucursalvigente)+"'";
_job = new httpjob();
_job._initialize(processBA,_accion,getObject());
// Connection settings from main travel as name/value pairs together with the action select and the
// SQL text.
_job._download2(main._phpfile,new String[]{"action",_accion,"host",main._host,"user",main._user,"password",main._password,"database",main._database,"sql",_sql,"servername",main._servername});
// WaitFor ties jobdone of _job to this sub. state is set to 4 before returning, so the resume
// continues there.
Common.WaitFor("jobdone", processBA, this, _job);
this.state = 4;
return;

case 1:
//if
this.state = 3;
// An empty body counts as no data: the list stays empty and the flow goes to release.
if (_job._success && _job._getstring().length()>0) { 
this.state = 2;
}break;

case 2:
//C
this.state = 3;
_parser = new JSONParser();
_parser.Initialize(_job._getstring());
_resultado = _parser.NextArray();
// Every row is 100 dip high, converted once before the loop.
_gridh = Common.DipToCurrent(100);
for (_i = 0; _i < _resultado.getSize(); _i++) {
_campo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _resultado.Get(_i));
// Builds three lines per order. For example, pedart A100, pedtal M, peddes Remera azul, pedfec x
// and pedhor y give "A100 / M", then "Remera azul", then "x y", with each field trimmed.
_texto = BA.ObjectToString(_campo.Get("pedart")).trim()+" / "+BA.ObjectToString(_campo.Get("pedtal")).trim()+"\n";
_texto = _texto+BA.ObjectToString(_campo.Get("peddes")).trim()+"\n";
_texto = _texto+BA.ObjectToString(_campo.Get("pedfec")).trim()+" "+BA.ObjectToString(_campo.Get("pedhor")).trim();
// The row width follows the list view's current width, and the row's value is the pedart code.
mostCurrent._grilla1._add(_createlistitem(_texto,mostCurrent._grilla1._asview().getWidth(),_gridh),_gridh,BA.ObjectToString(_campo.Get("pedart")));
}
break;

case 3:
//C
this.state = -1;
_job._release();
break;

case 4:
//C
this.state = 1;
// The finished job arrives as the first resume argument and replaces the one sent.
_job = (httpjob) result[0];
break;

default:
break;
}
}
}
}
/**
 * The module has no process variables to initialize.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
