/*
 * Runs a stock lookup screen. The user types or scans an article, and the code builds SQL text and
 * posts it, together with the connection settings, to a PHP endpoint through an httpjob. The JSON
 * rows that come back become either a single article panel or a scrolling list. The Android
 * lifecycle methods (onCreate, WaitForLayout, afterFirstLayout, onResume, onPause) keep the static
 * mostCurrent and processBA in step, and they raise the activity_create, activity_resume and
 * activity_pause events that reach the static underscore methods further down. Connection settings
 * are read from a local SQLite table into static fields, and every request reuses them. Searches,
 * barcode lookups and orders run as resumable state machines: each returns at a WaitFor and
 * continues in resume when the job or dialog completes, and all of them share the static _accion
 * and _sql fields.
 */
package Gestion.mg;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class inventario extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance that currently owns the screen. onCreate and onResume set it, and onPause
	 * clears it unless dontPause is set. WaitForLayout, afterFirstLayout and ResumeMessage compare
	 * against it, so late callbacks aimed at an older instance do nothing. Every static UI method
	 * reaches its views through it.
	 */
	public static inventario mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a nonzero layout width. Each onCreate resets it to
	 * false so that polling starts over for the new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised. It is passed on
	 * as FirstTime, and _activity_create opens the SQLite database only in that case.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process by the first onCreate and reused by later instances. All events,
	 * hooks and the paused flag go through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance if it is still alive and is not the new one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark
     * processBA paused.
     */
    public static boolean dontPause;
    /**
     * Looked up lazily on the first key press, so subExists runs once per instance instead of on
     * every key.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

@Override
	public void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run before the window or content view is touched below.
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA from the application context,
		// loads its subs and records the display density. Later instances skip this and instead
		// finish the older instance kept in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "Gestion.mg", "Gestion.mg.inventario");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (inventario).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises activity_resume, so nothing
        // runs as resumed before the layout exists.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        
		// Drops the weak link to the previous activity BA. afterFirstLayout installs a new one
		// once this instance has been measured.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to startFromActivity. The first 5 ms poll is posted here only when that
        // call returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width. It then pins the layout
	 * parameters to the measured size and calls afterFirstLayout exactly once. It stops early if
	 * the flag is already set or if no instance is current.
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
			// Copies the measured height and width, for example 1080 by 1920 pixels, into the
			// layout parameters so the layout keeps that fixed size from then on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity-level BA bound to the measured layout and wraps the activity. It then
	 * runs main's process globals and this class's _globals before raising activity_create. The
	 * order matters: _globals creates the wrappers, such as _sf and _nc, that _activity_create
	 * calls into, and those would still be null otherwise.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "Gestion.mg", "Gestion.mg.inventario");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only for the first instance. CREATE passes the BA
        // objects, the activity wrapper and the density, and the wrapper is then reinitialized
        // against activityBA.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "Gestion.mg.inventario", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (inventario) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create has seen the true value, so the SQLite open in
		// _activity_create happens once per process.
		isFirst = false;
		// activity_create can run long enough for another instance to become mostCurrent. In that
		// case this instance skips the resume step entirely.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (inventario) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection only on SDK 11 and later. Any failure
        // is printed, not thrown, so creation still completes.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
    /**
     * Creates the list on first use. Items keep their insertion order and duplicates are kept;
     * onCreateOptionsMenu turns them into real menu entries.
     */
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
		for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // setShowAsAction is reached through reflection and receives 1 only for
				        // items flagged addToBar. Failures are printed and the item stays in the
				        // overflow menu.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
            // The click event name is eventName lowercased with BA.cul plus "_click". For example,
            // an item with event name "Guardar" raises "guardar_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Item id 16908332 is routed to the activity_actionbarhomeclick event and consumed. Every
    // other id goes to the default handling.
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
    // The hook result is ignored here; the menu is always reported as ready to show.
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
       // The focus change is raised only when a handler exists, with hasFocus as its single
       // argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the sender, so one handler can tell which entry fired.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returned class is what httpjob._initialize and StartActivity receive as the target for their
     * callbacks.
     */
    public static Class<?> getObject() {
		return inventario.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        // Stays null until the first key press, then holds the cached handler check for the life
        // of this instance.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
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
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * A null or true result from activity_keypress consumes the key. A false result on back
         * finishes the activity and still consumes it. Any other key with false is left
         * unconsumed. For example, false on a volume key lets super handle it.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		    if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
		
    }
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Mirrors onKeyDown without the back-key special case. A null or true result from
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it rather than the launching
		// intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (inventario) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (inventario) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered, so the next onCreate can finish
        // it if it is still alive.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// previousOne is cleared on destroy of any instance, not only the one it refers to.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Becomes current immediately, even before ResumeMessage runs, so onPause checks and
        // static UI methods use this instance.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume later on the handler thread. It holds only a weak reference and exits
     * when that activity is no longer mostCurrent. This avoids resuming an instance that has
     * already paused again.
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
            BA.LogInfo("** Activity (inventario) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result is forwarded to processBA first. The hook then receives only the request and
		// result codes, without the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which ends up in _globals and rebuilds this instance's
		// wrappers and state.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission. Its arguments are the permission name
     * and a boolean that is true when the matching grant result equals 0.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Calls initializeProcessGlobals on the main class of the package through reflection. Any
     * failure, including a missing class or method, is rethrown as a RuntimeException and aborts
     * creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public newclass _nc = null;
/**
 * Local SQLite database shared by all instances. _process_globals creates it, and _activity_create
 * opens gestion.db in internal storage on first run only.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Loaded from the ajustes table and sent with every request as servername.
 */
public static String _servidor = "";
public static String _serverip = "";
public anywheresoftware.b4a.objects.LabelWrapper _descripcion = null;
public adr.stringfunctions.stringfunctions _sf = null;
public b4a.example.dateutils _dateutils = null;
public com.AB.ABZxing.ABZxing _myabbarcode = null;
/**
 * Stock value of the last row parsed. In list mode it is overwritten per row and decides whether
 * that row's stock label turns red.
 */
public static double _saldo = 0;
/**
 * Set true when a search or barcode lookup returns at least one row. _buscar uses it to choose
 * between showing the order button and the not-found message.
 */
public static boolean _existe = false;
public customlistview _grilla1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtal = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbstk = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbpun = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _actoolbarlight1 = null;
public de.amberhome.objects.appcompat.ACActionBar _toolbarhelper = null;
public wobblemenu _wobblemenu1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbart2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdes2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbstk2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbpun2 = null;
public main _main = null;
public ajustes _ajustes = null;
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
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcontactos3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_pedir = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _imgcontactos1 = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _articulo = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _test = null;
/**
 * Set to 0 at the start of a search, 1 for the exact article query and 2 for the description
 * query. _limpiar_click hides panel2 only when it is 2.
 */
public static int _tipodebusqueda = 0;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _precio1 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _stock1 = null;
/**
 * Article codes indexed like the grid rows, so _imgcontactos1_click can map a clicked row index to
 * its article.
 */
public static String[] _lart = null;
/**
 * Connection settings read by _leer_ajustes_sqlite and sent as form fields with every request.
 */
public static String _host = "";
public static String _user = "";
public static String _password = "";
public static String _database = "";
/**
 * Scratch fields that each request builder overwrites immediately before starting its job. After a
 * request they hold the text of the last request built.
 */
public static String _accion = "";
public static String _sql = "";
/**
 * Row height in pixels for list items, computed from 100 dip in _activity_create.
 */
public static int _gridh = 0;
public static double _precio = 0;
 
/**
 * Loads the main layout first, because the toolbar, grid, menu and input wrappers below refer to
 * views it binds. It then initializes helpers, opens the database on first run, configures the
 * toolbar and reads the connection settings. Finally it styles the grid, sets up five menu tabs
 * and focuses an empty article field.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
		
		mostCurrent._activity.LoadLayout("Inventario_1",mostCurrent.activityBA);
		
			mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Stock App"));
		
		
		mostCurrent._sf._initialize(processBA);
		
		mostCurrent._nc._initialize(processBA);
		mostCurrent._nc._setstatusbarcolor(anywheresoftware.b4a.keywords.Common.Colors.RGB(1,144,240));
		
		
		if (_firsttime) {
			_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gestion.db",true);
		}
		
		mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
		mostCurrent._toolbarhelper.setShowUpIndicator(true);
		mostCurrent._actoolbarlight1.InitMenuListener();
		mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence("Consulta de Stock"));
		mostCurrent._actoolbarlight1.setSubTitle(BA.ObjectToCharSequence("Ingrese un artículo"));
		
		
		_leer_ajustes_sqlite();
		
		
		// Converts 100 dip to pixels for the current screen. For example, at density 2.0 the grid
		// row height becomes 200.
		_gridh = anywheresoftware.b4a.keywords.Common.DipToCurrent(100);
		
		
		mostCurrent._grilla1._asview().setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(67,65,65));
		
		
		// Tabs 1, 2, 4 and 5 trigger _wobblemenu1_tab1click, tab2click, tab4click and tab5click
		// below: exit, clear, search and scan.
		mostCurrent._wobblemenu1._settabtexticon(1,"Salir",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(0xf015)),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME()));
		mostCurrent._wobblemenu1._settabtexticon(2,"Limpiar",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(0xf021)),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME()));
		mostCurrent._wobblemenu1._settabtexticon(3,"Continuo",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(0xeb3d)),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS()));
		mostCurrent._wobblemenu1._settabtexticon(4,"Buscar",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(0xf1e5)),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME()));
		mostCurrent._wobblemenu1._settabtexticon(5,"Escanear",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(0xf02a)),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME()));
		// Puts a badge on tab 4 with a count of 0. _wobblemenu1_tab1click removes it before
		// exiting.
		mostCurrent._wobblemenu1._setbadge(4,0,anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.Blue);
		
		mostCurrent._articulo.setText(BA.ObjectToCharSequence(""));
		mostCurrent._articulo.setHint(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(0xf002)));
		// The single-article panel stays hidden until an exact search fills it.
		mostCurrent._panel1.setVisible(false);
		mostCurrent._articulo.RequestFocus();
		
		return "";
	}
public static String  _activity_pause(boolean _userclosed) throws Exception{
		
		
		return "";
	}
public static String  _activity_resume() throws Exception{
		
		
		return "";
	}
/**
 * The toolbar navigation icon behaves like the exit tab and finishes the activity.
 */
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
		
		
		_salir_click();
		
		return "";
	}
