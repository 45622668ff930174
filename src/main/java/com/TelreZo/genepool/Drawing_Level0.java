/*
 * Runs a tutorial level of a breeding game as one custom Android View that draws round creatures,
 * called suns here, in a fixed array and reacts to touch. The touch handlers change shared fields
 * (InGrip, FatherID, MotherID, InfoId, TutL, SN) and call Update, which only requests a redraw;
 * onDraw then reads those fields to draw the parent boxes, the red button, the tutorial hints, the
 * suns and a trait panel. The player drags two adults into the parent boxes and taps the button,
 * and Make_Baby adds a child whose traits are the parents' averages plus random offsets. A Timer
 * redraws every 200 ms so the suns visibly grow, and a second timer task shrinks a sun dropped on
 * the dump image before Delete_sun removes it. Births and deletions write the state to a
 * line-based file through save.
 */
package com.TelreZo.genepool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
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
 * Keeps the hosting Activity so the end dialog can recreate it, and keeps every piece of level
 * state in fields that the touch handlers, the timer tasks and onDraw share.
 */
public class Drawing_Level0 extends View {
	private Paint Eye_C = new Paint();
	private Paint EyeLash_C = new Paint();
	private Paint Papion_C = new Paint();
	private Paint Love_C = new Paint();
	private Paint R_C = new Paint();
	private Paint G_C = new Paint();
	private Paint B_C = new Paint();
	private Paint Papion_C2 = new Paint();
	/**
	 * Last finger position while a sun is held; onDraw copies it into the held sun's centre on
	 * each frame.
	 */
	private int Grip_X;
	private int Grip_Y;
	/**
	 * Index of the held sun, where 0 means none. Suns live in sun[1..SN], so 0 never names a sun.
	 */
	private int InGrip = 0;
	/**
	 * Index of the sun whose trait panel is shown, where 0 hides it. Tutorial step 4 waits for
	 * this to become 3, the first child.
	 */
	private int InfoId = 0;
	private Paint Edge_C = new Paint();
	private Paint Edge_C2 = new Paint();
	private Paint text_C = new Paint();
	private Paint text_C2 = new Paint();
	private Paint Saye_C = new Paint();
	private Paint Arrow_C = new Paint();

	/**
	 * Defaults only; the constructor replaces them with the real screen size.
	 */
	int DisW = 540;
	int DisH = 960;
	int X,Y;
	
	/**
	 * Number of live suns, stored in sun[1..SN]. MaxSN caps it, and Make_Baby refuses to add a
	 * child once SN reaches MaxSN.
	 */
	int SN = 2;
	int MaxSN = 10;
	/**
	 * One extra slot so 1-based indices up to MaxSN fit; slot 0 is never filled.
	 */
	Sun [] sun = new Sun[MaxSN + 1];
	/**
	 * Indices of the suns sitting in the father and mother boxes, where 0 means the box is empty.
	 */
	int FatherID = 0;
	int MotherID = 0;
	int FatherX = 100;
	int FatherY = 200;
	/**
	 * Corners of the father (F) and mother (M) boxes, computed in the constructor from the screen
	 * size.
	 */
	int FX1,FX2,FY1,FY2,MX1,MX2,MY1,MY2;
	int MotherX = 350;
	int MotherY = 200;
	
	/**
	 * Centre and radius of the red circle that Make_Baby is bound to in onTouchEvent.
	 */
	int BBX1 = 225;
	int BBY1 = 200;
	float BBR = 30;

	float Max_Size = 1.5f;
	
	/**
	 * Corners of the trait panel, recomputed in onDraw from InfBX (width) and InfBY (height).
	 */
	float InfX1 = 0;
	float InfY1 = 0;
	float InfX2 = 500;
	float InfY2 = 100;

	float InfBX = 0;
	float InfBY = 0; 	
	/**
	 * Clip index and voice (0 male, 1 female) of the last sound started, so Pause_Sound can stop
	 * it. Index 0 means no clip has played yet.
	 */
	int rnd_Sound = 0;
	int rnds_gender = -1;

	/**
	 * Index of the sun being shrunk by Animate_dump, where 0 means no animation. Check_dump
	 * ignores drops while it is nonzero.
	 */
	int Anim_id = 0;
	int Deleting_id = 0;

	/**
	 * Clips are loaded into slots 1..15 for mp_m and 1..9 for mp_f so that the random 1-based
	 * picks index them directly.
	 */
	MediaPlayer[] mp_m = new MediaPlayer[17];
	MediaPlayer[] mp_f = new MediaPlayer[17];  

	/**
	 * Name tables are 1-based; the readers fill 1..999 and 1..499, the same ranges Make_Baby draws
	 * from.
	 */
	String[] LastNames = new String[1001];
	String[] FirstNamesB = new String[501];
	String[] FirstNamesG = new String[501];	

	/**
	 * Indices of suns drawn with the yellow ring. Delete_sun clears or shifts them when suns move
	 * down.
	 */
	int WinId1 = 0;
	int WinId2 = 0;

	/**
	 * FileName is this level's save file. Check_Win writes the same state to NextLevel once the
	 * tutorial reaches step 3.
	 */
	String FileName = "SavedGame0.dat";
	String NextLevel = "SavedGame01.dat";

	/**
	 * When 1, onDraw shows the end dialog and touches go only to its button.
	 */
	int Win_Diaglog = 0;
	boolean WinDPressed = false;
	Timer timer1 = new Timer();

	/**
	 * Tutorial step 1..5 that selects the hint text in onDraw. Tut4 makes sure Check_Parents jumps
	 * to step 4 only once.
	 */
	int TutL = 1;
	int Tut4 = 0;
	
	Activity myActivity;
	/**
	 * Static so toast and save can reach a Context from any method.
	 */
	static Context mycontext;

	/**
	 * Where the press began. On release it is compared with the end point to tell a tap from a
	 * drag.
	 */
	int Down_X;
	int Down_Y;

	/**
	 * Max_* cap child traits. Each d*1/d*2 pair gives a random offset of random*d1 - d2. For
	 * example, at ratio 1 dHand1=20 and dHand2=10 give an offset in [-10, 10). MaxdR is the
	 * squared-distance limit for a tap.
	 */
	float Max_Stupid;
	float Max_Leg;
	float Max_Hand;
	float dStupid1;
	float dStupid2;
	float dHand1;
	float dHand2;
	float dLeg1;
	float dLeg2;
	float dSize1;
	float dSize2;
	float MaxdR;

	/**
	 * Bounds of the dialog's button, shared by Draw_Dialog and the touch hit tests.
	 */
	float WinDX1;
	float WinDY1;
	float WinDX2;
	float WinDY2;
    
