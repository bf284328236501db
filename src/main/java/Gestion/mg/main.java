/*
 * Runs the app's main menu screen and relays Android activity callbacks to named event subs
 * through a process-wide BA object. onCreate builds that shared BA once. WaitForLayout then polls
 * until the root layout has a size, and afterFirstLayout builds the per-activity BA, runs process
 * and activity globals, and raises activity_create and then activity_resume. Static fields hold
 * settings read from the local SQLite table ajustes; _leer_datos_sqlite loads them, tests the
 * remote PHP endpoint and starts or stops the Bateria and notificacion services. Flows that wait
 * on dialogs or HTTP jobs are ResumableSub state machines that return at each wait and re-enter
 * resume with the result.
 */
package Gestion.mg;

import adr.stringfunctions.stringfunctions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance the static handlers reach views through. It is set in onCreate and onResume and
	 * cleared in onPause unless dontPause is set, so a handler that runs after a real pause finds
	 * it null.
	 */
	public static main mostCurrent;
	/**
	 * Guards WaitForLayout so the create sequence runs at most once per onCreate; onCreate resets
	 * it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed as
	 * _firsttime, which is the only path that opens the database.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run its module initializers once per process, whatever the
     * number of activity instances.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance and by the static handlers. It is built on the first onCreate only
	 * and carries all events and hooks.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes it,
     * so at most one main instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked active and
     * leaves mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * These cache the subExists lookups for the key subs. They stay null until the first key
     * event, so each lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA and loads its sub table; later
		// creations reuse it and instead finish a lingering older instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "Gestion.mg", "Gestion.mg.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (main).");
				previous.finish();
			}
		}
        // Stays marked paused until afterFirstLayout has raised create and resume, so events
        // delivered in between see a paused activity.
        processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		// Drops the old instance's activity BA, so nothing reaches stale views before
		// afterFirstLayout installs a new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when startFromActivity returns true; otherwise this
        // method schedules nothing.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width. It then pins the measured size
	 * into the layout params and runs afterFirstLayout, once per creation.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the poll is rescheduled
			// instead of building views at zero size.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params as fixed pixel values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while layout was pending; only the current one
        // runs the create sequence.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "Gestion.mg", "Gestion.mg.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter before this instance's views are created.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised once per process and CREATE is raised with the runtime
        // objects before the wrapper is rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "Gestion.mg.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals must exist before activity globals and activity_create, because the
        // create handler uses _sql1 and _sf (process) as well as _nc and the view fields
        // (activity).
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Something during activity_create may have made another instance current; in that case
		// the resume steps are skipped for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection on API 11 and above, so
        // onCreateOptionsMenu runs again and picks up items added during create.
        if (Build.VERSION.SDK_INT >= 11) {
             try {
                 android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
             } catch (Exception e) {
                 e.printStackTrace();
             }
        }
    }
	/**
	 * Items are only collected here; they become real menu entries in onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
	    try {
            // The home button is enabled through reflection only when the app defines
            // activity_actionbarhomeclick; any reflection failure is logged and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
               Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                   getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true has handled menu creation, so the collected items are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when no items were collected shows no options menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased with BA.cul, so a click raises "<name>_click" in the
			// lowercase form used for sub lookup.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // This item id is treated as the action bar home item: selecting it raises
    // activity_actionbarhomeclick and consumes the selection, while any other item gets default
    // handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook's result is ignored, and returning true always lets the menu show.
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
       // The event is raised only when the sub exists, which avoids an event per focus change for
       // apps that do not handle it.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item title as sender and always reports the click as
	 * consumed.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * The hook runs first. Then, if activity_keypress exists, the back key on API 18 and above is
     * deferred through a handler post and consumed at once, while other keys are raised
     * synchronously and fall through to default handling when not handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK &&
        		Build.VERSION.SDK_INT >= 18) {
        		// The back key is reported as handled now; whether the activity finishes is
        		// decided when HandleKeyDelayed runs the event.
        		HandleKeyDelayed hked = new HandleKeyDelayed();
        		hked.kc = keyCode;
        		BA.handler.post(hked);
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress means handled. False on back finishes the
		 * activity, and false on any other key returns false so default handling proceeds. For
		 * example, back with the drawer open closes it and returns true; back with it closed
		 * returns false and finishes main.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
	    if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key down: a null or true result from activity_keyup consumes the event,
			// and false passes it to the default handler.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, (int)keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newest intent instead of the one that
		// created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Pauses of an instance that never finished creation, or is no longer current, are
        // ignored.
        if (_activity == null || this != mostCurrent)
            return;
		// Open message boxes are dismissed before activity_pause is raised.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the activity stays marked active and mostCurrent is kept.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
   @Override
   public void onDestroy() {
       super.onDestroy();
	   // Clears the reference on destroy, so a later onCreate does not try to finish an instance
	   // that is already destroyed.
	   previousOne = null;
       processBA.runHook("ondestroy", this, null);
   }
   @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted, not raised inline, and ResumeMessage drops it if another instance
        	// has become current by the time it runs.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the activity weakly so a queued message does not keep a destroyed activity alive; run
      * does nothing when the referenced activity is not mostCurrent.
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
            BA.LogInfo("** Activity (main) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
     }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// Results go to processBA first, which dispatches them to whoever started the activity for
		// a result; the hook receives only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission, with granted true when the result
     * equals 0, the platform's granted value.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Instance fields are views and helpers that belong to one activity instance; static fields are
 * settings and state shared by the whole process.
 */
