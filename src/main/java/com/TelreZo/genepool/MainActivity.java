/*
 * Shows the main menu. Each button handler opens the campaign, instructions or free-play screen
 * with an explicit intent, which leaves this activity on the stack beneath it, and Exit finishes
 * it.
 */
package com.TelreZo.genepool;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class MainActivity extends Activity {

	
    private AudioManager audio; 
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	              WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
	}
	
	
	public void Start(View element)
	{
	   Intent i = new Intent(this, Campaign.class);
	   startActivity(i);

	}
	
	
	public void Instructions(View element)
	{
	   Intent i = new Intent(this, Instructions.class);
	   startActivity(i);

	}
	
	
	public void Free_Play(View element)
	{
	   Intent i = new Intent(this, Free.class);
	   startActivity(i);

	}
	
	public void Exit(View element)
	{
    	finish();

	}

	
	
	
	
}