	/**
	 * Reads the screen size, scales every length, builds the paints, places the boxes, creates all
	 * suns plus the two founders, loads sounds and names, then starts the 200 ms redraw timer.
	 */
	public Drawing_Level0(Activity activity, Context context, AttributeSet attrs) {
		super(context, attrs);
		myActivity = activity;
		
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		DisH = metrics.heightPixels;
		DisW = metrics.widthPixels;
		
		// sizes are scaled relative to a 540 px wide screen
		float ratio = DisW / 540f;
		

		// For example, on a 1080 px wide screen the ratio is 2, so LineW1 is 6 and TextSize2 is
		// 80.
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

		Arrow_C.setAntiAlias(true);
		Arrow_C.setStrokeWidth(3*LineW1);
		Arrow_C.setColor(Color.BLACK);
		Arrow_C.setStyle(Paint.Style.STROKE);	
		Arrow_C.setPathEffect(new DashPathEffect(new float[]{20,10},0));
		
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

		// Each parent box is DisW/3 wide and DisH/5 tall. On 540x960 the father box is centred at
		// (135,160) and spans x 45..225 and y 64..256; the mother box is centred at (405,160).
		FatherX = DisW/4;
		FatherY = DisH/6;
		FX1 = FatherX - DisW/6; FX2 = FatherX + DisW/6;
		FY1 = FatherY - DisH/10; FY2 = FatherY + DisH/10;
		MotherX = 3*DisW/4;
		MotherY = DisH/6;
		MX1 = MotherX - DisW/6; MX2 = MotherX + DisW/6;
		MY1 = MotherY - DisH/10; MY2 = MotherY + DisH/10;
		// The red button sits centred horizontally at one third of the height, where the connector
		// lines from both boxes meet.
		BBX1 = DisW/2; 
		BBY1 = DisH/3;
		BBR = 30*ratio;
		// The dump image fills the bottom-right corner, 100*ratio wide and 124*ratio tall.
		// Check_dump uses the same rectangle for its hit test.
		dumpleft = (int)(DisW - 100*ratio);
		dumptop = (int)(DisH - 124*ratio);
		dumpright = DisW;
		dumpbottom = DisH;
        imageBounds = new Rect(dumpleft, dumptop, dumpright, dumpbottom);
        dumpIMG = context.getResources().getDrawable(R.drawable.dump);
        imageBounds2 = new Rect(dumpleft, dumptop, dumpright, dumpbottom);
        rulerIMG = context.getResources().getDrawable(R.drawable.ruler);
        hatIMG = context.getResources().getDrawable(R.drawable.hat);
        handIMG = context.getResources().getDrawable(R.drawable.hand);
        legIMG = context.getResources().getDrawable(R.drawable.leg);
          
		// Size of the trait panel anchored to the bottom-left corner.
		InfBX = 300*ratio;
		InfBY = 400*ratio;
		Max_Stupid = 20*ratio;
		Max_Leg = 40*ratio;
		Max_Hand = 40*ratio;
		Max_Size = 1.3f;

		dStupid1 = 15*ratio;
		dStupid2 = 7*ratio;
		dHand1 = 20*ratio;
		dHand2 = 10*ratio;
		dLeg1 = 20*ratio;
		dLeg2 = 10*ratio;
		
		// Size is a unitless factor, so its spread is not scaled by the screen.
		dSize1 = 0.4f;
		dSize2 = 0.2f;
		// Compared with a squared distance, so at ratio 1 a release within about 63 px of the
		// press point counts as a tap.
		MaxdR = 4000*ratio;		
		
		// Every slot is created up front; births reuse the next slot instead of allocating a new
		// sun.
		for(int i = 1; i <= MaxSN; i++) //create the suns
		{
			sun[i] = new Sun(); 
		}

		// The founders get a fixed birth time far in the past, so Calc_Age caps them at Age 5 at
		// once and Make_Baby treats them as adults.
		String line = "2012-12-12 10:10:10";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d = null;
		try {
			d = formatter.parse(line);
		} catch (ParseException e) {
			e.printStackTrace();
		}
			
		// The founders keep default colour 0,0,0 and zero Hand0 and Leg0, with Stupid0 at the cap
		// and Size at the 0.8 minimum, so a child's traits start from these values.
		sun[1].Gender = 0;
		sun[1].XC = FatherX;
		sun[1].YC = 2*DisH/3;
		sun[1].Age = 5;
		sun[1].Scale = 1;
		sun[1].Stupid0 = Max_Stupid;
		sun[1].FirstName = "Adam";
		sun[1].Size = 0.8f;
		sun[1].LastName = "ThrownOut";
		sun[1].BirthDate = Calendar.getInstance();
		sun[1].BirthDate.setTime(d);
		
	    sun[2].Gender = 1;
	    sun[2].XC = MotherX;
		sun[2].YC = 2*DisH/3;
	    sun[2].Age = 5;
	    sun[2].Scale = 1;
	    sun[2].Stupid0 = Max_Stupid;
	    sun[2].Size = 0.8f;	    
	    sun[2].FirstName = "Eve";
	    sun[2].LastName = "Stuck";
	    sun[2].BirthDate = Calendar.getInstance();
	    sun[2].BirthDate.setTime(d);	  		
		
		// Clips are stored from index 1 so the random picks in the touch and birth code select
		// them directly.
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

		// load the last names
		mycontext = context;
		context.getFileStreamPath(FileName);
		// Names are read before the first birth, since Make_Baby picks from these arrays.
		Read_LastName(context);
	// load first names
		Read_FirstNameB(context);
		Read_FirstNameG(context);
	// update
		Update();
        // The periodic redraw makes growth and the panel's age clock advance without any touch.
        timer1.schedule(new Timed_Update(),200,200);  
        
		// Button bounds. On 540x960 this gives x 94..446 and y 624..738.
		WinDX1 = DisW/10 + 40*DisW/540;
		WinDY1 = 6.5f*DisH/10;
		WinDX2 = 9*DisW/10 - 40*DisW/540;
		WinDY2 = 8*DisH/10 - 30*DisW/540;
        
	}
	
	/**
	 * Dump rectangle fields; the constructor sets them.
	 */
	int dumpleft;
	int dumptop;
	int dumpright;
	int dumpbottom;
	
	/**
	 * imageBounds2 is reused for every icon in the trait panel; each icon resets all four sides
	 * before drawing.
	 */
	Rect imageBounds;
    private Drawable dumpIMG;
    Rect imageBounds2;
    private Drawable rulerIMG;
    private Drawable hatIMG;
    private Drawable handIMG;
    private Drawable legIMG;
	  
	/**
	 * Runs on the Timer thread. Update uses postInvalidate, which can be called from a thread
	 * other than the UI thread.
	 */
	class Timed_Update extends TimerTask{
	     @Override
	     public void run()
	     {
	      Update();
	     }
	}		

