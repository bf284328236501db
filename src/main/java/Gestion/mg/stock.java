/*
 * An activity that looks up stock for an article in a remote database reached through an HTTP
 * endpoint. It shows either one exact match in a detail panel or a list of description matches,
 * and it can record a restock order for the article shown. Android lifecycle and input callbacks
 * are forwarded into BA runtime events such as activity_create, activity_resume and
 * activity_keypress, which reach the static underscore-prefixed subs below. Connection settings
 * come from the local SQLite table ajustes and are sent with every request. Searches, barcode
 * lookups and orders run as resumable state machines that suspend on WaitFor until their HTTP job
 * finishes, and they share static fields such as _sql, _accion, _existe and _tipodebusqueda, so
 * whichever sub ran last decides their values.
 */
package Gestion.mg;

import adr.stringfunctions.stringfunctions;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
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
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import com.AB.ABZxing.ABZxing;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACEditTextWrapper;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Bridges the Android activity lifecycle to the BA event model: every callback either runs a named
 * hook or raises an event that the static subs further down handle.
 */
public class stock extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance currently in the foreground, set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set; every static sub reaches its views through it, so they
	 * assume it is not null while they run.
	 */
	public static stock mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout; onCreate resets it so each new
	 * instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of this process has been raised; it is passed on
	 * as the firsttime flag, which controls whether the database is opened.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance in the process: the first onCreate builds it and later creations
	 * reuse it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem and read only in onCreateOptionsMenu.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it is a different object, so two copies never stay alive together.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Cached result of the activity_keypress lookup; null means the lookup has not run yet, so it
     * runs only once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    public static Class<?> getObject() {
		  return stock.class; 
		}
	@Override
	public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Only the very first creation builds processBA and sets the device scale; later creations
		// take the else branch and close any stale previous instance instead.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "Gestion.mg", "Gestion.mg.stock");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (stock).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises activity_resume, so no event
        // treats it as running before its views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// requestFeature must come before setContentView below, which is why the title is
        	// removed this early.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Cleared so nothing uses the old instance's activity BA until afterFirstLayout installs a
        // new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Layout polling is posted here only when startFromActivity returns true; wl is also
        // handed to the helper itself.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then pins that size into the layout
	 * params and runs afterFirstLayout once for this creation.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means Android has not measured the view yet, so the check is posted
			// again rather than building views on an unsized layout.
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
	 * Builds the activity BA and its wrapper, then raises globals, activity_create and
	 * activity_resume in that order; globals must come first so the view wrapper fields exist
	 * before LoadLayout binds them.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while polling, and in that case this one does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "Gestion.mg", "Gestion.mg.stock");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter so the views created for this instance are numbered from zero
        // again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "Gestion.mg.stock", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (stock) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish or replace this activity, so currency is checked again before
		// it is marked resumed.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (stock) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection, so onCreateOptionsMenu runs again
        // with the items added during create; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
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
	/**
	 * Enables the home button only when an activity_actionbarhomeclick sub exists, lets the hook
	 * take over if it reports handled, and otherwise adds each collected item, whose click raises
	 * the lowercased event name followed by _click.
	 */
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
                    // Only items flagged addToBar are passed to setShowAsAction; the others stay
                    // in the overflow menu.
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
    // This item id is the one routed to activity_actionbarhomeclick; any other id goes to the
    // default handling.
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
    /**
     * The hook runs first; then, if activity_keypress exists, Back on SDK 18 or later is posted to
     * the handler and consumed at once, while every other key is handled synchronously and passed
     * to the default handling only if the sub does not consume it.
     */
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress means the key was consumed; false on Back
		 * finishes the activity and still reports it consumed. For example, a false for any other
		 * key returns false, so onKeyDown hands the key to super.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
    /**
     * Same rule as onKeyDown for activity_keyup: a null or true result consumes the key, and
     * anything else falls through to super.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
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
		// setIntent makes getIntent return the newest intent instead of the one that created the
		// activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Returns at once for an instance that never finished creation or is no longer current.
     * Otherwise it raises activity_pause with isFinishing as the UserClosed flag, marks the
     * process paused and clears mostCurrent unless dontPause is set, and remembers this instance
     * when it is not finishing.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null || this != mostCurrent)
            return;
		// Open message boxes are dismissed before pausing so they are not left attached to a
		// window that is going away.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (stock) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (stock) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be the one a later onCreate tries to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During first creation activityBA is still null and afterFirstLayout raises the resume
        // event itself, so posting it here would raise it twice.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume later on the handler, but only if the instance it was built for is
     * still current when it runs; the weak reference keeps it from holding that instance alive.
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
            BA.LogInfo("** Activity (stock) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, 
	      android.content.Intent data) {
		// The runtime gets the full result including data, while the hook receives only the two
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises one activity_permissionresult per permission, with granted true when its grant result is
 * 0; it indexes grantResults by the permissions index, so both arrays must be the same length.
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}

/**
 * Finds the package's main class by name through reflection; any failure is rethrown as a
 * RuntimeException, which aborts the activity's creation.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public Common __c = null;
/**
 * Handle to the local SQLite database; created in _process_globals and opened in _activity_create
 * only on the first creation.
 */