/**
 * Starts the order state machine with a null parent. Every member reached through parent is
 * static, so Java resolves the accesses without dereferencing it.
 */
public static void  _agregar_pedido() throws Exception{
ResumableSub_Agregar_Pedido rsub = new ResumableSub_Agregar_Pedido(null);
rsub.resume(processBA, null);
}
/**
 * Sends two requests in sequence. The first inserts an order row into movped with article,
 * description, size, branch, date and time. The second inserts a notification row into movtemp for
 * the branch. Then the screen is cleared. If the first request fails, an error dialog is shown and
 * nothing else runs.
 */
public static class ResumableSub_Agregar_Pedido extends BA.ResumableSub {
public ResumableSub_Agregar_Pedido(inventario parent) {
this.parent = parent;
}
inventario parent;
String _fec = "";
String _hor = "";
httpjob _job = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// These formats apply process-wide, so later DateTime formatting anywhere uses them. For example,
// a time of 2:07 pm is formatted as "14:07".
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
_fec = "";
_hor = "";
_fec = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_hor = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
parent._accion = "noselect";
parent._sql = "insert into movped (";
parent._sql = parent._sql+"pedart, peddes, pedtal, pedsuc, pedfec, pedhor";
parent._sql = parent._sql+") values (";
// Every value is placed inside single quotes after escapeSql. For example, an article O'Neil
// becomes 'O''Neil'. The branch number also goes in quoted, converted with NumberToString.
parent._sql = parent._sql+"'"+escapeSql(parent.mostCurrent._articulo.getText())+"', '"+escapeSql(parent.mostCurrent._descripcion.getText())+"' , '"+escapeSql(parent.mostCurrent._lbtal.getText())+"', '"+BA.NumberToString(parent.mostCurrent._main._sucursalvigente)+"', '"+_fec+"', '"+_hor+"'";
parent._sql = parent._sql+")";
_job = new httpjob();
_job._initialize(processBA,parent._accion,inventario.getObject());
_job._download2(parent.mostCurrent._main._phpfile,new String[]{"action",parent._accion,"host",parent._host,"user",parent._user,"password",parent._password,"database",parent._database,"sql",parent._sql,"servername",parent._servidor});
// Control returns to the caller here. When jobdone fires for this job, resume runs again with the
// job in result[0] and continues at state 9.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
this.state = 9;
return;
case 9:
//C
this.state = 1;
_job = (httpjob) result[0];
if (true) break;

case 1:
//if
this.state = 4;
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}else {
// State -1 is set before releasing and showing the message, so the loop exits on its next pass
// without the notification insert and without clearing the screen.
this.state = -1;
_job._release();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Error al conectar con el servidor "+parent._host),BA.ObjectToCharSequence("ATENCION !!!"),processBA);
}if (true) break;

