/*
 * Runs a breeding sandbox on one custom view: round creatures ("suns") are dragged onto two parent
 * seats, a red button averages the two seated adults' traits with random spread into a new sun,
 * and dropping a sun on the corner bin shrinks it and removes it. Touch handlers change the shared
 * drag, seat and panel state. A 150 ms timer task repaints and times out the tip and the info
 * panel, and onDraw reads that state to paint the seats, the suns, an info panel with trait bars
 * and a closing dialog. Suns live in a 1-based array with SN as the count. Deleting one shifts the
 * later suns down and renumbers the seat, winner and grip indices. The game is written to a
 * private text file after every birth and deletion, and the constructor reads it back along with
 * the name lists and sound clips.
 */
package com.TelreZo.genepool;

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
 * Most fields are shared by three paths: touch events, timer tasks on a background thread, and
 * onDraw, which reads them on each repaint.
 */
public class Drawing_Free extends View {
	
	
    // Brushes
    private Paint Eye_C     = new Paint();
    private Paint EyeLash_C = new Paint();
    private Paint Papion_C  = new Paint();
    private Paint Love_C    = new Paint();
    private Paint R_C = new Paint();
    private Paint G_C = new Paint();
    private Paint B_C = new Paint();
    private Paint Papion_C2  = new Paint();
    // **************************//
    
    private int Grip_X, Grip_Y, InGrip = 0;
    /**
     * Down_X and Down_Y keep where the press began, so the release can tell a tap from a drag.
     */
    int X,Y, Down_X,Down_Y;
    /**
     * Squared distance in pixels between press and release, compared against MaxdR.
     */
    float dR;
    
    /**
     * Index of the sun whose stats panel is open; 0 hides the panel.
     */
    private int InfoId = 0;
    
    private Paint Edge_C    = new Paint();
    private Paint Edge_C2    = new Paint();
    private Paint text_C    = new Paint();
    private Paint text_C2    = new Paint();
    private Paint text_C3    = new Paint();
    private Paint Saye_C    = new Paint();
    
		// Screen Size
    int DisW = 540;
    /**
     * Both sizes are replaced by the real display metrics in the constructor.
     */
    int DisH = 960;
    // ********************** //
    
    int SN = 2, MaxSN = 10;
    /**
     * Holds MaxSN + 1 slots so indices run 1..MaxSN; slot 0 is never a live sun, which lets 0 mean
     * "none" in InGrip, FatherID, InfoId and the like.
     */
    Sun sun[] = new Sun[MaxSN + 1]; 
    /**
     * Index of the sun sitting on each parent seat, or 0 when the seat is empty.
     */
    int FatherID = 0, MotherID = 0;
    int FatherX = 100, FatherY = 200, MotherX = 350, MotherY = 200;
    /**
     * Corners of the two seat boxes, set in the constructor from the screen size.
     */
    int FX1=0,FX2=0, FY1=0,FY2=0, MX1=0,MX2=0, MY1=0,MY2=0;
    int BBX1 = 225, BBY1 = 200; // Birth Button
    float BBR = 30;        // Radius of Birth button   
    /**
     * Overwritten with 1.3 in the constructor; this is the upper bound for Size.
     */
    float Max_Size = 1.5f;
    
    /**
     * Info panel rectangle, recomputed on every draw while a panel is open.
     */
    float InfX1 = 0, InfY1 = 0, InfX2 = 500, InfY2 = 100, InfBX = 0, InfBY = 0;
    
    /**
     * Remembers the last clip started and which array it came from, so Pause_Sound can stop it; a
     * gender of -1 means nothing has played yet.
     */
    int rnd_Sound = 0;
    int rnds_gender = -1;
    
    /**
     * Sun currently shrinking into the bin; while it is nonzero, no other sun can be binned.
     */
    int Anim_id = 0;
    int Deleting_id = 0;

    /**
     * Only slots 1..15 of the male array and 1..9 of the female array are filled in the
     * constructor.
     */
    MediaPlayer [] mp_m = new MediaPlayer [17];
    MediaPlayer [] mp_f = new MediaPlayer [17];
    
    /**
     * Name arrays are 1-based: 999 last names and 499 of each first-name list are read into them.
     */
    String [] LastNames = new String [1001];
    String [] FirstNamesB = new String [501];
    String [] FirstNamesG = new String [501];    
    /**
     * Static so toast and save can reach a Context outside the constructor.
     */
    static Context mycontext;
    
			
		/**
		 * Suns drawn with a jagged yellow halo; 0 means no winner in that slot.
		 */
		int WinId1 = 0, WinId2=0;
		
    String FileName = "SavedGame.dat";
    
    /**
     * When 1, and both winners are adult, the dialog is drawn and touches go only to its button.
     */
    int Win_Diaglog = 0;
    boolean WinDPressed = false;
    
    /**
     * One Timer runs both the repaint task and the bin animation on a single background thread.
     */
    Timer timer1 = new Timer();
    
    boolean show_Tip = true;
    
    // Dump and info images //
    int dumpleft, dumptop, dumpright, dumpbottom;
    Rect imageBounds;
    private Drawable dumpIMG;
    /**
     * Shared bounds object, rewritten before each stat icon is placed.
     */
    Rect imageBounds2;
    private Drawable rulerIMG;
    private Drawable hatIMG;
    private Drawable handIMG;
    private Drawable legIMG;      
    
    /**
     * Max_* cap the inherited traits; each d*1/d*2 pair gives a child's random offset of random*d1
     * - d2; MaxdR is the tap threshold on squared distance.
     */
    float Max_Stupid,Max_Leg,Max_Hand,dStupid1,dStupid2,dHand1,dHand2,dLeg1,dLeg2,dSize1,dSize2,MaxdR;
    /**
     * Hit box of the dialog's "Back to Menu" button.
     */
    float   WinDX1,WinDY1,WinDX2,WinDY2;
    