	/**
	 * Paint order decides layering: the dump image, then the boxes and lines, the button, the hint
	 * text, the suns from index 1 up, the winner rings, the panel and finally the dialog on top.
	 */
	@Override
	protected void onDraw(Canvas canvas) {	
	//dump
		dumpIMG.setBounds(imageBounds);
		dumpIMG.draw(canvas);
	//grip
		if(InGrip > 0)
		{
			sun[InGrip].XC = Grip_X;
			sun[InGrip].YC = Grip_Y;			
		}
	// draw parents
		canvas.drawRect(FX1, FY1, FX2, FY2, Saye_C);
		canvas.drawRect(FX1, FY1, FX2, FY2, Edge_C);
		canvas.drawRect(MX1, MY1, MX2, MY2, Saye_C);
		canvas.drawRect(MX1, MY1, MX2, MY2, Edge_C);
		
		// dFX and dFY are the parent box half-sizes; they size the child box at the screen centre
		// and set where the hint arrows end.
		float MidFX = (FX1+FX2)/2;
		float dFX = (FX2-FX1)/2;
		float dFY = (FY2-FY1)/2;
		
		// The connector lines run from each parent box down to button height, across to the
		// button, and then from the button down to the child box.
		canvas.drawLine(MidFX, FY2, MidFX, BBY1, Edge_C);
		canvas.drawLine(MidFX, BBY1, BBX1, BBY1, Edge_C);
		float MidMX = (MX1+MX2)/2;
		
		canvas.drawLine(MidMX, MY2, MidMX, BBY1, Edge_C);
		canvas.drawLine(MidMX, BBY1, BBX1, BBY1, Edge_C);
		canvas.drawLine(BBX1, BBY1, DisW/2, DisH/2, Edge_C);
		canvas.drawRect(DisW/2-dFX, DisH/2-dFY, DisW/2+dFX, DisH/2+dFY, Saye_C);
		canvas.drawRect(DisW/2-dFX, DisH/2-dFY, DisW/2+dFX, DisH/2+dFY, Edge_C);
		
		canvas.drawCircle(BBX1, BBY1, BBR, Love_C);
		canvas.drawCircle(BBX1, BBY1, BBR, Edge_C);
		
		String str;
		
		String str2;
		String str3;		
		String str4;
		
		
		// Steps 1-3 hide the panel by clearing InfoId on every frame, so a tap cannot open it
		// before step 4.
		if(TutL == 1)
		{
			Draw_Arrow(canvas, FatherX, 2*DisH/3, FatherX, FatherY + dFY);
			str = "Drag this gentleman to";
			str2 = "the first parrent place";
			
			canvas.drawText(str, 10, (float) (2*DisH/3*1.2), text_C2);
			canvas.drawText(str2, 10, (float) (2*DisH/3*1.28), text_C2);
			InfoId = 0;
		}

		if(TutL == 2)
		{
			Draw_Arrow(canvas, MotherX, 2*DisH/3, MotherX, MotherY + dFY);
			str = "Drag this lady to the";
			str2 = "second parrent place";
			canvas.drawText(str, 10, (float) (2*DisH/3*1.2), text_C2);
			canvas.drawText(str2, 10, (float) (2*DisH/3*1.28), text_C2);
			InfoId = 0;
		}
		
		if(TutL == 3)
		{
			str = "Tap on the red button";
			str2 = "to make a baby!";
			canvas.drawText(str, 10, (float) (2*DisH/3*1.2), text_C2);
			canvas.drawText(str2, 10, (float) (2*DisH/3*1.28), text_C2);
			InfoId = 0;
		}
		
		if(TutL == 4)
		{
			str = "Tap on the baby to check";
			str2 = "its genome";
			canvas.drawText(str, 10, (float) (2*DisH/3*1.2), text_C2);
			canvas.drawText(str2, 10, (float) (2*DisH/3*1.28), text_C2);
			// Opening the first child's panel (index 3) moves the tutorial to its last hint.
			if(InfoId == 3) TutL = 5;
		}
		
	
		if(TutL == 5)
		{
			str = "This baby got a little bit";
			str2 = "of hand! Once fully grown,";
			str3 = "use its genome to make";
			str4 = "more hands!";
			
			canvas.drawText(str, 10, 2*DisH/3, text_C2);
			canvas.drawText(str2, 10, (float) (2*DisH/3*1.08), text_C2);
			canvas.drawText(str3, 10, (float) (2*DisH/3*1.16), text_C2);
			canvas.drawText(str4, 10, (float) (2*DisH/3*1.24), text_C2);
		}		
		// Higher indices are drawn later and so appear on top. The touch search runs from SN
		// downwards so it picks the topmost sun first.
		for (int i=1; i<=SN; i++) //draw suns
		{
			sun[i].draw(canvas);
			boolean Winner = ( (i==WinId1) | (i==WinId2)); //check if selected for final		
			
			if(Winner) sun[i].Windraw(canvas);
		}

		if(InfoId > 0) //display info or not
		{
			InfX2 = InfBX;
			InfY2 = DisH;
			InfX1 = 0;
			InfY1 = DisH - InfBY;

			canvas.drawRect(InfX1, InfY1, InfX2, InfY2, Edge_C);
			canvas.drawRect(InfX1, InfY1, InfX2, InfY2, Eye_C);
			//bar
			float LX = 11*InfBX/18;
			float LS = InfBY/8;
			
			float X1 = InfX1 + InfBX/25;
			float X2 = X1 + LS;
			float XX = X2 + InfBX/25;
			
			float dY = InfBY/8; 
			// Integer arithmetic before the float conversion. For example, RC 128 gives 12800/255
			// = 50 percent.
			float Per = sun[InfoId].RC*100/255;
			float YY = InfY1 + 3*dY/2; 
			
			Draw_Stat(canvas, XX, YY, LX, Per);
			
			float Y1 = YY - LS/2 + InfBY/50;
			float Y2 = Y1 + LS;
			
			canvas.drawRect(X1, Y1, X2, Y2, R_C);	
			
			Per = sun[InfoId].GC*100/255;
			YY += dY;
			
			Draw_Stat(canvas, XX, YY, LX, Per);
			
			Y1 = YY - LS/2 + InfBY/50;
			Y2 = Y1 + LS;
			
			canvas.drawRect(X1, Y1, X2, Y2, G_C);	
		
			Per = sun[InfoId].BC*100/255;
			YY += dY;
			
			Draw_Stat(canvas, XX, YY, LX, Per);
			Y1 = YY - LS/2 + InfBY/50;
			Y2 = Y1 + LS;
			
			canvas.drawRect(X1, Y1, X2, Y2, B_C);				
			
			// Per grows with Age/5 toward the adult value Per2, which the red tick marks. Size
			// maps 0.8 to 50 and Max_Size to 100. With Max_Size 1.3, Size 1.05 gives 75, and at
			// Age 2.5 the bar shows 37.5.
			Per = (float) (sun[InfoId].Age/5 * (50 + (sun[InfoId].Size-0.8)/(Max_Size-0.8)*50));
			float Per2 = (float) (50 + (sun[InfoId].Size-0.8)/(Max_Size-0.8)*50);
			YY += dY;
			
			Draw_Stat(canvas, XX, YY, LX, Per);

			canvas.drawRect(LX*Per2/100 + XX - 5, YY, XX + LX*Per2/100, YY + InfBY/25, Papion_C);
			
			Y1 = YY - LS/2 + InfBY/50;
			Y2 = Y1 + LS;
			
			imageBounds2.top = (int)Y1;
			imageBounds2.left = (int)X1;
			imageBounds2.bottom = (int)Y2;
			imageBounds2.right = (int)X2;
	        rulerIMG.setBounds(imageBounds2);
	        rulerIMG.draw(canvas);	
			
			// Inverted scale: Stupid0 at Max_Stupid, as with the founders, shows 0 percent, and
			// Stupid0 of 0 shows 100.
			Per = (Max_Stupid - sun[InfoId].Stupid0)/Max_Stupid*100;
			
			YY += dY;
			
			Draw_Stat(canvas, XX, YY, LX, Per);
			
			Y1 = YY - LS/2 + InfBY/50;
			Y2 = Y1 + LS;

			imageBounds2.top = (int)Y1;
			imageBounds2.left = (int)X1;
			imageBounds2.bottom = (int)Y2;
			imageBounds2.right = (int)X2;
	        hatIMG.setBounds(imageBounds2);
	        hatIMG.draw(canvas);			
			
			// Hand and leg bars show the unscaled trait as a share of its cap.
			Per = (sun[InfoId].Hand0 )/Max_Hand*100;
			
			YY += dY;
			
			Draw_Stat(canvas, XX, YY, LX, Per);
			
			Y1 = YY - LS/2 + InfBY/50;
			Y2 = Y1 + LS;
			
			imageBounds2.top = (int)Y1;
			imageBounds2.left = (int)X1;
			imageBounds2.bottom = (int)Y2;
			imageBounds2.right = (int)X2;
	        handIMG.setBounds(imageBounds2);
	        handIMG.draw(canvas);			
			
			Per = (sun[InfoId].Leg0 )/Max_Leg*100;
			
			YY += dY;
			
			Draw_Stat(canvas, XX, YY, LX, Per);
			
			Y1 = YY - LS/2 + InfBY/50;
			Y2 = Y1 + LS;

			imageBounds2.top = (int)Y1;
			imageBounds2.left = (int)X1;
			imageBounds2.bottom = (int)Y2;
			imageBounds2.right = (int)X2;
	        legIMG.setBounds(imageBounds2);
	        legIMG.draw(canvas);			
		
			canvas.drawText(sun[InfoId].FirstName, InfX1 + InfBX/25, InfY1+dY/2, text_C);
			canvas.drawText(sun[InfoId].LastName, InfX1 + InfBX/25, InfY1+ dY, text_C);
			
			Calendar c2 = Calendar.getInstance();	
			
			// The elapsed milliseconds are split into whole units. For example, 90061000 ms gives
			// 1 d 1 h 1 m 1 s.
			long diff = c2.getTimeInMillis() - sun[InfoId].BirthDate.getTimeInMillis();
	        long A1 = (86400 * 1000);
	        long A2 = (3600 * 1000);
	        long A3 = (60 * 1000);
	        
	        long days = diff / A1;
	        long hours = (diff - days * A1) / A2;
	        long mins = (diff - days * A1 - hours * A2) / A3;
	        long secs = (diff - days * A1 - hours * A2 - mins * A3)/1000;

	        
   			str = "Age:" ;
	        str2 = Long.toString(days)+ " d " + Long.toString(hours)+ " h " + Long.toString(mins)+ " m " +
	        		Long.toString(secs) + " s";

	        canvas.drawText(str, InfX1 + 4*InfBX/10, InfY1+dY/2, text_C);
	        canvas.drawText(str2, InfX1 + 4*InfBX/10, InfY1+ dY, text_C);
	        
		}
		if(Win_Diaglog == 1) 
		{
			Draw_Dialog(canvas);		
		}
		
	}		

	
	/**
	 * Every handled action returns true so the view keeps receiving the rest of the gesture.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float eventX = event.getX();
		float eventY = event.getY();	

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			boolean inbox;
			// Without the dialog, a press first tries the button (only when nothing is held) and
			// then looks for a sun to pick up.
			if(Win_Diaglog == 0)
			{	 
				if(InGrip == 0) 
				{		
					// Squared distance is compared with the squared radius, which avoids a square
					// root.
					float dis1 = (eventX - BBX1)*(eventX - BBX1) + (eventY - BBY1)*(eventY - BBY1);		
					if(dis1 < BBR*BBR ) 
					{
						Make_Baby();
						InfoId = 0; //inactive
					}
				}
				for(int i=SN; i >= 1; i--)
				{
					float dis = (eventX - sun[i].XC)*(eventX - sun[i].XC) + (eventY - sun[i].YC)*(eventY - sun[i].YC);
					// The hit radius is the fixed R0 (75/540 of the width), whatever the sun's age
					// or Size.
					if(dis < sun[i].R0*sun[i].R0 ) 
					{
						sun[i].Grip = true;
						InGrip = i;
						// A held sun is drawn 1.2 times larger until release sets Scale back to 1.
						sun[InGrip].Scale = 1.2f;
						Grip_X = (int)eventX;
						Grip_Y = (int)eventY;
						Down_X = Grip_X;
						Down_Y = Grip_Y;
						
						Pause_Sound();
						
						if(sun[i].Gender == 0)
						{ 				
			    			// A roll of 1..100 keeps clips 1..8 only when it is 8 or less;
			    			// otherwise clip 1 or 2 plays. For females a roll of 1..50 keeps clips
			    			// 1..6 in the same way.
			    			rnd_Sound = (int)(Math.random()*100 + 1);
			    			rnds_gender = 0;
			    			if(rnd_Sound >8) 
			    				{
			    					rnd_Sound = (int)(Math.random()*2 + 1); 
			    				}
			    			mp_m[rnd_Sound].start();    	
						}
						else	
						{				
		    				rnd_Sound = (int)(Math.random()*50 + 1);
			    			rnds_gender = 1;
			    			if(rnd_Sound >6) 
			    				{
			    					rnd_Sound = (int)(Math.random()*2 + 1); 
			    				}
			    			mp_f[rnd_Sound].start();    				
				    	}
						return true;
					}
					// Each sun the press misses clears the panel. A hit returns early, so a tap on
					// a sun can reopen the panel on release.
					InfoId = 0;
					Update();
				}
				return true;
			}
			
			// With the dialog up, a press inside the button only marks it pressed so it is drawn
			// highlighted; the action waits for release.
			inbox = (eventX > WinDX1) & (eventX < WinDX2) & (eventY > WinDY1);
			inbox = inbox & (eventY < WinDY2);
			if(inbox)
			{
				WinDPressed = true;
				Update();
			}
			return true;
		// Only the finger position is stored; onDraw moves the held sun on the next frame.
		case MotionEvent.ACTION_MOVE:
			if(Win_Diaglog == 0)
			{			
				if(InGrip > 0)	
				{		
					Grip_X = (int) eventX;
					Grip_Y = (int) eventY;
					InfoId = 0;
					Update();
				}
			}
			break;
		// Check_Parents runs before Scale is reset and InGrip cleared, because it reads the held
		// sun and snaps it into a box.
		case MotionEvent.ACTION_UP:
			if(Win_Diaglog == 0)
			{
				if(InGrip > 0)
				{		
					Check_Parents(eventX, eventY);
					sun[InGrip].Grip = false;
					sun[InGrip].Scale = 1;
					Check_dump(eventX, eventY, InGrip);
					Grip_X = (int) eventX;
					Grip_Y = (int) eventY;
					// Squared distance of the drag. For example, moving 30 px across and 40 px
					// down gives 2500, below 4000 at ratio 1, so the panel opens.
					dR = (Grip_X - Down_X)*(Grip_X - Down_X) + (Grip_Y - Down_Y)*(Grip_Y - Down_Y);
					if(dR < MaxdR)
					{
						InfoId = InGrip;
					}
					// Clearing InGrip stops onDraw from overriding the sun's position with the
					// finger's.
					InGrip = 0;
					Update();
				}
			}
			else
			{
				// The button acts only when both the press and the release land inside it;
				// releasing elsewhere cancels the highlight.
				if(WinDPressed)
				{
					inbox = (eventX > WinDX1) & (eventX < WinDX2) & (eventY > WinDY1);
					inbox = inbox & (eventY < WinDY2);
					if(inbox)
					{
						setVisibility(INVISIBLE);
						myActivity.recreate();						
					}
					else
					{
						WinDPressed = false;	
						Update();
					}
				}
			}
			break;
		default:
			return false;
		}
		return true;
	}	

	// The view is not shown again once detached, so its timer stops for good.
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		timer1.cancel();
	}

	/**
	 * Only schedules onDraw, so the touch handlers and both timer tasks can call it.
	 */
	public void Update() {		
		postInvalidate();
	}
	
