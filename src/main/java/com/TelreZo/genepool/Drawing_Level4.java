/*
 * Runs one level of a breeding game as a custom Android view. It draws up to ten creatures held in
 * the sun array and lets the player drag them into two parent slots. A tap on the heart between
 * the slots breeds a child whose traits are its parents' average plus random noise. Touch handling
 * changes shared state (InGrip, FatherID, MotherID, InfoId) and calls Update, which schedules
 * onDraw; a Timer repaints every 150 ms so ages grow on screen, and it also shrinks creatures
 * dropped on the dump. Progress is saved to a line-based text file after each birth or deletion
 * and loaded in the constructor, and breeding two finished children of different Gender wins the
 * level.
 */
package com.TelreZo.genepool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DiscretePathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The whole level lives in this one view; Sun objects are inner instances, so they read DisW, DisH
 * and the shared paints directly.
 */
public class Drawing_Level4 extends View 
{ 
 	private Paint Eye_C = new Paint();		
 	private Paint EyeLash_C = new Paint();		
 	private Paint Papion_C = new Paint();		
 	private Paint Love_C = new Paint();		
 	private Paint R_C = new Paint();    
 	private Paint G_C = new Paint();
 	private Paint B_C = new Paint();
 	private Paint Papion_C2 = new Paint();
	/**
	 * Down_X and Down_Y keep the finger position from the moment a sun was gripped, so the release
	 * can be told apart as a tap or a drag.
	 */
	int X, Y, Down_X, Down_Y;
 	/**
 	 * InGrip is the index of the sun under the finger and InfoId the sun whose info panel is
 	 * shown; for both, 0 means none, which is why sun slot 0 is never used.
 	 */
 	private int Grip_X, Grip_Y,InGrip = 0, InfoId = 0;
  	private Paint Edge_C = new Paint();
  	private Paint Edge_C2 = new Paint();
  	private Paint text_C = new Paint();
  	private Paint text_C2 = new Paint();
  	private Paint text_C3 = new Paint();
  	private Paint Saye_C = new Paint();
  	/**
  	 * Squared distance in pixels between press and release of the last grip, compared with MaxdR.
  	 */
  	float dR;
  	
	int DisW=540;				// Display Width
	int DisH =960;				// Display Hight
	/**
	 * Suns 1..SN are live; the slots above SN are allocated but ignored until Make_Baby raises SN.
	 */
	int SN=2;					// Sun Number
	int MaxSN=10;				// Max Sun Number
	Sun[]  sun = new Sun[MaxSN+1]; // Sun Obj, index 0 unused
	/**
	 * Index of the sun seated in each parent slot, 0 while the slot is empty.
	 */
	int FatherID = 0;
	int MotherID = 0;
	/**
	 * These defaults are replaced in the constructor by positions derived from the screen size.
	 */
	int FatherX = 100, FatherY = 200, MotherX = 350, MotherY = 200;
	int BBX1 = 225, BBY1 = 200;  	// baby maker center
	float BBR = 30;				    // baby maker radius
	static Context mycontext;
	/**
	 * Reset to 1.3 in the constructor; it is both the clamp ceiling for a child's Size and the
	 * exact value Check_Win requires.
	 */
	float Max_Size = 1.5f;
	/**
	 * The info panel rectangle is recomputed in onDraw from InfBX and InfBY on every frame.
	 */
	float InfX1=0,InfY1=0,InfX2=500,InfY2=100,InfBX=0,InfBY=0;
	/**
	 * Together with rnds_gender, records the last player started so Pause_Sound can stop it;
	 * rnd_Sound 0 means nothing has played, and gender -1 matches neither branch in Pause_Sound.
	 */
	int rnd_Sound=0;	
	int rnds_gender=-1;	
	/**
	 * Corners of the father and mother slot boxes, drawn in onDraw.
	 */
	int FX1,FX2,FY1,FY2,MX1,MX2,MY1,MY2;
	/**
	 * Anim_id is the sun being shrunk by Animate_dump, 0 when none; while it is non-zero
	 * Check_dump starts no second removal.
	 */
	int Anim_id=0,Deleting_id=0;
	/**
	 * Indexes start at 1 to match rnd_Sound; male players fill 1..15 and female players 1..9.
	 */
	MediaPlayer[] mp_m = new MediaPlayer[17];
	MediaPlayer[] mp_f = new MediaPlayer[17];
	/**
	 * Filled from raw resources at 1..999 and 1..499 with slot 0 unused, which matches the random
	 * index ranges drawn in Make_Baby.
	 */
	String[] LastNames = new String[1001];
	String[] FirstNamesB = new String[501];
	String[] FirstNamesG = new String[501];
	/**
	 * Indices of the first and second winning child, 0 while not yet found.
	 */
	int WinId1=0,WinId2=0;
	/**
	 * FileName holds this level's own progress; NextLevel is written once when the level is won.
	 */
	String FileName = "SavedGame4.dat";
	String NextLevel = "SavedGame05.dat";
	/**
	 * Set to 1 once the level is won; from then on touches only serve the dialog button, and
	 * WinDPressed marks a press that began inside it.
	 */
	int Win_Diaglog=0;
	boolean WinDPressed=false;
	Timer timer1 = new Timer();
	/**
	 * Cleared by Timed_Update after about 15 s, which hides the goal text in onDraw.
	 */
	boolean show_Tip=true;
	Activity myActivity;
	