case 3:
//C
this.state = 4;
// The toast repeats the article and size taken from the input and the size label at the moment the
// reply arrives.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("PEDIDO RELIZADO: Artículo "+parent.mostCurrent._articulo.getText()+" Talle "+parent.mostCurrent._lbtal.getText()),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 4:
//C
this.state = 5;
_job._release();
parent._accion = "noselect";
// Unlike the order insert, the branch number is concatenated without quotes here.
parent._sql = "insert into movtemp (tmpkey, tmpdet, tmpusr) values ('Notificacion', 'Y' , "+BA.NumberToString(parent.mostCurrent._main._sucursalvigente)+")";
_job = new httpjob();
_job._initialize(processBA,parent._accion,inventario.getObject());
_job._download2(parent.mostCurrent._main._phpfile,new String[]{"action",parent._accion,"host",parent._host,"user",parent._user,"password",parent._password,"database",parent._database,"sql",parent._sql,"servername",parent._servidor});
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
this.state = 10;
return;
case 10:
//C
this.state = 5;
_job = (httpjob) result[0];
if (true) break;

case 5:
//if
this.state = 8;
// State 7 is empty, so success and failure of the notification insert both continue to state 8. No
// message is shown either way.
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 7;
}if (true) break;

case 7:
//C
this.state = 8;
if (true) break;

case 8:
//C
this.state = -1;
_job._release();
// Clears the screen after the notification request whether or not that request succeeded.
parent._limpiar_click();
if (true) break;

            }
        }
    }
}
/**
 * Empty by design. The jobdone event is consumed by the WaitFor calls that name it.
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
/**
 * The order button starts the two-request order flow.
 */
public static String  _btn_pedir_click() throws Exception{
		
		
		_agregar_pedido();
		
		return "";
	}
public static void  _buscar() throws Exception{
ResumableSub_Buscar rsub = new ResumableSub_Buscar(null);
rsub.resume(processBA, null);
}
/**
 * Rejects blank input, then looks up the article's procod with _getart. A code above 0 runs an
 * exact query by article into the single panel; a code of exactly 0 runs a description LIKE query
 * into the grid. Afterwards the order button is shown if anything was found; otherwise a not-found
 * dialog is shown and the screen is cleared.
 */