	float dR;
	
	/**
	 * On release, a sun placed in an empty box is snapped into it. A seated parent dragged out of
	 * its box frees the slot. The tutorial step is then set from which slots are filled.
	 */
	public void Check_Parents(float eventX, float eventY) {
		
		float dis0;
		if(FatherID == 0)
		{
			dis0 = (eventX - FatherX)*(eventX - FatherX) + (eventY - FatherY)*(eventY - FatherY);	
		
			// The test dis0 < 2*R*R means within R*sqrt(2) of the box centre. With R at 75 this is
			// about 106 px. R is the age-scaled radius, without Scale or Size.
			if( dis0 < ((sun[InGrip].R*2)*sun[InGrip].R ) )
			{
				sun[InGrip].XC = FatherX;
    			sun[InGrip].YC = FatherY;
				Update();
				FatherID = InGrip;
			}
		}
		else
		{
			if(InGrip == FatherID)
			{
				dis0 = (eventX - FatherX)*(eventX - FatherX) + (eventY - FatherY)*(eventY - FatherY);	
				
				if(dis0 > ((sun[InGrip].R*2)*sun[InGrip].R ) ) 
				{
					FatherID = 0;
				}
				
			}
		}		
		if(MotherID == 0)
		{
			float dis2 = (eventX - MotherX)*(eventX - MotherX) + (eventY - MotherY)*(eventY - MotherY);
			if( dis2 < ((sun[InGrip].R*2)*sun[InGrip].R ) )
    		{
				sun[InGrip].XC = MotherX;
    			sun[InGrip].YC = MotherY;
				Update();
				MotherID = InGrip;
    		}
		}
		else
		{
			if(InGrip == MotherID)
			{
				float dis2 = (eventX - MotherX)*(eventX - MotherX) + (eventY - MotherY)*(eventY - MotherY);
				
				if(dis2 > ((sun[InGrip].R*2)*sun[InGrip].R ) ) 
				{
					MotherID = 0;
				}

				
			}
		}			
		// A parent released near its box is pulled back to the box centre.
		if(FatherID == InGrip)
		{
			sun[InGrip].XC = FatherX;
			sun[InGrip].YC = FatherY;
			Update();
		}

		if(MotherID == InGrip)
		{
			sun[InGrip].XC = MotherX;
			sun[InGrip].YC = MotherY;
			Update();
		}  

		// Step 1 waits for a father, step 2 for a mother and step 3 for a birth.
		if(FatherID > 0) 
		{
			TutL = 2;
			if(MotherID > 0) 
			{
				TutL = 3;
			}
			else
			{
				TutL = 2;
			}
		}
		else
		{
			TutL = 1;
		}
		
		// The first time more than two suns exist, step 4 is shown once; after that step 5 is
		// shown.
		if((SN > 2) & (Tut4 == 0)) 
		{
			TutL = 4;
			Tut4 = 1;
		}
		else
		{
			if(SN > 2) TutL = 5;
		}		
	}
	