    /**
     * The order of steps matters: the screen size is needed before suns are built, and the starter
     * suns are set before load may overwrite them.
     */
    public Drawing_Free(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm =(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        DisH = metrics.heightPixels;
        DisW = metrics.widthPixels;
        
        // All pixel sizes are scaled from a 540-wide design; on a 1080-pixel-wide screen, ratio =
        // 2 and the line widths become 6 and 12.
        float ratio = DisW/540f;
         
        float LineW1 = 3.0f * ratio;
        float LineW2 = 6.0f * ratio;
        float TextSize = 20.0f * ratio;
        float TextSize2 = 40.0f * ratio;
        float TextWidth = 2.0f * ratio;
        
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
        Love_C.setColor(Color.rgb(255, 0, 0));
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
        text_C3.setTextSize((float) (TextSize * 1.3));
      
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
      

        FatherX = DisW/4;
        FatherY = DisH/6;
        // Each seat box spans ±DisW/6 by ±DisH/10 around its seat centre, one seat at a quarter of
        // the width and one at three quarters.
        FX1 = FatherX-DisW/6; FX2 = FatherX+DisW/6; FY2 = FatherY+DisH/10; FY1 = FatherY-DisH/10;
        MotherX = 3*DisW/4;
        MotherY = DisH/6;
        MX1 = MotherX-DisW/6; MX2 = MotherX+DisW/6; MY2 = MotherY+DisH/10; MY1 = MotherY-DisH/10;
        // The birth button sits at mid-width, one third of the way down.
        BBX1 = DisW/2;
        BBY1 = DisH/3;
        BBR = 30 * ratio;
        
        // The bin occupies the bottom-right corner, 100r wide and 124r tall.
        dumpleft = (int) (DisW - 100 * ratio);
        dumptop = (int) (DisH - 124.0f * ratio);
        dumpright = DisW;
        dumpbottom = DisH;        
        imageBounds = new Rect(dumpleft, dumptop, dumpright, dumpbottom);
        // Drawables are loaded once here and only get new bounds while drawing.
        dumpIMG =  context.getResources().getDrawable(R.drawable.dump);    
        
        imageBounds2 = new Rect(dumpleft, dumptop, dumpright, dumpbottom);
        rulerIMG = context.getResources().getDrawable(R.drawable.ruler); 
        hatIMG = context.getResources().getDrawable(R.drawable.hat); 
        handIMG = context.getResources().getDrawable(R.drawable.hand); 
        legIMG = context.getResources().getDrawable(R.drawable.leg); 
         
        // The info panel is InfBX wide and InfBY tall, anchored at the bottom-left corner.
        InfBX = 300 * ratio;
        InfBY = 400 * ratio;

        Max_Stupid = 20 * ratio;
        Max_Leg = 40 * ratio;        
        Max_Hand = 40 * ratio;

        Max_Size = 1.3f;

        // Each spread is skewed by one unit of ratio; with ratio 1 the stupidity offset falls in
        // [-7, 8).
        dStupid1 = 15 * ratio;
        dStupid2 = 7 * ratio;
        dHand1 = 20 * ratio;
        dHand2 = 10 * ratio;
        dLeg1 = 20 * ratio;
        dLeg2 = 10 *ratio;
        // Size is a unitless factor, so its spread is not scaled by the screen.
        dSize1 = 0.4f;
        dSize2 = 0.2f;
        
        // MaxdR is compared with a squared distance; with ratio 1 it allows about 63 px of finger
        // travel (√4000).
        MaxdR = 4000 * ratio;

        
        // Suns are built only after DisW is set, because Sun's field initializers size themselves
        // from it.
        for(int i=1; i<= MaxSN; i++){
	sun[i] = new Sun();
        } 

        // A fixed past timestamp for the two starter suns, so their age is already capped at 5 and
        // they can breed at once.
        String line = "2012-12-12 10:10:10";

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try
        {
        	// On a parse failure d stays null and the stack trace is printed.
        	d = formatter.parse(line);
        }
        catch (ParseException e)
        {
        	e.printStackTrace();
        }
       
        
	// Starter pair: one of gender 0 and one of gender 1, both at size 0.8 and at the stupidity
	// cap, with colour and limbs left at 0.
	sun[1].Gender = 0;
	sun[1].XC = FatherX;
	sun[1].YC = 2*DisH/3;
	sun[1].Age = 5;
	sun[1].Scale = 1f;
	sun[1].Stupid0 = Max_Stupid;
	sun[1].FirstName = "Adam";
	sun[1].Size =  0.8f;
	sun[1].LastName = "ThrownOut";
	sun[1].BirthDate = Calendar.getInstance();
	sun[1].BirthDate.setTime(d);
	
	
	
  sun[2].Gender = 1;
	sun[2].XC = MotherX;
	sun[2].YC = 2*DisH/3;
	sun[2].Age = 5;
	sun[2].Scale = 1f;
	sun[2].Stupid0 = Max_Stupid;
	sun[2].Size =  0.8f;
  sun[2].FirstName = "Eve";
  sun[2].LastName = "Stuck";
  sun[2].BirthDate = Calendar.getInstance();
  sun[2].BirthDate.setTime(d);
  
  
  
  
	
	// Male clip slots by use: 1–8 on pick-up (mostly 1–2), 9–10 on birth, 11–12 when binned, 13–14
	// on a same-gender pair, and 13 when parents are too young.
	mp_m[1] = MediaPlayer.create(context, R.raw.beep1); // 1 
	mp_m[2] = MediaPlayer.create(context, R.raw.beep2); // 2 
	mp_m[3] = MediaPlayer.create(context, R.raw.hoom); // 3
	mp_m[4] = MediaPlayer.create(context, R.raw.hoom2); // 4
	mp_m[5] = MediaPlayer.create(context, R.raw.hi); // 5
	mp_m[6] = MediaPlayer.create(context, R.raw.hello); // 6
	mp_m[7] = MediaPlayer.create(context, R.raw.aha);	 // 7
	mp_m[8] = MediaPlayer.create(context, R.raw.ha);	 // 8
	mp_m[9] = MediaPlayer.create(context, R.raw.yeayym); // 9
	mp_m[10] = MediaPlayer.create(context, R.raw.yesm); // 10
	mp_m[11] = MediaPlayer.create(context, R.raw.no_m); 
	mp_m[12] = MediaPlayer.create(context, R.raw.byebyem); 
	mp_m[13] = MediaPlayer.create(context, R.raw.what_m); 
	mp_m[14] = MediaPlayer.create(context, R.raw.ha_porsesh); 
	mp_m[15] = MediaPlayer.create(context, R.raw.win_cheer); // 15

	
	
	
	// Female clip slots by use: 1–6 on pick-up (mostly 1–2), 7–8 when binned, and 9 on a
	// same-gender pair.
	mp_f[1] = MediaPlayer.create(context, R.raw.beep1); // 1 
	mp_f[2] = MediaPlayer.create(context, R.raw.beep2); // 2 
	mp_f[3] = MediaPlayer.create(context, R.raw.hellofemale);	 // 3
	mp_f[4] = MediaPlayer.create(context, R.raw.hafemale);	 // 4
	mp_f[5] = MediaPlayer.create(context, R.raw.ohoomfemale);	 // 5
	mp_f[6] = MediaPlayer.create(context, R.raw.hifemale);	 // 6
	mp_f[7] = MediaPlayer.create(context, R.raw.no_f);	 // 7
	mp_f[8] = MediaPlayer.create(context, R.raw.byebyef);	 // 8
	mp_f[9] = MediaPlayer.create(context, R.raw.what_f);	 // 9
		
	
		
	// Saving stuff
	mycontext = context;
	
	// A saved game replaces the two starter suns and the seat and winner indices.
	if(context.getFileStreamPath(FileName).exists())	
	{ 
		load(FileName,context); 
	}
        // *****
	
	
        // Importing Lists *****
	Read_LastName(context);
	// The name lists must be filled before Make_Baby picks names from them.
	Read_FirstNameB(context);
	Read_FirstNameG(context);
	
	Update();
	// Repaints every 150 ms after a 150 ms delay, and also counts down the tip and the info panel.
	timer1.schedule( new Timed_Update(), 150, 150);
	
	// These bounds enclose the "Back to Menu" text that Draw_Dialog places at 7.2/10 of the
	// height.
	WinDX1 = DisW/10 + DisW *40/540;
	WinDY1 = 6.5f*DisH/10;
	WinDX2 = DisW*9/10 - DisW *40/540;
	WinDY2 = DisH*8/10 - DisW *30/540;
        
    }
    
    @Override
    protected void onDraw(Canvas canvas){
    	
    	// The bin is drawn first so that suns dragged over it appear on top.
    	dumpIMG.setBounds(imageBounds);
	dumpIMG.draw(canvas);	

	// Hidden by Timed_Update after 100 ticks, about 15 s.
	if(show_Tip==true){
	canvas.drawText("In Free Play mode you can freely try ", DisW/20,  DisH*2/3, text_C3);
	canvas.drawText("to make different Genegos. The game is",  DisW/20,  (float) (DisH*2/3*1.08), text_C3);
	canvas.drawText("automatically saved.",  DisW/20,  (float) (DisH*2/3*1.16), text_C3);
	}
    	
	// The held sun follows the finger here rather than in onTouchEvent, so it is moved once per
	// frame.
	if(InGrip > 0){
		sun[InGrip].XC = Grip_X;
		sun[InGrip].YC = Grip_Y;
	}

	// Draw Parents Body //
	canvas.drawRect(FX1, FY1, FX2, FY2, Saye_C);
	canvas.drawRect(FX1, FY1, FX2, FY2, Edge_C);
	canvas.drawRect(MX1, MY1, MX2, MY2, Saye_C);
	canvas.drawRect(MX1, MY1, MX2, MY2, Edge_C);
	// The half-extents of the father box are reused for the baby box below.
	float  MidFX = (FX1 + FX2)/2; float dFX = (FX2 - FX1)/2; float dFY = (FY2-FY1)/2;
	// Vertical drops from each seat down to the button's height, then across to the button, then a
	// line from the button to the baby box.
	canvas.drawLine (MidFX, FY2,MidFX, BBY1, Edge_C);
	canvas.drawLine (MidFX, BBY1,BBX1, BBY1, Edge_C);
	float MidMX = (MX1 + MX2)/2;
	canvas.drawLine (MidMX, MY2,MidMX, BBY1, Edge_C);
	canvas.drawLine (MidMX, BBY1, BBX1, BBY1, Edge_C);
	canvas.drawLine (BBX1, BBY1,DisW/2, DisH/2, Edge_C);
	
	// Draw Baby Body //
	canvas.drawRect(DisW/2 - dFX, DisH/2 - dFY, DisW/2 + dFX, DisH/2 + dFY , Saye_C);
	// The baby box is centred on the screen, where Make_Baby places new suns.
	canvas.drawRect(DisW/2 - dFX, DisH/2 - dFY, DisW/2 + dFX, DisH/2 + dFY , Edge_C);
	
		
	// Draw Baby Button
	canvas.drawCircle(BBX1, BBY1, BBR, Love_C);
	canvas.drawCircle(BBX1, BBY1, BBR, Edge_C);
	// ******** //

	boolean Winner = false;
	
	// Draw All the Suns!
	for(int i=1; i<= SN; i++){
		// Drawn in index order, so a higher index covers a lower one; touch handling scans in
		// reverse to match.
		sun[i].draw(canvas);
		
		// Non-short-circuit OR of two booleans; true for either winner index.
		Winner =  (i==WinId1) |  (i==WinId2);
		
		if(Winner==true)
		{
		  sun[i].Windraw(canvas);	
		}
		
	}
	
	if(InfoId > 0){
	// Pinned to the bottom-left corner, InfBX by InfBY.
	InfX2=InfBX; InfY2=DisH;InfX1=0; InfY1=DisH-InfBY;
	
	canvas.drawRect(InfX1, InfY1, InfX2, InfY2, Edge_C);
	canvas.drawRect(InfX1, InfY1, InfX2, InfY2, Eye_C);
	
	float XX, YY, Per, dY,LX, LS,X1,X2,Y1,Y2; 
	// LX is the bar length; LS is the size of the colour swatch or icon to the left of each bar.
	LX = 11*InfBX/18;
	LS = InfBY/8;
	
	X1 = InfX1 + InfBX/25; X2= X1+LS;
	XX = X2+InfBX/25;
	dY = InfBY/8;
	
	// Red Lvl
	Per = (sun[InfoId].RC * 100) /255;
	// Integer division: RC 200 gives 20000/255 = 78 percent.
	YY = InfY1 + 3*dY/2;
	
	// Each stat row places its bar at YY and its icon centred around YY, nudged down by InfBY/50.
	Draw_Stat(canvas,XX,YY,LX,Per);	
	Y1 = YY-(LS/2)+InfBY/50; Y2=Y1+LS;
	canvas.drawRect(X1, Y1, X2, Y2, R_C);
	
	// Green Lvl
	Per = (sun[InfoId].GC * 100) /255;
	YY += dY;
	
	Draw_Stat(canvas,XX,YY,LX,Per);	
	Y1 = YY-(LS/2)+InfBY/50; Y2=Y1+LS;
	canvas.drawRect(X1, Y1, X2, Y2, G_C);
	
	// Blue Lvl
	Per = (sun[InfoId].BC * 100) /255;
	YY += dY;
	
	Draw_Stat(canvas,XX,YY,LX,Per);	
	Y1 = YY-(LS/2)+InfBY/50; Y2=Y1+LS;
	canvas.drawRect(X1, Y1, X2, Y2, B_C);
	
	//Age Lvl
	Per = (float) (sun[InfoId].Age/5f * (50 + (sun[InfoId].Size-0.8)/(Max_Size-0.8) *50  )  );
	// Per2 is the adult bar length, mapping Size 0.8..Max_Size onto 50..100; with Size 1.05 and
	// Max_Size 1.3, Per2 = 75, and an age of 2.5 gives Per = 37.5.
	float Per2 = (float) (50 + (sun[InfoId].Size-0.8)/(Max_Size-0.8) *50  );
	YY += dY;
	
	Draw_Stat(canvas,XX,YY,LX,Per);	
	// A 5-pixel red tick marks where the bar will stop once the sun is fully grown.
	canvas.drawRect(XX + (LX*Per2/100) - 5  , YY, XX+(LX*Per2/100), YY + InfBY/25, Papion_C);

	Y1 = YY-(LS/2)+InfBY/50; Y2=Y1+LS;

		imageBounds2.top = (int)Y1;
		imageBounds2.left = (int)X1;
		imageBounds2.bottom = (int)Y2;
		imageBounds2.right = (int)X2;   	
	rulerIMG.setBounds(imageBounds2);
	rulerIMG.draw(canvas);

	//Stupid Lvl
	Per = (Max_Stupid-sun[InfoId].Stupid0)/Max_Stupid*100;
	// Stupidity is shown inverted: Stupid0 = 0 gives a full bar, and Stupid0 = Max_Stupid gives an
	// empty one.
	YY += dY;
	
	Draw_Stat(canvas,XX,YY,LX,Per);	
	Y1 = YY-(LS/2)+InfBY/50; Y2=Y1+LS;

		imageBounds2.top = (int)Y1;
		imageBounds2.left = (int)X1;
		imageBounds2.bottom = (int)Y2;
		imageBounds2.right = (int)X2;  	
	hatIMG.setBounds(imageBounds2);
	hatIMG.draw(canvas);

	//Hand Lvl
	Per = sun[InfoId].Hand0/Max_Hand*100;
	// Hand and leg bars are the inherited length as a fraction of its cap.
	YY += dY;
	
	Draw_Stat(canvas,XX,YY,LX,Per);	
	Y1 = YY-(LS/2)+InfBY/50; Y2=Y1+LS;
	
		imageBounds2.top = (int)Y1;
		imageBounds2.left = (int)X1;
		imageBounds2.bottom = (int)Y2;
		imageBounds2.right = (int)X2;  
	handIMG.setBounds(imageBounds2);
	handIMG.draw(canvas);

	//Leg Lvl
	Per = sun[InfoId].Leg0/Max_Leg*100;
	YY += dY;
	
	Draw_Stat(canvas,XX,YY,LX,Per);	
	Y1 = YY-(LS/2)+InfBY/50; Y2=Y1+LS;

	
		imageBounds2.top = (int)Y1;
		imageBounds2.left = (int)X1;
		imageBounds2.bottom = (int)Y2;
		imageBounds2.right = (int)X2;  	
	legIMG.setBounds(imageBounds2);
	legIMG.draw(canvas);

	// Name lines sit at half a row and one row below the top of the panel.
	canvas.drawText(sun[InfoId].FirstName, InfX1 + InfBX/25  , InfY1+dY/2, text_C);
	canvas.drawText(sun[InfoId].LastName, InfX1 + InfBX/25  , InfY1 + dY, text_C);
	
 
	// Calc Age 
	///////////////////////////////////////////////////
	Calendar c2 = Calendar.getInstance();

	
	// Real elapsed time since birth, unlike Sun.Age, which caps at 5 after 10 s.
	long diff = c2.getTimeInMillis() - sun[InfoId].BirthDate.getTimeInMillis(); //result in millis

	long A1,A2,A3,days,hours,mins,secs;
	// Milliseconds per day, hour and minute; the 1000L literal makes each product a long.
	A1=24*60*60*(1000L);
	A2=60*60*(1000L);
	A3=60*(1000L);
	
	// Each unit is taken from what remains after the larger ones; 90 061 000 ms gives 1 d 1 h 1 m
	// 1 s.
	days = (diff) / (A1);
	hours = (diff - days*A1)/(A2);
	mins = (diff - days*A1 - hours*A2)/(A3);
	secs = (diff - days*A1 - hours*A2 - mins*A3)/1000L;
	 
	String str =  "Age:"; 
	String str2 = Long.toString(days) + " d " + Long.toString(hours) + " h " + Long.toString(mins) + " m " + Long.toString(secs) + " s";
		
	canvas.drawText(str, InfX1 + 4*InfBX/10  , InfY1+dY/2, text_C);
	canvas.drawText(str2, InfX1 + 4*InfBX/10  , InfY1 + dY, text_C);
	
	/////////////////////////////////////////////////
	}
		
	// The dialog needs both winners set and adult; the short-circuit && checks the indices before
	// they are used to index sun.
	if( (Win_Diaglog==1) && (WinId1>0) && (sun[WinId1].Age >= 5) && (WinId2>0) && (sun[WinId2].Age >= 5)  )
	    	{
	    	    Draw_Dialog(canvas);
	    	}
	

	
    }
    
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float eventX = event.getX();
        float eventY = event.getY();

        float dis,dis1;
        int i;
        
        // getAction without masking, so only single-pointer codes match these cases.
        switch (event.getAction()) {

 
        case MotionEvent.ACTION_DOWN:
        	
        	// While the dialog is up, all touches go to its button instead of to the suns.
        	if(Win_Diaglog==0){
		    if (InGrip == 0) {
		    // Squared distances are compared against the squared radius, so no square root is
		    // needed.
		    dis1 = (eventX-BBX1)*(eventX-BBX1) + (eventY-BBY1)*(eventY-BBY1);
		    	if(dis1 < (BBR*BBR)){
		    		// A press on the button still falls through to the grip scan below.
		    		Make_Baby();
		    		InfoId = 0;
		    	}
		    }
		    
		    // Scans from the top-drawn sun down; the break stops at the first hit, so only one sun
		    // is gripped.
		    for(i=SN;i>=1;i--){
		        // Check for grip
		    dis = (eventX-sun[i].XC)*(eventX-sun[i].XC) + (eventY-sun[i].YC)*(eventY-sun[i].YC);
			// R0 is the base radius, unscaled by age or Size; it is 75 px on a 540-wide screen.
			if(dis < (sun[i].R0*sun[i].R0))  
			{
				sun[i].Grip = true;
				InGrip = i;
				// Enlarged by 20% while held; reset to 1 on release.
				sun[InGrip].Scale = 1.2f;
				Grip_X = (int) eventX;
				Grip_Y = (int) eventY;
				Down_X = Grip_X;
				Down_Y = Grip_Y;
				
		        // Sound *****
		        Pause_Sound();
	        
		        if(sun[i].Gender==0)
		        { 
			// Values 1..100: 1–8 play that clip directly, and anything above 8 is redrawn as 1 or
			// 2, so clips 1 and 2 play about 93% of the time.
			rnd_Sound = (int) (Math.random()*100 + 1);
			rnds_gender = 0;
			if(rnd_Sound>8){rnd_Sound = (int) (Math.random()*2 + 1); }
			mp_m[rnd_Sound].start(); }				
		        else
		        { rnd_Sound = (int) (Math.random()*50 + 1); 
		        rnds_gender = 1;
			if(rnd_Sound> 6){rnd_Sound = (int) (Math.random()*2 + 1); }
			mp_f[rnd_Sound].start(); }
			
			//***
		         
				break;
			}// if dis<Radius
			else{
			   // Runs for each sun scanned that is not under the finger, so an empty press closes
			   // the panel.
			   InfoId = 0;
			   Update();
			}
		    
		    
		    } // for
		  } // if Win_Diaglog==0
			
        	else // Win_Diaglog != 0 
        	{
        		boolean inbox=true;
        		
        		// Plain & evaluates all four comparisons, which is harmless for booleans.
        		inbox = (eventX > WinDX1) & (eventX < WinDX2) & (eventY > WinDY1) & (eventY < WinDY2);
        		
        		if(inbox) {
        			WinDPressed=true ;
        			Update();
        		}
        		
        	}

	    return true;

        // Moves only record the finger position; onDraw moves the held sun on the next repaint.
        case MotionEvent.ACTION_MOVE:
        	if(Win_Diaglog==0){
		if(InGrip > 0)
		{
			Grip_X = (int) eventX;
			Grip_Y = (int) eventY;
			// Any drag closes the info panel.
			InfoId =0;
			Update();
		}
        	}

		return true;

        // Seat checks run before the bin check, and both use the release point rather than the
        // last drawn position.
        case MotionEvent.ACTION_UP:
        	
        	if(Win_Diaglog==0){
		if(InGrip > 0){
		     // Check for Parents !!!!!
			Check_Parents(eventX,eventY);			
			
			// Ends the grip pose before a possible bin animation starts shrinking Scale.
			sun[InGrip].Grip = false;
			sun[InGrip].Scale = 1f;
		     // Check for Dump !!!!!
			Check_dump(eventX,eventY,InGrip);
		
			Grip_X = (int) eventX;
			Grip_Y = (int) eventY;
			
				// With a 5 px move in x and 5 in y, dR = 50, well under MaxdR, so the release
				// counts as a tap and opens the panel.
				dR = (Grip_X-Down_X)*(Grip_X-Down_X) + (Grip_Y-Down_Y)*(Grip_Y-Down_Y); 
				if(dR < MaxdR){
				InfoId = InGrip;	
				}
			
			// Releasing the grip stops onDraw from copying Grip_X/Grip_Y onto a sun.
			InGrip = 0;
			Update();
			} // if(InGrip > 0)
        	}// if(Win_Dialog==0)
        	else // IF Win_Dialog !=0 
        	{
        		boolean inbox=true;
        		
            	// The view is closed only if the press also began inside the button.
            	if (WinDPressed){
            		
            		inbox = (eventX > WinDX1) & (eventX < WinDX2) & (eventY > WinDY1) & (eventY < WinDY2);
            		
            		if(inbox) {
            			// Hide the view and release the sounds
            			setVisibility(View.INVISIBLE);
            			
            			// The clips cannot play after release, which follows setVisibility here.
            			Media_Release();
            			
            		}
            		else // if(inbox) 
            			{ WinDPressed=false; Update();}
            	}
        	}
		return true;
        default:
            // Unhandled actions return false so the event is not consumed.
            return false;
        }
    }