public static class ResumableSub_Buscar extends BA.ResumableSub {
public ResumableSub_Buscar(inventario parent) {
this.parent = parent;
}
inventario parent;
/**
 * limit60 and step60 hold the loop bounds for the row loop in states 41 to 64.
 */
int limit60;
int step60;
int _result = 0;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _getartsub = null;
long _codigo = 0L;
String _fpun = "";
String _fstk = "";
httpjob _job = null;
String _res = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _resultado = null;
anywheresoftware.b4a.objects.collections.Map _campo = null;
String _pun = "";
long _fila = 0L;
String _art = "";
String _tal = "";
String _des = "";
String _stk = "";
int _i = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// Reset first, so a search that ends at the blank-input check leaves 0 behind.
parent._tipodebusqueda = 0;
if (true) break;

case 1:
//if
this.state = 4;
// When _sf._vvvvvvv4 of the input text is the empty string, a dialog is shown. After it is
// dismissed, the sub returns without searching.
if ((parent.mostCurrent._sf._vvvvvvv4(parent.mostCurrent._articulo.getText())).equals("")) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Debe especificar un artículo"),BA.ObjectToCharSequence("ATENCION !!!"),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 59;
return;
case 59:
//C
this.state = 4;
_result = (Integer) result[0];
// This return ends the run. Nothing resumes the sub again, so states 4 onwards never execute for
// blank input.
return;

case 4:
//C
this.state = 5;
// Flags and views are reset before the lookup, so a failed search leaves the order button and
// single panel hidden.
parent._existe = anywheresoftware.b4a.keywords.Common.False;
parent.mostCurrent._btn_pedir.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_getartsub = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
// _getart returns a wrapper. WaitFor "complete" resumes here with the procod it produced as a
// Long, which is 0 when nothing matched.
_getartsub = _getart(parent.mostCurrent._articulo.getText());
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _getartsub);
this.state = 60;
return;
case 60:
//C
this.state = 5;
_codigo = (Long) result[0];
if (true) break;

case 5:
//if
this.state = 24;
if (_codigo>0) { 
this.state = 7;
}if (true) break;

case 7:
//C
this.state = 8;
_fpun = "";
if (true) break;

case 8:
//if
this.state = 11;
// The price checkbox adds "lpvpun > 0" and the stock checkbox adds a positive stock sum. Both are
// appended after the WHERE clause, stock first and then price.
if (parent.mostCurrent._precio1.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 10;
}if (true) break;

case 10:
//C
this.state = 11;
_fpun = "and lpvpun > 0 ";
if (true) break;

case 11:
//C
this.state = 12;
_fstk = "";
if (true) break;

case 12:
//if
this.state = 15;
if (parent.mostCurrent._stock1.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 14;
}if (true) break;

case 14:
//C
this.state = 15;
// The stock sum converts two 10-character slices of stktal, starting at positions 1 and 11, to int
// and adds them. The same expression is selected as stksdo.
_fstk = "and CONVERT(int, SUBSTRING(stktal, 11, 10)) + CONVERT(int, SUBSTRING(stktal, 1, 10)) > 0 ";
if (true) break;

case 15:
//C
this.state = 16;
parent._tipodebusqueda = 1;
parent._accion = "select";
parent._sql = "Select prodes, lpvpun, protal, CONVERT(int, SUBSTRING(stktal, 11, 10)) + CONVERT(int, SUBSTRING(stktal, 1, 10)) as stksdo ";
parent._sql = parent._sql+"FROM maepro ";
// The stock table name is "maestk_" plus the result of _nc._fnce on the branch number and 3. The
// price table name comes from main._listavigente. Both are joined into the text as they are.
parent._sql = parent._sql+"left join maestk_"+parent.mostCurrent._nc._fnce(BA.NumberToString(parent.mostCurrent._main._sucursalvigente),3)+" on procod = stkpro ";
parent._sql = parent._sql+"left join "+parent.mostCurrent._main._listavigente+" on procod = lpvpro ";
// Matches the exact article text typed by the user, not the procod found by _getart.
parent._sql = parent._sql+"WHERE proart = '"+escapeSql(parent.mostCurrent._articulo.getText())+"'";
parent._sql = parent._sql+_fstk;
parent._sql = parent._sql+_fpun;
_job = new httpjob();
_job._initialize(processBA,parent._accion,inventario.getObject());
_job._download2(parent.mostCurrent._main._phpfile,new String[]{"action",parent._accion,"host",parent._host,"user",parent._user,"password",parent._password,"database",parent._database,"sql",parent._sql,"servername",parent._servidor});
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
this.state = 61;
return;
case 61:
//C
this.state = 16;
_job = (httpjob) result[0];
if (true) break;

case 16:
//if
this.state = 23;
// Parses only when the job succeeded and _sf._vvv7 of the response text is above 0. Either way the
// job is released at state 23.
if (_job._success==anywheresoftware.b4a.keywords.Common.True && parent.mostCurrent._sf._vvv7(_job._getstring())>0) { 
this.state = 18;
}if (true) break;

case 18:
//C
this.state = 19;
_res = "";
_res = _job._getstring();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_res);
_resultado = new anywheresoftware.b4a.objects.collections.List();
// The response is read as a JSON array of row objects. In exact mode only the first row is shown.
_resultado = _parser.NextArray();
if (true) break;

case 19:
//if
this.state = 22;
if (_resultado.getSize()>0) { 
this.state = 21;
}if (true) break;

