/*
 * Runs one level of a breeding game on an Android view: creatures are dragged into father and
 * mother seats and bred by tapping the red circle between them. The constructor scales all sizes
 * to the screen width, seeds two adults, restores saved state, reads name lists and starts a 150
 * ms redraw timer. Touch handlers set shared fields (InGrip, InfoId, seat and win ids, SN) that
 * onDraw paints from. Dropping a creature on the bin shrinks it on the timer thread and deletes it
 * on the UI thread. Two goal-meeting babies of different genders save the next level's file and
 * open a win dialog.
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
 * All game state lives in these fields. sun[] is used 1-based: slots 1..SN are live and slot 0 is
 * never created, so every loop over creatures runs from 1.
 */
public class Drawing_Level5 extends View {
	private Paint Eye_C = new Paint();
	private Paint EyeLash_C = new Paint();
	private Paint Papion_C = new Paint();
	private Paint Love_C = new Paint();
	private Paint R_C = new Paint();
	private Paint G_C = new Paint();
	private Paint B_C = new Paint();
	private Paint Papion_C2 = new Paint();
	/**
	 * Set near the end of the constructor; toast and both save calls go through it, and load,
	 * which can toast, is only called after it has been set.
	 */
	static Context mycontext; 
	/**
	 * Index of the creature under the finger, or 0 when none; onDraw moves that creature to
	 * Grip_X/Grip_Y on every frame.
	 */
	private int InGrip = 0;
	/**
	 * Index whose stats box is open, or 0; set by a short tap and cleared by a drag, a touch that
	 * misses, a birth, a deletion or the timer after 20 ticks.
	 */
	private int InfoId = 0;
	private Paint Edge_C = new Paint();
	private Paint Edge_C2 = new Paint();
	private Paint text_C = new Paint();
	private Paint text_C2 = new Paint();
	private Paint text_C3 = new Paint();
	private Paint Saye_C = new Paint();
	/**
	 * Placeholders only; the constructor replaces both with the display's pixel size before
	 * anything is laid out.
	 */
	int DisW = 540;
    int DisH = 960;
    /**
     * Also the index of the newest creature, which is the one Check_Win inspects after a birth.
     */
    int SN = 2; //Initial Suns
    int MaxSN = 10; // max of the max suns! for array
    /**
     * Holds MaxSN creatures at indexes 1..MaxSN; all of them are built once in the constructor and
     * reused, so a birth never allocates a new Sun.
     */
    Sun[] sun = new Sun[MaxSN+1];
    /**
     * Index seated in each box, or 0 for an empty seat; Check_Parents sets and clears them and
     * Delete_sun shifts them down.
     */
    int FatherID = 0;
    int MotherID = 0;
    /**
     * Seat centres; overwritten in the constructor from the screen size.
     */
    int FatherX = 100;
    int FatherY = 200;
    int MotherX = 350;
    int MotherY = 200;
    /**
     * Centre of the red breeding button; overwritten in the constructor.
     */
    int BBX1 = 225;
    int BBY1 = 200;
    float BBR = 30; // BB Radius
    /**
     * Overwritten with 1.3 in the constructor; it is both the clamp for a child's Size and the
     * exact value Check_Win requires.
     */
    float Max_Size = 1.5f;// Max Size
    // Information box
    float InfX1 = 0; float InfY1 = 0;
    /**
     * Recomputed in onDraw each time the stats box is drawn.
     */
    float InfX2 = 500; float InfY2 = 100;
    float InfBX = 0; float InfBY = 0; // Information box size (300*400 scaled)
    // Sounds 
    int rnd_Sound = 0; 
    /**
     * Together with rnd_Sound, records the clip started last so Pause_Sound can stop it; -1 means
     * no clip has been started and Pause_Sound does nothing.
     */
    int rnds_gender = -1;
    int Anim_id = 0; int Deleting_id = 0;
    /**
     * Male slots 1..15 and female slots 1..9 are filled in the constructor; slot 0 is never used.
     */
    MediaPlayer [] mp_m = new MediaPlayer[17]; // Sound Male
    MediaPlayer [] mp_f = new MediaPlayer[17];// Sound Female
    // Names
    String[] LastNames = new String[1001]; // To store names
    String[] FirstNamesB = new String[501];
    String[] FirstNamesG = new String[501];
    // For Write
    int WinId1 = 0;
    int WinId2 = 0;
    /**
     * This level's own save, rewritten after every birth and deletion.
     */
    String FileName = "SavedGame5.dat";
    /**
     * Written once, when the second winner appears.
     */
    String NextLevel = "SavedGame06.dat";
    // Win Dialog
    int Win_Diaglog = 0;
    /**
     * True while a press that began on the menu button is held, which also paints the button
     * yellow.
     */
    boolean WinDPressed = false;
    // For Timed Updating!
    Timer timer1 = new Timer();
    // For Tip box
    boolean show_Tip = true;
    // Used to recreate the activity
    Activity myActivity;
    //For parents Checking
    int FX1, FX2, FY1, FY2, MX1, MX2, MY1, MY2;
    // For Dump
    int dumpleft; int dumptop; int dumpright; int dumpbottom;
    Rect imageBounds;
    private Drawable dumpIMG;
    // For guide icons
    Rect imageBounds2;
    private Drawable rulerIMG;
    private Drawable hatIMG;
    private Drawable handIMG;
    private Drawable legIMG;
    // Game unique variables
    // Max
    float Max_Stupid;
    float Max_Leg;
    float Max_Hand;
    // Variation Range
    float dStupid1;
    float dStupid2;
    float dHand1; 
    float dHand2;
    float dLeg1;
    float dLeg2;
    float dSize1;
    float dSize2;
    // Dr
    float MaxdR;
    // Win Dialbox
    float WinDX1; float WinDY1; float WinDX2; float WinDY2; 