    /**
     * Sizes everything from the display metrics, builds the shared paints, creates all Sun slots
     * and sound players, restores saved progress and starts the repaint timer.
     */
    public Drawing_Level4(Activity activity, Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        myActivity = activity;
        
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        DisH=metrics.heightPixels;
        DisW=metrics.widthPixels;
        // Every size is specified for a 540 px wide screen and multiplied by ratio; on a 1080 px
        // wide screen ratio is 2, so LineW1 becomes 6 px and TextSize 40 px.
        float ratio=(float)DisW/540;
        
		float LineW1 = 3*ratio;
		float LineW2 = 6*ratio;
        float TextSize = 20*ratio;
        float TextSize2 = 40*ratio;
        float TextWidth = 2*ratio;
        
        Eye_C.setAntiAlias(true); 
        Eye_C.setStrokeWidth(LineW2);
        Eye_C.setColor(Color.WHITE);
        Eye_C.setStyle(Paint.Style.FILL);	
        
        Saye_C.setAntiAlias(true); 
        Saye_C.setStrokeWidth(LineW2);
        Saye_C.setARGB(255, 184, 184, 180);
        Saye_C.setStyle(Paint.Style.FILL);	
        
        EyeLash_C.setAntiAlias(true); 
        EyeLash_C.setStrokeWidth(LineW1);
        EyeLash_C.setColor(Color.BLACK);
        EyeLash_C.setStyle(Paint.Style.STROKE);	
        
        Edge_C.setAntiAlias(true); 
        Edge_C.setStrokeWidth(LineW1);
        Edge_C.setColor(Color.BLACK);
        Edge_C.setStyle(Paint.Style.STROKE);

        Edge_C2.setAntiAlias(true); 
        Edge_C2.setStrokeWidth(LineW1);
        Edge_C2.setColor(Color.parseColor("#FF218d32"));
        Edge_C2.setStyle(Paint.Style.STROKE);
        
        Papion_C.setAntiAlias(true); 
        Papion_C.setStrokeWidth(LineW1);
        Papion_C.setColor(Color.RED);
        Papion_C.setStyle(Paint.Style.FILL);	
        
        Papion_C2.setAntiAlias(true); 
        Papion_C2.setStrokeWidth(LineW1);
        Papion_C2.setColor(Color.BLACK);
        Papion_C2.setStyle(Paint.Style.FILL);	
        
        Love_C.setAntiAlias(true); 
        Love_C.setStrokeWidth(LineW1);
        Love_C.setColor(Color.rgb(255,0,0));
        Love_C.setStyle(Paint.Style.FILL);	

        text_C.setAntiAlias(true); 
        text_C.setStrokeWidth(TextWidth);
        text_C.setColor(Color.RED);
        text_C.setStyle(Paint.Style.STROKE);	
        text_C.setStrokeJoin(Paint.Join.ROUND);
        text_C.setTextSize(TextSize);

        text_C2.setAntiAlias(true); 
        text_C2.setStrokeWidth(TextWidth);
        text_C2.setColor(Color.BLACK);
        text_C2.setTextSize(TextSize2);
        
        text_C3.setAntiAlias(true); 
        text_C3.setStrokeWidth(TextWidth);
        text_C3.setColor(Color.BLACK);
        text_C3.setTextSize((float) (TextSize*1.2));
        
        R_C.setAntiAlias(true); 
        R_C.setStrokeWidth(LineW1);
        R_C.setColor(Color.RED);
        R_C.setStyle(Paint.Style.FILL);	 

        G_C.setAntiAlias(true); 
        G_C.setStrokeWidth(LineW1);
        G_C.setColor(Color.GREEN);
        G_C.setStyle(Paint.Style.FILL);	  
        
        B_C.setAntiAlias(true); 
        B_C.setStrokeWidth(LineW1);
        B_C.setColor(Color.BLUE);
        B_C.setStyle(Paint.Style.FILL);	  
        
 	    // Slots sit at a quarter and three quarters of the width, a sixth of the height down, with
 	    // boxes DisW/6 wide and DisH/10 tall each side; on 540x960 the father box spans x 45..225
 	    // and y 64..256.
 	    FatherX=DisW/4;
 	    FatherY=DisH/6;
	    FX1 = FatherX-DisW/6;
	    FX2 =FatherX+DisW/6;
	    FY1 =FatherY-DisH/10;
	    FY2 =FatherY+DisH/10;
	    
	    MotherX=DisW*3/4;
	    MotherY=DisH/6;
	    MX1 = MotherX-DisW/6;
	    MX2 =MotherX+DisW/6;
	    MY1 =MotherY-DisH/10;
	    MY2 =MotherY+DisH/10;
	    
 	    // The connecting lines drawn in onDraw meet at this point, where the heart is drawn and
 	    // where a tap calls Make_Baby.
 	    BBX1=DisW/2; 
 	    BBY1=DisH/3; 
 	    BBR=30*ratio;				    
 	    
 		// The dump occupies the bottom-right corner, 100*ratio wide and 124*ratio tall; the same
 		// four values feed the drawing and the hit test in Check_dump.
 		dumpleft = (int) (DisW-100*ratio);
 		dumptop = (int) (DisH-124*ratio);
 		dumpright = DisW;
 		dumpbottom = DisH;
 	    imageBounds = new Rect(dumpleft, dumptop,dumpright,dumpbottom); 
 	    dumpIMG = context.getResources().getDrawable(R.drawable.dump);
 	    // imageBounds2 only starts with the dump's values; onDraw rewrites it for each icon in the
 	    // info panel.
 	    imageBounds2 = new Rect(dumpleft, dumptop,dumpright,dumpbottom); 
 	    rulerIMG = context.getResources().getDrawable(R.drawable.ruler);
 	    hatIMG = context.getResources().getDrawable(R.drawable.hat);
 	    handIMG = context.getResources().getDrawable(R.drawable.hand);
 	    legIMG = context.getResources().getDrawable(R.drawable.leg);

 	    // Info panel size, placed at the bottom-left corner in onDraw.
 	    InfBX=300*ratio;
 	    InfBY=400*ratio;
 	    
  		// Trait ceilings: Make_Baby clamps children to these, and Check_Win tests for exact
  		// equality with them.
  		Max_Stupid =20*ratio;
  		Max_Leg =40*ratio;
  		Max_Hand =40*ratio;
  		Max_Size=1.3f;
  		
  		// Each noise pair works as random*d1 - d2, giving a range of [-d2, d1-d2); with ratio 1
  		// stupidity moves by -7 up to almost +8, and hands and legs by -10 up to almost +10.
  		dStupid1=15*ratio;
  		dStupid2=7*ratio;
 		dHand1=20*ratio;
 		dHand2=10*ratio;
 		dLeg1=20*ratio;
 		dLeg2=10*ratio;
 		
 		// Size is a unitless factor, so its spread is not scaled by the screen.
 		dSize1=0.4f;
 		dSize2=0.2f;
 		// Compared with a squared distance, so at ratio 1 a finger moving less than about 63 px
 		// between press and release counts as a tap.
 		MaxdR=4000*ratio;
 		
 		// All MaxSN slots exist from the start, so Make_Baby and load only overwrite fields and
 		// never allocate.
 		for (int i=1;i<=MaxSN;i++) 
 		{
 			sun[i] = new Sun();
 		}
 		// The two starting suns get this fixed time as their birth date; Calc_Age caps age at 5
 		// once 10 s have passed since birth, so they begin as adults.
 		String line = "2012-12-12 10:10:10"; 
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d = null;

		try 
		{
			d = formatter.parse(line);
		} 
		catch (ParseException e1) 
		{	
			e1.printStackTrace();
		}
 		
 		// The starting pair has full Stupid0, zero legs and hands and black colour from field
 		// defaults, and the smallest Size 0.8, so every goal has to be bred up.
 		sun[1].Gender=0;
 		sun[1].XC = FatherX;
 		sun[1].YC=DisH*2/3;
 		sun[1].Age=5;
 		sun[1].Scale=1;
 		sun[1].Stupid0=Max_Stupid;
 		sun[1].FirstName="Adam";
 		sun[1].Size=0.8f;
 		sun[1].LastName="ThrownOut";
 	 	sun[1].BirthDate=Calendar.getInstance();
	 	sun[1].BirthDate.setTime(d);
 		
 		sun[2].Gender=1;
 		sun[2].XC = MotherX;
 		sun[2].YC=DisH*2/3;
 		sun[2].Age=5;
 		sun[2].Scale=1;
 		sun[2].Stupid0=Max_Stupid;
 		sun[2].Size=0.8f;
 		sun[2].FirstName="Eve";
 		sun[2].LastName="Stuck";
 	 	sun[2].BirthDate=Calendar.getInstance();
	 	sun[2].BirthDate.setTime(d);

 		// Each index here is the value rnd_Sound takes in onTouchEvent, Check_dump, Make_Baby or
 		// Check_Win for that gender.
 		mp_m[1] = MediaPlayer.create(context, R.raw.beep1);
 		mp_m[2] = MediaPlayer.create(context, R.raw.beep2);
 		mp_m[3] = MediaPlayer.create(context, R.raw.hoom);
 		mp_m[4] = MediaPlayer.create(context, R.raw.hoom2);
 		mp_m[5] = MediaPlayer.create(context, R.raw.hi);
 		mp_m[6] = MediaPlayer.create(context, R.raw.hello);
 		mp_m[7] = MediaPlayer.create(context, R.raw.aha);
 		mp_m[8] = MediaPlayer.create(context, R.raw.ha);
 		mp_m[9] = MediaPlayer.create(context, R.raw.yeayym);
 		mp_m[10] = MediaPlayer.create(context, R.raw.yesm);
 		mp_m[11] = MediaPlayer.create(context, R.raw.no_m);
 		mp_m[12] = MediaPlayer.create(context, R.raw.byebyem);
 		mp_m[13] = MediaPlayer.create(context, R.raw.what_m);
 		mp_m[14] = MediaPlayer.create(context, R.raw.ha_porsesh);
 		mp_m[15] = MediaPlayer.create(context, R.raw.win_cheer);
 		mp_f[1] = MediaPlayer.create(context, R.raw.beep1);
 		mp_f[2] = MediaPlayer.create(context, R.raw.beep2);
 		mp_f[3] = MediaPlayer.create(context, R.raw.hellofemale);
 		mp_f[4] = MediaPlayer.create(context, R.raw.hafemale);
 		mp_f[5] = MediaPlayer.create(context, R.raw.ohoomfemale);
 		mp_f[6] = MediaPlayer.create(context, R.raw.hifemale);
 		mp_f[7] = MediaPlayer.create(context, R.raw.no_f);
 		mp_f[8] = MediaPlayer.create(context, R.raw.byebyef);
 		mp_f[9] = MediaPlayer.create(context, R.raw.what_f);
 		
 		// Kept static because toast and save are called later without a context at hand.
 		mycontext = context;

 		// The older-named file is loaded first and FileName second, so when both exist the second
 		// load replaces every value the first one set.
 		if (context.getFileStreamPath("SavedGame04.dat").exists()) load("SavedGame04.dat", context);
 		if (context.getFileStreamPath(FileName).exists()) load(FileName, context); 	
 		// Name lists are only needed for new children; loaded suns carry their names from the
 		// file.
 		Read_LastName(context);
 		Read_FirstNameB(context);
 		Read_FirstNameG(context);
 		Update();

        // Repaints every 150 ms from the timer thread; Update uses postInvalidate, so that is
        // allowed off the UI thread.
        timer1.schedule(new Timed_Update(),150,150);	

 		// Dialog button bounds, shared by Draw_Dialog for drawing and by onTouchEvent for the
 		// press test.
 		WinDX1=DisW/10+DisW*40/540;
 		WinDY1=6.5f*DisH/10;
 		WinDX2=DisW*9/10-DisW*40/540;		
 		WinDY2=DisH*8/10-DisW*30/540;
    }

