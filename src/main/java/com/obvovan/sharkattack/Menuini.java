/*
 * Shows the main menu: the stored best score, a button that starts Juego, one that opens
 * InfoActivity, and a context menu for choosing a starting level, limited to the levels already
 * reached. The chosen level is kept in the static nivel, which Juego copies in its onCreate. The
 * static antRecord is the label that Juego's gameOver updates when a new record is set. Both
 * screens read and write the "perfilShark" preferences.
 */
package com.obvovan.sharkattack;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.appbrain.AppBrain;

public class Menuini extends Activity  {
	
	
	Button btnstart;
	Button btnhowtoplay;
	Button selectLevel;
	
	/**
	 * Static so that Juego.gameOver can set its text; it refers to a view of this activity.
	 */
	static TextView antRecord;
	
	/**
	 * Level Juego starts at; stays 1 unless a level is chosen from the context menu.
	 */
	static int nivel=1;

	///inflando el menu inicial
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewmenuini);

		 Typeface font2 = Typeface.createFromAsset(getAssets(), "fontrecord.ttf");
		 
		 
		 AppBrain.init(this);
		 
		antRecord = (TextView)findViewById(R.id.record);
		SharedPreferences settings = getSharedPreferences("perfilShark", MODE_PRIVATE);
		// Defaults to 0 before any game has set a record.
		int record = settings.getInt("record", 0);
		
		antRecord.setText("HI SCORE\t  "+record+" ");
		antRecord.setTypeface(font2);
		
		
		
		////boton de empezar el juego/////////////////////
		       
		btnstart = (Button)findViewById(R.id.button1);
		btnstart.setTypeface(font2);
		// Starts Juego, which reads the current nivel when it is created.
		btnstart.setOnClickListener(new View.OnClickListener() {
            
			@SuppressWarnings("deprecation")
			@Override
            public void onClick(View v) {
        lanzar(v);        
            }
        });
		////boton para acceder info/////////////////////////
		btnhowtoplay =(Button)findViewById(R.id.Button2);
		btnhowtoplay.setTypeface(font2);
		 btnhowtoplay.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	               lanzainfo(v);
	                
	            }
	        });
		 
		////////boton de seleccionar desafio///////////////////////////
		 
		 selectLevel = (Button)findViewById(R.id.select);
		 selectLevel.setTypeface(font2);
		 selectLevel.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {  
	            	// Reads the best level reached, default 1. Because nivel is set before the
	            	// menu opens, dismissing the menu without a choice leaves the next game
	            	// starting at that level.
	            	SharedPreferences settings = getSharedPreferences("perfilShark", MODE_PRIVATE);
	       			nivel = settings.getInt("level", 1);
	       			// The context menu is registered on the button, then opened at once, which
	       			// calls onCreateContextMenu.
	       			registerForContextMenu(v);
	       			openContextMenu(v);
	            }
	        });
		 
		 
	}



	                                      ////LANZADORES /////////////////
	
	@SuppressWarnings("deprecation")
	protected void lanzainfo(View view) {
		
		Intent i = new Intent(this, InfoActivity.class);
		startActivity(i);
	}
	
	////lanzammos el juego//////////////////////////////////7
	
	@SuppressWarnings("deprecation")
	public
	void lanzar(View view) {
		Intent i = new Intent(this, Juego.class);
		startActivity(i);
		
	}
	
	//// menú //////////////////////////////
	
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	    case R.id.about:
	    	Intent i = new Intent(this, InfoActivity.class);
			startActivity(i);
	        return true;

	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}

	
	
	////////MENU CONTEXTUAL//////////////////////////////
	
	public void onCreateContextMenu (ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	    
		super.onCreateContextMenu(menu, v, menuInfo);

	    menu.setHeaderTitle(R.string.choose);
	   
	    // Level 1 is always offered.
	    menu.add(Menu.NONE,10001,Menu.NONE,R.string.context_m_1);
	    
	    // Each case lists every level from 2 up to nivel, for example nivel 4 adds items 10002 to
	    // 10004; a value outside 2 to 6 offers level 1 only.
	    switch(nivel){	    	
	    case 2: menu.add(Menu.NONE,10002,Menu.NONE,R.string.context_m_2);break;
	    case 3: menu.add(Menu.NONE,10002,Menu.NONE,R.string.context_m_2);
			menu.add(Menu.NONE,10003,Menu.NONE,R.string.context_m_3);break;
	    case 4: menu.add(Menu.NONE,10002,Menu.NONE,R.string.context_m_2);
		menu.add(Menu.NONE,10003,Menu.NONE,R.string.context_m_3);
		menu.add(Menu.NONE,10004,Menu.NONE,R.string.context_m_4);break;
	    case 5: menu.add(Menu.NONE,10002,Menu.NONE,R.string.context_m_2);
		menu.add(Menu.NONE,10003,Menu.NONE,R.string.context_m_3);
		menu.add(Menu.NONE,10004,Menu.NONE,R.string.context_m_4);
		menu.add(Menu.NONE,10005,Menu.NONE,R.string.context_m_5);break;
	    case 6: menu.add(Menu.NONE,10002,Menu.NONE,R.string.context_m_2);
		menu.add(Menu.NONE,10003,Menu.NONE,R.string.context_m_3);
		menu.add(Menu.NONE,10004,Menu.NONE,R.string.context_m_4);
		menu.add(Menu.NONE,10005,Menu.NONE,R.string.context_m_5);
		menu.add(Menu.NONE,10006,Menu.NONE,R.string.context_m_6);break;
	    }
	  
	}
	
	//////////DISPARAR LA ACCIÓN SEGÚN LA OPCIÓN ELEGIDA EN MENÚ CONTEXTUAL/////////////////////////////////////
	
	public boolean onContextItemSelected(MenuItem item) {
		
	    // Item ids 10001 to 10006 map to levels 1 to 6; Juego picks up the new value the next time
	    // it starts.
	    switch (item.getItemId()) {
	        case 10001:	        	
	        	nivel = 1;
	        return true;
	        case 10002: nivel = 2;
	        return true;
	        case 10003: nivel = 3;
	        return true;
	        case 10004: nivel = 4;
	        return true;
	        case 10005: nivel = 5;
	        return true;
	        case 10006: nivel =6;
	        return true;
	        
	        default:
	            return super.onContextItemSelected(item);
	    }
	}
	
}
