/*
 * Runs a catalogue lookup screen. The user picks provider, rubro, price and stock filters and may
 * type talle text; the activity sends a SQL query over HTTP to a server-side script and lists up
 * to 200 matching products, and tapping a row posts an order for that product. Connection settings
 * come from a local SQLite ajustes table that activity_create reads before _llenar_combos fills
 * the spinners. Every remote call goes through httpjob._download2 using the shared static _accion
 * and _sql strings, and is awaited with WaitFor inside a ResumableSub state machine. The lifecycle
 * code keeps one live instance in mostCurrent, delays activity_create until the first layout pass
 * has a size, and turns Android callbacks into named events on processBA.
 */
package Gestion.mg;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class catalogo extends AppCompatActivity implements B4AActivity{
	/**
	 * Holds the instance that currently owns the screen. WaitForLayout, ResumeMessage and every
	 * static event sub reach the views through it, and onPause sets it to null unless dontPause is
	 * set.
	 */
	public static catalogo mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout. It stops further polling and is
	 * reset in each onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create has run in this process; it is passed as the
	 * FirstTime flag and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to a paused, non-finishing instance, so the next onCreate can finish it and only
     * one catalogo stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but keeps the activity marked as running and
     * leaves mostCurrent in place.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress sub exists. It stays null until the first key press and
     * is then looked up only once.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Local SQLite database that holds the ajustes row. It is opened only on the first activity_create
 * and then reused for the rest of the process.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static Gestion.mg.newclass _nc = null;
/**
 * _servidor is sent as the servername parameter only by the order requests; the catalogue and
 * combo queries use main._servername instead.
 */
public static String _servidor = "";
public static String _db = "";
public static String _serverip = "";
public anywheresoftware.b4a.objects.ButtonWrapper _btbuscar = null;
public adr.stringfunctions.stringfunctions _sf = null;
public Gestion.mg.customlistview _grilla1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbart = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbdes = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public de.amberhome.objects.appcompat.ACSpinnerWrapper _spprv = null;
public anywheresoftware.b4a.objects.collections.List _lpprv = null;
public de.amberhome.objects.appcompat.ACSpinnerWrapper _sprub = null;
public anywheresoftware.b4a.objects.collections.List _lprub = null;
public de.amberhome.objects.appcompat.ACSpinnerWrapper _sppun = null;
public de.amberhome.objects.appcompat.ACSpinnerWrapper _spstk = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbprv = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbrub = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbpun = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbstk = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
/**
 * _sql and _accion are static and shared by every request builder below, so each request must read
 * them before another sub overwrites them.
 */
public static String _sql = "";
public static String _accion = "";
public static String _host = "";
public static String _user = "";
public static String _password = "";
public static String _database = "";
/**
 * Height in pixels of one result row, set in activity_create to 120 dip and passed to both
 * _createlistitem and the list add call.
 */
public static int _gridh = 0;
/**
 * True from the moment a catalogue query starts until _salir runs. While it is true, the back key
 * returns to the filter panel instead of closing the activity.
 */
public static boolean _sencon = false;
public Gestion.mg.b4xloadingindicator _b4xloadingindicator1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ettal = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _actoolbarlight1 = null;
public de.amberhome.objects.appcompat.ACActionBar _toolbarhelper = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcontactos3 = null;
/**
 * _lfoto[i] holds the proart of the row at list position i, so an image tap can find its article.
 */
public static String[] _lfoto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbmar = null;
/**
 * _saldo is overwritten for each result row and read right away to colour that row's stock label.
 */
public static double _saldo = 0;
public anywheresoftware.b4a.objects.ButtonWrapper _refrescar = null;
public b4a.example.dateutils _dateutils = null;
public Gestion.mg.main _main = null;
public Gestion.mg.ajustes _ajustes = null;
public Gestion.mg.inventario _inventario = null;
public Gestion.mg.notificacion _notificacion = null;
public Gestion.mg.stock _stock = null;
public Gestion.mg.actualizar _actualizar = null;
public Gestion.mg.acercade _acercade = null;
public Gestion.mg.bateria _bateria = null;
public Gestion.mg.mensajes _mensajes = null;
public Gestion.mg.pedidos _pedidos = null;
public Gestion.mg.starter _starter = null;
public Gestion.mg.verfoto _verfoto = null;
public Gestion.mg.httputils2service _httputils2service = null;

/**
 * Invokes initializeProcessGlobals on the package's main class by reflection. Any failure,
 * including a missing class or method, is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // Forwards the result to processBA first, then lets registered hooks see the request and
        // result codes; the data intent is not passed to the hooks.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        
	}
private static void initializeGlobals() {
		// Runs the globals sub, which rebuilds the view wrappers and clears the connection strings
		// before activity_create fills them again.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises one activity_permissionresult event per permission. A grant code of 0
 * (PackageManager.PERMISSION_GRANTED) maps to true and anything else to false, so a denied CAMERA
 * permission arrives as (CAMERA, false).
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        if (grantResults[i] == 0)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}
/**
 * processBA is created once per process and survives activity restarts. A later onCreate instead
 * finishes any older instance still held in previousOne.
 */
@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
	        processBA = new BA(this.getApplicationContext(), null, null, "Gestion.mg", "Gestion.mg.catalogo");
	        processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (catalogo).");
				previous.finish();
			}
		}
        // The activity stays marked as paused until afterFirstLayout has raised activity_create
        // and activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The title feature is removed before setContentView, because Android rejects
        // requestFeature once content has been set.
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is scheduled here only when startFromActivity returns true;
        // otherwise the StarterHelper is handed wl and decides when it runs.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
    /**
     * Re-posts itself every 5 ms until the layout has a non-zero width, then pins the layout
     * params to the measured size and runs afterFirstLayout once. It gives up if mostCurrent is
     * null or the layout was already handled.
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
     * Builds the per-activity BA and wrapper, then raises globals, activity_create and
     * activity_resume in that order. The mostCurrent checks drop work for an instance that was
     * replaced while waiting.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "Gestion.mg", "Gestion.mg.catalogo");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so views created by the layout loader get ids from a fresh
        // start.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "Gestion.mg.catalogo", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come before per-activity globals, and both come before activity_create,
        // because activity_create uses _sql1, _nc and freshly created view wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (catalogo) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have finished or replaced this instance, in which case the resume
		// event is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (catalogo) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so the menu is rebuilt with the items
        // added during activity_create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action-bar home button only when an activity_actionbarhomeclick sub exists. A
	 * hook returning true takes over the whole menu, and with no added items no menu is shown.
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
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
             if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
			            // Passes 1, MenuItem.SHOW_AS_ACTION_IF_ROOM, so items marked addToBar
			            // appear on the bar when space allows.
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lower-cased with BA.cul so the click raises an event named as the
			// subs are looked up, e.g. Save becomes save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 /**
  * The home button becomes the activity_actionbarhomeclick event and is always reported as
  * handled.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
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
    /**
     * The focus change is forwarded only when a matching sub exists, which avoids raising an event
     * that has no target.
     */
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
			// The item title is passed as the event sender and the handler always reports the
			// click as consumed.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return catalogo.class;
	}
	/**
	 * Hooks see the key first. With an activity_keypress sub, back on API 18 and later is handled
	 * on a later message loop pass and reported as consumed at once; other keys are handled
	 * inline, and only an unhandled key reaches the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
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
		 * A null or true result from activity_keypress consumes the key. A false result for back
		 * finishes the activity, and a false result for any other key is left to the default
		 * handling.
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
    /**
     * Works like onKeyDown for key release, but has no deferred path and never finishes the
     * activity.
     */
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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

	/**
	 * Stores the new intent so later getIntent calls see it instead of the one that started the
	 * activity.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Skips pause handling when activity_create has not run yet (_activity is null) or when this
     * instance was already replaced.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // isFinishing separates a user close from a system pause, and activity_pause receives the
        // same flag as UserClosed.
        if (!dontPause)
            BA.LogInfo("** Activity (catalogo) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (catalogo) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only a non-finishing instance is kept in previousOne, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears previousOne so a destroyed instance is not finished a second time.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * On a first start activityBA is still null, so the resume event comes from afterFirstLayout
     * instead of from here.
     */
    @Override 
	public void onResume() {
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
     * Raises activity_resume on the next message loop pass, but only if the activity it was built
     * for is still mostCurrent by then.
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
            BA.LogInfo("** Activity (catalogo) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
/**
 * Loads the screen, opens the local database on the first run only, shows the filter panel with
 * results hidden, and sets up the toolbar. _leer_ajustes_sqlite must run before _llenar_combos,
 * because the combo requests send the _host, _user, _password and _database values it reads.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Catalogo_1",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Stock App"));
mostCurrent._sf._initialize(processBA);
_nc._initialize(processBA);
_nc._setstatusbarcolor(anywheresoftware.b4a.keywords.Common.Colors.RGB(1,144,240));
// The third Initialize argument True lets gestion.db be created when it is absent; later creates
// reuse the open connection in the static _sql1.
if (_firsttime) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gestion.db",anywheresoftware.b4a.keywords.Common.True);
 };
_gridh = anywheresoftware.b4a.keywords.Common.DipToCurrent(120);
mostCurrent._grilla1._asview().setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(0,0,0));
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
mostCurrent._toolbarhelper.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._actoolbarlight1.InitMenuListener();
mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence("Consulta del Catálogo"));
mostCurrent._actoolbarlight1.setSubTitle(BA.ObjectToCharSequence(""));
_leer_ajustes_sqlite();
_llenar_combos();
return "";
}
/**
 * Back always goes to _salir and is reported as handled, so HandleKeyDelayed never calls finish
 * itself; _salir decides whether to close.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_salir();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * The toolbar navigation (up) button behaves exactly like the back key.
 */
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
_salir();
return "";
}
/**
 * Starts the order flow for product code _codigo. The call returns at the first WaitFor while the
 * rest continues as jobs complete.
 */
public static void  _agregar_pedido(long _codigo) throws Exception{
ResumableSub_Agregar_Pedido rsub = new ResumableSub_Agregar_Pedido(null,_codigo);
rsub.resume(processBA, null);
}
/**
 * Looks up the product by procod, inserts an order row into movped with the current date and time,
 * and then inserts a notification row into movtemp. parent is always null here, but every parent
 * member used is static, so no null reference is followed.
 */
public static class ResumableSub_Agregar_Pedido extends BA.ResumableSub {
public ResumableSub_Agregar_Pedido(catalogo parent,long _codigo) {
this.parent = parent;
this._codigo = _codigo;
}
catalogo parent;
long _codigo;
httpjob _job = null;
String _art = "";
String _des = "";
String _med = "";
String _res = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _resultado = null;
anywheresoftware.b4a.objects.collections.Map _campo = null;
String _fec = "";
String _hor = "";

/**
 * state holds the point to continue from. Returning right after WaitFor suspends the sub; when
 * jobdone fires, resume is called again with result[0] holding the finished httpjob and carries on
 * at the case stored in state.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_job = new httpjob();
// For code 1234 the query becomes SELECT * FROM maepro where procod = 1234.
parent._accion = "select";
parent._sql = "SELECT * ";
parent._sql = parent._sql+"FROM maepro ";
parent._sql = parent._sql+"where procod = "+BA.NumberToString(_codigo);
_job = new httpjob();
_job._initialize(processBA,_accion,catalogo.getObject());
// Each request sends the action, the connection credentials, the SQL text and a server name as
// form fields to the script at main._phpfile.
_job._download2(parent.mostCurrent._main._phpfile,new String[]{"action",_accion,"host",_host,"user",_user,"password",_password,"database",_database,"sql",_sql,"servername",_servidor});
_art = "";
_des = "";
_med = "";
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
this.state = 17;
return;
case 17:
this.state = 1;
_job = (httpjob) result[0];
if (true) break;

// A failed job or an empty body ends the flow with a connection error message, and no order is
// inserted.
case 1:
this.state = 8;
if (_job._success && parent.mostCurrent._sf._vvv7(_job._getstring())>0) { 
this.state = 3;
}else {
this.state = -1;
_job._release();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Error al conectar con el servidor "+_host),BA.ObjectToCharSequence("ATENCION !!!"),processBA);
}if (true) break;

case 3:
this.state = 4;
_res = "";
_res = _job._getstring();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_res);
_resultado = new anywheresoftware.b4a.objects.collections.List();
_resultado = _parser.NextArray();
if (true) break;

// An empty JSON array means no product has that code; the flow ends with a not-found message and
// never reaches the insert.
case 4:
this.state = 7;
if (_resultado.getSize()>0) { 
this.state = 6;
}else {
this.state = -1;
_job._release();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("EL ARTICULO NO FUE HALLADO"),BA.ObjectToCharSequence("ATENCION !!!"),processBA);
}if (true) break;

case 6:
this.state = 7;
_campo = new anywheresoftware.b4a.objects.collections.Map();
// Only the first row is used, and its proart, prodes and protal become the order's article,
// description and talle.
_campo = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_resultado.Get(0)));
_art = BA.ObjectToString(_campo.Get("proart"));
_des = BA.ObjectToString(_campo.Get("prodes"));
_med = BA.ObjectToString(_campo.Get("protal"));
 if (true) break;

case 7:
this.state = 8;
 if (true) break;

case 8:
this.state = 9;
_job._release();
// These set the formats on the shared DateTime object, so they also affect later Date and Time
// calls elsewhere in the process.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
_fec = "";
_hor = "";
_fec = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_hor = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// noselect marks a statement that returns no rows; the insert stores the branch code
// main._sucursalvigente with today's date and time.
parent._accion = "noselect";
parent._sql = "insert into movped (";
parent._sql = parent._sql+"pedart, peddes, pedtal, pedsuc, pedfec, pedhor";
parent._sql = parent._sql+") values (";
// single quotes are doubled so the values stay inside their SQL literals
parent._sql = parent._sql+"'"+_art.replace("'", "''")+"', '"+_des.replace("'", "''")+"' , '"+_med.replace("'", "''")+"', '"+BA.NumberToString(parent.mostCurrent._main._sucursalvigente)+"', '"+_fec+"', '"+_hor+"'";
parent._sql = parent._sql+")";
_job = new httpjob();
_job._initialize(processBA,_accion,catalogo.getObject());
_job._download2(parent.mostCurrent._main._phpfile,new String[]{"action",_accion,"host",_host,"user",_user,"password",_password,"database",_database,"sql",_sql,"servername",_servidor});
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
this.state = 18;
return;
case 18:
this.state = 9;
_job = (httpjob) result[0];
if (true) break;

// A failed insert shows the connection error and ends the flow, so the notification row is written
// only after a successful order.
case 9:
this.state = 12;
if (_job._success) { 
this.state = 11;
}else {
this.state = -1;
_job._release();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Error al conectar con el servidor "+_host),BA.ObjectToCharSequence("ATENCION !!!"),processBA);
}if (true) break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("PEDIDO RELIZADO: Artículo "+_art+" Talle "+_med),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

// The movtemp row is sent after every successful order. Its outcome is ignored; states 13 to 16
// only release the job.
case 12:
this.state = 13;
_job._release();
parent._accion = "noselect";
parent._sql = "insert into movtemp (tmpkey, tmpdet, tmpusr) values ('Notificacion', 'Y' , "+BA.NumberToString(parent.mostCurrent._main._sucursalvigente)+")";
_job = new httpjob();
_job._initialize(processBA,_accion,catalogo.getObject());
_job._download2(parent.mostCurrent._main._phpfile,new String[]{"action",_accion,"host",_host,"user",_user,"password",_password,"database",_database,"sql",_sql,"servername",_servidor});
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
this.state = 19;
return;
case 19:
this.state = 13;
_job = (httpjob) result[0];
if (true) break;

case 13:
this.state = 16;
if (_job._success) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
 if (true) break;

case 16:
this.state = -1;
_job._release();
if (true) break;

            }
        }
    }
}
/**
 * Has an empty body; the jobdone results are taken by the WaitFor calls inside the resumable subs.
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
/**
 * Clears the list before querying; the search button and the refresh button share this exact path.
 */
public static String  _btbuscar_click() throws Exception{
mostCurrent._grilla1._clear();
_consultar_catalogo();
return "";
}
public static void  _consultar_catalogo() throws Exception{
ResumableSub_Consultar_Catalogo rsub = new ResumableSub_Consultar_Catalogo(null);
rsub.resume(processBA, null);
}
/**
 * Builds a filtered product query from the four spinners and the talle text, sends it, and fills
 * the list with at most 200 rows. The filter panel is hidden and _sencon is set before any
 * request, so back restores the filters even while the query is still running.
 */
public static class ResumableSub_Consultar_Catalogo extends BA.ResumableSub {
public ResumableSub_Consultar_Catalogo(catalogo parent) {
this.parent = parent;
}
catalogo parent;
String _fprv = "";
String _frub = "";
String _fpun = "";
String _fstk = "";
String _ftal = "";
/**
 * _ktal counts talle tokens and _qtal stores them from slot 1 upward; slot 0 stays empty.
 */
int _ktal = 0;
String[] _qtal = null;
String _t = "";
String _tt = "";
int _i = 0;
int _result = 0;
httpjob _job = null;
String _res = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _resultado = null;
String _xart = "";
String _xdes = "";
String _xpun = "";
long _xcod = 0L;
String _xstk = "";
boolean _haydatos = false;
String _xmar = "";
long _fila = 0L;
anywheresoftware.b4a.objects.collections.Map _campo = null;
/**
 * Loop bounds are kept as fields so a for loop can continue correctly after the sub has been
 * suspended and resumed.
 */
int step55;
int limit55;
int step62;
int limit62;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._b4xloadingindicator1._show();
parent._sencon = anywheresoftware.b4a.keywords.Common.True;
parent._accion = "select";
_fprv = "";
if (true) break;

case 1:
this.state = 4;
if (!parent.mostCurrent._nc._vc(parent.mostCurrent._lpprv,parent.mostCurrent._spprv).equals(BA.NumberToString(0))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_fprv = "and proprv = "+parent.mostCurrent._nc._vc(parent.mostCurrent._lpprv,parent.mostCurrent._spprv)+" ";
if (true) break;

case 4:
this.state = 5;
_frub = "";
if (true) break;

case 5:
this.state = 8;
if (!parent.mostCurrent._nc._vc(parent.mostCurrent._lprub,parent.mostCurrent._sprub).equals(BA.NumberToString(0))) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_frub = "and prorub = "+parent.mostCurrent._nc._vc(parent.mostCurrent._lprub,parent.mostCurrent._sprub)+" ";
if (true) break;

case 8:
this.state = 9;
_fpun = "";
if (true) break;

// switchObjectToInt returns -1 when no spinner item is selected. No case then matches, state stays
// 16, and _fpun stays empty, so no price filter is applied.
case 9:
this.state = 16;
switch (BA.switchObjectToInt(parent.mostCurrent._sppun.getSelectedIndex(),0,1,2)) {
case 0: {
this.state = 11;
if (true) break;
}
case 1: {
this.state = 13;
if (true) break;
}
case 2: {
this.state = 15;
if (true) break;
}
}
if (true) break;

case 11:
this.state = 16;
_fpun = "";
 if (true) break;

case 13:
this.state = 16;
_fpun = "and lpvpun > 0 ";
 if (true) break;

case 15:
this.state = 16;
_fpun = "and lpvpun = 0 ";
 if (true) break;

case 16:
this.state = 17;
_fstk = "";
if (true) break;

// Index 1 keeps products whose stock total is above 0 and index 2 those equal to 0; index 0 or no
// selection adds no stock filter.
case 17:
this.state = 24;
switch (BA.switchObjectToInt(parent.mostCurrent._spstk.getSelectedIndex(),0,1,2)) {
case 0: {
this.state = 19;
if (true) break;
}
case 1: {
this.state = 21;
if (true) break;
}
case 2: {
this.state = 23;
if (true) break;
}
}
if (true) break;

case 19:
this.state = 24;
_fstk = "";
 if (true) break;

case 21:
this.state = 24;
// The stock total adds the integer in stktal characters 1–10 to the one in characters 11–20, since
// SQL SUBSTRING counts from 1. The same expression is selected as stock below.
_fstk = "and CONVERT(int, SUBSTRING(stktal, 11, 10)) + CONVERT(int, SUBSTRING(stktal, 1, 10)) > 0 ";
 if (true) break;

case 23:
this.state = 24;
_fstk = "and CONVERT(int, SUBSTRING(stktal, 11, 10)) + CONVERT(int, SUBSTRING(stktal, 1, 10)) = 0 ";
 if (true) break;

// A fresh 22-slot token array is made on every query, so tokens from an earlier search never leak
// in.
case 24:
this.state = 25;
_ftal = "";
_ktal = 0;
_qtal = new String[22];
java.util.Arrays.fill(_qtal,"");
_t = "";
_tt = "";
if (true) break;

// The talle filter is built only when _vvv7 of the field text is positive. Text that contains ";"
// is split into tokens joined with OR; other text becomes a single LIKE.
case 25:
this.state = 50;
if (parent.mostCurrent._sf._vvv7(parent.mostCurrent._ettal.getText())>0) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
if (true) break;

case 28:
this.state = 49;
if (parent.mostCurrent._sf._vvv4(parent.mostCurrent._ettal.getText(),";")>0) { 
this.state = 30;
}else {
this.state = 48;
}if (true) break;

case 30:
this.state = 31;
// Appending ";" makes the text end with a separator, so the loop also closes the token that
// follows the last ";".
_tt = parent.mostCurrent._ettal.getText()+";";
if (true) break;

case 31:
this.state = 46;
this.step55 = 1;
// Walks _tt from position 1 up to _vvv7(_tt). State 82 tests the bound, state 83 steps _i, and
// state 45 returns to the step after each position.
this.limit55 = (int) (parent.mostCurrent._sf._vvv7(_tt));
_i = 1 ;
this.state = 82;
if (true) break;

case 82:
this.state = 46;
if ((step55 > 0 && _i <= limit55) || (step55 < 0 && _i >= limit55)) this.state = 33;
if (true) break;

case 83:
this.state = 82;
_i = (0 + _i + step55) ;
if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
this.state = 45;
// A ";" closes the current token; any other piece returned by _vvvv5 is appended to _t.
if (parent.mostCurrent._sf._vvvv5(_tt,_i,1).equals(";")) { 
this.state = 36;
}else {
this.state = 44;
}if (true) break;

case 36:
this.state = 37;
_ktal = _ktal+1;
// The token is stored after passing through _vvvvvvv4, and _t is cleared for the next one.
_qtal[_ktal] = parent.mostCurrent._sf._vvvvvvv4(_t);
_t = "";
if (true) break;

case 37:
this.state = 42;
// The first token opens a parenthesis and later ones add OR terms. Tokens A and B give "and
// (protal like '%A%' or protal like '%B%' ) " once state 46 closes the group.
if (_ktal==1) { 
this.state = 39;
}else {
this.state = 41;
}if (true) break;

case 39:
this.state = 42;
// Single quotes are doubled so a token such as 4'5 stays inside its LIKE literal as '%4''5%'.
_ftal = _ftal+"and (protal like '%"+_qtal[_ktal].replace("'", "''")+"%' ";
 if (true) break;

case 41:
this.state = 42;
_ftal = _ftal+"or protal like '%"+_qtal[_ktal].replace("'", "''")+"%' ";
 if (true) break;

case 42:
this.state = 45;
 if (true) break;

case 44:
this.state = 45;
_t = _t+parent.mostCurrent._sf._vvvv5(_tt,_i,1);
 if (true) break;

case 45:
this.state = 83;
 if (true) break;

case 46:
this.state = 49;
_ftal = _ftal+") ";
 if (true) break;

// Text without ";" becomes one LIKE term with no parentheses.
case 48:
this.state = 49;
_ktal = 1;
_qtal[_ktal] = parent.mostCurrent._sf._vvvvvvv4(parent.mostCurrent._ettal.getText());
_ftal = "and protal like '%"+_qtal[_ktal].replace("'", "''")+"%' ";
 if (true) break;

case 49:
this.state = 50;
 if (true) break;

// Filters are appended in a fixed order (provider, rubro, stock, talle, price) after the
// always-true procod > 0, so each one can start with "and". The stock table name takes the branch
// code through _fnce with width 3, and the price list table is named by main._listavigente.
case 50:
this.state = 51;
parent._accion = "select";
parent._sql = "Select proart, prodes, lpvpun, procod, protal, prvnom, rubnom, ";
parent._sql = parent._sql+"protal, CONVERT(int, SUBSTRING(stktal, 11, 10)) + CONVERT(int, SUBSTRING(stktal, 1, 10)) AS stock ";
parent._sql = parent._sql+"FROM maepro ";
parent._sql = parent._sql+"left join maestk_"+parent.mostCurrent._nc._fnce(BA.NumberToString(parent.mostCurrent._main._sucursalvigente),3)+" as a on procod = a.stkpro ";
parent._sql = parent._sql+"left join "+parent.mostCurrent._main._listavigente+" on procod = lpvpro ";
parent._sql = parent._sql+"left join maeprv on proprv = prvcod ";
parent._sql = parent._sql+"left join maerub on prorub = rubcod ";
parent._sql = parent._sql+"WHERE procod > 0 ";
parent._sql = parent._sql+_fprv;
parent._sql = parent._sql+_frub;
parent._sql = parent._sql+_fstk;
parent._sql = parent._sql+_ftal;
parent._sql = parent._sql+_fpun;
parent._sql = parent._sql+"order by proprv, prorub, prodes";
_job = new httpjob();
_job._initialize(processBA,_accion,catalogo.getObject());
// This request sends sistema 0 and main._servername, unlike the order flow, which sends _servidor.
_job._download2(parent.mostCurrent._main._phpfile,new String[]{"action",_accion,"host",_host,"user",_user,"password",_password,"database",_database,"sql",_sql,"sistema",BA.NumberToString(0),"servername",parent.mostCurrent._main._servername});
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
this.state = 84;
return;
case 84:
this.state = 51;
_job = (httpjob) result[0];
if (true) break;

// A failed job or empty body skips parsing and goes straight to state 75. _haydatos is still false
// there, so the user sees NO HAY RESULTADOS.
case 51:
this.state = 75;
if (_job._success && parent.mostCurrent._sf._vvv7(_job._getstring())>0) { 
this.state = 53;
}if (true) break;

case 53:
this.state = 54;
_res = "";
_res = _job._getstring();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_res);
_resultado = new anywheresoftware.b4a.objects.collections.List();
_resultado = _parser.NextArray();
 if (true) break;

// An empty array returns the user to the filter panel after the message has been dismissed.
// _sencon stays true, so the next back press only resets the screen.
case 54:
this.state = 57;
if (_resultado.getSize()==0) { 
this.state = 56;
}if (true) break;

case 56:
this.state = 57;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("La consulta no arrojo ningun resultado"),BA.ObjectToCharSequence("ATENCION !!!"),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 85;
return;
case 85:
this.state = 57;
_result = (Integer) result[0];
parent.mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._b4xloadingindicator1._hide();
_job._release();
if (true) return ;

case 57:
this.state = 60;
// More than 200 rows are refused outright: nothing is listed and the filter panel returns, so 200
// rows is the most the list ever shows.
if (_resultado.getSize()>200) { 
this.state = 59;
}if (true) break;

case 59:
this.state = 60;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Reduzca la busqueda"),BA.ObjectToCharSequence("ATENCION !!!"),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 86;
return;
case 86:
this.state = 60;
_result = (Integer) result[0];
parent.mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._b4xloadingindicator1._hide();
_job._release();
if (true) return ;

// _lfoto is sized to the row count and _fila restarts at 0, so _lfoto positions match list
// positions one to one.
case 60:
this.state = 61;
_xart = "";
_xdes = "";
_xpun = "";
_xcod = 0L;
_xstk = "";
_haydatos = false;
_xmar = "";
parent.mostCurrent._lfoto = new String[_resultado.getSize()];
java.util.Arrays.fill(parent.mostCurrent._lfoto,"");
_fila = 0;
parent.mostCurrent._grilla1._clear();
_haydatos = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 61:
this.state = 74;
if (_resultado.getSize()>0) { 
this.state = 63;
}if (true) break;

case 63:
this.state = 64;
if (true) break;

case 64:
this.state = 73;
this.step62 = 1;
this.limit62 = _resultado.getSize()-1;
_i = 0 ;
this.state = 87;
if (true) break;

case 87:
this.state = 73;
if ((step62 > 0 && _i <= limit62) || (step62 < 0 && _i >= limit62)) this.state = 66;
if (true) break;

case 88:
this.state = 87;
_i = (0 + _i + step62) ;
if (true) break;

// Each row becomes a panel of height _gridh whose list value is procod; _grilla1_itemclick later
// reads that value back as the product code.
case 66:
this.state = 67;
_campo = new anywheresoftware.b4a.objects.collections.Map();
_campo = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_resultado.Get(_i)));
// The title line joins article and talle, e.g. "A100 / 42", each passed through _vvvvvvv4.
_xart = parent.mostCurrent._sf._vvvvvvv4(BA.ObjectToString(_campo.Get("proart")))+" / "+parent.mostCurrent._sf._vvvvvvv4(BA.ObjectToString(_campo.Get("protal")));
_xdes = BA.ObjectToString(_campo.Get("prodes"));
// The price is shown with no minimum integer digits, exactly two decimals and grouping, e.g. "$
// 1,234.50" for 1234.5.
_xpun = "$ "+anywheresoftware.b4a.keywords.Common.NumberFormat2(BA.ObjectToNumber(_campo.Get("lpvpun")),0,2,2,anywheresoftware.b4a.keywords.Common.True);
_xcod = BA.ObjectToLongNumber(_campo.Get("procod"));
parent._saldo = BA.ObjectToNumber(_campo.Get("stock"));
_xstk = "Stock "+BA.NumberToString(parent._saldo);
_xmar = parent.mostCurrent._sf._vvvvvvv4(BA.ObjectToString(_campo.Get("prvnom")))+" - "+parent.mostCurrent._sf._vvvvvvv4(BA.ObjectToString(_campo.Get("rubnom")));
parent.mostCurrent._grilla1._add(catalogo._createlistitem(_xart,_xdes,_xpun,_xmar,_xstk,BA.ObjectToString(_campo.Get("propic")),parent.mostCurrent._grilla1._asview().getWidth(),parent._gridh),parent._gridh,_xcod);
if (true) break;

// _createlistitem has just rebound _lbstk to this row's label, so the red colour applies only to
// the current row when its stock is below 1.
case 67:
this.state = 72;
if (parent._saldo<1) { 
this.state = 69;
}if (true) break;

case 69:
this.state = 72;
parent.mostCurrent._lbstk.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(255,0,0));
 if (true) break;