    /** The view is not shown again once detached, so its timer stops for good. */
    @Override
    protected void onDetachedFromWindow() {
    	super.onDetachedFromWindow();
    	timer1.cancel();
    }

    /**
     * postInvalidate is callable from the timer thread, unlike invalidate.
     */
    public void Update() { // Function to refresh/invalidate view to reflect user's changes
    	postInvalidate();
    }
    
    
    /// CLASS SUN ///////////////////////////////////////////////////////////////////////////////////////////
    		public class Sun {
    		    /**
    		     * Position and gender of one creature; Gender 0 and 1 pick the two face styles
    		     * drawn below.
    		     */
    		    int XC, YC, Gender;
    		    /**
    		     * Colour channels, kept in 0..255 by Make_Baby's clamping.
    		     */
    		    int RC, GC, BC;
    		    /**
    		     * Naming pattern: a *0 field is the base size, the bare field is scaled by age in
    		     * Kid_scale, and the *1 field is further scaled by Scale and Size in scale() and
    		     * used to draw.
    		     */
    		    private float R, R1, A0, AB, A01, AB1, KL1, KL2, KL11, KL21, R_win, R_win1;
    		    private int XLash1,XLash2,YLash1,YLash2;
    		    private Paint Fill_C = new Paint();
    		    private Paint WinPaint = new Paint();
    		    private float Lash_L0 = DisW*15/540;
    		    private float Lash_L, Lash_L1;
             /**
              * Integer arithmetic before widening to float; on a 540-wide screen these are 11, 37,
              * 75 and 115 px.
              */
             private float AB0 = (DisW*11/540), A00 = DisW*37/540, R0 = DisW*75/540, R_win0 = DisW*115/540;
    		    
