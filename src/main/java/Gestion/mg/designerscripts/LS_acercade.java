/*
 * Scales every view at rate 0.3, then centers the autor view horizontally and within the vertical
 * space left below actoolbarlight1.
 */
package Gestion.mg.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_acercade
{
	public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
	{
		LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);

		 //Centrar "autor" en el espacio debajo de la barra
		 views.get("autor").vw.setLeft((int)(0d+width*0.50d-views.get("autor").vw.getWidth()/2));
		 // Equals toolbar height plus half the space left under it: height 800, autor 100, toolbar
		 // 56 gives (700+56)/2 = 378 = 56 + (744-100)/2.
		 views.get("autor").vw.setTop((int)((1d*(height-views.get("autor").vw.getHeight())+views.get("actoolbarlight1").vw.getHeight())/2d));
	}
}