case 72:
this.state = 88;
// Stores the raw proart, without _vvvvvvv4 applied, for the image-tap lookup.
parent.mostCurrent._lfoto[(int) (_fila)] = BA.ObjectToString(_campo.Get("proart"));
_fila = _fila+1;
_haydatos = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 73:
this.state = 74;
 if (true) break;

case 74:
this.state = 75;
 if (true) break;

// Every path that does not return early passes through here, which releases the job, shows the
// results panel and hides the loading indicator.
case 75:
this.state = 76;
_job._release();
parent.mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._b4xloadingindicator1._hide();
if (true) break;

case 76:
this.state = 81;
if (_haydatos==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 78;
}else {
this.state = 80;
}if (true) break;

case 78:
this.state = 81;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("NO HAY RESULTADOS"),BA.ObjectToCharSequence("ATENCION "),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 89;
return;
case 89:
this.state = 81;
_result = (Integer) result[0];
 if (true) break;

// The subtitle reports the number of listed rows, e.g. "Consulta 37 resultados", and the refresh
// button appears only after a successful listing.
case 80:
this.state = 81;
parent.mostCurrent._actoolbarlight1.setSubTitle(BA.ObjectToCharSequence("Consulta "+BA.NumberToString(_fila)+" resultados"));
parent.mostCurrent._refrescar.setVisible(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 81:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Has an empty body; the msgbox_result values are taken by the WaitFor calls in the resumable
 * subs.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Builds one list row: a panel holding layout Catalogo_2 with the five label texts filled in. The
 * panel is briefly added to the activity at the row size so the layout loads with real dimensions,
 * then detached so the list can take it as its own child.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createlistitem(String _art,String _des,String _pun,String _mar,String _stk,String _pic,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_p.getObject()),0,0,_width,_height);