public Common __c = null;
public newclass _nc = null;
/**
 * Local SQLite connection. _activity_create opens it on the first create only, and later creates
 * reuse the same process-wide object.
 */
public static SQL _sql1 = null;
public static boolean _check = false;
public LabelWrapper _foot = null;
/**
 * True only after the connection test job in _leer_datos_sqlite succeeds; it is reset to false at
 * the start of each test.
 */
public static boolean _conectado = false;
/**
 * When true, the next activity_resume rereads the settings and clears it; this file itself only
 * sets it to false.
 */
public static boolean _senajustes = false;
public static String _phpfile = "";
public static String _servername = "";
public static int _sistema = 0;
public static String _host = "";
public static String _user = "";
public static String _password = "";
public static String _database = "";
public ButtonWrapper _conected = null;
public ButtonWrapper _batalert = null;
public static boolean _modobateria = false;
public static int _baterianivel = 0;
public static int _bateriaminutos = 0;
/**
 * _statusbateria and _statusavisos record whether a service was started from here, while
 * _modobateria and _modoavisos are the stored preferences read from ajustes.
 */
public static boolean _statusbateria = false;
public ButtonWrapper _bnotice = null;
public static boolean _modoavisos = false;
public static boolean _statusavisos = false;
public static String _serialkey = "";
public static String _ippublica = "";
public static String _listavigente = "";
public static Phone _p = null;
/**
 * The _g fields are defaults, written only when _inicializar_ajustes creates a fresh ajustes row.
 */
public static String _ghost = "";
public static String _guser = "";
public static String _gpassword = "";
public static String _gdatabase = "";
public static String _gpuerto = "";
public static String _gphpfile = "";
public static String _gserver = "";
public static int _sucursalvigente = 0;
/**
 * Base URL for photos, built from the server's configured folder in _leer_datos_sqlite; it stays
 * empty when the lookup fails.
 */
public static String _rutafotos = "";
public static stringfunctions _sf = null;
public static String _phpname = "";
public static int _kclick = 0;
/**
 * Shared scratch string for SQL text, also reused by _info for dialog text, so any method may
 * overwrite it.
 */
public static String _sql = "";
public static int _kint = 0;
public static String _accion = "";
public static boolean _hayinternet = false;
public b4xloadingindicator _b4xloadingindicator1 = null;
public ImageViewWrapper _logo = null;
public ButtonWrapper _setting = null;
public PanelWrapper _pie = null;
public ACToolbarLightWrapper _actoolbarlight1 = null;
public ACActionBar _toolbarhelper = null;
public b4xdrawer _drawer = null;
public ListViewWrapper _menuoptions = null;
public ButtonWrapper _bt1 = null;
public ButtonWrapper _lb1 = null;
public ButtonWrapper _lb2 = null;
public ButtonWrapper _bt2 = null;
public ButtonWrapper _bt3 = null;
public ButtonWrapper _lb3 = null;
public ButtonWrapper _bt6 = null;
public ButtonWrapper _bt5 = null;
public ButtonWrapper _bt4 = null;
public ButtonWrapper _lb4 = null;
public ButtonWrapper _lb5 = null;
public PanelWrapper _panelm = null;
public dateutils _dateutils = null;
public ajustes _ajustes = null;
public inventario _inventario = null;
public catalogo _catalogo = null;
public notificacion _notificacion = null;
public stock _stock = null;
public actualizar _actualizar = null;
public acercade _acercade = null;
public bateria _bateria = null;
public mensajes _mensajes = null;
public pedidos _pedidos = null;
public starter _starter = null;
public verfoto _verfoto = null;
public httputils2service _httputils2service = null;

