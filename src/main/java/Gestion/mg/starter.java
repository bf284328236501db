/*
 * Declares an empty process-globals sub for the starter module.
 */
package Gestion.mg;

public class starter {
public static String  _process_globals() throws Exception{
return "";
}
}