// Loading the layout rebinds _lbart, _lbdes, _lbpun, _lbmar and _lbstk to this panel's views,
// which is why their texts are set straight after and why the caller can still reach _lbstk
// afterwards.
_p.LoadLayout("Catalogo_2",mostCurrent.activityBA);
_p.RemoveView();
mostCurrent._lbart.setText(BA.ObjectToCharSequence(_art));
mostCurrent._lbdes.setText(BA.ObjectToCharSequence(_des));
mostCurrent._lbpun.setText(BA.ObjectToCharSequence(_pun));
mostCurrent._lbmar.setText(BA.ObjectToCharSequence(_mar));
mostCurrent._lbstk.setText(BA.ObjectToCharSequence(_stk));
if (mostCurrent._sf._vvv7(_pic)>0) { 
 };
return _p;
}
/**
 * Recreates every view wrapper and clears per-screen values before each activity_create. It also
 * clears the static connection strings, which _leer_ajustes_sqlite then reads again.
 */
public static String  _globals() throws Exception{
mostCurrent._servidor = "";
mostCurrent._db = "";
mostCurrent._serverip = "";
mostCurrent._btbuscar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._sf = new adr.stringfunctions.stringfunctions();
mostCurrent._sql = "";
mostCurrent._accion = "";
// _user, _password and _database are static, so clearing them through mostCurrent clears the
// single process-wide copy.
mostCurrent._host = "";
mostCurrent._user = "";
mostCurrent._password = "";
mostCurrent._database = "";
mostCurrent._grilla1 = new Gestion.mg.customlistview();
mostCurrent._lbart = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbdes = new anywheresoftware.b4a.objects.LabelWrapper();
_gridh = 0;
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._spprv = new de.amberhome.objects.appcompat.ACSpinnerWrapper();
mostCurrent._lpprv = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._sprub = new de.amberhome.objects.appcompat.ACSpinnerWrapper();
mostCurrent._lprub = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._sppun = new de.amberhome.objects.appcompat.ACSpinnerWrapper();
mostCurrent._spstk = new de.amberhome.objects.appcompat.ACSpinnerWrapper();
mostCurrent._lbprv = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbrub = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbpun = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbstk = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
_sencon = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._b4xloadingindicator1 = new Gestion.mg.b4xloadingindicator();
mostCurrent._ettal = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._actoolbarlight1 = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._toolbarhelper = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._imgcontactos3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
// Starts as an empty array so an image tap before any search finds no entry in _lfoto.
mostCurrent._lfoto = new String[0];
java.util.Arrays.fill(mostCurrent._lfoto,"");
mostCurrent._lbmar = new anywheresoftware.b4a.objects.LabelWrapper();
_saldo = 0;
mostCurrent._refrescar = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Tapping a row places an order immediately, with no confirmation. Only a numeric list value (the
 * procod stored by _add) is accepted.
 */
public static String  _grilla1_itemclick(int _position,Object _value) throws Exception{
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_value))) { 
_agregar_pedido(BA.ObjectToLongNumber(_value));
 };
