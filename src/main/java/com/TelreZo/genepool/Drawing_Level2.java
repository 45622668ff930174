/*
 * Runs one breeding-game level as a custom Android View. Creature figures (Sun objects in
 * sun[1..SN]) are dragged onto a father slot and a mother slot, and tapping the circle between the
 * slots breeds a child whose traits are the parents' averages plus random noise. onTouchEvent
 * moves, seats, inspects or discards suns through shared fields, and onDraw paints the board, the
 * suns, a stats panel for InfoId and the win dialog from those same fields. A java.util.Timer
 * repaints every 150 ms and drives the shrink animation on the dump, and the deletion that ends it
 * is posted back to the UI thread. Births and deletions are saved to a private text file that the
 * constructor reloads; a full-leg, full-hand pair of opposite genders writes the next level's file
 * and opens a dialog that recreates the activity.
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
 * Game state lives in fields used by the UI thread (drawing and touch) and by the timer tasks. The
 * timer tasks change show_Tip and a sun's Scale directly and send other changes through post.
 */
public class Drawing_Level2 extends View {
	
	private Paint Eye_C = new Paint();
	private Paint EyeLash_C = new Paint();
	private Paint Papion_C = new Paint();
	private Paint Love_C = new Paint();
	private Paint R_C = new Paint();
	private Paint G_C = new Paint();
	private Paint B_C = new Paint();
	private Paint Papion_C2 = new Paint();
	/**
	 * Latest finger position while a sun is held; onDraw copies it into the held sun's centre on
	 * each frame.
	 */
	private int Grip_X;
	private int Grip_Y;
	/**
	 * Index into sun of the held figure, 0 when none; sun[0] is never created, so 0 can safely
	 * mean none.
	 */
	private int InGrip=0;
	/**
	 * Index of the sun whose stats panel is open, 0 when hidden; a short tap sets it and
	 * Timed_Update clears it after 20 ticks.
	 */
	private int InfoId=0;
	private Paint Edge_C = new Paint();
	private Paint Edge_C2 = new Paint();
	private Paint text_C = new Paint();
	private Paint text_C2 = new Paint();
	private Paint text_C3 = new Paint();
	private Paint Saye_C = new Paint();
	/**
	 * Replaced by the real display size in the constructor; layout is scaled from a 540-pixel-wide
	 * design.
	 */
	int DisW = 540;
	int DisH = 960;
	int X;
	int Y;
	/**
	 * Number of live suns, kept in sun[1..SN]; Make_Baby raises it only while it is below MaxSN,
	 * and Delete_sun lowers it.
	 */
	int SN = 2;
	int MaxSN = 10;
	float dR;
	/**
	 * The constructor creates every Sun once and reuses it; deletion copies fields downward
	 * instead of replacing objects.
	 */
	Sun[] sun = new Sun[MaxSN+1];
	/**
	 * Seated sun indices, 0 for an empty slot. The slots accept either gender; Make_Baby checks
	 * that the genders differ.
	 */
	int FatherID = 0;
	int MotherID = 0;
	int FatherX = 100;
	int FatherY = 200;
	int MotherX = 350;
	int MotherY = 200;
	int BBX1 = 225;
	int BBY1 = 200;
	/**
	 * A touch whose squared distance from (BBX1, BBY1) is below BBR squared calls Make_Baby.
	 */
	float BBR = 30;
	/**
	 * Upper clamp on a child's Size (the constructor sets it to 1.3); 0.8 is the lower clamp and
	 * the starting size.
	 */
	float Max_Size = 1.5f;
	float InfX1 = 0;
	float InfY1 = 0;
	float InfX2 = 500;
	float InfY2 = 100;
	float InfBX = 0;
	float InfBY =0;
	/**
	 * Together with rnds_gender, records the last player started (mp_m for gender 0, mp_f for
	 * gender 1) so Pause_Sound can stop it; -1 means nothing has played.
	 */
	int rnd_Sound = 0;
	int rnds_gender = -1;
	/**
	 * Sun currently shrinking on the dump, 0 when no animation is running; Check_dump starts a new
	 * animation only at 0.
	 */
	int Anim_id = 0;
	int Deleting_id = 0;
	/**
	 * Set in the constructor before load, because toast, save and load all reach the context
	 * through it.
	 */
	static Context mycontext ;
	/**
	 * Voice players, indexed from 1: the constructor fills mp_m[1..15] and mp_f[1..9].
	 */
	MediaPlayer[] mp_m = new MediaPlayer[17];
	MediaPlayer[] mp_f = new MediaPlayer[17]; 
	/**
	 * Name pools filled from index 1 by the Read_ methods; Make_Baby draws from indices 1..999 and
	 * 1..499.
	 */
	String [] LastNames = new String[1001];
	String [] FirstNamesB = new String[501];
	String [] FirstNamesG = new String[501];
	int WinId1=0;
	int WinId2=0;
	String FileName = "SavedGame2.dat";
	/**
	 * Written when this level is won, with winner indices zeroed.
	 */
	String NextLevel = "SavedGame03.dat";
	/**
	 * Set to 1 by Check_Win on the second winner; after that, touches only operate the dialog
	 * button.
	 */
	int Win_Diaglog=0;
	boolean WinDPressed=false;
	Activity myActivity;
	/**
	 * One timer runs both Timed_Update and every Animate_dump task; onDetachedFromWindow cancels
	 * it.
	 */
	Timer timer1 = new Timer();
	/**
	 * Press point of the current grip; on release it is compared with the release point to tell a
	 * tap from a drag.
	 */
	int Down_X, Down_Y;
	boolean show_Tip = true;
	
	int FX1, FX2, FY1, FY2; 
	int MX1, MX2, MY1, MY2; 
	
	/**
	 * Dump image area in the bottom-right corner; Check_dump tests release points against these
	 * bounds.
	 */
	int dumpleft, dumptop, dumpright, dumpbottom;
	Rect imageBounds, imageBounds2;
	private Drawable dumpIMG, rulerIMG, hatIMG, handIMG, legIMG ; 
	/**
	 * Check_Win requires Leg0 and Hand0 to equal Max_Leg and Max_Hand exactly, which the clamps in
	 * Make_Baby produce.
	 */
	float Max_Stupid, Max_Leg, Max_Hand;
	/**
	 * Noise spreads for Make_Baby: a trait gets random*d1 - d2 added, a value in [-d2, d1-d2).
	 */
	float dStupid1, dStupid2, dHand1, dHand2, dLeg1, dLeg2 ,dSize1, dSize2;
	/**
	 * Limit on the squared drag distance in pixels below which a release counts as a tap.
	 */
	float MaxdR;
	
	/**
	 * Dialog button bounds, shared by Draw_Dialog for painting and onTouchEvent for hit tests.
	 */
	float WinDX1, WinDY1, WinDX2, WinDY2; 

