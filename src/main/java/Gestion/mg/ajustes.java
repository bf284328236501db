/*
 * Runs the settings screen where the user edits database connection fields, screen inactivity
 * timeout, battery-alert options and the selected branch, all stored in row registro = 1 of the
 * local SQLite table ajustes. After the first layout, activity_create builds the spinners and
 * starts a resumable sub. That sub copies the row into the form and snapshots every loaded value
 * into the static fields whose names start with "a". It then fills the branch spinner, either with
 * one default entry when offline or from a remote query through httpjob. A scanned QR code or a
 * server preset can overwrite the connection fields. Every exit path goes through guardar_click,
 * which compares the form with the snapshot and, only on a difference, updates the row and raises
 * flags in main.
 */
package Gestion.mg;

import adr.stringfunctions.stringfunctions;

import android.app.Activity;
import android.content.Intent;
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
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SwitchWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import com.AB.ABZxing.ABZxing;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACSpinnerWrapper;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ajustes extends AppCompatActivity implements B4AActivity {
	/**
	 * The instance currently on screen; the static event subs reach every view through it, so it
	 * must be set before they run and is cleared on a real pause.
	 */
	public static ajustes mostCurrent;
	/**
	 * Set once the layout has a measured width; until then WaitForLayout keeps polling and no
	 * create event is raised.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has run in this process; passed to it as firsttime,
	 * which decides whether the database is opened.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA created by the first onCreate and reused by later instances; statics such as
	 * _sql1 live as long as it does.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing, so the next onCreate can finish
     * it and keep a single live instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause raises the pause event but leaves the activity marked active and keeps
     * mostCurrent.
     */
    public static boolean dontPause;

/**
 * State machine for a cancelled scan: state 0 shows an async message box, registers for
 * msgbox_result and returns; the runtime later calls resume with the button code in result[0],
 * which state 1 stores before state -1 ends the loop.
 */
public static class ResumableSub_myABBarcode_Canceled extends BA.ResumableSub {
public ResumableSub_myABBarcode_Canceled(ajustes parent) {
this.parent = parent;
}
ajustes parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs one state and chooses the next; returning with a new state suspends the sub
    // until the awaited event calls resume again.
    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
            this.state = -1;
        Common.MsgboxAsync(BA.ObjectToCharSequence("Canceled"),BA.ObjectToCharSequence(""),processBA);
        Common.WaitFor("msgbox_result", processBA, this, null);
            this.state = 1;
            return;
        case 1:
            this.state = -1;
            this._result = (Integer) result[0];
        break;
        default:
        break;
        }
    }
}
}
/**
 * State machine for a decoded scan: state 1 tests the first QR field, state 3 copies fields 2 to 9
 * into the form, state 5 shows the raw text and waits for the message box, and states 7 and 6
 * finish.
 */
public static class ResumableSub_myABBarcode_BarcodeFound extends BA.ResumableSub {
public ResumableSub_myABBarcode_BarcodeFound(ajustes parent,String _barcode,String _formatname) {
this.parent = parent;
this._barcode = _barcode;
this._formatname = _formatname;
}
ajustes parent;
String _barcode;
String _formatname;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
            this.state = 1;
        break;

        case 1:
            this.state = 6;
        // only QR codes whose first field is "MG" carry the connection settings
if ((mostCurrent._nc._separar_qr(_barcode,1)).equals("MG")) { 
            this.state = 3;
        }else {
            this.state = 5;
        }
        break;

        case 3:
            this.state = 6;
        mostCurrent._organizacion._settext(mostCurrent._nc._separar_qr(_barcode,2));
        // Field 3 is parsed as a double and truncated, so "2" or "2.0" both give 2; a non-numeric
        // field throws here. Only _sv changes, and the branch spinner selection stays as it was.
        _sv = (int)(Double.parseDouble(mostCurrent._nc._separar_qr(_barcode,3)));
        mostCurrent._host1._settext(mostCurrent._nc._separar_qr(_barcode,4));
        mostCurrent._user._settext(mostCurrent._nc._separar_qr(_barcode,5));
        mostCurrent._password._settext(mostCurrent._nc._separar_qr(_barcode,6));
        mostCurrent._database._settext(mostCurrent._nc._separar_qr(_barcode,7));
        mostCurrent._puerto._settext(mostCurrent._nc._separar_qr(_barcode,8));
        // The PHP file name is fixed rather than read from the code; field 9 goes to the server
        // text instead.
        mostCurrent._phpfiletxt._settext("stock.php");
        mostCurrent._servertxt._settext(mostCurrent._nc._separar_qr(_barcode,9));
        break;

