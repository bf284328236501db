/*
 * Scales every view at rate 0.3, then stretches scrollview1 to the full width and height passed
 * in.
 */
package Gestion.mg.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_ajustes_1
{
public static void LS_general(LinkedHashMap<String,LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
{
	LayoutBuilder.setScaleRate(0.3);
	LayoutBuilder.scaleAll(views);
	views.get("scrollview1").vw.setHeight((int)(1d*height));
	views.get("scrollview1").vw.setWidth((int)(1d*width));
}
}