public static SQL _sql1 = null;
//---------PARAMETROS DE LA ORGANIZACION---------------
public static String _servidor = "";
/**
 * Filled from the host column by _leer_ajustes_sqlite, the same column as _host.
 */
public static String _serverip = "";
/**
 * Stock balance parsed from the latest result row; the list path reads it back to colour the row
 * just added.
 */
public static double _saldo = 0;
/**
 * Whether the latest search or scan found at least one article; it decides between showing the
 * order button and the not-found message.
 */
public static boolean _existe = false;
public static String _host = "";
public static String _user = "";
public static String _password = "";
public static String _database = "";
/**
 * Action parameter for the endpoint: "select" for queries that return rows and "noselect" for
 * inserts.
 */
public static String _accion = "";
/**
 * Shared statement buffer that every sub, including the settings read, overwrites before use.
 */
public static String _sql = "";
/**
 * Height of one list row in pixels, set from 100 dip in _activity_create.
 */
public static int _gridh = 0;
public static double _precio = 0;
/**
 * Kind of the latest search: 0 at start, 1 for an exact article code, 2 for a description search;
 * _limpiar_click hides the list panel only for 2.
 */
public static int _tipodebusqueda = 0;
/**
 * Article codes by list row, filled by the description search and read by _imgcontactos1_click to
 * map a tapped row back to its article.
 */
public static String[] _lart = null;
public newclass _nc = null;
public LabelWrapper _descripcion = null;
public stringfunctions _sf = null;
public ABZxing _myabbarcode = null;
public customlistview _grilla1 = null;
public LabelWrapper _lbtal = null;
public LabelWrapper _lbstk = null;
public LabelWrapper _lbpun = null;
public ACToolbarLightWrapper _actoolbarlight1 = null;
public ACActionBar _toolbarhelper = null;
public wobblemenu _wobblemenu1 = null;
public LabelWrapper _lbart2 = null;
public LabelWrapper _lbdes2 = null;
public LabelWrapper _lbstk2 = null;
public LabelWrapper _lbpun2 = null;
public PanelWrapper _panel1 = null;
public PanelWrapper _panel2 = null;
public ImageViewWrapper _imgcontactos3 = null;
public ButtonWrapper _btn_pedir = null;
public B4XViewWrapper _imgcontactos1 = null;
public ACEditTextWrapper _articulo = null;
public LabelWrapper _label2 = null;
public LabelWrapper _label5 = null;
public LabelWrapper _label4 = null;
public LabelWrapper _label3 = null;
public B4XViewWrapper _test = null;
public CompoundButtonWrapper.CheckBoxWrapper _precio1 = null;
public CompoundButtonWrapper.CheckBoxWrapper _stock1 = null;
public dateutils _dateutils = null;
public Gestion.mg.main _main = null;
public Gestion.mg.ajustes _ajustes = null;
public Gestion.mg.inventario _inventario = null;
public Gestion.mg.catalogo _catalogo = null;
public Gestion.mg.notificacion _notificacion = null;
public Gestion.mg.actualizar _actualizar = null;
public Gestion.mg.acercade _acercade = null;
public Gestion.mg.bateria _bateria = null;
public Gestion.mg.mensajes _mensajes = null;
public Gestion.mg.pedidos _pedidos = null;
public Gestion.mg.starter _starter = null;
public Gestion.mg.verfoto _verfoto = null;
public Gestion.mg.httputils2service _httputils2service = null;
/**
 * Loads layout Stock_1, which binds the view fields, initializes the helper objects, opens the
 * database on the first run only, sets up the toolbar and wobble menu, reads the connection
 * settings and focuses the article box.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Stock_1",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Stock App"));
mostCurrent._sf._initialize(processBA);
mostCurrent._nc._initialize(processBA);
mostCurrent._nc._setstatusbarcolor(Colors.RGB(1,144,240));
if (_firsttime) {
// _sql1 is process-wide and survives recreation of the activity, so it is opened only once per
// process.
_sql1.Initialize(File.getDirInternal(),"gestion.db",true);
}
mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
mostCurrent._toolbarhelper.setShowUpIndicator(true);
mostCurrent._actoolbarlight1.InitMenuListener();
mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence("Consulta de Stock"));
mostCurrent._actoolbarlight1.setSubTitle(BA.ObjectToCharSequence("Ingrese un artículo"));
// The settings have to be loaded before any search, because every request sends them.
_leer_ajustes_sqlite();
// Converts 100 dip to pixels for the current density; at density 2.0 a row is 200 pixels high.
_gridh = Common.DipToCurrent(100);
mostCurrent._grilla1._asview().setColor(Colors.RGB(67,65,65));
// Tab indices 1 to 5 correspond to the _wobblemenu1_tab<n>click handlers below.
mostCurrent._wobblemenu1._settabtexticon(1,"Salir",BA.ObjectToString(Common.Chr(61461)),(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getFONTAWESOME()));
mostCurrent._wobblemenu1._settabtexticon(2,"Limpiar",BA.ObjectToString(Common.Chr(61473)),(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getFONTAWESOME()));
mostCurrent._wobblemenu1._settabtexticon(3,"Continuo",BA.ObjectToString(Common.Chr(60221)),(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getMATERIALICONS()));
mostCurrent._wobblemenu1._settabtexticon(4,"Buscar",BA.ObjectToString(Common.Chr(61925)),(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getFONTAWESOME()));
mostCurrent._wobblemenu1._settabtexticon(5,"Escanear",BA.ObjectToString(Common.Chr(61482)),(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getFONTAWESOME()));
mostCurrent._wobblemenu1._setbadge(4,0,Colors.White,Colors.Blue);
mostCurrent._articulo.setText(BA.ObjectToCharSequence(""));
// magnifying glass glyph
mostCurrent._articulo.setHint(BA.ObjectToString(Character.valueOf(Common.Chr(61442))));
// The detail panel stays hidden until an exact-code search fills it.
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
 * Up navigation in the toolbar closes the activity through the same path as the exit tab.
 */
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
_salir_click();
return "";
}
/**
 * Starts the order sub, which runs until its first WaitFor and then returns control to the caller.
 */