        case 5:
            this.state = 6;
        Common.MsgboxAsync(BA.ObjectToCharSequence(_barcode),BA.ObjectToCharSequence("RESULTADO FALLIDO"),processBA);
        Common.WaitFor("msgbox_result", processBA, this, null);
            this.state = 7;
            return;

        case 6:
            this.state = -1;
        break;

        case 7:
            this.state = 6;
            this._result = (Integer) result[0];
        break;
        default:
        break;
        }
    }
}
}
/**
 * Loads the settings row and then the branch list: state 0 reads the row, states 1, 3 and 5 set
 * battery-control visibility, state 6 resets the branch list, and state 7 picks the offline loop
 * (10, 29, 12, 30) or the remote query (15, 31, 16, 18, 22, 32, 24, 33). Both paths end in state
 * 28, which selects the stored branch.
 */
public static class ResumableSub_Leer_Ajustes_Sqlite extends BA.ResumableSub {
public ResumableSub_Leer_Ajustes_Sqlite(ajustes parent) {
this.parent = parent;
}
ajustes parent;
/**
 * Step and limit for the two counted loops: states 29 and 32 test the bound and states 30 and 33
 * add the step.
 */
int step14;
int limit14;
int step23;
int limit23;
SQL.CursorWrapper _cursor1 = null;
int _i = 0;
httpjob _job = null;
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
            this.state = 1;
        _cursor1 = new SQL.CursorWrapper();
        _sql = "SELECT organizacion, host, user, password, database, puerto, inactividad, ";
        _sql = _sql+"phpfile, bateriamodo, baterianivel, bateriaminutos, avisosmodo, server, sucursal ";
        _sql = _sql+"FROM ajustes where registro = 1";
        // The query is expected to return the single settings row; position 0 is read directly, so
        // the row with registro = 1 must already exist.
        _cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery(_sql));
        _cursor1.setPosition(0);
        mostCurrent._organizacion._settext(_cursor1.GetString("organizacion"));
        // The connection values are kept both in the g fields and in the text views below, and the
        // snapshot further down is taken from the g copies.
        _ghost = _cursor1.GetString("host");
        _guser = _cursor1.GetString("user");
        _gpassword = _cursor1.GetString("password");
        _gdatabase = _cursor1.GetString("database");
        _gpuerto = _cursor1.GetString("puerto");
        // The column holds a spinner index as text, so "3" selects index 3, the "3 minutos" entry
        // added in activity_create; going through Double also accepts "3.0".
        mostCurrent._inactividad.setSelectedIndex((int) (Double.parseDouble(_cursor1.GetString("inactividad"))));
        // The column holds the text written by guardar_click from BA.ObjectToString of the switch
        // state, which ObjectToBoolean turns back into a boolean.
        mostCurrent._modobateria.setChecked(BA.ObjectToBoolean(_cursor1.GetString("bateriamodo")));
        mostCurrent._nivelbateria.setSelectedIndex(mostCurrent._nc._posspinner1(_cursor1.GetString("baterianivel"),mostCurrent._nivelbateria));
        mostCurrent._minutosbateria.setSelectedIndex(mostCurrent._nc._posspinner1(_cursor1.GetString("bateriaminutos"),mostCurrent._minutosbateria));
        mostCurrent._phpfiletxt._settext(_cursor1.GetString("phpfile"));
        mostCurrent._servertxt._settext(_cursor1.GetString("server"));
        mostCurrent._host1._settext(_cursor1.GetString("host"));
        mostCurrent._user._settext(_cursor1.GetString("user"));
        mostCurrent._password._settext(_cursor1.GetString("password"));
        mostCurrent._database._settext(_cursor1.GetString("database"));
        mostCurrent._puerto._settext(_cursor1.GetString("puerto"));
        // Kept for state 28, which uses it to select the stored branch once the branch list has
        // been rebuilt.
        _sv = (int) (Double.parseDouble(_cursor1.GetString("sucursal")));
        // remember the loaded values so guardar_click can detect changes
        _aorg = mostCurrent._organizacion._gettext();
        _ahos = _ghost;
        _ausr = _guser;
        _apas = _gpassword;
        _adba = _gdatabase;
        _apue = _gpuerto;
        _aina = _cursor1.GetString("inactividad");
        _amba = mostCurrent._modobateria.getChecked();
        // Stored as ints so guardar_click can compare them numerically with the spinner text; for
        // example 20 and "20" parsed to 20.0 count as unchanged.
        _anba = (int) (Double.parseDouble(_cursor1.GetString("baterianivel")));
        _amin = (int) (Double.parseDouble(_cursor1.GetString("bateriaminutos")));
        // Cleared on every load; only servidores_itemclick sets it, which forces a save even if
        // the preset values match the loaded ones.
        _aserv = false;
        _aphp = mostCurrent._phpfiletxt._gettext();
        _asrv = mostCurrent._servertxt._gettext();
        _asuc = (int) (Double.parseDouble(_cursor1.GetString("sucursal")));
        _sistemaonoff();
        break;

        case 1:
            this.state = 6;
        // Same visibility rule as modobateria_checkedchange, applied here because setting the
        // switch from the database is followed by this explicit update.
        if (mostCurrent._modobateria.getChecked()) { 
            this.state = 3;
        }else {
            this.state = 5;
        }
        break;

        case 3:
            this.state = 6;
        mostCurrent._nivelbateria.setVisible(true);
        mostCurrent._minutosbateria.setVisible(true);
        mostCurrent._label1.setVisible(true);
        mostCurrent._label2.setVisible(true);
        break;

        case 5:
            this.state = 6;
        mostCurrent._nivelbateria.setVisible(false);
        mostCurrent._minutosbateria.setVisible(false);
        mostCurrent._label1.setVisible(false);
        mostCurrent._label2.setVisible(false);
        break;

        case 6:
            this.state = 7;
        // The cursor is closed before any network wait. spsuc, the list shown to the user, and
        // lpsuc, which holds codes, are rebuilt in step so that spinner position i always matches
        // list entry i.
        _cursor1.Close();
        mostCurrent._spsuc.Clear();
        mostCurrent._spsuc.setPrompt(BA.ObjectToCharSequence("SUCURSALES"));
        mostCurrent._lpsuc.Initialize();
        break;

        case 7:
            this.state = 28;
        // offline: only a single default branch; online: branches come from the server