return "";
}
/**
 * Finds the list position of the tapped image through the Sender view, reads the article stored at
 * that position in _lfoto, and opens the actualizar activity with it in _tart when _vvv7 of the
 * article exceeds 1.
 */
public static String  _imgcontactos3_click() throws Exception{
int _fil = 0;
String _xfoto = "";
_fil = mostCurrent._grilla1._getitemfromview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)))));
_xfoto = mostCurrent._lfoto[_fil];
if (mostCurrent._sf._vvv7(_xfoto)>1) { 
mostCurrent._actualizar._tart = _xfoto;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._actualizar.getObject());
 };
return "";
}
/**
 * Reads the connection settings from row registro = 1 of the local ajustes table. The cursor is
 * moved to position 0 without a row-count check, so that row must already exist.
 */
public static String  _leer_ajustes_sqlite() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._sql = "SELECT organizacion, host, user, password, database, puerto, inactividad, ";
mostCurrent._sql = mostCurrent._sql+"phpfile, bateriamodo, baterianivel, bateriaminutos, avisosmodo, server ";
mostCurrent._sql = mostCurrent._sql+"FROM ajustes where registro = 1";
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor.setObject((android.database.Cursor)(_sql1.ExecQuery(mostCurrent._sql)));
_cursor.setPosition(0);
// _serverip and _host both come from the host column; server fills _servidor separately.
mostCurrent._serverip = _cursor.GetString("host");
mostCurrent._servidor = _cursor.GetString("server");
mostCurrent._host = _cursor.GetString("host");
mostCurrent._user = _cursor.GetString("user");
mostCurrent._password = _cursor.GetString("password");
mostCurrent._database = _cursor.GetString("database");
_cursor.Close();
return "";
}
/**
 * Fills the provider and rubro spinners from two server queries in sequence, then fills the fixed
 * price and stock spinners. The call returns at the first WaitFor.
 */
