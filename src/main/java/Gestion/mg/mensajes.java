/*
 * Holds no state, and its process-globals hook does nothing.
 */
package Gestion.mg;

public class mensajes {
public static String  _process_globals() throws Exception{
return "";
}
}