	/**
	 * Must receive the hosting Activity, since winning recreates it through myActivity.
	 */
	public Drawing_Level5(Activity activity, Context context, AttributeSet attrs) {
		super(context, attrs);
		// Get Device Size and Set the Size of Widgets
		myActivity = activity;
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
        DisH = metrics.heightPixels;
        DisW = metrics.widthPixels;
        // Adjust the sizes
        float ratio = (float)DisW/540;
        float LineW1 = 3.f *ratio;
        float LineW2 = 6f *ratio;
        float TextSize = 20f *ratio;
        float TextSize2 = 40f *ratio;
        float TextWidth = 2f *ratio;
        // Paint Colors
	    // For Eye Area Box
        Eye_C.setAntiAlias(true);
        Eye_C.setStrokeWidth(LineW2);
        Eye_C.setColor(Color.WHITE);
        Eye_C.setStyle(Paint.Style.FILL);
        // For the parent and child boxes
        Saye_C.setAntiAlias(true);
        Saye_C.setStrokeWidth(LineW2);
        Saye_C.setARGB(255, 184, 184, 180);
        Saye_C.setStyle(Paint.Style.FILL);
        // EyeLasy color
        EyeLash_C.setAntiAlias(true);
        EyeLash_C.setStrokeWidth(LineW1);
        EyeLash_C.setColor(Color.BLACK);
        EyeLash_C.setStyle(Paint.Style.STROKE);
        // EdgeLine Color
        Edge_C.setAntiAlias(true);
        Edge_C.setStrokeWidth(LineW1);
        Edge_C.setColor(Color.BLACK);
        Edge_C.setStyle(Paint.Style.STROKE);
        // EdgeLine Color 2
        Edge_C2.setAntiAlias(true);
        Edge_C2.setStrokeWidth(LineW1);
        Edge_C2.setColor(Color.parseColor("#FF218d32"));
        Edge_C2.setStyle(Paint.Style.STROKE);
        // Papion Color
        Papion_C.setAntiAlias(true);
        Papion_C.setStrokeWidth(LineW1);
        Papion_C.setColor(Color.RED);
        Papion_C.setStyle(Paint.Style.FILL);
        // Papion Color -Female - Lashy
        Papion_C2.setAntiAlias(true);
        Papion_C2.setStrokeWidth(LineW1);
        Papion_C2.setColor(Color.BLACK);
        Papion_C2.setStyle(Paint.Style.FILL);
        // Love Color
        Love_C.setAntiAlias(true);
        Love_C.setStrokeWidth(LineW1);
        Love_C.setColor(Color.rgb(255, 0, 0));
        Love_C.setStyle(Paint.Style.FILL);
        // Color Text Paint
        text_C.setAntiAlias(true);
        text_C.setStrokeWidth(TextWidth);
        text_C.setColor(Color.RED);
        text_C.setStyle(Paint.Style.STROKE);
        text_C.setStrokeJoin(Paint.Join.ROUND);
        text_C.setTextSize(TextSize);
        // Color Text Paint 2
        text_C2.setAntiAlias(true);
        text_C2.setStrokeWidth(TextWidth);
        text_C2.setColor(Color.BLACK);
        text_C2.setTextSize(TextSize2);
        // Color Text Paint 3
        text_C3.setAntiAlias(true);
        text_C3.setStrokeWidth(TextWidth);
        text_C3.setColor(Color.BLACK);
        text_C3.setTextSize((float) (TextSize*1.2));
        // Red stat icon
		R_C.setAntiAlias(true);
		R_C.setStrokeWidth(LineW1);
		R_C.setColor(Color.RED);
		R_C.setStyle(Paint.Style.FILL);
		// Green stat icon
		G_C.setAntiAlias(true);
		G_C.setStrokeWidth(LineW1);
		G_C.setColor(Color.GREEN);
		G_C.setStyle(Paint.Style.FILL);
		// Blue stat icon
		B_C.setAntiAlias(true);
		B_C.setStrokeWidth(LineW1);
		B_C.setColor(Color.BLUE);
		B_C.setStyle(Paint.Style.FILL);
		// Objects Positions
        FatherX = DisW/4; FatherY = DisH/6;
        FX1 = FatherX - DisW/6; FX2 = FatherX + DisW/6;
        FY1 = FatherY - DisH/10; FY2 = FatherY + DisH/10;
        //    
        MotherX = DisW*3/4; MotherY = DisH/6;
        MX1 = MotherX - DisW/6; MX2 = MotherX + DisW/6;
        MY1 = MotherY - DisH/10; MY2 = MotherY + DisH/10;
        //
        BBX1 = DisW/2; BBY1 = DisH/3;
        BBR = 30*ratio;
        // Dump position (Rect area: 100*124)
        dumpleft = (int) (DisW - 100*ratio); dumptop = (int) (DisH - 124*ratio);
        dumpright = DisW; dumpbottom = DisH;
        imageBounds =  new Rect(dumpleft, dumptop, dumpright, dumpbottom);
        dumpIMG = context.getResources().getDrawable(R.drawable.dump);
        // Guide icons
        imageBounds2 =  new Rect(dumpleft, dumptop, dumpright, dumpbottom);
        rulerIMG = context.getResources().getDrawable(R.drawable.ruler);
        hatIMG = context.getResources().getDrawable(R.drawable.hat);
        handIMG = context.getResources().getDrawable(R.drawable.hand);
        legIMG = context.getResources().getDrawable(R.drawable.leg);
        // information box: 300*400
        InfBX = 300 * ratio; InfBY = 400 * ratio;
        // Game's unique variables (for level 5)
        // Initial (0) maximum levels:
        Max_Stupid = 20 *ratio; 
        Max_Leg = 40 *ratio;
        Max_Hand = 40 *ratio;
        Max_Size = 1.3f;
        // Initial variation ranges
        dStupid1 = 15 *ratio; dStupid2 = 7 *ratio; // stupid del -7 to +8
        dHand1 = 20 *ratio; dHand2 = 10 *ratio; // Hand del -10 to +10
        dLeg1 = 20 *ratio; dLeg2 = 10 *ratio; // Leg del -10 to +10
        dSize1 = 0.4f; dSize2 = 0.2f; // size del -0.2 to +0.2, unitless, so not scaled by the screen
        // Max squared drag distance that still counts as a tap (shows the info box)
        MaxdR = 4000 *ratio;
        // Set the opponents
        for (int i=1;i<=MaxSN;i++) sun[i] = new Sun();
        // Initial two characters
		String line = "2012-12-12 10:10:10";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d = null;
		try {
			d = formatter.parse(line);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Colours, Leg0 and Hand0 are not set here, so both start with int and float defaults of
		// 0: black bodies with no limbs drawn.
		sun[1].Gender = 0;
		sun[1].XC = FatherX;
		sun[1].YC = DisH*2/3;
		sun[1].Age = 5f;
		sun[1].Scale = 1;
		// Starts at the cap, the farthest from the smartness goal.
		sun[1].Stupid0 = Max_Stupid;
		sun[1].FirstName = "Adam"; 
		sun[1].Size = 0.8f;
	    sun[1].LastName = "ThrownOut";
	    sun[1].BirthDate = Calendar.getInstance();
        sun[1].BirthDate.setTime(d);
	    // 2
		sun[2].Gender = 1;
		sun[2].XC = MotherX;
		sun[2].YC = DisH*2/3;
		sun[2].Age = 5;
		sun[2].Scale = 1;
		sun[2].Stupid0 = Max_Stupid;
		sun[2].Size = 0.8f;
		sun[2].FirstName = "Eve"; 
		sun[2].LastName = "Stuck";
	    sun[2].BirthDate = Calendar.getInstance();
        sun[2].BirthDate.setTime(d);
        // For media
        // Male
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
        // Female
        mp_f[1] = MediaPlayer.create(context, R.raw.beep1);
        mp_f[2] = MediaPlayer.create(context, R.raw.beep2);
        mp_f[3] = MediaPlayer.create(context, R.raw.hellofemale);
        mp_f[4] = MediaPlayer.create(context, R.raw.hafemale);
        mp_f[5] = MediaPlayer.create(context, R.raw.ohoomfemale);
        mp_f[6] = MediaPlayer.create(context, R.raw.hifemale);
        mp_f[7] = MediaPlayer.create(context, R.raw.no_f);
        mp_f[8] = MediaPlayer.create(context, R.raw.byebyef);
        mp_f[9] = MediaPlayer.create(context, R.raw.what_f);
		mycontext = context;
		// Read game (apply changes from previous level -if the file exist-)
		if (context.getFileStreamPath("SavedGame05.dat").exists()) {
			load("SavedGame05.dat",context);
		}
		if (context.getFileStreamPath(FileName).exists()) {
			load(FileName,context);
		}
		// Read names
		Read_LastName(context);
		Read_FirstNameB(context);
		Read_FirstNameG(context);
		// The timer's first run is 150 ms after construction, then every 150 ms.
		Update();
	    timer1.schedule(new Timed_Update(), 150, 150);
		// WinDialog
		WinDX1 = (DisW/10+(DisW*40/540)); // x1
		WinDY1 = 6.5f*DisH/10f; // y1
		WinDX2 = DisW*9/10-(DisW*40/540); // x2
		WinDY2 = DisH*8/10 - (DisW*30/540) ; // y2
	}
	
	// Public methods for Listening and drawing
	    
	    @Override
	    protected void onDraw(Canvas canvas) {
	    	// Draw Background Dump can
    		dumpIMG.setBounds(imageBounds);
    		dumpIMG.draw(canvas);
    		// Draw Tip
    		if (show_Tip) {
    			 // Lines are spaced at multiples of DisH*2/3 after integer division; for a height
    			 // of 960 the base line is 640 and the next is 691.2.
    			 canvas.drawText("Level Goals", DisW/20, DisH*2/3 , text_C3);
    			 canvas.drawText("Having one male & one female Genegos with:", DisW/20, (float)(DisH*2/3*1.08) , text_C3);
    			 canvas.drawText("Full hand length", DisW/20, (float)(DisH*2/3*1.16) , text_C3);
    			 canvas.drawText("Full leg length", DisW/20, (float)(DisH*2/3*1.24) , text_C3);
    			 canvas.drawText("Full smartness", DisW/20, (float)(DisH*2/3*1.32) , text_C3);
    			 canvas.drawText("Biggest possible size", DisW/20, (float)(DisH*2/3*1.4) , text_C3); 
    			 canvas.drawText("Pure color: Red or Green or Blue", DisW/20, (float)(DisH*2/3*1.48) , text_C3);
    		}
	    	// If it is in grip update the location!
	        if (InGrip>0) {
	        	// The held creature is placed at the latest touch point here, before it is drawn
	        	// in the loop below.
	        	sun[InGrip].XC = Grip_X;
	        	sun[InGrip].YC = Grip_Y;
	        }   
	        // Father and Mother Box
	        canvas.drawRect(FX1, FY1, FX2, FY2, Saye_C);
	        canvas.drawRect(FX1, FY1, FX2, FY2, Edge_C);
	        canvas.drawRect(MX1, MY1, MX2, MY2, Saye_C);
	        canvas.drawRect(MX1, MY1, MX2, MY2, Edge_C);
	        // Connections
	        float MidFX = (FX1+FX2)/2;
	        float dFX = (FX2-FX1)/2;
	        float dFY = (FY2-FY1)/2;
	        canvas.drawLine(MidFX,FY2,MidFX,BBY1,Edge_C);
	        canvas.drawLine(MidFX,BBY1,BBX1,BBY1,Edge_C);
	        float MidMX = (MX1+MX2)/2;
	        canvas.drawLine(MidMX,MY2,MidMX,BBY1,Edge_C);
	        canvas.drawLine(MidMX,BBY1,BBX1,BBY1,Edge_C);
	        canvas.drawLine(BBX1,BBY1,DisW/2,DisH/2,Edge_C);
	        // childbox
	        canvas.drawRect(DisW/2 - dFX, DisH/2 - dFY, DisW/2 +dFX, DisH/2+dFY, Saye_C);
	        canvas.drawRect(DisW/2 - dFX, DisH/2 - dFY, DisW/2 +dFX, DisH/2+dFY, Edge_C);
	        // Baby Radius
	        canvas.drawCircle(BBX1, BBY1, BBR, Love_C);
	        canvas.drawCircle(BBX1, BBY1, BBR, Edge_C);
	        // Character
	        for (int i=1;i<=SN;i++) {
	        	// Creatures are drawn in index order, so higher indexes paint over lower ones;
	        	// onTouchEvent searches from SN down so it picks the one on top.
	        	sun[i].draw(canvas);  
	        	// check if it is a winner then draw the ellight
	        	boolean Winner = (i == WinId1) | (i == WinId2);
	        	if (Winner) {
	        		sun[i].Windraw(canvas);
	        	}
	        }
	        // Game Unique picture
	    	if (InfoId>0) {
	    		// The stats box is anchored in the bottom-left corner, InfBX by InfBY; rows are dY
	    		// = InfBY/8 apart, with names and age in the first row and seven bars below.
	    		InfX2 = InfBX; InfY2 = DisH; // information Box
    			InfX1 = 0; InfY1 = DisH - InfBY;
    			canvas.drawRect(InfX1, InfY1, InfX2, InfY2, Edge_C);
    			canvas.drawRect(InfX1, InfY1, InfX2, InfY2, Eye_C);
    			// Load Images per stats
    			// Define the Painting properties
    			float LX = 11f*InfBX/18f;
    			float LS = InfBY/8f;
    			float X1 = InfX1 + InfBX / 25.f;
    			float X2 = X1 + LS;
        		float XX = X2 + InfBX / 25.0f;
        		float dY = (InfBY / 8f);
        		// The product and division are integer: RC 200 gives 20000/255 = 78 before it
        		// becomes a float.
        		float Per = (sun[InfoId].RC*100)/255;
        		float YY = InfY1 + 3*dY/2; 
        		Draw_Stat(canvas, XX, YY, LX, Per);
    			float Y1 = YY - LS/2+InfBY/50;
    			float Y2 = Y1+LS;
    			canvas.drawRect(X1, Y1, X2, Y2, R_C);
        		Per = (sun[InfoId].GC*100)/255;
        		YY = YY + dY;
        		Draw_Stat(canvas, XX, YY, LX, Per);
        		Y1 = YY - LS/2+InfBY/50;
    			Y2 = Y1+LS;
    			canvas.drawRect(X1, Y1, X2, Y2, G_C);
        		Per = (sun[InfoId].BC*100)/255;
        		YY = YY + dY;
        		Draw_Stat(canvas, XX, YY, LX, Per);
        		Y1 = YY - LS/2+InfBY/50;
    			Y2 = Y1+LS;
    			canvas.drawRect(X1, Y1, X2, Y2, B_C);
        		// Size 0.8 maps to 50 % and Max_Size to 100 %, scaled by Age/5 so the bar grows
        		// with age. Size 1.05 with Max_Size 1.3 gives 50 + 0.5*50 = 75, shown at 75 % once
        		// Age is 5.
        		Per =  (float) (sun[InfoId].Age/5f*(50+((sun[InfoId].Size-0.8)/(Max_Size-0.8))*50));
        		// The same value without the age factor; the 5 px tick drawn below marks where the
        		// bar will end once the creature is grown.
        		float Per2 = (float) (50+((sun[InfoId].Size-0.8)/(Max_Size-0.8))*50);
           		YY = YY + dY;
        		Draw_Stat(canvas, XX, YY, LX, Per);
        		canvas.drawRect((LX*Per2/100+XX-5), YY, XX+LX*Per2/100 , YY + InfBY/25f, Papion_C);
    			Y1 = YY - LS/2+InfBY/50;
    			Y2 = Y1+LS;
    			imageBounds2.top = (int) Y1; imageBounds2.left = (int) X1; imageBounds2.bottom = (int) Y2; imageBounds2.right = (int) X2;
    			rulerIMG.setBounds(imageBounds2);
    			rulerIMG.draw(canvas);
        		// Inverted, so Stupid0 0 fills the bar and Stupid0 at the cap leaves it empty.
        		Per = (Max_Stupid-sun[InfoId].Stupid0)/Max_Stupid*100;
        		YY = YY + dY;
        		Draw_Stat(canvas, XX, YY, LX, Per);
        		Y1 = YY - LS/2+InfBY/50;
    			Y2 = Y1+LS;
    			imageBounds2.top = (int) Y1; imageBounds2.left = (int) X1; imageBounds2.bottom = (int) Y2; imageBounds2.right = (int) X2;
    			hatIMG.setBounds(imageBounds2);
    			hatIMG.draw(canvas);
        		// Hand and leg bars fill in proportion to the stored trait over its cap, with no
        		// age factor.
        		Per = (sun[InfoId].Hand0)/Max_Hand*100;
        		YY = YY + dY;
        		Draw_Stat(canvas, XX, YY, LX, Per);
        		Y1 = YY - LS/2+InfBY/50;
    			Y2 = Y1+LS;
    			imageBounds2.top = (int) Y1; imageBounds2.left = (int) X1; imageBounds2.bottom = (int) Y2; imageBounds2.right = (int) X2;
    			handIMG.setBounds(imageBounds2);
    			handIMG.draw(canvas);
        		Per = (sun[InfoId].Leg0)/Max_Leg*100 ;
        		YY = YY + dY;
        		Draw_Stat(canvas, XX, YY, LX, Per);
        		Y1 = YY - LS/2+InfBY/50;
    			Y2 = Y1+LS;
    			imageBounds2.top = (int) Y1; imageBounds2.left = (int) X1; imageBounds2.bottom = (int) Y2; imageBounds2.right = (int) X2;
    			legIMG.setBounds(imageBounds2);
    			legIMG.draw(canvas);
	    		canvas.drawText(sun[InfoId].FirstName, InfX1+InfBX/25, InfY1+dY/2, text_C);
	    		canvas.drawText(sun[InfoId].LastName, InfX1+InfBX/25, InfY1+dY, text_C);
	    		// The age text splits the time since BirthDate by subtracting each larger unit
	    		// first: 90,061,000 ms gives 1 d 1 h 1 m 1 s.
	    		Calendar c2 = Calendar.getInstance();
	    		long diff = c2.getTimeInMillis() - sun[InfoId].BirthDate.getTimeInMillis();
	    		long A1 = 1000 * 60 * 60 * 24;
	    		long A2 = 1000 * 60 * 60;
	    		long A3 = 1000 * 60;
	    		long days = diff / A1;
	    		long hours = (diff-days*A1)/A2;
	    		long mins = (diff-days*A1-hours*A2)/A3;
	    		long secs = (diff-days*A1-hours*A2-mins*A3)/1000;
	    		String str = "Age:" ;
	    		String str2 = Long.toString(days) + " d " + Long.toString(hours) + " h " + Long.toString(mins) + " m " + Long.toString(secs) + " s";
	    		canvas.drawText(str, InfX1+4.f*InfBX/10, InfY1+dY/2, text_C);
	    		canvas.drawText(str2, InfX1+4.f*InfBX/10, InfY1+dY, text_C);
	        }
	        // Win dialog once both winners are adults
	    	if (Win_Diaglog==1) {
	    		// A winner is set at birth while still a baby, so the dialog waits until both
	    		// winners have grown to Age 5.
	    		if (WinId1>0 && sun[WinId1].Age>=5)
	    			if (WinId2>0 && sun[WinId2].Age>=5)
	    				Draw_Dialog(canvas);
	    	}
	    }
	    
	    /**
	     * Handles grabbing, dragging, dropping, tapping and breeding while Win_Diaglog is 0, and
	     * only the menu button afterwards. It returns true for down, move and up so the view keeps
	     * getting the gesture, and false for other actions.
	     */
	    @Override
	    public boolean onTouchEvent(MotionEvent event) {
	    	float eventX = event.getX();
	    	float eventY = event.getY();
	    	switch (event.getAction()) {
	    	case MotionEvent.ACTION_DOWN:
	    		if (Win_Diaglog==0) {
	    			// Find the grip sun & Radius or Generate Baby
	    			// Baby Factory
		    		if (InGrip==0) {
		    			// Checked only when nothing is held; after a birth the loop below still
		    			// runs, so the same touch can also grab a creature lying over the button.
		    			float dis1 = (eventX-BBX1)*(eventX-BBX1)+(eventY-BBY1)*(eventY-BBY1);
		    			if (dis1<BBR*BBR) { // dis1 is the squared distance to the baby button
		    				Make_Baby(); InfoId=0;
		    			}
		    		}
		    		// A hit returns at once. Every index checked before the hit clears InfoId, so
		    		// touching empty space closes the stats box while grabbing the topmost
		    		// creature leaves it open until the drag.
		    		for (int i=SN;i>=1;i--) {
		    			float dis = (eventX - sun[i].XC)*(eventX - sun[i].XC) + (eventY - sun[i].YC)*(eventY - sun[i].YC);
		    			// Tested against R0, the full-grown radius, not the age-scaled one that is
		    			// drawn, so a baby can be grabbed a little outside its body.
		    			if (dis< sun[i].R0*sun[i].R0) {
		    				sun[i].Grip = true; InGrip = i;
		    				// Drawn 1.2 times larger while held; reset to 1 on release.
		    				sun[InGrip].Scale = 1.2f;
		    				Grip_X = (int) eventX;
			            	Grip_Y = (int) eventY;
			            	// The press point is kept so the release can tell a tap from a drag.
			            	Down_X = Grip_X; Down_Y = Grip_Y;
			            	// Talking: first stop the pervious one
			            	Pause_Sound();
			            	if (sun[i].Gender==0) {
			    	        	// A roll of 1..100 where anything over 8 is redrawn as 1 or 2, so
			    	        	// clips 1 and 2 each play 47 % of the time and each of 3..8 plays
			    	        	// 1 %.
			    	        	rnd_Sound = (int) (Math.random()*100+1);
			    	        	rnds_gender = 0;
			    	        	if (rnd_Sound>8) rnd_Sound = (int) (Math.random()*2+1);
			    	        	mp_m[rnd_Sound].start();
			            	} else {
			            		// A roll of 1..50 where anything over 6 is redrawn as 1 or 2, so
			            		// clips 1 and 2 each play 46 % of the time and each of 3..6 plays
			            		// 2 %.
			            		rnd_Sound = (int) (Math.random()*50+1);
			            		rnds_gender = 1;
			            		if (rnd_Sound>6) rnd_Sound = (int) (Math.random()*2+1);
			            		mp_f[rnd_Sound].start();
			            	}
		    				return true;
		    			}
		    			InfoId = 0;
		    			Update();
		    		}
	    		} else {
	    			// If Win Dialog
	    			boolean inbox = (eventX > WinDX1); // x1
	    			inbox = inbox & (eventX<WinDX2); // x2
	    			inbox = inbox & (eventY > WinDY1); // y1
	    			inbox = inbox & (eventY<WinDY2);
	    			if (inbox) {
	    				WinDPressed = true;
	    				Update();
	    			}
	    		}
	    		break;
	    	case MotionEvent.ACTION_MOVE:
	    		if (Win_Diaglog==0) {
	    			// First if InGrip is 0-> return, if it is a good number then update position
	    			if (InGrip>0) {
			    		// Only a held creature is moved; a drag that starts on empty space does
			    		// nothing.
			    		Grip_X = (int) eventX;
			    		Grip_Y = (int) eventY;
			    		InfoId = 0;
			    		Update();
		    		}
	    		}
		    	break;
	    	case MotionEvent.ACTION_UP:
	    		if (Win_Diaglog==0) {
			    		if (InGrip>0) {
			    		// Order matters: the seat check may snap the creature to a seat, then
			    		// Scale returns to 1 before Check_dump, so any shrink starts from full
			    		// size. The bin test uses the finger position, not the snapped centre.
			    		Check_Parents(eventX,eventY);
			    		sun[InGrip].Grip = false;
			    		sun[InGrip].Scale = 1;
			    		Check_dump(eventX, eventY, InGrip);
			    		Grip_X = (int) eventX;
			        	Grip_Y = (int) eventY;
				        // Squared distance from press to release: a 30 by 40 px move gives 2500,
				        // below 4000 at ratio 1, so it counts as a tap and opens the stats box.
				        dR = (Grip_X-Down_X)*(Grip_X-Down_X)+(Grip_Y-Down_Y)*(Grip_Y-Down_Y);
				        if (dR<MaxdR) { // A short drag counts as a tap and shows the info box
				        	InfoId = InGrip;
				        }
			    		InGrip = 0;
			    		Update();
			    	}
	    		} else {
	    			// Only a release that follows a press inside the button is acted on; releasing
	    			// outside just un-highlights it.
	    			if (WinDPressed) {
		    			boolean inbox = (eventX > WinDX1); // x1
		    			inbox = inbox & (eventX<WinDX2); // x2
		    			inbox = inbox & (eventY > WinDY1); // y1
		    			inbox = inbox & (eventY<WinDY2);
		    			if (inbox) {
		    				// Switch to Menu
		    				setVisibility(INVISIBLE);
		    				Media_Release();
		    				myActivity.recreate();
		    			} else {
		    				WinDPressed = false;
		    				Update();
		    			}
	    			}
	    		}
		    	break;
		    default:
		    	// Other actions are not consumed.
		    	return false;
	    	}
	    	return true;
	    }
	    
	    private int Grip_X; private int Grip_Y; int Down_X; int Down_Y; float dR;
	    /**
	     * postInvalidate may be called from any thread, which is why the timer tasks use this to
	     * request redraws.
	     */
	    public void Update(){ postInvalidate(); }
	    /**
	     * The view is not shown again once detached, so its timer stops for good.
	     */
	    @Override
	    protected void onDetachedFromWindow() {
	    	super.onDetachedFromWindow();
	    	timer1.cancel();
	    }
	    /**
	     * Snaps the released creature into a free seat when dropped within √2 times its age-scaled
	     * radius of the seat centre (the squared test is 2R²), and frees a seat when its occupant
	     * is dropped farther away. With R 75 the reach is about 106 px.
	     */
	    public void Check_Parents(float eventX, float eventY) {
	    	if (FatherID == 0) {
	    		float dis0 = (eventX-FatherX)*(eventX-FatherX)+(eventY-FatherY)*(eventY-FatherY);
	    		if (dis0<sun[InGrip].R*2*sun[InGrip].R) {
	    			sun[InGrip].XC = FatherX;
	    			sun[InGrip].YC = FatherY;
	    			Update();
	    			FatherID = InGrip;
	    		} 
	    	} else {
	    		// Check if the Father has moved
	    		if (InGrip == FatherID) {
	    			float dis0 = (eventX-FatherX)*(eventX-FatherX)+(eventY-FatherY)*(eventY-FatherY);
	    			if (dis0>sun[InGrip].R*2*sun[InGrip].R)
	    				FatherID = 0;
	    		}
	    	}
	    	if (MotherID == 0) {
	    		float dis2 = (eventX-MotherX)*(eventX-MotherX)+(eventY-MotherY)*(eventY-MotherY);
	    		if (dis2<sun[InGrip].R*2*sun[InGrip].R) {
	    			sun[InGrip].XC = MotherX;
	    			sun[InGrip].YC = MotherY;
	    			Update();
	    			MotherID = InGrip;
	    		}
	    	} else {
	    		// Check if the Mother has moved
	    		if (InGrip == MotherID) {
	    			float dis2 = (eventX-MotherX)*(eventX-MotherX)+(eventY-MotherY)*(eventY-MotherY);
	    			if (dis2>sun[InGrip].R*2*sun[InGrip].R)
	    				MotherID = 0;
	    		}
	    	}
	    	// A creature that still holds a seat always returns to that seat's centre, wherever it
	    	// was dropped.
	    	if (FatherID == InGrip) {
	    		sun[InGrip].XC = FatherX;
    			sun[InGrip].YC = FatherY;
    			Update();
	    	} 	
	    	if (MotherID == InGrip) {
	    		sun[InGrip].XC = MotherX;
    			sun[InGrip].YC = MotherY;
    			Update();
	    	}
	    	
	    }
	    /**
	     * Tests only the newest creature, sun[SN], right after its birth. Legs, hands and Size
	     * must equal their caps exactly and Stupid0 must be exactly 0, which Make_Baby's clamping
	     * yields when a draw reaches or passes a bound. The colour must be exactly one channel at
	     * 255 with the others at 0.
	     */
	    public void Check_Win() {
	    	// Full Adult Body
	    	boolean Conditions = (sun[SN].Leg0 == Max_Leg);
	        Conditions = Conditions & (sun[SN].Hand0 == Max_Hand);
	        Conditions = Conditions & (sun[SN].Stupid0 == 0);
	        Conditions = Conditions & (sun[SN].Size == Max_Size);
	        // Check for Red
	        boolean PureColor = (sun[SN].RC == 255);
	        PureColor = PureColor & (sun[SN].GC == 0);
	        PureColor = PureColor & (sun[SN].BC == 0);
	        // Check for Green
	        boolean PureChannel = (sun[SN].GC == 255);
	        PureChannel = PureChannel & (sun[SN].RC == 0);
	        PureChannel = PureChannel & (sun[SN].BC == 0);
	        PureColor = PureColor | PureChannel;
	        // Check for Blue
	        PureChannel = (sun[SN].BC == 255);
	        PureChannel = PureChannel & (sun[SN].GC == 0);
	        PureColor = PureColor | (PureChannel & (sun[SN].RC == 0));
	        // Total
	        Conditions = Conditions & PureColor;
	        if (Conditions) {
	        	// The First Winner
	        	if (WinId1==0) {
	        		WinId1 = SN;
	        		toast("First winner!");
	        	} else { // The Second Winner
	        		// Different Genders
	        		if (sun[WinId1].Gender != sun[SN].Gender) {
	        			// Pause Sound, give Win, Save
	        			WinId2 = SN;
	        			// For save (trick): Put 0 for WinId
	        			int WinIdt1 = WinId1; // Temp variable
	        			int WinIdt2 = WinId2;
	        			WinId1=0; WinId2=0;
	        			save(NextLevel, mycontext); // SAVE
	        			WinId1 = WinIdt1;
	        			WinId2 = WinIdt2;
	        			// Lunch sound
	        			Pause_Sound();
	        	        rnd_Sound = 15; // Dialog Sound number 15
	        	        rnds_gender = 0;
	        			mp_m[rnd_Sound].start();
	        			// Call Dialog Box and exit from everything
	        			Win_Diaglog = 1;
	        		} // If they are same gender then it will be a null event
	        	}
	        }
	    }
	    /**
	     * Starts a shrink only when no other creature is animating, so Anim_id always names a
	     * single target. The release point must lie strictly inside the bin rectangle; the task
	     * then repeats every 20 ms on timer1 until it cancels itself.
	     */
	    public void Check_dump(float eventX, float eventY, int id) {
	    	if (Anim_id==0) // only if no removal animation is in progress
	    		if (eventX>dumpleft)
	    			if (eventX<dumpright)
	    				if (eventY>dumptop)
	    					if (eventY<dumpbottom) {
	    				    	timer1.schedule(new Animate_dump(), 20, 20);// every 20 ms
	    				    	Anim_id = id;
	    				    	// Lunch sound
			    	        	Pause_Sound();
			    	        	if (sun[id].Gender==0) {
				    	        	rnds_gender = 0;
				    	        	rnd_Sound = (int) (Math.random()*2+1)+10;
				    	        	mp_m[rnd_Sound].start();
			    	        	} else {
			    	        		rnds_gender = 1;
			    	        		rnd_Sound = (int) (Math.random()*2+1)+6;
			    	        		mp_f[rnd_Sound].start();
			    	        	}
			    	        	Deleting_id = id;
	    					} 
	    }
	    /**
	     * Breeds only with both seats filled, both parents at Age 5, different genders and a free
	     * slot below MaxSN. Each refusal plays a clip; too-young parents and a full slot array
	     * also show a toast. With a seat empty nothing happens.
	     */
	    public void Make_Baby() {
	    	// Check If Somebody is in the Father && Mother than
	    	boolean BothParents = ((FatherID>0) & (MotherID>0));
	    	if (BothParents) {
	    		// If they are adults
	    		boolean BothAdult = ((sun[FatherID].Age==5) & (sun[MotherID].Age==5));
	    		if (BothAdult) {
	    			// If they are different genders
	    			if (sun[FatherID].Gender!=sun[MotherID].Gender) {
	    				// if there is enough space
	    				if (SN<MaxSN) {
	        				// Lunch sound
			    	        Pause_Sound();
	        	        	rnds_gender = 0;
	        	        	rnd_Sound = (int) (Math.random()*2+1)+8;
	        	        	mp_m[rnd_Sound].start();
	        	    		// Read the Color and other features
	        	    		int RC1 = sun[FatherID].RC;
	        	    		int GC1 = sun[FatherID].GC;
	        	    		int BC1 = sun[FatherID].BC;
	        	    		float Stupid1 = sun[FatherID].Stupid0;
	        	    		float Leg1 = sun[FatherID].Leg0;
	        	    		float Hand1 = sun[FatherID].Hand0;
	        	    		float Size1 = sun[FatherID].Size;
	        	    		int RC2 = sun[MotherID].RC;
	        	    		int GC2 = sun[MotherID].GC;
	        	    		int BC2 = sun[MotherID].BC;
	        	    		float Stupid2 = sun[MotherID].Stupid0;
	        	    		float Leg2 = sun[MotherID].Leg0;
	        	    		float Hand2 = sun[MotherID].Hand0;
	        	    		float Size2 = sun[MotherID].Size;
	        	    		// Medium of 1&2: 
	        	    		int RC3 = (RC1 + RC2)/2;
	        	    		int GC3 = (GC1 + GC2)/2;
	        	    		int BC3 = (BC1 + BC2)/2;
	        	    		float Stupid3 = (Stupid1 + Stupid2)/2;
	        	    		float Leg3 = (Leg1 + Leg2)/2;
	        	    		float Hand3 = (Hand1 + Hand2)/2;
	        	    		float Size3 = (Size1 + Size2)/2;
	        	    		// The count goes up first so the child fills sun[SN], a slot created
	        	    		// in the constructor; every stored field of that reused slot is set
	        	    		// below.
	        	    		SN++;
	        	    		sun[SN].XC = DisW/2; sun[SN].YC = DisH/2; // the center of the box
	        	            // 0 or 1 with equal odds.
	        	            sun[SN].Gender = (int) (Math.random()*2);
	        	            // Add random element
	        	            // Time to add some variation in to sequence 
	        	    		sun[SN].RC = (int) (Math.random()*100-50) + RC3; // from mid-50 to mid+50
	        	    		sun[SN].GC = (int) (Math.random()*100-50) + GC3; // 50 variation for g
	        	    		sun[SN].BC = (int) (Math.random()*100-50) + BC3; // 50 variation for b
	        	    		sun[SN].Stupid0 = (float) (Math.random()*dStupid1-dStupid2) + Stupid3; // -7 +8
	        	    		sun[SN].Leg0 = (float) (Math.random()*dLeg1-dLeg2) + Leg3; // -10 +10
	        	    		sun[SN].Hand0 = (float) (Math.random()*dHand1-dHand2) + Hand3; // -10 +10
	        	    		sun[SN].Size = (float) (Math.random()*dSize1-dSize2) + Size3; // -0.2 +0.2
	        	            // retrive the Next Name
	        	    		int L_N = (int) (Math.random()*999 + 1);
	        	    		sun[SN].LastName = LastNames[L_N];
	        	    		L_N = (int) (Math.random()*499 + 1);
	        	    		if (sun[SN].Gender == 0) sun[SN].FirstName = FirstNamesB[L_N]; else sun[SN].FirstName = FirstNamesG[L_N];
	        	    		// Get the Birthday
	        	    		sun[SN].Scale = 1;
	        	    		// Birth is now, so the child starts at Age 0, drawn at half size, and
	        	    		// reaches Age 5 after 10 s.
	        	    		sun[SN].BirthDate = Calendar.getInstance();
	        	    		// Fix the random errors
	        	    		if (sun[SN].RC<0) sun[SN].RC = 0;
	        	    		if (sun[SN].RC>255) sun[SN].RC = 255;
	        	    		if (sun[SN].GC<0) sun[SN].GC = 0;
	        	    		if (sun[SN].GC>255) sun[SN].GC = 255;
	        	    		if (sun[SN].BC<0) sun[SN].BC = 0;
	        	    		if (sun[SN].BC>255) sun[SN].BC = 255;
	        	    		if (sun[SN].Stupid0<0) sun[SN].Stupid0 = 0;
	        	    		if (sun[SN].Stupid0>Max_Stupid) sun[SN].Stupid0 = Max_Stupid;
	        	    		if (sun[SN].Leg0<0) sun[SN].Leg0 = 0;
	        	    		if (sun[SN].Leg0>Max_Leg) sun[SN].Leg0 = Max_Leg; 
	        	    		if (sun[SN].Hand0<0) sun[SN].Hand0 = 0;  
	        	    		if (sun[SN].Hand0>Max_Hand) sun[SN].Hand0 = Max_Hand;
	        	    		// Size is floored at 0.8, the value onDraw's size bar maps to 50 %.
	        	    		if (sun[SN].Size<0.8) sun[SN].Size = 0.8f;
	        	    		if (sun[SN].Size>Max_Size) sun[SN].Size = Max_Size;
	        	    		// Runs before the autosave, so FileName records any winner id set
	        	    		// here.
	        	    		Check_Win();
	        	    		// Baby Factory Auto Save
	        	    		save(FileName,mycontext); // SAVE
	     				} else toast("It's too crowded over here!");
	    			} else {
	    				// Lunch sound
	    				Pause_Sound();
	    				// Same-gender parents: the clip follows the gender of the father seat's
	    				// occupant, male 13 or 14, female 9.
	    				if (sun[FatherID].Gender==0) {
		        			rnds_gender = 0;
		        			rnd_Sound = (int) (Math.random()*2+1)+12;
		        			mp_m[rnd_Sound].start();
	    				} else {
	    					rnds_gender = 1;
		        			rnd_Sound = 9;
		        			mp_f[rnd_Sound].start();
	    				}
	    			}
	    		} else {
	    			// At least one parent is still growing: male clip 13 plus a toast.
	    			Pause_Sound();
	    			rnds_gender = 0;
		        	rnd_Sound = 13; 
		        	mp_m[rnd_Sound].start();
    				toast("babies can't make babies!");
	    		}
	    	} else return;
	    }
	    private void toast(String text) {
	    	Toast toast = Toast.makeText(mycontext, text, Toast.LENGTH_SHORT);
	    	toast.show();
	    }
	    /**
	     * Writes a newline-separated text file in app-private storage: SN, FatherID, MotherID,
	     * WinId1, WinId2, then 14 lines per creature in the order load reads them, so two
	     * creatures give 33 lines. MODE_PRIVATE replaces any earlier file; an exception is shown
	     * as a toast.
	     */
	    void save(String filename, Context cntx) {
		    try {
		        FileOutputStream fos = cntx.openFileOutput(filename, Context.MODE_PRIVATE);
		        // Creature Count
		        fos.write(String.valueOf(SN).getBytes()); 
		        fos.write("\n".getBytes());
		        // FatherID & MotherID
		        fos.write(String.valueOf(FatherID).getBytes());
	        	fos.write("\n".getBytes());
		        fos.write(String.valueOf(MotherID).getBytes());
	        	fos.write("\n".getBytes());
		        fos.write(String.valueOf(WinId1).getBytes());
	        	fos.write("\n".getBytes());
		        fos.write(String.valueOf(WinId2).getBytes());
	        	fos.write("\n".getBytes());
		        // Loop Creatures
		        for (int i=1;i<=SN;i++) {
		        		// General item
			        	fos.write(String.valueOf(sun[i].Gender).getBytes());
		        		fos.write("\n".getBytes());
			        	fos.write(String.valueOf(sun[i].RC).getBytes());
		        		fos.write("\n".getBytes());
			        	fos.write(String.valueOf(sun[i].GC).getBytes());
		        		fos.write("\n".getBytes());
			        	fos.write(String.valueOf(sun[i].BC).getBytes());
		        		fos.write("\n".getBytes());
			        	// Unique item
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
		        		// Write Names
		        		fos.write(sun[i].FirstName.getBytes());
		        		fos.write("\n".getBytes());
			        	fos.write(sun[i].LastName.getBytes());
		        		fos.write("\n".getBytes());
		        		// Write Birth Date
		     		    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		     		    String formattedDate = df.format(sun[i].BirthDate.getTime());
		        		fos.write(formattedDate.getBytes());
		        		fos.write("\n".getBytes());
		        		// Write Positions
			        	fos.write(String.valueOf(sun[i].XC).getBytes());
		        		fos.write("\n".getBytes());
			        	fos.write(String.valueOf(sun[i].YC).getBytes());
		        		fos.write("\n".getBytes());
		        }
		        fos.close();
		    } catch (Exception ex) {
		        toast("Error saving file: "+ex.getLocalizedMessage());
		    }
	    }
	    /**
	     * Reads the format save writes; when the file is absent nothing changes.
	     */
	    private void load(String filename,Context cntx) {
	        File file = cntx.getFileStreamPath(filename);
	        boolean exists = file.exists();
	        String line; 
		    try {
			        if (exists) {
			        	FileInputStream fis = cntx.openFileInput(filename);
			            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
				        // Creature Count
				        line = reader.readLine();
				        // A short or malformed file throws on the first bad line and shows a toast.
				        // SN counts only the creatures read whole, so none is left without a birth
				        // date, and seats or winners beyond them are cleared.
				        int n = Integer.valueOf(line);
				        // SN stays 0 until the first creature has been read completely.
				        SN = 0;
				        // FatherID & MotherID
				        line = reader.readLine();
				        FatherID = Integer.valueOf(line);
				        line = reader.readLine();
				        MotherID = Integer.valueOf(line);
				        line = reader.readLine();
				        WinId1 =  Integer.valueOf(line);
				        line = reader.readLine();
				        WinId2 =  Integer.valueOf(line);
				        // Loop Creatures
				        for (int i=1;i<=n;i++) {
				        	// General item
				        	line = reader.readLine();
				        	sun[i].Gender = Integer.valueOf(line);
				        	line = reader.readLine();
				        	sun[i].RC = Integer.valueOf(line);
				        	line = reader.readLine();
				        	sun[i].GC = Integer.valueOf(line);
				        	line = reader.readLine();
				        	sun[i].BC = Integer.valueOf(line);
				        	// Unique item Leg0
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
				        	// Read Names
				        	line = reader.readLine();
				        	sun[i].FirstName = line;
				        	line = reader.readLine();
				        	sun[i].LastName = line;
				        	// Read Birth Date
				    		line = reader.readLine();
							// A date that fails to parse throws java.text.ParseException, which
							// this inner catch does not match, so it reaches the outer catch like
							// any other malformed line.
							SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							Date d = null;
							try {
								d = formatter.parse(line);
							} catch (android.net.ParseException e) {
								e.printStackTrace();
							}
							sun[i].BirthDate = Calendar.getInstance();
				            sun[i].BirthDate.setTime(d);
				            // Read Positions
				        	line = reader.readLine();
				        	// Positions are written as ints by save and read back as ints.
				        	sun[i].XC = Integer.valueOf(line);
				        	line = reader.readLine();
				        	sun[i].YC = Integer.valueOf(line);
				        	// Loaded creatures are drawn at normal size, not held or shrinking.
				        	sun[i].Scale = 1;
				        	// Advanced only after all 14 lines of creature i were read.
				        	SN = i;
				        }
			            reader.close();
				        fis.close();
			        }
		    } catch (Exception ex) {
		        toast("Error loading file: "+ex.getLocalizedMessage());
		        // After a partial read the seat and winner ids are trimmed so none points past the
		        // creatures actually loaded.
		        if (FatherID>SN) FatherID = 0;
		        if (MotherID>SN) MotherID = 0;
		        if (WinId1>SN) WinId1 = 0;
		        if (WinId2>SN) WinId2 = 0;
		    }
		}
	    /**
	     * Fills LastNames[1..999] from the raw resource, one name per line; on an IOException the
	     * trace is printed and the remaining slots stay null.
	     */
	    public void Read_LastName(Context ctx) {
			try {
				InputStream inputStream = ctx.getResources().openRawResource(R.raw.last_name);
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
				String line;
				for (int i=1;i<=999;i++) {
					line = reader.readLine();
					LastNames[i] = line;
				}
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		/**
		 * Fills FirstNamesB[1..499], the range Make_Baby uses for male children.
		 */
		public void Read_FirstNameB(Context ctx) {
			try {
				InputStream inputStream = ctx.getResources().openRawResource(R.raw.boy_names);
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
				String line;
				for (int i=1;i<=499;i++) {
					line = reader.readLine();
					FirstNamesB[i] = line;
				}
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		/**
		 * Fills FirstNamesG[1..499], the range Make_Baby uses for female children.
		 */
		public void Read_FirstNameG(Context ctx) {
			try {
				InputStream inputStream = ctx.getResources().openRawResource(R.raw.girl_names);
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
				String line;
				for (int i=1;i<=499;i++) {
					line = reader.readLine();
					FirstNamesG[i] = line;
				}
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	    /**
	     * Removes index id by copying every later creature down one slot field by field, then
	     * renumbering stored ids so each still names the same creature. With SN 5, id 2 and WinId1
	     * 4: WinId1 becomes 3, sun[3..5] move to 2..4 and SN becomes 4.
	     */
	    public void Delete_sun(int id) {
	    	// Set the new win ids
	    	if (id == WinId1) WinId1 = 0;
	    	if (id == WinId2) WinId2 = 0;
	    	// A winner that was the deleted creature was zeroed above, so this shift only touches
	    	// winners with a higher index.
	    	if (id<WinId1) WinId1--; 
	    	if (id<WinId2) WinId2--; 
	    	// BirthDate is copied as a reference; the vacated last slot keeps its old values until
	    	// Make_Baby reuses it.
	    	for (int i=id+1;i<=SN;i++) {
	    		sun[i-1].XC = sun[i].XC;
	    		sun[i-1].YC = sun[i].YC;
	    		sun[i-1].Gender = sun[i].Gender;
	    		sun[i-1].RC = sun[i].RC;
	    		sun[i-1].GC = sun[i].GC;
	    		sun[i-1].BC = sun[i].BC;
	    		sun[i-1].Stupid0 = sun[i].Stupid0;
	    		sun[i-1].Leg0 = sun[i].Leg0;
	    		sun[i-1].Hand0 = sun[i].Hand0;
	    		sun[i-1].Age = sun[i].Age;
	    		sun[i-1].Size = sun[i].Size;
	    		sun[i-1].FirstName = sun[i].FirstName;
	    		sun[i-1].LastName = sun[i].LastName;
	    		sun[i-1].BirthDate = sun[i].BirthDate;
	    		sun[i-1].Scale = 1;
	    	}
	    	SN--;
	    	// Set the new parent links
	    	if (FatherID>id) FatherID--;
	    	if (MotherID>id) MotherID--;
	    	// A Sun held meanwhile stays in the finger; the deleted one is let go.
	    	if (InGrip == id) InGrip = 0;
	    	if (InGrip>id) InGrip--;
	    	// Save
	    	save(FileName,mycontext); // SAVE
	    }
	    /**
	     * Draws one stat bar: black outline, white fill, then a red part L*Percent/100 long; the
	     * bar is InfBY/25 high.
	     */
	    public void Draw_Stat(Canvas canvas,float X,float Y,float L,float Percent) {
	    	// Define the Painting properties
			float LS = Y + InfBY/25.f;
			canvas.drawRect(X, Y, X+L, LS, Edge_C);
			canvas.drawRect(X, Y, X+L, LS, Eye_C);
			canvas.drawRect(X, Y, X+(L*Percent)/100, Y + InfBY/25.f, Papion_C);
	    }
	    /**
	     * Dims the whole screen with a translucent grey, draws the white panel and title, then the
	     * menu button, filled yellow while WinDPressed is true. Its button rectangle is the same
	     * one onTouchEvent tests.
	     */
	    public void Draw_Dialog(Canvas canvas) {
	        RectF rectF = new RectF();
	        Paint paint = new Paint();
	        paint.setARGB(200,50,50,50);
	        Paint paint2 = new Paint();
	        paint2.setARGB(255,255,255,0);
	        rectF.set(0, 0, DisW, DisH);
            canvas.drawRect(rectF, paint);
            // Rectangle
            RectF rect1 = new RectF(DisW/10, DisH*5/10, DisW*9/10, DisH*8/10);
            canvas.drawRoundRect(rect1,10,10,Eye_C);
            canvas.drawRoundRect(rect1,10,10,Edge_C);
            String str = "Level 5 completed!";
            canvas.drawText(str, (DisW/10+(DisW*40/540)), 6.0f*DisH/10f, text_C2);
            // Button back to the menu
            RectF rect11 = new RectF(WinDX1, WinDY1, WinDX2, WinDY2); // x1 y1 x2 y2
            if (WinDPressed==false) {
            	canvas.drawRoundRect(rect11,10,10,Eye_C);
            } else
            	canvas.drawRoundRect(rect11,10,10,paint2);
            canvas.drawRoundRect(rect11,10,10,Edge_C2);
            str = "Back to Menu";
            canvas.drawText(str, (DisW/10+(DisW*90/540)), 7.2f*DisH/10f, text_C2);
	    }
	    /**
	     * Stops the clip named by rnd_Sound and rnds_gender and moves it to 1 ms, so its next
	     * start plays from the beginning; nothing happens if it is not playing.
	     */
	    public void Pause_Sound() {
	    	if (rnds_gender == 0) { // M
        		if ((rnd_Sound>0) && (mp_m[rnd_Sound].isPlaying())) {
        			mp_m[rnd_Sound].pause();
        			mp_m[rnd_Sound].seekTo(1);
        		}
        	}
        	if (rnds_gender == 1) { // F
        		if ((rnd_Sound>0) && (mp_f[rnd_Sound].isPlaying())) {
        			mp_f[rnd_Sound].pause();
        			mp_f[rnd_Sound].seekTo(1);
        		}
        	}
	    }
	    /**
	     * Releases male clips 1..15 and female clips 1..9, exactly the slots the constructor
	     * filled; only called right before the activity is recreated.
	     */
	    public void Media_Release() {
	    	for (int i=1;i<=15;i++) {
	    		mp_m[i].release();
	    		if (i<10) mp_f[i].release();
	    	}
	    }

	// Internal class to define a Sun
	public class Sun {
		int XC;
		int YC;
	    int Gender; // 0:M 1:F
	    // Basic Colors
	    int RC;
	    int GC;
	    int BC;
	    // Basic Stuff
	    float Stupid0, Stupid;
	    float Leg0, Leg; // Length of legs
	    float Hand0, Hand; // Length of Hands
	    float Age = 0;
	    
	    // Radius
	    private float R0 = DisW*75/540; // R will be child & old radius
	    private float R;
	    private float R1; // R set by scale
	    private float REP;
	    private float RPap;
	    /**
	     * Radius of the winner glow at full growth.
	     */
	    private float R_win0 = DisW*115/540;
	    private float R_win;
	    private float R_win1;
	    // Eye
	    private float RE0 = DisW*37/540;
	    private float RE;
	    private float RE1;
	    private float RLeg0 = DisW*15/540;
	    private float RLeg;
	    private float RLeg1;
	    // Eyelashes
	    private int XLash1;
	    private int YLash1;
	    private int XLash2;
	    private int YLash2;
	    private float Lash_L0 = DisW*15/540, Lash_L, Lash_L1;
	    private float AB0 = DisW*11/540, AB, AB1;
	    private float A00 = DisW*37/540, A0, A01;
	    private float KL10 = DisW*15/540, KL1, KL11;
	    private float KL20 = DisW*30/540, KL2, KL21;
	    // Scaled lengths used for drawing
	    private float Leg1, Hand1, Stupid1;
	    // Draw Below here
	    private Paint Fill_C = new Paint(); // Default Black fill color
	    private Paint WinPaint = new Paint();
	    
	    // Size of the character
	    float Size = 1;
	    float Scale = 1; // Used for Grip
	    
	    // Names
	    String FirstName = "Jack";
	    String LastName = "Smith";
	    
	    // Birthday
	    java.util.Calendar BirthDate;
	    
	    // Init
	    public Sun() {
	    	Fill_C.setAntiAlias(true);
	        Fill_C.setStrokeWidth(6);
	        Fill_C.setColor(Color.BLACK);
	        Fill_C.setStyle(Paint.Style.FILL);
	        // Winner paint
	        WinPaint.setARGB(255, 250, 221, 0);
	        WinPaint.setStrokeWidth(6*DisW/540);
	        WinPaint.setDither(true); 
	        WinPaint.setStyle(Paint.Style.STROKE);
	        DiscretePathEffect path_effect = new DiscretePathEffect(DisW*10/540,DisW*15/540);
	        WinPaint.setPathEffect(path_effect);
	    	Scale = 1;
	    	Grip = false;
	    	// Integer division can give 0 on narrow screens (3*160/540 is 0), so the pupil and
	    	// knot radii are raised to at least 1 px.
	    	REP = 3*DisW/540; // Default Eye Pupil Radius
	    	if ((int) REP==0) REP=1;
	    	RPap = 5*DisW/540; // Default radius of the papion knot
	    	if ((int) RPap==0) RPap=1;
	    } // Initilizer
		boolean Grip;

	    
	    /**
	     * Calls scale() first so every size follows the current age, Scale and Size, then draws
	     * body, eyes, the gender detail, legs and hands.
	     */
	    public void draw(Canvas canvas) {
	        this.scale(); // New scale version

	        // Eyes sit R1/2 left and right of centre and R1/3 above it.
	        int XE1 = (int) (this.XC + (R1/2));
	        int XE2 = (int) (this.XC - (R1/2));
	        int YE = (int) (this.YC - (R1/3));

	    	Fill_C.setColor(Color.rgb(this.RC, this.GC, this.BC));
			
	        canvas.drawCircle(this.XC, this.YC, R1, Fill_C); // Circle of Gene
	        canvas.drawCircle(this.XC, this.YC, R1, Edge_C); // Circle border
	        canvas.drawCircle(XE1, YE, RE1, Eye_C); // Eye 1
	        canvas.drawCircle(XE1, YE, RE1, Edge_C); // Eye border
	        // The two pupils are pushed diagonally in opposite directions by Stupid1, so Stupid0 0
	        // centres them and larger values spread them apart.
	        canvas.drawCircle(XE1+Stupid1, YE+Stupid1, REP, Edge_C); // Eye pupil
	        // Draw Another Eye
	        canvas.drawCircle(XE2, YE, RE1, Eye_C); // Eye 2
	        canvas.drawCircle(XE2, YE, RE1, Edge_C); // Eye border
	        canvas.drawCircle(XE2-Stupid1, YE-Stupid1, REP, Edge_C); // Eye pupil
	        // If it is Male
	        if(this.Gender==0){
	        	// The white lower segment is closed by an arc from 20° to 160°, measured clockwise
	        	// from the right; sin 20° is about 0.342, so its ends lie close to the chord drawn
	        	// at R1/3 below the centre.
	        	float AB = (R1/3f);
	        	float Red_R = (this.R1);
		    	Path path3 = new Path();
		    	// Draw the white lower part of the body
		    	path3.moveTo(this.XC - Red_R, this.YC + AB);
		    	path3.lineTo(this.XC + Red_R, this.YC + AB);
		    	RectF oval = new RectF();
		    	oval.set(this.XC - Red_R, this.YC - Red_R, this.XC + Red_R, this.YC + Red_R);
		    	path3.addArc(oval,20,140);
		    	path3.close();
		    	canvas.drawPath(path3, Eye_C);
	        	// Draw the tie
	        	Path path2 = new Path();
            	// Draw the step
            	float X1 = this.XC; 
            	float Y1 = this.YC + AB;
        		path2.moveTo(X1, Y1); // start here!
            	X1 = (int) (X1 + (0.5)*KL11);
            	Y1 = (int) (Y1 + (0.866)*KL11);
            	path2.lineTo(X1,Y1);
            	X1 = (int) (X1 - (0.5)*(KL11 + KL21));
            	Y1 = (int) (Y1 + (0.866)*(KL11 + KL21));
        		path2.lineTo(X1,Y1);
            	X1 = this.XC;
            	Y1 = (int) (Y1 + (0.866)*KL11);
        		path2.lineTo(X1,Y1);
            	X1 = (int) (this.XC + (0.5)*(KL21));
            	Y1 = (int) (Y1 - (0.866)*(KL11));
        		path2.lineTo(X1,Y1);
            	X1 = (int) (this.XC - (0.5)*(KL11));
            	Y1 = (int) (this.YC + AB + (0.866)*KL11);
        		path2.lineTo(X1,Y1);
        		path2.close();
        		canvas.drawPath(path2, Papion_C);
        		canvas.drawPath(path2, Edge_C);
        		// Make the circle
            	X1 = this.XC;
            	// The knot sits two KL11 steps down the 60° line below the chord.
            	Y1 = (int) (this.YC + AB + (0.866)*2*KL11);
        		canvas.drawCircle(X1, Y1, RPap, Papion_C);
        		canvas.drawCircle(X1, Y1, RPap, Edge_C);
	        }
	        // Four lashes per eye: straight up, 60° to either side and one at 30° on the outer
	        // side, all RE1 from the eye centre and Lash_L1 long; eye 2 mirrors eye 1.
	        if(this.Gender==1){
	        	// Draw the Lashes for eye 1
	        	// Point up
    			canvas.drawLine(XE1, YE - RE1, XE1 , YE - RE1 - Lash_L1, EyeLash_C);
    			// Point up-right & up-left
    			YLash1 = (int) (YE - RE1*0.866);
    			XLash1 = (int) (XE1 + RE1*0.5);
    			// Point up-left
    			YLash2 = (int) (YE - (RE1 + Lash_L1)*0.866);
    			XLash2 = (int) (XE1 + (RE1 + Lash_L1)*0.5);
    			canvas.drawLine(XLash1, YLash1, XLash2 , YLash2, EyeLash_C);
    			// Point up-left
    			XLash1 = (int) (XE1 - RE1*0.5);
    			XLash2 = (int) (XE1 - (RE1 + Lash_L1)*0.5);
    			canvas.drawLine(XLash1, YLash1, XLash2 , YLash2, EyeLash_C);
    			// Point Right-up & Right-down
    			YLash1 = (int) (YE - RE1*0.5);
    			XLash1 = (int) (XE1 + RE1*0.866);
    			// Point up-left
    			YLash2 = (int) (YE - (RE1 + Lash_L1)*0.5);
    			XLash2 = (int) (XE1 + (RE1 + Lash_L1)*0.866);
    			canvas.drawLine(XLash1, YLash1, XLash2 , YLash2, EyeLash_C);
	        	// Draw the Lashes for eye 2
	        	// Point up
    			canvas.drawLine(XE2, YE - RE1, XE2 , YE - RE1 - Lash_L1, EyeLash_C);
    			// Point up-right & up-left
    			YLash1 = (int) (YE - RE1*0.866);
    			XLash1 = (int) (XE2 - RE1*0.5);
    			// Point up-left
    			YLash2 = (int) (YE - (RE1 + Lash_L1)*0.866);
    			XLash2 = (int) (XE2 - (RE1 + Lash_L1)*0.5);
    			canvas.drawLine(XLash1, YLash1, XLash2 , YLash2, EyeLash_C);
    			// Point up-left
    			XLash1 = (int) (XE2 + RE1*0.5);
    			XLash2 = (int) (XE2 + (RE1 + Lash_L1)*0.5);
    			canvas.drawLine(XLash1, YLash1, XLash2 , YLash2, EyeLash_C);
    			// Point Right-up & Right-down
    			YLash1 = (int) (YE - RE1*0.5);
    			XLash1 = (int) (XE2 - RE1*0.866);
    			// Point up-left
    			YLash2 = (int) (YE - (RE1 + Lash_L1)*0.5);
    			XLash2 = (int) (XE2 - (RE1 + Lash_L1)*0.866);
    			canvas.drawLine(XLash1, YLash1, XLash2 , YLash2, EyeLash_C);
    			
	        	// Papion
	        	Path path = new Path();
            	// Draw the step
            	float X2 = this.XC; 
            	// The bow on top is two triangles meeting at the knot, AB1 above the body; 1.732
            	// is twice 0.866, the width across both halves.
            	float Y2 = this.YC - R1 -AB1;
        		path.moveTo(X2, Y2); // start here!
            	X2 = (int) (X2 + A01 *0.866);
            	Y2 = (int) (Y2 - A01 *0.5);
        		path.lineTo(X2,Y2);
            	Y2 = Y2 + A01;
        		path.lineTo(X2,Y2);
            	X2 = (int) (X2 - (A01 )*1.732);
            	Y2 = Y2 - A01;
        		path.lineTo(X2,Y2);
            	Y2 = Y2 + A01;
        		path.lineTo(X2,Y2);
        		path.close();
        		canvas.drawPath(path, Papion_C);
        		canvas.drawPath(path, Edge_C);
        		// Round Point
            	X2 = this.XC ;
            	Y2 = this.YC - R1 - AB1;
        		canvas.drawCircle(X2, Y2, RPap, Papion_C);
        		canvas.drawCircle(X2, Y2, RPap, Edge_C);
	        }
	        // Legs leave the body 20° either side of straight down (0.342 and 0.939 are sin and
	        // cos of 20°) and hang straight down Leg1 px.
	        if (Leg1>0) {
        		// Left Leg
        		int XLeg1 = (int) (XC + R1*0.342);
        		int YLeg1 = (int) (YC + R1*0.939);
        		float XLeg2 = XLeg1;
        		float YLeg2 = YLeg1 + Leg1;
	        	canvas.drawLine(XLeg1, YLeg1, XLeg2 , YLeg2, Edge_C);
	        	canvas.drawCircle(XLeg2, YLeg2, RLeg1, Fill_C);
	        	canvas.drawCircle(XLeg2, YLeg2, RLeg1, Edge_C);
	        	// Right Leg
        		XLeg1 = (int) (XC - R1*0.342);
        		YLeg1 = (int) (YC + R1*0.939);
        		XLeg2 = XLeg1;
        		YLeg2 = YLeg1 + Leg1;
	        	canvas.drawLine(XLeg1, YLeg1, XLeg2 , YLeg2, Edge_C);
	        	canvas.drawCircle(XLeg2, YLeg2, RLeg1, Fill_C);
	        	canvas.drawCircle(XLeg2, YLeg2, RLeg1, Edge_C);
	        }
	        // Hands start at the body's left and right edges and point 20° outward from straight
	        // down.
	        if (Hand1>0) {
        		// Left Hand
        		int XHand1 = (int) (XC + R1);
        		int YHand1 = YC;
        		int XHand2 = (int) (XHand1+Hand1*0.342);
        		int YHand2 = (int) (YHand1+Hand1*0.9396);
	        	canvas.drawLine(XHand1, YHand1, XHand2 , YHand2, Edge_C);
	        	canvas.drawCircle(XHand2, YHand2, RLeg1, Fill_C);
	        	canvas.drawCircle(XHand2, YHand2, RLeg1, Edge_C);
	        	// Right Hand
        		XHand1 = (int) (XC - R1);
        		YHand1 = YC;
        		XHand2 = (int) (XHand1 - Hand1*0.342);
        		YHand2 = (int) (YHand1 + Hand1*0.9396);
	        	canvas.drawLine(XHand1, YHand1, XHand2 , YHand2, Edge_C);
	        	canvas.drawCircle(XHand2, YHand2, RLeg1, Fill_C);
	        	canvas.drawCircle(XHand2, YHand2, RLeg1, Edge_C);
	        }
	    }
	    
	    public void Windraw(Canvas canvas) {
	    	// Adding Math.random() makes the radius change by under 1 px each frame, so the jagged
	    	// outline from the path effect shifts between frames.
	    	canvas.drawCircle(this.XC, this.YC, (float) (this.R_win1 + Math.random()), this.WinPaint);
	    }
	    
	    /**
	     * Every drawn size is the age-scaled size times Scale, raised while held and shrunk in the
	     * bin, times the inherited Size.
	     */
	    public void scale() {
	    	// Calculate 0 scales
	    	Kid_scale();
	    	this.Lash_L1 = this.Scale *this.Size*this.Lash_L;
	    	this.AB1 = this.Scale *this.Size*this.AB;
	    	this.A01 = this.Scale *this.Size*this.A0;
	        this.R1 = this.Scale *this.Size*this.R;
	        this.R_win1 = this.Scale *this.Size*this.R_win;
	        this.RE1 = this.Scale *this.Size*this.RE;
	        this.RLeg1 = this.Scale *this.Size*this.RLeg;
	        this.KL11 = this.Scale *this.Size*this.KL1;
	        this.KL21 = this.Scale *this.Size*this.KL2;
	        this.Leg1 = this.Scale *this.Size*this.Leg;
	        this.Hand1 = this.Scale *this.Size*this.Hand;
	        this.Stupid1 = this.Scale *this.Size*this.Stupid;
	    }
	    
	    /**
	     * Scale1 runs from 0.5 at Age 0 to 1 at Age 5; Age 2.5 gives 0.75, so an R0 of 75 becomes
	     * 56.25 before Size and Scale.
	     */
	    public void Kid_scale() {
	    	Calc_Age();
	    	// Grows from half size at age 0 to full size at age 5
	    	float Scale1 = (Age + 5f)/10;
	    	this.Lash_L = this.Lash_L0*Scale1;
	    	this.AB = this.AB0*Scale1;
	    	this.A0 = this.A00*Scale1;
	        this.R = this.R0*Scale1;
	        this.R_win = this.R_win0*Scale1;
	        this.RE = this.RE0*Scale1;
	        this.RLeg = this.RLeg0*Scale1;
	        this.KL1 = this.KL10*Scale1;
	        this.KL2 = this.KL20*Scale1;
	        this.Leg = this.Leg0*Scale1;
	        this.Hand = this.Hand0*Scale1;
	        this.Stupid = this.Stupid0*Scale1;
	    } 
	    
	    /**
	     * Each Sun drawn needs BirthDate set, as this reads it on every frame; a creature born 4 s
	     * ago gets Age 2.
	     */
	    public void Calc_Age() {
			// Apply for age
			Calendar c2 = Calendar.getInstance();
			long diff = c2.getTimeInMillis() - this.BirthDate.getTimeInMillis();
			this.Age = (float) (diff/2000.);
			// 5: Maximum Age, reached after 10 sec
	    	if (this.Age>5f) this.Age = 5f;
	    }
	    
	}
	 /**
	  * Runs every 150 ms on the timer thread: requests a redraw, hides the tip after 100 ticks and
	  * closes the stats box after it has been open 20 ticks.
	  */
	 class Timed_Update extends TimerTask {
		 private int tipTicks = 0;
		 private int infoTicks = 0;
		 public void run() {
             Drawing_Level5.this.Update();
             tipTicks = tipTicks + 1;
             // Decide if show the Tip box or not
             // every 100* 150ms = 15s
             if (tipTicks == 100) show_Tip = false;
             // Show or not the Info box
             if (InfoId>0) {
            	 // The count runs only while a box is open and resets once InfoId is 0, so 20
            	 // ticks close the box about 3 s after it opened.
            	 infoTicks = infoTicks + 1;
            	 // Closed on the UI thread, so onDraw never sees InfoId change mid-box.
            	 if (infoTicks == 20) post(new Runnable() {
            		 public void run() {
            			 InfoId = 0;
            		 }
            	 });
             } else infoTicks = 0;
		  }
		}
	 
	 /**
	  * Shrinks the creature in the bin every 20 ms and hands its deletion to the UI thread once it
	  * is small enough.
	  */
	 class Animate_dump extends TimerTask {
		 public void run() {
			 // This runs on the Timer thread and only shrinks the Sun; the deletion, which changes
			 // sun[] and SN, runs on the UI thread between draws and touches. Update() only posts a
			 // redraw.
			 sun[Anim_id].Scale = (float) (sun[Anim_id].Scale * 0.8);
			 if (sun[Anim_id].Scale<0.1) {
				 // Cancels only this task; Timed_Update keeps running on the same timer.
				 cancel();
				 post(new Runnable() {
					 public void run() {
						 Delete_sun(Anim_id);
						 // Cleared after the deletion, which lets Check_dump accept the next drop.
						 Anim_id = 0;
						 InfoId = 0;
					 }
				 });
			 }
			 Update();
		  }
	 }

}