if (!main._conectado) { 
            this.state = 9;
        }else {
            this.state = 15;
        }
        break;

        case 9:
            this.state = 10;
        break;

        case 10:
            this.state = 13;
            // A loop from 1 to 1 with step 1 runs once, adding the text "1" to the spinner and the
            // number 1 to the code list.
            step14 = 1;
            limit14 = 1;
            _i = 1;
            this.state = 29;
        break;

        case 12:
            this.state = 30;
        mostCurrent._spsuc.Add(BA.ObjectToCharSequence(_i));
        mostCurrent._lpsuc.Add(_i);
        break;

        case 13:
            this.state = 28;
        break;

        case 15:
            this.state = 16;
        _accion = "select";
        _sql = "Select succod, sucnom ";
        _sql = _sql+"FROM maesuc ";
        _sql = _sql+"order by succod";
        _job = new httpjob();
        // The job is created with the action name as its job name and this class as the target for
        // its completion event.
        _job._initialize(processBA,_accion,ajustes.getObject());
        // Parameters are sent as alternating name and value strings and take the connection values
        // from main, not from the unsaved form fields.
        _job._download2(main._phpfile,new String[]{"action",_accion,"host",main._host,"user",main._user,"password",main._password,"database",main._database,"sql",_sql,"servername",main._servername});
        // Suspends the sub until this job completes; state 31 then takes the finished job from
        // result[0].
        Common.WaitFor("jobdone", processBA, this, _job);
            this.state = 31;
            return;

        case 16:
            this.state = 27;
// The response is parsed only when the job succeeded and _vvv7 on its text returns a positive
// value; otherwise control goes straight to state 27, leaving only what state 6 left in the branch
// list.
if (_job._success && _sf._vvv7(_job._getstring())>0L) { 
            this.state = 18;
        }
        break;

        case 18:
            this.state = 19;
        _res = "";
        _res = _job._getstring();
        _parser = new JSONParser();
        _parser.Initialize(_res);
        _resultado = new List();
        // Expects a top-level JSON array whose items are objects with succod and sucnom keys.
        _resultado = _parser.NextArray();
        break;

        case 19:
            this.state = 26;