    		    /**
    		     * Stupid0, Leg0 and Hand0 are the inherited traits that get saved; Stupid, Leg and
    		     * Hand are their age-scaled forms.
    		     */
    		    float Stupid, Stupid0, Leg, Leg0, Hand, Hand0;
    		    String FirstName = "Jack";
    		    String LastName = "Smith";
    		    Calendar BirthDate;
    		    /**
    		     * Recomputed from BirthDate on every draw, so a saved value does not survive the
    		     * next frame.
    		     */
    		    float Age = 0f;
    		    /**
    		     * Temporary display factor: 1.2 while held, and shrunk toward 0 by the bin
    		     * animation.
    		     */
    		    float Scale =  1f;
    		    boolean Grip;	
    		    /**
    		     * Inherited size factor, kept between 0.8 and Max_Size for newborns.
    		     */
    		    float Size =  1f;
    		    private float RE, RE0 = DisW*37/540, RE1, RLeg1, RLeg, RLeg0 = DisW*15/540, Leg1, Hand1, Stupid1;
    		    private float KL10 =  DisW*15/540, KL20 =  DisW*30/540, REP, RPap;
    		    
    		    public Sun(){

    		    // The traits are still at their default of zero here; scale() sets the drawn
    		    // values before the first paint.
    		    Leg1 = Leg0; Hand1 = Hand0; Stupid1 = Stupid0;
    		    
    		    Fill_C.setAntiAlias(true);
    		    Fill_C.setStrokeWidth(6);
    		    Fill_C.setColor(Color.BLACK);
    		    Fill_C.setStyle(Paint.Style.FILL);
    		    // Opaque yellow stroke, jittered by the path effect into a rough ring.
    		    WinPaint.setARGB(255, 250, 221, 0);
    		    WinPaint.setStrokeWidth(DisW*6/540);
    		    WinPaint.setDither(true);
    		    WinPaint.setStyle(Paint.Style.STROKE);
    		    // Breaks the halo into segments about 10 px long, each moved by up to 15 px (on a
    		    // 540-wide screen).
    		    DiscretePathEffect path_effect = new DiscretePathEffect(DisW*10/540, DisW*15/540);
    		    WinPaint.setPathEffect(path_effect);

    		    Scale = 1;
    		    Grip = false;
    		    
    		    // The pupil and knot radii are integer results that reach 0 below 180 px width, so
    		    // they are raised to 1.
    		    REP = DisW*3/540; if((int)REP==0){REP=1;}
    		    RPap = DisW*5/540; if((int)RPap==0){RPap=1;}
    		    
    		    }
    		    
