/*
 * Runs a background Android service that polls a remote database about once a second for a flag
 * row in movtemp, keyed 'Notificacion' for the current branch, and posts a local notification when
 * that row's tmpdet is "Y". The service callbacks hand off to the shared BA runtime, which raises
 * service_create, service_start and service_destroy, and these run the static _service_* methods.
 * _service_create opens the local gestion.db, loads connection settings through _leerdatos and
 * starts the timer that drives _timerservice_tick. The two resumable subs send SQL through an
 * httpjob, pause at WaitFor("jobdone") and carry on when the job completes, sharing their results
 * through static fields such as _haynot.
 */
package Gestion.mg;

import adr.stringfunctions.stringfunctions;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class notificacion extends  android.app.Service{
	/**
	 * Passes any broadcast on to the service, putting the original intent in the
	 * "b4a_internal_intent" extra so that start handling can get it back.
	 */
	public static class notificacion_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (notificacion) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, notificacion.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; both resumable subs read mostCurrent._main, so
     * they depend on the service still being alive when they run or resume.
     */
    static notificacion mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return notificacion.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
   		// Process-wide setup runs only while the static processBA is null, so it happens once per
   		// process even if the service is created again.
   		if (processBA == null) {
			processBA = new BA(this, null, null, "Gestion.mg", "Gestion.mg.notificacion");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
                // Any failure while calling main.initializeProcessGlobals by reflection is
                // rethrown as a RuntimeException, which stops service creation.
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
				c.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(this.getClass());
	        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "Gestion.mg.notificacion", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the starter helper returns false, service_create is not raised here; it is raised
        // later by the wait-for-layout runnable in onStartCommand, just before the first start is
        // handled.
        if (!ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
				
		} else {
		    processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (notificacion) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
		
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
	}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper accepts the runnable, the start is handled through it; otherwise a queued
    	// runnable raises service_create and then handles the start, so creation always comes
    	// before service_start. START_NOT_STICKY means the system does not recreate the service
    	// after killing it.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (notificacion) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (notificacion) Start **");
    	// The intent is wrapped only when the registered service_start handler takes a parameter;
    	// _service_start takes an IntentWrapper, so that path is used.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
            else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (notificacion) Destroy **");
		// service_destroy is raised before processBA.service and mostCurrent are cleared, so its
		// handler, which stops the timer, runs while the service is still registered.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
/**
 * Static state shared by every method: the credentials come from _leerdatos, and each sub writes
 * _sql and _accion just before placing them into its request.
 */
public static SQL _sql1 = null;
public static String _servidor = "";
public static String _db = "";
public static String _serverip = "";
public static boolean _haynot = false;
public static String _sql = "";
public static String _accion = "";
public static String _host = "";
public static String _user = "";
public static String _password = "";
public static String _database = "";
public static stringfunctions _sf = null;
public static Timer _timerservice = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public ajustes _ajustes = null;
public inventario _inventario = null;
public catalogo _catalogo = null;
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
 * Runs the state machine only as far as WaitFor and then returns; the delete result is handled
 * later, when jobdone fires for this job.
 */
public static void _borrarnotificaciones() throws Exception{
ResumableSub_BorrarNotificaciones rsub = new ResumableSub_BorrarNotificaciones(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_BorrarNotificaciones extends BA.ResumableSub {
public ResumableSub_BorrarNotificaciones(notificacion parent) {
this.parent = parent;
}
notificacion parent;
httpjob _job = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State 0 sends the delete, state 5 resumes with the finished job, states 1 and 3 check
    // success without acting on it, and state 4 releases the job whether or not it succeeded.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_accion = "noselect";
// The branch number from main._sucursalvigente is appended as text, so for branch 3 the statement
// ends in "tmpusr = 3".
_sql = "delete from movtemp where tmpkey = 'Notificacion' and tmpusr = "+BA.NumberToString(mostCurrent._main._sucursalvigente);
_job = new httpjob();
_job._initialize(processBA,_accion,notificacion.getObject());
// Posts these name/value pairs to main._phpfile; "sistema" is always "0", and host, user, password
// and database come from the settings row.
_job._download2(mostCurrent._main._phpfile,new String[]{"action",_accion,"host",_host,"user",_user,"password",_password,"database",_database,"sql",_sql,"sistema",BA.NumberToString(0),"servername",mostCurrent._main._servername});
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
this.state = 5;
return;
case 5:
this.state = 1;
_job = (httpjob) result[0];
;
if (true) break;

case 1:
this.state = 4;
if (_job._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
;
 if (true) break;

case 4:
this.state = -1;
;
_job._release();
if (true) break;

            }
        }
    }
}
/**
 * Left empty because WaitFor takes the jobdone event for the awaited job and resumes the sub with
 * that httpjob in result[0].
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
public static void  _buscarnotificaciones() throws Exception{
ResumableSub_BuscarNotificaciones rsub = new ResumableSub_BuscarNotificaciones(null);
rsub.resume(processBA, null);
}
/**
 * States: 0 sends the query, 15 resumes, 1 checks success, 4 tests the body, 6 parses it, 7 checks
 * for rows, 9 converts the first row to a Map, 10 tests tmpdet, and 14 releases the job on every
 * path.
 */
public static class ResumableSub_BuscarNotificaciones extends BA.ResumableSub {
public ResumableSub_BuscarNotificaciones(notificacion parent) {
this.parent = parent;
}
notificacion parent;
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
_accion = "select";
_sql = "select tmpdet from movtemp where tmpkey = 'Notificacion' and tmpusr = "+BA.NumberToString(mostCurrent._main._sucursalvigente);
_job = new httpjob();
_job._initialize(processBA,_accion,notificacion.getObject());
_job._download2(mostCurrent._main._phpfile,new String[]{"action",_accion,"host",_host,"user",_user,"password",_password,"database",_database,"sql",_sql,"sistema",BA.NumberToString(0),"servername",mostCurrent._main._servername});
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
this.state = 15;
return;
case 15:
this.state = 1;
_job = (httpjob) result[0];
;
if (true) break;

case 1:
this.state = 14;
if (_job._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 13;
// The response text is parsed only when _sf._vvv7 of it is greater than zero; otherwise control
// goes straight to the release.
if (_sf._vvv7(_job._getstring())>0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_res = "";
_res = _job._getstring();
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_res);
_resultado = new anywheresoftware.b4a.objects.collections.List();
// The body must be a JSON array of row objects, and only the first row is read; for example,
// [{"tmpdet":"Y"}] sets the flag.
_resultado = _parser.NextArray();
if (true) break;

case 7:
this.state = 12;
if (_resultado.getSize()>0) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_campo = new anywheresoftware.b4a.objects.collections.Map();
_campo = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_resultado.Get(0)));
if (true) break;

case 10:
this.state = 12;
// Only the exact string "Y" sets _haynot, and nothing here clears it; _timerservice_tick clears it
// after acting.
if ((_campo.Get("tmpdet")).equals("Y")) { 
this.state = 12;
_haynot = anywheresoftware.b4a.keywords.Common.True;
 }if (true) break;

case 12:
this.state = 13;
;
 if (true) break;

case 13:
this.state = 14;
;
if (true) break;

case 14:
this.state = -1;
;
_job._release();
if (true) break;

            }
        }
    }
}
/**
 * Reads the row with registro = 1 from the local ajustes table; setPosition(0) requires that row
 * to exist. Of the selected columns, only host, server, user, password and database are used, and
 * host is stored in both _serverip and _host.
 */
