/*
 * Pages through four instruction images in one ImageView and keeps the page number in InsId,
 * clamped to 1 through 4. Next and Previous step it by one, and SetImg redraws the image and the
 * buttons.
 */
package com.TelreZo.genepool;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

public class Instructions extends Activity {
	
	int InsId=1;
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	              WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_instructions);
        ImageView img = (ImageView)findViewById(R.id.imageView1);
        SetImg(img);
    }

    
    public void Next(View element)
    {
  
    	ImageView img = (ImageView)findViewById(R.id.imageView1);
    	if(InsId<4)
    		InsId++;
    	
    	SetImg(img);
    	
    	
    }
    
    
    public void Back(View element)
    {
    	finish();
    	}

    
    
    public void Previous(View element)
    {
  
    	ImageView img = (ImageView)findViewById(R.id.imageView1);
    	if(InsId>1)
    		InsId--;
    	
    	SetImg(img);
    	
    	
    }
    
    
    /**
     * Buttons are toggled only at the ends and next to them: page 1 disables Previous and page 2
     * enables it, page 4 disables Next and page 3 enables it. Because pages change by one, a move
     * from 2 to 1 or from 3 to 4 always passes a page that sets the right state. Page 1 leaves
     * Next as the layout made it.
     */
    public void SetImg(ImageView img){
        
        Button prevButton = (Button)findViewById(R.id.Button01);
        Button nextButton = (Button)findViewById(R.id.button1);

        if(InsId==1){    		
    		img.setImageResource(R.drawable.ins1);
    		prevButton.setEnabled(false);
        }
        
        if(InsId==2){
    		img.setImageResource(R.drawable.ins2);    	
    		prevButton.setEnabled(true);
        }
        if(InsId==3){
    		img.setImageResource(R.drawable.ins3);  
    		nextButton.setEnabled(true);
        }        
        if(InsId==4){
    		img.setImageResource(R.drawable.ins4);      	
        	nextButton.setEnabled(false);        		
        }

    }

    
    
}
