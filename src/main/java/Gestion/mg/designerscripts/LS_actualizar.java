/*
 * Scales every view at rate 0.3, then fits articulo beside test under the toolbar, right-aligns
 * test, pins wobblemenu1 to the bottom and sizes panel1 to fill between panel3 and wobblemenu1.
 */
package Gestion.mg.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_actualizar
{
public static void LS_general(LinkedHashMap<String,LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
{
	LayoutBuilder.setScaleRate(0.3);
	LayoutBuilder.scaleAll(views);
	// Reserves test's width plus articulo's left margin on both sides, so the two fit on one row;
	// uses the scaled sizes, so it must follow scaleAll.
	views.get("articulo").vw.setWidth((int)(1d*width-views.get("articulo").vw.getLeft()*2-(0+views.get("test").vw.getWidth())));
	views.get("articulo").vw.setTop(views.get("actoolbarlight1").vw.getTop()+views.get("actoolbarlight1").vw.getHeight());
	views.get("test").vw.setLeft((int)(1d*width-views.get("test").vw.getWidth()-10d));
	views.get("wobblemenu1").vw.setTop((int)(1d*height-views.get("wobblemenu1").vw.getHeight()));
	//panel1
	views.get("panel1").vw.setHeight((int)(1d*height-views.get("panel3").vw.getHeight()-views.get("wobblemenu1").vw.getHeight()));
	views.get("panel1").vw.setTop(views.get("panel3").vw.getHeight());
}
}