public static String  _leerdatos() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_sql = "SELECT organizacion, host, user, password, database, puerto, inactividad, ";
_sql = _sql+"phpfile, bateriamodo, baterianivel, bateriaminutos, avisosmodo, server ";
_sql = _sql+"FROM ajustes where registro = 1";
_rs.setObject((android.database.Cursor)(_sql1.ExecQuery(_sql)));
_rs.setPosition(0);
_serverip = _rs.GetString("host");
_servidor = _rs.GetString("server");
_host = _rs.GetString("host");
_user = _rs.GetString("user");
_password = _rs.GetString("password");
_database = _rs.GetString("database");
_rs.Close();
return "";
}
/**
 * Always uses notification id 0, so each call replaces the previous notification instead of adding
 * another.
 */
public static String  _notif() throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _notification1 = null;
_notification1 = new anywheresoftware.b4a.objects.NotificationWrapper();
_notification1.Initialize();
_notification1.setIcon("icon");
_notification1.setVibrate(anywheresoftware.b4a.keywords.Common.True);
_notification1.SetInfoNew(processBA,BA.ObjectToCharSequence("Notification "),BA.ObjectToCharSequence("Solicitud de mercadería a depósito"),notificacion.getObject());
_notification1.Notify(0);
return "";
}
/**
 * Creates the SQL, timer and string-function objects that _service_create then initializes, so
 * this must run before _service_create.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_servidor = "";
_db = "";
_serverip = "";
_haynot = false;
_sql = "";
_accion = "";
_host = "";
_user = "";
_password = "";
_database = "";
_sf = new adr.stringfunctions.stringfunctions();
_timerservice = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _service_create() throws Exception{
// Opens or creates gestion.db in internal storage; the 1000 ms timer named "TimerService" raises
// TimerService_Tick, which is handled by _timerservice_tick.
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gestion.db",anywheresoftware.b4a.keywords.Common.True);
_timerservice.Initialize(processBA,"TimerService",1000);
_timerservice.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_sf._initialize(processBA);
_leerdatos();
_haynot = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _service_destroy() throws Exception{
// Disabling the timer stops new polls; a lookup that is already waiting on its job can still
// resume afterwards.
_timerservice.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
/**
 * Because _buscarnotificaciones returns at its WaitFor, _haynot here holds the result of an
 * earlier tick's lookup. A "Y" found during tick N is therefore acted on at a later tick, which
 * shows the notification, resets the flag and deletes the flag rows.
 */
public static String  _timerservice_tick() throws Exception{
_buscarnotificaciones();
if (_haynot==anywheresoftware.b4a.keywords.Common.True) { 
_haynot = anywheresoftware.b4a.keywords.Common.False;
_notif();
_borrarnotificaciones();
 };
return "";
}
}