/**
 * True when any of the listed activities has a current instance; services are not in the list.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (ajustes.mostCurrent != null);
vis = vis | (inventario.mostCurrent != null);
vis = vis | (catalogo.mostCurrent != null);
vis = vis | (stock.mostCurrent != null);
vis = vis | (actualizar.mostCurrent != null);
vis = vis | (acercade.mostCurrent != null);
vis = vis | (pedidos.mostCurrent != null);
vis = vis | (verfoto.mostCurrent != null);
return vis;}
/**
 * Loads the layouts, sets up the drawer and toolbar, and fills the side menu. It then makes sure
 * ajustes exists and reads the settings, which starts the connection test.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Menu",mostCurrent.activityBA);
// The footer shows a two-line credit text; tapping it triggers _foot_click.
mostCurrent._foot.setText(BA.ObjectToCharSequence("Desarrollado por Juan Pérez"+"\n"+"contacto@acme-software.example - www.acme-software.example"));
mostCurrent._nc._initialize(processBA);
_sf._initialize(processBA);
_check = false;
_kclick = 0;
_kint = 0;
mostCurrent._nc._setstatusbarcolor(Colors.RGB(67,65,65));
if (_firsttime) { 
// Opens gestion.db in internal storage, creating it if absent; this runs only on the first create
// of the process.
_sql1.Initialize(File.getDirInternal(),"gestion.db",true);
Phone.SetVolume(android.media.AudioManager.STREAM_MUSIC,Phone.GetMaxVolume(android.media.AudioManager.STREAM_MUSIC),false);
 };
// The drawer wraps the activity root with a left panel 300 dip wide; the center panel then gets
// Menu_1 and the left panel gets Menu_Left.
mostCurrent._drawer._initialize(mostCurrent.activityBA,main.getObject(),"Drawer",(B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._activity.getObject())),Common.DipToCurrent(300));
mostCurrent._drawer._getcenterpanel().LoadLayout("Menu_1",mostCurrent.activityBA);
mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
mostCurrent._toolbarhelper.setShowUpIndicator(true);
BitmapDrawable _d = new BitmapDrawable();
_d.Initialize((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"menu_bar.png").getObject()));
mostCurrent._toolbarhelper.setUpIndicatorDrawable((android.graphics.drawable.Drawable)(_d.getObject()));
mostCurrent._actoolbarlight1.InitMenuListener();
mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence(B4AApplication.getLabelName()));
mostCurrent._actoolbarlight1.setSubTitle(BA.ObjectToCharSequence("Acme Software"));
mostCurrent._drawer._getleftpanel().LoadLayout("Menu_Left",mostCurrent.activityBA);
// Entry positions 0 to 6 must stay in this order, because _menuoptions_itemclick maps them by
// index.
mostCurrent._menuoptions.AddSingleLine(BA.ObjectToCharSequence("Stock"));
mostCurrent._menuoptions.AddSingleLine(BA.ObjectToCharSequence("Pedidos"));
mostCurrent._menuoptions.AddSingleLine(BA.ObjectToCharSequence("Catálogo"));
mostCurrent._menuoptions.AddSingleLine(BA.ObjectToCharSequence("Inventario"));
mostCurrent._menuoptions.AddSingleLine(BA.ObjectToCharSequence("Acerca de..."));
mostCurrent._menuoptions.AddSingleLine(BA.ObjectToCharSequence("Ajustes"));
mostCurrent._menuoptions.AddSingleLine(BA.ObjectToCharSequence("Salir"));
// The table check must come before _leer_datos_sqlite, since a missing table is created and then
// read.
_chequeartablassqllite();
_serialkey = mostCurrent._nc._serialnumber();
_senajustes = false;
_leer_datos_sqlite();
return "";
}
/**
 * Back closes an open drawer and reports handled; otherwise it returns false, which makes
 * HandleKeyDelayed finish the activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
boolean _handled = false;
if (_keycode==KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._drawer._getleftopen()) { 
mostCurrent._drawer._setleftopen(false);
_handled = true;
 };
 };
return _handled;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Settings are reloaded, and the connection retested, only when _senajustes was set.
if (_senajustes) { 
_leer_datos_sqlite();
_senajustes = false;
 };
_kclick = 0;
return "";
}
/**
 * The toolbar's navigation icon toggles the left drawer.
 */
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
mostCurrent._drawer._setleftopen(Common.Not(mostCurrent._drawer._getleftopen()));
return "";
}
/**
 * Turns battery mode off persistently: it stores false in bateriamodo, stops the Bateria service
 * and hides the button. _leer_datos_sqlite later reads the value back with ObjectToBoolean.
 */
public static String  _batalert_click() throws Exception{
_modobateria = false;
_sql = "UPDATE ajustes SET bateriamodo = '"+BA.ObjectToString(_modobateria)+"' WHERE registro = 1";
_sql1.ExecNonQuery(_sql);
Common.StopService(processBA,"Bateria");
_statusbateria = false;
mostCurrent._batalert.setVisible(false);
return "";
}
/**
 * Turns notice mode off the same way, using avisosmodo and the notificacion service.
 */
public static String  _bnotice_click() throws Exception{
_modoavisos = false;
_sql = "UPDATE ajustes SET avisosmodo = '"+BA.ObjectToString(_modoavisos)+"' WHERE registro = 1";
_sql1.ExecNonQuery(_sql);
Common.StopService(processBA,"notificacion");
_statusavisos = false;
mostCurrent._bnotice.setVisible(false);
return "";
}
/**
 * The bt and lb buttons are paired, each pair opening the same screen as the matching side menu
 * entry.
 */
