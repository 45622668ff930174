/*
 * Runs free-play mode with a single save file, SavedGame.dat, switching between a menu layout and
 * one Drawing_Free view. New either starts at once or, when a save may exist, asks before deleting
 * it. Continue builds the view without deleting anything. Back while playing saves to
 * SavedGame.dat, releases media and returns to the menu, and IsPlaying tells onKeyDown which of
 * the two screens is current.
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

public class Free extends Activity {
	
	private AudioManager audio; 
	Drawing_Free myDrawing;
	/**
	 * True while no save exists: none was found at creation and Back has not saved a game since.
	 * In that case New starts immediately without asking.
	 */
	boolean first_time = false;
	boolean IsPlaying = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	              WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_free);
        
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);  

		File file = getApplicationContext().getFileStreamPath("SavedGame.dat");
		boolean flag= file.exists();
		
		// With no save, Button05 is disabled; this check runs only here, so the fresh menu
		// inflated by Back is not checked again.
		if(flag == false)
		{
			Button btn = (Button)findViewById(R.id.Button05);
			btn.setEnabled(false);
			first_time = true;
		}
    }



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
                		// The save happens before Media_Release and before the view is dropped.
                		// first_time is cleared because a save file now exists, so the next New
                		// asks for confirmation.
                		if(IsPlaying)
                		{
                    		myDrawing.save("SavedGame.dat",this);
                    		first_time = false;
                    		myDrawing.Media_Release();
                    		setContentView(R.layout.activity_free);
                    		IsPlaying = false;
                		}
                		else
                		{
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
	// A true first_time means no save is known to exist, so there is nothing to confirm losing.
	if(first_time==false)
	{
	new AlertDialog.Builder(this)
    .setIcon(android.R.drawable.ic_dialog_alert)
    .setTitle("Restart Free Play")
    .setMessage("Are you sure?")
    .setPositiveButton("Yes", new DialogInterface.OnClickListener()
    {

    	@Override
    public void onClick(DialogInterface dialog, int which)
    {
	// Runs only on Yes; No has a null listener and leaves both the save and the menu as they are.
	deleteFile("SavedGame.dat");
	Context myContext = getApplicationContext();
  	myDrawing = new Drawing_Free(myContext,null);
  	IsPlaying = true;
  	setContentView(myDrawing);
    }}) 
    .setNegativeButton("No", null)
    .show();
	
	}
	
	else
	{
    	Context myContext = getApplicationContext();
    	myDrawing = new Drawing_Free(myContext,null);
    	IsPlaying = true;
    	setContentView(myDrawing);
	}

	
}

/**
 * Same steps as New, but it does not ask first or delete SavedGame.dat.
 */
public void Continue(View element)
{
    Context myContext = getApplicationContext();
	myDrawing = new Drawing_Free(myContext,null);
	IsPlaying = true;
	setContentView(myDrawing);
    	
	
}
    
}
