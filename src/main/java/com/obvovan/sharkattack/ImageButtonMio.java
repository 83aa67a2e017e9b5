/*
 * An ImageButton with two public flags that Juego sets in progreso and reads in pulsatopo:
 * estaActivo marks a hittable pop-up, and esTopillo tells whether it is a topo or a lenni.
 */
package com.obvovan.sharkattack;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class ImageButtonMio extends ImageButton {

	
	public boolean estaActivo = false;
	public boolean esTopillo = false;

	public ImageButtonMio(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	

}