public static String  _bt1_click() throws Exception{
Common.StartActivity(processBA,stock.getObject());
return "";
}
public static String  _bt2_click() throws Exception{
Common.StartActivity(processBA,pedidos.getObject());
return "";
}
public static String  _bt3_click() throws Exception{
Common.StartActivity(processBA,catalogo.getObject());
return "";
}
public static String  _bt4_click() throws Exception{
Common.StartActivity(processBA,inventario.getObject());
return "";
}
public static String  _bt5_click() throws Exception{
Common.StartActivity(processBA,acercade.getObject());
return "";
}
public static String  _bt6_click() throws Exception{
Common.StartActivity(processBA,ajustes.getObject());
return "";
}
public static String  _chequeartablassqllite() throws Exception{
 // creates the settings table when it does not exist yet
if (_sql1.ExecQuerySingleResult("SELECT count(name) FROM sqlite_master WHERE type='table' AND name ='ajustes'").equals(BA.NumberToString(0))) { 
// ExecQuerySingleResult returns the count as text, so it is compared with "0"; when the table
// exists, its row is left untouched.
_inicializar_ajustes();
 };
return "";
}
public static String  _conected_click() throws Exception{
// Tapping the connection indicator rereads the settings and repeats the whole connection test.
_leer_datos_sqlite();
return "";
}
public static String  _foot_click() throws Exception{
// Opens the footer's web address in the device browser.
Common.StartActivity(processBA,Phone.PhoneIntents.OpenBrowser("http://www.acme-software.example"));
return "";
}
/**
 * Creates fresh wrapper objects for every activity instance before activity_create loads layouts
 * into them.
 */
public static String  _globals() throws Exception{
_phpname = "";
mostCurrent._nc = new newclass();
mostCurrent._foot = new LabelWrapper();
_kclick = 0;
_sql = "";
_kint = 0;
_accion = "";
mostCurrent._conected = new ButtonWrapper();
mostCurrent._batalert = new ButtonWrapper();
mostCurrent._bnotice = new ButtonWrapper();
_hayinternet = false;
mostCurrent._b4xloadingindicator1 = new b4xloadingindicator();
mostCurrent._logo = new ImageViewWrapper();
mostCurrent._setting = new ButtonWrapper();
mostCurrent._pie = new PanelWrapper();
mostCurrent._actoolbarlight1 = new ACToolbarLightWrapper();
mostCurrent._toolbarhelper = new ACActionBar();
mostCurrent._drawer = new b4xdrawer();
mostCurrent._menuoptions = new ListViewWrapper();
mostCurrent._bt1 = new ButtonWrapper();
mostCurrent._lb1 = new ButtonWrapper();
mostCurrent._lb2 = new ButtonWrapper();
mostCurrent._bt2 = new ButtonWrapper();
mostCurrent._bt3 = new ButtonWrapper();
mostCurrent._lb3 = new ButtonWrapper();
mostCurrent._bt6 = new ButtonWrapper();
mostCurrent._bt5 = new ButtonWrapper();
mostCurrent._bt4 = new ButtonWrapper();
mostCurrent._lb4 = new ButtonWrapper();
mostCurrent._lb5 = new ButtonWrapper();
mostCurrent._panelm = new PanelWrapper();
return "";
}
/**
 * Builds a device and connection summary in _sql and shows it in an async dialog.
 */
public static void  _info() throws Exception{
ResumableSub_Info rsub = new ResumableSub_Info(null);
rsub.resume(processBA, null);
}
/**
 * Each resume call runs from the current state up to a WaitFor, stores the next state and returns.
 * When the dialog closes, resume runs again with the button code in result[0]; state -1 ends the
 * flow.
 */