	/**
	 * Called from Make_Baby after a child is added; from step 3 on it writes the current state as
	 * the next level's save.
	 */
	public void Check_Win()
	{
		if(TutL >= 3)
		{
			save(NextLevel, mycontext);
		}
	}
	
	/**
	 * Starts the shrink animation for a sun released inside the dump rectangle, unless another
	 * shrink is running. It plays male clip 11 or 12, or female clip 7 or 8.
	 */
	public void Check_dump(float eventX, float eventY, int id){	
		
		if(Anim_id == 0)
		{
			if(	(eventX > dumpleft) & (eventX < dumpright)
			& (eventY > dumptop) & (eventY < dumpbottom) )
			{	
				// Schedules a 20 ms repeating task on the same Timer that drives the redraws.
				timer1.schedule(new Animate_dump(),20,20); 
				Anim_id = id;
				Pause_Sound();
				
				if(sun[id].Gender == 0)
				{ 
	    			rnds_gender = 0;
	    			rnd_Sound = (int)(Math.random()*2 + 1) + 10;
	    			mp_m[rnd_Sound].start();    	
				}
				else	
				{				
	    			rnds_gender = 1;
	    			rnd_Sound = (int)(Math.random()*2 + 1) + 6;
	    			mp_f[rnd_Sound].start();    				
		    	}			
				Deleting_id = id;
			}
		}
	}
	
	/**
	 * Each tick multiplies Scale by 0.8. Starting from 1 it drops below 0.1 after 11 ticks (0.8^11
	 * is about 0.086), roughly 220 ms.
	 */
	class Animate_dump extends TimerTask {
	     @Override
	     public void run()
	     {
	    	 sun[Anim_id].Scale = (float) (sun[Anim_id].Scale*0.8);
	    	 if(sun[Anim_id].Scale < 0.1)
	    	 {	   
	    		 cancel();
	    		 // The removal itself runs on the UI thread, between draws and touches.
	    		 // Delete_sun must run before Anim_id is reset, because it still needs the id
	    		 // being removed.
	    		 post(new Runnable() {
	    			 public void run() {
	    				 Delete_sun(Anim_id);
	    				 Anim_id = 0;
	    				 InfoId = 0;
	    			 }
	    		 });
	    	 }
	 	     Update(); 
	     }
	      
	}	
	
	/**
	 * A child is made only when both boxes are filled, both parents are at Age 5, their genders
	 * differ and SN is below MaxSN. Each refusal plays a clip, and some also show a toast.
	 */
	public void Make_Baby()
	{
		//check parents

		if((FatherID > 0) & (MotherID > 0))
		{
			// Calc_Age caps Age at exactly 5, so the equality holds for grown suns.
			if((sun[FatherID].Age == 5) & (sun[MotherID].Age == 5))
			{
				if(sun[FatherID].Gender != sun[MotherID].Gender) 
				{
					if(SN < MaxSN)
					{	
						if(SN == 2) TutL = 4;
						Pause_Sound();
						rnds_gender = 0;
						// Male clip 9 or 10.
						rnd_Sound = (int)(Math.random()*2 + 1) + 8;
						mp_m[rnd_Sound].start();	
						
						int RC1 = sun[FatherID].RC;
						int GC1 = sun[FatherID].GC;
						int BC1 = sun[FatherID].BC;
						float Stupid1 = sun[FatherID].Stupid0;
						float Leg1 = sun[FatherID].Leg0;
						float Hand1= sun[FatherID].Hand0;
						float Size1 =  sun[FatherID].Size;
						
						int RC2 = sun[MotherID].RC;
						int GC2 = sun[MotherID].GC;
						int BC2 = sun[MotherID].BC;
						float Stupid2 = sun[MotherID].Stupid0;
						float Leg2 = sun[MotherID].Leg0;
						float Hand2= sun[MotherID].Hand0;
						float Size2 =  sun[MotherID].Size;
						
						
						// Each trait is averaged. The colour averages use integer division, so 3
						// and 4 give 3.
						int RC3 = (RC1 + RC2)/2;
						int GC3 = (GC1 + GC2)/2;
						int BC3 = (BC1 + BC2)/2;
						float Stupid3 = (Stupid1 + Stupid2)/2;
						float Leg3 = (Leg1 + Leg2)/2;
						float Hand3= (Hand1 + Hand2)/2;
						float Size3 =  (Size1 + Size2)/2;
						
						
						SN++;
						sun[SN].XC = DisW/2;
						sun[SN].YC = DisH/2;
						// Gender 0 or 1 with equal chance.
						sun[SN].Gender = (int)(Math.random()*2);
						// Colour offsets fall in [-50, 50). For example, founders with RC 0 give a
						// child RC in [-50, 49], and the clamp below raises negative values to 0.
						sun[SN].RC = (int)(Math.random()*100 - 50) + RC3;
						sun[SN].GC = (int)(Math.random()*100 - 50) + GC3;
						sun[SN].BC = (int)(Math.random()*100 - 50) + BC3;
						
						sun[SN].Stupid0 = (float)(Math.random()*dStupid1 - dStupid2) + Stupid3;
						sun[SN].Leg0 = (float)(Math.random()*dLeg1 - dLeg2) + Leg3;
						sun[SN].Hand0 = (float)(Math.random()*dHand1 - dHand2) + Hand3;
						sun[SN].Size = (float)(Math.random()*dSize1 - dSize2) + Size3;
						// The first child (index 3) gets a fixed maximum-offset hand and no leg,
						// so the tutorial's hand hint always holds. With founders' hands at 0 and
						// ratio 1 this gives Hand0 = 10.
						if(SN == 3)
						{
							sun[SN].Hand0 = dHand1 + Hand3 - dHand2;
							sun[SN].Leg0 = 0;
						}
						
						// The index ranges 1..999 and 1..499 match the slots the name readers
						// fill.
						int L_N = (int)(Math.random()*999 + 1);
						sun[SN].LastName = LastNames[L_N];
						L_N = (int)(Math.random()*499 + 1);
						if( sun[SN].Gender == 0) sun[SN].FirstName = FirstNamesB[L_N];
						else sun[SN].FirstName = FirstNamesG[L_N];
						sun[SN].Scale = 1;
		
						// Birth time is now, so the child grows from Age 0.
						sun[SN].BirthDate = Calendar.getInstance();
						
						// Clamps keep colours within 0..255, body traits within 0..cap, and Size
						// within 0.8..Max_Size, the ranges the panel percentages assume.
						if(sun[SN].RC < 0) sun[SN].RC = 0;
						if(sun[SN].RC > 255) sun[SN].RC = 255;
						if(sun[SN].GC < 0) sun[SN].GC = 0;
						if(sun[SN].GC > 255) sun[SN].GC = 255;
						if(sun[SN].BC < 0) sun[SN].BC = 0;
						if(sun[SN].BC > 255) sun[SN].BC = 255;	
						
						if(sun[SN].Stupid0 < 0) sun[SN].Stupid0 = 0;
						if(sun[SN].Stupid0 > Max_Stupid) sun[SN].Stupid0 = Max_Stupid;
						if(sun[SN].Leg0 < 0) sun[SN].Leg0 = 0;
						if(sun[SN].Leg0 > Max_Leg) sun[SN].Leg0 = Max_Leg;						
						if(sun[SN].Hand0 < 0) sun[SN].Hand0 = 0;
						if(sun[SN].Hand0 > Max_Hand) sun[SN].Hand0 = Max_Hand;	
						if(sun[SN].Size < 0.8) sun[SN].Size = 0.8f;	
						if(sun[SN].Size > Max_Size) sun[SN].Size = Max_Size;							
						
						Check_Win();
						
						// Saving after Check_Win means the level's own file always holds the new
						// child too.
						save(FileName, mycontext);
						
					}
					else
					{
						toast("It's too crowded over here!");
					}
				}
				else
				{
					// Same-gender parents: a male father plays clip 13 or 14, a female father
					// plays clip 9.
					Pause_Sound();
					if(sun[FatherID].Gender == 0)
					{ 
		    			rnds_gender = 0;
		    			rnd_Sound = (int)(Math.random()*2 + 1) + 12;
		    			mp_m[rnd_Sound].start();    	
					}
					else	
					{				
		    			rnds_gender = 1;
		    			rnd_Sound = 9;
		    			mp_f[rnd_Sound].start();    				
			    	}					
					
				}

			}
			else
			{
				// At least one parent is under Age 5.
				Pause_Sound();
				rnds_gender = 0;
				rnd_Sound = 13;
				mp_m[rnd_Sound].start();
				toast("babies can't make babies!");
			}
		}
	}
	