public static void  _agregar_pedido() throws Exception{
ResumableSub_Agregar_Pedido rsub = new ResumableSub_Agregar_Pedido(null);
rsub.resume(processBA, null);
}
/**
 * Sends two inserts one after the other: the order row into movped, then a notification row into
 * movtemp. Trace: state 0 sends the first insert and waits, 9 stores the job, 1 checks success, 3
 * shows a toast, 4 sends the second insert, 10 and 5 receive it, and 8 releases the job and clears
 * the screen. If the first request fails, the sub ends after the error message, so the second
 * insert is never sent.
 */
public static class ResumableSub_Agregar_Pedido extends BA.ResumableSub {
public ResumableSub_Agregar_Pedido(Gestion.mg.stock parent) {
this.parent = parent;
}
Gestion.mg.stock parent;
String _fec = "";
String _hor = "";
Gestion.mg.httpjob _job = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
//C
this.state = 1;
// These DateTime formats are process-wide, so they also apply to any other code that formats dates
// after this sub runs.
DateTime.setDateFormat("dd/MM/yyyy");
DateTime.setTimeFormat("HH:mm");
_fec = "";
_hor = "";
_fec = DateTime.Date(DateTime.getNow());
_hor = DateTime.Time(DateTime.getNow());
_accion = "noselect";
_sql = "insert into movped (";
_sql = _sql+"pedart, peddes, pedtal, pedsuc, pedfec, pedhor";
_sql = _sql+") values (";
// Values come from the fields the last search filled; single quotes are doubled so each value
// stays inside its SQL string literal, so O'Neil is sent as O''Neil.
_sql = _sql+"'"+mostCurrent._articulo.getText().replace("'", "''")+"', '"+mostCurrent._descripcion.getText().replace("'", "''")+"' , '"+mostCurrent._lbtal.getText().replace("'", "''")+"', '"+BA.NumberToString(main._sucursalvigente)+"', '"+_fec+"', '"+_hor+"'";
_sql = _sql+")";
_job = new Gestion.mg.httpjob();
_job._initialize(processBA,_accion,getObject());
_job._download2(main._phpfile,new String[]{"action",_accion,"host",_host,"user",_user,"password",_password,"database",_database,"sql",_sql,"servername",_servidor});
// The sub suspends here and resumes at state 9 when jobdone fires for this job, with the job as
// result[0].
Common.WaitFor("jobdone", processBA, this, _job);
this.state = 9;
return;

case 1:
//if
this.state = 4;
if (_job._success) { 
this.state = 3;
}else {
this.state = -1;
_job._release();
Common.MsgboxAsync(BA.ObjectToCharSequence("Error al conectar con el servidor "+_host),BA.ObjectToCharSequence("ATENCION !!!"),processBA);
}break;

case 3:
//C
this.state = 4;
Common.ToastMessageShow(BA.ObjectToCharSequence("PEDIDO RELIZADO: Artículo "+mostCurrent._articulo.getText()+" Talle "+mostCurrent._lbtal.getText()),false);
break;

case 4:
//C
this.state = 5;
_job._release();
_accion = "noselect";
// The branch number is inserted without quotes, unlike the other values.
_sql = "insert into movtemp (tmpkey, tmpdet, tmpusr) values ('Notificacion', 'Y' , "+BA.NumberToString(main._sucursalvigente)+")";
_job = new Gestion.mg.httpjob();
_job._initialize(processBA,_accion,getObject());
_job._download2(main._phpfile,new String[]{"action",_accion,"host",_host,"user",_user,"password",_password,"database",_database,"sql",_sql,"servername",_servidor});
Common.WaitFor("jobdone", processBA, this, _job);
this.state = 10;
return;

case 5:
//if
this.state = 8;
// The outcome of the notification insert is not reported; both branches reach state 8, which
// clears the screen.
if (_job._success) { 
this.state = 7;
}break;

case 7:
//C
this.state = 8;
break;

case 8:
//C
this.state = -1;
_job._release();
_limpiar_click();
break;

case 9:
//C
this.state = 1;
_job = (Gestion.mg.httpjob) result[0];
break;

case 10:
//C
this.state = 5;
_job = (Gestion.mg.httpjob) result[0];
break;

default:
break;
}
}
}
}
/**
 * Empty target for the jobdone event; each sub picks up its result through WaitFor instead.
 */