	/**
	 * Builds the level in order: display size, paints, layout, suns, players, saved state, name
	 * lists, then the repaint timer. activity is kept for recreate when the dialog button is
	 * released.
	 */
	public Drawing_Level2(Activity activity, Context context, AttributeSet attrs) 
	{
		super(context, attrs);	
		myActivity= activity;
	     
		DisplayMetrics metrics = new DisplayMetrics();
		    final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		    wm.getDefaultDisplay().getMetrics(metrics);
		    DisH = metrics.heightPixels;  
		    DisW = metrics.widthPixels;
		    
		    // For example, a 1080-pixel-wide screen gives ratio 2, 6-pixel thin lines, 12-pixel
		    // thick lines and 40-pixel text.
		    float ratio = DisW/540f;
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
	    Saye_C.setARGB(255,184,184,180);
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
        text_C3.setTextSize((float)(TextSize*1.2));
        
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
	    
	    
	    // Each slot is DisW/3 wide and DisH/5 tall. On a 1080x1920 screen the father centre is
	    // (270, 320) and its box spans 90..450 by 128..512.
	    FatherX = DisW/4;
		FatherY = DisH/6;
		FX1 = FatherX - DisW/6;
		FX2 = FatherX + DisW/6;
		FY1 = FatherY - DisH/10;
		FY2 = FatherY + DisH/10;
		MotherX = 3*DisW/4;
		MotherY = DisH/6;
		MX1 = MotherX - DisW/6;
		MX2 = MotherX + DisW/6;
		MY1 = MotherY - DisH/10;
		MY2 = MotherY + DisH/10;
		BBX1 = DisW/2;
		BBY1 = DisH/3;
		BBR = 30*ratio;

		// At ratio 2 the dump is 200 by 248 pixels, flush with the bottom-right corner.
		dumpleft = (int)(DisW-100*ratio);
		dumptop = (int)(DisH-124*ratio);
		dumpright = DisW;
		dumpbottom = DisH;
		imageBounds = new Rect(dumpleft,dumptop,dumpright,dumpbottom);
		dumpIMG = context.getResources().getDrawable(R.drawable.dump); 
		
		// Separate Rect that onDraw reuses for the panel icons, so imageBounds stays fixed for the
		// dump.
		imageBounds2 = new Rect(dumpleft,dumptop,dumpright,dumpbottom);
		rulerIMG = context.getResources().getDrawable(R.drawable.ruler); 
	    hatIMG = context.getResources().getDrawable(R.drawable.hat); 
	    handIMG = context.getResources().getDrawable(R.drawable.hand); 
	    legIMG = context.getResources().getDrawable(R.drawable.leg); 
	    
	    InfBX = 300*ratio;
	    InfBY = 400*ratio;
	    
	    Max_Stupid = 20*ratio;
	    Max_Leg = 40*ratio;
	    Max_Hand = 40*ratio;
	    Max_Size = 1.3f;
	    
	    dStupid1= 15*ratio;
	    dStupid2 = 7*ratio;
	    dHand1 = 20*ratio;
	    dHand2 = 10*ratio;
	    dLeg1 = 20*ratio;
	    dLeg2 = 10*ratio;
	    // Size is a unitless factor, so its spread is not scaled by the screen.
	    dSize1 = 0.4f;
	    dSize2 = 0.2f;
	    // Scaled linearly although it is compared with a squared distance: at ratio 2 it is 8000,
	    // so drags shorter than about 89 pixels count as taps.
	    MaxdR = 4000*ratio;
	    
	  //================================== Initializing the Suns ===========================================
	    for(int i = 1;i<=MaxSN;i++){
	    	sun[i] = new Sun();
	    }
		// Fixed birth time for the starting pair. Calc_Age caps Age at 5 once ten seconds have
		// passed since birth, so both suns can breed at once.
		String timeString = "2012-12-12 10:10:10";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = formatter.parse(timeString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	    
			// Colour, Leg0 and Hand0 keep their default 0, so unless a save is loaded the pair is
			// black with no limbs, and limbs only appear through Make_Baby's noise.
			sun[1].Gender = 0;
			sun[1].XC = FatherX;
			sun[1].YC = 2*DisH/3;
			sun[1].Age = 5;
			sun[1].Scale = 1;
			sun[1].Stupid0 = Max_Stupid;
			sun[1].FirstName = "Adam";
			sun[1].Size=0.8f;
			sun[1].LastName = "ThrownOut";
			sun[1].BirthDate = Calendar.getInstance();
			sun[1].BirthDate.setTime(date); 
			  
			sun[2].Gender = 1;
		    sun[2].XC = MotherX;
			sun[2].YC = 2*DisH/3;
			sun[2].Age = 5;
			sun[2].Scale = 1;
			sun[2].Stupid0 = Max_Stupid;
			sun[2].Size=0.8f;
			sun[2].FirstName = "Eve";
			sun[2].LastName = "Stuck";
			sun[2].BirthDate = Calendar.getInstance();
			sun[2].BirthDate.setTime(date); 
		    
			//================================== Initializing the Media ===========================================
		    mp_m[1]=MediaPlayer.create(context, R.raw.beep1);
		    mp_m[2]=MediaPlayer.create(context, R.raw.beep2);
		    mp_m[3]=MediaPlayer.create(context, R.raw.hoom); 
		    mp_m[4]=MediaPlayer.create(context, R.raw.hoom2);
		    mp_m[5]=MediaPlayer.create(context, R.raw.hi);
			mp_m[6]=MediaPlayer.create(context, R.raw.hello);
			mp_m[7]=MediaPlayer.create(context, R.raw.aha);
			mp_m[8]=MediaPlayer.create(context, R.raw.ha);
			mp_m[9]=MediaPlayer.create(context, R.raw.yeayym);
			mp_m[10]=MediaPlayer.create(context, R.raw.yesm);
			mp_m[11]=MediaPlayer.create(context, R.raw.no_m);
			mp_m[12]=MediaPlayer.create(context, R.raw.byebyem);
			mp_m[13]=MediaPlayer.create(context, R.raw.what_m);
			mp_m[14]=MediaPlayer.create(context, R.raw.ha_porsesh);	
			mp_m[15]=MediaPlayer.create(context, R.raw.win_cheer);	
			
			// Female players stop at index 9; Media_Release and the sound pickers rely on these
			// index ranges.
			mp_f[1]=MediaPlayer.create(context, R.raw.beep1);
			mp_f[2]=MediaPlayer.create(context, R.raw.beep2);
			mp_f[3]=MediaPlayer.create(context, R.raw.hellofemale); 
			mp_f[4]=MediaPlayer.create(context, R.raw.hafemale);
			mp_f[5]=MediaPlayer.create(context, R.raw.ohoomfemale);
			mp_f[6]=MediaPlayer.create(context, R.raw.hifemale);
			mp_f[7]= MediaPlayer.create(context, R.raw.no_f);
			mp_f[8]= MediaPlayer.create(context, R.raw.byebyef);
			mp_f[9]= MediaPlayer.create(context, R.raw.what_f);
			
			
			//================================== Reading Saved Data ===========================================
			mycontext = context;
			// SavedGame02.dat is read first and this level's own file second, so when both exist
			// the second one decides the state.
			if (context.getFileStreamPath("SavedGame02.dat").exists()) {
				load("SavedGame02.dat", context);
			}
			
			if (context.getFileStreamPath(FileName).exists()) {
				load(FileName, context);
			}
		    // Name lists must be loaded before the first Make_Baby, which indexes into them.
		    Read_LastName(context);
			Read_FirstNameB(context);
			Read_FirstNameG(context);
		    Update();
		    // Timed_Update runs on the timer thread, first after 150 ms and then every 150 ms.
		    timer1.schedule(new Timed_Update(), 150, 150); // subsequent rate
		    
		    // On a 1080x1920 screen the button spans x 188..892 and y 1248..1476.
		    WinDX1 = DisW/10 + DisW*40/540;
		    WinDY1 = (float)6.5*DisH/10;
		    WinDX2 = DisW*9/10 - DisW*40/540;
		    WinDY2 = DisH*8/10 - DisW*30/540;
	}
	
	/**
	 * Paints back to front: dump, tip, slots and lines, breeding circle, suns, stats panel and
	 * dialog. Later items cover earlier ones.
	 */
	@Override
  protected void onDraw(Canvas canvas) 
	{
	    dumpIMG.setBounds(imageBounds);
	    dumpIMG.draw(canvas);
 
	    // Timed_Update clears show_Tip after 100 ticks, about 15 seconds.
	    if(show_Tip){
			canvas.drawText("Level Goals", DisW/20, 2*DisH/3, text_C3);
			canvas.drawText("Having one male & one female Genegos with:", DisW/20, (float)(2*DisH/3*1.08), text_C3);
			canvas.drawText("Full hand length", DisW/20, (float)(2*DisH/3*1.16), text_C3);
			canvas.drawText("Full leg length", DisW/20, (float)(2*DisH/3*1.24), text_C3);
		}
		
		// The held sun follows the finger here rather than in the touch handler, so it appears at
		// the last ACTION_MOVE position on the next frame.
		if(InGrip>0)
		{
			sun[InGrip].XC = Grip_X;
			sun[InGrip].YC = Grip_Y;
		}
		
		canvas.drawRect(FX1, FY1, FX2, FY2, Saye_C);
		canvas.drawRect(FX1, FY1, FX2, FY2, Edge_C);

		canvas.drawRect(MX1, MY1, MX2, MY2, Saye_C);
		canvas.drawRect(MX1, MY1, MX2, MY2, Edge_C);
		
		// Lines run from each slot's bottom centre down to the circle's height and across to the
		// circle, then from the circle to a box of slot size at the screen centre.
		float MidFX = (FX1+FX2)/2;
		float dFX = (FX2-FX1)/2;
		float dFY = (FY2-FY1)/2;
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
		    
 	// Higher indices draw on top, which is why the touch search runs from SN downward.
 	for(int i = 1; i <= SN ; i++)
 	{

		sun[i].draw(canvas);
		
		boolean Winner = (i==WinId1)|(i==WinId2);
		if(Winner)
		{
			sun[i].Windraw(canvas);
		}
	}
	
	
	
	// The panel is InfBX by InfBY at the bottom-left. Rows are InfBY/8 apart, each with an icon
	// square of side LS at X1 and a bar of length LX at XX.
	if(InfoId>0)
	{
		InfX2 = InfBX;
		InfY2 = DisH;
		InfX1 = 0;
		InfY1 = DisH-InfBY;
		canvas.drawRect(InfX1, InfY1 , InfX2, InfY2, Edge_C);
		canvas.drawRect(InfX1, InfY1 , InfX2, InfY2, Eye_C);
		
		float LX = (11*InfBX)/18;
		float LS = InfBY/8;
		float X1 = InfX1 + InfBX/25;
		float X2 = X1 + LS;
		float XX = X2 + InfBX/25;
		float dY = InfBY/8;
		// Integer percentages: RC 200 gives 20000/255 = 78.
		float Per = (sun[InfoId].RC*100)/255;
		float YY = InfY1 + 3*dY/2;
		Draw_Stat(canvas, XX, YY, LX, Per);
		float Y1 = YY - LS/2 + InfBY/50;
		float Y2 = Y1 + LS;
		canvas.drawRect(X1, Y1, X2, Y2, R_C);
		
		Per = (sun[InfoId].GC*100)/255;
		YY = YY + dY;
		Draw_Stat(canvas, XX, YY, LX, Per);
		Y1 = YY - LS/2 + InfBY/50;
		Y2 = Y1 + LS;
		canvas.drawRect(X1, Y1, X2, Y2, G_C);
		
		Per = (sun[InfoId].BC*100)/255;
		YY = YY + dY;
		Draw_Stat(canvas, XX, YY, LX, Per);
		Y1 = YY - LS/2 + InfBY/50;
		Y2 = Y1 + LS;
		canvas.drawRect(X1, Y1, X2, Y2, B_C);
		
		// An adult at Size 0.8 shows 50 and one at Max_Size shows 100, scaled by Age/5 while
		// growing. Size 1.05 with Max_Size 1.3 gives 75, so at Age 2.5 the bar shows 37.5.
		Per = (float) (sun[InfoId].Age/5*(50+((sun[InfoId].Size-0.8)/(Max_Size-0.8)*50)));
		float Per2 = (float) (50+((sun[InfoId].Size-0.8)/(Max_Size-0.8)*50));
		YY = YY + dY;
		Draw_Stat(canvas, XX, YY, LX, Per);
		// A 5-pixel tick at the adult value Per2 shows where the bar will end once the sun is
		// grown.
		canvas.drawRect(XX+LX*Per2/100-5, YY, XX+LX*Per2/100, YY+ InfBY/25, Papion_C);
		
		Y1 = YY - LS/2 + InfBY/50;
		Y2 = Y1 + LS;
		imageBounds2.top = (int)Y1;
		imageBounds2.left = (int)X1;
		imageBounds2.bottom =(int)Y2;
		imageBounds2.right = (int)X2;
		rulerIMG.setBounds(imageBounds2); // Size
	    rulerIMG.draw(canvas);
	    
	    // Inverted: Stupid0 at Max_Stupid gives an empty bar, and 0 gives a full one.
	    Per = ((Max_Stupid-sun[InfoId].Stupid0)/Max_Stupid)*100;
		YY = YY + dY;
		Draw_Stat(canvas, XX, YY, LX, Per);
		Y1 = YY - LS/2 + InfBY/50;
		Y2 = Y1 + LS;
		imageBounds2.top = (int)Y1;
		imageBounds2.left = (int)X1;
		imageBounds2.bottom =(int)Y2;
		imageBounds2.right = (int)X2;
		hatIMG.setBounds(imageBounds2); // Stupid
		hatIMG.draw(canvas);
	    
	    // The hand and leg bars read 100 exactly at the values Check_Win needs.
	    Per = (sun[InfoId].Hand0/Max_Hand)*100;
		YY = YY + dY;
		Draw_Stat(canvas, XX, YY, LX, Per);
		Y1 = YY - LS/2 + InfBY/50;
		Y2 = Y1 + LS;
		imageBounds2.top = (int)Y1;
		imageBounds2.left = (int)X1;
		imageBounds2.bottom =(int)Y2;
		imageBounds2.right = (int)X2;
		handIMG.setBounds(imageBounds2); // Hand
		handIMG.draw(canvas);
	    
	    Per = (sun[InfoId].Leg0/Max_Leg)*100;
		YY = YY + dY;
		Draw_Stat(canvas, XX, YY, LX, Per);
		Y1 = YY - LS/2 + InfBY/50;
		Y2 = Y1 + LS;
		imageBounds2.top = (int)Y1;
		imageBounds2.left = (int)X1;
		imageBounds2.bottom =(int)Y2;
		imageBounds2.right = (int)X2;
		legIMG.setBounds(imageBounds2); // Leg
		legIMG.draw(canvas);
	    
		canvas.drawText(sun[InfoId].FirstName, InfX1 + InfBX/25, InfY1 + dY/2, text_C);
		canvas.drawText(sun[InfoId].LastName, InfX1 + InfBX/25, InfY1 + dY, text_C);
		
	  	Calendar c2 = Calendar.getInstance();
        long diff = c2.getTimeInMillis()-sun[InfoId].BirthDate.getTimeInMillis();
        long msPerDay =86400000;
        long msPerHour =3600000;
        long msPerMinute =60000;
      
        // Elapsed milliseconds are split into whole units: 90061000 ms gives 1 d 1 h 1 m 1 s.
        long days = diff / msPerDay;
        long remainder2 = diff - (days * msPerDay);
        long hours = remainder2 / msPerHour;
        long remainder3 = remainder2 - (hours * msPerHour);
        long minutes = remainder3 / msPerMinute;
        long remainder4 = remainder3 - ( minutes * msPerMinute);
        long seconds = remainder4 / 1000;
       
        String Age = "Age:";
        String Time = Long.toString(days) + " d "+ Long.toString(hours) + " h "+ Long.toString(minutes) + " m "+ Long.toString(seconds) + " s";
        canvas.drawText(Age, InfX1 + 4*InfBX/10, InfY1 + dY/2, text_C);
        canvas.drawText(Time, InfX1 + 4*InfBX/10, InfY1 + dY, text_C);
        
		}
	
	// Even after Win_Diaglog is set, the dialog waits until both winners are fully grown.
	if((Win_Diaglog==1)&&(WinId1>0)&&(sun[WinId1].Age>=5)&&(WinId2>0)&&(sun[WinId2].Age>=5))
	{
		Draw_Dialog(canvas);
	}
	
	
  	}
	

	/**
	 * Returning true keeps the rest of the gesture coming to this view; ACTION_DOWN breeds, grabs
	 * a sun or presses the button, ACTION_MOVE drags, and ACTION_UP seats, discards, inspects or
	 * confirms.
	 */
	@Override
    public boolean onTouchEvent(MotionEvent event) 
    {    
         float eventx = event.getX();
  		 float eventy = event.getY();

         switch (event.getAction()) 
         {
        	 case MotionEvent.ACTION_DOWN:
        		if(Win_Diaglog==0){
        			if(InGrip==0){ // just baby can be made when nothing is being drawn
        				// Squared distances avoid a square root; the hit tests below compare them
        				// in the same way.
        				float dis1 = ((eventx-BBX1)*(eventx-BBX1))+((eventy-BBY1)*(eventy-BBY1));
        				if(dis1<BBR*BBR)
        				{
        					Make_Baby();
        					InfoId = 0; // don't show info 
                		}	
        			}
        			
        			// The topmost overlapping sun is grabbed first. The hit radius is the base R0,
        			// whatever the sun's age, Size or Scale.
        			for(int i = SN ;i>=1; i--)
        			{
        				float dis = ((eventx-sun[i].XC)*(eventx-sun[i].XC))+((eventy-sun[i].YC)*(eventy-sun[i].YC));
        				if(dis<sun[i].R0*sun[i].R0)
        				{
        					sun[i].Grip=true;
        					InGrip=i;
        					sun[InGrip].Scale=1.2f;
        					Grip_X=(int)eventx;
        					Grip_Y=(int)eventy;
        					Down_X = Grip_X;
        					Down_Y = Grip_Y;
        					Pause_Sound();
        					if(sun[i].Gender==0)
        					{
        						// Male pick: a roll of 1..100 above 8 is re-rolled to 1 or 2, so
        						// sounds 3..8 play 1% of the time each and sounds 1 and 2 about
        						// 47% each.
        						rnd_Sound = (int)((Math.random() * 100) + 1);
        						rnds_gender = 0;
        						if(rnd_Sound>8){
        							rnd_Sound = (int)((Math.random() * 2) + 1);
        						}
        						mp_m[rnd_Sound].start();
        						
        					}
        					else
        					{
        						// Female pick: a roll of 1..50 above 6 is re-rolled, giving sounds
        						// 3..6 2% each and sounds 1 and 2 46% each.
        						rnd_Sound = (int)((Math.random() * 50) + 1);
        						rnds_gender = 1;
        						if(rnd_Sound>6){
        							rnd_Sound = (int)((Math.random() * 2) + 1);
        						}
        						mp_f[rnd_Sound].start();
        					}
        				return true;	
        				}
        				// Runs for each sun the touch misses, so a press on empty space always
        				// closes the panel.
        				InfoId = 0; //don't show info 
        				Update();
        			}
        			return true;
        		}
        		
        		else // Show Reset Game
        		{
        			// A press inside the button only highlights it; the action waits for a release
        			// that is also inside.
        			boolean inX = eventx>WinDX1;
        			inX= inX&(eventx<WinDX2);
        			boolean inXY = inX& (eventy>WinDY1);
        			inXY= inXY &(eventy<WinDY2);
        			if(inXY)
        			{
        				WinDPressed = true;
            			Update();
        			}
        		}
        	 return true;
           
         case MotionEvent.ACTION_MOVE:
        	 if(Win_Diaglog==0){
        		 if(InGrip>0)
				{
					Grip_X=(int)eventx;
					Grip_Y=(int)eventy;
					InfoId = 0; //don't show info 
					Update();
				}	 
 			}
        	 break;

         case MotionEvent.ACTION_UP:
        	 if(Win_Diaglog==0){
        	if(InGrip>0)
				{
					// Seating runs before Scale is reset. A sun snapped to a slot has its centre
					// moved, but the dump test still uses the raw release point.
					Check_Parents(eventx, eventy);
					sun[InGrip].Grip=false;
					sun[InGrip].Scale=1;
					Check_dump(eventx, eventy, InGrip);
					Grip_X=(int)eventx;
				    Grip_Y=(int)eventy;
					// A 60 by 60 pixel drag gives 7200, below 8000 at ratio 2, so it counts as a
					// tap.
					dR = ((Grip_X-Down_X)*(Grip_X-Down_X))+((Grip_Y-Down_Y)*(Grip_Y-Down_Y));
					if(dR< MaxdR ){ // a short drag counts as a tap: show info
						InfoId = InGrip;
					}
					InGrip=0;
					Update();
				}
				break;
        	} // if(Win_Diaglog)
        	else{
        		// The level is left only when both the press and the release fall inside the
        		// button; a release elsewhere removes the highlight.
        		if(WinDPressed){
        			boolean inX = eventx>WinDX1;
        			inX= inX&(eventx<WinDX2);
        			boolean inXY = inX& (eventy>WinDY1);
        			inXY= inXY &(eventy<WinDY2);
        			if(inXY)
        			{
        				// Reset Game
        				 setVisibility(View.INVISIBLE);
        				 Media_Release();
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
         // Other actions return false, so a cancelled gesture leaves InGrip unchanged.
         default:
        	return false; 

         }
         return true;
    }
	
	 /**
	  * postInvalidate can be called from any thread, so the timer tasks use Update as well; onDraw
	  * then runs on the UI thread.
	  */
	 public void Update() {
	        postInvalidate();
	}

	 // The view is not shown again once detached, so its timer stops for good.
	 @Override
	 protected void onDetachedFromWindow() {
		 super.onDetachedFromWindow();
		 timer1.cancel();
	 }
	 /**
	  * Capture needs a squared distance below 2*R*R, that is within about 1.41 R of the slot
	  * centre, where R is the age-scaled radius before Scale and Size; R 150 gives about 212
	  * pixels. A seated sun dragged beyond that distance loses its seat.
	  */
	 public void Check_Parents(float eventx, float eventy)
	 {
		if(FatherID==0)
		{
			float dis0 = ((eventx-FatherX)*(eventx-FatherX))+((eventy-FatherY)*(eventy-FatherY));
			if(dis0<sun[InGrip].R*2*sun[InGrip].R)
			{
				sun[InGrip].XC = FatherX;
				sun[InGrip].YC = FatherY;
				Update();
				FatherID=InGrip;
			}
		}
		else if(InGrip==FatherID)
		{
			float dis0 = ((eventx-FatherX)*(eventx-FatherX))+((eventy-FatherY)*(eventy-FatherY));
			if(dis0>sun[InGrip].R*2*sun[InGrip].R)
			{
				FatherID=0;
			}
		}
		if(MotherID==0)
		{
			float dis2 = ((eventx-MotherX)*(eventx-MotherX))+((eventy-MotherY)*(eventy-MotherY));
			if(dis2<sun[InGrip].R*2*sun[InGrip].R)
			{
				sun[InGrip].XC = MotherX;
				sun[InGrip].YC = MotherY;
				Update();
				MotherID=InGrip;
			}
		}
		else if(InGrip==MotherID)
			{
				float dis2 = ((eventx-MotherX)*(eventx-MotherX))+((eventy-MotherY)*(eventy-MotherY));
				if(dis2>sun[InGrip].R*2*sun[InGrip].R)
				{
					MotherID=0;
				}
			}
		// A sun that keeps its seat snaps back to the slot centre, so a small drag leaves it in
		// place.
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
	 } 
	 
	 /**
	  * Judges only sun[SN], so it has to run right after a birth.
	  */
	 public void Check_Win()
	 {
		boolean Conditions = (sun[SN].Leg0==Max_Leg)& (sun[SN].Hand0==Max_Hand);
		if(Conditions)
		{
			// A second full-trait sun of the same gender as the first winner is ignored; the level
			// needs one of each gender.
			if(WinId1==0)
			{
				WinId1 = SN;
				toast("First winner!");
			}
			else if(sun[WinId1].Gender!=sun[SN].Gender)
			{
				WinId2 = SN;
				// Zeroed only while NextLevel is written, then restored for this level's halos and
				// dialog.
				int WinIdt1 = WinId1;
				int WinIdt2 = WinId2;
				WinId1 = 0;
				WinId2 = 0;
				save(NextLevel, mycontext);
				WinId1 = WinIdt1;
				WinId2 = WinIdt2;
				Pause_Sound();
				// mp_m[15] is recorded in rnd_Sound so Pause_Sound can stop it later.
				rnd_Sound = 15;
				rnds_gender = 0;
				mp_m[rnd_Sound].start();
				Win_Diaglog=1;
			}
		}
	 }
	 
	 /**
	  * Only starts the discard; the removal happens when Animate_dump finishes.
	  */
	 public void Check_dump(float eventx, float eventy, int id)
	 {
		 if((Anim_id==0)&&(eventx>dumpleft)&&(eventx<dumpright)&&(eventy>dumptop)&&(eventy<dumpbottom))
		 {
			 timer1.schedule(new Animate_dump(), 20, 20);
			 Anim_id = id;
			 Pause_Sound();
			 if(sun[id].Gender==0)
			 {
				rnds_gender= 0;
				// Male voices use mp_m 11 or 12, female voices mp_f 7 or 8.
				rnd_Sound = (int)((Math.random() * 2) + 1)+10;
				mp_m[rnd_Sound].start();
			 }
			 else
			 {
				rnds_gender= 1;
				rnd_Sound = (int)((Math.random() * 2) + 1)+6;
				mp_f[rnd_Sound].start();
			 }
			 Deleting_id = id;
		 } 
	 }
	 
	 /**
	  * Does nothing unless both slots are filled. It then needs both seated suns fully grown (Age
	  * exactly 5, which the cap in Calc_Age gives), different genders and SN below MaxSN; the
	  * first check that fails plays a voice, shows a toast, or both.
	  */
	 public void Make_Baby(){
		boolean BothParents = (FatherID>0)&(MotherID>0);
		if(BothParents)
		{
			boolean BothAdult = (sun[FatherID].Age==5)&(sun[MotherID].Age==5);
			if(BothAdult)
			{
				if(sun[FatherID].Gender!=sun[MotherID].Gender)
				{
					if(SN<MaxSN)
					{
						Pause_Sound();
						rnds_gender = 0;
						// Birth sound, mp_m 9 or 10.
						rnd_Sound = (int)((Math.random() * 2) + 1)+8;
						mp_m[rnd_Sound].start();
						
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
						float Hand2 =  sun[MotherID].Hand0;
						float Size2 = sun[MotherID].Size;
						
						// Integer colour averages truncate: 255 and 100 give 177.
						int RC3 = (RC1+RC2)/2;
						int GC3 = (GC1+GC2)/2;
						int BC3 = (BC1+BC2)/2;
						float Stupid3 = (Stupid1+Stupid2)/2;
						float Leg3 = (Leg1+Leg2)/2;
						float Hand3= (Hand1+Hand2)/2;
						float Size3= (Size1 + Size2)/2;
						
						
						// Reuses the Sun object at the new index; Age is not set here because
						// Calc_Age recomputes it from BirthDate on every draw.
						SN++;
						sun[SN].XC = DisW/2;
						sun[SN].YC = DisH/2;
						sun[SN].Gender = (int) (Math.random() *2);
						// Noise is uniform in [-50, 50) per channel, then clamped below.
						sun[SN].RC = (int) ((Math.random() * 100)-50)+RC3;
						sun[SN].GC = (int) ((Math.random() * 100)-50)+GC3;
						sun[SN].BC = (int) ((Math.random() * 100)-50)+BC3;
						// At ratio 1, Stupid noise falls in [-7, 8), leg and hand noise in [-10,
						// 10), and size noise in [-0.2, 0.2). Parents with Leg0 40 and 30 give 35
						// plus noise, and any result of 40 or more clamps to Max_Leg.
						sun[SN].Stupid0 = (float) ((Math.random()*dStupid1)-dStupid2)+Stupid3; 
						sun[SN].Leg0 = (float) ((Math.random()*dLeg1)-dLeg2)+Leg3;
						sun[SN].Hand0 = (float) ((Math.random()*dHand1)-dHand2)+Hand3;
						sun[SN].Size = (float) ((Math.random()*dSize1)-dSize2)+Size3;
						
						int L_N = (int) ((Math.random() * 999)+1);
						sun[SN].LastName = LastNames[L_N];
						L_N = (int) ((Math.random() * 499)+1);
						if(sun[SN].Gender==0){
							sun[SN].FirstName = FirstNamesB[L_N];
						}
						else{
							sun[SN].FirstName = FirstNamesG[L_N];
						}
						sun[SN].Scale=1;
						// The child starts at Age 0, at half size, and grows for ten seconds.
						sun[SN].BirthDate = Calendar.getInstance();
						
						// Keeps colours in 0..255, traits in 0..max and Size in 0.8..Max_Size.
						if(sun[SN].RC<0){ sun[SN].RC = 0;} if(sun[SN].RC>255){sun[SN].RC = 255;}
						if(sun[SN].GC<0){ sun[SN].GC = 0;} if(sun[SN].GC>255){sun[SN].GC = 255;}
						if(sun[SN].BC<0){ sun[SN].BC = 0;} if(sun[SN].BC>255){sun[SN].BC = 255;}
						if(sun[SN].Stupid0<0){ sun[SN].Stupid0 = 0;} if(sun[SN].Stupid0>Max_Stupid ){sun[SN].Stupid0 = Max_Stupid;}
						if(sun[SN].Leg0<0){ sun[SN].Leg0 = 0;} if(sun[SN].Leg0>Max_Leg ){sun[SN].Leg0 = Max_Leg;}
						if(sun[SN].Hand0<0){ sun[SN].Hand0 = 0;} if(sun[SN].Hand0>Max_Hand ){sun[SN].Hand0 = Max_Hand;}
						if(sun[SN].Size<0.8){ sun[SN].Size = 0.8f;}  if(sun[SN].Size>Max_Size ){sun[SN].Size = Max_Size;}
						
						// Runs before the save, so winner indices set by a win are already in this
						// level's file.
						Check_Win();
						save(FileName, mycontext);
					}
					else
					{
						toast("It's too crowded over here!");
					}
				}
				else
				{
					// The sun in the father slot answers: mp_m 13 or 14 for gender 0, mp_f 9
					// otherwise.
					Pause_Sound();
					if(sun[FatherID].Gender==0)
					{
						rnds_gender= 0;
						rnd_Sound = (int)((Math.random() * 2) + 1)+12;
						mp_m[rnd_Sound].start();
					}
					else
					{
						rnds_gender= 1;
						rnd_Sound = 9;
						mp_f[rnd_Sound].start();
					}
				}	
			}
			else
			{
				// mp_m 13 plays whatever the genders are.
				Pause_Sound();
				rnds_gender= 0;
				rnd_Sound = 13;
				mp_m[rnd_Sound].start();
				toast("babies can't make babies!");
			}
		}
	}
	
	private void toast(String text){
		Toast toast = Toast.makeText(mycontext, text, Toast.LENGTH_SHORT);
		toast.show();
	}
	
	
	 /**
	  * One value per line: SN, FatherID, MotherID, WinId1 and WinId2, then 14 lines per sun in the
	  * order load reads them. Any exception is reported by toast.
	  */
	 void save(String filename, Context cntx){
		 
		 FileOutputStream fos;
		 
		 try{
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
			 
		 		 
			// Age is written too, but Calc_Age replaces it from the birth date on the next draw.
			for( int i =1;i<=SN;i++){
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
				
   
			    // Birth times keep whole seconds, so a reloaded sun's age can shift by less than a
			    // second.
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
		 } catch(Exception ex){
			 toast("Error saving file: " + ex.getLocalizedMessage());
		 }
	 }
	 
	 /**
	  * Reads the layout save writes. A malformed line throws and the toast reports it; only the suns
	  * read whole are kept, and seats or winners beyond them are cleared.
	  */
	 private void load(String filename, Context cntx) {
	
		 File f = cntx.getFileStreamPath(filename);
		 boolean exists = f.exists();
		 try{
			 if (exists){
				 FileInputStream fis = cntx.openFileInput(filename);
				 BufferedReader reader = new BufferedReader(new InputStreamReader(fis));

				 String line = "";
				 
				 line = reader.readLine();
				 // SN counts only the suns read whole, so a short file leaves no sun without a
				 // birth date.
				 int n = Integer.valueOf(line);
				 SN = 0;
				 line = reader.readLine();
				 FatherID = Integer.valueOf(line);
				 line = reader.readLine();
				 MotherID = Integer.valueOf(line);
				 line = reader.readLine();
				 WinId1 = Integer.valueOf(line);
				 line = reader.readLine();
				 WinId2 = Integer.valueOf(line);
				 
				 for( int i =1;i<=n;i++){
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
					 Date date = null;
					 try {
						 date = formatter.parse(line);
					 } catch (android.net.ParseException e) {
					 
						 e.printStackTrace();
					 }
					 sun[i].BirthDate = Calendar.getInstance();
					 sun[i].BirthDate.setTime(date); 
					 
					 line = reader.readLine();
					 sun[i].XC = Integer.valueOf(line);
					 line = reader.readLine();
					 sun[i].YC = Integer.valueOf(line);
					 
					 // Scale is not saved, so every loaded sun starts at normal size.
					 sun[i].Scale = 1;
					 SN = i;
				 }
		 
				 reader.close();
				 fis.close();
			 }
			
		 }
		catch(Exception ex){
			 toast("Error loading file: " + ex.getLocalizedMessage());
			 if(FatherID>SN) FatherID = 0;
			 if(MotherID>SN) MotherID = 0;
			 if(WinId1>SN) WinId1 = 0;
			 if(WinId2>SN) WinId2 = 0;
		 }
	}
			
	/**
	 * Fills LastNames[1..999] one line each; readLine returns null at end of stream, so a shorter
	 * resource leaves null entries.
	 */
	public void Read_LastName(Context ctx){
		try {
			InputStream inputStream = ctx.getResources().openRawResource(R.raw.last_name);
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			String line;
			for( int i =1;i<=999;i++){
				line = reader.readLine();
				LastNames[i] = line;
			}
			reader.close();
			
	    } catch (IOException e) {
	            e.printStackTrace();
	    }
	}
		
	    /**
	     * Same reading pattern for FirstNamesB[1..499].
	     */
	    public void Read_FirstNameB(Context ctx){
		    try {
		    	InputStream inputStream = ctx.getResources().openRawResource(R.raw.boy_names);
		    	BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
		    	String line;
		    	for( int i =1;i<=499;i++){
		    		line = reader.readLine();
		    		FirstNamesB[i] = line;
		    	}
		    	reader.close();
		    	
		    } catch (IOException e) {
		    	e.printStackTrace();
		    }
	    }
	    
	    /**
	     * Same reading pattern for FirstNamesG[1..499].
	     */
	    public void Read_FirstNameG(Context ctx){
		    try {
		    	InputStream inputStream = ctx.getResources().openRawResource(R.raw.girl_names);
		    	BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
		    	String line;
		    	for( int i =1;i<=499;i++){
		    		line = reader.readLine();
		    		FirstNamesG[i] = line;
		    	}
		    	reader.close();
		    	
		    } catch (IOException e) {
		    	e.printStackTrace();
		    }
	    }
		  
	    /**
	     * Runs on the UI thread from Animate_dump and saves afterwards. With SN 5 and id 2, suns
	     * 3..5 move to slots 2..4, a FatherID of 4 becomes 3, and SN becomes 4.
	     */
	    public void Delete_sun(int id){
	    	if(id==WinId1)
	    	{
	    		   WinId1 = 0;
	    	}
	    	if(id==WinId2)
	    	{
	    		   WinId2 = 0;
	    	}
	    	if(id<WinId1)
	    	{
	    		WinId1--;
	    	}
	    	if(id<WinId2)
	    	{
	    		WinId2--;
	    	}
	    		// Saved fields and position are copied into the lower slot; the object at the old
	    		// sun[SN] keeps its values but now lies beyond SN.
	    		for( int i = id+1;i<=SN;i++){
	    			sun[i-1].XC = sun[i].XC;
	    			sun[i-1].YC = sun[i].YC;
	    			sun[i-1].Gender = sun[i].Gender;
	    			sun[i-1].RC = sun[i].RC;
	    			sun[i-1].GC = sun[i].GC;
	    			sun[i-1].BC = sun[i].BC;
	    			sun[i-1].Stupid0 = sun[i].Stupid0;
	    			sun[i-1].Leg0= sun[i].Leg0;
	    			sun[i-1].Hand0 = sun[i].Hand0;
	    			sun[i-1].Age = sun[i].Age;
	    			sun[i-1].Size = sun[i].Size;
	    			sun[i-1].FirstName = sun[i].FirstName;
	    			sun[i-1].LastName = sun[i].LastName;
	    			sun[i-1].BirthDate = sun[i].BirthDate;
	    			sun[i-1].Scale = 1;
	    		}
				SN--;
				if(FatherID>id)
				{
					FatherID--;
				}
				if(MotherID>id)
				{
					MotherID--;
				}
				// A sun held meanwhile stays in the finger; the deleted one is let go.
				if(InGrip==id)
				{
					InGrip = 0;
				}
				if(InGrip>id)
				{
					InGrip--;
				}
				
		    save(FileName, mycontext);

	    }
	    
	    /**
	     * Draws a bar L long and InfBY/25 tall at (X, Y), then a red fill covering Percent/100 of
	     * it; L 100 with Percent 37.5 fills 37.5 pixels.
	     */
	    public void Draw_Stat(Canvas canvas, float X, float Y, float L, float Percent){
	    	float LS = Y + InfBY/25;
	    	canvas.drawRect(X, Y, X+L, LS, Edge_C);
	    	canvas.drawRect(X, Y, X+L, LS, Eye_C);
	    	canvas.drawRect(X, Y, X+L*Percent/100, Y+ InfBY/25, Papion_C);
	    }
	    
	    /**
	     * Dims the whole screen, draws a white rounded box over 50%..80% of the height, then the
	     * title and the button. The button is filled with paint2 while WinDPressed, so the press
	     * shows before the release.
	     */
	    public void Draw_Dialog(Canvas canvas){
	    	RectF rectF = new RectF() ;
	    	Paint paint = new Paint();
	  	    paint.setARGB(200, 50, 50, 50); // Transparent gray color
	  	    
	  	    Paint paint2 = new Paint();
	  	    paint2.setARGB(255, 255, 255, 0); // Yellow color
	  	    
	  	    rectF.set(0, 0, DisW, DisH);
	  	    canvas.drawRect(rectF, paint);
	  	    RectF rect1 = new RectF(DisW/10, DisH*5/10, DisW*9/10, DisH*8/10);
	  	  
	  	    canvas.drawRoundRect(rect1, 10, 10, Eye_C);
	  	    canvas.drawRoundRect(rect1, 10, 10, Edge_C);
	  	    
	    	String label="Level 2 completed!";
        	canvas.drawText(label, DisW/10 + DisW*40/540, 6.0f*DisH/10, text_C2);
	    	
	  		RectF rect11 = new RectF(WinDX1, WinDY1, WinDX2, WinDY2);
	  		
	  		if(!WinDPressed){
		  		canvas.drawRoundRect(rect11, 10, 10, Eye_C);
	  		}else{
		  		canvas.drawRoundRect(rect11, 10, 10, paint2);
	  		}
	  		canvas.drawRoundRect(rect11, 10, 10, Edge_C2);
	  		
	  		label="Back to Menu";
        	canvas.drawText(label, DisW/10 + DisW*90/540, 7.2f*DisH/10, text_C2);
	    }
	 
	 /**
	  * Colour, Stupid0, Leg0, Hand0, Size, gender, names, birth date and position are saved; every
	  * other field is derived. Sizes pass through three stages: the ...0 base values scaled by
	  * screen width, the plain values scaled by age in Kid_scale, and the ...1 values scaled by
	  * Scale and Size in scale(), which draw uses.
	  */
	 public  class Sun{
		 
		 String FirstName= "Jack";
		 String LastName= "Smith";
		 float Age = 0;
		 float Scale = 1;
		 float Size = 1;
		 
		int Gender;
		
		private float Lash_L0;
		private float AB0;
		private float A00;
		private float R0;
		private float R_win0;
		private float RE0;
		private float RLeg0;
		private float KL10;
		private float KL20;
		private float Leg1;
		private float Hand1;
		private float Stupid1;
		
		private float Lash_L1;
		private float AB1;
		private float A01;
		private float R1;
		private float R_win1;
		private float RE1;
		private float RLeg1;
		private float KL11;
		private float KL21;
		float Leg, Leg0;
		float Hand, Hand0;
		float Stupid, Stupid0;
		private float R;
		private float R_win;
		private float Lash_L;
		private float AB;
		private float A0;
		private float RE;
		private float RLeg;
		private float KL1;
		private float KL2;
		
		private float REP;
		private float RPap;
		
		private int XLash1; 
		private int YLash1;
		private int XLash2; 
		private int YLash2;
		
		private Paint Fill_C = new Paint();
		private Paint WinPaint = new Paint();
		 Calendar BirthDate ;
  	    
		 int RC,GC,BC ; // Values of color 
		 int XC, YC; // Position
		 
		 boolean Grip;
		 /**
		  * Integer arithmetic runs before widening: DisW 1080 gives R0 = 81000/540 = 150 and
		  * R_win0 = 230.
		  */
		 public Sun(){
			
			 Lash_L0 = DisW*15/540;
			 AB0 = DisW*11/540;
			 A00 = DisW*37/540;
			 R0 = DisW*75/540;
			 R_win0 = DisW*115/540;
			 RE0 = DisW*37/540;
			 RLeg0 = DisW*15/540;
			 KL10 = DisW*15/540;
			 KL20 = DisW*30/540;
			 // These inputs are still 0 here; scale() overwrites the copies before anything is
			 // drawn.
			 Leg1 = Leg0;
			 Hand1 = Hand0;
			 Stupid1 = Stupid0;
			 
			 Fill_C.setAntiAlias(true);
			 Fill_C.setStrokeWidth(6);
			 Fill_C.setColor(Color.BLACK);
			 Fill_C.setStyle(Paint.Style.FILL);
			 
			 WinPaint.setARGB(255, 250, 221, 0); // Yellow color
			 WinPaint.setStrokeWidth(DisW*6/540);
			 WinPaint.setDither(true);
			 WinPaint.setStyle(Paint.Style.STROKE);
			 // DiscretePathEffect breaks the stroke into segments about DisW*10/540 long,
			 // displaced by up to DisW*15/540, which gives the ring a jagged look.
			 DiscretePathEffect path_effect = new DiscretePathEffect(DisW*10/540, DisW*15/540);
			 WinPaint.setPathEffect(path_effect);
			 
			 
			 Scale = 1;
			 Grip = false;
			 
			 // The pupil and RPap radii do not change with age, Scale or Size.
			 REP = DisW*3/540;  // Radius of the pupil
			 if((int)REP==0){
				 REP=1;
			 }

			 RPap = DisW*5/540; // Radius of papion
			 if((int)RPap==0){ // it's too small
				 RPap=1;
			 }
			 
		 }
		 
		 public void draw(Canvas canvas){

			 scale();
			 // Eyes sit half a radius to either side of the centre and a third of a radius above
			 // it.
			 int XE1 = (int) (XC + R1/2) ;
			 int XE2 = (int) (XC - R1/2) ;
			 int YE = (int) (YC - R1/3) ;
			
			 Fill_C.setColor(Color.rgb(RC, GC, BC));
			 canvas.drawCircle(XC, YC, R1, Fill_C);
			 canvas.drawCircle(XC, YC, R1, Edge_C);
			 canvas.drawCircle(XE1,YE, RE1, Eye_C);
			 canvas.drawCircle(XE1,YE, RE1, Edge_C);
			 // Pupils are offset diagonally by Stupid1, down-right on one eye and up-left on the
			 // other; at Stupid0 0 both are centred.
			 canvas.drawCircle(XE1+Stupid1,YE+Stupid1, REP, Edge_C);
			 canvas.drawCircle(XE2,YE, RE1, Eye_C);
			 canvas.drawCircle(XE2,YE, RE1, Edge_C);
			 canvas.drawCircle(XE2-Stupid1,YE-Stupid1, REP, Edge_C);

			 	if(Gender==0)
			 	{
			 		// Local AB shadows the field. A chord a third of the radius below centre is
			 		// closed by the face circle's arc from 20 to 160 degrees, which Android
			 		// measures clockwise from the x axis, so the arc runs along the bottom.
			 		float AB = R1/3;
			 		float Red_R = R1;
			 		Path path3 = new Path();
			 		// -------------------- Smile -------------------------
			 		path3.moveTo(XC-Red_R, YC + (AB));
			 		path3.lineTo(XC+Red_R, YC + (AB));
			 		RectF oval = new RectF();
			 		oval.set(XC-Red_R, YC-Red_R, XC+Red_R, YC+Red_R); // bounding box
			 		path3.addArc(oval,20,140); // addArc(RectF oval, float startAngle, float sweepAngle
			 		path3.close();
			 		canvas.drawPath(path3, Eye_C);
			 		//-------- Papion 1---------------------
			 		Path path2 = new Path();
			 		// A polygon below the chord built from 60-degree offsets (0.5 and 0.866 are
			 		// its cosine and sine) sized by KL11 and KL21, followed by a dot of radius
			 		// RPap.
			 		float X1 = XC;
			 		float Y1 = YC + (AB);
			 		path2.moveTo(X1, Y1);
			 		X1 = (int) (X1+KL11*0.5);
					Y1 = (int) (Y1+KL11*0.866);
			 		path2.lineTo(X1, Y1); 
					X1 = (int) (X1 - (KL11+KL21)*0.5);
					Y1 = (int) (Y1+ (KL21+KL11)*0.866);
			 		path2.lineTo(X1, Y1); 
					X1 = XC;
					Y1 = (int) (Y1+ KL11*0.866);
			 		path2.lineTo(X1, Y1); 
					X1 = (int) (XC + KL21*0.5);
					Y1 = (int) (Y1- KL11*0.866);
			 		path2.lineTo(X1, Y1); 
					X1 = (int) (XC - KL11*0.5);
					Y1 = (int) (YC + (AB)+KL11*0.866);
			 		path2.lineTo(X1, Y1); 
			 		path2.close();
			 		canvas.drawPath(path2, Papion_C);
			 		canvas.drawPath(path2, Edge_C);
			 		X1 = XC;
			 		Y1 = (int) (YC + (AB)+2*KL11*0.866);
			 		canvas.drawCircle(X1,Y1, RPap, Papion_C);
			 		canvas.drawCircle(X1,Y1, RPap, Edge_C);
			 	}
			 	
			 	if(Gender==1)
			 	{
			 		// Three lashes per eye at 90, 60 and 30 degrees, mirrored on the other eye,
			 		// each Lash_L1 long from the eye's rim.
			 		canvas.drawLine(XE1, YE-RE1, XE1, YE-RE1-Lash_L1, EyeLash_C);
			 		YLash1 = (int) (YE-RE1*0.866);
			 		   XLash1 = (int) (XE1+RE1*0.5);
			 		   YLash2 = (int) (YE-(RE1+Lash_L1)*0.866);
			 		   XLash2 = (int) (XE1+(RE1+Lash_L1)*0.5);	   
			 		   canvas.drawLine(XLash1, YLash1, XLash2, YLash2, EyeLash_C);
			 		   XLash1 = (int) (XE1-RE1*0.5);
			 		   XLash2 = (int) (XE1-(RE1+Lash_L1)*0.5);
			 		   canvas.drawLine(XLash1, YLash1, XLash2, YLash2, EyeLash_C);
			 		   YLash1 = (int) (YE-RE1*0.5);
			 		   XLash1 = (int) (XE1+RE1*0.866);
			 		   YLash2 = (int) (YE-(RE1+Lash_L1)*0.5);
			 		   XLash2 = (int) (XE1+(RE1+Lash_L1)*0.866);   
			 		   canvas.drawLine(XLash1, YLash1, XLash2, YLash2, EyeLash_C);
			 	
			 		   canvas.drawLine(XE2, YE-RE1, XE2, YE-RE1-Lash_L1, EyeLash_C);
			 		   YLash1 = (int) (YE-RE1*0.866);
			 		   XLash1 = (int) (XE2-RE1*0.5);
			 		   YLash2 = (int) (YE-(RE1+Lash_L1)*0.866);
			 		   XLash2 = (int) (XE2-(RE1+Lash_L1)*0.5);	   
			 		   canvas.drawLine(XLash1, YLash1, XLash2, YLash2, EyeLash_C);
			 		   XLash1 = (int) (XE2+RE1*0.5);
			 		   XLash2 = (int) (XE2+(RE1+Lash_L1)*0.5);
			 		   canvas.drawLine(XLash1, YLash1, XLash2, YLash2, EyeLash_C);
			 		   YLash1 = (int) (YE-RE1*0.5);
			 		   XLash1 = (int) (XE2-RE1*0.866);
			 		   YLash2 = (int) (YE-(RE1+Lash_L1)*0.5);
			 		   XLash2 = (int) (XE2-(RE1+Lash_L1)*0.866);   
			 		   canvas.drawLine(XLash1, YLash1, XLash2, YLash2, EyeLash_C);   
			 		   
			 		   //-------- Papion ---------------------
			 		Path path = new Path(); 
			 		// Two wings of height A01 on either side of (XC, YC - R1 - AB1), with a dot at
			 		// that point.
			 		float X1 = XC;
			 		float Y1 = YC - R1 - AB1;
			 		path.moveTo(X1, Y1);
			 		X1 = (int) (X1+A01*0.866);
					Y1 = (int) (Y1-A01*0.5);
					path.lineTo(X1, Y1); 
					Y1 = Y1+A01;
					path.lineTo(X1, Y1); 
					X1 = (int) (X1			-2*A01*0.866);
					Y1 = Y1-A01;
					path.lineTo(X1, Y1); 
					Y1 = Y1+A01;
					path.lineTo(X1, Y1); 
					path.close();
					canvas.drawPath(path, Papion_C);
					canvas.drawPath(path, Edge_C);
			 		X1 = XC;
			 		Y1 = YC - R1 - AB1;
			 		canvas.drawCircle(X1,Y1, RPap, Papion_C);
			 		canvas.drawCircle(X1,Y1, RPap, Edge_C);
			 	}
			 	
			 	if(Leg1>0){
			 		// Legs start on the body circle 20 degrees either side of straight down (0.342
			 		// and 0.939 are sin and cos of 20 degrees) and hang Leg1 straight down to feet
			 		// of radius RLeg1.
			 		int XLeg1 = (int) (XC+R1*0.342);
				 	int YLeg1 = (int) (YC + R1*0.939);
				 	float XLeg2 = XLeg1;
				 	float YLeg2 = YLeg1+Leg1;
				 	canvas.drawLine(XLeg1, YLeg1, XLeg2, YLeg2, Edge_C);
				 	canvas.drawCircle(XLeg2, YLeg2, RLeg1, Fill_C);
				 	canvas.drawCircle(XLeg2, YLeg2, RLeg1, Edge_C);
				 	
				 	XLeg1 = (int) (XC - R1*0.342);
					YLeg1 = (int) (YC + R1*0.939);
					XLeg2 = XLeg1;
					YLeg2 = YLeg1+Leg1;
					canvas.drawLine(XLeg1, YLeg1, XLeg2, YLeg2, Edge_C);
					canvas.drawCircle(XLeg2, YLeg2, RLeg1, Fill_C);
					canvas.drawCircle(XLeg2, YLeg2, RLeg1, Edge_C);
					 
			 	}
			 	if(Hand1>0){
			 		// Hands start at the body's side edges and slant down and outward at 20
			 		// degrees from vertical, Hand1 long.
			 		int XHand1 = (int) (XC+R1);
				 	int YHand1 = YC;
				 	int XHand2 = (int) (XHand1+Hand1*0.342);
				 	int YHand2 = (int) (YHand1+Hand1*0.9396);
				 	canvas.drawLine(XHand1, YHand1, XHand2, YHand2, Edge_C);
				 	canvas.drawCircle(XHand2, YHand2, RLeg1, Fill_C);
				 	canvas.drawCircle(XHand2, YHand2, RLeg1, Edge_C);
				 
				 	XHand1 = (int) (XC - R1);
				 	YHand1 = YC;
				 	XHand2 = (int) (XHand1 - Hand1*0.342);
				 	YHand2 = (int) (YHand1+Hand1*0.9396);
				 	canvas.drawLine(XHand1, YHand1, XHand2, YHand2, Edge_C);
				 	canvas.drawCircle(XHand2, YHand2, RLeg1, Fill_C);
				 	canvas.drawCircle(XHand2, YHand2, RLeg1, Edge_C);
			 	}
		 }
		 
		 public void Windraw(Canvas canvas)
		 {
			// Up to one pixel of random radius is added on each frame, so the halo flickers as
			// Timed_Update repaints.
			canvas.drawCircle(XC, YC, (float) (R_win1+Math.random()), WinPaint);
		}
		
		 /**
		  * Scale is 1.2 while the sun is held and falls toward 0 on the dump. R0 150 at Age 2.5
		  * with Scale 1.2 and Size 1 gives R 112.5 and R1 135.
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
				// Grows from 0.5 at birth to 1 at Age 5.
				float Scale1 = (Age +5)/10;
				Lash_L = Lash_L0* Scale1;
				AB = AB0* Scale1;
				A0 = A00* Scale1;
				R = R0* Scale1;
				R_win = R_win0* Scale1;
				RE = RE0* Scale1;
				RLeg = RLeg0* Scale1;
				KL1 = KL10* Scale1;
				KL2 = KL20* Scale1;
				Leg = Leg0* Scale1;
				Hand = Hand0* Scale1;
				Stupid = Stupid0* Scale1;	
			}
		 
		 public void Calc_Age(){
			 Calendar c2 = Calendar.getInstance();
			 long diff = c2.getTimeInMillis()-BirthDate.getTimeInMillis();
			 // One age unit per two seconds, capped at 5, so a newborn is fully grown after ten
			 // seconds.
			 Age = (float) (diff/2000.0);
			 if(Age>5) {Age = 5;}
		 }
	}
	
	/**
	 * Stops only the player recorded in rnds_gender and rnd_Sound; seeking to 1 ms makes its next
	 * start play from the beginning.
	 */
	public void Pause_Sound(){
			if(rnds_gender==0)
			{
				if((rnd_Sound>0)&&(mp_m[rnd_Sound].isPlaying())){
					mp_m[rnd_Sound].pause();
					mp_m[rnd_Sound].seekTo(1);
				}

			}
			if(rnds_gender==1){
				if((rnd_Sound>0)&&(mp_f[rnd_Sound].isPlaying())){
					mp_f[rnd_Sound].pause();
					mp_f[rnd_Sound].seekTo(1);
				}
			}
	}
	
	/**
	 * Releases exactly the players the constructor created: mp_m 1..15 and mp_f 1..9.
	 */
	public void Media_Release(){
		for(int i=1; i<=15; i++){
			mp_m[i].release();
			if(i<10){
			mp_f[i].release();
			}
		}
	}
	
	/**
	 * Runs on the timer thread. Its counters belong to the task instance, so a newly scheduled
	 * task starts both at 0.
	 */
	class Timed_Update extends TimerTask 
	{
		   private int tipTicks=0;
		   private int infoTicks=0;

		  @Override
		public void run() {
		     Update(); 
		     tipTicks++;
		     if(tipTicks==100)
		     {
		    	 show_Tip = false;
		     }
		     // Give a little time to see the info
		     if(InfoId>0)
		     {
		    	 infoTicks++;
		    	 // The panel closes 20 ticks, about 3 seconds, after it opens; the count restarts
		    	 // whenever InfoId is 0.
		    	 if(infoTicks==20)
		    	 {
		    		 // Closed on the UI thread, so onDraw never sees InfoId change mid-panel.
		    		 post(new Runnable() {
		    			 public void run() {
		    				 InfoId = 0;
		    			 }
		    		 });
		    	 }
		     }
		     else
		     {
		    	 infoTicks = 0;
		     }
		  }
		}
	
	class Animate_dump extends TimerTask 
	{

		@Override
		public void run() {
			// Starting from Scale 1, the sun is removed after 11 ticks, about 220 ms, because 0.8
			// to the 10th power is 0.107 and to the 11th is 0.086.
			sun[Anim_id].Scale = (float) (sun[Anim_id].Scale*0.8);
			if(sun[Anim_id].Scale<0.1)
			{
				this.cancel();
				// The removal itself runs on the UI thread, between draws, touches and saves.
				// Clearing Anim_id after the deletion lets the next drop on the dump start a new
				// animation.
				post(new Runnable() {
					public void run() {
						Delete_sun(Anim_id);
						Anim_id = 0;
						InfoId = 0;
					}
				});
			}
			// Also repaints on the final tick, before the posted deletion runs.
			Update(); 
		}
	}
}