case 21:
//C
this.state = 22;
_campo = new anywheresoftware.b4a.objects.collections.Map();
_campo = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap) _resultado.Get(0));
parent.mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pun = "";
parent.mostCurrent._descripcion.setText(BA.ObjectToCharSequence(_campo.Get("prodes")));
parent.mostCurrent._lbtal.setText(BA.ObjectToCharSequence(parent.mostCurrent._sf._vvvvvvv4(BA.ObjectToString(_campo.Get("protal")))));
parent._precio = (double)(BA.ObjectToNumber(_campo.Get("lpvpun")));
parent.mostCurrent._lbpun.setText(BA.ObjectToCharSequence("$ "+parent.mostCurrent._sf._vvvvvvv4(anywheresoftware.b4a.keywords.Common.NumberFormat2(parent._precio,0,2,2,anywheresoftware.b4a.keywords.Common.True))));
parent._saldo = (double)(BA.ObjectToNumber(_campo.Get("stksdo")));
parent.mostCurrent._lbstk.setText(BA.ObjectToCharSequence(parent.mostCurrent._sf._vvvvvvv4(anywheresoftware.b4a.keywords.Common.NumberFormat2(parent._saldo,0,0,0,anywheresoftware.b4a.keywords.Common.True))));
parent.mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Only a returned row sets this. An empty array leaves it false, and the not-found dialog follows.
parent._existe = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 22:
//C
this.state = 23;
if (true) break;

case 23:
//C
this.state = 24;
_job._release();
if (true) break;

case 24:
//if
this.state = 53;
// Runs only when _getart returned exactly 0. After a successful exact lookup the code is positive,
// so this block is skipped.
if (_codigo==0) { 
this.state = 26;
}if (true) break;

case 26:
//C
this.state = 27;
_fpun = "";
if (true) break;

case 27:
//if
this.state = 30;
if (parent.mostCurrent._precio1.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 29;
}if (true) break;

case 29:
//C
this.state = 30;
_fpun = "and lpvpun > 0 ";
if (true) break;

case 30:
//C
this.state = 31;
_fstk = "";
if (true) break;

case 31:
//if
this.state = 34;
if (parent.mostCurrent._stock1.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 33;
}if (true) break;

case 33:
//C
this.state = 34;
_fstk = "and CONVERT(int, SUBSTRING(stktal, 11, 10)) + CONVERT(int, SUBSTRING(stktal, 1, 10)) > 0 ";
if (true) break;

case 34:
//C
this.state = 35;
parent._tipodebusqueda = 2;
parent._accion = "select";
parent._sql = "Select proart, prodes, lpvpun, protal, CONVERT(int, SUBSTRING(stktal, 11, 10)) + CONVERT(int, SUBSTRING(stktal, 1, 10)) as stksdo ";
parent._sql = parent._sql+"FROM maepro ";
parent._sql = parent._sql+"left join maestk_"+parent.mostCurrent._nc._fnce(BA.NumberToString(parent.mostCurrent._main._sucursalvigente),3)+" on procod = stkpro ";
parent._sql = parent._sql+"left join "+parent.mostCurrent._main._listavigente+" on procod = lpvpro ";
// Wraps the input in wildcards on both sides. For example, remera becomes '%remera%', which
// matches any description containing it.
parent._sql = parent._sql+"WHERE prodes like '%"+escapeSql(parent.mostCurrent._articulo.getText())+"%'";
parent._sql = parent._sql+_fstk;
parent._sql = parent._sql+_fpun;
_job = new httpjob();
_job._initialize(processBA,parent._accion,inventario.getObject());
_job._download2(parent.mostCurrent._main._phpfile,new String[]{"action",parent._accion,"host",parent._host,"user",parent._user,"password",parent._password,"database",parent._database,"sql",parent._sql,"servername",parent._servidor});
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
this.state = 62;
return;
case 62:
//C
this.state = 35;
_job = (httpjob) result[0];
if (true) break;

case 35:
//if
this.state = 52;
if (_job._success==anywheresoftware.b4a.keywords.Common.True && parent.mostCurrent._sf._vvv7(_job._getstring())>0) { 
this.state = 37;
}if (true) break;

case 37:
//C
this.state = 38;
_res = "";
_res = _job._getstring();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_res);
_resultado = new anywheresoftware.b4a.objects.collections.List();
_resultado = _parser.NextArray();
if (true) break;

case 38:
//if
this.state = 51;
if (_resultado.getSize()>0) { 
this.state = 40;
}if (true) break;

case 40:
//C
this.state = 41;
parent.mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._descripcion.setText(BA.ObjectToCharSequence("Varios artículos"));
parent.mostCurrent._grilla1._clear();
// Sized to the number of rows and filled with empty strings. _fila advances with each row, so its
// index matches the grid position.
parent.mostCurrent._lart = new String[_resultado.getSize()];
java.util.Arrays.fill(parent.mostCurrent._lart,"");
_fila = 0L;
_art = "";
_tal = "";
_pun = "";
_des = "";
_stk = "";
if (true) break;

case 41:
//for
this.state = 50;
step60 = 1;
// Iterates i from 0 to size minus 1 in steps of 1. State 63 tests the bound, 43 builds the row, 44
// and 46 set the color, 49 records the article and 64 increments.
limit60 = _resultado.getSize()-1;
_i = 0 ;
this.state = 63;
if (true) break;

case 63:
//C
this.state = 50;
// The test covers both step signs; with step 1 it reduces to i <= limit60.
if ((step60 > 0 && _i <= limit60) || (step60 < 0 && _i >= limit60)) this.state = 43;
if (true) break;

case 64:
//C
this.state = 63;
_i = (0 + _i + step60) ;
if (true) break;