public static class ResumableSub_Info extends BA.ResumableSub {
public ResumableSub_Info(main parent) {
this.parent = parent;
}
main parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = -1;
main._sql = Phone.getManufacturer()+" "+Phone.getModel()+Common.CRLF;
main._sql = main._sql+"Sistema de base de datos: Sql Server"+Common.CRLF;
main._sql = main._sql+"IP Host: "+main._host+Common.CRLF;
main._sql = main._sql+"Nombre de la base de datos: "+main._database+Common.CRLF;
main._sql = main._sql+"Nombre del servidor: "+main._servername+Common.CRLF;
main._sql = main._sql+"Conectado a internet: "+BA.ObjectToString(main._hayinternet)+Common.CRLF;
main._sql = main._sql+"Ip Local: "+main.mostCurrent._nc._getip()+Common.CRLF;
main._sql = main._sql+"Ip Pública: "+main._ippublica;
Common.MsgboxAsync(BA.ObjectToCharSequence(main._sql),BA.ObjectToCharSequence("INFORMACION"),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (Integer) result[0];
if (true) break;
default:
if (true) break;
            }
        }
    }
}
/**
 * Both bodies are empty; the waiting resumable subs receive these events through their WaitFor
 * calls.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
public static void  _jobdone(httpjob _job) throws Exception{
}
public static String  _inicializar_ajustes() throws Exception{
 // recreates the settings table with a single row of default values
_sql = "DROP TABLE IF EXISTS ajustes";
_sql1.ExecNonQuery(_sql);
_sql = "CREATE TABLE ajustes (";
_sql = _sql+"organizacion TEXT, host TEXT, user TEXT, password TEXT, database TEXT, puerto TEXT, inactividad INTEGER, ";
_sql = _sql+"phpfile TEXT, bateriamodo INTEGER, baterianivel INTEGER, bateriaminutos INTEGER, avisosmodo TEXT, server TEXT, ";
// registro is an INTEGER PRIMARY KEY left out of the insert, so SQLite assigns it; in the
// just-created table the row gets 1, the row every query here filters on.
_sql = _sql+"sucursal INTEGER, registro INTEGER, PRIMARY KEY(registro))";
_sql1.ExecNonQuery(_sql);
_sql = "INSERT INTO ajustes (";
_sql = _sql+"organizacion, host, user, password, database, puerto, inactividad, ";
_sql = _sql+"phpfile, bateriamodo, baterianivel, bateriaminutos, avisosmodo, server, sucursal) VALUES (";
// Defaults: inactividad 3, bateriamodo true, baterianivel 15, bateriaminutos 2, avisosmodo true,
// sucursal 1, with connection fields taken from the _g values.
_sql = _sql+"'Acme Software', '"+_ghost+"', '"+_guser+"', '"+_gpassword+"', '"+_gdatabase+"', '"+_gpuerto+"', '3', ";
_sql = _sql+"'"+_gphpfile+"', '"+BA.ObjectToString(true)+"', 15, 2, '"+BA.ObjectToString(true)+"', '"+_gserver+"', 1)";
_sql1.ExecNonQuery(_sql);
// Reading right away applies the defaults and starts a new connection test.
_leer_datos_sqlite();
return "";
}
public static String  _lb1_click() throws Exception{
Common.StartActivity(processBA,stock.getObject());
return "";
}
public static String  _lb2_click() throws Exception{
Common.StartActivity(processBA,pedidos.getObject());
return "";
}
public static String  _lb3_click() throws Exception{
Common.StartActivity(processBA,catalogo.getObject());
return "";
}
public static String  _lb4_click() throws Exception{
Common.StartActivity(processBA,inventario.getObject());
return "";
}
public static String  _lb5_click() throws Exception{
Common.StartActivity(processBA,acercade.getObject());
return "";
}
public static String  _lb6_click() throws Exception{
Common.StartActivity(processBA,ajustes.getObject());
return "";
}
/**
 * Starts the settings-and-connection flow; the returned call only runs it up to its first wait.
 */
public static void  _leer_datos_sqlite() throws Exception{
ResumableSub_Leer_Datos_Sqlite rsub = new ResumableSub_Leer_Datos_Sqlite(null);
rsub.resume(processBA, null);
}
 // Loads the stored settings, tests the server connection and starts the background services.
public static class ResumableSub_Leer_Datos_Sqlite extends BA.ResumableSub {
public ResumableSub_Leer_Datos_Sqlite(main parent) {
this.parent = parent;
}
main parent;
/**
 * The cursor, job and parse state live in fields because resume returns at every wait and must
 * find them again.
 */
SQL.CursorWrapper _cursor1 = null;
int _result = 0;
List _resultado = null;
Map _campo = null;
httpjob _job = null;
String _res = "";
JSONParser _parser = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
// Shows the loading indicator and hides the menu panel until _panelon runs.
_paneloff();
_cursor1 = new SQL.CursorWrapper();
main._sql = "SELECT organizacion, host, user, password, database, puerto, inactividad, "+"phpfile, bateriamodo, baterianivel, bateriaminutos, avisosmodo, server, sucursal "+"FROM ajustes where registro = 1";
if (true) break;

case 1:
this.state = 10;
// catchState 5 means an exception from the query makes the outer catch jump to the error dialog
// state instead of propagating.
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 10;
this.catchState = 5;
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery(main._sql));
 if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
