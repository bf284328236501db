/*
 * Bundles helper routines for other screens: string padding and parsing, lookups between spinners
 * and parallel lists, a device identifier, the local IP, and UI styling done through JavaObject
 * reflection on Android classes. _initialize must run before any other method. It creates the BA
 * context, runs _class_globals to build the shared _sf, _p, _mylan and _sb objects, then
 * initializes them and starts the server socket listening. Most other methods read those shared
 * fields; _setstatusbarcolor and _setswitchcolors also replace _p on every call.
 */
package Gestion.mg;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class newclass extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the first instance loads it and later ones reuse
     * it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // ba is created only once per instance, but class_globals still reruns on every call and
        // replaces _sf, _p, _mylan and _sb with fresh objects.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "Gestion.mg.newclass");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", Gestion.mg.newclass.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public adr.stringfunctions.stringfunctions _sf = null;
public anywheresoftware.b4a.phone.Phone _p = null;
/**
 * Used only to report the local IP through _getip; it starts listening in _initialize.
 */
public anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _mylan = null;
public anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
public b4a.example.dateutils _dateutils = null;
public Gestion.mg.main _main = null;
public Gestion.mg.ajustes _ajustes = null;
public Gestion.mg.inventario _inventario = null;
public Gestion.mg.catalogo _catalogo = null;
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
 * The objects built here cannot be used yet; _initialize initializes _sf, _sb and _mylan right
 * after this runs.
 */