case 43:
//C
this.state = 44;
_campo = new anywheresoftware.b4a.objects.collections.Map();
_campo = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap) _resultado.Get(_i));
_art = parent.mostCurrent._sf._vvvvvvv4(BA.ObjectToString(_campo.Get("proart")));
_tal = parent.mostCurrent._sf._vvvvvvv4(BA.ObjectToString(_campo.Get("protal")));
parent._saldo = (double)(BA.ObjectToNumber(_campo.Get("stksdo")));
_stk = "Stock "+BA.NumberToString(parent._saldo)+" ";
_des = BA.ObjectToString(_campo.Get("prodes"));
parent._precio = (double)(BA.ObjectToNumber(_campo.Get("lpvpun")));
_pun = "$ "+anywheresoftware.b4a.keywords.Common.NumberFormat2(parent._precio,0,2,2,anywheresoftware.b4a.keywords.Common.True)+" ";
parent._existe = anywheresoftware.b4a.keywords.Common.True;
// Each row is built at the grid's current width and _gridh height. The trimmed article is stored
// as the grid item's value.
parent.mostCurrent._grilla1._add(parent._createlistitem2(_art,_tal,_pun,_des,_stk,BA.ObjectToString(_campo.Get("propic")),parent.mostCurrent._grilla1._asview().getWidth(),parent._gridh),parent._gridh,_art);
if (true) break;

case 44:
//if
this.state = 49;
// _lbstk2 is the field that _createlistitem2 just filled for this row, so only the row added last
// turns red when its stock is below 1. For example, a stock of 0 gives red and a stock of 3 keeps
// the layout's color.
if (parent._saldo<1) { 
this.state = 46;
}if (true) break;

case 46:
//C
this.state = 49;
parent.mostCurrent._lbstk2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(255,0,0));
if (true) break;

case 49:
//C
this.state = 64;
// Stores the raw proart value, not the version passed through _vvvvvvv4 that the row displays.
parent.mostCurrent._lart[(int) (_fila)] = BA.ObjectToString(_campo.Get("proart"));
_fila = _fila+1;
if (true) break;

case 50:
//C
this.state = 51;
if (true) break;

case 51:
//C
this.state = 52;
if (true) break;

case 52:
//C
this.state = 53;
_job._release();
if (true) break;

case 53:
//if
this.state = 58;
// True shows the order button. False shows a dialog and clears the screen after it is dismissed.
if (parent._existe==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 55;
}else {
this.state = 57;
}if (true) break;

case 55:
//C
this.state = 58;
parent.mostCurrent._btn_pedir.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 57:
//C
this.state = 58;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("EL ARTICULO NO FUE HALLADO"),BA.ObjectToCharSequence("ATENCION !!!"),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 65;
return;
case 65:
//C
this.state = 58;
_result = (Integer) result[0];
parent._limpiar_click();
if (true) break;

case 58:
//C
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Empty targets for the msgbox_result and complete events that the WaitFor calls above wait on.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
public static void  _complete(long _codigo) throws Exception{
}
/**
 * Adds a new panel to the activity at w by h before loading the row layout, then removes it. This
 * way the layout is loaded at its final size, and the panel has no parent when the caller adds it
 * to the grid. The shared row labels are then filled for this row.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem2(String _art,String _tal,String _pun,String _des,String _stk,String _pic,int _w,int _h) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),0,0,_w,_h);
_p.LoadLayout("Inventario_2",mostCurrent.activityBA);
_p.RemoveView();
mostCurrent._lbart2.setText(BA.ObjectToCharSequence(_art+" / "+_tal));
mostCurrent._lbpun2.setText(BA.ObjectToCharSequence(_pun));
mostCurrent._lbdes2.setText(BA.ObjectToCharSequence(_des));
mostCurrent._lbstk2.setText(BA.ObjectToCharSequence(_stk));
if (mostCurrent._sf._vvv7(_pic)>0) { 
 };
return _p;
}
/**
 * Runs the lookup's first step synchronously up to its WaitFor, then returns a wrapper the caller
 * can wait on with "complete".
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _getart(String _art) throws Exception{
ResumableSub_GetArt rsub = new ResumableSub_GetArt(null,_art);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Queries procod by exact article text. It returns 0 when the request fails, when _vvv7 of the
 * response is not above 0, or when no row comes back. Otherwise it returns the first row's procod
 * as a long.
 */
public static class ResumableSub_GetArt extends BA.ResumableSub {
public ResumableSub_GetArt(inventario parent,String _art) {
this.parent = parent;
this._art = _art;
}
inventario parent;
String _art;
long _codigo = 0L;
httpjob _job = null;
String _res = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _resultado = null;
anywheresoftware.b4a.objects.collections.Map _campo = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
_codigo = 0L;
parent._accion = "select";
parent._sql = "Select procod ";
parent._sql = parent._sql+"FROM maepro ";
parent._sql = parent._sql+"WHERE proart = '"+escapeSql(_art)+"'";
_job = new httpjob();
_job._initialize(processBA,parent._accion,inventario.getObject());
_job._download2(parent.mostCurrent._main._phpfile,new String[]{"action",parent._accion,"host",parent._host,"user",parent._user,"password",parent._password,"database",parent._database,"sql",parent._sql,"servername",parent._servidor});
_codigo = 0;
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
this.state = 9;
return;
case 9:
//C
this.state = 1;
_job = (httpjob) result[0];
if (true) break;

case 1:
//if
this.state = 8;
if (_job._success==anywheresoftware.b4a.keywords.Common.True && parent.mostCurrent._sf._vvv7(_job._getstring())>0) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_res = "";
_res = _job._getstring();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_res);
_resultado = new anywheresoftware.b4a.objects.collections.List();
_resultado = _parser.NextArray();
if (true) break;