if (_resultado.getSize()>0) { 
            this.state = 21;
        }
        break;

        case 21:
            this.state = 22;
        break;

        case 22:
            this.state = 25;
            step23 = 1;
            // Indexes run from 0 to size - 1; an empty array never reaches this loop because state
            // 19 skips it.
            limit23 = _resultado.getSize()-1;
            _i = 0;
            this.state = 32;
        break;

        case 24:
            this.state = 33;
        _campo = new Map();
        // Each array item is wrapped as a Map so its fields can be read by name; the name goes to
        // the spinner and the code to lpsuc at the same index.
        _campo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_resultado.Get(_i)));
        mostCurrent._spsuc.Add(BA.ObjectToCharSequence(_campo.Get("sucnom")));
        mostCurrent._lpsuc.Add(_campo.Get("succod"));
        break;

        case 25:
            this.state = 26;
        break;

        case 26:
            this.state = 27;
        break;

        case 27:
            this.state = 28;
        // Releases the job on both the parsed and the skipped path; the offline path reaches state
        // 28 without passing here because it created no job.
        _job._release();
        break;

        case 28:
            this.state = -1;
        // The text returned by _pc for the code list, the spinner and _sv is parsed as a number
        // and used as the selected index.
        mostCurrent._spsuc.setSelectedIndex((int) (Double.parseDouble(mostCurrent._nc._pc(mostCurrent._lpsuc,mostCurrent._spsuc,_sv))));
        break;

        case 29:
            this.state = 13;
            if ((step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14)) this.state = 12;
        break;

        case 30:
            this.state = 29;
            _i = 0 + _i + step14;
        break;

        case 31:
            this.state = 16;
            this._job = (httpjob) result[0];
        break;

        case 32:
            this.state = 25;
            if ((step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23)) this.state = 24;
        break;

        case 33:
            this.state = 32;
            _i = 0 + _i + step23;
        break;
        default:
        break;
    }
}
}
}