    		    /**
    		     * Each frame recomputes the sizes from the current age, Scale and Size, then
    		     * paints the body, eyes, gender shapes and limbs around XC, YC.
    		     */
    		    public void draw(Canvas canvas){
    		    	
    		    	int XE1,XE2,YE;
    		    	float AB, Red_R, X, Y;
    		    	
    		    // Must run first: every *1 size used below is set by scale().
    		    scale();

    		    		
    		   // Eyes sit half a radius either side of centre and a third of a radius above it.
    		   XE1 = (int) (XC+R1/2);	XE2 = (int)(XC-R1/2); YE = (int)(YC-R1/3);
    		   
    		   Fill_C.setColor(Color.rgb(RC,GC,BC));

    		   canvas.drawCircle(XC, YC, R1, Fill_C);
    		   canvas.drawCircle(XC, YC, R1, Edge_C);
    		 
    		   canvas.drawCircle(XE1, YE, RE1, Eye_C);
    		   canvas.drawCircle(XE1, YE, RE1, Edge_C);
    		   // Pupils are pushed diagonally by Stupid1, in opposite directions for the two eyes,
    		   // so a larger trait means more crossed eyes.
    		   canvas.drawCircle(XE1+Stupid1, YE+Stupid1,REP, Edge_C);
    		   canvas.drawCircle(XE2, YE, RE1, Eye_C);

    		   
    		   canvas.drawCircle(XE2, YE, RE1, Edge_C);
    		   canvas.drawCircle(XE2-Stupid1, YE-Stupid1,REP, Edge_C);
    		   	if(Gender==0) {
    		   		
    		   		// AB is reused as the mouth's chord height, a third of a radius below centre.
    		   		AB = R1/3; Red_R = R1;
        			 
        			Path path3 = new Path();
        			
        			
        			path3.moveTo(XC-Red_R,  YC+AB); 
        			path3.lineTo(XC+Red_R,  YC+AB);
        			RectF rect = new RectF();
        			rect.set(XC-Red_R, YC-Red_R, XC+Red_R, YC+Red_R );
        			// Android angles run clockwise from the +x axis, so 20°..160° is the lower arc
        			// of the body circle; it is filled white with the chord.
        			path3.addArc(rect, 20, 140);
        			path3.close();
        			canvas.drawPath(path3, Eye_C); 

        			
        			// Papion
        			
    				
    				X = XC; Y = YC+AB;
    				// A six-point outline built from 60° steps (0.5 and 0.866 are cos and sin of
    				// 60°) hangs below the mouth line.
    				Path path2 = new Path();
    				path2.moveTo(X,Y); X = (int) (X+KL11*0.5); Y = (int) (Y+KL11*0.866); // Pi/3  
    				path2.lineTo(X, Y);
 
    				X = (int) (X - (KL11 + KL21)*.5 ); Y = (int) (Y + (KL21 + KL11)*.866 );
    				path2.lineTo(X, Y);
 
    				X = XC; Y=(int) (Y+KL11*.866);
    				path2.lineTo(X, Y);
    				
    				X = (int) (XC + KL21*.5); Y = (int) (Y - KL11*.866);
    				path2.lineTo(X, Y);

    				X = (int) (XC - KL11*.5); Y=(int) (YC+AB + KL11*.866);
    				path2.lineTo(X, Y);
    				
    				path2.close();
    	
    				canvas.drawPath(path2, Papion_C);
    				canvas.drawPath(path2, Edge_C); 
    				
    	        			
    			// The knot sits two KL11·sin60° below the mouth line.
    			X = XC; Y=(int) (YC+AB+2*KL11*.866);
    			
            			canvas.drawCircle(X, Y, RPap, Papion_C);
            			canvas.drawCircle(X, Y, RPap, Edge_C);
    				
    		   } // Gender
    		   
  		   if(Gender==1) {
	    			 
  			        // EyeLash
	    			canvas.drawLine(XE1,YE-RE1,XE1, YE-RE1-Lash_L1, EyeLash_C);
	    				YLash1 = (int) (YE-RE1*0.866); XLash1 = (int) (XE1+RE1*0.5);
	    				YLash2 = (int) (YE-(RE1+Lash_L1)*0.866); XLash2 = (int) (XE1+(RE1+Lash_L1)*0.5); 
	    				canvas.drawLine(XLash1,YLash1,XLash2,YLash2, EyeLash_C);
	    				XLash1 = (int) (XE1-RE1*0.5); XLash2 = (int) (XE1-(RE1+Lash_L1)*0.5);
	    				canvas.drawLine(XLash1,YLash1,XLash2,YLash2, EyeLash_C);
		   		
	    				YLash1 = (int) (YE-RE1*0.5); XLash1 = (int) (XE1+RE1*0.866);
	    				YLash2 = (int) (YE-(RE1+Lash_L1)*0.5); XLash2 = (int) (XE1+(RE1+Lash_L1)*0.866); 
	    				canvas.drawLine(XLash1,YLash1,XLash2,YLash2, EyeLash_C);
	    			// Eye2
	    				canvas.drawLine(XE2,YE-RE1,XE2, YE-RE1-Lash_L1, EyeLash_C);
	    				YLash1 = (int) (YE-RE1*0.866); XLash1 = (int) (XE2-RE1*0.5);
	    				YLash2 = (int) (YE-(RE1+Lash_L1)*0.866); XLash2 = (int) (XE2-(RE1+Lash_L1)*0.5); 
	    				canvas.drawLine(XLash1,YLash1,XLash2,YLash2, EyeLash_C);
	    				XLash1 = (int) (XE2+RE1*0.5); XLash2 = (int) (XE2+(RE1+Lash_L1)*0.5);
	    				canvas.drawLine(XLash1,YLash1,XLash2,YLash2, EyeLash_C);
	    		   		
	    				YLash1 = (int) (YE-RE1*0.5); XLash1 = (int) (XE2-RE1*0.866);
	    				YLash2 = (int) (YE-(RE1+Lash_L1)*0.5); XLash2 = (int) (XE2-(RE1+Lash_L1)*0.866); 
	    				canvas.drawLine(XLash1,YLash1,XLash2,YLash2, EyeLash_C);
  				
  				
	    			Path path = new Path();
				// The bow is centred AB1 above the top of the head; its two triangles are
				// 2·A01·cos30° wide in total.
				X = XC; Y = YC-R1-AB1;
				path.moveTo(X,Y); X = (int) (X+A01*.866); Y = (int) (Y-A01*.5); // Pi/3  
				path.lineTo(X, Y);
 
				Y=Y+A01;
				path.lineTo(X, Y);
				
				X = (int) (X-2*A01*.866 ); 
				Y=Y-A01;
				path.lineTo(X, Y);
				
				Y=Y+A01;
				path.lineTo(X, Y);
				
				path.close();
				canvas.drawPath(path, Papion_C);
				canvas.drawPath(path, Edge_C);
  				
  			X = XC; Y = YC-R1-AB1;
				
        			canvas.drawCircle(X, Y, RPap, Papion_C);
        			canvas.drawCircle(X, Y, RPap, Edge_C); 			
				

  		   } // Gender == 1
    		    
  		   // Legs start where the body circle meets 20° either side of straight down (sin 20° ≈
  		   // 0.342, cos 20° ≈ 0.939); they hang straight and end in a foot disc of radius RLeg1.
  		   if(Leg1 > 0)   // Legs
  		   {    int XL1 = (int) (XC+R1*0.342); int YL1 = (int) (YC+R1*0.939);
  		   	float XL2 = XL1; float YL2 = YL1+Leg1;
  			canvas.drawLine(XL1,YL1,XL2,YL2, Edge_C);
		   		canvas.drawCircle(XL2, YL2, RLeg1, Fill_C);
		   		canvas.drawCircle(XL2, YL2, RLeg1, Edge_C); 
		   		
	    			XL1 = (int) (XC-R1*0.342); YL1 = (int) (YC+R1*0.939);
	    		  	XL2 = XL1; YL2 = YL1+Leg1;
	    			canvas.drawLine(XL1,YL1,XL2,YL2, Edge_C);
			   		canvas.drawCircle(XL2, YL2, RLeg1, Fill_C);
			   		canvas.drawCircle(XL2, YL2, RLeg1, Edge_C); 
  		   } // Leg1>0
  		   
  		   // Arms start at the left and right edges and slope 20° outward from vertical, reusing
  		   // the foot radius for the hands.
  		   if(Hand1 > 0)  // Hands
  		   {    int XH1 = (int) (XC+R1); int YH1 = YC;
  		   	int XH2 = (int) (XH1+Hand1*0.342); int YH2 = (int) (YH1+Hand1*0.9396);
  			canvas.drawLine(XH1,YH1,XH2,YH2, Edge_C);
		   		canvas.drawCircle(XH2, YH2, RLeg1, Fill_C);
		   		canvas.drawCircle(XH2, YH2, RLeg1, Edge_C); 
		   		
	    			XH1 = (int) (XC-R1); YH1 = YC;
	    		  	XH2 = (int) (XH1-Hand1*0.342); YH2 = (int) (YH1+Hand1*0.9396);
	    			canvas.drawLine(XH1,YH1,XH2,YH2, Edge_C);
			   		canvas.drawCircle(XH2, YH2, RLeg1, Fill_C);
			   		canvas.drawCircle(XH2, YH2, RLeg1, Edge_C); 
  		   } // Hand1>0
  		   
    		    }
    		    public void Windraw(Canvas canvas){

    		    	// Adding Math.random() makes the radius wobble by under 1 px from frame to
    		    	// frame.
    		    	canvas.drawCircle(XC, YC, (float) (R_win1+Math.random()), WinPaint);
    		    	
    		    }
    		    
