/*
 * Scales every view at rate 0.3, then places grilla1 under panelt and sets the widths of label1
 * and label2.
 */
package Gestion.mg.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_pedidos_1
{
public static void LS_general(LinkedHashMap<String,LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
{
	LayoutBuilder.setScaleRate(0.3);
	LayoutBuilder.scaleAll(views);
	views.get("grilla1").vw.setTop(views.get("panelt").vw.getTop()+views.get("panelt").vw.getHeight());
	// The height is screen height minus toolbar height minus a fixed 80 units, whatever panelt's
	// actual bottom is.
	views.get("grilla1").vw.setHeight((int)(1d*height-views.get("actoolbarlight1").vw.getHeight()-80d));
	// Both labels take 90% of the screen width, e.g. 720 gives 648.
	views.get("label1").vw.setWidth((int)(0.90d*width));
	views.get("label2").vw.setWidth((int)(0.90d*width));
}
}