    @Override
    protected void onDraw(Canvas canvas) 
    {
 		// Drawn first, so slots, suns and panels all paint over the dump.
 		dumpIMG.setBounds(imageBounds);
 		dumpIMG.draw(canvas);
 		if (show_Tip==true)
 		{
 	 	    // Goal lines start at two thirds of the height and step by 8% of that; on a 960 px
 	 	    // tall screen they sit at 640, 691, 742 and so on.
 	 	    canvas.drawText("Level Goals", DisW/20, DisH*2/3, text_C3);
 	    	canvas.drawText("Having one male & one female Genegos with:",DisW/20, (float) (DisH*2/3*1.08),text_C3);
 	    	canvas.drawText("Full hand length", DisW/20,(float) (DisH*2/3*1.16),text_C3);
 	    	canvas.drawText("Full leg length", DisW/20,(float) (DisH*2/3*1.24), text_C3);
 	    	canvas.drawText("Full smartness", DisW/20,(float) (DisH*2/3*1.32), text_C3);
 	    	canvas.drawText("Biggest possible size", DisW/20,(float) (DisH*2/3*1.4), text_C3);
 		}
 		// The gripped sun takes the latest finger position here, so it follows the finger on each
 		// redraw rather than in the touch handler.
 		if (InGrip>0) 
 		{
 			sun[InGrip].XC=Grip_X;
 			sun[InGrip].YC=Grip_Y;
 		}

 		// Each box is drawn twice, first filled and then outlined with the same rectangle.
 		canvas.drawRect(FX1, FY1, FX2, FY2, Saye_C);
 		canvas.drawRect(FX1, FY1, FX2, FY2, Edge_C);
 		canvas.drawRect(MX1, MY1, MX2, MY2, Saye_C);
 		canvas.drawRect(MX1, MY1, MX2, MY2, Edge_C);			
 		
		// Lines run from each slot down to the heart's height and across to it, then from the
		// heart to the child box at screen centre, where Make_Baby places newborns; the child box
		// reuses the father box's half-sizes.
		float MidFX=(FX1+FX2)/2;
		float dFX=(FX2-FX1)/2;
		float dFY=(FY2-FY1)/2;
		canvas.drawLine(MidFX, FY2, MidFX, BBY1, Edge_C);
		canvas.drawLine(MidFX, BBY1, BBX1, BBY1, Edge_C);
		
		float MidMX=(MX1+MX2)/2;
		canvas.drawLine(MidMX, MY2, MidMX, BBY1, Edge_C);
		canvas.drawLine(MidMX, BBY1, BBX1, BBY1, Edge_C);

		canvas.drawLine(BBX1, BBY1, DisW/2, DisH/2, Edge_C);
		
		canvas.drawRect(DisW/2-dFX, DisH/2-dFY, DisW/2+dFX, DisH/2+dFY, Saye_C);
		canvas.drawRect(DisW/2-dFX, DisH/2-dFY, DisW/2+dFX, DisH/2+dFY, Edge_C);
		
 		canvas.drawCircle(BBX1, BBY1, BBR, Love_C); 
 		canvas.drawCircle(BBX1, BBY1, BBR, Edge_C); 
 		// Suns are drawn in index order, so higher indices lie on top; the touch loop searches
 		// from SN downwards to pick that top one, and winners get their halo right after their
 		// body.
 		for (int i=1;i<=SN;i++)
 		{
 			sun[i].draw(canvas);
 			boolean Winner = ((i==WinId1)|(i==WinId2));
 			if (Winner) sun[i].Windraw(canvas);
 		}
 	
 		//Info span
 		if (InfoId>0) 
 		{
 			// The panel hugs the bottom-left corner: InfBX wide and InfBY tall.
 			InfX2=InfBX;
 			InfY2=DisH;
 			InfX1=0;
 			InfY1=DisH-InfBY;
			canvas.drawRect(InfX1, InfY1, InfX2, InfY2, Edge_C);
			canvas.drawRect(InfX1, InfY1, InfX2, InfY2, Eye_C);
			
			// LX is the bar length, LS the icon square, and rows are InfBY/8 apart; each row draws
			// its bar and then its icon to the left of it.
			float LX=InfBX*11/18;
			float LS=InfBY/8;
			float X1=InfX1+InfBX/25;
			float X2=X1+LS;
			float XX=X2+InfBX/25;
			float dY=InfBY/8;
			// The product and division are done in int before conversion, so RC 200 gives
			// 20000/255 = 78, not 78.4.
			float Per=sun[InfoId].RC*100/255;
			float YY=InfY1+3*dY/2;
	        Draw_Stat(canvas, XX, YY, LX, Per);
	        float Y1=YY-LS/2+InfBY/50;
	        float Y2=Y1+LS;
	        canvas.drawRect(X1, Y1,X2, Y2, R_C);
	        
	        Per=sun[InfoId].GC*100/255;
	        YY=YY+dY;
	        Draw_Stat(canvas, XX, YY, LX, Per);
	        Y1=YY-LS/2+InfBY/50;
	        Y2=Y1+LS;
	        canvas.drawRect(X1, Y1,X2, Y2, G_C);

	        Per=sun[InfoId].BC*100/255;
	        YY=YY+dY;
	        Draw_Stat(canvas, XX, YY, LX, Per);
	        Y1=YY-LS/2+InfBY/50;
	        Y2=Y1+LS;
	        canvas.drawRect(X1, Y1,X2, Y2, B_C);
	        
	        // Per2 maps Size onto 50..100, with 0.8 at 50 and Max_Size at 100, and the age bar
	        // grows toward it over the first 5 age units; with Size 1.05 and Max_Size 1.3 Per2 is
	        // 75, and at Age 2.5 the bar shows 37.5. The small mark at Per2 shows where the bar
	        // will stop.
	        Per=(float) (sun[InfoId].Age/5f*(50+(sun[InfoId].Size-0.8)/(Max_Size-0.8)*50));
	        float Per2 = (float) (50+(sun[InfoId].Size-0.8)/(Max_Size-0.8)*50);
	        YY=YY+dY;
            Draw_Stat(canvas, XX, YY, LX, Per);
	        canvas.drawRect((LX*Per2/100)+XX-5, YY,XX+(LX*Per2/100), YY+InfBY/25, Papion_C);

	        Y1=YY-LS/2+InfBY/50;
	        Y2=Y1+LS;
	        imageBounds2.top =(int)Y1;
	        imageBounds2.left =(int)X1;
	        imageBounds2.bottom=(int)Y2;
	        imageBounds2.right=(int)X2;
     		rulerIMG.setBounds(imageBounds2);
     		rulerIMG.draw(canvas);
     		
	        // Inverted so that Stupid0 0 shows a full bar and Max_Stupid an empty one.
	        Per=(Max_Stupid-sun[InfoId].Stupid0)/Max_Stupid*100;
	        YY=YY+dY;
	        Draw_Stat(canvas, XX, YY, LX, Per);
	        Y1=YY-LS/2+InfBY/50;
	        Y2=Y1+LS;
	        imageBounds2.top =(int)Y1;
	        imageBounds2.left =(int)X1;
	        imageBounds2.bottom=(int)Y2;
	        imageBounds2.right=(int)X2;
	 		hatIMG.setBounds(imageBounds2);
	 		hatIMG.draw(canvas);

	        // Hands and legs are shown as a share of their ceilings, so a full bar means
	        // Check_Win's condition for that trait holds.
	        Per=sun[InfoId].Hand0/Max_Hand*100;
	        YY=YY+dY;
	        Draw_Stat(canvas, XX, YY, LX, Per);
	        Y1=YY-LS/2+InfBY/50;
	        Y2=Y1+LS;
	        imageBounds2.top =(int)Y1;
	        imageBounds2.left =(int)X1;
	        imageBounds2.bottom=(int)Y2;
	        imageBounds2.right=(int)X2;
	 		handIMG.setBounds(imageBounds2);
	 		handIMG.draw(canvas);

	        Per=sun[InfoId].Leg0/Max_Leg*100;
	        YY=YY+dY;
	        Draw_Stat(canvas, XX, YY, LX, Per);
	        Y1=YY-LS/2+InfBY/50;
	        Y2=Y1+LS;
	        imageBounds2.top =(int)Y1;
	        imageBounds2.left =(int)X1;
	        imageBounds2.bottom=(int)Y2;
	        imageBounds2.right=(int)X2;
	 		legIMG.setBounds(imageBounds2);
	 		legIMG.draw(canvas);
	 		
 			canvas.drawText(sun[InfoId].FirstName, InfX1+InfBX/25, InfY1+dY/2, text_C);
 			canvas.drawText(sun[InfoId].LastName, InfX1+InfBX/25, InfY1+dY, text_C);
 			
 			// The millisecond gap is split into whole days, hours, minutes and seconds; 90,061,000
 			// ms gives 1 d 1 h 1 m 1 s.
 			Calendar c2 = Calendar.getInstance();

			// Convert both Calendars to milliseconds
			long millis1 = c2.getTimeInMillis();
			long millis2 = sun[InfoId].BirthDate.getTimeInMillis();

			long A1  = 1000 * 60 * 60 * 24;
			long A2 = 1000 * 60 * 60;
			long A3  = 1000 * 60;
			
			long diff = millis1-millis2;

			long days = diff / A1;

			long hours = (diff - (days * A1)) / A2;
			
			long mins = (diff - (days * A1) - (hours * A2)) / A3 ;

			long secs = (diff - (days * A1) - (hours * A2) - (mins * A3)) /1000;
			String str="Age:";
			String str2=Long.toString(days)+" d "+ Long.toString(hours)+" h "+ Long.toString(mins)+" m "+ Long.toString(secs)+" s";
		    canvas.drawText(str, InfX1+4*InfBX/10, InfY1+dY/2, text_C);
		    canvas.drawText(str2, InfX1+4*InfBX/10, InfY1+dY, text_C);
 		}
 		// The dialog is drawn only after both winners have reached age 5, even though Win_Diaglog
 		// already routes touches to the dialog.
 		if ((Win_Diaglog==1)&&(WinId1>0)&&(sun[WinId1].Age>=5)&&(WinId2>0)&&(sun[WinId2].Age>=5))
 		{
 			 Draw_Dialog(canvas);
 		}
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) 
    {
        float eventX = event.getX();
        float eventY = event.getY();
        
    	switch (event.getAction()) 
        {
    	case MotionEvent.ACTION_DOWN: 
    		
    		if (Win_Diaglog==0)
    		{

    			// The heart only reacts while nothing is held; there is no return afterwards, so
    			// the same touch can still grip a sun lying under the heart.
    			if (InGrip==0)
    			{ 
    		        float dis1 = (eventX - BBX1) * (eventX - BBX1) + (eventY - BBY1) * (eventY - BBY1);
    				if (dis1 < BBR * BBR) 
    				{
    					Make_Baby();
    	    			InfoId=0;
    				}
    			}

    			// Searches top-drawn first; the first hit is gripped, enlarged to 1.2 and the
    			// method returns, while each sun missed before that closes the info panel.
    			for (int i=SN;i>=1;i--)
       			{
    		        float dis = (eventX - sun[i].XC) * (eventX - sun[i].XC) + (eventY - sun[i].YC) * (eventY - sun[i].YC);
    				if (dis < sun[i].R0 * sun[i].R0) 
    				{
    					sun[i].Grip=true;
       					InGrip=i;
       					sun[InGrip].Scale=1.2f;
       					Grip_X=(int) eventX;
       					Grip_Y=(int) eventY;
       					Down_X=Grip_X;
       					Down_Y=Grip_Y;
    		 	 		Pause_Sound();
       					// Male voice: a draw of 1..100 above 8 is replaced by 1 or 2, so a draw of
       					// 57 plays one of the two beeps; female draws 1..50 and swaps anything
       					// above 6 the same way.
       					if (sun[i].Gender==0) { 
       						rnd_Sound=(int)(Math.random()*100+1);
       						rnds_gender=0;
       						if (rnd_Sound>8) rnd_Sound=(int) (Math.random()*2+1);
       						mp_m[rnd_Sound].start();
       					}
       					else { 
       						rnd_Sound=(int)(Math.random()*50+1);
       						rnds_gender=1;
       						if (rnd_Sound>6) rnd_Sound=(int) (Math.random()*2+1);
       						mp_f[rnd_Sound].start();
       					}
    					return true;
    				}
    				else
    				{
    					InfoId=0;
    	    			Update();
    				}
    			}
    			return true;
    		}
    		else
    		{
    			// Uses non-short-circuit &, so all four bounds are evaluated; a press inside only
    			// highlights the button, and leaving happens on release.
    			boolean Pushed=(eventX>WinDX1)&(eventX<WinDX2)&(eventY>WinDY1)&(eventY<WinDY2);
    			if (Pushed) 
    				{
    					WinDPressed=true;
    					Update();	
    				}
    			return true;
    		}
        case MotionEvent.ACTION_UP:  
        	if (Win_Diaglog==0)
        	{
	        	if (InGrip>0) 
	        	{
					// Check_Parents may move the sun into a slot first; then scale and grip are
					// reset, the dump is tested at the release point, and a short enough movement
					// opens the info panel for this sun.
					Check_Parents (eventX, eventY);
					sun[InGrip].Grip=false;
					sun[InGrip].Scale=1;
					Check_dump(eventX, eventY,InGrip);
  					Grip_X=(int) eventX;
  					Grip_Y=(int) eventY;
  					// Example at ratio 1: a 50 px horizontal drag gives dR 2500, below MaxdR 4000,
  					// so it counts as a tap.
  					dR=(Grip_X-Down_X)*(Grip_X-Down_X)+(Grip_Y-Down_Y)*(Grip_Y-Down_Y);
  					if (dR<MaxdR) { InfoId=InGrip;}
					InGrip=0;
		   			Update();
	        	}
        	}
			
			else
			{
				// A release inside the button after a press inside leaves the level by hiding the
				// view, releasing all players and recreating the activity; a release outside just
				// removes the highlight.
				if (WinDPressed)
				{	
	    			boolean Pushed=(eventX>WinDX1)&(eventX<WinDX2)&(eventY>WinDY1)&(eventY<WinDY2);
	    			if (Pushed)
	    			{
	    				setVisibility(View.INVISIBLE);
	    				Media_Release();
	    				myActivity.recreate();
	    				return true;
	    			}
					WinDPressed=false;
					Update();	
				}				
			}			
			
        		return true;

        case MotionEvent.ACTION_MOVE:
        	if (Win_Diaglog==0)
        	{
		    	// While dragging, the info panel stays closed and the new finger position is drawn
		    	// on the next frame.
		    	if (InGrip>0) 
		    	{
		   			Grip_X=(int) eventX;
		   			Grip_Y=(int) eventY;
	    			InfoId=0;
		   			Update();
		    	}
        	}
		    	return true;
        }
        return false;

    }

