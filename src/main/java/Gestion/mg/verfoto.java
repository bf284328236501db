/*
 * Holds verfoto's current-instance field and an empty process-globals sub.
 */
package Gestion.mg;

public class verfoto {
public static verfoto mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