public static Class<?> getObject() {
		return ajustes.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "Gestion.mg", "Gestion.mg.ajustes");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (ajustes).");
				p.finish();
			}
		}
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is posted only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width, then pins its layout params to the measured
	 * size so later view loading sees fixed dimensions, and runs afterFirstLayout once.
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
	 * Builds the activity BA, then raises events in a fixed order: process globals, then globals
	 * (which create the view wrappers), then activity_create, then activity_resume.
	 * activity_create depends on the wrappers made by globals.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "Gestion.mg", "Gestion.mg.ajustes");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "Gestion.mg.ajustes", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (ajustes) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create runs application code that can make another instance current; in that
		// case the resume event is not raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ajustes) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks Android to rebuild the options menu, so items added during activity_create appear.
        if (Build.VERSION.SDK_INT >= 11) {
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
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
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
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, which puts the item on
				        // the bar when space allows.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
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
 public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
}
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
@Override
public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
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
        if (keyCode == KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
            HandleKeyDelayed hk = new HandleKeyDelayed();
            hk.keyCode = keyCode;
            BA.handler.post(hk);
            return true;
        }
        else {
            if (new HandleKeyDelayed().runDirectly(keyCode))
                return true;
        }
    }
    return super.onKeyDown(keyCode, event);
}
private class HandleKeyDelayed implements Runnable {
    int keyCode;
    public void run() {
        runDirectly(keyCode);
    }
    /**
     * A null or true result from activity_keypress means consumed. A false result for back
     * finishes the activity; here _activity_keypress always returns false, so back saves through
     * _salir_click and then reaches finish.
     */
    public boolean runDirectly(int keyCode) {
        Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
        if (res == null || res == true) {
            return true;
        }
        else if (keyCode == KeyCodes.KEYCODE_BACK) {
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
        Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
        if (res == null || res == true)
            return true;
    }
    return super.onKeyUp(keyCode, event);
}
@Override
public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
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
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (ajustes) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (ajustes) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on a later handler pass, and only if the instance it was posted for
     * is still current by then.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			ajustes mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (ajustes) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // Results from activities started by this screen are forwarded to processBA before the
        // hook runs.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission; a grant code of 0 is
        // PackageManager.PERMISSION_GRANTED, so the second value is true only for granted ones.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public static void initializeProcessGlobals() {
    try {
        // Process-wide initialisation is delegated by reflection to main's
        // initializeProcessGlobals; any failure is rethrown unchecked and stops creation.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

/**
 * Shared database handle, created in _process_globals and opened in activity_create only on the
 * first creation, so later instances reuse the open connection.
 */
public static SQL _sql1 = null;
public static stringfunctions _sf = null;
public Common __c = null;
public newclass _nc = null;
public ACSpinnerWrapper _servidores = null;
public ACSpinnerWrapper _inactividad = null;
public LabelWrapper _lina = null;
public ScrollViewWrapper _scrollview1 = null;
public PanelWrapper _panel1 = null;
public SwitchWrapper _modobateria = null;
public ACSpinnerWrapper _minutosbateria = null;
public LabelWrapper _escanear = null;
public ABZxing _myabbarcode = null;
public PanelWrapper _panel2 = null;
public LabelWrapper _label3 = null;
public LabelWrapper _label1 = null;
public LabelWrapper _label2 = null;
public ACSpinnerWrapper _nivelbateria = null;
public ACSpinnerWrapper _spsuc = null;
/**
 * Branch codes kept parallel to the spsuc entries; the spinner shows names, and this list supplies
 * the code saved for the selected position.
 */
public List _lpsuc = null;
public ACToolbarLightWrapper _actoolbarlight1 = null;
public ACActionBar _toolbarhelper = null;
public static String _modo = "";
public static String _sql = "";
public static String _ghost = "";
public static String _guser = "";
public static String _gpassword = "";
public static String _gdatabase = "";
public static String _gpuerto = "";
public static String _rdni = "";
/**
 * The fields from here to _asuc hold the values as loaded; guardar_click compares the form against
 * them to decide whether to write.
 */
public static String _aorg = "";
public static String _adni = "";
public static String _ahos = "";
public static String _ausr = "";
public static String _apas = "";
public static String _adba = "";
public static String _apue = "";
public static String _aina = "";
public static boolean _amba = false;
public static int _anba = 0;
public static int _amin = 0;
public static String _amod = "";
public static boolean _aserv = false;
public static String _aphp = "";
public static String _asrv = "";
public static int _asuc = 0;
/**
 * Branch code read from the database or from a scanned code; only the loader uses it, to select
 * the branch.
 */
public static int _sv = 0;
public sd_textview _user = null;
public sd_textview _host1 = null;
public sd_textview _password = null;
public sd_textview _database = null;
public sd_textview _puerto = null;
public sd_textview _phpfiletxt = null;
public sd_textview _servertxt = null;
public sd_textview _organizacion = null;
public static String _accion = "";
public dateutils _dateutils = null;
public main _main = null;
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
 private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
/**
 * Loads both layouts and sizes the scroll panel to end at the bottom of panel2; for example a top
 * of 900 and a height of 200 give 1100. The spinners are filled before _leer_ajustes_sqlite
 * because that sub sets their selected indices.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Ajustes_1",mostCurrent.activityBA);
mostCurrent._scrollview1.getPanel().LoadLayout("Ajustes_2",mostCurrent.activityBA);
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._panel2.getTop()+mostCurrent._panel2.getHeight());
_sf._initialize(processBA);
mostCurrent._nc._initialize(processBA);
mostCurrent._nc._setswitchcolors(mostCurrent._modobateria,Common.Colors.Green,Common.Colors.Gray);
mostCurrent._nc._setstatusbarcolor(Common.Colors.RGB(1,144,240));
if (_firsttime) { 
// Opens gestion.db in the internal directory, creating it if missing. This happens only on the
// first creation, since _sql1 is static and stays open.
_sql1.Initialize(File.getDirInternal(),"gestion.db",true);
 }
mostCurrent._inactividad.Clear();
mostCurrent._inactividad.setPrompt(BA.ObjectToCharSequence("Espera en pantalla"));
mostCurrent._inactividad.Add(BA.ObjectToCharSequence("Deshabilitado"));
mostCurrent._inactividad.Add(BA.ObjectToCharSequence("1 minuto"));
mostCurrent._inactividad.Add(BA.ObjectToCharSequence("2 minutos"));
mostCurrent._inactividad.Add(BA.ObjectToCharSequence("3 minutos"));
mostCurrent._inactividad.Add(BA.ObjectToCharSequence("4 minutos"));
mostCurrent._inactividad.Add(BA.ObjectToCharSequence("5 minutos"));
mostCurrent._servidores.Clear();
mostCurrent._servidores.setPrompt(BA.ObjectToCharSequence("Servidores"));
// The order of these three entries fixes the positions 0 to 2 handled in servidores_itemclick.
mostCurrent._servidores.AddAll(Common.ArrayToList(new String[]{"Servidor 1 A","Servidor 2 T","Servidor local 1"}));
mostCurrent._nivelbateria.Clear();
mostCurrent._nivelbateria.setPrompt(BA.ObjectToCharSequence("% Nivel Cr\u00edtico"));
// Adds 19 entries, 5, 10, up to 95, as text.
for (int i = 5; i <= 95; i += 5) {
mostCurrent._nivelbateria.Add(BA.ObjectToCharSequence(i));
 }
mostCurrent._minutosbateria.Clear();
mostCurrent._minutosbateria.setPrompt(BA.ObjectToCharSequence("Intervalo en minutos"));
mostCurrent._minutosbateria.AddAll(Common.ArrayToList(new String[]{BA.NumberToString(1),BA.NumberToString(2),BA.NumberToString(3),BA.NumberToString(4),BA.NumberToString(5),BA.NumberToString(10),BA.NumberToString(20),BA.NumberToString(30)}));
mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
mostCurrent._toolbarhelper.setShowUpIndicator(true);
mostCurrent._actoolbarlight1.InitMenuListener();
mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence("AJUSTES"));
mostCurrent._actoolbarlight1.setSubTitle(BA.ObjectToCharSequence(""));
_leer_ajustes_sqlite();
return "";
}
/**
 * Back saves and closes through _salir_click; the false result also makes runDirectly call finish.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
_salir_click();
 }
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
_salir_click();
return "";
}
public static String  _escanear_click() throws Exception{
// Results come back as the myABBarcode_BarcodeFound or myABBarcode_Canceled events, named after
// the prefix passed here.
mostCurrent._myabbarcode.ABGetBarcode(mostCurrent.activityBA,"myABBarcode","QR_CODE_TYPES");
return "";
}
/**
 * Runs for each new instance before activity_create, recreating all view wrappers and clearing the
 * snapshot, so a recreated screen never compares against stale values.
 */
public static String  _globals() throws Exception{
mostCurrent._nc = new newclass();
_modo = "";
_sql = "";
_ghost = "";
_guser = "";
_gpassword = "";
_gdatabase = "";
_gpuerto = "";
mostCurrent._servidores = new ACSpinnerWrapper();
mostCurrent._inactividad = new ACSpinnerWrapper();
mostCurrent._lina = new LabelWrapper();
mostCurrent._scrollview1 = new ScrollViewWrapper();
mostCurrent._panel1 = new PanelWrapper();
mostCurrent._modobateria = new SwitchWrapper();
mostCurrent._minutosbateria = new ACSpinnerWrapper();
mostCurrent._escanear = new LabelWrapper();
mostCurrent._myabbarcode = new ABZxing();
_rdni = "";
_aorg = "";
_adni = "";
_ahos = "";
_ausr = "";
_apas = "";
_adba = "";
_apue = "";
_aina = "";
_amba = false;
_anba = 0;
_amin = 0;
_amod = "";
_aserv = false;
_aphp = "";
_asrv = "";
_asuc = 0;
mostCurrent._panel2 = new PanelWrapper();
mostCurrent._label3 = new LabelWrapper();
mostCurrent._label1 = new LabelWrapper();
mostCurrent._label2 = new LabelWrapper();
mostCurrent._nivelbateria = new ACSpinnerWrapper();
mostCurrent._spsuc = new ACSpinnerWrapper();
mostCurrent._lpsuc = new List();
mostCurrent._actoolbarlight1 = new ACToolbarLightWrapper();
mostCurrent._toolbarhelper = new ACActionBar();
_sv = 0;
_accion = "";
mostCurrent._user = new sd_textview();
mostCurrent._host1 = new sd_textview();
mostCurrent._password = new sd_textview();
mostCurrent._database = new sd_textview();
mostCurrent._puerto = new sd_textview();
mostCurrent._phpfiletxt = new sd_textview();
mostCurrent._servertxt = new sd_textview();
mostCurrent._organizacion = new sd_textview();
return "";
}
/**
 * Reads the host once into _modosinc and uses it for both the comparison and the update.
 * main._senajustes is cleared, then set by any mismatch. Only when it ends true is the row
 * rewritten and main's status flags raised. main._check is always cleared.
 */
public static String  _guardar_click() throws Exception{
String _modosinc = "";
_modosinc = mostCurrent._host1._gettext();
main._senajustes = false;
// any difference from the loaded values marks the settings as changed
if ((_aorg).equals(mostCurrent._organizacion._gettext()) == false) { 
main._senajustes = true;}
if ((_ahos).equals(_modosinc) == false) { 
main._senajustes = true;}
if ((_ausr).equals(mostCurrent._user._gettext()) == false) { 
main._senajustes = true;}
if ((_apas).equals(mostCurrent._password._gettext()) == false) { 
main._senajustes = true;}
if ((_adba).equals(mostCurrent._database._gettext()) == false) { 
main._senajustes = true;}
if ((_apue).equals(mostCurrent._puerto._gettext()) == false) { 
main._senajustes = true;}
if (_amba!=mostCurrent._modobateria.getChecked()) { 
main._senajustes = true;}
// Spinner text is parsed as a number before comparing, so "20" matches a loaded 20.
if (_anba!=Double.parseDouble(mostCurrent._nc._getspinner1(mostCurrent._nivelbateria))) { 
main._senajustes = true;}
if (_amin!=Double.parseDouble(mostCurrent._nc._getspinner1(mostCurrent._minutosbateria))) { 
main._senajustes = true;}
if ((_amod).equals(_modo) == false) { 
main._senajustes = true;}
if ((_adni).equals(_rdni) == false) { 
main._senajustes = true;}
if ((_aina).equals(BA.NumberToString(mostCurrent._inactividad.getSelectedIndex())) == false) { 
main._senajustes = true;}
if (_aserv) { 
main._senajustes = true;}
if ((_aphp).equals(mostCurrent._phpfiletxt._gettext()) == false) { 
main._senajustes = true;}
if ((_asrv).equals(mostCurrent._servertxt._gettext()) == false) { 
main._senajustes = true;}
// The current branch code comes from _vc on the code list and the spinner, parsed as a number and
// compared with the loaded _asuc.
if (_asuc!=Double.parseDouble(mostCurrent._nc._vc(mostCurrent._lpsuc,mostCurrent._spsuc))) { 
main._senajustes = true;}
// switchObjectToInt returns 0 when the flag equals true, so case 0 is the save path and default
// means no change.
switch (BA.switchObjectToInt(main._senajustes,true)) {
case 0: {
_sql = "UPDATE ajustes SET ";
_sql = _sql+"organizacion = ?, host = ?, user = ?, ";
_sql = _sql+"password = ?, database = ?, puerto = ?, ";
_sql = _sql+"bateriamodo = ?, baterianivel = ?, ";
_sql = _sql+"bateriaminutos = ?, ";
// avisosmodo is always written as an empty string; the remaining values bind in placeholder order,
// 13 in all.
_sql = _sql+"avisosmodo = '', ";
_sql = _sql+"inactividad = ?, ";
_sql = _sql+"phpfile = ?, server = ?, sucursal = ? ";
_sql = _sql+"WHERE registro = 1";
_sql1.ExecNonQuery2(_sql,Common.ArrayToList(new Object[]{
mostCurrent._organizacion._gettext(),_modosinc,mostCurrent._user._gettext(),
mostCurrent._password._gettext(),mostCurrent._database._gettext(),mostCurrent._puerto._gettext(),
BA.ObjectToString(mostCurrent._modobateria.getChecked()),mostCurrent._nc._getspinner1(mostCurrent._nivelbateria),
mostCurrent._nc._getspinner1(mostCurrent._minutosbateria),
BA.NumberToString(mostCurrent._inactividad.getSelectedIndex()),
mostCurrent._phpfiletxt._gettext(),mostCurrent._servertxt._gettext(),mostCurrent._nc._vc(mostCurrent._lpsuc,mostCurrent._spsuc)}));
// The flags set here signal to main that settings changed; only the server name is copied into
// main directly, so its other connection fields keep their old values here.
main._senajustes = true;
main._statusavisos = true;
main._statusbateria = true;
main._servername = mostCurrent._servertxt._gettext();
 break; }
default:
 break;
}
main._check = false;
return "";
}
public static String  _label3_click() throws Exception{
IntentWrapper _nuevoform = null;
_nuevoform = new IntentWrapper();
// Opens a store details page through a VIEW intent with a market: URI.
_nuevoform.Initialize("android.intent.action.VIEW","market://details?id=com.srowen.bs.android");
Common.StartActivity(processBA,_nuevoform.getObject());
return "";
}
public static void  _leer_ajustes_sqlite() throws Exception{
// The sub is built with a null parent because it works only through static fields and mostCurrent;
// the first resume call runs it until its first wait.
ResumableSub_Leer_Ajustes_Sqlite rsub = new ResumableSub_Leer_Ajustes_Sqlite(null);
rsub.resume(processBA, null);
}
public static void  _jobdone(httpjob _job) throws Exception{
}
/**
 * Shows the level and interval controls with their labels only while battery mode is on.
 */
public static String  _modobateria_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
mostCurrent._nivelbateria.setVisible(true);
mostCurrent._minutosbateria.setVisible(true);
mostCurrent._label1.setVisible(true);
mostCurrent._label2.setVisible(true);
 }else {
mostCurrent._nivelbateria.setVisible(false);
mostCurrent._minutosbateria.setVisible(false);
mostCurrent._label1.setVisible(false);
mostCurrent._label2.setVisible(false);
 }
return "";
}
public static void  _myabbarcode_barcodefound(String _barcode,String _formatname) throws Exception{
// The scanned text and format name are stored in the sub before its first resume, so they stay
// available across the message-box wait.
ResumableSub_myABBarcode_BarcodeFound rsub = new ResumableSub_myABBarcode_BarcodeFound(null,_barcode,_formatname);
rsub.resume(processBA, null);
}
public static void  _msgbox_result(int _result) throws Exception{
}
public static void  _myabbarcode_canceled() throws Exception{
ResumableSub_myABBarcode_Canceled rsub = new ResumableSub_myABBarcode_Canceled(null);
rsub.resume(processBA, null);
}
public static String  _process_globals() throws Exception{
// Creates the process-wide database and string helper objects once per process; activity_create
// opens or initialises them.
_sql1 = new SQL();
_sf = new stringfunctions();
return "";
}
public static String  _salir_click() throws Exception{
// Saving before finishing means every way out of the screen (back key, toolbar navigation)
// persists changes.
_guardar_click();
mostCurrent._activity.Finish();
return "";
}
public static String  _servidores_itemclick(int _position,Object _value) throws Exception{
// Choosing any preset marks the settings as changed, so the next save writes the row even if the
// texts end up equal to the loaded ones.
_aserv = true;
// Positions match the three entries added in activity_create; each case fills host, credentials,
// port, PHP file and server text from fixed values.
switch (_position) {
case 0: {
mostCurrent._host1._settext("server1.example");
mostCurrent._user._settext("<db-user>");
mostCurrent._password._settext("<db-password>");
mostCurrent._database._settext("<db-name>");
mostCurrent._puerto._settext("1433");
mostCurrent._phpfiletxt._settext("stock.php");
mostCurrent._servertxt._settext("sql5075.site4now.net");
_sistemaonoff();
 break; }
case 1: {
mostCurrent._host1._settext("www.gestion.example");
mostCurrent._user._settext("<db-user>");
mostCurrent._password._settext("<db-password>");
mostCurrent._database._settext("<db-name>");
mostCurrent._puerto._settext("3306");
mostCurrent._phpfiletxt._settext("stock.php");
mostCurrent._servertxt._settext("MG");
_sistemaonoff();
 break; }
case 2: {
mostCurrent._host1._settext("192.168.1.83");
mostCurrent._user._settext("sa");
mostCurrent._password._settext("<db-password>");
mostCurrent._database._settext("ds");
mostCurrent._puerto._settext("1433");
mostCurrent._phpfiletxt._settext("stock.php");
mostCurrent._servertxt._settext("MG\\SQLEXPRESS");
_sistemaonoff();
 break; }
default:
 break;
}
return "";
}
public static String  _sistemaonoff() throws Exception{
// Only ever shows the server field; it is called after loading and after each preset.
mostCurrent._servertxt._getbase().setVisible(true);
return "";
}
}