public static void  _llenar_combos() throws Exception{
ResumableSub_Llenar_Combos rsub = new ResumableSub_Llenar_Combos(null);
rsub.resume(processBA, null);
}
/**
 * A failed or empty reply leaves that spinner and its code list as they were, and the flow still
 * moves on to the next query.
 */
public static class ResumableSub_Llenar_Combos extends BA.ResumableSub {
public ResumableSub_Llenar_Combos(catalogo parent) {
this.parent = parent;
}
catalogo parent;
httpjob _job = null;
String _res = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _resultado = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _campo = null;
int step14;
int limit14;
int step30;
int limit30;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._accion = "select";
parent._sql = "SELECT prvcod, prvnom FROM maeprv where prvnom <> '' ORDER BY prvnom";
_job = new httpjob();
_job._initialize(processBA,_accion,catalogo.getObject());
_job._download2(parent.mostCurrent._main._phpfile,new String[]{"action",_accion,"host",_host,"user",_user,"password",_password,"database",_database,"sql",_sql,"servername",parent.mostCurrent._main._servername});
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
this.state = 25;
return;
case 25:
this.state = 1;
_job = (httpjob) result[0];
if (true) break;

case 1:
this.state = 12;
if (_job._success && parent.mostCurrent._sf._vvv7(_job._getstring())>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_res = "";
_res = _job._getstring();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_res);
_resultado = new anywheresoftware.b4a.objects.collections.List();
_resultado = _parser.NextArray();
parent.mostCurrent._lpprv = new anywheresoftware.b4a.objects.collections.List();
parent.mostCurrent._lpprv.Initialize();
parent.mostCurrent._spprv.Clear();
parent.mostCurrent._spprv.setPrompt(BA.ObjectToCharSequence("PROVEEDORES"));
parent.mostCurrent._spprv.Add(BA.ObjectToCharSequence("TODOS"));
parent.mostCurrent._lpprv.Add(0);
if (true) break;

case 4:
this.state = 11;
if (_resultado.getSize()>0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

// Adds one spinner entry and one code per returned provider, keeping prvnom and prvcod at matching
// indexes.
case 7:
this.state = 10;
this.step14 = 1;
this.limit14 = _resultado.getSize()-1;
_i = 0 ;
this.state = 26;
if (true) break;

case 26:
this.state = 10;
if ((step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14)) this.state = 9;
if (true) break;

case 27:
this.state = 26;
_i = (0 + _i + step14) ;
if (true) break;

case 9:
this.state = 27;
_campo = new anywheresoftware.b4a.objects.collections.Map();
_campo = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_resultado.Get(_i)));
parent.mostCurrent._spprv.Add(BA.ObjectToCharSequence(_campo.Get("prvnom")));
parent.mostCurrent._lpprv.Add(_campo.Get("prvcod"));
 if (true) break;

