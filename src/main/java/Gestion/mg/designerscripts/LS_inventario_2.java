/*
 * Scales every view at rate 0.3, then right-aligns imgcontactos1, leaving 10 units from the right
 * edge.
 */
package Gestion.mg.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_inventario_2
{
public static void LS_general(LinkedHashMap<String,LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
{
	LayoutBuilder.setScaleRate(0.3);
	LayoutBuilder.scaleAll(views);
	
	views.get("imgcontactos1").vw.setLeft((int)(1d*width-views.get("imgcontactos1").vw.getWidth()-10d));
	
}
}
