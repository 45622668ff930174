/*
 * Runs one level of a breeding game as an Android View. Creatures stored in sun[1..SN] are drawn,
 * dragged onto two parent seats, bred by tapping the red circle, and discarded by dropping them on
 * the bottom-right drop area. The seat, winner and held-creature indices (FatherID, MotherID,
 * WinId1, WinId2, InGrip) all point into that range, and Delete_sun shifts them when a slot is
 * removed. onTouchEvent changes state and asks for a repaint, while a Timer task repaints every
 * 150 ms and posts its own state changes to the UI thread. Births and deletions save the
 * population to a private file that the constructor reloads, and two goal-meeting children of
 * different gender finish the level.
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

public class Drawing_Level3 extends View {

	private Paint Eye_C = new Paint();
	private Paint EyeLash_C=new Paint();
	private Paint Papion_C=new Paint();
	private Paint Love_C=new Paint();
	private Paint R_C=new Paint();
	private Paint G_C=new Paint();
	private Paint B_C=new Paint();
	private Paint Papion_C2=new Paint();
	/**
	 * InGrip is the sun index held by the finger and InfoId the one whose info panel is open; 0
	 * means none for both, which is why slot 0 of sun is never used.
	 */
	private int Grip_X,Grip_Y,InGrip=0,InfoId=0;
	int X,Y,Down_X,Down_Y;
	float dR;
	private Paint Edge_C=new Paint();
	private Paint Edge_C2=new Paint();
	private Paint text_C=new Paint();
	private Paint text_C2=new Paint();
	private Paint text_C3=new Paint();
	private Paint Saye_C=new Paint();
	static Context mycontext;
	/**
	 * SN is the number of live creatures, in sun[1..SN]; MaxSN caps it, so sun has MaxSN+1 slots.
	 * DisW and DisH are replaced with the real display size in the constructor.
	 */
	int DisW=540,DisH=960,SN=2,MaxSN=10;
	/**
	 * Slots 1..MaxSN are built once in the constructor and reused: births write into the next slot
	 * and deletions copy later slots down rather than freeing objects.
	 */
	Sun[] sun=new Sun[MaxSN+1];
	/**
	 * Indices of the creatures on the father and mother seats; 0 means the seat is empty. The
	 * seats do not check gender themselves; Make_Baby does.
	 */
	int FatherID=0,MotherID=0;
	/**
	 * Default seat and breed-button positions, replaced in the constructor by values derived from
	 * the screen size.
	 */
	int FatherX=100,FatherY=200,MotherX=350,MotherY=200,BBX1=225,BBY1=200;
	/**
	 * Max_Size is overwritten with 1.3 in the constructor.
	 */
	float BBR=30,Max_Size=1.5f;
	/**
	 * InfBX and InfBY are the info panel's width and height; InfX1..InfY2 are recomputed on each
	 * draw to pin the panel to the bottom-left corner.
	 */
	float InfX1=0,InfY1=0,InfX2=500,InfY2=100,InfBX=0,InfBY=0;
	/**
	 * rnd_Sound and rnds_gender remember which player was last started (its index and whether it
	 * is in the male or female array), so Pause_Sound can stop it; -1 means no array yet.
	 */
	int rnd_Sound=0,rnds_gender=-1;
	/**
	 * Anim_id is the index being shrunk by Animate_dump and is 0 while no animation runs, which
	 * Check_dump uses as its lock.
	 */
	int Anim_id=0,Deleting_id=0;
	/**
	 * Players are indexed from 1. The constructor fills mp_m 1..15 and mp_f 1..9, and every random
	 * index chosen elsewhere stays inside those filled slots.
	 */
	MediaPlayer[] mp_m=new MediaPlayer[17];
	MediaPlayer[] mp_f=new MediaPlayer[17];
	/**
	 * Name tables are filled from index 1 by the Read_* methods (999 last names and 499 of each
	 * first name), and Make_Baby draws random indices in exactly those ranges.
	 */
	String[] LastNames=new String[1001];
	String[] FirstNamesB=new String[501];
	String[] FirstNamesG=new String[501];
	/**
	 * Indices of the first and second creatures that met the level goals; 0 means not yet found.
	 */
	int WinId1=0,WinId2=0;
	/**
	 * This level's own save file; NextLevel is the file written when the level is completed.
	 */
	String FileName="SavedGame3.dat";
	String NextLevel="SavedGame04.dat";
	/**
	 * Win_Diaglog becomes 1 once the level is won, and from then on every touch goes to the
	 * dialog; WinDPressed tracks a press that started inside its button.
	 */
	int Win_Diaglog=0;
	boolean WinDPressed=false;
	/**
	 * One timer thread runs both the periodic repaint and any drop animation; it is cancelled when
	 * the view leaves its window.
	 */
	Timer timer1=new Timer();
	boolean show_Tip=true;
	Activity myActivity;

	/**
	 * Pixel bounds of the father seat (FX*), the mother seat (MX*) and the drop area (dump*).
	 */
	int FX1,FX2,FY1,FY2,MX1,MX2,MY1,MY2,dumpleft,dumptop,dumpright,dumpbottom;
	Rect imageBounds;
	private Drawable dumpIMG;
	Rect imageBounds2;
	private Drawable rulerIMG;
	private Drawable hatIMG;
	private Drawable handIMG;
	private Drawable legIMG;
	
	/**
	 * Trait limits and breeding spreads. A child's trait is the parents' mean plus a random offset
	 * from -d2 up to d1-d2, so at ratio 1 a leg offset lies in [-10, 10).
	 */
	float Max_Stupid,Max_Leg,Max_Hand,dStupid1,dStupid2,dHand1,dHand2,dLeg1,dLeg2,dSize1,dSize2;
	/**
	 * Compared with a squared distance in px²: a press and release that moved less than this
	 * counts as a tap and opens the info panel.
	 */
	float MaxdR;
	/**
	 * Bounds of the win dialog's button, shared by Draw_Dialog and the touch hit tests so that
	 * both agree.
	 */
	float WinDX1,WinDY1,WinDX2,WinDY2;
	
	/**
	 * The Activity is kept because the win dialog recreates it. The screen size must be read
	 * before the Suns are built, because Sun() sizes its geometry from DisW.
	 */
	public Drawing_Level3(Activity activity,Context context, AttributeSet attrs) {
		super(context, attrs);
		
		myActivity=activity;
		//DisW & DisH
		DisplayMetrics metrics = new DisplayMetrics();
	    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	    wm.getDefaultDisplay().getMetrics(metrics);
	    // Display size in pixels; every layout value below is derived from these two.
	    DisH=metrics.heightPixels;
	    DisW=metrics.widthPixels;
	    
	    //The on screen objects size ratio is based on screen width
	    float ratio=DisW/540.0f;
	    // Worked example: on a 1080 px wide screen ratio is 2, so thin lines are 6 px and small
	    // text is 40 px.
	    float LineW1=3.0f*ratio,LineW2=6.0f*ratio,TextSize=20.0f*ratio,TextSize2=40.0f*ratio,TextWidth=2.0f*ratio;
		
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
	    
	    // Seats sit at a quarter and at three quarters of the width, a sixth of the height down,
	    // and each box extends DisW/6 and DisH/10 from its centre. On a 1080x1920 screen the
	    // father box spans x 90..450 and y 128..512.
	    FatherX=DisW/4;FatherY=DisH/6;
	    FX1=FatherX-DisW/6;FX2=FatherX+DisW/6;FY1=FatherY-DisH/10;FY2=FatherY+DisH/10;
	    MotherX=DisW*3/4;MotherY=DisH/6;
	    MX1=MotherX-DisW/6;MX2=MotherX+DisW/6;MY1=MotherY-DisH/10;MY2=MotherY+DisH/10;
	    
	    // The breed button sits at the centre of the width, a third of the height down; BBR is its
	    // radius, used both for drawing and for the tap test.
	    BBX1=DisW/2;BBY1=DisH/3;BBR=30.0f*ratio;
	    
	    // The drop area is the bottom-right corner, 100 by 124 units scaled by ratio; on a
	    // 1080x1920 screen it spans x 880..1080 and y 1672..1920.
	    dumpleft=(int)(DisW-100.0f*ratio);
	    dumptop=(int)(DisH-124.0f*ratio);
	    dumpright=DisW;
	    dumpbottom=DisH;
	    imageBounds = new Rect(dumpleft,dumptop,dumpright,dumpbottom);
	    dumpIMG=context.getResources().getDrawable(R.drawable.dump);
	    
	    // A shared rectangle for the info panel icons; its sides are overwritten before each icon
	    // is drawn.
	    imageBounds2 = new Rect(dumpleft,dumptop,dumpright,dumpbottom);
	    rulerIMG=context.getResources().getDrawable(R.drawable.ruler);
	    hatIMG=context.getResources().getDrawable(R.drawable.hat);
	    handIMG=context.getResources().getDrawable(R.drawable.hand);
	    legIMG=context.getResources().getDrawable(R.drawable.leg);
	    
	    // Info panel size; onDraw divides it into eight rows of InfBY/8.
	    InfBX=300.0f*ratio;InfBY=400.0f*ratio;
	    
	    // Trait maxima are in pixels scaled by ratio, so trait lengths look the same on any width.
	    Max_Stupid=20.0f*ratio;
	    Max_Leg=40.0f*ratio;
	    Max_Hand=40.0f*ratio;
	    Max_Size=1.3f;
	    dStupid1=15.0f*ratio;dStupid2=7.0f*ratio;
	    dHand1=20.0f*ratio;dHand2=10.0f*ratio;
	    dLeg1=20.0f*ratio;dLeg2=10.0f*ratio;
	    dSize1=0.4f;dSize2=0.2f;//Size is a unitless factor, so its spread is not scaled by the screen
	    // MaxdR is compared with a squared distance, so at ratio 1 it allows about 63 px of
	    // movement (63² is about 4000).
	    MaxdR=4000*ratio;
	    
		// Every slot is built up front; only the first SN are drawn or saved.
		for(int i=1;i<=MaxSN;i++){sun[i]=new Sun();}
		//make the 2 genegos that exsist on the begging of the level
		String date="2012-12-12 10:10:10";
		// Both starting creatures get this fixed birth time, which lies long in the past, so
		// Calc_Age caps their age at 5 on the first draw.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d = null;
		try {d = formatter.parse(date);} 
		catch (ParseException e) {e.printStackTrace();}
		
		// The two starting creatures are one male and one female, adult, with 0% smartness
		// (Stupid0 at Max_Stupid) and the minimum size 0.8. Leg0, Hand0 and the colour channels
		// keep their 0 defaults.
		sun[1].Gender=0;sun[1].XC=FatherX;sun[1].YC=2*DisH/3;
		sun[1].Age=5;sun[1].Scale=1;
		sun[1].Stupid0=Max_Stupid;
		sun[1].FirstName="Adam";sun[1].Size=0.8f;
		sun[1].LastName="ThrownOut";
		
		sun[1].BirthDate=Calendar.getInstance();sun[1].BirthDate.setTime(d);
		sun[2].Gender=1;sun[2].XC=MotherX;sun[2].YC=2*DisH/3;
		sun[2].Age=5;sun[2].Scale=1;
		sun[2].Stupid0=Max_Stupid;sun[2].Size=0.8f;
		sun[2].FirstName="Eve";sun[2].LastName="Stuck";
		
		sun[2].BirthDate=Calendar.getInstance();sun[2].BirthDate.setTime(d);
	    
		// Players are created once here and reused; Pause_Sound rewinds them instead of recreating
		// them.
		mp_m[1] = MediaPlayer.create(context,R.raw.beep1);
		mp_m[2] = MediaPlayer.create(context,R.raw.beep2);
		mp_m[3] = MediaPlayer.create(context,R.raw.hoom);
		mp_m[4] = MediaPlayer.create(context,R.raw.hoom2);
		mp_m[5] = MediaPlayer.create(context,R.raw.hi);
		mp_m[6] = MediaPlayer.create(context,R.raw.hello);
		mp_m[7] = MediaPlayer.create(context,R.raw.aha);
		mp_m[8] = MediaPlayer.create(context,R.raw.ha);
		mp_m[9] = MediaPlayer.create(context,R.raw.yeayym);
		mp_m[10] = MediaPlayer.create(context,R.raw.yesm);
		mp_m[11] = MediaPlayer.create(context,R.raw.no_m);
		mp_m[12] = MediaPlayer.create(context,R.raw.byebyem);
		mp_m[13] = MediaPlayer.create(context,R.raw.what_m);
		mp_m[14] = MediaPlayer.create(context,R.raw.ha_porsesh);
		mp_m[15] = MediaPlayer.create(context,R.raw.win_cheer);
		
		mp_f[1] = MediaPlayer.create(context,R.raw.beep1);
		mp_f[2] = MediaPlayer.create(context,R.raw.beep2);
		mp_f[3] = MediaPlayer.create(context,R.raw.hellofemale);
		mp_f[4] = MediaPlayer.create(context,R.raw.hafemale);
		mp_f[5] = MediaPlayer.create(context,R.raw.ohoomfemale);
		mp_f[6] = MediaPlayer.create(context,R.raw.hifemale);
		mp_f[7] = MediaPlayer.create(context,R.raw.no_f);
		mp_f[8] = MediaPlayer.create(context,R.raw.byebyef);
		mp_f[9] = MediaPlayer.create(context,R.raw.what_f);
		
		mycontext=context;
		// SavedGame03.dat is loaded first and this level's own file second, so when both exist the
		// level's own progress replaces what was loaded first.
		if(context.getFileStreamPath("SavedGame03.dat").exists()){load("SavedGame03.dat",context);}
	    if(context.getFileStreamPath(FileName).exists()){load(FileName,context);}
	    // Names read from a save are restored directly by load; only Make_Baby draws from these
	    // tables.
	    Read_LastName(context);Read_FirstNameB(context);Read_FirstNameG(context);
	    Update();
	    timer1.schedule(new Timed_Update(),150,150);//periodic repaint; also hides the tip and the info panel after a while
	    
	    // Bounds of the win dialog's button: inset 40 units from the dialog box's sides, and
	    // reaching from 6.5/10 of the height to 30 units above the box's bottom edge at 8/10.
	    WinDX1=DisW/10+ DisW*40/540;WinDY1=6.5f*DisH/10;WinDX2=DisW*9/10-DisW*40/540;WinDY2=DisH*8/10-DisW*30/540;
	}
	
	/**
	 * Draws back to front: drop area, level tip, seats and their connecting lines, the child spot
	 * and breed button, the creatures with winner halos, then the info panel and the win dialog on
	 * top.
	 */
	protected void onDraw(Canvas canvas) {
		dumpIMG.setBounds(imageBounds);
		dumpIMG.draw(canvas);
		
		if(show_Tip){
		canvas.drawText("Level Goals", DisW/20, 2*DisH/3, text_C3);
		canvas.drawText("Having one male & one female Genegos with:", DisW/20, (float)(2*DisH/3*1.08), text_C3);
		canvas.drawText("Full hand length", DisW/20, (float)(2*DisH/3*1.16), text_C3);
		canvas.drawText("Full leg length", DisW/20, (float)(2*DisH/3*1.24), text_C3);
		canvas.drawText("Full smartness", DisW/20, (float)(2*DisH/3*1.32), text_C3);}
		
		// The held creature is moved to the last touch point here, so a drag takes effect on the
		// next draw.
		if(InGrip>0) {sun[InGrip].XC=Grip_X;sun[InGrip].YC=Grip_Y;}
		
		//draw male & female
		canvas.drawRect(FX1,FY1,FX2,FY2,Saye_C);canvas.drawRect(FX1,FY1,FX2,FY2,Edge_C);
		canvas.drawRect(MX1,MY1,MX2,MY2,Saye_C);canvas.drawRect(MX1,MY1,MX2,MY2,Edge_C);
		
		//draw lines
		float MidFX=(FX1+FX2)/2,MidMX;
		// Half sizes of the seat box, reused to draw a box of the same size at the screen centre,
		// where each child appears.
		float dFX=(FX2-FX1)/2,dFY=(FY2-FY1)/2;
		canvas.drawLine(MidFX,FY2,MidFX,BBY1,Edge_C);
		canvas.drawLine(MidFX,BBY1,BBX1,BBY1,Edge_C);
		MidMX=(MX1+MX2)/2;
		canvas.drawLine(MidMX,MY2,MidMX,BBY1,Edge_C);
		canvas.drawLine(MidMX,BBY1,BBX1,BBY1,Edge_C);
		// Line from the breed button down to the screen centre, where Make_Baby places each child.
		canvas.drawLine(BBX1,BBY1,DisW/2,DisH/2,Edge_C);
		
		//draw ideal place for baby
		canvas.drawRect(DisW/2 -dFX,DisH/2 -dFY,DisW/2 +dFX,DisH/2 +dFY,Saye_C);
		canvas.drawRect(DisW/2 -dFX,DisH/2 -dFY,DisW/2 +dFX,DisH/2 +dFY,Edge_C);
		
		//draw bbx
		canvas.drawCircle(BBX1, BBY1, BBR, Love_C);
		canvas.drawCircle(BBX1, BBY1, BBR, Edge_C);
		
		//draw all the sun's
		for(int i=1;i<=SN;i++) {
			// Creatures are drawn in index order, so a higher index paints over a lower one; the
			// touch loop scans from SN down so the topmost one is picked first.
			sun[i].draw(canvas);
			boolean Winner=(i==WinId1)|(i==WinId2);
			if(Winner){sun[i].Windraw(canvas);}
		}
				
		// Info panel for creature InfoId: the top row holds names and age, and seven bars follow,
		// one per row, each with a coloured square or an icon to its left.
		if(InfoId>0) {
			
			InfX2=InfBX;InfY2=DisH;
			InfX1=0;InfY1=DisH-InfBY;
			
			canvas.drawRect(InfX1,InfY1,InfX2,InfY2,Edge_C);
			canvas.drawRect(InfX1,InfY1,InfX2,InfY2,Eye_C);
						
			float Per,YY,Y1,Y2,X1,X2,dY,LX,LS,XX;
			// LX is the bar length, LS the icon size, and XX the bar's left edge after the icon
			// and a margin.
			LX=11*InfBX/18;
			LS=InfBY/8;
			X1=InfX1+InfBX/25;
			X2=X1+LS;
			XX=X2+InfBX/25;
			dY=InfBY/8;
			
			// The channel is an int, so this is integer division before the float conversion: RC
			// 128 gives 12800/255 = 50 percent.
			Per=sun[InfoId].RC*100/255;
			YY=InfY1+3*dY/2;
			Draw_Stat(canvas,XX,YY,LX,Per);
			Y1=YY-LS/2+InfBY/50;
			Y2=Y1+LS;
			canvas.drawRect(X1,Y1,X2,Y2,R_C);
			
			Per=sun[InfoId].GC*100/255;
			YY+=dY;
			Draw_Stat(canvas,XX,YY,LX,Per);
			Y1=YY-LS/2+InfBY/50;
			Y2=Y1+LS;
			canvas.drawRect(X1,Y1,X2,Y2,G_C);
			
			Per=sun[InfoId].BC*100/255;
			YY+=dY;
			Draw_Stat(canvas,XX,YY,LX,Per);
			Y1=YY-LS/2+InfBY/50;
			Y2=Y1+LS;
			canvas.drawRect(X1,Y1,X2,Y2,B_C);
			
			// Growth bar: the adult size range 0.8..Max_Size maps onto 50..100 percent, scaled by
			// Age/5. For example Size 1.05 with Max_Size 1.3 gives 75 at age 5 and 37.5 at age
			// 2.5. Per2 is the adult value and is drawn as a small tick on the bar.
			Per=(float)(sun[InfoId].Age/5.0f*(50+((((sun[InfoId].Size)-0.8)/(Max_Size-0.8))*50)));
			float Per2=(float)(50+((((sun[InfoId].Size)-0.8)/(Max_Size-0.8))*50));
			YY+=dY;
			Draw_Stat(canvas,XX,YY,LX,Per);
			canvas.drawRect(XX + LX*Per2/100 -5.0f,YY,XX + LX*Per2/100,YY+InfBY/25, Papion_C);
			Y1=YY-LS/2+InfBY/50;
			Y2=Y1+LS;
			imageBounds2.top=(int)Y1;imageBounds2.left=(int)X1;imageBounds2.bottom=(int)Y2;imageBounds2.right=(int)X2;
			rulerIMG.setBounds(imageBounds2);
			rulerIMG.draw(canvas);
			
			// Smartness is the inverse of Stupid0: a Stupid0 of 0 shows 100 percent, and
			// Max_Stupid shows 0.
			Per=(Max_Stupid-sun[InfoId].Stupid0)/Max_Stupid*100;
			YY+=dY;
			Draw_Stat(canvas,XX,YY,LX,Per);
			Y1=YY-LS/2+InfBY/50;
			Y2=Y1+LS;
			imageBounds2.top=(int)Y1;imageBounds2.left=(int)X1;imageBounds2.bottom=(int)Y2;imageBounds2.right=(int)X2;
			hatIMG.setBounds(imageBounds2);
			hatIMG.draw(canvas);
			
			// Hand and leg bars are direct fractions of their maxima.
			Per=sun[InfoId].Hand0/Max_Hand*100;
			YY+=dY;
			Draw_Stat(canvas,XX,YY,LX,Per);
			Y1=YY-LS/2+InfBY/50;
			Y2=Y1+LS;
			imageBounds2.top=(int)Y1;imageBounds2.left=(int)X1;imageBounds2.bottom=(int)Y2;imageBounds2.right=(int)X2;
			handIMG.setBounds(imageBounds2);
			handIMG.draw(canvas);
			
			Per=sun[InfoId].Leg0/Max_Leg*100;
			YY+=dY;
			Draw_Stat(canvas,XX,YY,LX,Per);
			Y1=YY-LS/2+InfBY/50;
			Y2=Y1+LS;
			imageBounds2.top=(int)Y1;imageBounds2.left=(int)X1;imageBounds2.bottom=(int)Y2;imageBounds2.right=(int)X2;
			legIMG.setBounds(imageBounds2);
			legIMG.draw(canvas);
			
			canvas.drawText(sun[InfoId].FirstName, InfX1+InfBX/25, InfY1+dY/2, text_C);
			canvas.drawText(sun[InfoId].LastName, InfX1+InfBX/25, InfY1+dY, text_C);
			
			Calendar c2 = Calendar.getInstance();
			// The age text uses the real time since BirthDate, not the capped game Age; 90,061,000
			// ms reads 1 d 1 h 1 m 1 s.
			long diff = c2.getTimeInMillis() - sun[InfoId].BirthDate.getTimeInMillis();
			long A1=24*60*60*1000,A2=60*60*1000,A3=60*1000;//one day has 24*3600*1000 = 86400000 milliseconds 
			long days = (diff / A1);
			long hours=((diff-days*A1)/A2);
			long mins=((diff-days*A1-hours*A2)/A3);
			long secs=((diff-days*A1-hours*A2-mins*A3)/1000);
			String str2;
			String str="Age:";
			str2=Long.toString(days)+" d "+Long.toString(hours)
					+" h "+Long.toString(mins)+" m "+Long.toString(secs)+" s";
			
			canvas.drawText(str, InfX1+4*InfBX/10, InfY1+dY/2, text_C);
			canvas.drawText(str2, InfX1+4*InfBX/10, InfY1+dY, text_C);
				
			
		}
		// The dialog is drawn only once both winners reach age 5. Win_Diaglog is already 1 at the
		// win, so touches go to the dialog branch from then on.
		if(Win_Diaglog==1){if (WinId1>0) {if(sun[WinId1].Age>=5){if (WinId2>0) {if(sun[WinId2].Age>=5){
			Draw_Dialog(canvas);
		}}}}}
	}
	
	/**
	 * A press starts a drag or breeds, a move drags, and a release seats, discards or opens info
	 * for the held creature. While the win dialog is active, a press and release inside its button
	 * leave the level. Any other action returns false.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		float eventx = event.getX();//get x-coord of touch 
		float eventy = event.getY();//get y-coord of touch
		
		switch (event.getAction()) 
		{
			case MotionEvent.ACTION_DOWN:

				if(Win_Diaglog==0)
				{
					if(InGrip==0){
						// Squared distance is tested against BBR², so no square root is needed; a
						// tap on the button also closes any info panel.
						float dis1=((eventx-BBX1)*(eventx-BBX1) + (eventy-BBY1)*(eventy-BBY1));
						if(dis1<(BBR*BBR)){Make_Baby();InfoId=0;}
					}
					
					// Scans top-down and stops at the first hit. Each creature passed over closes
					// the info panel, so a tap on empty space closes it as well.
					for(int i=SN;i>= 1;i--)
					{
						float dis=((eventx-sun[i].XC)*(eventx-sun[i].XC) + (eventy-sun[i].YC)*(eventy-sun[i].YC));
						// The hit radius is the unscaled R0, so a creature's touch area does not
						// shrink with age or size.
						if(dis<(sun[i].R0*sun[i].R0))
						{
							// Holding enlarges the creature by 1.2 through Scale, and the press
							// point is kept for the tap test on release.
							sun[i].Grip=true;InGrip=i;sun[InGrip].Scale=1.2f;
							Grip_X=(int)eventx;Grip_Y=(int)eventy;
							Down_X=Grip_X;Down_Y=Grip_Y;
							Pause_Sound();
							if(sun[i].Gender==0)
							{
								// For a male, about 8 presses in 100 play one of the sounds 1..8
								// and the rest play a beep (1 or 2); a female uses 6 in 50 over
								// sounds 1..6.
								rnd_Sound=(int)(Math.random() *100+1);rnds_gender=0;
								if(rnd_Sound>8) {rnd_Sound=(int)(Math.random() *2+1);}
								mp_m[rnd_Sound].start();
							}
							else 
							{
								rnd_Sound=(int)(Math.random() *50+1);rnds_gender=1;
								if(rnd_Sound>6) {rnd_Sound=(int)(Math.random() *2+1);}
								mp_f[rnd_Sound].start();
							}
							// Stopping at the first hit means only one creature is ever held.
							break;
						}
						else{InfoId=0;Update();}//to be sure that if clicked in empty space the information will be away
					}
				}
				else{//for win dialog
					// A press inside the button only highlights it; leaving the level waits for
					// the release.
					boolean inbox=(eventx>WinDX1)&(eventx<WinDX2)&(eventy>WinDY1)&(eventy<WinDY2);
					if(inbox) {WinDPressed=true;Update();}
				}
				break;
			
			case MotionEvent.ACTION_MOVE:
				// During a drag only the grip point changes here; onDraw moves the creature to it.
				if(Win_Diaglog==0){
				if(InGrip>0){
								Grip_X=(int)eventx;Grip_Y=(int)eventy;InfoId=0;
								Update();}}
				break;
			
			case MotionEvent.ACTION_UP:
				if(Win_Diaglog==0){
				// Seats are checked before the drop area, and Scale goes back to 1 before
				// Check_dump, so a discard animation always shrinks from full size.
				if(InGrip>0){Check_Parents(eventx,eventy);sun[InGrip].Grip=false;sun[InGrip].Scale=1;
				        	Check_dump(eventx,eventy,InGrip);
							// dR is the squared pixel distance from press to release. For example,
							// at ratio 1 a move of 30 by 40 px gives 2500, which is under 4000 and
							// so counts as a tap.
							Grip_X=(int)eventx;Grip_Y=(int)eventy;dR=((Grip_X-Down_X)*(Grip_X-Down_X) + (Grip_Y-Down_Y)*(Grip_Y-Down_Y));
							if(dR<MaxdR){InfoId=InGrip;}
							InGrip=0;
							Update();}}
				else{//for win dialog
					if(WinDPressed)
					{
						// Releasing outside the button after a press removes the highlight and
						// keeps the dialog open.
						boolean inbox=(eventx>WinDX1)&(eventx<WinDX2)&(eventy>WinDY1)&(eventy<WinDY2);
						// The view is hidden and every player is released before the activity is
						// recreated.
						if(inbox) {setVisibility(View.INVISIBLE);Media_Release();myActivity.recreate();}
						else{WinDPressed=false;Update();}
					}
				}
				break;
			default:
				return false;
		}

		return true;
	}
	
	public void Update(){postInvalidate();}
	
	/**
	 * The view is not shown again once detached, so its timer stops for good.
	 */
	@Override
	protected void onDetachedFromWindow(){super.onDetachedFromWindow();timer1.cancel();}

	/**
	 * Seats or unseats the creature just released at the touch point. A free seat accepts it when
	 * the drop lies within R·√2 of the seat centre (a squared test against 2R², with R the
	 * age-scaled radius); for R 75 that is 11250, about 106 px. A seated creature dragged farther
	 * than that frees its seat.
	 */
	public void Check_Parents(float eventx,float eventy)
	{
		if(FatherID==0){
			float dis0=((eventx-FatherX)*(eventx-FatherX) + (eventy-FatherY)*(eventy-FatherY));
			if(dis0<(sun[InGrip].R*2*sun[InGrip].R)){sun[InGrip].XC=FatherX;sun[InGrip].YC=FatherY;Update();FatherID=InGrip;}}
		else{if(InGrip==FatherID){
			float dis0=((eventx-FatherX)*(eventx-FatherX) + (eventy-FatherY)*(eventy-FatherY));
			if(dis0>(sun[InGrip].R*2*sun[InGrip].R)){FatherID=0;}
			}
		}
		
		if(MotherID==0){
			float dis2=((eventx-MotherX)*(eventx-MotherX) + (eventy-MotherY)*(eventy-MotherY));
			if(dis2<(sun[InGrip].R*2*sun[InGrip].R)){sun[InGrip].XC=MotherX;sun[InGrip].YC=MotherY;Update();MotherID=InGrip;}}
		else{if(InGrip==MotherID){
			float dis2=((eventx-MotherX)*(eventx-MotherX) + (eventy-MotherY)*(eventy-MotherY));
			if(dis2>(sun[InGrip].R*2*sun[InGrip].R)){MotherID=0;}
			}
		}
		
		// A seated creature released near its own seat snaps back to the seat centre.
		if(FatherID==InGrip){sun[InGrip].XC=FatherX;sun[InGrip].YC=FatherY;Update();}
		if(MotherID==InGrip){sun[InGrip].XC=MotherX;sun[InGrip].YC=MotherY;Update();}
	
	}
	/**
	 * Called after a birth, so only the newest creature sun[SN] is tested. The goals need exact
	 * values, which are met when Make_Baby's clamps pin Stupid0 at 0 and leg and hand at their
	 * maxima. The first such creature becomes WinId1; a later one of the other gender becomes
	 * WinId2 and completes the level, while one of the same gender changes nothing.
	 */
	public void Check_Win()
	{
		boolean Conditions=(sun[SN].Stupid0==0)&(sun[SN].Leg0==Max_Leg)&(sun[SN].Hand0==Max_Hand);
		if(Conditions)
		{
			if(WinId1==0){WinId1=SN;toast("First winner!");}
			else {if (sun[WinId1].Gender != sun[SN].Gender) {
					// The winner indices are zeroed only for this save, so the next level's file
					// starts with no winners, and are then restored so the halos still draw here.
					WinId2=SN;int WinIdt1=WinId1,WinIdt2=WinId2;WinId1=0;WinId2=0;save(NextLevel,mycontext);WinId1=WinIdt1;WinId2=WinIdt2;
					Pause_Sound();rnd_Sound=15;rnds_gender=0;mp_m[rnd_Sound].start();
					Win_Diaglog=1;
					}}
		}
	
	}
	/**
	 * Only one drop animation runs at a time: while Anim_id is set, drops on the area are ignored.
	 */
	public void Check_dump(float eventx,float eventy,int id){if(Anim_id==0){
	        if((eventx>dumpleft)&&(eventx<dumpright)&&(eventy>dumptop)&&(eventy<dumpbottom)){
	        	// Every 20 ms the creature shrinks to 0.8 of its size; from Scale 1 it falls under
	        	// 0.1 after 11 ticks, about 220 ms.
	        	timer1.schedule(new Animate_dump(),20,20);Anim_id=id;
	        	Pause_Sound();
	        	if(sun[id].Gender==0)
	        	{rnds_gender=0;rnd_Sound=(int)(Math.random() *2+1)+10;mp_m[rnd_Sound].start();}
	        	else {rnds_gender=1;rnd_Sound=(int)(Math.random() *2+1)+6;mp_f[rnd_Sound].start();}
	        	Deleting_id=id;
	        }
	    }
		
	}
	/**
	 * Runs on a Timer thread and hands the deletion to the UI thread, between draws and touches.
	 * Anim_id is cleared only after the deletion, so Check_dump refuses a second drop while this
	 * runs.
	 */
	class Animate_dump extends TimerTask {
		public void run() {
			sun[Anim_id].Scale*=0.8;
			if(sun[Anim_id].Scale<0.1){cancel();post(new Runnable(){public void run(){Delete_sun(Anim_id);Anim_id=0;InfoId=0;}});}
			Update();
		}
	}
	/**
	 * Breeds only when both seats hold adults (Age exactly 5, which Calc_Age's cap produces) of
	 * different gender and SN is below MaxSN. Each colour channel and trait is the parents' mean
	 * plus a random offset, then clamped. The child gets a random gender and names, is born now at
	 * the screen centre, and is tested for the goals before the save. Age is refreshed only when a
	 * creature is drawn, so the adult test uses the last frame's value.
	 */
	public void Make_Baby()
	{
		boolean BothParents=(FatherID>0)&(MotherID>0);
		if (BothParents){
			boolean BothAdult=(sun[FatherID].Age== 5.0f)&(sun[MotherID].Age==5.0f);
			if (BothAdult){
				if(sun[FatherID].Gender!=sun[MotherID].Gender)
				{
			if (SN<MaxSN) {
				Pause_Sound();rnds_gender=0;rnd_Sound=(int)(Math.random() *2+1)+8;mp_m[rnd_Sound].start();
				//Make babies & Save
				int RC1=sun[FatherID].RC,GC1=sun[FatherID].GC,BC1=sun[FatherID].BC;
				float Stupid1=sun[FatherID].Stupid0,Leg1=sun[FatherID].Leg0,Hand1=sun[FatherID].Hand0,Size1=sun[FatherID].Size;
				int RC2=sun[MotherID].RC,GC2=sun[MotherID].GC,BC2=sun[MotherID].BC;
				float Stupid2=sun[MotherID].Stupid0,Leg2=sun[MotherID].Leg0,Hand2=sun[MotherID].Hand0,Size2=sun[MotherID].Size;
				
				// Integer mean: channels 200 and 101 give 150.
				int RC3=(RC1+RC2)/2,GC3=(GC1+GC2)/2,BC3=(BC1+BC2)/2;
				float Stupid3=(Stupid1+Stupid2)/2.0f,Leg3=(Leg1+Leg2)/2.0f,Hand3=(Hand1+Hand2)/2.0f,Size3=(Size1+Size2)/2.0f;
				SN++;
				sun[SN].XC=DisW/2;sun[SN].YC=DisH/2;sun[SN].Gender=(int)(Math.random() *2);
				// Each channel gets an offset of about -50 to +49, so with a mean of 150 the
				// child's value lies near 100..199 before the clamp to 0..255.
				sun[SN].RC=((int)(Math.random() *100 -50)+RC3);sun[SN].GC=((int)(Math.random() *100 -50)+GC3);
				sun[SN].BC=((int)(Math.random() *100 -50)+BC3);
				
				// At ratio 1 the Stupid0 offset lies in [-7, 8), the leg and hand offsets in [-10,
				// 10), and the size offset in [-0.2, 0.2).
				sun[SN].Stupid0=((float)(Math.random()*dStupid1-dStupid2)+Stupid3);
				sun[SN].Leg0=((float)(Math.random()*dLeg1-dLeg2)+Leg3);sun[SN].Hand0=((float)(Math.random()*dHand1-dHand2)+Hand3);
				sun[SN].Size=((float)(Math.random()*dSize1-dSize2)+Size3);
				
				// The ranges 1..999 and 1..499 match the filled parts of the name tables.
				int L_N=(int)(Math.random() *999+1);
				sun[SN].LastName=LastNames[L_N];
				L_N=(int)(Math.random() *499+1);
				if(sun[SN].Gender==0) {sun[SN].FirstName=FirstNamesB[L_N];}
				else  {sun[SN].FirstName=FirstNamesG[L_N];}
				sun[SN].Scale=1;
				
				sun[SN].BirthDate=Calendar.getInstance();
				if(sun[SN].RC<0){sun[SN].RC=0;}if(sun[SN].RC>255){sun[SN].RC=255;}
				if(sun[SN].GC<0){sun[SN].GC=0;}if(sun[SN].GC>255){sun[SN].GC=255;}
				if(sun[SN].BC<0){sun[SN].BC=0;}if(sun[SN].BC>255){sun[SN].BC=255;}
				
				// Clamping makes the exact goal tests in Check_Win reachable: a leg that rolls
				// past Max_Leg becomes exactly Max_Leg.
				if(sun[SN].Stupid0<0){sun[SN].Stupid0=0;}if(sun[SN].Stupid0>Max_Stupid){sun[SN].Stupid0=Max_Stupid;}
				if(sun[SN].Leg0<0){sun[SN].Leg0=0;}if(sun[SN].Leg0>Max_Leg){sun[SN].Leg0=Max_Leg;}
				if(sun[SN].Hand0<0){sun[SN].Hand0=0;}if(sun[SN].Hand0>Max_Hand){sun[SN].Hand0=Max_Hand;}
				
				//size
				if(sun[SN].Size<0.8){sun[SN].Size=0.8f;}if(sun[SN].Size>Max_Size){sun[SN].Size=Max_Size;}
				
				// Check_Win runs before the save so the file holds the updated winner indices.
				Check_Win();
				save(FileName,mycontext);}
			else{toast("It's too crowded over here!");}}
			else{Pause_Sound();
				if(sun[FatherID].Gender==0)
				{rnds_gender=0;rnd_Sound=(int)(Math.random() *2+1)+12;mp_m[rnd_Sound].start();}
	        	else {rnds_gender=1;rnd_Sound=9;mp_f[rnd_Sound].start();}
				}
			}
			else {
				// Reached when a seated creature is still growing.
				Pause_Sound();rnds_gender=0;rnd_Sound=13;mp_m[rnd_Sound].start();
				toast("babies can't make babies!");				
			}}
	}
	private void toast(String text) {
	    Toast toast = Toast.makeText(mycontext,text,Toast.LENGTH_SHORT);toast.show();}

	/**
	 * Writes plain text, one value per line: SN, FatherID, MotherID, WinId1 and WinId2, then 14
	 * lines per creature in the order load reads them (gender, three colour channels, Stupid0,
	 * leg, hand, Age, Size, first and last name, birth time as yyyy-MM-dd HH:mm:ss, XC, YC).
	 * MODE_PRIVATE overwrites any earlier file. A failure is only reported with a toast.
	 */
	void save (String filename,Context cntx) {//saves the file in the InternalStorage
		String data;
		try {
		    FileOutputStream fos = cntx.openFileOutput(filename, Context.MODE_PRIVATE);
		    //first write the size of data and then write the rest of data
		    data=String.valueOf(SN);fos.write(data.getBytes());fos.write("\n".getBytes());
		    data=String.valueOf(FatherID);fos.write(data.getBytes());fos.write("\n".getBytes());
		    data=String.valueOf(MotherID);fos.write(data.getBytes());fos.write("\n".getBytes());
		    data=String.valueOf(WinId1);fos.write(data.getBytes());	fos.write("\n".getBytes());
		    data=String.valueOf(WinId2);fos.write(data.getBytes());	fos.write("\n".getBytes());
		    
		    for(int i=1;i<=SN;i++)	    
		    {
		    	 data=String.valueOf(sun[i].Gender);fos.write(data.getBytes());fos.write("\n".getBytes());
		    	 data=String.valueOf(sun[i].RC);fos.write(data.getBytes());fos.write("\n".getBytes());
		    	 data=String.valueOf(sun[i].GC);fos.write(data.getBytes());fos.write("\n".getBytes());
		    	 data=String.valueOf(sun[i].BC);fos.write(data.getBytes());fos.write("\n".getBytes());
		    	 data=String.valueOf(sun[i].Stupid0);fos.write(data.getBytes());fos.write("\n".getBytes());
		    	 data=String.valueOf(sun[i].Leg0);fos.write(data.getBytes());fos.write("\n".getBytes());
		    	 data=String.valueOf(sun[i].Hand0);fos.write(data.getBytes());fos.write("\n".getBytes());
		    	 // Age is saved, but Calc_Age recomputes it from BirthDate on every draw.
		    	 data=String.valueOf(sun[i].Age);fos.write(data.getBytes());fos.write("\n".getBytes());
		    	 data=String.valueOf(sun[i].Size);fos.write(data.getBytes());fos.write("\n".getBytes());
		    	 data=sun[i].FirstName;fos.write(data.getBytes());fos.write("\n".getBytes());
		    	 data=sun[i].LastName;fos.write(data.getBytes());fos.write("\n".getBytes());
		    	 
		    	 SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		    	 String formattedDate = df.format(sun[i].BirthDate.getTime());
		    	 data=formattedDate;fos.write(data.getBytes());fos.write("\n".getBytes());
		    	 data=String.valueOf(sun[i].XC);fos.write(data.getBytes());fos.write("\n".getBytes());
		    	 data=String.valueOf(sun[i].YC);fos.write(data.getBytes());fos.write("\n".getBytes());		    	 
		    }
		    fos.close();
		}
		catch (Exception ex) {toast("Error saving file: "+ ex.getLocalizedMessage());}
	}
	/**
	 * Reads the format written by save, which it must match field for field. A missing file leaves
	 * the state untouched.
	 */
	private void load(String filename,Context cntx) {//loads the saved game from the InternalStorage
		String line;
		File file = cntx.getFileStreamPath(filename);
	    boolean exists=file.exists();
		try {
		    if (exists) {
		    	
		        FileInputStream fis = cntx.openFileInput(filename);
		        BufferedReader reader = new BufferedReader(new InputStreamReader(fis));

		            // A short or malformed file makes valueOf throw. The catch below toasts the
		            // error. SN counts only the Suns read whole, so none is left without a birth
		            // date, and seats or winners beyond them are cleared.
		            line = reader.readLine();int n=Integer.valueOf(line);SN=0;
		            line = reader.readLine();FatherID=Integer.valueOf(line);
		            line = reader.readLine();MotherID=Integer.valueOf(line);
		            line = reader.readLine();WinId1=Integer.valueOf(line);
		            line = reader.readLine();WinId2=Integer.valueOf(line);
		            
		            // Reads into the existing slots, so slots beyond n keep whatever they held but
		            // stay hidden, since SN ends at n.
		            for(int i=1;i<=n;i++){
		            	line = reader.readLine();sun[i].Gender=Integer.valueOf(line);
		            	line = reader.readLine();sun[i].RC=Integer.valueOf(line);
		            	line = reader.readLine();sun[i].GC=Integer.valueOf(line);
		            	line = reader.readLine();sun[i].BC=Integer.valueOf(line);
		            	line = reader.readLine();sun[i].Stupid0=Float.valueOf(line);
		            	line = reader.readLine();sun[i].Leg0=Float.valueOf(line);
		            	line = reader.readLine();sun[i].Hand0=Float.valueOf(line);
		            	line = reader.readLine();sun[i].Age=Float.valueOf(line);
		            	line = reader.readLine();sun[i].Size=Float.valueOf(line);
		            	line = reader.readLine();sun[i].FirstName=line;
		            	line = reader.readLine();sun[i].LastName=line;
		            	line = reader.readLine();
		        		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		        		Date d = null;
		        		try {d = formatter.parse(line);} 
		        		catch (android.net.ParseException e) {e.printStackTrace();}
		        		
		            	sun[i].BirthDate=Calendar.getInstance();
		        		sun[i].BirthDate.setTime(d);
		            	line = reader.readLine();sun[i].XC=Integer.valueOf(line);
		            	line = reader.readLine();sun[i].YC=Integer.valueOf(line);
		            	sun[i].Scale=1;SN=i;
		            }
		        
		        reader.close();
		        fis.close();

		    }

		} catch (Exception ex) {toast("Error loading file: "+ ex.getLocalizedMessage());
			if(FatherID>SN){FatherID=0;}if(MotherID>SN){MotherID=0;}if(WinId1>SN){WinId1=0;}if(WinId2>SN){WinId2=0;}}
	}
	
	/**
	 * Reads exactly 999 lines into LastNames[1..999]; if the resource is shorter, readLine returns
	 * null and the remaining entries become null.
	 */
	public void Read_LastName(Context ctx){InputStream inputStream = ctx.getResources().openRawResource(R.raw.last_name);
			        try {BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
	    	     String line;int j=1;
	    	     while (j<=999)
	             {line = reader.readLine();LastNames[j]=line;j++;}
	     reader.close();}
	    	    catch(IOException e){e.printStackTrace();}}
	/**
	 * Same as Read_LastName, for 499 boy names.
	 */
	public void Read_FirstNameB(Context ctx){InputStream inputStream = ctx.getResources().openRawResource(R.raw.boy_names);
	        try {BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
	     String line;int j=1;
	     while (j<=499)
	     {line = reader.readLine();FirstNamesB[j]=line;j++;}
	     reader.close();}
	    catch(IOException e){e.printStackTrace();}}
	/**
	 * Same as Read_LastName, for 499 girl names.
	 */
	public void Read_FirstNameG(Context ctx){InputStream inputStream = ctx.getResources().openRawResource(R.raw.girl_names);
	        try {BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
	     String line;int j=1;
	     while (j<=499)
	     {line = reader.readLine();FirstNamesG[j]=line;j++;}
	     reader.close();}
	    catch(IOException e){e.printStackTrace();}}
	
	/**
	 * Removes slot id by copying every later creature one slot down and decrementing SN, then
	 * shifts the seat, winner and held indices above id so they keep naming the same creatures.
	 * For example, with SN 5 and WinId2 4, deleting 3 moves 4 and 5 to 3 and 4 and sets WinId2 to
	 * 3. Only fields move; the slot objects stay in place.
	 */
	public void Delete_sun(int id){
		if(id==WinId1){WinId1=0;}
		if(id==WinId2){WinId2=0;}
		// These run after the equality checks: a deleted winner is already 0, and 0 is never above
		// id.
		if(id<WinId1){WinId1--;}if(id<WinId2){WinId2--;}
		for(int i=(id+1);i<=SN;i++)
			{sun[i-1].XC=sun[i].XC;sun[i-1].YC=sun[i].YC;sun[i-1].Gender=sun[i].Gender;
			sun[i-1].RC=sun[i].RC;sun[i-1].GC=sun[i].GC;sun[i-1].BC=sun[i].BC;
			sun[i-1].Stupid0=sun[i].Stupid0;sun[i-1].Leg0=sun[i].Leg0;sun[i-1].Hand0=sun[i].Hand0;
			sun[i-1].Age=sun[i].Age;sun[i-1].Size=sun[i].Size;sun[i-1].FirstName=sun[i].FirstName;sun[i-1].LastName=sun[i].LastName;
			sun[i-1].BirthDate=sun[i].BirthDate;sun[i-1].Scale=1;}
		SN--;if(FatherID>id){FatherID--;}
		if(MotherID>id){MotherID--;}
		//a Sun held meanwhile stays in the finger; the deleted one is let go
		if(InGrip==id){InGrip=0;}if(InGrip>id){InGrip--;}
		save(FileName,mycontext);
	}
	/**
	 * Draws one bar at (X, Y), L long and InfBY/25 tall: a black outline, a white fill, then red
	 * up to Percent of L. Percent is not clamped, and 100 fills the whole bar.
	 */
	public void Draw_Stat(Canvas canvas,float X,float Y,float L,float Percent)
	{
		float LS=Y+InfBY/25;
		canvas.drawRect(X,Y ,X+L,LS,Edge_C);
		canvas.drawRect(X,Y ,X+L,LS,Eye_C);
		canvas.drawRect(X,Y ,X+L*Percent/100,Y+InfBY/25, Papion_C);
	}
	
	/**
	 * One creature. Base geometry (the fields ending in 0) is fixed from the screen width and
	 * scaled in two steps on every draw, by age in Kid_scale and then by Scale and Size in
	 * scale(), into the fields ending in 1 that draw uses. XC and YC are the centre in pixels, and
	 * RC, GC and BC feed Color.rgb for the body.
	 */
	public class Sun 
	{
		int XC,YC,Gender,RC,GC,BC;//Gender: 0=male, 1=female
		float R0,A00, AB0,RE0,RPap,REP,RLeg0,KL10,KL20,
			Lash_L0,Stupid0,Leg0,Hand0,Leg1, Hand1, Stupid1,R_win0;
		private float R_win,Lash_L, AB, A0, R, RE,RLeg,KL1,KL2,Lash_L1, AB1, A01, R1, RE1,R_win1,RLeg1,KL11,KL21;
		String FirstName="Jack",LastName="Smith";Calendar BirthDate;
		float Age=0,Scale=1,Size=1;
		private int YLash1, XLash1, YLash2, XLash2;
		private Paint Fill_C=new Paint();
		private Paint WinPaint=new Paint();
		boolean Grip;float Stupid,Leg,Hand;
		
		public Sun(){
			// Sizes are integer pixels in DisW/540 units: at 1080 px, R0 is 150 and R_win0 is 230.
			Lash_L0=DisW*15/540;AB0=DisW*11/540;A00=DisW*37/540;R0=DisW*75/540; R_win0=DisW*115/540;RE0=DisW*37/540;
			RLeg0=DisW*15/540;KL10=DisW*15/540;KL20=DisW*30/540;
			Leg1=Leg0;Hand1=Hand0;Stupid1=Stupid0;
			Fill_C.setAntiAlias(true);
			Fill_C.setStrokeWidth(6);
			Fill_C.setColor(Color.BLACK);
			Fill_C.setStyle(Paint.Style.FILL);
			WinPaint.setARGB(255, 250, 221, 0);
			WinPaint.setStrokeWidth(6*DisW/540);
			WinPaint.setDither(true);
			WinPaint.setStyle(Paint.Style.STROKE);
			DiscretePathEffect path_effect= new DiscretePathEffect(10*DisW/540,15*DisW/540);
			WinPaint.setPathEffect(path_effect);
			Scale=1;Grip=false;
			// Integer division gives 0 on narrow screens (under 180 px for REP), so both radii are
			// forced to at least 1 px.
			REP=(3*DisW/540);if((int)REP==0){REP=1.0f;}
			RPap=(5*DisW/540);if((int)RPap==0){RPap=1.0f;}
 
		}
		/**
		 * The scaled geometry is recomputed first, so every frame reflects the current age, Scale
		 * and Size.
		 */
		public void draw(Canvas canvas){
			scale();
			// Eyes sit R1/2 to each side of the centre and R1/3 above it.
			int XE1=(int)(XC+R1/2);int XE2=(int)(XC-R1/2);int YE=(int)(YC-R1/3);
			//draw skin body
			Fill_C.setColor(Color.rgb(RC, GC, BC));
			canvas.drawCircle(XC, YC, R1,Fill_C);
			canvas.drawCircle(XC, YC, R1,Edge_C);
			//draw eyes
			canvas.drawCircle(XE1, YE, RE1, Eye_C);
			// Pupils are offset diagonally by Stupid1, in opposite directions for the two eyes, so
			// a Stupid0 of 0 centres both and a larger value moves them farther apart.
			canvas.drawCircle(XE1, YE, RE1, Edge_C);
			//pupil
			canvas.drawCircle(XE1+Stupid1,YE+Stupid1, REP,Edge_C);
					
			canvas.drawCircle(XE2, YE, RE1, Eye_C);
			canvas.drawCircle(XE2, YE, RE1, Edge_C);
			//pupil
			canvas.drawCircle(XE2-Stupid1,YE-Stupid1, REP,Edge_C);
			
			// Males get a mouth and a bow tie below it, and females get eyelashes and a bow above
			// the head; the 0.5 and 0.866 factors are the cosine and sine of 60 degrees.
			if(Gender==0)
			{
			//draw mouth
			float AB=R1/3,Red_R=R1;
			Path path3=new Path();
			path3.moveTo(XC-Red_R, YC+AB);
			path3.lineTo(XC+Red_R, YC+AB);			
			RectF oval=new RectF();oval.set(XC-Red_R, YC-Red_R, XC+Red_R, YC+Red_R);
			path3.addArc(oval, 20, 140);
			path3.close();
			canvas.drawPath(path3, Eye_C);
						
			//draw papion
			Path path2=new Path();
			float X1,Y1;
			X1=XC;Y1=YC+AB;//center of papion
			path2.moveTo(X1,Y1);//start drawing the empty space of papion button
			X1=(int)(X1+KL11*0.5);Y1=(int)(Y1+KL11*0.866);//goes from the start point to var button size distance
			path2.lineTo(X1,Y1);
			X1=(int)(X1-(KL11+KL21)*0.5);Y1=(int)(Y1+(KL21+KL11)*0.866);
			path2.lineTo(X1,Y1);
			X1=XC;Y1=(int)(Y1+KL11*0.866);
			path2.lineTo(X1,Y1);
			X1=(int)(XC+KL21*0.5);Y1=(int)(Y1-KL11*0.866);
			path2.lineTo(X1,Y1);
			X1=(int)(XC-KL11*0.5);Y1=(int)(YC+AB+KL11*0.866);
			path2.lineTo(X1, Y1);
			path2.close();
			canvas.drawPath(path2, Papion_C);canvas.drawPath(path2, Edge_C);//draws the path on the canvas

			//draws the center point of papion
			X1=XC;Y1=(int)(YC+AB+2.0f*KL11*0.866);
			canvas.drawCircle(X1, Y1, RPap, Papion_C);
			canvas.drawCircle(X1, Y1, RPap, Edge_C);
			}
			
			if(Gender==1)
			{
			//eye lashes
			//right eye
			canvas.drawLine(XE1, YE-RE1, XE1, YE-RE1-Lash_L1, EyeLash_C);
			YLash1=(int)(YE-RE1*0.866);
			XLash1=(int)(XE1+RE1*0.5);YLash2=(int)(YE-(RE1+Lash_L1)*0.866);
			XLash2=(int)(XE1+(RE1+Lash_L1)*0.5);
			canvas.drawLine(XLash1, YLash1, XLash2, YLash2, EyeLash_C);
			XLash1=(int)(XE1-RE1*0.5);XLash2=(int)(XE1-(RE1+Lash_L1)*0.5);
			canvas.drawLine(XLash1, YLash1, XLash2, YLash2, EyeLash_C);
			
			YLash1=(int)(YE-RE1*0.5);
			XLash1=(int)(XE1+RE1*0.866);YLash2=(int)(YE-(RE1+Lash_L1)*0.5);
			XLash2=(int)(XE1+(RE1+Lash_L1)*0.866);
			canvas.drawLine(XLash1, YLash1, XLash2, YLash2, EyeLash_C);
			
			//left eye
			canvas.drawLine(XE2, YE-RE1, XE2, YE-RE1-Lash_L1, EyeLash_C);
			YLash1=(int)(YE-RE1*0.866);
			XLash1=(int)(XE2-RE1*0.5);YLash2=(int)(YE-(RE1+Lash_L1)*0.866);
			XLash2=(int)(XE2-(RE1+Lash_L1)*0.5);
			canvas.drawLine(XLash1, YLash1, XLash2, YLash2, EyeLash_C);
			XLash1=(int)(XE2+RE1*0.5);XLash2=(int)(XE2+(RE1+Lash_L1)*0.5);
			canvas.drawLine(XLash1, YLash1, XLash2, YLash2, EyeLash_C);
			
			YLash1=(int)(YE-RE1*0.5);
			XLash1=(int)(XE2-RE1*0.866);YLash2=(int)(YE-(RE1+Lash_L1)*0.5);
			XLash2=(int)(XE2-(RE1+Lash_L1)*0.866);
			canvas.drawLine(XLash1, YLash1, XLash2, YLash2, EyeLash_C);
						
			Path path=new Path();
			float X2,Y2;
			X2=XC;Y2=YC-R1-AB1;//center of bow ribbon
			path.moveTo(X2,Y2);//start drawing the empty space of bow ribbon
			X2=(int)(X2+A01*0.866);Y2=(int)(Y2-A01*0.5);//goes from the start point to var ribbon size distance
			path.lineTo(X2,Y2);
			Y2+=A01;
			path.lineTo(X2,Y2);
			
			X2=(int)(X2-2.0f*A01*0.866);Y2-=A01;
			path.lineTo(X2,Y2);Y2+=A01;
			path.lineTo(X2,Y2);
			path.close();
			canvas.drawPath(path, Papion_C);
			canvas.drawPath(path, Edge_C);//draws the path on the canvas			
			
			X2=XC;Y2=YC-R1-AB1;//draws the center point of bow ribbon
			canvas.drawCircle(X2, Y2, RPap, Papion_C);
			canvas.drawCircle(X2, Y2, RPap, Edge_C);
			}
			
			// Legs start 20 degrees to either side of the bottom of the body (sin 20° ≈ 0.342, cos
			// 20° ≈ 0.939) and hang straight down for Leg1 pixels; a length of 0 draws nothing.
			if(Leg1>0){//legs
			int XLeg1=(int)(XC+0.342*R1),YLeg1=(int)(YC+0.939*R1);
			float XLeg2=XLeg1,YLeg2=YLeg1+Leg1;
			canvas.drawLine(XLeg1, YLeg1, XLeg2, YLeg2, Edge_C);
			canvas.drawCircle(XLeg2, YLeg2, RLeg1,Fill_C);
			canvas.drawCircle(XLeg2, YLeg2, RLeg1, Edge_C);
			
			XLeg1=(int)(XC-0.342*R1);YLeg1=(int)(YC+0.939*R1);
			XLeg2=(XLeg1);YLeg2=YLeg1+Leg1;
			canvas.drawLine(XLeg1, YLeg1, XLeg2, YLeg2, Edge_C);
			canvas.drawCircle(XLeg2, YLeg2, RLeg1,Fill_C);
			canvas.drawCircle(XLeg2, YLeg2, RLeg1, Edge_C);
			}
			
			// Hands start at the body's sides and point down and outward, 20 degrees from
			// vertical, Hand1 pixels long.
			if(Hand1>0){//hands
			int XHand1=(int)(XC+R1),YHand1=YC;
			int XHand2=(int)(XHand1+Hand1*.342),YHand2=(int)(YHand1+Hand1*0.9396);
			canvas.drawLine(XHand1, YHand1, XHand2, YHand2, Edge_C);
			canvas.drawCircle(XHand2, YHand2, RLeg1,Fill_C);
			canvas.drawCircle(XHand2, YHand2, RLeg1, Edge_C);
			
			XHand1=(int)(XC-R1);YHand1=YC;
			XHand2=(int)(XHand1-Hand1*.342);YHand2=(int)(YHand1+Hand1*0.9396);
			canvas.drawLine(XHand1, YHand1, XHand2, YHand2, Edge_C);
			canvas.drawCircle(XHand2, YHand2, RLeg1,Fill_C);
			canvas.drawCircle(XHand2, YHand2, RLeg1, Edge_C);
			}
		}
		/**
		 * The halo has radius R_win1 plus a random fraction of a pixel and uses a jagged path
		 * effect, so its outline flickers from frame to frame.
		 */
		public void Windraw(Canvas canvas)
		{
			canvas.drawCircle(XC, YC, (float)(R_win1+Math.random()), WinPaint);
		}
		/**
		 * Applies the held enlargement Scale and the inherited Size on top of the age scaling. For
		 * example, at DisW 540 an adult R of 75 with Size 0.8 and a held Scale of 1.2 gives R1 =
		 * 72.
		 */
		public void scale()
		{Kid_scale();
			Lash_L1=Scale*Size*Lash_L;AB1=Scale*Size*AB;A01=Scale*Size*A0;R1=Scale*Size*R;R_win1=Scale*Size*R_win;RE1=Scale*Size*RE;RLeg1=Scale*Size*RLeg;KL11=Scale*Size*KL1;
				KL21=Scale*Size*KL2;Leg1=Scale*Size*Leg;Hand1=Scale*Size*Hand;Stupid1=Scale*Size*Stupid;
			}
		public void Kid_scale()
		{Calc_Age();
			//kids grow from half size (age 0) to full size (age 5)
			float Scale1=((Age+5)/10.0f);
			// Example: at age 2.5 Scale1 is 0.75, so an R0 of 75 becomes R = 56.25.
			Lash_L=Lash_L0*Scale1;AB=AB0*Scale1;A0=A00*Scale1;R=R0*Scale1;R_win=R_win0*Scale1;RE=RE0*Scale1;RLeg=RLeg0*Scale1;KL1=KL10*Scale1;KL2=KL20*Scale1;
				
				Leg=Leg0*Scale1;Hand=Hand0*Scale1;Stupid=Stupid0*Scale1;
			}
		public void Calc_Age()
		{//age grows by one every 2 seconds since birth, capped at 5
			Calendar c2 = Calendar.getInstance();
			long diff = c2.getTimeInMillis() - BirthDate.getTimeInMillis();
			// Example: 3 s after birth Age is 1.5, and from 10 s on it stays at 5.
			Age=(float)(diff/2000.0);if(Age>5){Age=5;}
			}
	}
	/**
	 * The counters belong to this task instance, so they restart only if a new task is scheduled.
	 */
	class Timed_Update extends TimerTask {private int tipTicks=0,infoTicks=0;
		public void run() {
			// At a 150 ms period, tipTicks reaches 100 after 15 s, which hides the level tip for
			// good. infoTicks reaches 20 after 3 s of an open info panel, and it restarts whenever
			// the panel is closed.
			Update();tipTicks++;if(tipTicks==100){show_Tip=false;}
			if(InfoId>0) {infoTicks++;
			//closed on the UI thread, so onDraw never sees InfoId change mid-panel
			if(infoTicks==20){post(new Runnable(){public void run(){InfoId=0;}});}}
			else{infoTicks=0;}
		}
	}
	
	public void Draw_Dialog(Canvas canvas){RectF rectF = new RectF();Paint paint=new Paint();paint.setARGB(200, 50, 50, 50);Paint paint2=new Paint();paint2.setARGB(255, 255, 255, 0);
	rectF.set(0,0,DisW,DisH);canvas.drawRect(rectF,paint);
	RectF rect1=new RectF(DisW/10,DisH*5/10,DisW*9/10,DisH*8/10);canvas.drawRoundRect(rect1, 10.0f, 10.0f,Eye_C);canvas.drawRoundRect(rect1, 10.0f, 10.0f,Edge_C);String str="Level 3 completed!";
	canvas.drawText(str, DisW/10+ DisW*40/540,6.0f*DisH/10,text_C2);
	RectF rect11=new RectF(WinDX1,WinDY1,WinDX2,WinDY2);if(!WinDPressed){canvas.drawRoundRect(rect11, 10.0f, 10.0f,Eye_C);}else{canvas.drawRoundRect(rect11, 10.0f, 10.0f,paint2);}canvas.drawRoundRect(rect11, 10.0f, 10.0f,Edge_C2);
	str="Back to Menu";canvas.drawText(str, DisW/10+ DisW*90/540,7.2f*DisH/10,text_C2);		
	}
	
	/**
	 * Stops only the player last started, found through rnd_Sound and rnds_gender, and seekTo(1)
	 * rewinds it so its next start plays from almost the beginning. Before the first sound
	 * rnd_Sound is 0 and nothing happens.
	 */
	public void Pause_Sound(){
		if(rnds_gender==0){if(rnd_Sound>0){if(mp_m[rnd_Sound].isPlaying()){mp_m[rnd_Sound].pause(); mp_m[rnd_Sound].seekTo(1);}}}
		if(rnds_gender==1){if(rnd_Sound>0){if(mp_f[rnd_Sound].isPlaying()){mp_f[rnd_Sound].pause(); mp_f[rnd_Sound].seekTo(1);}}}
	}
	/**
	 * Releases the players the constructor created, mp_m 1..15 and mp_f 1..9; they cannot be
	 * started again after this.
	 */
	public void Media_Release(){for(int i=1;i<=15;i++){mp_m[i].release();if(i<10){mp_f[i].release();}}}
}