// On a read failure, NO exits the app. Any other answer recreates the table, and
// _inicializar_ajustes reads it again in a nested run.
Common.Msgbox2Async(BA.ObjectToCharSequence("Error al abrir la base de datos"+"\n"+"¿Desea continuar?"),BA.ObjectToCharSequence("ATENCION !!!"),"SI","","NO",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 74;
return;
case 74:
this.state = 6;
_result = (Integer) result[0];
if (true) break;

case 6:
this.state = 9;
if (_result==DialogResponse.NEGATIVE) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
Common.ExitApplication();
 if (true) break;

case 9:
this.state = 10;
_inicializar_ajustes();
_panelon();
// This run ends here without touching the cursor; the nested read started by _inicializar_ajustes
// does the rest.
return;

case 10:
this.state = 11;
// From here on catchState is 0, so exceptions are rethrown to the caller.
this.catchState = 0;
// Only the first row is read; the query selects registro = 1.
_cursor1.setPosition(0);
main._host = _cursor1.GetString("host");
main._user = _cursor1.GetString("user");
main._password = _cursor1.GetString("password");
main._database = _cursor1.GetString("database");
// The text values stored by the click handlers and the defaults are turned back into booleans.
main._modobateria = BA.ObjectToBoolean(_cursor1.GetString("bateriamodo"));
main._modoavisos = BA.ObjectToBoolean(_cursor1.GetString("avisosmodo"));
// Numeric columns are read as text, parsed as double and truncated, for example "15" to 15.0 to
// 15.
main._baterianivel = (int)(Double.parseDouble(_cursor1.GetString("baterianivel")));
main._bateriaminutos = (int)(Double.parseDouble(_cursor1.GetString("bateriaminutos")));
main._phpname = _cursor1.GetString("phpfile");
main._servername = _cursor1.GetString("server");
main._sucursalvigente = (int)(Double.parseDouble(_cursor1.GetString("sucursal")));
_cursor1.Close();
main._conectado = false;
main._phpfile = "http://"+main._host+"/"+main._phpname;
// Connection test: action "Probar Conexion" with an empty sql; only the job's success flag is
// checked.
Common.ToastMessageShow(BA.ObjectToCharSequence("Conectando..."),false);
main._accion = "Probar Conexion";
main._sql = "";
_job = new httpjob();
_job._initialize(processBA,main._accion,main.getObject());
_job._download2(main._phpfile,new String[]{"action",main._accion,"host",main._host,"user",main._user,"password",main._password,"database",main._database,"sql",main._sql,"servername",main._servername});
// Waits for jobdone from this job, and resume receives the finished job in result[0].
Common.WaitFor("jobdone", processBA, this, _job);
this.state = 75;
return;
case 75:
this.state = 11;
_job = (httpjob) result[0];
if (true) break;

case 11:
this.state = 14;
if (_job._success) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
main._conectado = true;
 if (true) break;

case 14:
this.state = 15;
_job._release();
// The job is released before the indicator color is updated from _conectado.
_view_connection();
if (true) break;

case 15:
this.state = 25;
// Without a connection, the user sees an error dialog, running services are stopped and the flow
// ends before _panelon, so the menu panel stays hidden.
if (!main._conectado) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
main.mostCurrent._b4xloadingindicator1._hide();
Common.MsgboxAsync(BA.ObjectToCharSequence("Error al conectar con el servidor "+main._host),BA.ObjectToCharSequence("ATENCION !!!"),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 76;
return;
case 76:
this.state = 18;
_result = (Integer) result[0];
 if (true) break;

case 18:
this.state = 21;
if (main._statusavisos) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
Common.StopService(processBA,"notificacion");
main._statusavisos = false;
 if (true) break;

case 21:
this.state = 24;
if (main._statusbateria) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
Common.StopService(processBA,"Bateria");
main._statusbateria = false;
 if (true) break;

case 24:
 // no connection: stop here
this.state = 25;
return;

case 25:
this.state = 26;
// _hayinternet is set to false here before any service restart.
main._hayinternet = false;
if (true) break;

case 26:
// A running notice service is stopped first, then restarted when notice mode is on, so each reload
// leaves at most one scheduled start.
this.state = 29;
if (main._statusavisos) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
Common.StopService(processBA,"notificacion");
main._statusavisos = false;
main.mostCurrent._bnotice.setVisible(false);
 if (true) break;

case 29:
this.state = 38;
if (main._modoavisos) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
if (true) break;

case 32:
this.state = 37;
if (main._conectado) { 
this.state = 34;
}else {
this.state = 36;
}if (true) break;

case 34:
this.state = 37;
// Scheduled one second from now: DateTime.getNow plus one TicksPerSecond.
Common.StartServiceAt(processBA,"notificacion",DateTime.getNow()+1L*DateTime.TicksPerSecond,true);
main._statusavisos = true;
main.mostCurrent._bnotice.setVisible(true);
if (true) break;

case 36:
this.state = 37;
main._statusavisos = true;
main.mostCurrent._bnotice.setVisible(false);
if (true) break;

case 37:
this.state = 38;
if (true) break;

// The battery service follows the same stop-then-start rule, driven only by _modobateria.
case 38:
this.state = 41;
if (main._statusbateria) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
Common.StopService(processBA,"Bateria");
main._statusbateria = false;
main.mostCurrent._batalert.setVisible(false);
 if (true) break;

case 41:
this.state = 44;
if (main._modobateria) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 44;
Common.StartServiceAt(processBA,"Bateria",DateTime.getNow()+1L*DateTime.TicksPerSecond,true);
main.mostCurrent._batalert.setVisible(true);
main._statusbateria = true;
 if (true) break;

case 44:
this.state = 47;
if (!main._modobateria) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
main.mostCurrent._batalert.setVisible(false);
if (true) break;

case 47:
this.state = 48;
// The menu is shown before the follow-up queries, so the screen does not wait on them.
_panelon();
if (true) break;

case 48:
this.state = 73;
if (main._conectado) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 51;
main._rutafotos = "";
main._listavigente = "";
main._accion = "select";
// Reads the photo folder that the server stores under key 'Ruta fotos' for user 0; the value is in
// column tmpdet.
main._sql = "select * from movtemp where tmpkey = 'Ruta fotos' and tmpusr = "+BA.NumberToString(0);
_job = new httpjob();
_job._initialize(processBA,main._accion,main.getObject());
_job._download2(main._phpfile,new String[]{"action",main._accion,"host",main._host,"user",main._user,"password",main._password,"database",main._database,"sql",main._sql,"servername",main._servername});
Common.WaitFor("jobdone", processBA, this, _job);
this.state = 77;
return;
case 77:
this.state = 51;
_job = (httpjob) result[0];
if (true) break;

case 51:
this.state = 64;
// The body is parsed only when the job succeeded and _sf._vvv7 of the response is positive.
if (_job._success && main._sf._vvv7(_job._getstring())>0L) { 
this.state = 53;
}if (true) break;

case 53:
this.state = 54;
_res = "";
_res = _job._getstring();
_parser = new JSONParser();
_parser.Initialize(_res);
_resultado = new List();
// The response is parsed as a JSON array of row maps, and only the first row is used.
_resultado = _parser.NextArray();
if (true) break;

case 54:
this.state = 63;
if (_resultado.getSize()>0) { 
this.state = 56;
}if (true) break;

case 56:
this.state = 57;
_campo = new Map();
_campo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_resultado.Get(0)));
main._rutafotos = BA.ObjectToString(_campo.Get("tmpdet"));
if (true) break;