    /**
     * postInvalidate only queues a redraw, so repeated calls within one frame cost one onDraw.
     */
    public void Update() 
    {
        postInvalidate();
    }		

    // The view is not shown again once detached, so its timer stops for good.
    @Override
    protected void onDetachedFromWindow() 
    {
        super.onDetachedFromWindow();
        timer1.cancel();
    }
	
    /**
     * One creature: its inherited traits (RC, GC, BC, Stupid0, Leg0, Hand0, Size), position, names
     * and birth date; draw derives every drawn size fresh each frame from these.
     */
    public class Sun
    {	
		String FirstName="Jack";
		String LastName="Smith";
		float Age = 0;
		float Scale = 1;
		/**
		 * Each body measure exists three times: the 0-suffixed base for an adult at full scale,
		 * the plain value after Kid_scale's age factor, and the 1-suffixed value after scale()
		 * applies Scale and Size, which draw uses.
		 */
		private float Lash_L0;
		private float AB0;
		private float A00;
		private float Lash_L;
		private float Lash_L1;
		private float AB,AB1;
		private float A0,A01;
		private float R0;
		private float R,R1;
		private float RE0;
		private float RE,RE1;
		private float R_win,R_win0,R_win1;
		private float RLeg0;
		private float RLeg,RLeg1;
		private float KL10,KL20;
		private float KL1,KL11;
		private float KL2,KL21;
		/**
		 * For legs, hands and stupidity the 0-suffixed value is the inherited trait rather than a
		 * fixed base, and it is what save writes.
		 */
		float Leg0;
		private float Leg1 = Leg0;
		float Leg;
 		float Hand0;
		private float Hand1 = Hand0;
 		float Stupid0;
		private float Stupid1 = Stupid0;
 		float Hand;
 		float Stupid;
 		private int XLash1,XLash2;
 		private int YLash1,YLash2;
 		int XC;
 		int YC;
 		Calendar BirthDate;
		int Gender;
		/**
		 * Colour channels, kept within 0..255 by Make_Baby.
		 */
		int RC, GC, BC;
		/**
		 * Size multiplies every drawn measure; children are clamped to 0.8..Max_Size.
		 */
		float Size = 1; 		
		private float REP, RPap;
		private Paint Fill_C = new Paint(); 
		private Paint WinPaint = new Paint();
		boolean Grip;
		
 		/**
 		 * Base sizes are proportional to the screen width; on a 540 px wide screen R0 is 75 px and
 		 * R_win0 115 px.
 		 */
 		public Sun() 
 		{
 	 		Lash_L0=DisW*15/540;
 	 		AB0=DisW*11/540;	
 	 		A00=DisW*37/540;
 	 		R0= DisW*75/540;
 	 		R_win0= DisW*115/540;				
 	 		RE0 =DisW*37/540;	
 	 		RLeg0 = DisW*15/540; 			
 	 		KL10 =DisW*15/540; 			
 	 		KL20 = DisW*30/540; 			

 			Fill_C.setAntiAlias(true); 
 			Fill_C.setStrokeWidth(6);
 			Fill_C.setColor(Color.BLACK);
 			Fill_C.setStyle(Paint.Style.FILL);
 			
 			WinPaint.setARGB(255, 250, 221, 0); 
 			WinPaint.setStrokeWidth(DisW*6/540);
 			WinPaint.setDither(true);
 			WinPaint.setStyle(Paint.Style.STROKE);
 			DiscretePathEffect path_effect= new DiscretePathEffect(DisW*10/540, DisW*15/540); 
 			WinPaint.setPathEffect(path_effect);
 			Scale=1;
 			Grip=false;
 			// Pupil and bow-knot radii never fall below 1 px; with DisW under 180 the integer
 			// expression DisW*3/540 would be 0.
 			REP=DisW*3/540;
 			if ((int)REP==0) REP=1;
 			RPap=DisW*5/540;
 			if ((int)RPap==0) RPap=1;
 		}

