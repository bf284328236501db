/*
 * Scales every view at rate 0.3, then stacks panel1, panel3 and panel2 vertically below
 * actoolbarlight1, each placed from the one above.
 */
package Gestion.mg.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_ajustes_2
{
public static void LS_general(LinkedHashMap<String,LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
{
	LayoutBuilder.setScaleRate(0.3);
	LayoutBuilder.scaleAll(views);
	views.get("panel1").vw.setTop(views.get("actoolbarlight1").vw.getHeight());
	
	// Adds a gap of 5 times scale between panel1 and panel3; panel1's top equals the toolbar
	// height, so this is its bottom plus the gap.
	views.get("panel3").vw.setTop((int)(views.get("actoolbarlight1").vw.getHeight()+views.get("panel1").vw.getHeight()+(5d*scale)));
	
	views.get("panel2").vw.setTop(views.get("panel3").vw.getTop()+views.get("panel3").vw.getHeight());
}
}