public static void  _jobdone(Gestion.mg.httpjob _job) throws Exception{
}
public static String  _btn_pedir_click() throws Exception{
_agregar_pedido();
return "";
}
public static void  _buscar() throws Exception{
ResumableSub_Buscar rsub = new ResumableSub_Buscar(null);
rsub.resume(processBA, null);
}
/**
 * If the article box is empty, it shows a message; otherwise _getart resolves the code. A code
 * greater than 0 runs an exact query on proart and fills the detail panel, while a code of 0 runs
 * a description LIKE query and fills the list. Finally _existe either reveals the order button or
 * shows a not-found message and clears the screen. A negative code runs neither query.
 */
public static class ResumableSub_Buscar extends BA.ResumableSub {
public ResumableSub_Buscar(Gestion.mg.stock parent) {
this.parent = parent;
}
Gestion.mg.stock parent;
int limit1;
int step1;
int _result = 0;
Common.ResumableSubWrapper _getartsub = null;
long _codigo = 0L;
String _fpun = "";
String _fstk = "";
Gestion.mg.httpjob _job = null;
String _res = "";
JSONParser _parser = null;
List _resultado = null;
Map _campo = null;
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
_tipodebusqueda = 0;
break;

case 1:
//if
this.state = 4;
// The box counts as empty when its text, after passing through _sf._vvvvvvv4, equals "".
if ((mostCurrent._sf._vvvvvvv4(mostCurrent._articulo.getText())).equals("")) { 
this.state = 3;
}break;

case 3:
//C
this.state = 4;
Common.MsgboxAsync(BA.ObjectToCharSequence("Debe especificar un artículo"),BA.ObjectToCharSequence("ATENCION !!!"),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 59;
return;

case 4:
//C
this.state = 5;
// Reset before the lookup so a previous hit cannot show the order button for the new search.
_existe = false;
mostCurrent._btn_pedir.setVisible(false);
mostCurrent._panel1.setVisible(false);
_getartsub = new Common.ResumableSubWrapper();
_getartsub = _getart(mostCurrent._articulo.getText());
// Resumes at state 60 with the long code that ResumableSub_GetArt returns.
Common.WaitFor("complete", processBA, this, _getartsub);
this.state = 60;
return;

case 5:
//if
this.state = 24;
if (_codigo>0) { 
this.state = 7;
}break;

case 7:
//C
this.state = 8;
_fpun = "";
break;

case 8:
//if
this.state = 11;
// The checked price box adds a filter that keeps only rows with a positive price.
if (mostCurrent._precio1.getChecked()) { 
this.state = 10;
}break;

case 10:
//C
this.state = 11;
_fpun = "and lpvpun > 0 ";
break;

case 11:
//C
this.state = 12;
_fstk = "";
break;

case 12:
//if
this.state = 15;
if (mostCurrent._stock1.getChecked()) { 
this.state = 14;
}break;

case 14:
//C
this.state = 15;
// The balance is the sum of two 10-character slices of stktal read as integers; slices holding 3
// and 2 give 5, which passes this filter.
_fstk = "and CONVERT(int, SUBSTRING(stktal, 11, 10)) + CONVERT(int, SUBSTRING(stktal, 1, 10)) > 0 ";
break;

case 15:
//C
this.state = 16;
_tipodebusqueda = 1;
_accion = "select";
_sql = "Select prodes, lpvpun, protal, CONVERT(int, SUBSTRING(stktal, 11, 10)) + CONVERT(int, SUBSTRING(stktal, 1, 10)) as stksdo ";
_sql = _sql+"FROM maepro ";
// The stock table is maestk_ followed by whatever _nc._fnce returns for the branch number and 3,
// and the price table comes from main._listavigente.
_sql = _sql+"left join maestk_"+mostCurrent._nc._fnce(BA.NumberToString(main._sucursalvigente),3)+" on procod = stkpro ";
_sql = _sql+"left join "+main._listavigente+" on procod = lpvpro ";
_sql = _sql+"WHERE proart = '"+mostCurrent._articulo.getText().replace("'", "''")+"'";
_sql = _sql+_fstk;
_sql = _sql+_fpun;
_job = new Gestion.mg.httpjob();
_job._initialize(processBA,_accion,getObject());
_job._download2(main._phpfile,new String[]{"action",_accion,"host",_host,"user",_user,"password",_password,"database",_database,"sql",_sql,"servername",_servidor});
Common.WaitFor("jobdone", processBA, this, _job);
this.state = 61;
return;

case 16:
//if
this.state = 23;
// Requires a successful job and a positive _sf._vvv7 of the response body before the body is
// parsed.
if (_job._success && mostCurrent._sf._vvv7(_job._getstring())>0) { 
this.state = 18;
}break;

case 18:
//C
this.state = 19;
_res = "";
_res = _job._getstring();
_parser = new JSONParser();
_parser.Initialize(_res);
_resultado = new List();
// The body is expected to be a JSON array of row objects keyed by column name.
_resultado = _parser.NextArray();
break;

case 19:
//if
this.state = 22;
if (_resultado.getSize()>0) { 
this.state = 21;
}break;

case 21:
//C
this.state = 22;
_campo = new Map();
// Only the first row is shown, even if several rows match the code.
_campo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _resultado.Get(0));
mostCurrent._panel2.setVisible(false);
mostCurrent._panel1.setVisible(true);
_pun = "";
mostCurrent._descripcion.setText(BA.ObjectToCharSequence(_campo.Get("prodes")));
mostCurrent._lbtal.setText(BA.ObjectToCharSequence(mostCurrent._sf._vvvvvvv4(BA.ObjectToString(_campo.Get("protal")))));
_precio = BA.ObjectToNumber(_campo.Get("lpvpun"));
// Price with two decimals and grouping; 1234.5 shows as "$ 1,234.50", with separators that depend
// on the locale.
mostCurrent._lbpun.setText(BA.ObjectToCharSequence("$ "+mostCurrent._sf._vvvvvvv4(Common.NumberFormat2(_precio,0,2,2,true))));
_saldo = BA.ObjectToNumber(_campo.Get("stksdo"));
mostCurrent._lbstk.setText(BA.ObjectToCharSequence(mostCurrent._sf._vvvvvvv4(Common.NumberFormat2(_saldo,0,0,0,true))));
mostCurrent._panel1.setVisible(true);
_existe = true;
break;

case 22:
//C
this.state = 23;
break;

case 23:
//C
this.state = 24;
// The job is released whether or not the request succeeded.
_job._release();
break;

case 24:
//if
this.state = 53;
// The description search runs only when the code lookup returned 0, meaning it failed or found no
// row.
if (_codigo==0) { 
this.state = 26;
}break;

case 26:
//C
this.state = 27;
_fpun = "";
break;

case 27:
//if
this.state = 30;
if (mostCurrent._precio1.getChecked()) { 
this.state = 29;
}break;

case 29:
//C
this.state = 30;
_fpun = "and lpvpun > 0 ";
break;

case 30:
//C
this.state = 31;
_fstk = "";
break;

case 31:
//if
this.state = 34;
if (mostCurrent._stock1.getChecked()) { 
this.state = 33;
}break;

case 33:
//C
this.state = 34;
_fstk = "and CONVERT(int, SUBSTRING(stktal, 11, 10)) + CONVERT(int, SUBSTRING(stktal, 1, 10)) > 0 ";
break;

case 34:
//C
this.state = 35;
_tipodebusqueda = 2;
_accion = "select";
_sql = "Select proart, prodes, lpvpun, protal, CONVERT(int, SUBSTRING(stktal, 11, 10)) + CONVERT(int, SUBSTRING(stktal, 1, 10)) as stksdo ";
_sql = _sql+"FROM maepro ";
_sql = _sql+"left join maestk_"+mostCurrent._nc._fnce(BA.NumberToString(main._sucursalvigente),3)+" on procod = stkpro ";
_sql = _sql+"left join "+main._listavigente+" on procod = lpvpro ";
// The search text is matched anywhere inside prodes.
_sql = _sql+"WHERE prodes like '%"+mostCurrent._articulo.getText().replace("'", "''")+"%'";
_sql = _sql+_fstk;
_sql = _sql+_fpun;
_job = new Gestion.mg.httpjob();
_job._initialize(processBA,_accion,getObject());
_job._download2(main._phpfile,new String[]{"action",_accion,"host",_host,"user",_user,"password",_password,"database",_database,"sql",_sql,"servername",_servidor});
Common.WaitFor("jobdone", processBA, this, _job);
this.state = 62;
return;

case 35:
//if
this.state = 52;
if (_job._success && mostCurrent._sf._vvv7(_job._getstring())>0) { 
this.state = 37;
}break;

case 37:
//C
this.state = 38;
_res = "";
_res = _job._getstring();
_parser = new JSONParser();
_parser.Initialize(_res);
_resultado = new List();
_resultado = _parser.NextArray();
break;

case 38:
//if
this.state = 51;
if (_resultado.getSize()>0) { 
this.state = 40;
}break;

case 40:
//C
this.state = 41;
mostCurrent._panel1.setVisible(false);
mostCurrent._panel2.setVisible(true);
mostCurrent._descripcion.setText(BA.ObjectToCharSequence("Varios artículos"));
mostCurrent._grilla1._clear();
// One slot per returned row, so row index i in the list corresponds to _lart[i].
_lart = new String[_resultado.getSize()];
Arrays.fill(_lart,"");
_fila = 0L;
_art = "";
_tal = "";
_pun = "";
_des = "";
_stk = "";
break;

case 41:
//for
this.state = 50;
step1 = 1;
// The loop runs i from 0 to size minus 1 through states 63, 43, 44, 49 and 64; with 3 rows the
// limit is 2, i takes the values 0, 1 and 2, and at 3 it leaves for state 50.
limit1 = _resultado.getSize()-1;
_i = 0;
this.state = 63;
break;

case 43:
//C
this.state = 44;
_campo = new Map();
_campo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _resultado.Get(_i));
_art = mostCurrent._sf._vvvvvvv4(BA.ObjectToString(_campo.Get("proart")));
_tal = mostCurrent._sf._vvvvvvv4(BA.ObjectToString(_campo.Get("protal")));
_saldo = BA.ObjectToNumber(_campo.Get("stksdo"));
_stk = "Stock "+BA.NumberToString(_saldo)+" ";
_des = BA.ObjectToString(_campo.Get("prodes"));
_precio = BA.ObjectToNumber(_campo.Get("lpvpun"));
_pun = "$ "+Common.NumberFormat2(_precio,0,2,2,true)+" ";
_existe = true;
// The article code is stored as the row value, which _grilla1_itemclick writes back into the box
// before searching again.
mostCurrent._grilla1._add(_createlistitem2(_art,_tal,_pun,_des,_stk,BA.ObjectToString(_campo.Get("propic")),mostCurrent._grilla1._asview().getWidth(),_gridh),_gridh,_art);
break;