    /**
     * Eyes sit R1/2 either side of the centre and R1/3 above it; the pupils are pushed diagonally
     * by Stupid1 in opposite directions, so Stupid0 0 centres them.
     */
    public void draw(Canvas canvas) 
    {
        scale();
    	int XE1=(int) (XC+R1/2);
    	int XE2=(int) (XC-R1/2);
    	int YE=(int) (YC-R1/3);    
        Fill_C.setColor(Color.rgb(RC,GC,BC));
        canvas.drawCircle(XC, YC,  R1, Fill_C);
        canvas.drawCircle(XC, YC,  R1, Edge_C);
        canvas.drawCircle(XE1, YE, RE1, Eye_C); 
        canvas.drawCircle(XE1, YE, RE1, Edge_C); 
        canvas.drawCircle(XE1+Stupid1, YE+ Stupid1, REP, Edge_C); 
        canvas.drawCircle(XE2, YE, RE1, Eye_C); 
        canvas.drawCircle(XE2, YE, RE1, Edge_C); 
        canvas.drawCircle(XE2-Stupid1, YE-Stupid1, REP, Edge_C); 

        // Gender 0 gets a white region below a chord AB under the centre, bounded by the arc from
        // 20 to 160 degrees (Android angles run clockwise from the x axis, so this is the lower
        // edge), then a bow tie built from 60 degree steps, where 0.5 and 0.866 are cos and sin of
        // 60 degrees.
        if(Gender==0)
        {
        	float AB=R1/3;
        	float Red_R = R1;
        	Path path3 = new Path();
        	path3.moveTo(XC-Red_R, YC+AB);
        	path3.lineTo(XC+Red_R, YC+AB);
        	RectF oval = new RectF();
        	oval.set(XC-Red_R, YC-Red_R, XC+Red_R, YC+Red_R);
        	path3.addArc(oval, 20,140);
        	path3.close();
        	canvas.drawPath(path3, Eye_C);
     	
        	Path path2 = new Path();
        	float X1,Y1;
        	X1=XC;
        	Y1=YC+AB;
        	path2.moveTo(X1, Y1);

        	X1=(int)(X1+KL11*0.5);
        	Y1=(int)(Y1+KL11*0.866);
        	path2.lineTo(X1, Y1);
        	      	
        	X1=(int)(X1-(KL11+KL21)*0.5);
        	Y1=(int)(Y1+(KL21+KL11)*0.866);
        	path2.lineTo(X1, Y1);
        	
        	X1=XC;
        	Y1=(int)(Y1+KL11*0.866);
        	path2.lineTo(X1, Y1);
        	      	
        	X1=(int)(XC+KL21*0.5);
        	Y1=(int)(Y1-KL11*0.866);
        	path2.lineTo(X1, Y1);

        	X1=(int)(XC-KL11*0.5);
        	Y1=(int)(YC+AB+KL11*0.866);
        	path2.lineTo(X1, Y1);
        
        	path2.close(); 
        	canvas.drawPath(path2, Papion_C);     
        	canvas.drawPath(path2, Edge_C);     
        
        	X1=XC;
        	Y1=(int)(YC+AB+2*KL11*0.866);
        
        	canvas.drawCircle(X1, Y1, RPap,Papion_C);     
        	canvas.drawCircle(X1, Y1, RPap,Edge_C);     
        }

        // Gender 1 gets four lashes per eye, one straight up and three fanned at 30 degree steps
        // and mirrored between the eyes, and a bow whose knot sits AB1 above the top of the head.
        if(Gender==1)
        {
        	canvas.drawLine(XE1, YE-RE1, XE1, YE-RE1-Lash_L1, EyeLash_C); //top
        	YLash1=(int)(YE-RE1*0.866);
        	XLash1=(int)(XE1+RE1*0.5);
        	YLash2=(int)(YE-(RE1+Lash_L1)*0.866);
        	XLash2=(int)(XE1+(RE1+Lash_L1)*0.5);
        	canvas.drawLine(XLash1, YLash1, XLash2, YLash2, EyeLash_C); 
        	XLash1=(int)(XE1-RE1*0.5);
        	XLash2=(int)(XE1-(RE1+Lash_L1)*0.5);
        	canvas.drawLine(XLash1, YLash1, XLash2, YLash2, EyeLash_C); 
        	
        	YLash1=(int)(YE-RE1*0.5);
        	XLash1=(int)(XE1+RE1*0.866);
        	YLash2=(int)(YE-(RE1+Lash_L1)*0.5);
        	XLash2=(int)(XE1+(RE1+Lash_L1)*0.866);
        	canvas.drawLine(XLash1, YLash1, XLash2, YLash2, EyeLash_C);         	

        	canvas.drawLine(XE2, YE-RE1, XE2, YE-RE1-Lash_L1, EyeLash_C); //top
        	YLash1=(int)(YE-RE1*0.866);
        	XLash1=(int)(XE2-RE1*0.5);
        	YLash2=(int)(YE-(RE1+Lash_L1)*0.866);
        	XLash2=(int)(XE2-(RE1+Lash_L1)*0.5);
        	canvas.drawLine(XLash1, YLash1, XLash2, YLash2, EyeLash_C); 
        	XLash1=(int)(XE2+RE1*0.5);
        	XLash2=(int)(XE2+(RE1+Lash_L1)*0.5);
        	canvas.drawLine(XLash1, YLash1, XLash2, YLash2, EyeLash_C); 
        	
        	YLash1=(int)(YE-RE1*0.5);
        	XLash1=(int)(XE2-RE1*0.866);
        	YLash2=(int)(YE-(RE1+Lash_L1)*0.5);
        	XLash2=(int)(XE2-(RE1+Lash_L1)*0.866);
        	canvas.drawLine(XLash1, YLash1, XLash2, YLash2, EyeLash_C);         	

        	Path path = new Path();

         	float X2 = XC;
        	float Y2 = YC-R1-AB1;

        
        	path.moveTo(X2,Y2);
        	X2=(int)(X2+A01*0.866);
        	Y2=(int)(Y2-A01*0.5);
        	path.lineTo(X2,Y2);
        	
        	Y2=Y2+A01;
        	path.lineTo(X2,Y2);
        
        	X2=(int)(X2-2*A01*0.866);
        	Y2=Y2-A01;
        	path.lineTo(X2,Y2);
        	      
        	Y2=Y2+A01;
        	path.lineTo(X2,Y2);
        	path.close();

        	canvas.drawPath(path, Papion_C);     
        	canvas.drawPath(path, Edge_C);     
        
        	X2=XC;
        	Y2=YC-R1-AB1;
        
        	canvas.drawCircle(X2, Y2, RPap,Papion_C);     
        	canvas.drawCircle(X2, Y2, RPap,Edge_C);     
        }


        // Legs are drawn only when positive; they start on the body circle 20 degrees either side
        // of the bottom (0.342 and 0.939 are sin and cos of 20 degrees) and run straight down by
        // Leg1 to a foot circle.
        if(Leg1>0)
        {
        	int XLeg1=(int)(XC+R1*0.342);
        	int YLeg1=(int)(YC+R1*0.939);
        	float XLeg2,YLeg2;
        	
        	XLeg2=XLeg1;
        	YLeg2=YLeg1+Leg1;
        	
        	canvas.drawLine(XLeg1, YLeg1, XLeg2, YLeg2, Edge_C);
 			canvas.drawCircle(XLeg2, YLeg2, RLeg1, Fill_C); 
        	canvas.drawCircle(XLeg2, YLeg2, RLeg1, Edge_C);         	
        	
        	XLeg1=(int)(XC-R1*0.342);
        	YLeg1=(int)(YC+R1*0.939);
        	
        	XLeg2=XLeg1;
        	YLeg2=YLeg1+Leg1;
        	  	
        	canvas.drawLine(XLeg1, YLeg1, XLeg2, YLeg2, Edge_C);
 			canvas.drawCircle(XLeg2, YLeg2, RLeg1, Fill_C); 
        	canvas.drawCircle(XLeg2, YLeg2, RLeg1, Edge_C);        
        }

        // Arms start at the left and right edge of the body at centre height and slant down
        // outward at 20 degrees from vertical.
        if(Hand1>0)
        {
        	int XHand1=(int)(XC+R1);
        	int YHand1=YC;
        	int XHand2=(int)(XHand1+Hand1*0.342);
        	int YHand2=(int)(YHand1+Hand1*0.9396);
        
        	canvas.drawLine(XHand1, YHand1, XHand2, YHand2, Edge_C);
 			canvas.drawCircle(XHand2, YHand2, RLeg1, Fill_C); 
        	canvas.drawCircle(XHand2, YHand2, RLeg1, Edge_C);         	
        	
        	XHand1=(int)(XC-R1);
        	YHand1=YC;
        	XHand2=(int)(XHand1-Hand1*0.342);
        	YHand2=(int)(YHand1+Hand1*0.9396);
        	  	
        	canvas.drawLine(XHand1, YHand1, XHand2, YHand2, Edge_C);
 			canvas.drawCircle(XHand2, YHand2, RLeg1, Fill_C); 
        	canvas.drawCircle(XHand2, YHand2, RLeg1, Edge_C);        
        }
    }
 
	/**
	 * Adding a random value below 1 to the radius each frame, together with the discrete path
	 * effect, makes the yellow halo's jagged outline flicker.
	 */
	public void Windraw(Canvas canvas)
	 {
		 canvas.drawCircle(XC, YC, (float) (R_win1+Math.random()), WinPaint);
	 }    
    
    /**
     * Must run after Kid_scale, whose outputs it multiplies; Scale is 1.2 while gripped and
     * shrinks toward 0 during the dump animation, and Size is the inherited factor.
     */
    public void scale()
    {
    	Kid_scale();
    	Lash_L1 = Scale*Size*Lash_L;
    	AB1 = Scale*Size*AB;
    	A01 = Scale*Size*A0;
    	R1 = Scale*Size*R;
    	R_win1 = Scale*Size*R_win;
    	RE1 = Scale*Size*RE;
    	RLeg1 = Scale*Size*RLeg;
    	KL11 = Scale*Size*KL1;
    	KL21 = Scale*Size*KL2;
    	Leg1 = Scale*Size*Leg;
    	Hand1 = Scale*Size*Hand;
    	Stupid1 = Scale*Size*Stupid;
    }
    
    public void Kid_scale()
    {
    	Calc_Age();
    	// The age factor runs from 0.5 at birth to 1 at Age 5; at Age 2.5 it is 0.75, so R is
    	// 0.75*R0.
    	float Scale1=(Age+5)/10;
    	Lash_L = Lash_L0*Scale1;
    	AB = AB0*Scale1;
    	A0 = A00*Scale1;
    	R = R0*Scale1;
    	R_win = R_win0*Scale1;
    	RE =RE0*Scale1;
    	RLeg =RLeg0*Scale1;
    	KL1 =KL10*Scale1;
    	KL2 =KL20*Scale1;
    	Leg = Leg0*Scale1;
    	Hand = Hand0*Scale1;
    	Stupid = Stupid0*Scale1;
    }
    