case 57:
this.state = 62;
// A backslash is appended when _sf._vvvvv7(path, 1) is not "\\".
if (!main._sf._vvvvv7(main._rutafotos,1L).equals("\\")) { 
this.state = 59;
}if (true) break;

case 59:
this.state = 62;
main._rutafotos = main._rutafotos+"\\";
if (true) break;

case 62:
 // turns the server's local photo folder into a URL
this.state = 63;
main._rutafotos = main._rutafotos.replace("C:\\xampp\\htdocs\\","http://"+main._host+"/");
main._rutafotos = main._rutafotos.replace("\\","/");
if (true) break;

case 63:
this.state = 64;
if (true) break;

case 64:
this.state = 65;
_job._release();
main._accion = "select";
// Reads venlis from the parametros row with parcod 1, using the same success and length check as
// above.
main._sql = "select venlis from parametros where parcod = 1";
_job = new httpjob();
_job._initialize(processBA,main._accion,main.getObject());
_job._download2(main._phpfile,new String[]{"action",main._accion,"host",main._host,"user",main._user,"password",main._password,"database",main._database,"sql",main._sql,"servername",main._servername});
Common.WaitFor("jobdone", processBA, this, _job);
this.state = 78;
return;
case 78:
this.state = 65;
_job = (httpjob) result[0];
if (true) break;

case 65:
this.state = 72;
if (_job._success && main._sf._vvv7(_job._getstring())>0L) { 
this.state = 67;
}if (true) break;

case 67:
this.state = 68;
_res = "";
_res = _job._getstring();
_parser = new JSONParser();
_parser.Initialize(_res);
_resultado = new List();
_resultado = _parser.NextArray();
if (true) break;

case 68:
this.state = 71;
if (_resultado.getSize()>0) { 
this.state = 70;
}if (true) break;

case 70:
this.state = 71;
_campo = new Map();
_campo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_resultado.Get(0)));
// The active list name is "maelpv_" followed by _sf._vvvvvvv4 of venlis; it stays empty when the
// lookup fails.
main._listavigente = "maelpv_"+main._sf._vvvvvvv4(BA.ObjectToString(_campo.Get("venlis")));
 if (true) break;

case 71:
this.state = 72;
 if (true) break;

case 72:
this.state = 73;
_job._release();
 if (true) break;

case 73:
this.state = -1;
if (true) break;
default:
if (true) break;
}
}
} 
           catch (Exception e) {
			// catchState 0 rethrows. Otherwise the loop jumps to the recorded catch state, and the
			// exception stays available through processBA.
			if (this.catchState == 0)
				throw e;
			this.state = this.catchState;
			processBA.setLastException(e); }
}
}
}
/**
 * A long press on the logo asks for confirmation before resetting all settings to defaults.
 */