case 44:
//if
this.state = 49;
// _lbstk2 is the stock label last bound by LoadLayout in _createlistitem2, so only the row just
// added turns red when its balance is below 1, as with 0.
if (_saldo<1) { 
this.state = 46;
}break;

case 46:
//C
this.state = 49;
mostCurrent._lbstk2.setTextColor(Colors.RGB(255,0,0));
break;

case 49:
//C
this.state = 64;
// The raw proart value is stored, without the _sf._vvvvvvv4 step used for the text shown in the
// row.
_lart[(int) (_fila)] = BA.ObjectToString(_campo.Get("proart"));
_fila = _fila+1;
break;

case 50:
//C
this.state = 51;
break;

case 51:
//C
this.state = 52;
break;

case 52:
//C
this.state = 53;
_job._release();
break;

case 53:
//if
this.state = 58;
// Either branch sets _existe, so it reflects whichever query ran.
if (_existe) { 
this.state = 55;
}else {
this.state = 57;
}break;

case 55:
//C
this.state = 58;
mostCurrent._btn_pedir.setVisible(true);
break;

case 57:
//C
this.state = 58;
Common.MsgboxAsync(BA.ObjectToCharSequence("EL ARTICULO NO FUE HALLADO"),BA.ObjectToCharSequence("ATENCION !!!"),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 65;
return;

case 58:
//C
this.state = -1;
break;

case 59:
//C
this.state = 4;
// The return ends this run, so dismissing the empty-article message stops the search instead of
// continuing at state 4.
_result = (Integer) result[0];
return;

case 60:
//C
this.state = 5;
_codigo = (Long) result[0];
break;

case 61:
//C
this.state = 16;
_job = (Gestion.mg.httpjob) result[0];
break;

case 62:
//C
this.state = 35;
_job = (Gestion.mg.httpjob) result[0];
break;

case 63:
//C
this.state = 50;
// Supports either step direction, but step1 is always 1 here.
if ((step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1)) this.state = 43;
break;

case 64:
//C
this.state = 63;
_i = 0 + _i + step1;
break;

case 65:
//C
this.state = 58;
_result = (Integer) result[0];
_limpiar_click();
break;

default:
break;
}
}
}
}
/**
 * Empty target for the complete event, which ResumableSub_Buscar consumes through WaitFor.
 */