case 10:
this.state = 11;
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

// The rubro query starts only after the provider reply has been handled, because both use the same
// _job, _sql and _accion.
case 12:
this.state = 13;
_job._release();
parent._accion = "select";
parent._sql = "SELECT rubcod, rubnom, rubreg FROM maerub where rubnom <> '' and rubnom is not null ORDER BY rubnom";
_job = new httpjob();
_job._initialize(processBA,_accion,catalogo.getObject());
_job._download2(parent.mostCurrent._main._phpfile,new String[]{"action",_accion,"host",_host,"user",_user,"password",_password,"database",_database,"sql",_sql,"servername",parent.mostCurrent._main._servername});
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
this.state = 28;
return;
case 28:
this.state = 13;
_job = (httpjob) result[0];
if (true) break;

case 13:
this.state = 24;
if (_job._success && parent.mostCurrent._sf._vvv7(_job._getstring())>0) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_res = "";
_res = _job._getstring();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_res);
_resultado = new anywheresoftware.b4a.objects.collections.List();
_resultado = _parser.NextArray();
parent.mostCurrent._lprub = new anywheresoftware.b4a.objects.collections.List();
parent.mostCurrent._lprub.Initialize();
parent.mostCurrent._sprub.Clear();
parent.mostCurrent._sprub.setPrompt(BA.ObjectToCharSequence("RUBROS"));
parent.mostCurrent._sprub.Add(BA.ObjectToCharSequence("TODOS"));
parent.mostCurrent._lprub.Add(0);
if (true) break;

