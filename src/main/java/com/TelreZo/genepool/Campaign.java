/*
 * Runs a level-select menu for six campaign levels and swaps the whole screen between that menu
 * and one level view at a time. The LevelN handlers build a Drawing_LevelN view, record its index
 * in IsPlaying and show it. Pressing Back while a level is up saves levels 1 to 5 under the view's
 * FileName and then restores the menu. Two app-private files per level, SavedGameN.dat and
 * SavedGame0N.dat, drive the menu: Check_Button disables a button when its file is absent, each
 * Reset dialog deletes one file, and New deletes all ten. Check_Button must follow every
 * setContentView of the menu layout, because it looks the buttons up in the current layout.
 */
package com.TelreZo.genepool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import java.io.File;

public class Campaign extends Activity {
	
	private AudioManager audio; 
	/**
	 * Holds -1 while the menu layout is showing. A value from 0 to 5 names which myDrawingN is the
	 * current content view, and onKeyDown reads it to decide what to save and release.
	 */
	int IsPlaying = -1;
	
	/**
	 * Only the field matching IsPlaying refers to the view on screen; the others keep whatever
	 * view was last built for their level.
	 */
	Drawing_Level0 myDrawing0;
	Drawing_Level1 myDrawing1;
	Drawing_Level2 myDrawing2;
	Drawing_Level3 myDrawing3;
	Drawing_Level4 myDrawing4;
	Drawing_Level5 myDrawing5;
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	              WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_campaign);
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);  
        
        // Runs after setContentView so that findViewById finds the menu buttons; before it, the
        // lookups would return null and setEnabled would throw.
        Check_Button();
        
    }

    /**
     * Volume keys change the music stream and are consumed. Back is always consumed, either
     * leaving the level for the menu or closing the activity. Every other key gets the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
         boolean result = true;
          switch (keyCode)
          {
                 case KeyEvent.KEYCODE_VOLUME_UP:  
                	 audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);   
                         result = true;
                         break;

                 case KeyEvent.KEYCODE_VOLUME_DOWN:  
                	 audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);   
                         result = true;
                         break;
                         
                 case KeyEvent.KEYCODE_BACK:
                	 
               		// For example, IsPlaying 2 saves myDrawing2 under its FileName, releases its
               		// media, re-inflates the menu, re-runs Check_Button so the buttons reflect any
               		// file just written, and sets IsPlaying back to -1. Level 0 only releases
               		// media, and levels 3 to 5 only save.
               		if(IsPlaying>-1)
              		{
                 		if(IsPlaying==0)
                 			myDrawing0.Media_Release();
                 		if(IsPlaying==1){
                     		myDrawing1.save(myDrawing1.FileName,this);
                     		myDrawing1.Media_Release();
                     	}
                 		if(IsPlaying==2){
                     		myDrawing2.save(myDrawing2.FileName,this);
             				myDrawing2.Media_Release();
                     	}
                 		if(IsPlaying==3){
               	         		myDrawing3.save(myDrawing3.FileName,this);

                 		}
                 		if(IsPlaying==4){
               	         		myDrawing4.save(myDrawing4.FileName,this);
               	         	
                 		}
                         
                 		if(IsPlaying==5){
               	         		myDrawing5.save(myDrawing5.FileName,this);

                 		}
           	         	setContentView(R.layout.activity_campaign);
            			Check_Button();
            			
            			// Cleared last so that a second Back, pressed on the menu, reaches
            			// finish().
            			IsPlaying = -1;
              		}
              		else{
                            finish();
              		}
                     break;
                     
                 default:
                         result = super.onKeyDown(keyCode, event);
                         break;
          }
          return result;

  }
    
    
    public void New(View element)
    {
		// Asks for confirmation first; the No button has a null listener, so it only dismisses the
		// dialog and nothing is deleted.
		new AlertDialog.Builder(this)
        .setIcon(android.R.drawable.ic_dialog_alert)
        .setTitle("Restart All")
        .setMessage("Starting a new game will reset all your previous game data, are you sure?")
        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
        
        	@Override
            public void onClick(DialogInterface dialog, int which) {
		
		// Deletes both files of every level. deleteFile just returns false for a file that does
		// not exist, so a partly empty set causes no error.
		deleteFile("SavedGame01.dat");
		deleteFile("SavedGame02.dat");
		deleteFile("SavedGame03.dat");
		deleteFile("SavedGame04.dat");
		deleteFile("SavedGame05.dat");
		deleteFile("SavedGame1.dat");
		deleteFile("SavedGame2.dat");
		deleteFile("SavedGame3.dat");
		deleteFile("SavedGame4.dat");
		deleteFile("SavedGame5.dat");
		
		// With all ten files gone, this pass disables every BLev and BR button it checks.
		Check_Button();
		}})
 
   .setNegativeButton("No", null)
   .show();

    	
    }
    
    
    
    
    public void Level0(View element)
    {
    	Context myContext = getApplicationContext();
    	// Builds a fresh view on every call, so a level re-entered from the menu gets a new
    	// Drawing_Level0 rather than the one kept in the field.
    	myDrawing0 = new Drawing_Level0(this,myContext,null);
    	IsPlaying = 0;
    	setContentView(myDrawing0);
    }
    
    
   

    public void Level1(View element){
    	Context myContext = getApplicationContext();
    	myDrawing1 = new Drawing_Level1(this,myContext,null);
    	IsPlaying = 1;
    	setContentView(myDrawing1);
    }
    
    
   
    public void Level2(View element){
    	Context myContext = getApplicationContext();
    	myDrawing2 = new Drawing_Level2(this,myContext,null);
    	IsPlaying = 2;
    	setContentView(myDrawing2);
    }
    
    
  
    public void Level3(View element){
    	Context myContext = getApplicationContext();
    	myDrawing3 = new Drawing_Level3(this,myContext,null);
    	IsPlaying = 3;
    	setContentView(myDrawing3);
    }
    
    
   
    public void Level4(View element){
    	Context myContext = getApplicationContext();
    	myDrawing4 = new Drawing_Level4(this,myContext,null);
    	IsPlaying = 4;
    	setContentView(myDrawing4);
    }
    
 

    public void Level5(View element){
    	Context myContext = getApplicationContext();
    	myDrawing5 = new Drawing_Level5(this,myContext,null);
    	IsPlaying = 5;
    	setContentView(myDrawing5);
    }
    

    
    /**
     * Resets only level 1: it deletes SavedGame1.dat but leaves SavedGame01.dat, so BLev1 keeps
     * its state, and it disables BR1 directly instead of going through Check_Button. Reset2 to
     * Reset5 follow the same pattern for their own number.
     */
    public void Reset1(View element){
		new AlertDialog.Builder(this)
        .setIcon(android.R.drawable.ic_dialog_alert)
        .setTitle("Reset Level 1")
        .setMessage("Are you sure?")
        .setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {
		
        	@Override
        public void onClick(DialogInterface dialog, int which)
        {

		deleteFile("SavedGame1.dat");
		Button btn = (Button)findViewById(R.id.BR1);
		btn.setEnabled(false);
        }}) 
        .setNegativeButton("No", null)
        .show();
    }
    
    
    
    public void Reset2(View element){
		new AlertDialog.Builder(this)
        .setIcon(android.R.drawable.ic_dialog_alert)
        .setTitle("Reset Level 2")
        .setMessage("Are you sure?")
        .setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {
		
        	@Override
        public void onClick(DialogInterface dialog, int which)
        {
		
		deleteFile("SavedGame2.dat");
		Button btn = (Button)findViewById(R.id.BR2);
		btn.setEnabled(false);
        }}) 
        .setNegativeButton("No", null)
        .show();
    }
    
    
    public void Reset3(View element){
		new AlertDialog.Builder(this)
        .setIcon(android.R.drawable.ic_dialog_alert)
        .setTitle("Reset Level 3")
        .setMessage("Are you sure?")
        .setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {
		
        	@Override
        public void onClick(DialogInterface dialog, int which)
        {

		deleteFile("SavedGame3.dat");
		Button btn = (Button)findViewById(R.id.BR3);
		btn.setEnabled(false);
        }}) 
        .setNegativeButton("No", null)
        .show();
    }
    
    public void Reset4(View element){
		new AlertDialog.Builder(this)
        .setIcon(android.R.drawable.ic_dialog_alert)
        .setTitle("Reset Level 4")
        .setMessage("Are you sure?")
        .setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {
		
        	@Override
        public void onClick(DialogInterface dialog, int which)
        {

		deleteFile("SavedGame4.dat");
		Button btn = (Button)findViewById(R.id.BR4);
		btn.setEnabled(false);
        }}) 
        .setNegativeButton("No", null)
        .show();
    }
    
    
    
    
    public void Reset5(View element){
		new AlertDialog.Builder(this)
        .setIcon(android.R.drawable.ic_dialog_alert)
        .setTitle("Reset Level 5")
        .setMessage("Are you sure?")
        .setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {
		
        	@Override
        public void onClick(DialogInterface dialog, int which)
        {

		deleteFile("SavedGame5.dat");
		Button btn = (Button)findViewById(R.id.BR5);
		btn.setEnabled(false);
        }}) 
        .setNegativeButton("No", null)
        .show();
    }
    
    
    
    /**
     * Checks each level's two files separately: SavedGame0N.dat gates the BLevN button and
     * SavedGameN.dat gates the BRN reset button. It only ever disables; a button comes back
     * enabled only when setContentView inflates fresh views from the layout.
     */
    public void Check_Button(){
    	
    	boolean flag = false;
		// getFileStreamPath resolves the name inside the app's private files directory, the same
		// place deleteFile removes from, without opening the file.
		File file = getApplicationContext().getFileStreamPath("SavedGame1.dat");
		flag = file.exists();
		if(flag == false)
		{
			Button btn = (Button)findViewById(R.id.BR1);
			btn.setEnabled(false);
		}

    	flag = false;
		file = getApplicationContext().getFileStreamPath("SavedGame01.dat");
		flag = file.exists();
		if(flag == false)
		{
			Button btn = (Button)findViewById(R.id.BLev1);
			btn.setEnabled(false);
		}
    	       
    	flag = false;
		file = getApplicationContext().getFileStreamPath("SavedGame02.dat");
		flag = file.exists();
		if(flag == false)
		{
			Button btn = (Button)findViewById(R.id.BLev2);
			btn.setEnabled(false);
		}
    	       
    	flag = false;
		file = getApplicationContext().getFileStreamPath("SavedGame2.dat");
		flag = file.exists();
		if(flag == false)
		{
			Button btn = (Button)findViewById(R.id.BR2);
			btn.setEnabled(false);
		}
    	       
    	flag = false;
		file = getApplicationContext().getFileStreamPath("SavedGame03.dat");
		flag = file.exists();
		if(flag == false)
		{
			Button btn = (Button)findViewById(R.id.BLev3);
			btn.setEnabled(false);
		}
    	       
    	flag = false;
		file = getApplicationContext().getFileStreamPath("SavedGame3.dat");
		flag = file.exists();
		if(flag == false)
		{
			Button btn = (Button)findViewById(R.id.BR3);
			btn.setEnabled(false);
		}
    	       
    	flag = false;
		file = getApplicationContext().getFileStreamPath("SavedGame04.dat");
		flag = file.exists();
		if(flag == false)
		{
			Button btn = (Button)findViewById(R.id.BLev4);
			btn.setEnabled(false);
		}
    	       
    	flag = false;
		file = getApplicationContext().getFileStreamPath("SavedGame4.dat");
		flag = file.exists();
		if(flag == false)
		{
			Button btn = (Button)findViewById(R.id.BR4);
			btn.setEnabled(false);
		}
    	       
    	flag = false;
		file = getApplicationContext().getFileStreamPath("SavedGame05.dat");
		flag = file.exists();
		if(flag == false)
		{
			Button btn = (Button)findViewById(R.id.BLev5);
			btn.setEnabled(false);
		}
    	       
    	flag = false;
		file = getApplicationContext().getFileStreamPath("SavedGame5.dat");
		flag = file.exists();
		if(flag == false)
		{
			Button btn = (Button)findViewById(R.id.BR5);
			btn.setEnabled(false);
		}
    	
    }
    
    
    
    /**
     * Only re-inflates the menu; unlike the Back path, it neither calls Check_Button nor resets
     * IsPlaying.
     */
    public void Reload(){
    	
    	setContentView(R.layout.activity_campaign);
    	
        
    }
    
    }