public static void  _complete(long _codigo) throws Exception{
}
/**
 * The panel is added to the activity at the row size before LoadLayout and removed afterwards, so
 * the Stock_2 views are laid out for a width-by-height row before the list adopts the panel.
 * LoadLayout rebinds the _lbart2, _lbpun2, _lbdes2 and _lbstk2 fields to the labels of this row.
 */
public static PanelWrapper  _createlistitem2(String _art,String _tal,String _pun,String _des,String _stk,String _pic,int _width,int _height) throws Exception{
PanelWrapper _p = null;
_p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((View)(_p.getObject()),0,0,_width,_height);
_p.LoadLayout("Stock_2",mostCurrent.activityBA);
_p.RemoveView();
mostCurrent._lbart2.setText(BA.ObjectToCharSequence(_art+" / "+_tal));
mostCurrent._lbpun2.setText(BA.ObjectToCharSequence(_pun));
mostCurrent._lbdes2.setText(BA.ObjectToCharSequence(_des));
mostCurrent._lbstk2.setText(BA.ObjectToCharSequence(_stk));
if (mostCurrent._sf._vvv7(_pic)>0) { 
}
return _p;
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Starts the lookup and returns its wrapper at once; the caller waits on complete to get the code.
 */
public static Common.ResumableSubWrapper  _getart(String _art) throws Exception{
ResumableSub_GetArt rsub = new ResumableSub_GetArt(null,_art);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Returns the procod of the first row whose proart matches; it returns 0 when the request fails,
 * the body fails the _sf._vvv7 check or the array is empty.
 */
public static class ResumableSub_GetArt extends BA.ResumableSub {
public ResumableSub_GetArt(Gestion.mg.stock parent,String _art) {
this.parent = parent;
this._art = _art;
}
Gestion.mg.stock parent;
String _art;
long _codigo = 0L;
Gestion.mg.httpjob _job = null;
String _res = "";
JSONParser _parser = null;
List _resultado = null;
Map _campo = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
//C
this.state = 1;
_codigo = 0L;
_accion = "select";
_sql = "Select procod ";
_sql = _sql+"FROM maepro ";
_sql = _sql+"WHERE proart = '"+_art.replace("'", "''")+"'";
_job = new Gestion.mg.httpjob();
_job._initialize(processBA,_accion,getObject());
_job._download2(main._phpfile,new String[]{"action",_accion,"host",_host,"user",_user,"password",_password,"database",_database,"sql",_sql,"servername",_servidor});
_codigo = 0L;
Common.WaitFor("jobdone", processBA, this, _job);
this.state = 9;
return;

case 1:
//if
this.state = 8;
if (_job._success && mostCurrent._sf._vvv7(_job._getstring())>0) { 
this.state = 3;
}break;

case 3:
//C
this.state = 4;
_res = "";
_res = _job._getstring();
_parser = new JSONParser();
_parser.Initialize(_res);
_resultado = new List();
_resultado = _parser.NextArray();
break;

case 4:
//if
this.state = 7;
if (_resultado.getSize()>0) { 
this.state = 6;
}break;

case 6:
//C
this.state = 7;
_campo = new Map();
_campo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _resultado.Get(0));
_codigo = BA.ObjectToLongNumber(_campo.Get("procod"));
break;

case 7:
//C
this.state = 8;
break;

case 8:
//C
this.state = -1;
_job._release();
// Completes the caller's WaitFor on complete; ResumableSub_Buscar casts the value back to Long.
Common.ReturnFromResumableSub(this,_codigo);
return;

case 9:
//C
this.state = 1;
_job = (Gestion.mg.httpjob) result[0];
break;

default:
break;
}
}
}
}
/**
 * Runs on every activity creation before activity_create. It recreates the view wrappers that
 * LoadLayout then binds and resets the static search state, including the connection fields, which
 * activity_create reads again from SQLite.
 */
