/*
 * Lays out a main screen: pie pinned to the bottom, logo centered near the top, panelm filling the
 * space between them, and six buttons bt1 to bt6 with labels lb1 to lb6 in two rows of three. It
 * also centers a loading indicator, centers opciones near the top and chains four icons from the
 * right edge. Views are scaled only when the screen is taller than wide. The panelm and grid
 * placement runs twice with the same formulas, and the second pass sets the final values.
 */
package Gestion.mg.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_menu
{
public static void LS_general(LinkedHashMap<String,LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
{
	LayoutBuilder.setScaleRate(0.3);
	float alto,ancho;
	alto = (float) (1d*height);
	ancho = (float) (1d*width);
	// Scaling applies only in portrait: 720x1280 is scaled, 1280x720 and square screens keep the
	// unscaled sizes.
	if (alto>ancho) {LayoutBuilder.scaleAll(views);}
	views.get("pie").vw.setTop((int)(1d*height-views.get("pie").vw.getHeight()));
	// The logo top is 11% of height, e.g. 1280 gives 140.
	views.get("logo").vw.setTop((int)(0d+height*0.11d));
	views.get("logo").vw.setLeft((int)(0d+width*0.50d-views.get("logo").vw.getWidth()/2));
	views.get("panelm").vw.setWidth((int)(1d*width));
	views.get("panelm").vw.setTop(views.get("logo").vw.getTop()+views.get("logo").vw.getHeight());
	views.get("panelm").vw.setLeft((int)(0d+width*0.50d-views.get("panelm").vw.getWidth()/2));
	// Subtracts 15% of height with pie and logo heights; since the logo starts at 11%, panelm ends
	// about 4% above pie: height 1280, pie 100, logo 200 give height 788, bottom 1128, pie top
	// 1180.
	views.get("panelm").vw.setHeight((int)(1d*height-height*0.15d-views.get("pie").vw.getHeight()-views.get("logo").vw.getHeight()));

	// Three columns of bt1's width leave width minus three widths, split into four equal gaps; the
	// left column starts one gap in, e.g. width 720, button 160 gives (720-480)/4 = 60.
	views.get("bt1").vw.setLeft((int)((1d*width-views.get("bt1").vw.getWidth()*3)/4));
	views.get("lb1").vw.setLeft((int)((1d*width-views.get("lb1").vw.getWidth()*3)/4));

	// Centering the middle column gives (720-160)/2 = 280 = 60+160+60, which keeps equal gaps only
	// when bt2 is as wide as bt1.
	views.get("bt2").vw.setLeft((int)((1d*width-views.get("bt2").vw.getWidth())/2d));
	views.get("lb2").vw.setLeft((int)((1d*width-views.get("lb2").vw.getWidth())/2d));
	// Mirrors the left column from the right edge: 720-60-160 = 500.
	views.get("bt3").vw.setLeft((int)(1d*width-(((1d*width-views.get("bt1").vw.getWidth()*3)/4))-views.get("bt1").vw.getWidth()));
	views.get("lb3").vw.setLeft((int)(1d*width-(((1d*width-views.get("bt1").vw.getWidth()*3)/4))-views.get("bt1").vw.getWidth()));
		views.get("bt4").vw.setLeft((int)((1d*width-views.get("bt1").vw.getWidth()*3)/4));
		views.get("lb4").vw.setLeft((int)((1d*width-views.get("lb1").vw.getWidth()*3)/4));
	views.get("bt5").vw.setLeft((int)((1d*width-views.get("bt2").vw.getWidth())/2d));
	views.get("lb5").vw.setLeft((int)((1d*width-views.get("lb2").vw.getWidth())/2d));
	views.get("bt6").vw.setLeft((int)(1d*width-(((1d*width-views.get("bt1").vw.getWidth()*3)/4))-views.get("bt1").vw.getWidth()));
	views.get("lb6").vw.setLeft((int)(1d*width-(((1d*width-views.get("bt1").vw.getWidth()*3)/4))-views.get("bt1").vw.getWidth()));
	// Splits what remains of panelm's height after two button-plus-label rows into three equal
	// gaps, and the first row starts one gap down, e.g. 788 with 160 buttons and 40 labels gives
	// (788-400)/3 = 129.
	views.get("bt1").vw.setTop((int)((1d*(views.get("panelm").vw.getHeight()-(views.get("bt1").vw.getHeight()+views.get("lb1").vw.getHeight()+views.get("bt4").vw.getHeight()+views.get("lb4").vw.getHeight())))/3d));
	// The label sits directly under its button, so lb1 gets 129+160 = 289.
	views.get("lb1").vw.setTop(views.get("bt1").vw.getTop()+views.get("bt1").vw.getHeight());
	views.get("bt2").vw.setTop(views.get("bt1").vw.getTop());
	views.get("lb2").vw.setTop(views.get("lb1").vw.getTop());
	views.get("bt3").vw.setTop(views.get("bt1").vw.getTop());
	views.get("lb3").vw.setTop(views.get("lb1").vw.getTop());
		// Adds bt1's top, which equals one gap, to the bottom of lb1, so the second row starts a
		// further gap down: 129+289+40 = 458.
		views.get("bt4").vw.setTop(views.get("bt1").vw.getTop()+views.get("lb1").vw.getTop()+views.get("lb1").vw.getHeight());
		views.get("lb4").vw.setTop(views.get("bt4").vw.getTop()+views.get("bt4").vw.getHeight());
		views.get("bt5").vw.setTop(views.get("bt4").vw.getTop());
		views.get("lb5").vw.setTop(views.get("lb4").vw.getTop());
		views.get("bt6").vw.setTop(views.get("bt4").vw.getTop());
		views.get("lb6").vw.setTop(views.get("lb4").vw.getTop());
	// Centers the indicator on the full screen rather than in panelm.
	views.get("b4xloadingindicator1").vw.setLeft((int)(0d+width*0.50d-views.get("b4xloadingindicator1").vw.getWidth()/2));
	views.get("b4xloadingindicator1").vw.setTop((int)(0d+height*0.50d-views.get("b4xloadingindicator1").vw.getHeight()/2));

	views.get("pie").vw.setTop((int)(1d*height-views.get("pie").vw.getHeight()));

	// 90% width centered: width 720 gives 648 wide with left 36; the top is a fixed 45 units
	// whatever the scale.
	views.get("opciones").vw.setWidth((int)(0.90d*width));
	views.get("opciones").vw.setLeft((int)(1d*width-views.get("opciones").vw.getWidth())/2);
	views.get("opciones").vw.setTop((int)45d);
	// Each icon's left is the previous icon's left minus its own width, so the four sit edge to
	// edge from the right; each line reads the value set just before it.
	views.get("setting").vw.setLeft((int)(1d*width-views.get("setting").vw.getWidth()));
	views.get("conected").vw.setLeft((int)(1*views.get("setting").vw.getLeft()-views.get("conected").vw.getWidth()));
	views.get("batalert").vw.setLeft((int)(1*views.get("conected").vw.getLeft()-views.get("batalert").vw.getWidth()));
	views.get("bnotice").vw.setLeft((int)(1*views.get("batalert").vw.getLeft()-views.get("bnotice").vw.getWidth()));
	// Repeats the panelm and grid formulas from above; any change to the grid layout must be made
	// here as well, because these later lines set the final positions.
	views.get("panelm").vw.setWidth((int)(1d*width));
	views.get("panelm").vw.setTop(views.get("logo").vw.getTop()+views.get("logo").vw.getHeight());
	views.get("panelm").vw.setLeft((int)(0d+width*0.50d-views.get("panelm").vw.getWidth()/2));
	views.get("panelm").vw.setHeight((int)(1d*height-height*0.15d-views.get("pie").vw.getHeight()-views.get("logo").vw.getHeight()));
        
	views.get("bt1").vw.setLeft((int)((1d*width-views.get("bt1").vw.getWidth()*3)/4));
	views.get("lb1").vw.setLeft((int)((1d*width-views.get("lb1").vw.getWidth()*3)/4));
	views.get("bt2").vw.setLeft((int)((1d*width-views.get("bt2").vw.getWidth())/2d));
	views.get("lb2").vw.setLeft((int)((1d*width-views.get("lb2").vw.getWidth())/2d));
	views.get("bt3").vw.setLeft((int)(1d*width-(((1d*width-views.get("bt1").vw.getWidth()*3)/4))-views.get("bt1").vw.getWidth()));
	views.get("lb3").vw.setLeft((int)(1d*width-(((1d*width-views.get("bt1").vw.getWidth()*3)/4))-views.get("bt1").vw.getWidth()));
		views.get("bt4").vw.setLeft((int)((1d*width-views.get("bt1").vw.getWidth()*3)/4));
		views.get("lb4").vw.setLeft((int)((1d*width-views.get("lb1").vw.getWidth()*3)/4));
		views.get("bt5").vw.setLeft((int)((1d*width-views.get("bt2").vw.getWidth())/2d));
		views.get("lb5").vw.setLeft((int)((1d*width-views.get("lb2").vw.getWidth())/2d));
		views.get("bt6").vw.setLeft((int)(1d*width-(((1d*width-views.get("bt1").vw.getWidth()*3)/4))-views.get("bt1").vw.getWidth()));
		views.get("lb6").vw.setLeft((int)(1d*width-(((1d*width-views.get("bt1").vw.getWidth()*3)/4))-views.get("bt1").vw.getWidth()));
	views.get("bt1").vw.setTop((int)((1d*(views.get("panelm").vw.getHeight()-(views.get("bt1").vw.getHeight()+views.get("lb1").vw.getHeight()+views.get("bt4").vw.getHeight()+views.get("lb4").vw.getHeight())))/3d));
	views.get("lb1").vw.setTop(views.get("bt1").vw.getTop()+views.get("bt1").vw.getHeight());
	views.get("bt2").vw.setTop(views.get("bt1").vw.getTop());
	views.get("lb2").vw.setTop(views.get("lb1").vw.getTop());
	views.get("bt3").vw.setTop(views.get("bt1").vw.getTop());
	views.get("lb3").vw.setTop(views.get("lb1").vw.getTop());
		views.get("bt4").vw.setTop(views.get("bt1").vw.getTop()+views.get("lb1").vw.getTop()+views.get("lb1").vw.getHeight());
		views.get("lb4").vw.setTop(views.get("bt4").vw.getTop()+views.get("bt4").vw.getHeight());
		views.get("bt5").vw.setTop(views.get("bt4").vw.getTop());
		views.get("lb5").vw.setTop(views.get("lb4").vw.getTop());
		views.get("bt6").vw.setTop(views.get("bt4").vw.getTop());
		views.get("lb6").vw.setTop(views.get("lb4").vw.getTop());
}
}