public static void  _logo_longclick() throws Exception{
ResumableSub_Logo_LongClick rsub = new ResumableSub_Logo_LongClick(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_Logo_LongClick extends BA.ResumableSub {
public ResumableSub_Logo_LongClick(main parent) {
this.parent = parent;
}
main parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
Common.Msgbox2Async(BA.ObjectToCharSequence("¿Desea inicializar los ajustes?"),BA.ObjectToCharSequence("ATENCION !!!"),"SI","","NO",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
// Only the SI answer resets; NO or a dismissed dialog leaves the settings untouched.
if (_result==DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_inicializar_ajustes();
 if (true) break;

case 4:
this.state = -1;
if (true) break;
default:
if (true) break;
}
}
}
}
public static String  _menuoptions_itemclick(int _position,Object _value) throws Exception{
// Positions match the order entries were added in _activity_create; position 6 asks before
// exiting.
switch (_position) {
case 0: {
Common.StartActivity(processBA,stock.getObject());
 break; }
case 1: {
Common.StartActivity(processBA,pedidos.getObject());
 break; }
case 2: {
Common.StartActivity(processBA,catalogo.getObject());
 break; }
case 3: {
Common.StartActivity(processBA,inventario.getObject());
 break; }
case 4: {
Common.StartActivity(processBA,acercade.getObject());
 break; }
case 5: {
Common.StartActivity(processBA,ajustes.getObject());
 break; }
case 6: {
_salir();
 break; }
}
;
return "";
}
/**
 * Pairs with _panelon: the indicator and the menu panel are always switched in opposite
 * directions.
 */
public static String  _paneloff() throws Exception{
mostCurrent._b4xloadingindicator1._show();
mostCurrent._panelm.setVisible(false);
return "";
}
public static String  _panelon() throws Exception{
mostCurrent._b4xloadingindicator1._hide();
mostCurrent._panelm.setVisible(true);
return "";
}
public static void initializeProcessGlobals() {
    
    // The flag is set before the calls, so a failing initializer is not retried; checked
    // exceptions are wrapped as RuntimeException.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
dateutils._process_globals();
main._process_globals();
ajustes._process_globals();
inventario._process_globals();
catalogo._process_globals();
notificacion._process_globals();
stock._process_globals();
actualizar._process_globals();
acercade._process_globals();
bateria._process_globals();
mensajes._process_globals();
pedidos._process_globals();
starter._process_globals();
verfoto._process_globals();
httputils2service._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Resets the shared settings to empty or false and sets the _g defaults used only by
 * _inicializar_ajustes.
 */
public static String  _process_globals() throws Exception{
_sql1 = new SQL();
_check = false;
_p = new Phone();
_sf = new stringfunctions();
_conectado = false;
_senajustes = false;
_phpfile = "";
_servername = "";
_sistema = 0;
_host = "";
_user = "";
_password = "";
_database = "";
_modobateria = false;
_baterianivel = 0;
_bateriaminutos = 0;
_statusbateria = false;
_modoavisos = false;
_statusavisos = false;
_serialkey = "";
_ippublica = "";
_listavigente = "";
_ghost = "192.168.1.10";
_guser = "sa";
_gpassword = "";
_gdatabase = "ab";
_gpuerto = "1433";
_gphpfile = "stock.php";
_gserver = "ACME";
_sucursalvigente = 0;
_rutafotos = "";
return "";
}
/**
 * Confirms, then stops the services started from here and exits.
 */
public static void  _salir() throws Exception{
ResumableSub_Salir rsub = new ResumableSub_Salir(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_Salir extends BA.ResumableSub {
public ResumableSub_Salir(main parent) {
this.parent = parent;
}
main parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
Common.Msgbox2Async(BA.ObjectToCharSequence("¿Desea salir de la aplicación?"),BA.ObjectToCharSequence("ATENCION !!!"),"SI","","NO",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
// NO ends the flow without exiting; any other answer continues to shut down.
if (_result==DialogResponse.NEGATIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
return;

case 4:
this.state = 7;
// Only services recorded as started here are stopped.
if (main._statusbateria) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
Common.StopService(processBA,"Bateria");
 if (true) break;

case 7:
this.state = 10;
if (main._statusavisos) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
Common.StopService(processBA,"notificacion");
 if (true) break;

case 10:
this.state = -1;
Common.ExitApplication();
if (true) break;
default:
if (true) break;

            }
        }
    }
}
public static String  _setting_click() throws Exception{
Common.StartActivity(processBA,ajustes.getObject());
return "";
}
public static String  _setting_longclick() throws Exception{
_info();
return "";
}
/**
 * Connected shows the indicator text in green; otherwise it shows a toast and white text.
 */
public static String  _view_connection() throws Exception{
if (_conectado) { 
mostCurrent._conected.setTextColor(Colors.RGB(0,255,0));
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("Sin conexión..."),false);
mostCurrent._conected.setTextColor(Colors.White);
 };
return "";
}
}