    		    /**
    		     * The age step runs first; each drawn size then equals base × age factor × Scale ×
    		     * Size.
    		     */
    		    public void scale(){
    		    	
    		    	Kid_scale();
    		    	
    		    Lash_L1 = Scale*Size*Lash_L;
    		    AB1 = Scale*Size*AB;	A01 = Scale*Size*A0;
    		    R1 = Scale*Size*R;	R_win1 = Scale*Size*R_win;
    		    RE1 = Scale*Size*RE;
    		    RLeg1 = Scale*Size*RLeg;
    		    
    		    KL11 = Scale*Size*KL1;	KL21 = Scale*Size*KL2;
    		    
    		    Leg1 = Scale*Size*Leg;
  		   	  Hand1 = Scale*Size*Hand;
  		   	  Stupid1 = Scale*Size*Stupid;
    		    }
    		    
    		    public void Kid_scale(){
    		    	
    		    Calc_Age();

    		    	// Age 0 gives half size and age 5 full size; at age 2 the factor is 0.7.
    		    	float Scale1 = (Age + 5)/10;
    		    	
    		    Lash_L = Lash_L0*Scale1;
    		    AB = AB0*Scale1;	A0 = A00*Scale1;
    		    R = R0*Scale1;R_win = R_win0*Scale1;
    		    RE = RE0*Scale1;
    		    RLeg = RLeg0*Scale1;
    		    KL1 = KL10*Scale1;	KL2 = KL20*Scale1;
    		    
    		    Leg = Leg0*Scale1;
  		   	  Hand = Hand0*Scale1;
  		   	  Stupid = Stupid0*Scale1;
    		    	
    		    }

    		    /**
    		     * Ages at one unit per 2 s of real time, so a sun reaches full size 10 s after
    		     * BirthDate.
    		     */
    		    public void Calc_Age(){
    		    	
    		    	Calendar c2 = Calendar.getInstance();

    		    	
    		    	long diff = c2.getTimeInMillis() - BirthDate.getTimeInMillis(); //result in millis

 
    		    	// 6000 ms gives Age 3; anything past 10 000 ms is held at 5.
    		    	Age =  (float) (diff/2000.0); 
    		    	if(Age>5) Age=5;
    		    	
    		    }
    		
    		} // End OF DEFINE CLASS Sun  /////////////////////////////////////////////
    	
    		
   /**
    * Runs on the Timer thread every 150 ms; it repaints and closes the tip and the info panel
    * after fixed tick counts.
    */
   class Timed_Update extends TimerTask {
    	   
    	   /**
    	    * Tick counters that persist across runs because the same task instance is reused.
    	    */
    	   private int tipTicks = 0, infoTicks = 0;
    	   
  	       public void run() {
  	    	   Update();
  	    	   
  	    	   tipTicks ++;
  	    	   // 100 ticks at 150 ms is about 15 s.
  	    	   if(tipTicks==100){show_Tip=false;}
  	    	   
  	    	   // Free Info Count - Info vanishes after 20 ticks
  	    	   
  	    	   if(InfoId > 0){
  	    		// 20 ticks at 150 ms is about 3 s of uninterrupted display.
  	    		infoTicks++;
  	    		// Closed on the UI thread, so onDraw never sees InfoId change mid-panel.
  	    		if(infoTicks == 20){ post(new Runnable(){ public void run(){ InfoId = 0; } }); }
  	    	   }else{
  	    		// Any close resets the count, so the next panel gets the full 3 s.
  	    		infoTicks = 0;   
  	    	   } 
  	    	 
  	       }
    }
   
   /**
    * Scheduled by Check_dump every 20 ms to shrink one sun until it is removed.
    */
   class Animate_dump extends TimerTask {
	   
	       public void run() {
	    	   
	    	   // Anim_id is read each tick; Check_dump sets it right after scheduling, before the
	    	   // first 20 ms tick.
	    	   sun[Anim_id].Scale = (float) (sun[Anim_id].Scale*0.8);
	    	   
	    	   // Scale shrinks by 0.8 every 20 ms. From 1.0 it drops below 0.1 on the 11th tick
	    	   // (0.8^10 ≈ 0.107, 0.8^11 ≈ 0.086), about 220 ms.
	    	   // The removal itself runs on the UI thread, between draws and touches.
	    	   if( (sun[Anim_id].Scale < 0.1 )){ cancel(); post(new Runnable(){ public void run(){ Delete_sun(Anim_id); Anim_id = 0; InfoId = 0; } }); }
	    	   // The repaint still runs on the final tick, showing the last shrunk frame until
	    	   // removal.
	    	   Update();
	    	   
	       }
} 
	   
   
   /**
    * Called on release: a sun dropped near an empty seat takes it, the seated sun leaves its seat
    * when dropped far enough away, and the seated sun is then snapped to the seat centre.
    */
   public void Check_Parents(float eventX, float eventY){
	   
	// see if it becomes Father
		if(FatherID == 0)
		{
			// Takes the seat when the squared distance is under 2·R², that is, within R·√2; with R
			// = 75 that is about 106 px from the seat centre.
			float dis0 = (eventX-FatherX)*(eventX-FatherX) + (eventY-FatherY)*(eventY-FatherY);
			if(dis0 < (sun[InGrip].R*2* sun[InGrip].R))
			{
				sun[InGrip].XC = FatherX; sun[InGrip].YC = FatherY; Update();
				FatherID = InGrip;
			}
		}
	  else {if(InGrip == FatherID) {
			// The same √2·R radius: dropping the seated sun beyond it frees the seat.
			float dis0 = (eventX-FatherX)*(eventX-FatherX) + (eventY-FatherY)*(eventY-FatherY);
			if(dis0 > (sun[InGrip].R* 2 * sun[InGrip].R))
			{ FatherID = 0; }
	         }
	  }
		
		// see if it becomes Mother
		if(MotherID == 0)
		{
			float dis2 = (eventX-MotherX)*(eventX-MotherX) + (eventY-MotherY)*(eventY-MotherY);
			if(dis2 < (sun[InGrip].R*2* sun[InGrip].R))
			{
				sun[InGrip].XC = MotherX; sun[InGrip].YC = MotherY; Update();
				MotherID = InGrip;
			}
		}
	  else {if(InGrip == MotherID) {
			float dis2 = (eventX-MotherX)*(eventX-MotherX) + (eventY-MotherY)*(eventY-MotherY);
			if(dis2 > (sun[InGrip].R*2* sun[InGrip].R)) 
			{ MotherID = 0;}
	         }
	  }
	    // Keeps the seated sun exactly on its seat, even after a small drag that stayed inside the
	    // radius.
	    if(FatherID == InGrip){
		sun[InGrip].XC = FatherX; sun[InGrip].YC = FatherY; Update(); }
	    if(MotherID == InGrip){
		sun[InGrip].XC = MotherX; sun[InGrip].YC = MotherY; Update(); }
   }	
   
   
   
   public void Check_Win(){
   }
   
   
   
   
   /**
    * If no bin animation is running and the drop point is inside the bin rectangle, the sun starts
    * shrinking and a farewell clip plays.
    */
   public void Check_dump(float eventX, float eventY, int id){
if(Anim_id==0){
   		if((eventX>dumpleft)&(eventX<dumpright)&(eventY>dumptop)&(eventY<dumpbottom)){
   			// Scheduled before Anim_id is set; the first tick comes 20 ms later.
   			timer1.schedule( new Animate_dump(), 20, 20);
   			
   			Anim_id = id;
   			
   			Pause_Sound();
   			// Male clips 11–12 or female clips 7–8, chosen at random.
   			if(sun[id].Gender ==0 ){rnds_gender=0;rnd_Sound=(int) (Math.random()*2 + 1) + 10;mp_m[rnd_Sound].start();}
   			else{rnds_gender=1; rnd_Sound=(int) (Math.random()*2 + 1) + 6;mp_f[rnd_Sound].start();}
   			Deleting_id = id;
   }
    }
}
   