case 4:
//if
this.state = 7;
if (_resultado.getSize()>0) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
_campo = new anywheresoftware.b4a.objects.collections.Map();
_campo = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap) _resultado.Get(0));
// Only the first row counts; any further rows with the same article are ignored.
_codigo = BA.ObjectToLongNumber(_campo.Get("procod"));
if (true) break;

case 7:
//C
this.state = 8;
if (true) break;

case 8:
//C
this.state = -1;
_job._release();
// Hands the code to whoever waits on the wrapper and ends the sub. State -1 is set first, so a
// later resume would return without doing anything.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _codigo);
return;

            }
        }
    }
}
/**
 * Runs at every afterFirstLayout, before activity_create. It gives each new instance fresh
 * wrappers and clears search state. The connection settings it blanks are loaded again by
 * _leer_ajustes_sqlite within the same create.
 */
public static String  _globals() throws Exception{
mostCurrent._nc = new newclass();
_servidor = "";
_serverip = "";
mostCurrent._descripcion = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sf = new adr.stringfunctions.stringfunctions();
mostCurrent._myabbarcode = new com.AB.ABZxing.ABZxing();
_saldo = 0;
_existe = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._host = "";
mostCurrent._user = "";
mostCurrent._password = "";
mostCurrent._database = "";
mostCurrent._accion = "";
mostCurrent._sql = "";
mostCurrent._grilla1 = new customlistview();
mostCurrent._lbtal = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbstk = new anywheresoftware.b4a.objects.LabelWrapper();
_gridh = 0;
mostCurrent._lbpun = new anywheresoftware.b4a.objects.LabelWrapper();
_precio = 0;
mostCurrent._actoolbarlight1 = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._toolbarhelper = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._wobblemenu1 = new wobblemenu();
mostCurrent._lbart2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbdes2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbstk2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbpun2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgcontactos3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btn_pedir = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imgcontactos1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._articulo = new de.amberhome.objects.appcompat.ACEditTextWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._test = new anywheresoftware.b4a.objects.B4XViewWrapper();
_tipodebusqueda = 0;
mostCurrent._precio1 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._stock1 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
// Starts with an empty article array, so no row index is valid until a description search fills
// it.
_lart = new String[0];
java.util.Arrays.fill(_lart,"");
return "";
}
public static String  _grilla1_itemclick(int _index,Object _value) throws Exception{
		
		
		
		return "";
	}
/**
 * Sender is the clicked image inside a grid row. _getitemfromview turns it into the row index, and
 * because rows were added in order, _lart holds that row's article at the same index.
 */
public static String  _imgcontactos1_click() throws Exception{
		
		String _art = "";
		
		
		int _index = mostCurrent._grilla1._getitemfromview((anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View) anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
		_art = _lart[_index];
		
		// Opens the actualizar activity, passing the article through its static _tart, only when
		// _vvv7 of the article is above 1.
		if (mostCurrent._sf._vvv7(_art)>1) {
			actualizar._tart = _art;
			anywheresoftware.b4a.keywords.Common.StartActivity(processBA,actualizar.getObject());
		}
		
		return "";
	}
// Doubles single quotes so the text can be placed inside a quoted SQL literal.
private static String escapeSql(String _text) {
	if (_text == null)
		return _text;
	// For example, O'Brien becomes O''Brien, so the closing quote of the literal stays in place.
	return _text.replace("'", "''");
}
/**
 * Reads the settings row with registro 1 from the local ajustes table. It needs _sql1 to be open.
 * The host column fills both _serverip and _host. Of the columns selected, only host, server,
 * user, password and database are kept.
 */
public static String  _leer_ajustes_sqlite() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_sql = "SELECT organizacion, host, user, password, database, puerto, inactividad, ";
_sql = _sql+"phpfile, bateriamodo, baterianivel, bateriaminutos, avisosmodo, server ";
_sql = _sql+"FROM ajustes where registro = 1";
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery(_sql));
// Moves to the first row. The row with registro 1 has to exist for the GetString calls that
// follow.
_cursor1.setPosition(0);
_serverip = _cursor1.GetString("host");
_servidor = _cursor1.GetString("server");
_host = _cursor1.GetString("host");
_user = _cursor1.GetString("user");
_password = _cursor1.GetString("password");
_database = _cursor1.GetString("database");
_cursor1.Close();
return "";
}
/**
 * Empties the input and the single-article labels, clears the grid and restores the stock.png
 * image. It hides the order button and the single panel. It does not reset _tipodebusqueda.
 */
public static String  _limpiar_click() throws Exception{
		
		mostCurrent._articulo.setText(BA.ObjectToCharSequence(""));
		mostCurrent._descripcion.setText(BA.ObjectToCharSequence(""));
		mostCurrent._lbtal.setText(BA.ObjectToCharSequence(""));
		mostCurrent._lbstk.setText(BA.ObjectToCharSequence(""));
		mostCurrent._lbpun.setText(BA.ObjectToCharSequence(""));
		mostCurrent._grilla1._clear();
		mostCurrent._imgcontactos3.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"stock.png").getObject());
		mostCurrent._btn_pedir.setVisible(false);
		mostCurrent._panel1.setVisible(false);
		
		// The list panel is hidden only when the last completed search was a description search.
		if (_tipodebusqueda==2) {
			mostCurrent._panel2.setVisible(false);
		}
		
		return "";
	}