    public void Calc_Age()
    {
 
		Calendar c2 = Calendar.getInstance();

		// Convert both Calendars to milliseconds
		long millis1 = c2.getTimeInMillis();
		long millis2 = BirthDate.getTimeInMillis();

		// Calculate difference in milliseconds
		long diff = millis1-millis2;

		// The cap makes a grown sun's Age exactly 5.0, which Make_Baby tests with ==.
		Age=(float) (diff/2000.0);  // 2 real seconds = 1 age unit
		if (Age>5) Age=5;
    	
    }
  }

    /**
     * Seats or unseats the sun just released. A slot takes it when the squared distance is below
     * 2R², meaning within R√2 of the slot; at 540 px width an adult has R 75, so about 106 px.
     * Father is checked before mother, so a sun dragged from the father slot onto the mother slot
     * is released from the first before it takes the second. The last two blocks snap a seated sun
     * back into its slot when it was dropped near it.
     */
    public void Check_Parents(float  eventX, float eventY)
    { 
           float dis0;
 		   if (FatherID==0)
    	   {
               dis0 = (eventX - FatherX) * (eventX - FatherX) + (eventY - FatherY) * (eventY - FatherY);
    		   if (dis0<sun[InGrip].R*2*sun[InGrip].R)
  				{	
    				sun[InGrip].XC=FatherX;
    				sun[InGrip].YC=FatherY;
  					Update();
  					FatherID=InGrip;
  				}
    	   }
    	   
		   else
    	   {	
    		   	if (InGrip==FatherID) 
				   {
	               dis0 = (eventX - FatherX) * (eventX - FatherX) + (eventY - FatherY) * (eventY - FatherY);
    		   		if (dis0>sun[InGrip].R*2*sun[InGrip].R) FatherID=0;
				   }
    	   }
    	   
 		   if (MotherID==0)
    	   {
               dis0 = (eventX - MotherX) * (eventX - MotherX) + (eventY - MotherY) * (eventY - MotherY);
    		   if (dis0<sun[InGrip].R*2*sun[InGrip].R)
  				{	
    				sun[InGrip].XC=MotherX;
    				sun[InGrip].YC=MotherY;
  					Update();
  					MotherID=InGrip;
  				}
    	   }
  		   else
    	   {	
    		   	if (InGrip==MotherID) 
				   {
	               dis0 = (eventX - MotherX) * (eventX - MotherX) + (eventY - MotherY) * (eventY - MotherY);
    		   		if (dis0>sun[InGrip].R*2*sun[InGrip].R) MotherID=0;
				   }
    	   }
    	   
		   if (FatherID==InGrip) 
		     {
		    	 sun[InGrip].XC=FatherX;
    			 sun[InGrip].YC=FatherY; 
    			 Update();
		     }
			
		   if (MotherID==InGrip) 
		     {
		    	 sun[InGrip].XC=MotherX;
    			 sun[InGrip].YC=MotherY; 
    			 Update();
		     }
	}

    /**
     * Only checks sun[SN], the newest child, since it runs right after a birth. Exact equality
     * works because Make_Baby clamps overshoot to exactly the ceilings. The first match becomes
     * WinId1; a later match counts only if its Gender differs from that winner's.
     */
    public void Check_Win()
    { 
 		boolean legOK=(sun[SN].Leg0==Max_Leg);
 		boolean handOK=(sun[SN].Hand0==Max_Hand);
 		boolean stupidOK=(sun[SN].Stupid0==0);
 		boolean sizeOK=(sun[SN].Size==Max_Size);
  		boolean OKall=legOK&handOK&stupidOK&sizeOK;

   		if (OKall)
   		{
  			if (WinId1==0)
  			{
  				WinId1=SN;
  	 			toast("First winner!");
  			}
  			
  			else
  			{
  				if (sun[WinId1].Gender!=sun[SN].Gender)
  				{
  			  		WinId2=SN;
					// The winner indices are zeroed while NextLevel is written, so the next
					// level's file starts with no winners marked, and restored afterwards so this
					// level can still draw halos.
					int WinIdt1=WinId1;
					int WinIdt2=WinId2;
					WinId1=0;
					WinId2=0;
					save(NextLevel, mycontext);
					WinId1=WinIdt1;
					WinId2=WinIdt2;
 			  		Pause_Sound();
		   			rnd_Sound=15;
		  			rnds_gender=0;
		 			mp_m[rnd_Sound].start();
					Win_Diaglog=1;
		   		}
  			}
		   }
    }	
    
	/**
	 * Starts the shrink animation for sun id when the release point lies strictly inside the dump
	 * and no other removal is running; the actual removal happens later in Animate_dump.
	 */
	public void Check_dump(float eventX, float eventY, int id)
	    { 
		 if ((Anim_id==0)&&(eventX>dumpleft)&&(eventX<dumpright)&&(eventY>dumptop)&&(eventY<dumpbottom))
		  {
		     timer1.schedule(new Animate_dump(),20,20);         
		     Anim_id=id;
		 		Pause_Sound();
       	 		if (sun[id].Gender==0)
       	 		{ 
       	 			rnds_gender=0;
       	 			// Male drops play sound 11 or 12, female drops sound 7 or 8.
       	 			rnd_Sound=(int) (Math.random()*2+1)+10;
       	 			mp_m[rnd_Sound].start();
       	 		}
					else
       	 		{ 
       	 			rnds_gender=1;
       	 			rnd_Sound=(int) (Math.random()*2+1)+6;
       	 			mp_f[rnd_Sound].start();
       	 		}
  			  Deleting_id=id;
		  }
	    }

    /**
     * Breeds only when both slots are filled, both parents have reached exactly age 5, their
     * Gender differs, and there is a free slot below MaxSN; each failed check plays a sound
     * instead.
     */
    public void Make_Baby()
    {	
 		boolean BothParents= ((FatherID>0)&(MotherID>0));
 		if (BothParents)
 		{
 			boolean BothAdult= ((sun[FatherID].Age==5)&(sun[MotherID].Age==5));
 			if (BothAdult)
	  			{
	  	 		boolean DiffGender=(sun[FatherID].Gender!=sun[MotherID].Gender);
	  	  		if (DiffGender)
	  	   		{
		  	   	if (SN<MaxSN)
		  	   	{
		       		Pause_Sound();
	       			rnds_gender=0;
	       			// Sound 9 or 10 from the male set marks a birth.
	       			rnd_Sound=(int) (Math.random()*2+1)+8;
	       			mp_m[rnd_Sound].start();
		  	   		int RC1=sun[FatherID].RC;
		  	   		int GC1=sun[FatherID].GC;
		  	   		int BC1=sun[FatherID].BC;
	  	   			float Stupid1=sun[FatherID].Stupid0;
	  	   			float Leg1=sun[FatherID].Leg0;
	  	   			float Hand1=sun[FatherID].Hand0;
	  	   			float Size1=sun[FatherID].Size;
	  	   			
		  	   		int RC2=sun[MotherID].RC;
		  	   		int GC2=sun[MotherID].GC;
		  	   		int BC2=sun[MotherID].BC;
	  	   			float Stupid2=sun[MotherID].Stupid0;
	  	   			float Leg2=sun[MotherID].Leg0;
	  	   			float Hand2=sun[MotherID].Hand0;
	  	   			float Size2=sun[MotherID].Size;
	  	   			
	  	   			// Integer averages truncate: channels 100 and 55 give 77.
	  	   			int RC3=(RC1+RC2)/2;
	  	   			int GC3=(GC1+GC2)/2;
	  	   			int BC3=(BC1+BC2)/2;
	  	   			float Stupid3=(Stupid1+Stupid2)/2;
	  	   			float Leg3=(Leg1+Leg2)/2;
	  	   			float Hand3=(Hand1+Hand2)/2;
	  	   			float Size3=(Size1+Size2)/2;
	  	   			
		  	   		SN=SN+1;
		  	   		sun[SN].XC=DisW/2;
		  	   		sun[SN].YC=DisH/2;
		  	   		sun[SN].Gender=(int) (Math.random()*2);
		  	   		// Colour offsets fall in [-50, 50), so two black parents can give a child with
		  	   		// a channel up to 49 after clamping at 0.
		  	   		sun[SN].RC=RC3+(int) (Math.random()*100-50);
		  	   		sun[SN].GC=GC3+(int) (Math.random()*100-50);
		  	   		sun[SN].BC=BC3+(int) (Math.random()*100-50);
		  	   		sun[SN].Stupid0=Stupid3+(float) (Math.random()*dStupid1-dStupid2);
			  	   	sun[SN].Leg0=Leg3+(float) (Math.random()*dLeg1-dLeg2);
			  	   	sun[SN].Hand0=Hand3+(float) (Math.random()*dHand1-dHand2);
			  	   	// Size noise is [-0.2, 0.2); parents of Size 0.8 and 1.0 average 0.9, and a
			  	   	// draw of 0.15 gives 1.05.
			  	   	sun[SN].Size=Size3+(float) (Math.random()*dSize1-dSize2);
		  	   		// Random indices run 1..999 for last names and 1..499 for first names, exactly
		  	   		// the slots the Read_ methods fill.
		  	   		int L_N=(int) (Math.random()*999+1);
		  	   		
		  	   		sun[SN].LastName=LastNames[L_N];
		  	   		L_N=(int) (Math.random()*499+1);
		  	   		if (sun[SN].Gender==0) sun[SN].FirstName=FirstNamesB[L_N];
		  	   		else sun[SN].FirstName=FirstNamesG[L_N];

		  	   		
		  	   		sun[SN].Scale=1;
		  			// Born now, so the child starts at age 0 and is drawn at half size until
		  			// Calc_Age reaches 5.
		  			sun[SN].BirthDate = Calendar.getInstance();
		  	   		
		 			// Clamping makes the ceilings reachable exactly, which Check_Win's equality
		 			// tests depend on.
		 			if (sun[SN].RC<0) sun[SN].RC=0;
		 			if (sun[SN].RC>255) sun[SN].RC=255;
		 			if (sun[SN].GC<0) sun[SN].GC=0;
		 			if (sun[SN].GC>255) sun[SN].GC=255;
		 			if (sun[SN].BC<0) sun[SN].BC=0;
		 			if (sun[SN].BC>255) sun[SN].BC=255;
		 			if (sun[SN].Stupid0<0) sun[SN].Stupid0=0;
		 			if (sun[SN].Stupid0>Max_Stupid) sun[SN].Stupid0=Max_Stupid;
		 			if (sun[SN].Leg0<0) sun[SN].Leg0=0;
		 			if (sun[SN].Leg0>Max_Leg) sun[SN].Leg0=Max_Leg;
		 			if (sun[SN].Hand0<0) sun[SN].Hand0=0;
		 			if (sun[SN].Hand0>Max_Hand) sun[SN].Hand0=Max_Hand;
	  				if (sun[SN].Size<0.8) sun[SN].Size=0.8f;
	  				if (sun[SN].Size>Max_Size) sun[SN].Size=Max_Size;
	  				// Check_Win runs before save, so a newly recorded first winner is written with
	  				// the child.
	  				Check_Win();
	   				save(FileName, mycontext);
		  	   	}
		  	   	
		  	   	else toast ("It's too crowded over here!");
	  	   		
	  	   		}
	  	  		
	  	   		else
	  	   		{
	  	   			// Same-gender parents: a male sun in the father slot plays 13 or 14, otherwise
	  	   			// female sound 9.
	  	   			Pause_Sound();
		  				if (sun[FatherID].Gender==0)
		  				{ 
		  					rnds_gender=0;
		  					rnd_Sound=(int) (Math.random()*2+1)+12;
		  					mp_m[rnd_Sound].start();
		  				}
	  	   			else
		  				{ 
		  					rnds_gender=1;
		  					rnd_Sound=9;
		  					mp_f[rnd_Sound].start();
		  				}
	  				}
	  			}
  				
	  			else
	  			{
  		   			// Reached when either parent is still under age 5.
  		   			Pause_Sound();
	       			rnds_gender=0;
	       			rnd_Sound=13;
 		   			mp_m[rnd_Sound].start();
	  				toast("babies can't make babies!");
	  			}
  			}
  		}