   /**
    * Breeds only when both seats are filled, both seated suns are adult and of different genders,
    * and there is room; otherwise it plays a refusal sound and may show a toast.
    */
   public void Make_Baby(){
	   
	   int RC1,GC1,BC1,RC2,GC2,BC2,RC3,GC3,BC3,L_N;
	   float Stupid1,Leg1,Hand1,Size1,Stupid2,Leg2,Hand2,Size2,Stupid3,Leg3,Hand3,Size3;
	   
		if( (FatherID>0) & (MotherID>0) ){
			
			// Exact equality works because Calc_Age caps Age at exactly 5.
			if((sun[FatherID].Age == 5) & (sun[MotherID].Age == 5)) // Parents should be adult i.e age 5
			{
			
		if(sun[FatherID].Gender != sun[MotherID].Gender) {
		     // Make baby here !!! Hi Boom!
			if (SN < MaxSN){		
				// Sound *****
		        Pause_Sound();
		
				// Birth clips come from the male array whatever the parents' genders are.
				rnds_gender=0;
				rnd_Sound=(int) (Math.random()*2 + 1)+ 8;
				mp_m[rnd_Sound].start();
		    //*****
				
			RC1 = sun[FatherID].RC; GC1 = sun[FatherID].GC; BC1 = sun[FatherID].BC;
			Stupid1 = sun[FatherID].Stupid0; Leg1 = sun[FatherID].Leg0; Hand1 = sun[FatherID].Hand0;
			Size1 = sun[FatherID].Size;
			RC2 = sun[MotherID].RC; GC2 = sun[MotherID].GC; BC2 = sun[MotherID].BC;
			Stupid2 = sun[MotherID].Stupid0; Leg2 = sun[MotherID].Leg0; Hand2 = sun[MotherID].Hand0;
			Size2 = sun[MotherID].Size;
			
			// Integer averages truncate: 255 and 100 give 177.
			RC3 = (RC1+RC2)/2; GC3 = (GC1+GC2)/2; BC3 = (BC1+BC2)/2;
			Stupid3 = (Stupid1+Stupid2)/2; Leg3 = (Leg1+Leg2)/2; Hand3 = (Hand1+Hand2)/2;
			Size3 = (Size1+Size2)/2;
			
			
				// The child takes the next free slot, so SN never exceeds MaxSN here.
				SN = SN + 1;
				
				sun[SN].XC = DisW/2;  sun[SN].YC = DisH/2;                                                                        
				sun[SN].Gender = (int) (Math.random()*2 ); 
				// Each channel is the parents' average plus an offset in -50..49; an average of
				// 177 gives 127..226, clamped below.
				sun[SN].RC = (int)(Math.random()*100 - 50) +  RC3;	sun[SN].GC = (int)(Math.random()*100 - 50) +  GC3;	sun[SN].BC = (int)(Math.random()*100 - 50) +  BC3;	
	
				// The stupidity offset lies in [-dStupid2, dStupid1 - dStupid2); legs and hands
				// follow the same pattern with their own spreads.
				sun[SN].Stupid0 = (float) (Math.random()*dStupid1 - dStupid2) +  Stupid3;
				sun[SN].Leg0 = (float) (Math.random()*dLeg1 - dLeg2) +  Leg3; sun[SN].Hand0 = (float) (Math.random()*dHand1 - dHand2) +  Hand3;
				// Size drifts by [-0.2, 0.2) from the parents' average before clamping.
				sun[SN].Size = (float) (Math.random()*dSize1 - dSize2) +  Size3;
				
				// Index ranges 1..999 and 1..499 match the slots filled by the Read_* loaders.
				L_N = (int)(Math.random()*999 + 1);
				sun[SN].LastName = LastNames[L_N];
				L_N = (int)(Math.random()*499 + 1);
				if(sun[SN].Gender==0){
				sun[SN].FirstName =  FirstNamesB[L_N];}
				else{
					sun[SN].FirstName =  FirstNamesG[L_N];}
				
				sun[SN].Scale = 1;
				
				sun[SN].BirthDate = Calendar.getInstance();
				
				// Clamps bring colours back to 0..255 and traits back to 0..their caps, and Size
				// to 0.8..Max_Size.
				if(sun[SN].RC<0) {sun[SN].RC=0;}	if(sun[SN].RC>255) {sun[SN].RC=255;}
				if(sun[SN].GC<0) {sun[SN].GC=0;}	if(sun[SN].GC>255) {sun[SN].GC=255;}
				if(sun[SN].BC<0) {sun[SN].BC=0;}	if(sun[SN].BC>255) {sun[SN].BC=255;}
			
				if(sun[SN].Stupid0<0) {sun[SN].Stupid0=0;}
				if(sun[SN].Stupid0>Max_Stupid) {sun[SN].Stupid0=Max_Stupid;}
				if(sun[SN].Leg0<0) {sun[SN].Leg0 = 0;}
				if(sun[SN].Leg0>Max_Leg) {sun[SN].Leg0=Max_Leg;}
				if(sun[SN].Hand0<0) {sun[SN].Hand0 = 0;}
				if(sun[SN].Hand0>Max_Hand) {sun[SN].Hand0=Max_Hand;}
				if(sun[SN].Size<0.8) {sun[SN].Size = 0.8f;}
				if(sun[SN].Size>Max_Size) {sun[SN].Size=Max_Size;}
				
				Check_Win();
				
				// The new child is saved at once.
				save(FileName,mycontext);
			}  // if number of suns < Max number of suns
			else{
			    		toast("It's too crowded over here!");
			    		}
		}
		else{ //Hi Boo!
			// Sound *****
	        Pause_Sound();
	        
			// A male pair plays clip 13 or 14; a female pair plays female clip 9.
			if(sun[FatherID].Gender == 0){rnds_gender=0; rnd_Sound=(int) (Math.random()*2 + 1) + 12; mp_m[rnd_Sound].start();}
			else{ rnds_gender=1; rnd_Sound=9; mp_f[rnd_Sound].start();}  // ooh! no!
			
			//**
		}
			}
			else{
				Pause_Sound();
				// Played when either seated sun is younger than 5.
				rnds_gender=0; rnd_Sound=13;mp_m[rnd_Sound].start();
				toast("babies can't make babies!");
			}
		}
		
	}
   
   private void toast(String text)
   {
	   // Uses the static context, so it also works from methods that take none.
	   Toast toast = Toast.makeText(mycontext, text, Toast.LENGTH_SHORT);
	    toast.show();
   }
   
   
   /**
    * Writes one value per line: SN, both seat indices and both winner indices, then 13 lines for
    * each sun in index order; load reads the same order back.
    */
   void save(String filename, Context cntx)
   {
       try {
           FileOutputStream fos;
           fos = cntx.openFileOutput(filename, Context.MODE_PRIVATE);
           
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
           
           // Only live suns 1..SN are written.
           for (int i=1; i<= SN; i++){ 

                  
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
           // Age is written, but Calc_Age recomputes it from BirthDate on each draw.
           fos.write(String.valueOf(sun[i].Age).getBytes());
           fos.write("\n".getBytes());
           fos.write(String.valueOf(sun[i].Size).getBytes());
           fos.write("\n".getBytes());
           
           fos.write(sun[i].FirstName.getBytes());
           fos.write("\n".getBytes());
           fos.write(sun[i].LastName.getBytes());
           fos.write("\n".getBytes());
           
           // Birth date as text
           SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
           // Seconds precision; any milliseconds are lost on reload.
           String formattedDate = df.format(sun[i].BirthDate.getTime());
           
           fos.write(formattedDate.getBytes());
           fos.write("\n".getBytes());
           
           // The position is saved, so suns reload where they were left, including on a seat.
           fos.write(String.valueOf(sun[i].XC).getBytes());
           fos.write("\n".getBytes());
           fos.write(String.valueOf(sun[i].YC).getBytes());
           fos.write("\n".getBytes());
                  
                  
           } 
           fos.close();
           
       } 
       
       catch (Exception ex) 
       {
    	   // Any failure, including a partly written file, is reported in a toast only.
    	   toast("Error saving file: " + ex.getLocalizedMessage());
       }
   }  
   
