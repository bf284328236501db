/*
 * Scales every view at rate 0.3, then fills the area under actoolbarlight1 with panel1 and panel2,
 * sizes grilla1 to that height, centers the loading indicator on screen and places the btbuscar
 * and refrescar buttons.
 */
package Gestion.mg.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_catalogo_1
{
public static void LS_general(LinkedHashMap<String,LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
{
	LayoutBuilder.setScaleRate(0.3);
	LayoutBuilder.scaleAll(views);
	views.get("panel1").vw.setTop(views.get("actoolbarlight1").vw.getTop()+views.get("actoolbarlight1").vw.getHeight());
	views.get("panel1").vw.setHeight((int)(1d*height-views.get("actoolbarlight1").vw.getHeight()));
	// Top 0 with the same height as panel1 lets grilla1 cover the full height given to panel1.
	views.get("grilla1").vw.setTop(0);
	views.get("grilla1").vw.setHeight((int)(1d*height-views.get("actoolbarlight1").vw.getHeight()));
	views.get("panel2").vw.setTop(views.get("actoolbarlight1").vw.getTop()+views.get("actoolbarlight1").vw.getHeight());
	views.get("panel2").vw.setHeight((int)(1d*height-views.get("actoolbarlight1").vw.getHeight()));
	// Centers the indicator on the whole screen, not on the area under the toolbar.
	views.get("b4xloadingindicator1").vw.setLeft((int)((1d*width-views.get("b4xloadingindicator1").vw.getWidth())/2d));
	views.get("b4xloadingindicator1").vw.setTop((int)((1d*height-views.get("b4xloadingindicator1").vw.getHeight())/2d));
	// Reads panel1's height set above, so it must stay after that line; the bottom gap equals
	// btbuscar's left offset, e.g. panel1 744, button 60, left 16 gives top 668 and 16 below.
	views.get("btbuscar").vw.setTop(views.get("panel1").vw.getHeight()-views.get("btbuscar").vw.getHeight()-views.get("btbuscar").vw.getLeft());
	// Right-aligns refrescar, leaving 10 units between it and the right edge.
	views.get("refrescar").vw.setLeft((int)(1d*width-views.get("refrescar").vw.getWidth()-10d));
}
}