public static String  _globals() throws Exception{
mostCurrent._nc = new newclass();
_servidor = "";
_serverip = "";
mostCurrent._descripcion = new LabelWrapper();
mostCurrent._sf = new stringfunctions();
mostCurrent._myabbarcode = new ABZxing();
_saldo = 0;
_existe = false;
_host = "";
_user = "";
_password = "";
_database = "";
_accion = "";
_sql = "";
mostCurrent._grilla1 = new customlistview();
mostCurrent._lbtal = new LabelWrapper();
mostCurrent._lbstk = new LabelWrapper();
_gridh = 0;
mostCurrent._lbpun = new LabelWrapper();
_precio = 0;
mostCurrent._actoolbarlight1 = new ACToolbarLightWrapper();
mostCurrent._toolbarhelper = new ACActionBar();
mostCurrent._wobblemenu1 = new wobblemenu();
mostCurrent._lbart2 = new LabelWrapper();
mostCurrent._lbdes2 = new LabelWrapper();
mostCurrent._lbstk2 = new LabelWrapper();
mostCurrent._lbpun2 = new LabelWrapper();
mostCurrent._panel1 = new PanelWrapper();
mostCurrent._panel2 = new PanelWrapper();
mostCurrent._imgcontactos3 = new ImageViewWrapper();
mostCurrent._btn_pedir = new ButtonWrapper();
mostCurrent._imgcontactos1 = new B4XViewWrapper();
mostCurrent._articulo = new ACEditTextWrapper();
mostCurrent._label2 = new LabelWrapper();
mostCurrent._label5 = new LabelWrapper();
mostCurrent._label4 = new LabelWrapper();
mostCurrent._label3 = new LabelWrapper();
mostCurrent._test = new B4XViewWrapper();
_tipodebusqueda = 0;
mostCurrent._precio1 = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._stock1 = new CompoundButtonWrapper.CheckBoxWrapper();
_lart = new String[0];
Arrays.fill(_lart,"");
return "";
}
/**
 * The value is the article code stored when the row was added, so the new search follows the
 * exact-code path.
 */
public static String  _grilla1_itemclick(int _index,Object _value) throws Exception{
mostCurrent._articulo.setText(BA.ObjectToCharSequence(_value));
_buscar();
return "";
}
public static String  _imgcontactos1_click() throws Exception{
// Sender is the tapped view inside a list row; the list maps it to its row index, which indexes
// _lart.
int _fila = mostCurrent._grilla1._getitemfromview((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(Common.Sender(mostCurrent.activityBA))));
String _who = _lart[_fila];
// The actualizar activity opens only when _sf._vvv7 of the code is greater than 1, and the code
// goes to it through the static actualizar._tart set before StartActivity.
if (mostCurrent._sf._vvv7(_who)>1) { 
actualizar._tart = _who;
Common.StartActivity(processBA,actualizar.getObject());
 };
return "";
}
/**
 * Reads the row with registro = 1 from ajustes; setPosition(0) assumes that row exists. Only host,
 * server, user, password and database are used, and host fills both _serverip and _host.
 */
public static String  _leer_ajustes_sqlite() throws Exception{
SQL.CursorWrapper _cursor = null;
_cursor = new SQL.CursorWrapper();
_sql = "SELECT organizacion, host, user, password, database, puerto, inactividad, ";
_sql = _sql+"phpfile, bateriamodo, baterianivel, bateriaminutos, avisosmodo, server ";
_sql = _sql+"FROM ajustes where registro = 1";
_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery(_sql));
_cursor.setPosition(0);
_serverip = _cursor.GetString("host");
_servidor = _cursor.GetString("server");
_host = _cursor.GetString("host");
_user = _cursor.GetString("user");
_password = _cursor.GetString("password");
_database = _cursor.GetString("database");
_cursor.Close();
return "";
}
/**
 * Empties the search box and the detail labels, clears the list, resets the image and hides the
 * order button and detail panel; panel2 is hidden only after a description search.
 */