    private void toast(String text) 
	  {
		// Uses the static mycontext, so it works from methods that have no context parameter.
		Toast toast = Toast.makeText(mycontext, text, Toast.LENGTH_SHORT);
		toast.show();
	  }    

    /**
     * Writes plain text, one value per line: SN, FatherID, MotherID, WinId1 and WinId2, then 13
     * lines for each sun 1..SN in the order load reads them. Age is written too, but draw
     * recalculates it from BirthDate. Any exception only produces a toast.
     */
    void save(String filename, Context cntx) 
	{
        try 
        {           
            FileOutputStream fos = cntx.openFileOutput(filename, Context.MODE_PRIVATE);
            fos.write(String.valueOf(SN).getBytes());
            fos.write("\n".getBytes());
            fos.write(String.valueOf(FatherID).getBytes()); 
            fos.write("\n".getBytes());
            fos.write(String.valueOf(MotherID).getBytes()); 
            fos.write("\n".getBytes());
            fos.write(String.valueOf(WinId1).getBytes()); 
            fos.write("\n".getBytes());
            fos.write(String.valueOf(WinId2).getBytes()); 
            fos.write("\n".getBytes());
            for (int i=1;i<=SN;i++)
            {
            	fos.write(String.valueOf(sun[i].Gender).getBytes());
            	fos.write("\n".getBytes());
            	fos.write(String.valueOf(sun[i].RC).getBytes());
                fos.write("\n".getBytes());
            	fos.write(String.valueOf(sun[i].GC).getBytes());
            	fos.write("\n".getBytes());
            	fos.write(String.valueOf(sun[i].BC).getBytes());
            	fos.write("\n".getBytes());
            	fos.write(String.valueOf(sun[i].Stupid0).getBytes());
            	fos.write("\n".getBytes());
            	fos.write(String.valueOf(sun[i].Leg0).getBytes());
            	fos.write("\n".getBytes());
            	fos.write(String.valueOf(sun[i].Hand0).getBytes());
            	fos.write("\n".getBytes());
            	fos.write(String.valueOf(sun[i].Age).getBytes());
            	fos.write("\n".getBytes());
            	fos.write(String.valueOf(sun[i].Size).getBytes());
            	fos.write("\n".getBytes());
            	fos.write(sun[i].FirstName.getBytes());
            	fos.write("\n".getBytes());
            	fos.write(sun[i].LastName.getBytes());
            	fos.write("\n".getBytes());
            	// Same pattern as load's parser, so the birth time survives to the second.
            	SimpleDateFormat  df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            	String formattedDate = df.format(sun[i].BirthDate.getTime());
            	fos.write(formattedDate.getBytes());
            	fos.write("\n".getBytes());
            	fos.write(String.valueOf(sun[i].XC).getBytes());
            	fos.write("\n".getBytes());
            	fos.write(String.valueOf(sun[i].YC).getBytes());
            	fos.write("\n".getBytes());
            }
            fos.close();
        } 
        catch(Exception ex)
        {
     	    toast ("Error saving file: "+ex.getLocalizedMessage());
       }
	}

    private void load(String filename, Context cntx) 
	{
		File file = cntx.getFileStreamPath(filename);
        boolean exists = file.exists();
        
	    try   
	    {
	    	// Missing files are skipped silently; the constructor checks existence before calling
	    	// too.
	    	if (exists) 
	    	{
		         FileInputStream fis = cntx.openFileInput(filename);
		         BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
		         // Values are read in the exact order save writes them; a non-numeric line throws
		         // and ends the load at that point.
		         // SN counts only the suns read whole, so a short file leaves no sun without a
		         // birth date.
		         int n=Integer.valueOf(reader.readLine());
		         SN=0;
		         FatherID=Integer.valueOf(reader.readLine());
		         MotherID=Integer.valueOf(reader.readLine());
		         WinId1=Integer.valueOf(reader.readLine());
		         WinId2=Integer.valueOf(reader.readLine());
		         for (int i = 1; i <=n; i++) 
		         {
		        	    String line = reader.readLine();
		        	    sun[i].Gender=Integer.valueOf(line);		
		        	    line = reader.readLine();
		        	    sun[i].RC=Integer.valueOf(line);
		        	    line = reader.readLine();
		        	    sun[i].GC=Integer.valueOf(line);
		        	    line = reader.readLine();
		        	    sun[i].BC=Integer.valueOf(line);
		        	    line = reader.readLine();
		        	    sun[i].Stupid0=Float.valueOf(line);
		        	    line = reader.readLine();
		        	    sun[i].Leg0=Float.valueOf(line);
		        	    line = reader.readLine();
		        	    sun[i].Hand0=Float.valueOf(line);
		        	    line = reader.readLine();
		        	    sun[i].Age=Float.valueOf(line);
		        	    line = reader.readLine();
		        	    sun[i].Size=Float.valueOf(line);
		        	    line = reader.readLine();
		        		sun[i].FirstName=line;
		        	    line = reader.readLine();
		        		sun[i].LastName=line;
		        	    line = reader.readLine();

		 	     	    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		        		Date d = null;
		        	
		        		try 
		        		   {
		        			    d = formatter.parse(line);
		        			   } 
		        		   catch (android.net.ParseException e) 
		        		   {	
		        			   e.printStackTrace();
		        		   }
		        		// A new Calendar per sun, so suns never share one birth date object after
		        		// a load.
		        		sun[i].BirthDate=Calendar.getInstance();
		    	 		sun[i].BirthDate.setTime(d);
		        		line = reader.readLine();
		        		sun[i].XC=Integer.valueOf(line);
		        		line = reader.readLine();
		        		sun[i].YC=Integer.valueOf(line);
		        		sun[i].Scale=1;
		        		SN=i;
		         }
			     reader.close();      
			     fis.close();      
		    }
	   } 
	   catch(Exception ex)
		 {
		       toast ("Error loading file: "+ex.getLocalizedMessage());
		       // After a failed load, indices pointing past the last fully read sun are cleared so
		       // no slot or winner refers to a half-read sun.
		       if (FatherID>SN) FatherID=0;
		       if (MotherID>SN) MotherID=0;
		       if (WinId1>SN) WinId1=0;
		       if (WinId2>SN) WinId2=0;
		 }
	 }
	 
