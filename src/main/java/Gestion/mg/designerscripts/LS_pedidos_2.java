/*
 * Scales every view at rate 0.3, then splits the width into lbdes at 90% and lbico at 10%.
 */
package Gestion.mg.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_pedidos_2
{
public static void LS_general(LinkedHashMap<String,LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
{
	LayoutBuilder.setScaleRate(0.3);
	LayoutBuilder.scaleAll(views);
	views.get("lbdes").vw.setWidth((int)(0.90d*width));
	views.get("lbico").vw.setWidth((int)(0.10d*width));
	// Puts lbico flush against the right edge: width 720 gives lbico 72 wide at left 648.
	views.get("lbico").vw.setLeft((int)(1d*width-views.get("lbico").vw.getWidth()));
}
}