public static String  _limpiar_click() throws Exception{
mostCurrent._articulo.setText(BA.ObjectToCharSequence(""));
mostCurrent._descripcion.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbtal.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbstk.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbpun.setText(BA.ObjectToCharSequence(""));
mostCurrent._grilla1._clear();
mostCurrent._imgcontactos3.setBitmap(Common.LoadBitmap(File.getDirAssets(),"stock.png").getObject());
mostCurrent._btn_pedir.setVisible(false);
mostCurrent._panel1.setVisible(false);
if (_tipodebusqueda==2) { 
mostCurrent._panel2.setVisible(false);};
return "";
}
public static void  _myabbarcode_barcodefound(String _barcode,String _formatname) throws Exception{
ResumableSub_myABBarcode_BarcodeFound rsub = new ResumableSub_myABBarcode_BarcodeFound(null,_barcode,_formatname);
rsub.resume(processBA, null);
}
/**
 * Looks up the article whose procba equals the scanned code and writes its proart into the box. On
 * a hit it starts _buscar, which resolves that text again through the normal search; otherwise it
 * shows a toast.
 */
public static class ResumableSub_myABBarcode_BarcodeFound extends BA.ResumableSub {
public ResumableSub_myABBarcode_BarcodeFound(Gestion.mg.stock parent,String _barcode,String _formatname) {
this.parent = parent;
this._barcode = _barcode;
this._formatname = _formatname;
}
Gestion.mg.stock parent;
String _barcode;
String _formatname;
Gestion.mg.httpjob _job = null;
String _res = "";
JSONParser _parser = null;
List _resultado = null;
Map _campo = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
//C
this.state = 1;
_accion = "select";
_sql = "Select proart, protal ";
_sql = _sql+"FROM maepro ";
_sql = _sql+"WHERE procba = '"+_barcode.replace("'", "''")+"'";
_job = new Gestion.mg.httpjob();
_job._initialize(processBA,_accion,getObject());
_job._download2(main._phpfile,new String[]{"action",_accion,"host",_host,"user",_user,"password",_password,"database",_database,"sql",_sql,"servername",_servidor});
// The box is cleared right after sending, so a failed lookup leaves it empty.
mostCurrent._articulo.setText(BA.ObjectToCharSequence(""));
mostCurrent._descripcion.setText(BA.ObjectToCharSequence(""));
_existe = false;
Common.WaitFor("jobdone", processBA, this, _job);
this.state = 15;
return;

case 1:
//if
this.state = 8;
if (_job._success && mostCurrent._sf._vvv7(_job._getstring())>0) { 
this.state = 3;
}break;

case 3:
//C
this.state = 4;
_res = "";
_res = _job._getstring();
_parser = new JSONParser();
_parser.Initialize(_res);
_resultado = new List();
_resultado = _parser.NextArray();
break;

case 4:
//if
this.state = 7;
if (_resultado.getSize()>0) { 
this.state = 6;
}break;

case 6:
//C
this.state = 7;
_campo = new Map();
_campo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _resultado.Get(0));
mostCurrent._articulo.setText(BA.ObjectToCharSequence(_campo.Get("proart")));
_existe = true;
break;

case 7:
//C
this.state = 8;
break;

case 8:
//C
this.state = 9;
_job._release();
break;

case 9:
//if
this.state = 14;
if (!_existe) { 
this.state = 11;
}else {
this.state = 13;
}break;

case 11:
//C
this.state = 14;
Common.ToastMessageShow(BA.ObjectToCharSequence("EL ARTICULO NO EXISTE"),false);
break;

case 13:
//C
this.state = 14;
// _buscar is started without waiting, and this sub then ends.
_buscar();
break;

case 14:
//C
this.state = -1;
break;

case 15:
//C
this.state = 1;
_job = (Gestion.mg.httpjob) result[0];
break;

default:
break;
}
}
}
}
public static String  _myabbarcode_canceled() throws Exception{
mostCurrent._articulo.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Shows a confirmation message and clears the screen after it is dismissed; the order insert
 * itself is done by ResumableSub_Agregar_Pedido.
 */
public static void  _pedir_click() throws Exception{
ResumableSub_Pedir_Click rsub = new ResumableSub_Pedir_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_Pedir_Click extends BA.ResumableSub {
public ResumableSub_Pedir_Click(Gestion.mg.stock parent) {
this.parent = parent;
}
Gestion.mg.stock parent;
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
Common.MsgboxAsync(BA.ObjectToCharSequence("Solicitud enviada a deposito"),BA.ObjectToCharSequence("ATENCION !!!"),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 1;
return;

case 1:
//C
this.state = -1;
this._result = (Integer) result[0];
_limpiar_click();
break;

default:
break;
}
}
}
}
/**
 * Creates the SQL object once per process; it is opened later in _activity_create.
 */
public static String  _process_globals() throws Exception{
_sql1 = new SQL();
return "";
}
public static String  _salir_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _test_click() throws Exception{
_buscar();
return "";
}
/**
 * Removes the badge on tab 4 before closing the activity.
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
public static String  _wobblemenu1_tab5click() throws Exception{
// The "myabbarcode" prefix routes the scanner's result to _myabbarcode_barcodefound or
// _myabbarcode_canceled.
mostCurrent._myabbarcode.ABGetBarcode(mostCurrent.activityBA,"myabbarcode","");
return "";
}
}