		/**
		 * Fills LastNames[1..999] line by line; readLine returns null at end of stream, so a
		 * shorter resource leaves the remaining slots null, and read errors are only printed.
		 */
		public void Read_LastName(Context ctx)
		{
			try { 
			       // Get InputStream to read from
			       InputStream inputStream =ctx.getResources().openRawResource(R.raw.last_name);
			       BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

			       // Read data line-by-line, line is the buffer
			       for (int i = 1; i<=999; i++) 
			      {
			       String line = reader.readLine();
			       LastNames[i]=line;
			      }
			       reader.close();
			      } catch (IOException e) {
			      e.printStackTrace();
			      }
		}
		
		/**
		 * Same as Read_LastName for the 499 boy names used when the child's Gender is 0.
		 */
		public void Read_FirstNameB(Context ctx)
		{
			try { 
			       // Get InputStream to read from
			       InputStream inputStream =ctx.getResources().openRawResource(R.raw.boy_names);
			       BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

			       // Read data line-by-line, line is the buffer
			       for (int i = 1; i<=499; i++) 
			      {
					       String line = reader.readLine();
					       FirstNamesB[i]=line;
			      }
			       reader.close();
			      } catch (IOException e) {
			      e.printStackTrace();
			      }
		}
		
		/**
		 * Same as Read_LastName for the 499 girl names used when the child's Gender is 1.
		 */
		public void Read_FirstNameG(Context ctx)
		{
			try { 
				       // Get InputStream to read from
				       InputStream inputStream =ctx.getResources().openRawResource(R.raw.girl_names);
				       BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

					    // Read data line-by-line, line is the buffer
				       for (int i = 1; i<=499; i++) 
				      {
						       String line = reader.readLine();
						       FirstNamesG[i]=line;
				      }
				       reader.close();
				      } catch (IOException e) {
					      e.printStackTrace();
				      }
			}
		
		/**
		 * Removes sun id by copying each later sun's fields one slot down and reducing SN, so suns
		 * stay packed in 1..SN. Indices above id are decremented; deleting 2 while WinId1 is 4
		 * makes WinId1 3. The result is saved at once.
		 */
		public void Delete_sun(int id)
		{
			if (id==WinId1) WinId1=0;
			if (id==WinId2) WinId2=0;
			if (id<WinId1) WinId1-=1;
			if (id<WinId2) WinId2-=1;

			for(int i=id+1;i<=SN;i++)
			{
				sun[i-1].XC=sun[i].XC;
	        	sun[i-1].YC=sun[i].YC;
	        	sun[i-1].Gender=sun[i].Gender;
	        	sun[i-1].RC=sun[i].RC;
	        	sun[i-1].GC=sun[i].GC;
	        	sun[i-1].BC=sun[i].BC;
	        		        	sun[i-1].Stupid0=sun[i].Stupid0;
	        	sun[i-1].Leg0=sun[i].Leg0;
	        	sun[i-1].Hand0=sun[i].Hand0;
	        	sun[i-1].Age=sun[i].Age;
	        	sun[i-1].Size=sun[i].Size;
	    		sun[i-1].FirstName=sun[i].FirstName;
	    		sun[i-1].LastName=sun[i].LastName;
	    		sun[i-1].BirthDate=sun[i].BirthDate;			
	    		sun[i-1].Scale=1;
			}
			
			SN--;
			
			if (FatherID>id) FatherID--;
			if (MotherID>id) MotherID--;
			// A sun held meanwhile stays in the finger; the deleted one is let go.
			if (InGrip==id) InGrip=0;
			if (InGrip>id) InGrip--;
			
			
		  		save(FileName,mycontext);
		}
		
		/**
		 * Draws a bar InfBY/25 tall: white box with outline, then a red fill of Percent of its
		 * length, so 75 gives three quarters.
		 */
		public void Draw_Stat(Canvas canvas, float X, float Y, float L, float Percent)
		{
	        float LS=Y+InfBY/25;
	        canvas.drawRect(X, Y,X+L, LS, Edge_C);
	        canvas.drawRect(X, Y,X+L, LS, Eye_C);
	        canvas.drawRect(X, Y,X+L*Percent/100, Y+InfBY/25, Papion_C);
		}
	
		/**
		 * Dims the whole screen with translucent grey, draws a card from half to four-fifths of
		 * the height, and fills the button yellow while WinDPressed holds.
		 */
		public void Draw_Dialog(Canvas canvas)
		{
		    RectF rectF = new RectF();

	        Paint paint = new Paint();
	        paint.setARGB(200, 50,50,50);  
	        Paint paint2 = new Paint();
	        paint2.setARGB(255, 255,255, 0);  
	        rectF.set(0, 0 , DisW,DisH);
	        canvas.drawRect(rectF, paint);  

			RectF rect1 = new RectF(DisW/10, DisH*5/10, DisW*9/10, DisH*8/10);
			canvas.drawRoundRect(rect1, 10, 10, Eye_C);
			canvas.drawRoundRect(rect1, 10, 10, Edge_C);
			String str="Level 4 completed!";
		    canvas.drawText(str, DisW/10+DisW*40/540, 6f*DisH/10, text_C2);

			RectF rect11 = new RectF(WinDX1, WinDY1, WinDX2, WinDY2);
			if (!WinDPressed) canvas.drawRoundRect(rect11, 10, 10, Eye_C);
			else canvas.drawRoundRect(rect11, 10, 10, paint2);
			
			canvas.drawRoundRect(rect11, 10, 10, Edge_C2);
			str="Back to Menu";
		    canvas.drawText(str, DisW/10+DisW*90/540, 7.2f*DisH/10, text_C2);
		}

		/**
		 * This runs every 150 ms. tipTicks reaching 100 hides the goal text after about 15 s, and
		 * infoTicks reaching 20 closes the info panel after about 3 s.
		 */
		class Timed_Update extends TimerTask 
		{
			private int tipTicks=0,infoTicks=0;
	        @Override
	        public void run() 
	        {
	        	Update();
	        	tipTicks=tipTicks+1;
	        if (tipTicks==100) 
	        		show_Tip=false;
	        if (InfoId>0) 
	        	{
	        		infoTicks=infoTicks+1;
	        		// Closed on the UI thread, so onDraw never sees InfoId change mid-panel.
	        		if (infoTicks==20) 
	        			post(new Runnable()
	        			{
	        				public void run()
	        				{
	        					InfoId=0;
	        				}
	        			});
	        	}
	        else infoTicks=0;
	        }
	    }
		
		  /**
		   * Runs every 20 ms on timer1: each tick multiplies Scale by 0.8, so from 1 it drops
		   * below 0.1 after 11 ticks, about 220 ms, since 0.8^10 is 0.107 and 0.8^11 is 0.086.
		   */
		  class Animate_dump extends TimerTask 
		  {
			@Override
			public void run() 
			  {
				sun[Anim_id].Scale=(float) (sun[Anim_id].Scale*0.8);	
				if (sun[Anim_id].Scale<0.1) 
					{
					// This runs on the timer thread; cancel stops the task, and the removal runs on
					// the UI thread, where resetting Anim_id reopens the dump.
					cancel();
					post(new Runnable()
					{
						public void run()
						{
							Delete_sun(Anim_id);
							Anim_id=0;
							InfoId=0;
						}
					});
					}
				Update();
			  }
		  }
		  /**
		   * Releases exactly the players the constructor created: 15 male and 9 female.
		   */
		  public void Media_Release()
		  {
			  for (int i=1;i<=15;i++)
					{
						mp_m[i].release();
						if (i<10)mp_f[i].release();
					}
		  }

		  /**
		   * Stops only the last player that was started; seeking to 1 ms makes its next start play
		   * from near the beginning.
		   */
		  public void Pause_Sound()
		  {
	       	 	if ((rnds_gender==0)&(rnd_Sound>0))
	       	 		{	
	       	 			if (mp_m[rnd_Sound].isPlaying())
	       	 			{	 			
	       	 				mp_m[rnd_Sound].pause();
	       	 				mp_m[rnd_Sound].seekTo(1);	       	 				
	       	 			}
    	 			}
	       	 	if ((rnds_gender==1)&(rnd_Sound>0))
	       	 		{	
	       	 			if (mp_f[rnd_Sound].isPlaying())
	       	 			{	 
	       	 				mp_f[rnd_Sound].pause();
	       	 				mp_f[rnd_Sound].seekTo(1);
	       	 			}	       	 				
    	 			}
		  }

    /**
     * Icons for the dump and for the info panel rows for size, smartness, hands and legs.
     */
    private Drawable dumpIMG;
    private Drawable rulerIMG;
    private Drawable hatIMG;
    private Drawable handIMG;
    private Drawable legIMG;

    /**
     * Dump rectangle set in the constructor; Check_dump needs a release strictly inside it.
     */
    int dumpleft;
    int dumptop;
    int dumpright;
    int dumpbottom;

    /**
     * imageBounds is fixed to the dump, while imageBounds2 is rewritten for each panel icon row.
     */
    Rect  imageBounds;
    Rect  imageBounds2;
    
	/**
	 * Ceilings and noise widths, all scaled by ratio except the unitless Size spread.
	 */
	float Max_Stupid,Max_Leg,Max_Hand;
	float dStupid1,dStupid2;
	float dHand1,dHand2;
	float dLeg1,dLeg2;
	float dSize1,dSize2;
	float MaxdR;
	/**
	 * Button rectangle of the win dialog, set once in the constructor.
	 */
	float WinDX1,WinDY1,WinDX2,WinDY2;
}