case 16:
this.state = 23;
if (_resultado.getSize()>0) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 22;
this.step30 = 1;
this.limit30 = _resultado.getSize()-1;
_i = 0 ;
this.state = 29;
if (true) break;

case 29:
this.state = 22;
if ((step30 > 0 && _i <= limit30) || (step30 < 0 && _i >= limit30)) this.state = 21;
if (true) break;

case 30:
this.state = 29;
_i = (0 + _i + step30) ;
if (true) break;

case 21:
this.state = 30;
_campo = new anywheresoftware.b4a.objects.collections.Map();
_campo = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_resultado.Get(_i)));
parent.mostCurrent._sprub.Add(BA.ObjectToCharSequence(_campo.Get("rubnom")));
parent.mostCurrent._lprub.Add(_campo.Get("rubcod"));
 if (true) break;

case 22:
this.state = 23;
 if (true) break;

case 23:
this.state = 24;
 if (true) break;

// The price and stock spinners have three fixed entries whose order matches the 0, 1 and 2 cases
// in the catalogue query.
case 24:
this.state = -1;
_job._release();
parent.mostCurrent._sppun.Clear();
parent.mostCurrent._sppun.setPrompt(BA.ObjectToCharSequence("PRECIOS"));
parent.mostCurrent._sppun.Add(BA.ObjectToCharSequence("TODOS"));
parent.mostCurrent._sppun.Add(BA.ObjectToCharSequence("CON PRECIO"));
parent.mostCurrent._sppun.Add(BA.ObjectToCharSequence("SIN PPRECIO"));
// Default selection 1 means a new search shows, unless changed, only products with a price and
// with stock.
parent.mostCurrent._sppun.setSelectedIndex(1);
parent.mostCurrent._spstk.Clear();
parent.mostCurrent._spstk.setPrompt(BA.ObjectToCharSequence("STOCK"));
parent.mostCurrent._spstk.Add(BA.ObjectToCharSequence("TODOS"));
parent.mostCurrent._spstk.Add(BA.ObjectToCharSequence("EN EXISTENCIA"));
parent.mostCurrent._spstk.Add(BA.ObjectToCharSequence("SIN EXISTENCIA"));
parent.mostCurrent._spstk.setSelectedIndex(1);
if (true) break;

            }
        }
    }
}
/**
 * Creates the SQLite handle and the _nc helper once per process; they are initialised later in
 * activity_create.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_nc = new Gestion.mg.newclass();
return "";
}
/**
 * Re-runs the query with the current filter settings after clearing the list.
 */