public String  _class_globals() throws Exception{
_sf = new adr.stringfunctions.stringfunctions();
_p = new anywheresoftware.b4a.phone.Phone();
_mylan = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
return "";
}
// Builds a ColorStateList: the first color for the checked state, the second for the enabled state.
public Object  _createcolorstatelist(int _color_pressed,int _color_default) throws Exception{
int _i = 0;
int[][] _states = null;
anywheresoftware.b4j.object.JavaObject _r = null;
_i = 0;
// A jagged array with one row per state; each row holds a single state attribute.
_states = new int[2][];
{
int d0 = _states.length;
for (int i0 = 0;i0 < d0;i0++) {
_states[i0] = new int[1];
}
}
;
_i = 0;
// A ColorStateList uses the first row that matches, so checked wins over enabled. A view that is
// neither checked nor enabled matches no row.
_states[_i][0] = android.R.attr.state_checked;
_i = 1;
_states[_i][0] = android.R.attr.state_enabled;
_r = new anywheresoftware.b4j.object.JavaObject();
// Colors pair with rows by position: _color_pressed goes with the checked row and _color_default
// with the enabled row.
_r.InitializeNewInstance("android.content.res.ColorStateList",new Object[]{_states,new int[]{_color_pressed,_color_default}});
return _r.getObject();
}
public String  _fnce(String _arg,int _cuantos) throws Exception{
// _fnnu follows the same steps with a space instead of "0"; the fill character is the only
// difference.
return _sf._vvvvv7(_sf._vvvvv6("0",_cuantos)+_arg,_cuantos);
}
// Reorders a date string from year-month-day to day/month/year.
public String  _fnfe(String _da) throws Exception{
// The input is read at fixed offsets, so it must keep the exact layout with its separators in the
// same positions.
return (_sf._vvvv5(_da,9,2)+"/"+_sf._vvvv5(_da,6,2)+"/"+_sf._vvvv5(_da,1,4));
}
public String  _fnnu(String _arg,int _cuantos) throws Exception{
return _sf._vvvvv7(_sf._vvvvv6(" ",_cuantos)+_arg,_cuantos);
}
public String  _getip() throws Exception{
// Gives a usable result only after _initialize has initialized _mylan and set it listening.
return _mylan.GetMyIP();
}
public String  _getspinner1(de.amberhome.objects.appcompat.ACSpinnerWrapper _s) throws Exception{
// An index of -1 means nothing is selected; the method then returns the string form of Null
// instead of throwing.
if (_s.getSelectedIndex()>=0) {
return _s.GetItem(_s.getSelectedIndex());
}
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null);
}
/**
 * The order matters: innerInitialize creates ba and the global objects, and the initializers below
 * need that ba.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_sf._initialize(ba);
_sb.Initialize();
_mylan.Initialize(ba,0,"");
_mylan.Listen();
return "";
}
public String  _pc(anywheresoftware.b4a.objects.collections.List _lv,de.amberhome.objects.appcompat.ACSpinnerWrapper _s,int _i) throws Exception{
int _j = 0;
{
final int step2 = 1;
// The bound comes from the spinner's size, so _lv must have at least as many entries as the
// spinner has items or Get fails.
final int limit2 = _s.getSize()-1;
_j = 0 ;
for (;_j <= limit2 ;_j = _j + step2 ) {
// Each entry is converted to a number and truncated to int before the comparison. For example, _lv
// = [7, 12, 5] with _i = 12 returns "1", and a missing value returns "-1".
if ((int)(BA.ObjectToNumber(_lv.Get(_j)))==_i) { 
return BA.NumberToString(_j);
 };
 }
};
return BA.NumberToString(-1);
}
public int  _posspinner1(String _cual,de.amberhome.objects.appcompat.ACSpinnerWrapper _s) throws Exception{
int _j = 0;
{
final int step1 = 1;
final int limit1 = _s.getSize()-1;
_j = 0 ;
for (;_j <= limit1 ;_j = _j + step1 ) {
// The match is exact and case-sensitive; the first matching index wins and later duplicates are
// ignored.
if (_s.GetItem(_j).equals(_cual)) { 
return _j;};
 }
};
return -1;
}
// Returns the ii-th field of a '|'-separated string; the trailing field if there are fewer separators.
public String  _separar_qr(String _s,int _ii) throws Exception{
String _r = "";
String _m = "";
int _ir = 0;
int _q = 0;
_r = "";
_m = "";
_ir = 0;
{
final int step5 = 1;
final int limit5 = (int) (_sf._vvv7(_s));
_q = 1 ;
for (;_q <= limit5 ;_q = _q + step5 ) {
_m = _sf._vvvv5(_s,_q,1);
// Each '|' raises the count, and reaching _ii returns the field built so far. For example, "a|b|c"
// with _ii = 2 returns "b", and _ii = 3 returns "c" after the loop. An _ii of zero or below never
// matches, so the last field is returned.
if ((_m).equals("|")) { 
_ir = _ir+1;
if (_ir==_ii) { 
return _r;};
_r = "";
 }else {
_r = _r+_m;
 };
 }
};
return _r;
}
// Builds a device identifier by reordering 4-character blocks of the processed android_id.
public String  _serialnumber() throws Exception{
String _device = "";
String _r = "";
// For example, a processed id "AAAABBBBCCCCDDDD" gives "CCCCAAAADDDDBBBB", which is blocks 3, 1, 4
// and 2 in that order.
_device = _sf._vvvvvvv5(_p.GetSettings("android_id"));
_r = "";
_r = _r+_sf._vvvv5(_device,9,4);
_r = _r+_sf._vvvv5(_device,1,4);
_r = _r+_sf._vvvv5(_device,13,4);
_r = _r+_sf._vvvv5(_device,5,4);
return _r;
}
public String  _setstatusbarcolor(int _tipo) throws Exception{
anywheresoftware.b4j.object.JavaObject _r = null;
anywheresoftware.b4j.object.JavaObject _window = null;
_p = new anywheresoftware.b4a.phone.Phone();
// setStatusBarColor exists only from API 21; on older devices the call does nothing.
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()>=21) { 
_r = new anywheresoftware.b4j.object.JavaObject();
_r.InitializeContext(ba);
_window = new anywheresoftware.b4j.object.JavaObject();
_window = _r.RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
// The bar-background flag must be set and the translucent flag cleared, or the status bar color
// has no effect. _tipo is used directly as the color int.
_window.RunMethod("addFlags",new Object[]{android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS});
_window.RunMethod("clearFlags",new Object[]{android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS});
_window.RunMethod("setStatusBarColor",new Object[]{_tipo});
 };
return "";
}
public String  _setswitchcolors(anywheresoftware.b4a.objects.SwitchWrapper _sw,int _active,int _inactive) throws Exception{
anywheresoftware.b4j.object.JavaObject _r = null;
anywheresoftware.b4j.object.JavaObject _rr = null;
Object _btn = null;
_p = new anywheresoftware.b4a.phone.Phone();
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()>=16) { 
_r = new anywheresoftware.b4j.object.JavaObject();
_r.InitializeStatic("androidx.core.graphics.drawable.DrawableCompat");
_rr = new anywheresoftware.b4j.object.JavaObject();
// The switch's native view is wrapped so getThumbDrawable can be called; only the thumb is tinted,
// not the track.
_rr = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _sw.getObject());
_btn = _rr.RunMethod("getThumbDrawable",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
// _active is used for the checked state and _inactive for the enabled state, so a checked switch
// shows _active.
_r.RunMethod("setTintList",new Object[]{_btn,_createcolorstatelist(_active,_inactive)});
 };
return "";
}
public String  _showcustomtoast(Object _body,boolean _small,int _colorbackground) throws Exception{
anywheresoftware.b4j.object.JavaObject _ctxt = null;
anywheresoftware.b4j.object.JavaObject _r = null;
anywheresoftware.b4j.object.JavaObject _res = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_ctxt = new anywheresoftware.b4j.object.JavaObject();
_ctxt.InitializeContext(ba);
int _duration = _small ? android.widget.Toast.LENGTH_SHORT : android.widget.Toast.LENGTH_LONG;
_r = new anywheresoftware.b4j.object.JavaObject();
_res = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _r.InitializeStatic("android.widget.Toast").RunMethod("makeText",new Object[]{_ctxt.getObject(),_body,_duration}));
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_res.RunMethod("getView",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The toast's view gets a solid background with a 20 dip corner radius, converted to pixels for
// the current screen.
_cd.Initialize(_colorbackground,anywheresoftware.b4a.keywords.Common.DipToCurrent(20));
_v.setBackground(_cd.getObject());
// The toast is shown only after its background has been replaced.
_res.RunMethod("show",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
// Returns the text after the last backslash (file name from a Windows-style path).
public String  _traer_nombre(String _qq) throws Exception{
String _r = "";
int _w = 0;
boolean _q = false;
_r = "";
// Input of four characters or fewer returns an empty string.
if (_sf._vvv7(_qq)>4) { 
_w = 0;
_w = (int) (_sf._vvv7(_qq));
_q = false;
// The scan runs backwards, and once a backslash is found _q stays true, so nothing earlier is
// added. For example, "C:\dir\file.txt" gives "file.txt", and input with no backslash is returned
// whole.
while (_w>=1) {
if ((_sf._vvvv5(_qq,_w,1)).equals("\\")) { 
_q = anywheresoftware.b4a.keywords.Common.True;}
else {
if (_q==anywheresoftware.b4a.keywords.Common.False) { 
_r = _sf._vvvv5(_qq,_w,1)+_r;};};
_w = _w-1;
 }
;
 };
return _r;
}
public String  _vc(anywheresoftware.b4a.objects.collections.List _lv,de.amberhome.objects.appcompat.ACSpinnerWrapper _s) throws Exception{
if (_s.getSelectedIndex()>=0) {
// _lv runs parallel to the spinner's items; the selected index picks its entry, and the string
// form of Null is returned when nothing is selected.
return BA.ObjectToString(_lv.Get(_s.getSelectedIndex()));
}
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded, but SubNotFound comes back for every name, so no sub runs through this
// method.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