/**
 * Starts the barcode lookup state machine with the scanned code and format name. The format name
 * is carried along but not used.
 */
public static void  _myabbarcode_barcodefound(String _barcode,String _formatname) throws Exception{
ResumableSub_myABBarcode_BarcodeFound rsub = new ResumableSub_myABBarcode_BarcodeFound(null,_barcode,_formatname);
rsub.resume(processBA, null);
}
/**
 * Looks up the article by barcode in procba. When a row is found it writes that article into the
 * input and starts _buscar for the full search. Otherwise it shows a toast.
 */
public static class ResumableSub_myABBarcode_BarcodeFound extends BA.ResumableSub {
public ResumableSub_myABBarcode_BarcodeFound(inventario parent,String _barcode,String _formatname) {
this.parent = parent;
this._barcode = _barcode;
this._formatname = _formatname;
}
inventario parent;
String _barcode;
String _formatname;
httpjob _job = null;
String _res = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _resultado = null;
anywheresoftware.b4a.objects.collections.Map _campo = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
parent._accion = "select";
parent._sql = "Select proart, protal ";
parent._sql = parent._sql+"FROM maepro ";
parent._sql = parent._sql+"WHERE procba = '"+escapeSql(_barcode)+"'";
_job = new httpjob();
_job._initialize(processBA,parent._accion,inventario.getObject());
_job._download2(parent.mostCurrent._main._phpfile,new String[]{"action",parent._accion,"host",parent._host,"user",parent._user,"password",parent._password,"database",parent._database,"sql",parent._sql,"servername",parent._servidor});
// The input, description and found flag are cleared after the job has been started but before
// waiting. The reply then decides what goes back into the input.
parent.mostCurrent._articulo.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._descripcion.setText(BA.ObjectToCharSequence(""));
parent._existe = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
this.state = 15;
return;
case 15:
//C
this.state = 1;
_job = (httpjob) result[0];
if (true) break;

case 1:
//if
this.state = 8;
if (_job._success==anywheresoftware.b4a.keywords.Common.True && parent.mostCurrent._sf._vvv7(_job._getstring())>0) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_res = "";
_res = _job._getstring();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_res);
_resultado = new anywheresoftware.b4a.objects.collections.List();
_resultado = _parser.NextArray();
if (true) break;

case 4:
//if
this.state = 7;
if (_resultado.getSize()>0) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
parent._existe = anywheresoftware.b4a.keywords.Common.True;
_campo = new anywheresoftware.b4a.objects.collections.Map();
_campo = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap) _resultado.Get(0));
parent.mostCurrent._articulo.setText(BA.ObjectToCharSequence(_campo.Get("proart")));
if (true) break;

case 7:
//C
this.state = 8;
if (true) break;

case 8:
//C
this.state = 9;
_job._release();
if (true) break;

case 9:
//if
this.state = 14;
if (parent._existe==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 11;
}else {
this.state = 13;
}if (true) break;

case 11:
//C
this.state = 14;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("EL ARTICULO NO EXISTE"),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 13:
//C
this.state = 14;
// _buscar is started but not waited for; this sub reaches state -1 right after the call.
_buscar();
if (true) break;

case 14:
//C
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * A cancelled scan leaves the article field empty.
 */
public static String  _myabbarcode_canceled() throws Exception{
mostCurrent._articulo.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Shows a confirmation dialog and clears the screen after it is dismissed. No request is sent from
 * here.
 */
public static void  _pedir_click() throws Exception{
ResumableSub_Pedir_Click rsub = new ResumableSub_Pedir_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_Pedir_Click extends BA.ResumableSub {
public ResumableSub_Pedir_Click(inventario parent) {
this.parent = parent;
}
inventario parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = -1;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Solicitud enviada a deposito"),BA.ObjectToCharSequence("ATENCION !!!"),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 1;
return;
case 1:
//C
this.state = -1;
_result = (Integer) result[0];
parent._limpiar_click();
if (true) break;

            }
        }
    }
}
/**
 * Creates the SQL object once per process; _activity_create opens it on the first run.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Finishes the activity, which leads to onPause with UserClosed true.
 */
public static String  _salir_click() throws Exception{
		
		mostCurrent._activity.Finish();
		
		return "";
	}
public static String  _test_click() throws Exception{
		
		_buscar();
		
		return "";
	}
/**
 * Removes the badge on tab 4 before finishing the activity.
 */
public static String  _wobblemenu1_tab1click() throws Exception{
		
		mostCurrent._wobblemenu1._removebadge(4);
		
		_salir_click();
		return "";
	}
public static String  _wobblemenu1_tab2click() throws Exception{
		
		_limpiar_click();
		return "";
	}
public static String  _wobblemenu1_tab4click() throws Exception{
		
		_buscar();
		return "";
	}
/**
 * Starts the scanner with the event prefix myabbarcode. Results arrive at
 * _myabbarcode_barcodefound or _myabbarcode_canceled.
 */
public static String  _wobblemenu1_tab5click() throws Exception{
		
		mostCurrent._myabbarcode.ABGetBarcode(mostCurrent.activityBA,"myabbarcode","");
		return "";
	}
}