public static String  _refrescar_click() throws Exception{
mostCurrent._grilla1._clear();
_consultar_catalogo();
return "";
}
/**
 * Leaves the results view for the filter view when a query has run, and closes the activity
 * otherwise. The resets below also run after Finish, so a reopened screen state starts clean
 * either way.
 */
public static String  _salir() throws Exception{
if (_sencon==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.Finish();
 };
// Clearing _sencon means the next back press, with no query in between, takes the Finish branch.
_sencon = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._grilla1._clear();
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._actoolbarlight1.setSubTitle(BA.ObjectToCharSequence(""));
mostCurrent._refrescar.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static void  _spprv_itemclick(int _position,Object _value) throws Exception{
ResumableSub_SpPrv_ItemClick rsub = new ResumableSub_SpPrv_ItemClick(null,_position,_value);
rsub.resume(processBA, null);
}
/**
 * Sends one query that depends on the provider selection and rebuilds _sprub and _lprub from the
 * reply. On a failed or empty reply the old rubro list stays in place.
 */
public static class ResumableSub_SpPrv_ItemClick extends BA.ResumableSub {
public ResumableSub_SpPrv_ItemClick(catalogo parent,int _position,Object _value) {
this.parent = parent;
this._position = _position;
this._value = _value;
}
catalogo parent;
int _position;
Object _value;
httpjob _job = null;
String _res = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _resultado = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _campo = null;
int step49;
int limit49;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._accion = "select";
if (true) break;

// A provider code other than "0" selects the distinct rubros in maepro for that provider;
// otherwise the full maerub list is requested, the same query _llenar_combos uses.
case 1:
this.state = 6;
if (!parent.mostCurrent._nc._vc(parent.mostCurrent._lpprv,parent.mostCurrent._spprv).equals(BA.NumberToString(0))) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._sql = "Select distinct(prorub), rubnom, rubcod ";
parent._sql = parent._sql+"from maepro ";
parent._sql = parent._sql+"left join maerub on rubcod = prorub ";
parent._sql = parent._sql+"where proprv = "+parent.mostCurrent._nc._vc(parent.mostCurrent._lpprv,parent.mostCurrent._spprv)+" And rubnom Is Not Null ";
parent._sql = parent._sql+"order by rubnom";
 if (true) break;

case 5:
this.state = 6;
parent._sql = "SELECT rubcod, rubnom, rubreg FROM maerub where rubnom <> '' and rubnom is not null ORDER BY rubnom";
if (true) break;

case 6:
this.state = 7;
_job = new httpjob();
_job._initialize(processBA,_accion,catalogo.getObject());
// Unlike the other requests, this one sends main._sistema as the sistema field.
_job._download2(parent.mostCurrent._main._phpfile,new String[]{"action",_accion,"host",_host,"user",_user,"password",_password,"database",_database,"sql",_sql,"sistema",BA.NumberToString(parent.mostCurrent._main._sistema),"servername",parent.mostCurrent._main._servername});
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
this.state = 19;
return;
case 19:
this.state = 7;
_job = (httpjob) result[0];
if (true) break;

case 7:
this.state = 18;
if (_job._success && parent.mostCurrent._sf._vvv7(_job._getstring())>0) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_res = "";
_res = _job._getstring();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_res);
_resultado = new anywheresoftware.b4a.objects.collections.List();
_resultado = _parser.NextArray();
parent.mostCurrent._lprub = new anywheresoftware.b4a.objects.collections.List();
parent.mostCurrent._lprub.Initialize();
parent.mostCurrent._sprub.Clear();
parent.mostCurrent._sprub.setPrompt(BA.ObjectToCharSequence("RUBROS"));
parent.mostCurrent._sprub.Add(BA.ObjectToCharSequence("TODOS"));
parent.mostCurrent._lprub.Add(0);
if (true) break;

case 10:
this.state = 17;
if (_resultado.getSize()>0) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 16;
this.step49 = 1;
this.limit49 = _resultado.getSize()-1;
_i = 0 ;
this.state = 20;
if (true) break;

case 20:
this.state = 16;
if ((step49 > 0 && _i <= limit49) || (step49 < 0 && _i >= limit49)) this.state = 15;
if (true) break;

case 21:
this.state = 20;
_i = (0 + _i + step49) ;
if (true) break;

case 15:
this.state = 21;
_campo = new anywheresoftware.b4a.objects.collections.Map();
_campo = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_resultado.Get(_i)));
parent.mostCurrent._sprub.Add(BA.ObjectToCharSequence(_campo.Get("rubnom")));
parent.mostCurrent._lprub.Add(_campo.Get("rubcod"));
 if (true) break;

case 16:
this.state = 17;
 if (true) break;

case 17:
this.state = 18;
 if (true) break;

// Every path ends here and releases the job.
case 18:
this.state = -1;
_job._release();
if (true) break;

            }
        }
    }
}
}
