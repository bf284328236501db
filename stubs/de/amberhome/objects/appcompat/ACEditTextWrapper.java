// Stand-in for the AppCompat edit text wrapper: a plain EditText.
package de.amberhome.objects.appcompat;

public class ACEditTextWrapper extends anywheresoftware.b4a.objects.EditTextWrapper {
}