   /**
    * Reads the layout written by save. A malformed line throws and the catch shows a toast; only
    * the suns read whole are kept, and seats or winners beyond them are cleared.
    */
   private void load(String filename, Context cntx)
   {   File f= cntx.getFileStreamPath(filename);
	   // Checked again here, although the constructor calls this method only when the file exists.
	   boolean ex = f.exists();
      try 
      {
         if (ex)
         {
            FileInputStream fis = cntx.openFileInput(filename);
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
            // SN counts only the suns read whole, so a short file leaves no sun without a birth date.
            int n = Integer.valueOf(reader.readLine());
            // Starts at zero and rises only after each complete sun, so on an exception SN equals
            // the number of suns read in full.
            SN = 0;
            
            // Seat and winner indices are read before any sun and checked against SN only in the
            // catch.
            FatherID = Integer.valueOf(reader.readLine());
            MotherID = Integer.valueOf(reader.readLine());
            
            WinId1 = Integer.valueOf(reader.readLine());
            WinId2 = Integer.valueOf(reader.readLine());
            String line;
            // n is not bounded by MaxSN before indexing sun.
            for(int i=1;i<=n;i++){
           line = reader.readLine();
           sun[i].Gender = Integer.valueOf(line);
           line = reader.readLine();
           sun[i].RC = Integer.valueOf(line);
           line = reader.readLine();
           sun[i].GC = Integer.valueOf(line);
           line = reader.readLine();
           sun[i].BC = Integer.valueOf(line);
           line = reader.readLine();
           sun[i].Stupid0 = Float.valueOf(line);
           line = reader.readLine();
           sun[i].Leg0 = Float.valueOf(line);
           line = reader.readLine();
           sun[i].Hand0 = Float.valueOf(line);
           line = reader.readLine();
           sun[i].Age = Float.valueOf(line);
           line = reader.readLine();
           sun[i].Size = Float.valueOf(line);
           line = reader.readLine();
           sun[i].FirstName = line;
           line = reader.readLine();
           sun[i].LastName = line;
           
           // Birth date string to Calendar
          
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
           // An unparsable date line ends the load through the outer catch before this point.
           sun[i].BirthDate = Calendar.getInstance();
           sun[i].BirthDate.setTime(d);
          
           line = reader.readLine();
           sun[i].XC = Integer.valueOf(line);
           line = reader.readLine();
           sun[i].YC = Integer.valueOf(line);
           
           // Clears any held or shrinking scale that was in effect when the game was saved.
           sun[i].Scale = 1;
           SN = i;
            }
            reader.close();
            fis.close();
            
         } 
      } 
      catch (Exception ex1) 
      {
         // The cleanup that follows runs only when an exception ends the load.
         toast("Error loading file: " + ex1.getLocalizedMessage());
         // Seat and winner indices that point past the suns loaded so far are cleared.
         if(FatherID>SN) FatherID = 0;	if(MotherID>SN) MotherID = 0;
         if(WinId1>SN) WinId1 = 0;	if(WinId2>SN) WinId2 = 0;
      }
   }      
   
   
   /**
    * Reads the first 999 lines of the raw resource into slots 1..999; once the resource runs out,
    * readLine returns null and the remaining slots hold null.
    */
   public void Read_LastName(Context ctx){
	   try{
           InputStream inputStream = ctx.getResources().openRawResource(R.raw.last_name); 
           BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
      // The loop bound must stay equal to the range of the random index in Make_Baby.
      for (int i=1;i<= 999;i++){     
           String line;
           line = reader.readLine();
           LastNames[i] = line;
      }
      reader.close();
	   }catch (IOException e) {e.printStackTrace(); }
   }
   
   /**
    * Same scheme as the last-name reader, with 499 entries.
    */
   public void Read_FirstNameB(Context ctx){
	   try{
           InputStream inputStream = ctx.getResources().openRawResource(R.raw.boy_names); 
           BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
      for (int i=1;i<= 499;i++){     
           String line;
           line = reader.readLine();
           FirstNamesB[i] = line;
      }
      reader.close();
	   }catch (IOException e) {e.printStackTrace(); }
   }
   
   /**
    * Same scheme again, for the list used when Gender is 1.
    */
   public void Read_FirstNameG(Context ctx){
	   try{
           InputStream inputStream = ctx.getResources().openRawResource(R.raw.girl_names); 
           BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
      for (int i=1;i<= 499;i++){     
           String line;
           line = reader.readLine();
           FirstNamesG[i] = line;
      }
      reader.close();
	   }catch (IOException e) {e.printStackTrace(); }
   }
   
   
   /**
    * Runs on the UI thread from the bin animation; it removes one sun by shifting all later ones
    * down a slot and renumbers every index that points into the array.
    */
   public void Delete_sun(int id){
	   
	   // The order matters: a winner equal to id is cleared first; only indices above id are
	   // shifted down.
	   if(id==WinId1) WinId1=0;
	   if(id==WinId2) WinId2=0;
	   if(id<WinId1) WinId1=WinId1-1;
	   if(id<WinId2) WinId2=WinId2-1;
	   
	   // Deleting 2 of 5 copies suns 3, 4 and 5 into slots 2, 3 and 4, leaving slot 5 stale beyond
	   // SN.
	   for (int i = id + 1; i<=SN;i++){
	    sun[i-1].XC = sun[i].XC; sun[i-1].YC = sun[i].YC;
	    sun[i-1].Gender = sun[i].Gender;  sun[i-1].RC = sun[i].RC;
	    sun[i-1].GC = sun[i].GC; sun[i-1].BC = sun[i].BC;
	    sun[i-1].Stupid0 = sun[i].Stupid0; sun[i-1].Leg0 = sun[i].Leg0; sun[i-1].Hand0 = sun[i].Hand0;
	    sun[i-1].Age = sun[i].Age; sun[i-1].Size = sun[i].Size; 
	    sun[i-1].FirstName = sun[i].FirstName; sun[i-1].LastName = sun[i].LastName;
	    // BirthDate is the same Calendar object as in the old slot, not a copy.
	    sun[i-1].BirthDate = sun[i].BirthDate; sun[i-1].Scale = 1f; 
	   }
	   // A seated sun above id moves down with its slot; for example, FatherID 4 becomes 3.
	   SN = SN - 1;
	   if(FatherID>id) FatherID = FatherID - 1;
	   if(MotherID>id) MotherID = MotherID - 1;
	   // A sun held meanwhile stays in the finger; the deleted one is let go.
	   if(InGrip==id) InGrip = 0;	if(InGrip>id) InGrip = InGrip - 1;
	   
	   // The game is saved after every deletion.
	   save(FileName,mycontext);
   }
   
   /**
    * Draws a bar InfBY/25 tall and L long at (X, Y), filled red for Percent/100 of its length; 50
    * percent with L = 180 fills 90 px.
    */
   public void Draw_Stat(Canvas canvas, float X, float Y, float L, float Percent){
	   
	   float LS;
	   
	   LS = Y + InfBY/25;
	   canvas.drawRect(X, Y, X+L, LS, Edge_C);
	   canvas.drawRect(X, Y, X+L, LS, Eye_C);
	   // Values over 100 or below 0 are not clamped.
	   canvas.drawRect(X, Y, X+ L*Percent/100, Y + InfBY/25, Papion_C);
	   
	   }
   
   /**
    * Draws a translucent full-screen shade, a framed box with the level text, and a button that
    * turns yellow while WinDPressed is set.
    */
   public void Draw_Dialog(Canvas canvas){
	   
        RectF rectF = new RectF();
        Paint paint = new Paint();
        // Alpha 200 of 255 lets the game show dimly through the shade.
        paint.setARGB(200, 50, 50, 50);
        Paint paint2 = new Paint();
        paint2.setARGB(255, 255, 255, 0);
        rectF.set(0, 0, DisW, DisH);
        
        canvas.drawRect(rectF, paint);
        
        // Corners are integer fractions of the screen: 1/10 to 9/10 across and 5/10 to 8/10 down.
        RectF rect1 = new RectF(DisW/10, DisH*5/10, DisW*9/10, DisH*8/10);
        
        canvas.drawRoundRect(rect1 , 10, 10, Eye_C);
        canvas.drawRoundRect(rect1 , 10, 10, Edge_C);
        
        String str = "Level 1 completed!";
        
        canvas.drawText(str, DisW/10 + DisW *40/540, 6f*DisH/10, text_C2);
        
        
        RectF rect11 = new RectF(WinDX1,WinDY1,WinDX2,WinDY2);
        
        // Yellow fill while pressed gives visual feedback before the release is checked.
        if(WinDPressed==false){
        canvas.drawRoundRect(rect11 , 10, 10, Eye_C); }
        else{
        canvas.drawRoundRect(rect11 , 10, 10, paint2); }
        
        canvas.drawRoundRect(rect11 , 10, 10, Edge_C2);
        str = "Back to Menu";
        canvas.drawText(str,DisW/10 + DisW *90/540, (float) 7.2*DisH/10, text_C2);
        
   }
   
   /**
    * Stops only the clip recorded by the last start, so one sound at a time can be cut off before
    * the next one begins.
    */
   public void Pause_Sound(){
	   if ((rnds_gender == 0) & (rnd_Sound > 0)){
		   if(mp_m[rnd_Sound].isPlaying()){
			   mp_m[rnd_Sound].pause();
			   // Rewinds to 1 ms so the next start plays from the beginning.
			   mp_m[rnd_Sound].seekTo(1);
		   }
	   }
	   if ((rnds_gender == 1) & (rnd_Sound > 0)){
		   if(mp_f[rnd_Sound].isPlaying()){
			   mp_f[rnd_Sound].pause();
			   mp_f[rnd_Sound].seekTo(1);
		   }
	   }
   }
   
   /**
    * Releases every player created in the constructor: male slots 1..15 and female slots 1..9.
    */
   public void Media_Release(){

	for(int i=1; i<=15; i++)
		{
		mp_m[i].release();
		if(i<10) 
		{ mp_f[i].release(); }
		}
   }
   
}  // End of Class
///////////////////////////////////////////////////////////////////////////////////////////////////