	private void toast(String text) {
		Toast toast = Toast.makeText(mycontext, text, Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * Writes five header lines (SN, FatherID, MotherID, WinId1, WinId2) and then 14 lines per sun.
	 * load reads them in this exact order, so both must change together. Any exception becomes a
	 * toast.
	 */
	void save(String filename, Context cntx) {
	  try {
	    FileOutputStream fos = cntx.openFileOutput(filename,
	        Context.MODE_PRIVATE);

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
	    
	    for(int i = 1; i <= SN; i++)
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
	
		    // Birth time is stored with second precision in the pattern load parses.
		    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		    String formattedDate = df.format(sun[i].BirthDate.getTime());
		    fos.write(formattedDate.getBytes());
		    fos.write("\n".getBytes());
	
		    fos.write(String.valueOf(sun[i].XC).getBytes());
		    fos.write("\n".getBytes());
		    fos.write(String.valueOf(sun[i].YC).getBytes());
		    fos.write("\n".getBytes());
	    }
	
	    fos.close();
	
	  } catch (Exception ex) {
		  toast("Error saving file: " + ex.getLocalizedMessage() );
	  }
	}	

	/**
	 * Reads the format written by save into the existing suns; when the file is absent the current
	 * state is left as it is. Scale is reset because it is not stored.
	 */
	private void load(String filename, Context cntx) {
		  Date d;
		  File file = cntx.getFileStreamPath(filename);
		  
		  boolean exists = file.exists();
		  
		  try {
			  if(exists)
			  {
			    FileInputStream fis = cntx.openFileInput(filename);
			
			    BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
			
				String line = "";
				
				// Header order must match save.
				SN = Integer.valueOf(reader.readLine());
				FatherID = Integer.valueOf(reader.readLine());
			    MotherID = Integer.valueOf(reader.readLine());
			    WinId1 = Integer.valueOf(reader.readLine());
			    WinId2 = Integer.valueOf(reader.readLine());

			    for (int i = 1; i<=SN; i++)
			    {
					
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
					
					line = reader.readLine();
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					d = null;
					try {
						d = formatter.parse(line);
					} catch (android.net.ParseException e) {
						e.printStackTrace();
					}
						
					sun[i].BirthDate = Calendar.getInstance();
					sun[i].BirthDate.setTime(d);
					
					line = reader.readLine();
					sun[i].XC = Integer.valueOf(line);

					line = reader.readLine();
					sun[i].YC = Integer.valueOf(line);

					sun[i].Scale = 1f;
				}
			
			    reader.close();
			    fis.close();
			  }
		
		  } catch (Exception ex) {
			  toast("Error loading file: " + ex.getLocalizedMessage() );
		  }
	}	
	
	/**
	 * Holds one creature's traits, position and drawing. Lengths exist at three levels: *0 fields
	 * at 540-wide scale, plain fields multiplied by the age factor in Kid_scale, and *1 fields
	 * further multiplied by Scale and Size in scale(), which draw uses.
	 */
	public class Sun
	{
		String FirstName = "Jack";
		String LastName = "Smith";
		Calendar BirthDate;
		int Gender;
		int RC; //red color
		int GC; //green color
		int BC; //blue color
		float Age = 0; //0 - 5
		float Scale = 1;
		float Size = 1; //0.8 - Max_Size
		private float R1,R,RE1,RLeg1,RE,RLeg,KL1,KL11;
		private float KL2, KL21, Lash_L1, Lash_L, AB, AB1, A0, A01, R_win,R_win1;
		/**
		 * Base sizes scale with the screen width; for example, R0 is 150 px on a 1080 px wide
		 * screen.
		 */
		private float Lash_L0 = DisW*15/540;
		private float AB0 = DisW*11/540;
		private float A00 = DisW*37/540;
		private float R0 = DisW*75/540;
		private float R_win0 = DisW*115/540;
		private float RE0 = DisW*37/540;
		private float RLeg0 = DisW*15/540;
		private float KL10 = DisW*15/540;
		private float KL20 = DisW*30/540;
		float Stupid0, Leg0, Hand0; //absolute
		float Stupid, Leg, Hand; //relative
		/**
		 * These start from values that are still zero here; scale() recomputes them before each
		 * draw.
		 */
		private float Stupid1 = Stupid0, Leg1 = Leg0, Hand1 = Hand0; //scaled
		private int YLash1,XLash1,YLash2,XLash2;
		private Paint Fill_C = new Paint();
		private Paint WinPaint = new Paint();
		private float REP;
		private float RPap;
		int XC,YC;
		
		boolean Grip; //I am grabbed now

		/**
		 * REP and RPap are kept at least 1 px. For example, at DisW 120, 3*120/540 is 0 in integer
		 * arithmetic, so REP becomes 1.
		 */
		public Sun() {
			Fill_C.setAntiAlias(true);
			Fill_C.setStrokeWidth(6);
			Fill_C.setColor(Color.BLACK);
			Fill_C.setStyle(Paint.Style.FILL);	

			WinPaint.setARGB(255, 250, 221, 0);
			WinPaint.setStrokeWidth(6);
			WinPaint.setDither(true);
			WinPaint.setStyle(Paint.Style.STROKE);
			
			DiscretePathEffect path_effect = new DiscretePathEffect(10, 15);
			WinPaint.setPathEffect(path_effect);
			
			Scale = 1;
			Grip = false;
			REP = DisW* 3 / 540;
			if((int)REP == 0) REP = 1;
			RPap = DisW* 5 / 540;
			if((int)RPap == 0) RPap = 1;
		} 
			
		   /**
		    * scale() runs first so every radius reflects the current age. The eyes sit R1/2 either
		    * side and R1/3 above the centre, and the pupils shift diagonally in opposite
		    * directions by Stupid1.
		    */
		   public void draw(Canvas canvas) {
			   scale();
		        int XE1 = (int)(XC + R1/2);
		        int XE2 = (int)(XC - R1/2);
		        int YE = (int)(YC - R1/3);	        	
	         
		        Fill_C.setColor(Color.rgb(RC, GC, BC));
		        
			    canvas.drawCircle(XC, YC, R1, Fill_C);
			    canvas.drawCircle(XC, YC, R1, Edge_C);
			    canvas.drawCircle(XE1, YE, RE1, Eye_C);
			    canvas.drawCircle(XE1, YE, RE1, Edge_C);	     
			    canvas.drawCircle(XE1+Stupid1, YE+Stupid1, REP, Edge_C);
			    canvas.drawCircle(XE2, YE, RE1, Eye_C);
			    canvas.drawCircle(XE2, YE, RE1, Edge_C);
			    canvas.drawCircle(XE2-Stupid1, YE-Stupid1, REP, Edge_C);	  
			    
				float AB, Red_R; 
				Path path3;
				RectF oval;					    
			    // Gender 0: a white segment below the chord at YC+AB, closed by the 20..160 degree
			    // arc, plus a bow tie whose strokes use cos and sin of 60 degrees (0.5 and 0.866).
			    if(this.Gender == 0) 
			    {
			    	AB = R1/3;
			    	Red_R = R1;
			    	path3 = new Path();
			    	path3.moveTo(XC-Red_R,YC+AB);
			    	path3.lineTo(XC+Red_R,YC+AB);
	                oval = new RectF();
	                oval.set(XC-Red_R, YC-Red_R, XC+Red_R, YC+Red_R );
	                path3.addArc(oval, 20, 140);
	                path3.close();			    	

	                canvas.drawPath(path3, Eye_C);
	                
			    	Path path2 = new Path();
			    	float X1 = XC;
			    	float Y1 = YC+AB;
			    	path2.moveTo(X1,Y1);
			    	X1 = (int) (X1 + KL11*0.5);
			    	Y1 = (int) (Y1 + KL11*0.866);
			    	path2.lineTo(X1,Y1);
			    	X1 = (int) (X1 - (KL11+KL21)*0.5);
			    	Y1 = (int) (Y1 + (KL21+KL11)*0.866);
			    	path2.lineTo(X1,Y1);
			    	X1 = XC;
			    	Y1 = (int) (Y1 + KL11*0.866);
			    	path2.lineTo(X1,Y1);
			    	X1 = (int) (XC + KL21*0.5);
			    	Y1 = (int) (Y1 - KL11*0.866);
			    	path2.lineTo(X1,Y1);
			    	X1 = (int) (XC - KL11*0.5);
			    	Y1 = (int) (YC+AB + KL11*0.866);
			    	path2.lineTo(X1,Y1);
			    	path2.close();
			    	canvas.drawPath(path2, Papion_C);
			    	canvas.drawPath(path2, Edge_C);
			    	
			    	X1 = XC;
			    	Y1 = (int) (YC+AB + 2*KL11*0.866);
			    	canvas.drawCircle(X1, Y1, RPap, Papion_C);
			    	canvas.drawCircle(X1, Y1, RPap, Edge_C);
			    	
			    }	
			    
			    // Gender 1: three lashes per eye at 90, 60 and 30 degrees from horizontal on the
			    // outer side, plus a bow above the head at R1 + AB1.
			    if(this.Gender == 1)
			    {
			    	//left eyes
			    	//vertical
			    	canvas.drawLine(XE1, YE-RE1, XE1, YE-RE1-Lash_L1, EyeLash_C); //vertical
			    	
			    	//60 degree
			    	YLash1 = (int) (YE-RE1*0.866);
			    	XLash1 = (int) (XE1+RE1*0.5);
			    	YLash2 = (int) (YE-(RE1+Lash_L1)*0.866);
			    	XLash2 = (int) (XE1 + (RE1+Lash_L1)*0.5);
			    	canvas.drawLine(XLash1, YLash1, XLash2, YLash2, EyeLash_C);

			    	//120 degree
			    	XLash1 = (int) (XE1-RE1*0.5);
			    	XLash2 = (int) (XE1-(RE1+Lash_L1)*0.5);
			    	canvas.drawLine(XLash1, YLash1, XLash2, YLash2, EyeLash_C);
			    	
			    	YLash1 = (int) (YE-RE1*0.5);
			    	XLash1 = (int) (XE1+RE1*0.866);
			    	YLash2 = (int) (YE-(RE1+Lash_L1)*0.5);
			    	XLash2 = (int) (XE1 + (RE1+Lash_L1)*0.866);
			    	canvas.drawLine(XLash1, YLash1, XLash2, YLash2, EyeLash_C);
			    		    	
			    	//right eyes
			    	//vertical
			    	canvas.drawLine(XE2, YE-RE1, XE2, YE-RE1-Lash_L1, EyeLash_C); //vertical
			    	
			    	//60 degree
			    	YLash1 = (int) (YE-RE1*0.866);
			    	XLash1 = (int) (XE2-RE1*0.5);
			    	YLash2 = (int) (YE-(RE1+Lash_L1)*0.866);
			    	XLash2 = (int) (XE2 - (RE1+Lash_L1)*0.5);
			    	canvas.drawLine(XLash1, YLash1, XLash2, YLash2, EyeLash_C);

			    	//120 degree
			    	XLash1 = (int) (XE2+RE1*0.5);
			    	XLash2 = (int) (XE2 + (RE1+Lash_L1)*0.5);
			    	canvas.drawLine(XLash1, YLash1, XLash2, YLash2, EyeLash_C);
			    	
			    	YLash1 = (int) (YE-RE1*0.5);
			    	XLash1 = (int) (XE2-RE1*0.866);
			    	YLash2 = (int) (YE-(RE1+Lash_L1)*0.5);
			    	XLash2 = (int) (XE2 - (RE1+Lash_L1)*0.866);
			    	canvas.drawLine(XLash1, YLash1, XLash2, YLash2, EyeLash_C);		    	
			    		    
			    	//Kapel
			    	Path path = new Path();
			    	float X2 = XC;
			    	float Y2 = YC - R1 - AB1;
			    	path.moveTo(X2,Y2);
			    	X2 = (int) (X2 + A01*0.866);
			    	Y2 = (int) (Y2 - A01*0.5);
			    	path.lineTo(X2,Y2);
			    	Y2 = Y2 + A01;
			    	path.lineTo(X2,Y2);
			    	X2 = (int) (X2 - 2*A01*0.866);	
			    	Y2 = Y2 - A01;
			    	path.lineTo(X2,Y2);
			    	Y2 = Y2 + A01;
			    	path.lineTo(X2,Y2);
			    	path.close();
			    	canvas.drawPath(path, Papion_C);
			    	canvas.drawPath(path, Edge_C);	
			    	
			    	X2 = XC;
			    	Y2 = YC - R1 - AB1;
			    	canvas.drawCircle(X2, Y2, RPap, Papion_C);
			    	canvas.drawCircle(X2, Y2, RPap, Edge_C);			    	
			    }
			    
			    // Legs start at points 20 degrees either side of the bottom (sin 0.342, cos 0.939)
			    // and hang straight down Leg1, ending in a foot of radius RLeg1.
			    if(Leg1 > 0)
			    {
			    	int XLeg1 = (int)(XC + R1*0.342);
			        int YLeg1 = (int)(YC + R1*0.939);
			    	float XLeg2 = XLeg1; 
			    	float YLeg2 = YLeg1 + Leg1;
			    	
			    	canvas.drawLine(XLeg1, YLeg1, XLeg2, YLeg2, Edge_C);
			    	
			    	canvas.drawCircle(XLeg2, YLeg2, RLeg1, Fill_C);
			    	canvas.drawCircle(XLeg2, YLeg2, RLeg1, Edge_C);
			    	
			    	XLeg1 = (int)(XC - R1*0.342);
			        YLeg1 = (int)(YC + R1*0.939);
			    	XLeg2 = XLeg1; 
			    	YLeg2 = YLeg1 + Leg1;
			    	
			    	canvas.drawLine(XLeg1, YLeg1, XLeg2, YLeg2, Edge_C);
			    	
			    	canvas.drawCircle(XLeg2, YLeg2, RLeg1, Fill_C);
			    	canvas.drawCircle(XLeg2, YLeg2, RLeg1, Edge_C);			    	
			    	
			    }
			    
			    // Hands start at the left and right edges and slant down 20 degrees from vertical
			    // for length Hand1.
			    if(Hand1 > 0)
			    {
			    	int XHand1 = (int)(XC + R1);
			        int YHand1 = YC;
			    	int XHand2 = (int)(XHand1 + Hand1*0.342);
			    	int YHand2 = (int)(YHand1 + Hand1*0.9396); 
			    	
			    	canvas.drawLine(XHand1, YHand1, XHand2, YHand2, Edge_C);
			    	
			    	canvas.drawCircle(XHand2, YHand2, RLeg1, Fill_C);
			    	canvas.drawCircle(XHand2, YHand2, RLeg1, Edge_C);
			    	
			    	XHand1 = (int)(XC - R1);
			        YHand1 = YC;
			    	XHand2 = (int)(XHand1 - Hand1*0.342);
			    	YHand2 = (int)(YHand1 + Hand1*0.9396); 
			    	
			    	canvas.drawLine(XHand1, YHand1, XHand2, YHand2, Edge_C);
			    	
			    	canvas.drawCircle(XHand2, YHand2, RLeg1, Fill_C);
			    	canvas.drawCircle(XHand2, YHand2, RLeg1, Edge_C);			    	
			    	
			    }			    
			    	
		   }
		   /**
		    * Yellow jagged ring around a sun marked as a winner.
		    */
		   public void Windraw(Canvas canvas)
		   {
		       canvas.drawCircle(XC, YC, R_win1, WinPaint);	     
		   }

		   /**
		    * Example: Size 1.2 while held (Scale 1.2) multiplies every age-scaled length by 1.44.
		    */
		   public void scale()
		   {	
			   Kid_scale();
			   Lash_L1 = this.Scale*this.Size*Lash_L;
			   AB1 = this.Scale*this.Size*AB;
			   A01 = this.Scale*this.Size*A0;			   			   
			   R1 = this.Scale*this.Size*R;
			   R_win1 = this.Scale*this.Size*R_win;
			   RE1 = this.Scale*this.Size*RE;
			   RLeg1 = this.Scale*this.Size*RLeg;
			   KL11 = this.Scale*this.Size*KL1;
			   KL21 = this.Scale*this.Size*KL2;
			   
			   Leg1 = this.Scale*this.Size*Leg;
			   Hand1 = this.Scale*this.Size*Hand;
			   Stupid1 = this.Scale*this.Size*Stupid;			   
		   }		   
		   
		   /**
		    * The age factor goes from 0.5 at birth to 1 at Age 5. For example, Age 2.5 gives 0.75,
		    * so R = 75*0.75 = 56.25 on a 540 px wide screen.
		    */
		   public void Kid_scale()
		   {
			   Calc_Age();
			   float Scale1 = (Age + 5)/10;
			   Lash_L = Lash_L0*Scale1;
			   AB = AB0*Scale1;
			   A0 = A00*Scale1;
			   R = R0*Scale1;
			   R_win = R_win0*Scale1;
			   RE = RE0*Scale1;
			   RLeg = RLeg0*Scale1;
			   KL1 = KL10*Scale1;
			   KL2 = KL20*Scale1;
			   Leg = Leg0*Scale1;
			   Hand = Hand0*Scale1;
			   Stupid = Stupid0*Scale1;
		   }

		   /**
		    * One Age unit per 2000 ms, capped at 5, so a sun is fully grown 10 s after its birth
		    * time.
		    */
		   public void Calc_Age()
		   {
			   Calendar c2 = Calendar.getInstance();	
			   long diff = c2.getTimeInMillis() - BirthDate.getTimeInMillis();
			   Age = (float) (diff / 2000.0);
			   if(Age > 5) Age = 5;
		   }
			   
	}

	/**
	 * Removes sun id by shifting every later sun down one slot and adjusting the stored indices so
	 * they keep pointing at the same suns, then saves.
	 */
	public void Delete_sun(int id) {
		if(id == WinId1)
		{
			WinId1 = 0;
		}
		if(id == WinId2)
		{
			WinId2 = 0;
		}
		// For example, deleting sun 3 while WinId1 is 5 makes it 4, following the sun that moved.
		if(id<WinId1)
		{
			WinId1 = WinId1 - 1;
		}
		if(id<WinId2)
		{
			WinId2 = WinId2 - 1;
		}		
		// Fields are copied rather than the objects moved, so each Sun object keeps its slot; the
		// old last slot falls outside the new SN.
		for (int i = id+1; i <= SN; i++)
		{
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
		SN = SN-1;
		if(FatherID > id) FatherID = FatherID - 1;
		if(MotherID > id) MotherID = MotherID - 1;
		// A sun held meanwhile stays in the finger; the deleted one is let go.
		if(InGrip == id) InGrip = 0;
		if(InGrip > id) InGrip = InGrip - 1;

		save(FileName, mycontext);		
	}

	/**
	 * Fills LastNames[1..999] from a raw resource, one name per line; lines past the end of the
	 * file read as null.
	 */
	public void Read_LastName(Context ctx) {
		try	{
			InputStream inputStream = ctx.getResources().openRawResource(R.raw.last_name);
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			String line;
			
			for (int i = 1; i <= 999; i++) 
			{
				line = reader.readLine();
				LastNames[i] = line;
			}
			reader.close();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills FirstNamesB[1..499] the same way as the last names.
	 */
	public void Read_FirstNameB(Context ctx) {
		try	{
			InputStream inputStream = ctx.getResources().openRawResource(R.raw.boy_names);
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			String line;
			
			for (int i = 1; i <= 499; i++) 
			{
				line = reader.readLine();
				FirstNamesB[i] = line;
			}
			reader.close();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Fills FirstNamesG[1..499] the same way as the last names.
	 */
	public void Read_FirstNameG(Context ctx) {
		try	{
			InputStream inputStream = ctx.getResources().openRawResource(R.raw.girl_names);
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			String line;
			
			for (int i = 1; i <= 499; i++) 
			{
				line = reader.readLine();
				FirstNamesG[i] = line;
			}
			reader.close();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * Draws a bar of height InfBY/25 with an outline, a white fill and a red part Percent of its
	 * length. For example, L 183 at 50 percent fills 91.5 px.
	 */
	public void Draw_Stat(Canvas canvas, float X, float Y, float L, float Percent) {
		float LS = Y + InfBY/25;
		canvas.drawRect(X, Y, X+L, LS, Edge_C);
		canvas.drawRect(X, Y, X+L, LS, Eye_C);
		canvas.drawRect(X, Y, X + L*Percent/100, Y + InfBY/25, Papion_C);
	}

	/**
	 * Dims the whole screen with translucent grey, then draws a white box with the title and a
	 * button that turns yellow while WinDPressed is true.
	 */
	public void Draw_Dialog(Canvas canvas)
	{
		RectF rectF = new RectF();
		Paint paint = new Paint();
		paint.setARGB(200, 50, 50, 50);
		Paint paint2 = new Paint();
		paint2.setARGB(255, 255, 255, 0);		
	
		rectF.set(0, 0, DisW, DisH);
		canvas.drawRect(rectF, paint);
		
		RectF rect1 = new RectF(DisW/10, DisH*5/10, DisW*9/10, DisH*8/10);
		
		canvas.drawRoundRect(rect1, 10, 10, Eye_C);
		canvas.drawRoundRect(rect1, 10, 10, Edge_C);
		String str = "Level 1 completed!";
		canvas.drawText(str, DisW/10 + 40*DisW/540, 6*DisH/10f, text_C2);

		RectF rect11 = new RectF(WinDX1, WinDY1, WinDX2, WinDY2);

		if(!WinDPressed)
			canvas.drawRoundRect(rect11, 10, 10, Eye_C);		
		else
			canvas.drawRoundRect(rect11, 10, 10, paint2);	

		canvas.drawRoundRect(rect11, 10, 10, Edge_C2);
		str = "Back to Menu";
		canvas.drawText(str, DisW/10 + 90*DisW/540, 7.2f*DisH/10f, text_C2);

	}	

	/**
	 * Draws a dashed line with two head strokes 30 degrees either side of its reversed direction.
	 * The head length is a fixed 50 px, not scaled by the screen.
	 */
	public void Draw_Arrow(Canvas canvas, float fromx, float fromy, float tox, float toy){
        float headlen = 50; // length of head in pixels
        float angle = (float) Math.atan2(toy - fromy, tox - fromx);

        canvas.drawLine(fromx, fromy, tox, toy, Arrow_C);
        canvas.drawLine(tox, toy, (float) (tox - headlen * Math.cos(angle - Math.PI / 6)), 
        (float) (toy - headlen * Math.sin(angle - Math.PI / 6)), Arrow_C);
        canvas.drawLine(tox, toy, (float) (tox - headlen * Math.cos(angle + Math.PI / 6)), 
        (float) (toy - headlen * Math.sin(angle + Math.PI / 6)), Arrow_C);

	}
	
	/**
	 * Pauses the last started clip if it is still playing and rewinds it to 1 ms, so the next
	 * start plays from the beginning.
	 */
	public void Pause_Sound()
	{
		if((rnds_gender == 0) & (rnd_Sound > 0))
		{
			if(mp_m[rnd_Sound].isPlaying())
    		{
				mp_m[rnd_Sound].pause();
				mp_m[rnd_Sound].seekTo(1);
    		}
		}
		if((rnds_gender == 1) & (rnd_Sound > 0))
		{
			if(mp_f[rnd_Sound].isPlaying())
    		{
				mp_f[rnd_Sound].pause();
				mp_f[rnd_Sound].seekTo(1);
    		}
		}
		
	}
	
	/**
	 * Releases male clips 1..15 and female clips 1..9, the slots the constructor filled.
	 */
	public void Media_Release()
	{
		for (int i = 1; i <= 15; i++)
		{
			mp_m[i].release();
			if(i < 10)
			{
				mp_f[i].release();
			}
		}
	}
}
