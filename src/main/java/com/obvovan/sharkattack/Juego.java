/*
 * Runs one game screen: a Timer ticks every tiempoentretopos ms and posts to the main-thread
 * Handler, which calls progreso to play a pop-up animation on one of fifteen ImageButtonMio
 * buttons. Taps on those buttons go to pulsatopo, which either scores or costs a life. The start
 * button calls comienzajuego, which sets the level's pop-up count and interval from nivel, copied
 * from Menuini.nivel in onCreate, and then starts the chronometer and timer. Both level completion
 * in progreso and gameOver stop the timer by clearing enProgreso. The best level and score are
 * kept in the "perfilShark" preferences, which Menuini also reads.
 */
package com.obvovan.sharkattack;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class Juego extends Activity  {
	
	TextView niv,puntos,mensajelevel;
	ImageButton estart,botonretorno;
	ImageButtonMio btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9,btn10,btn11,btn12,btn13,btn14,btn15,seleccionao;
	AnimationDrawable frame2;
	RelativeLayout pant;
	RelativeLayout pantallaretorno;
	/**
	 * Never reset between levels, so the score keeps adding up across every level played on this
	 * screen until gameOver compares it with the stored record.
	 */
	int puntuacion;
	boolean anunciaco = false;
	
	LinearLayout agua;
	Chronometer t;
	Handler handler;
	int nivel;
	Timer timer;
	Vibrator	vib;
	
	SoundManager snd;
	/**
	 * Sound ids returned by snd.load, later passed to snd.play for a hit, a bad hit and a
	 * completed level.
	 */
	int fallaco;
	int acier;
	int stage;

	 /**
	  * Pop-ups shown in the current level; progreso ends the level when it equals topospornivel.
	  */
	 int cont;
	 /**
	  * Current slot in yasalidos; it starts at -1 so that the first progreso call, which
	  * increments first, writes slot 0.
	  */
	 int contpos;
	/**
	 * Ring of the last seven button numbers picked; the fresh array's zeros never block a pick
	 * because buttons are numbered 1 to 15.
	 */
	int[] yasalidos;
	
	boolean enProgreso;
	/**
	 * Life counter starting at 6; each lenni hit decrements it, and reaching 1 calls gameOver, so
	 * the fifth bad hit ends the game.
	 */
	int lennismuertos = 6;
	/**
	 * Level 1 values; comienzajuego scales them for higher levels.
	 */
	int topospornivelbase = 30;
	int tiempoentretoposbase = 2000;
	int topospornivel = topospornivelbase ;
	int tiempoentretopos = tiempoentretoposbase; 
	 boolean estaenplay = true;

	 

	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.juegolayout);        
	
        // Local copy; raising nivel after a completed level does not write back to Menuini.nivel.
        nivel=Menuini.nivel;
        
        yasalidos = new int[7];
        contpos=-1;
        
	    vib = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
	    
	    //create the sound manager
	    
		snd = new SoundManager(this.getApplicationContext());
		
		// Makes the volume keys adjust the music stream while this screen is in front.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
 
		//define the sound you will want to use
		acier = snd.load(R.raw.acierto);
		fallaco = snd.load(R.raw.fallo);
		stage = snd.load(R.raw.pickup);
		
        Typeface font = Typeface.createFromAsset(getAssets(), "wack.ttf");
        
        niv = (TextView)findViewById(R.id.textViewnivel);
        niv.setTypeface(font);
        
        // Level 6 is labelled as sudden death, here and again when level 5 is completed in
        // progreso.
        if(nivel==6)
        niv.setText("sudden death ");
        else
        niv.setText(nivel+" ");
        
        mensajelevel = (TextView)findViewById(R.id.level);
        mensajelevel.setTypeface(font);
        
        
		
        // The casts require these layout views to be ImageButtonMio, because pulsatopo and
        // progreso use its flags.
        btn1=(ImageButtonMio) findViewById(R.id.ImageButton1);
        btn2=(ImageButtonMio) findViewById(R.id.ImageButton2);
        btn3=(ImageButtonMio) findViewById(R.id.ImageButton3);
        btn4=(ImageButtonMio) findViewById(R.id.ImageButton4);
        btn5=(ImageButtonMio) findViewById(R.id.ImageButton5);
        btn6=(ImageButtonMio) findViewById(R.id.ImageButton6);
        btn7=(ImageButtonMio) findViewById(R.id.ImageButton7);
        btn8=(ImageButtonMio) findViewById(R.id.ImageButton8);
        btn9=(ImageButtonMio) findViewById(R.id.ImageButton9);
        btn10=(ImageButtonMio) findViewById(R.id.ImageButton10);
        btn11=(ImageButtonMio) findViewById(R.id.ImageButton11);
        btn12=(ImageButtonMio) findViewById(R.id.ImageButton12);
        btn13=(ImageButtonMio) findViewById(R.id.ImageButton13);
        btn14=(ImageButtonMio) findViewById(R.id.ImageButton14);
        btn15=(ImageButtonMio) findViewById(R.id.ImageButton15);
		
		puntos = (TextView)findViewById(R.id.puntuator);
		
        handler = new Handler();
	
		cont=0;
		puntos.setText("0$");
		
		// All fifteen buttons share pulsatopo, which tells them apart by the View it receives.
		btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsatopo(v);
            }
        });
		btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsatopo(v);
            }
        });
		btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsatopo(v);
            }
        });
		btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsatopo(v);
            }
        });
		btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsatopo(v);
            }
        });
		btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsatopo(v);
            }
        });
		btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsatopo(v);
            }
        });
		btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsatopo(v);
            }
        });
		btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsatopo(v);
            }
        });
		btn10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsatopo(v);
            }
        });
		btn11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsatopo(v);
            }
        });
		btn12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsatopo(v);
            }
        });
		btn13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsatopo(v);
            }
        });
		btn14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsatopo(v);
            }
        });
		btn15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsatopo(v);
            }
        });
		
		pantallaretorno = (RelativeLayout)findViewById(R.id.panretorno);
		
		botonretorno = (ImageButton)findViewById(R.id.botnretorno);
		
		botonretorno.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				finish();
			
			}
		});	
		
		pant = (RelativeLayout)findViewById(R.id.panini);
		
		estart = (ImageButton)findViewById(R.id.botnstart);
		// Pressed once for each level: after a completed level, progreso shows this panel again so
		// that the next press starts the level with the raised nivel.
		estart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	
            	comienzajuego();
            	
            }
        });
        
	}

	
	
	/**
	 * Hides the start panel, sets the timing for the current level, restarts
	 * the chronometer from zero and starts the pop-up timer.
	 */
	private void comienzajuego(){
		
	pant.setVisibility(View.INVISIBLE);
		
	t = (Chronometer)findViewById(R.id.chronometer1);
	
	// Level 1 skips this block and keeps the base values, 30 pop-ups every 2000 ms, with cont
	// still 0 from onCreate.
	if (nivel!=1){
		// cont starts at 1 and only goes up, so it never equals topospornivel 0 and this round
		// ends only through gameOver; the interval is 2000/((6-1)*2) = 200 ms.
		if(nivel==6){
			//para el estadio sudden death
			cont=1;
			topospornivel = 0;
			tiempoentretopos = tiempoentretoposbase/((nivel-1)*2);
		}else{
			
			cont=0;
			// For example, nivel 3 gives 30*6 = 180 pop-ups and 2000/6 = 333 ms with integer
			// division.
			topospornivel = topospornivelbase*(nivel*2);
			tiempoentretopos = tiempoentretoposbase/(nivel*2);
			
		}
		//save the nivel in Shared
		
		SharedPreferences settings = getSharedPreferences("perfilShark", MODE_PRIVATE);
		int antLevel = settings.getInt("level", 0);
	
		// Stored only when higher, so Menuini's level menu offers every level up to the best one
		// started.
		if(nivel>antLevel){			
			
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("level", nivel);
			editor.commit();
		}

	}	
		// Resets the chronometer to zero on each start, so it shows the time for the current level
		// only.
		t.setBase(SystemClock.elapsedRealtime());
		t.start();
		
		temporizadordetopos();
		}

	
	/**
	 * Runs once per timer tick on the main thread: it counts the pop-up, picks a button that was
	 * not used in the last seven pop-ups, plays its one-shot animation as a topo or a lenni, and
	 * ends the level when cont reaches topospornivel.
	 */
	public void progreso(){
		cont++;
		contpos++;
		int queboton=1;
		boolean correcto = false;
		boolean igual = false;
		
		// Wraps contpos over 0 to 6, so each new pick overwrites the pick made seven pop-ups
		// earlier.
		if(contpos==7)
			contpos=0;
		
		// Retries until the number is not among the seven in yasalidos; at most seven of the
		// fifteen can be blocked, so free numbers always remain.
		while(!correcto){
			
			// Maps the random fraction to a button number, for example 0.42*15 = 6.3, rounded up
			// to 7.
			queboton = (int) Math.ceil(Math.random() * 15);
			
			for(int i =0;i<7;i++){
				
				if(yasalidos[i]==queboton)
					igual=true;
				
			}
			
			if(igual)
				correcto=false;
			else
				correcto=true;
			
			
			igual=false;
		}
		
		switch(queboton){
		case 1:
			yasalidos[contpos]=1;
			seleccionao = btn1;
			break;
		case 2:
			yasalidos[contpos]=2;
			seleccionao = btn2;
			break;
		case 3:
			yasalidos[contpos]=3;
			seleccionao = btn3;
			break;
		case 4:
			yasalidos[contpos]=4;
			seleccionao = btn4;
			break;
		case 5:
			yasalidos[contpos]=5;
			seleccionao = btn5;
			break;
		case 6:
			yasalidos[contpos]=6;
			seleccionao = btn6;
			break;
		case 7:
			yasalidos[contpos]=7;
			seleccionao = btn7;
			break;
		case 8:
			yasalidos[contpos]=8;
			seleccionao = btn8;
			break;
		case 9:
			yasalidos[contpos]=9;
			seleccionao = btn9;
			break;
		case 10:
			yasalidos[contpos]=10;
			seleccionao = btn10;
			break;
		case 11:
			yasalidos[contpos]=11;
			seleccionao = btn11;
			break;
		case 12:
			yasalidos[contpos]=12;
			seleccionao = btn12;
			break;
		case 13:
			yasalidos[contpos]=13;
			seleccionao = btn13;
			break;
		case 14:
			yasalidos[contpos]=14;
			seleccionao = btn14;
			break;
		case 15:
			yasalidos[contpos]=15;
			seleccionao = btn15;
			break;
		}
		// Values 1 and 2 (about one pick in five) make a lenni, for example 0.15*10 = 1.5, rounded
		// up to 2; values 3 to 10 make a topo.
		int topoolenni = (int) Math.ceil(Math.random() * 10);
		// estaActivo stays true after the animation ends; pulsatopo rejects late taps by checking
		// whether the animation has reached its last frame.
		seleccionao.estaActivo = true;
			
		if(topoolenni<3){
			seleccionao.esTopillo=false;
			seleccionao.setBackgroundResource(R.drawable.unlenni);
			AnimationDrawable frame = (AnimationDrawable) seleccionao.getBackground();
		      	// One-shot animations stop on their last frame, which is the state pulsatopo
		      	// treats as too late to hit.
		      	frame.setOneShot(true);	
			frame.start();
			
		}else{
			seleccionao.esTopillo=true;
			seleccionao.setBackgroundResource(R.drawable.untopo);
			AnimationDrawable frame = (AnimationDrawable) seleccionao.getBackground();
			frame.setOneShot(true);	

			frame.start();	
		}
		
		
		
		// Checked after counting, so level 1 ends on its 30th pop-up.
		if(cont==topospornivel){
			// The next timer tick sees the flag cleared and cancels the timer instead of showing
			// another pop-up.
			enProgreso = false;
			
			Handler handler2 = new Handler(); 
		      // Runs one interval plus 500 ms later, for example 1000 ms at level 2, after the
		      // next tick has already cancelled the timer.
		      handler2.postDelayed(new Runnable() { 
		           public void run() { 
		        	pant.setVisibility(View.VISIBLE);
		        	snd.play(stage);
		   			t.stop();
		   			// The raised level is saved to preferences only when comienzajuego or gameOver
		   			// runs next.
		   			nivel += 1;
		   			niv.setText(nivel+" ");
		   			
		   			if(nivel==6)
		   				niv.setText("sudden death ");
		    		
		           } 
		      }, tiempoentretopos+500);  
			
			
		}
	
	}
	
	/**
	 * Creates a new Timer whose task fires at once and then again tiempoentretopos ms after each
	 * run. The task only posts to handler, so progreso and the views it changes run on the main
	 * thread.
	 */
	public void temporizadordetopos(){
		enProgreso = true;
		
		 TimerTask tarea =new TimerTask(){
		        public void run(){
		            
		        	handler.post(new Runnable() {
		 			   public void run() {
		 			    
		 			
		 			    	// Read on the main thread, which is the one that clears the flag in progreso
		 			    	// and gameOver: once it is cleared, no pop-up follows and the timer stops.
		 			    	if(enProgreso)
		 			    		progreso();
		 			    	else
		 			    		timer.cancel();
		 			   }  
		 			  });
		            	        }
		    };  
		    // A new Timer for each level; the previous one has already been cancelled by its own
		    // last tick.
		    timer =new Timer();
		    timer.schedule(tarea, 0 , tiempoentretopos);
		
	}
	
	/**
	 * Handles a tap on any of the fifteen buttons, using the flags set by progreso and the current
	 * frame of the button's animation.
	 */
	public void pulsatopo(View x){	
		
		ImageButtonMio v = (ImageButtonMio)x;
		
		//recogemos el estado actual y preguntamos si esta el backgr
		// del frame de golpeado

			AnimationDrawable frame =(AnimationDrawable) v.getBackground();
				
	
				//guardamos que es un topo o un lenni
			boolean estopo2 = v.esTopillo;
				
			////////si el topo sigue activo
			
			if(v.estaActivo){
				
				//////////comprobamos que no se esta aplastando ya
				 if (frame.getCurrent() !=
				        frame.getFrame(frame.getNumberOfFrames()-1)){
					
					// Reached only while the button is active and its pop-up animation has not
					// reached its last frame, so taps after the pop-up ends do nothing.
					if(estopo2){
						
						//////////////Si se pulsa sobre topo se vierte en martillo y puntua								
						frame.stop();
						
						// The hit animation replaces the background, so frame is read again to get
						// the new drawable.
						v.setBackgroundResource(R.drawable.martillazo);
						frame = (AnimationDrawable) v.getBackground();
					     frame.setOneShot(true);
					    frame.start();
					    snd.play(acier);
					 	
					    // Clearing both flags ignores further taps on this button until progreso
					    // picks it again.
					    v.esTopillo=false;
						v.estaActivo = false;
						// Each topo hit is worth 5 points.
						puntuacion += 5;
						puntos.setText(puntuacion+"$");
						
					}else{
						//////////////si se pulsa sobre lenni se vierte en martillazo malo							
						frame.stop();
						v.setBackgroundResource(R.drawable.martillazomalo);
						frame = (AnimationDrawable) v.getBackground();
					    frame.setOneShot(true);
					    frame.start();
					    snd.play(fallaco);
					    vib.vibrate(500);
					    
					    v.esTopillo=false;
							v.estaActivo = false;
				
							// For example, the first bad hit takes 6 to 5 and hides vida5; values
							// below 1 match no case.
							lennismuertos--;
							
							ImageView life;
							
							switch(lennismuertos){
							case 5:
								 life = (ImageView)findViewById(R.id.vida5);
								 life.setVisibility(View.INVISIBLE);
								break;
							case 4:
								 life = (ImageView)findViewById(R.id.vida4);
								 life.setVisibility(View.INVISIBLE);
								break;
							case 3:
								 life = (ImageView)findViewById(R.id.vida3);
								 life.setVisibility(View.INVISIBLE);
								break;
							case 2:
								 life = (ImageView)findViewById(R.id.vida2);
								 life.setVisibility(View.INVISIBLE);
								break;
							// The fifth bad hit hides the last life and ends the game.
							case 1:
								 life = (ImageView)findViewById(R.id.vida1);
								 life.setVisibility(View.INVISIBLE);
								 
								/////proceso de gameover/////////////
							
								gameOver();
								
								break;
							}
					}
					
				}
			}
			
	}
	
	/**
	 * Stops the round, shows the score and the game over message, and saves the level and score to
	 * preferences when they beat the stored values.
	 */
	private void gameOver(){
		// The timer cancels itself on its next tick once this flag is false.
		enProgreso = false;
		pant.setVisibility(View.VISIBLE);
		pantallaretorno.setVisibility(View.VISIBLE);
		t.stop();
		
		cont=0;
		niv.setText(puntuacion+"$ ");
		mensajelevel.setText("GAME OVER ");
		// With the start button hidden, this screen cannot begin another level.
		estart.setVisibility(View.INVISIBLE);
		
	
		
		////////comparar el sharedpreference record con el puntuation game
		//////////poner el puntuatión y el level///////////////
		SharedPreferences settings = getSharedPreferences("perfilShark", MODE_PRIVATE);
		int record = settings.getInt("record", 0);
		int antLevel = settings.getInt("level", 0);
	
		if(nivel>antLevel){			
			
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("level", nivel);
			editor.commit();
		}
		
		
		// A new record is written only when the score is strictly higher than the stored one.
		if(puntuacion>record){
			
			///////////si es el nuevo record////////////////
			
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("record", puntuacion);
			editor.commit();

			Toast.makeText(this, "NEW RECORD: "+puntuacion, Toast.LENGTH_LONG).show();

			// Updates Menuini's static label so the menu shows the new record when the player
			// returns to it.
			Menuini.antRecord.setText("HI SCORE\t  "+puntuacion);
		}
	}

	/**
	 * The timer is still null if the start button was never pressed.
	 */
	public void onDestroy() {
	    super.onDestroy();
	    if(timer!=null)
	    	timer.cancel();
	   finish();
	}
	/**
	 * Leaving the screen cancels the pop-ups and closes the game, so a round is never resumed
	 * later.
	 */
	public void onStop() {
	    super.onStop();
	    if(timer!=null)
	    	timer.cancel();
	   finish();
	}
	
	protected void onStart() {
	    super.onStart();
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
	    // Opens the same info screen as the menu's how-to-play button.
	    case R.id.about:
	    	Intent i = new Intent(this, InfoActivity.class);
			startActivity(i);
	        return true;

	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}

}
