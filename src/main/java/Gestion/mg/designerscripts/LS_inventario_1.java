/*
 * Scales every view at rate 0.3, then builds a vertical stack: articulo under the toolbar,
 * wobblemenu1 at the bottom, and panel2 and panel1 filling the band between them. Inside panel1,
 * btn_pedir sits at the bottom with label3 and lbpun just above it, and several views are
 * right-aligned with a 10-unit margin. Each size is derived from positions set earlier, so the
 * order of the steps matters.
 */
package Gestion.mg.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_inventario_1
{
public static void LS_general(LinkedHashMap<String,LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
{
	LayoutBuilder.setScaleRate(0.3);
	LayoutBuilder.scaleAll(views);
	
	// Leaves room for test on the same row and equal margins on both sides; only test's width is
	// used, so placing test later does not affect this.
	views.get("articulo").vw.setWidth((int)(1d*width-views.get("articulo").vw.getLeft()*2-(0+views.get("test").vw.getWidth())));
	views.get("articulo").vw.setTop(views.get("actoolbarlight1").vw.getTop()+views.get("actoolbarlight1").vw.getHeight());
	views.get("wobblemenu1").vw.setTop((int)(1d*height-views.get("wobblemenu1").vw.getHeight()));
	views.get("panel2").vw.setWidth((int)(1d*width));
	// panel2 spans from articulo's bottom to wobblemenu1's top, which needs both of those placed
	// first.
	views.get("panel2").vw.setTop(views.get("articulo").vw.getTop()+views.get("articulo").vw.getHeight());
	views.get("panel2").vw.setHeight(views.get("wobblemenu1").vw.getTop()-views.get("panel2").vw.getTop());
	// grilla1 copies panel2's final size, so it must follow the two panel2 lines.
	views.get("grilla1").vw.setWidth(views.get("panel2").vw.getWidth());
	views.get("grilla1").vw.setHeight(views.get("panel2").vw.getHeight());
	views.get("panel1").vw.setWidth((int)(1d*width));
	views.get("panel1").vw.setTop(views.get("articulo").vw.getTop()+views.get("articulo").vw.getHeight());
	// Same band as panel2 but 20 times scale shorter, leaving a gap above wobblemenu1.
	views.get("panel1").vw.setHeight((int)(views.get("wobblemenu1").vw.getTop()-views.get("panel1").vw.getTop()-(20d*scale)));

	views.get("imgcontactos3").vw.setLeft((int)((1d*width-views.get("imgcontactos3").vw.getWidth())/2d));
	// Bottom-aligns btn_pedir inside panel1's height, and the button width keeps its left offset
	// as a margin on both sides.
	views.get("btn_pedir").vw.setTop(views.get("panel1").vw.getHeight()-views.get("btn_pedir").vw.getHeight());
	views.get("btn_pedir").vw.setWidth((int)(1d*width-views.get("btn_pedir").vw.getLeft()*2));
	// label3 and lbpun both sit 10 units above btn_pedir, so they need its top set first.
	views.get("label3").vw.setTop((int)(views.get("btn_pedir").vw.getTop()-views.get("label3").vw.getHeight()-10d));
	views.get("lbpun").vw.setTop((int)(views.get("btn_pedir").vw.getTop()-views.get("lbpun").vw.getHeight()-10d));
	views.get("test").vw.setLeft((int)(1d*width-views.get("test").vw.getWidth()-10d));
	views.get("precio1").vw.setLeft((int)(1d*width-views.get("precio1").vw.getWidth()-10d));
		views.get("stock1").vw.setLeft((int)(1d*width-views.get("stock1").vw.getWidth()-10d));
}
}
