/*
 * Runs one level of a breeding game as an Android view. Creatures live in sun[1..SN]. The player
 * drags them into two parent boxes and taps the red circle to breed a child whose traits are the
 * parents' mean plus random noise, or drops them on the bottom-right image to delete them. Touch
 * handlers change shared fields (InGrip, FatherID, MotherID, InfoId, SN) and request redraws, and
 * onDraw renders from those fields. A Timer redraws every 150 ms so ages advance. Each birth and
 * deletion rewrites the save file, and a full-hand male and female pair wins: the next level's
 * file is saved and a dialog appears.
 */
package com.TelreZo.genepool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DiscretePathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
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

public class Drawing_Level1 extends View {
	/**
	 * Paints are shared by the view and its Sun objects; the constructor sets their line widths
	 * and text sizes in proportion to the screen width.
	 */
	private Paint Eye_C = new Paint();
	private Paint EyeLash_C = new Paint();
	private Paint Papion_C = new Paint();
	private Paint Love_C = new Paint();
	private Paint R_C = new Paint();
	private Paint G_C = new Paint();
	private Paint B_C = new Paint();
	private Paint Papion_C2 = new Paint();

	/**
	 * Index into sun of the creature under the finger, 0 when none; onDraw moves that creature to
	 * Grip_X, Grip_Y on every frame while it is set.
	 */
	private int InGrip = 0;
	/**
	 * Index of the creature whose stats panel is shown, 0 when hidden; it is set by a short
	 * tap-and-release, and Timed_Update clears it after about 3 s.
	 */
	private int InfoId = 0;
	private int Grip_X;
	private int Grip_Y;

	private Paint Edge_C = new Paint();
	private Paint Edge_C2 = new Paint();
	private Paint text_C = new Paint();
	private Paint text_C2 = new Paint();
	private Paint text_C3 = new Paint();
	private Paint Saye_C = new Paint();

	/**
	 * Fallback screen size in pixels; the constructor replaces both with the real display metrics.
	 */
	int DisW = 540;
	int DisH = 960;
	/**
	 * SN is the count of live creatures, stored at sun[1..SN]. Index 0 is never used, so MaxSN + 1
	 * slots are allocated and Make_Baby keeps SN at or below MaxSN.
	 */
	int SN = 2;
	int MaxSN = 10;
	Sun[] sun = new Sun[MaxSN + 1];

	/**
	 * Indices of the creatures seated in the two parent boxes, 0 when a box is empty;
	 * FatherX/FatherY and MotherX/MotherY are the snap points, which the constructor moves to the
	 * box centres.
	 */
	int FatherID = 0;
	int MotherID = 0;
	int FatherX = 100;
	int FatherY = 200;
	int MotherX = 350;
	int MotherY = 200;
	/**
	 * Centre and radius of the red circle that calls Make_Baby when tapped.
	 */
	int BBX1 = 225;
	int BBY1 = 200;
	float BBR = 30;
	float Max_Size = 1.5f;
	/**
	 * Info panel corners and size; onDraw recomputes the corners from InfBX and InfBY each time
	 * the panel is drawn.
	 */
	float InfX1 = 0, InfY1 = 0, InfX2 = 500, InfY2 = 100, InfBX = 0, InfBY = 0;
	/**
	 * Index and table (0 male, 1 female) of the last sound started, so Pause_Sound knows which
	 * player to stop; 0 and -1 mean none yet.
	 */
	int rnd_Sound = 0;
	int rnds_gender = -1;
	/**
	 * Anim_id is the creature shrinking toward deletion, 0 when no dump animation runs; only one
	 * runs at a time.
	 */
	int Anim_id = 0;
	int Deleting_id = 0;
	/**
	 * Players are used 1-based: mp_m[1..15] and mp_f[1..9] are filled, and the other slots stay
	 * null.
	 */
	MediaPlayer[] mp_m = new MediaPlayer[17];
	MediaPlayer[] mp_f = new MediaPlayer[17];
	/**
	 * Name tables are 1-based. Read_LastName fills 1..999 and the first-name readers fill 1..499,
	 * which matches the random index ranges in Make_Baby.
	 */
	String[] LastNames = new String[1001];
	String[] FirstNamesB = new String[501];
	String[] FirstNamesG = new String[501];
	/**
	 * Indices of the creatures that reached full hand length: WinId1 is the first and WinId2 its
	 * opposite-gender partner, 0 when unset.
	 */
	int WinId1 = 0;
	int WinId2 = 0;
	/**
	 * FileName is this level's own save, rewritten on each birth and deletion; NextLevel is
	 * written once, when the level is won.
	 */
	String FileName = "SavedGame1.dat";
	String NextLevel = "SavedGame02.dat";
	/**
	 * Set to 1 once the level is won. From then on, touches only drive the dialog button, and
	 * WinDPressed records whether the press began inside it.
	 */
	int Win_Diaglog = 0;
	boolean WinDPressed = false;
	Timer timer1 = new Timer();
	boolean show_Tip = true;
	Activity myActivity;

	/**
	 * Parent box corners (F for the father box, M for the mother box) and the dump image edges,
	 * all in screen pixels.
	 */
	int FX1, FX2, FY1, FY2, MX1, MX2, MY1, MY2;
	int dumpleft, dumptop, dumpright, dumpbottom;
	Rect imageBounds;
	private Drawable dumpIMG;
	Rect imageBounds2;
	private Drawable rulerIMG;
	private Drawable hatIMG;
	private Drawable handIMG;
	private Drawable legIMG;

	/**
	 * Trait limits and breeding spreads. A child's trait is the parents' mean plus a value in
	 * [-d2, d1 - d2). Length limits and spreads are multiplied by the screen ratio. MaxdR is the
	 * squared drag distance below which a release counts as a tap.
	 */
	float Max_Stupid, Max_Leg, Max_Hand, dStupid1, dStupid2, dHand1, dHand2,
			dLeg1, dLeg2, dSize1, dSize2, MaxdR;
	float dR;

	/**
	 * Static, so toast and save can reach a context from timer callbacks; it holds the context
	 * passed to the newest instance.
	 */
	static Context mycontext;

	/**
	 * WinD* bound the dialog button: Draw_Dialog draws it with these numbers and onTouchEvent
	 * hit-tests with them. Down_X and Down_Y hold where the current grab started.
	 */
	float WinDX1, WinDY1, WinDX2, WinDY2;
	int Down_X, Down_Y, X, Y;

	/**
	 * Scales every size from a 540-pixel-wide design by ratio = screen width / 540. It then lays
	 * out the boxes, loads images, sounds, saves and names, and starts the 150 ms redraw timer.
	 * Example on 1080 x 1920: ratio is 2; the father box has centre (270, 320) and corners (90,
	 * 128) and (450, 512); the mother box is centred at (810, 320); the red circle sits at (540,
	 * 640) with radius 60; the dump image runs from (880, 1672) to the corner.
	 */
	public Drawing_Level1(Activity activity, Context context, AttributeSet attrs) {
		super(context, attrs);
		myActivity = activity;

		DisplayMetrics displaymetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) (context)
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displaymetrics);

		DisH = displaymetrics.heightPixels;
		DisW = displaymetrics.widthPixels;
		float ratio = (float) DisW / 540;

		float LineW1 = 3 * ratio;
		float LineW2 = 6 * ratio;
		float TextSize = 20 * ratio;
		float TextSize2 = 40 * ratio;
		float TextWidth = 2 * ratio;

		Eye_C.setAntiAlias(true);
		Eye_C.setStrokeWidth(LineW2);
		Eye_C.setColor(Color.WHITE);
		Eye_C.setStyle(Style.FILL);

		Saye_C.setAntiAlias(true);
		Saye_C.setStrokeWidth(LineW2);
		Saye_C.setARGB(255, 184, 184, 180);
		Saye_C.setStyle(Style.FILL);

		EyeLash_C.setAntiAlias(true);
		EyeLash_C.setStrokeWidth(LineW1);
		EyeLash_C.setColor(Color.BLACK);
		EyeLash_C.setStyle(Style.STROKE);

		Edge_C.setAntiAlias(true);
		Edge_C.setStrokeWidth(LineW1);
		Edge_C.setColor(Color.BLACK);
		Edge_C.setStyle(Style.STROKE);

		Edge_C2.setAntiAlias(true);
		Edge_C2.setStrokeWidth(LineW1);
		Edge_C2.setColor(Color.parseColor("#FF218d32"));
		Edge_C2.setStyle(Style.STROKE);

		Papion_C.setAntiAlias(true);
		Papion_C.setStrokeWidth(LineW1);
		Papion_C.setColor(Color.RED);
		Papion_C.setStyle(Style.FILL);

		Papion_C2.setAntiAlias(true);
		Papion_C2.setStrokeWidth(LineW1);
		Papion_C2.setColor(Color.BLACK);
		Papion_C2.setStyle(Style.FILL);

		Love_C.setAntiAlias(true);
		Love_C.setStrokeWidth(LineW1);
		Love_C.setColor(Color.rgb(255, 0, 0));
		Love_C.setStyle(Style.FILL);

		text_C.setAntiAlias(true);
		text_C.setStrokeWidth(TextWidth);
		text_C.setColor(Color.RED);
		text_C.setStyle(Style.STROKE);
		text_C.setStrokeJoin(Join.ROUND);
		text_C.setTextSize(TextSize);

		text_C2.setAntiAlias(true);
		text_C2.setStrokeWidth(TextWidth);
		text_C2.setColor(Color.BLACK);
		text_C2.setTextSize(TextSize2);

		text_C3.setAntiAlias(true);
		text_C3.setStrokeWidth(TextWidth);
		text_C3.setColor(Color.BLACK);
		text_C3.setTextSize((float) (TextSize * 1.2));

		R_C.setAntiAlias(true);
		R_C.setStrokeWidth(LineW1);
		R_C.setColor(Color.RED);
		R_C.setStyle(Style.FILL);

		G_C.setAntiAlias(true);
		G_C.setStrokeWidth(LineW1);
		G_C.setColor(Color.GREEN);
		G_C.setStyle(Style.FILL);

		B_C.setAntiAlias(true);
		B_C.setStrokeWidth(LineW1);
		B_C.setColor(Color.BLUE);
		B_C.setStyle(Style.FILL);

		FatherX = DisW / 4;
		FatherY = DisH / 6;
		FX1 = FatherX - DisW / 6;
		FX2 = FatherX + DisW / 6;
		FY1 = FatherY - DisH / 10;
		FY2 = FatherY + DisH / 10;

		MotherX = 3 * DisW / 4;
		MotherY = DisH / 6;
		MX1 = MotherX - DisW / 6;
		MX2 = MotherX + DisW / 6;
		MY1 = MotherY - DisH / 10;
		MY2 = MotherY + DisH / 10;

		BBX1 = DisW / 2;
		BBY1 = DisH / 3;
		BBR *= ratio;

		// The dump area is a 100 x 124 design-pixel box anchored at the bottom-right corner;
		// Check_dump hit-tests against these same edges.
		dumpleft = (int) (DisW - 100 * ratio);
		dumptop = (int) (DisH - 124 * ratio);
		dumpright = DisW;
		dumpbottom = DisH;

		imageBounds = new Rect(dumpleft, dumptop, dumpright, dumpbottom);
		dumpIMG = context.getResources().getDrawable(R.drawable.dump);

		// imageBounds2 is rewritten for each icon drawn in the info panel.
		imageBounds2 = new Rect(dumpleft, dumptop, dumpright, dumpbottom);
		rulerIMG = context.getResources().getDrawable(R.drawable.ruler);
		hatIMG = context.getResources().getDrawable(R.drawable.hat);
		handIMG = context.getResources().getDrawable(R.drawable.hand);
		legIMG = context.getResources().getDrawable(R.drawable.leg);

		// The info panel is 300 x 400 design pixels; Max_Size and the Size spreads are plain
		// factors, while the length limits below are multiplied by ratio.
		InfBX = 300 * ratio;
		InfBY = 400 * ratio;
		Max_Stupid = 20;
		Max_Leg = 40;
		Max_Hand = 40;
		Max_Size = 1.3f;
		dStupid1 = 15;
		dStupid2 = 7;
		dHand1 = 20;
		dHand2 = 10;
		dLeg1 = 20;
		dLeg2 = 10;
		// Size is a unitless factor, so its spread is not scaled by the screen.
		dSize1 = 0.4f;
		dSize2 = 0.2f;
		MaxdR = 4000;

		dStupid1 *= ratio;
		dStupid2 *= ratio;
		dHand1 *= ratio;
		dHand2 *= ratio;
		dLeg1 *= ratio;
		dLeg2 *= ratio;

		Max_Stupid *= ratio;
		Max_Leg *= ratio;
		Max_Hand *= ratio;

		// At ratio 1 the threshold is 4000 squared pixels, so a drag shorter than about 63 pixels
		// counts as a tap; at ratio 2 it is 8000, about 89 pixels.
		MaxdR *= ratio;

		// Every slot from 1 to MaxSN gets a Sun up front; later births and deletions only rewrite
		// their fields and never replace the objects.
		for (int i = 1; i <= MaxSN; i++)
			sun[i] = new Sun();

		// A fixed past timestamp used as the starting pair's birth date, so Calc_Age caps them at
		// 5 at once and they can breed from the start.
		String dt = "2012-12-12 10:10:10";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d = null;
		try {
			d = formatter.parse(dt);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// The starting pair is one male and one female placed below the parent boxes. Their colour
		// is 0,0,0 and they have no legs or hands, because those fields keep their defaults. They
		// have the small Size 0.8 and the maximum Stupid0, which the info panel shows as 0 %.
		sun[1].Gender = 0;
		sun[1].XC = FatherX;
		sun[1].YC = DisH * 2 / 3;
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
		sun[2].YC = DisH * 2 / 3;
		sun[2].Age = 5;
		sun[2].Scale = 1;
		sun[2].Stupid0 = Max_Stupid;
		sun[2].Size = 0.8f;
		sun[2].FirstName = "Eve";
		sun[2].LastName = "Stuck";
		sun[2].BirthDate = Calendar.getInstance();
		sun[2].BirthDate.setTime(d);

		// Sound Load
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

		mycontext = context;

		// The saves are loaded after the default pair is set up, so a saved game overwrites them:
		// first the tutorial's SavedGame01.dat, then this level's own save.
		if (context.getFileStreamPath("SavedGame01.dat").exists()) {
			load("SavedGame01.dat", context);
		}
		if (context.getFileStreamPath(FileName).exists()) {
			load(FileName, context);
		}

		// The name tables are read after the saves; only Make_Baby uses them.
		Read_LastName(context);
		Read_FirstNameB(context);
		Read_FirstNameG(context);

		// Update posts the first redraw; after that the timer redraws every 150 ms, which is what
		// makes newborns visibly grow.
		Update();
		timer1.schedule(new Timed_Update(), 150, 150);
		// Dialog button box. On a 540 x 960 screen these give x from 94 to 446 and y from 624 to
		// 738, inside the panel that Draw_Dialog draws from y 480 to 768.
		WinDX1 = DisW / 10 + DisW * 40 / 540;
		WinDY1 = 6.5f * DisH / 10;
		WinDX2 = DisW * 9 / 10 - DisW * 40 / 540;
		WinDY2 = DisH * 8 / 10 - DisW * 30 / 540;
	}

	/**
	 * Draws back to front from shared state. The dump image comes first, then the goal text during
	 * the first 15 s. Next come the parent boxes, with lines joining them to the red circle and
	 * down to the centre box where children appear. Creatures follow in index order, so higher
	 * indices paint on top. The info panel and the win dialog are drawn last.
	 */
	protected void onDraw(Canvas canvas) {
		dumpIMG.setBounds(imageBounds);
		dumpIMG.draw(canvas);

		if (show_Tip) {
			canvas.drawText("Level Goals", (DisW / 20), (DisH * 2 / 3),
					text_C3);

			canvas.drawText("Having one male & one female Genegos with:", (DisW / 20),
					(float) (DisH * 2 / 3 * 1.08), text_C3);

			canvas.drawText("Full hand length", (DisW / 20),
					(float) (DisH * 2 / 3 * 1.16), text_C3);
		}
		// The held creature follows the finger here, not in onTouchEvent, so it moves on every
		// frame while InGrip is set.
		if (InGrip > 0) {
			sun[InGrip].XC = Grip_X;
			sun[InGrip].YC = Grip_Y;
		}

		canvas.drawRect(FX1, FY1, FX2, FY2, Saye_C);
		canvas.drawRect(FX1, FY1, FX2, FY2, Edge_C);
		canvas.drawRect(MX1, MY1, MX2, MY2, Saye_C);
		canvas.drawRect(MX1, MY1, MX2, MY2, Edge_C);
		// dFX and dFY are the father box half-sizes, reused to draw a same-sized box at the screen
		// centre.
		float MidFX = (FX1 + FX2) / 2;
		float dFX = (FX2 - FX1) / 2;
		float dFY = (FY2 - FY1) / 2;
		canvas.drawLine(MidFX, FY2, MidFX, BBY1, Edge_C);
		canvas.drawLine(MidFX, BBY1, BBX1, BBY1, Edge_C);

		float MidMX = (MX1 + MX2) / 2;
		canvas.drawLine(MidMX, MY2, MidMX, BBY1, Edge_C);
		canvas.drawLine(MidMX, BBY1, BBX1, BBY1, Edge_C);

		// Bridge
		canvas.drawLine(BBX1, BBY1, DisW / 2, DisH / 2, Edge_C);
		canvas.drawRect(DisW / 2 - dFX, DisH / 2 - dFY, DisW / 2 + dFX, DisH
				/ 2 + dFY, Saye_C);
		canvas.drawRect(DisW / 2 - dFX, DisH / 2 - dFY, DisW / 2 + dFX, DisH
				/ 2 + dFY, Edge_C);

		canvas.drawCircle(BBX1, BBY1, BBR, Love_C);
		canvas.drawCircle(BBX1, BBY1, BBR, Edge_C);

		// A winner's ring is drawn after its body so it stays on top.
		for (int i = 1; i <= SN; i++) {
			sun[i].draw(canvas);
			if (i == WinId1 | i == WinId2)
				sun[i].Windraw(canvas);
		}

		// The panel is a white box in the bottom-left corner holding rows dY apart. Each row has a
		// swatch or icon at X1 and a bar of length LX at XX, drawn by Draw_Stat; bars show each
		// trait as a percentage of its limit.
		if (InfoId > 0) {
			InfX2 = InfBX;
			InfY2 = DisH;
			InfX1 = 0;
			InfY1 = (DisH - InfBY);
			canvas.drawRect(InfX1, InfY1, InfX2, InfY2, Edge_C);
			canvas.drawRect(InfX1, InfY1, InfX2, InfY2, Eye_C);
			float LX = 11f * InfBX / 18;
			float LS = InfBY / 8;
			// Red1
			float X1 = InfX1 + InfBX / 25;
			float X2 = X1 + LS;
			float XX = X2 + InfBX / 25;
			float dY = InfBY / 8;
			// RC, 100 and 255 are ints, so the division is done on integers before the float
			// store: RC 200 gives 20000 / 255 = 78, not 78.43.
			float Per = sun[InfoId].RC * 100 / 255;
			float YY = InfY1 + 3f * dY / 2;
			Draw_Stat(canvas, XX, YY, LX, Per);
			float Y1 = YY - LS / 2f + InfBY / 50;
			float Y2 = Y1 + LS;
			canvas.drawRect(X1, Y1, X2, Y2, R_C);
			// Green
			Per = sun[InfoId].GC * 100 / 255;
			YY += dY;
			Draw_Stat(canvas, XX, YY, LX, Per);
			Y1 = YY - LS / 2f + InfBY / 50;
			Y2 = Y1 + LS;
			canvas.drawRect(X1, Y1, X2, Y2, G_C);
			// Blue
			Per = sun[InfoId].BC * 100 / 255;
			YY += dY;
			Draw_Stat(canvas, XX, YY, LX, Per);
			Y1 = YY - LS / 2f + InfBY / 50;
			Y2 = Y1 + LS;
			canvas.drawRect(X1, Y1, X2, Y2, B_C);
			// Age
			Per = (float) (sun[InfoId].Age / 5 * (50 + (sun[InfoId].Size - 0.8)
					/ (Max_Size - 0.8) * 50));
			float Per2 = (float) (50 + (sun[InfoId].Size - 0.8)
					/ (Max_Size - 0.8) * 50);
			YY += dY;
			Draw_Stat(canvas, XX, YY, LX, Per);
			canvas.drawRect(XX + LX * Per2 / 100 - 5, YY, XX + LX * Per2 / 100,
					YY + InfBY / 25, Papion_C);// size
			Y1 = YY - LS / 2f + InfBY / 50;
			Y2 = Y1 + LS;
			imageBounds2.top = (int) Y1;
			imageBounds2.left = (int) X1;
			imageBounds2.bottom = (int) Y2;
			imageBounds2.right = (int) X2;
			rulerIMG.setBounds(imageBounds2);
			rulerIMG.draw(canvas);

			// Stupid
			Per = (Max_Stupid - sun[InfoId].Stupid0) / Max_Stupid * 100;
			YY += dY;
			Draw_Stat(canvas, XX, YY, LX, Per);
			Y1 = YY - LS / 2f + InfBY / 50;
			Y2 = Y1 + LS;
			imageBounds2.top = (int) Y1;
			imageBounds2.left = (int) X1;
			imageBounds2.bottom = (int) Y2;
			imageBounds2.right = (int) X2;
			hatIMG.setBounds(imageBounds2);
			hatIMG.draw(canvas);

			// Hand
			Per = sun[InfoId].Hand0 / Max_Hand * 100;
			YY += dY;
			Draw_Stat(canvas, XX, YY, LX, Per);
			Y1 = YY - LS / 2f + InfBY / 50;
			Y2 = Y1 + LS;
			imageBounds2.top = (int) Y1;
			imageBounds2.left = (int) X1;
			imageBounds2.bottom = (int) Y2;
			imageBounds2.right = (int) X2;
			handIMG.setBounds(imageBounds2);
			handIMG.draw(canvas);

			// Leg
			Per = sun[InfoId].Leg0 / Max_Leg * 100;
			YY += dY;
			Draw_Stat(canvas, XX, YY, LX, Per);
			Y1 = YY - LS / 2f + InfBY / 50;
			Y2 = Y1 + LS;
			imageBounds2.top = (int) Y1;
			imageBounds2.left = (int) X1;
			imageBounds2.bottom = (int) Y2;
			imageBounds2.right = (int) X2;
			legIMG.setBounds(imageBounds2);
			legIMG.draw(canvas);

			// Names
			canvas.drawText(sun[InfoId].FirstName, InfX1 + InfBX / 25,
					InfY1 + dY / 2, text_C);
			canvas.drawText(sun[InfoId].LastName, InfX1 + InfBX / 25, InfY1 + dY,
					text_C);
			// Age text is the wall-clock time since BirthDate, split into days, hours, minutes and
			// seconds; for example 90061000 ms reads 1 d 1 h 1 m 1 s.
			Calendar now = Calendar.getInstance();
			long diff = now.getTimeInMillis()
					- sun[InfoId].BirthDate.getTimeInMillis();
			long A1 = 86400000;
			long A2 = 3600000;
			long A3 = 60000;
			long days = diff / A1;
			long hours = (diff - days * A1) / A2;
			long mins = (diff - days * A1 - hours * A2) / A3;
			long secs = (diff - days * A1 - hours * A2 - mins * A3) / 1000;
			String str = "Age:";
			String str2 = Long.toString(days) + " d " + Long.toString(hours)
					+ " h " + Long.toString(mins) + " m "
					+ Long.toString(secs) + " s";
			canvas.drawText(str, InfX1 + 4f * InfBX / 10, InfY1 + dY / 2, text_C);
			canvas.drawText(str2, InfX1 + 4f * InfBX / 10, InfY1 + dY, text_C);
		}
		// The dialog waits until both winners are grown (Age 5, about 10 s after birth).
		// Win_Diaglog is already 1 before then, so touches go to the dialog branch while the
		// dialog is still hidden.
		if (Win_Diaglog == 1 && WinId1 > 0 && sun[WinId1].Age >= 5 && WinId2 > 0
				&& sun[WinId2].Age >= 5) {
			Draw_Dialog(canvas);
		}
	}

	/**
	 * Handles one finger. Down picks up the topmost creature under it or taps the red circle, and
	 * move drags the held creature. Up drops it into a parent box, onto the dump or back in place,
	 * and opens the info panel after a short tap. After a win, the same events only press and
	 * release the dialog button, and a release inside the button recreates the activity.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		float eventX = event.getX();
		float eventY = event.getY();

		switch (event.getAction()) {
		// /////////////////////////////////////// DOWN
		case MotionEvent.ACTION_DOWN:
			if(Win_Diaglog==0){
			// The red circle only breeds while nothing is held. The hit test below still runs, so
			// a creature under the finger can be picked up in the same touch.
			if (InGrip == 0) {
				float dis1 = (eventX - BBX1) * (eventX - BBX1) + (eventY - BBY1)
						* (eventY - BBY1);
				if (dis1 < BBR * BBR) {
					Make_Baby();
					InfoId = 0;
				}
			}
				// Scans from the highest index down, which is the last drawn and so the one on
				// top. The hit radius is the base R0, not the age- and size-scaled radius.
				for (int i = SN; i >= 1; i--) {
					float dis = (eventX - sun[i].XC) * (eventX - sun[i].XC)
							+ (eventY - sun[i].YC) * (eventY - sun[i].YC);
					if (dis < sun[i].R0 * sun[i].R0) {
						sun[i].Grip = true;
						InGrip = i;
						// Scale 1.2 enlarges the held creature; the release sets it back to 1.
						sun[InGrip].Scale = 1.2f;
						Grip_X = (int) eventX;
						Grip_Y = (int) eventY;
						Down_X = Grip_X;
						Down_Y = Grip_Y;

						Pause_Sound();
						if (sun[i].Gender == 0) {
							// Male voice: a draw of 1 to 100 keeps the values 1 to 8 (8 % of the
							// time) and otherwise falls back to one of the beeps at index 1 or 2.
							// The female branch works the same way with 1 to 50 and 1 to 6.
							rnd_Sound = (int) (Math.random() * 100 + 1);
							rnds_gender = 0;

							if (rnd_Sound > 8)
								rnd_Sound = (int) (Math.random() * 2 + 1);
							mp_m[rnd_Sound].start();
						} else {
							rnd_Sound = (int) (Math.random() * 50 + 1);
							rnds_gender = 1;

							if (rnd_Sound > 6)
								rnd_Sound = (int) (Math.random() * 2 + 1);
							mp_f[rnd_Sound].start();

						}

						// Returns at the first hit, so only one creature is grabbed.
						return true;
					} else
						InfoId = 0;
					Update();
				}
				return true;
				} else {

					// After the win, a press only marks the button as pressed when it lands inside
					// the button box.
					boolean IBoxX = eventX > WinDX1 & eventX < WinDX2;
					boolean IBoxY = eventY > WinDY1 & eventY < WinDY2;
					if (IBoxX & IBoxY) {
						WinDPressed = true;
						Update();
					}
					return true;
			}

			// /////////////////////////////////////// MOVE
		case MotionEvent.ACTION_MOVE:
			// Dragging clears InfoId, so the panel stays hidden while a creature moves.
			if (Win_Diaglog == 0) {
				if (InGrip > 0) {
					Grip_X = (int) eventX;
					Grip_Y = (int) eventY;
					InfoId = 0;
					Update();
				}
			}

			break;
		// /////////////////////////////////////// UP
		case MotionEvent.ACTION_UP:
			if (Win_Diaglog == 0) {
				// Order matters here. Check_Parents snaps or frees a parent slot using the drop
				// point. Scale returns to 1 before Check_dump, so the shrink animation starts from
				// full size. InGrip is cleared last, so onDraw stops pulling the creature to the
				// finger and a snapped position is kept.
				if (InGrip > 0) {
					Check_Parents(eventX, eventY);
					sun[InGrip].Grip = false;
					sun[InGrip].Scale = 1;
					Check_dump(eventX, eventY, InGrip);

					Grip_X = (int) eventX;
					Grip_Y = (int) eventY;

					// Squared distance from the press point to the release point; a short drag
					// opens the info panel for this creature.
					dR = (Grip_X - Down_X) * (Grip_X - Down_X) + (Grip_Y - Down_Y)
							* (Grip_Y - Down_Y);

					if (dR < MaxdR)
						InfoId = InGrip;
					InGrip = 0;
					Update();
				}
			} else
			{		if (WinDPressed) {
					boolean IBoxX = eventX > WinDX1 & eventX < WinDX2;
					boolean IBoxY = eventY > WinDY1 & eventY < WinDY2;
					if (IBoxX & IBoxY) {
					// The view hides and frees its sound players before the activity is rebuilt.
					setVisibility(View.INVISIBLE);
					Media_Release();
					myActivity.recreate();
					break;
				 }
					WinDPressed = false;
					Update();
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
	 * postInvalidate is used because Update is also called from the Timer thread; the redraw
	 * itself happens on the UI thread.
	 */
	public void Update() {
		postInvalidate();
	}

	// ////////////////////////////////////////////// Sun
	public class Sun {
		/**
		 * REP is the pupil radius and RPap the radius of the dot on the bow, each kept at least 1
		 * pixel.
		 */
		private float REP, RPap;
		String FirstName = "Jack";
		String LastName = "Smith";
		int Gender; // 0: male 1: Female
		int RC; // Color
		int GC;
		int BC;
		/**
		 * Body centre in screen pixels.
		 */
		int XC;
		int YC;
		// /////////// Length
		private float Lash_L0 = DisW * 15 / 540;
		private float AB0 = DisW * 11 / 540;
		private float A00 = DisW * 37 / 540;
		private float R0 = DisW * 75 / 540;
		private float R_win0 = DisW * 115 / 540;
		private float RE0 = DisW * 37 / 540;
		private float RLeg0 = DisW * 15 / 540;
		private float KL10 = DisW * 15 / 540;
		private float KL20 = DisW * 30 / 540;
		private float Lash_L, AB, AB1, A0, A01, R, R_win,
				RE, RLeg, KL1, KL2;
		/**
		 * Age runs from 0 to 5 and is recomputed on each draw. Scale is the temporary factor used
		 * for grabbing and for the dump animation; Size is the inherited body size factor.
		 */
		float Age = 0;
		float Scale = 1;
		float Size = 1;// 0.8 - Max_Size
		/**
		 * Leg0, Hand0 and Stupid0 are the inherited traits; Leg, Hand and Stupid are their
		 * age-scaled values, and Leg1, Hand1 and Stupid1 are the values finally drawn.
		 */
		float Leg0;
		float Leg;
		private float Leg1 = Leg0;
		float Hand0;
		float Hand;
		private float Hand1 = Hand0;
		float Stupid0;
		float Stupid;
		private float Stupid1 = Stupid0;
		private Paint Fill_C = new Paint();
		private Paint WinPaint = new Paint();
		Calendar BirthDate;

		/**
		 * WinPaint draws the jagged yellow ring around a winner: DiscretePathEffect breaks the
		 * circle into segments about DisW*10/540 long, with random offsets up to DisW*15/540.
		 */
		public Sun() {
			Fill_C.setAntiAlias(true);
			Fill_C.setStrokeWidth(6);
			Fill_C.setColor(Color.BLACK);
			Fill_C.setStyle(Style.FILL);
			

			WinPaint.setARGB(255, 250, 221, 0);
			WinPaint.setStrokeWidth(DisW *6/540);
			WinPaint.setDither(true);
			WinPaint.setStyle(Paint.Style.STROKE);
			DiscretePathEffect path_effect = new DiscretePathEffect(DisW * 10 / 540,
					DisW * 15 / 540);
			WinPaint.setPathEffect(path_effect);
			Scale = 1;
			Grip = false;
			// Integer division gives 0 on screens narrower than 180 pixels, so both radii are
			// forced to at least 1.
			REP = DisW * 3 / 540;
			if ((int) REP == 0)
				REP = 1;
			RPap = DisW * 5 / 540;
			if ((int) RPap == 0)
				RPap = 1;
		}

		boolean Grip;

		/**
		 * Recomputes sizes from age first. It then draws the body, the eyes, and either the male
		 * mouth and bow tie or the female eyelashes and head bow, followed by legs and hands when
		 * they have length.
		 */
		public void draw(Canvas canvas) {
			scale();

			// XE1 is the right eye and XE2 the left, both a third of the radius above the centre.
			int XE1 = (int) (XC + R1 / 2f);
			int XE2 = (int) (XC - R1 / 2f);
			int YE = (int) (YC - R1 / 3f);

			Fill_C.setColor(Color.rgb(RC, GC, BC));
			canvas.drawCircle(XC, YC, R1, Fill_C);
			canvas.drawCircle(XC, YC, R1, Edge_C);
			// //////////////////////////////////// Stupid
			
			canvas.drawCircle(XE1, YE, RE1, Eye_C);
			canvas.drawCircle(XE1, YE, RE1, Edge_C);
			// The pupils shift by Stupid1 in opposite diagonal directions, so a larger Stupid
			// trait spreads them apart; at 0 they sit in the eye centres.
			canvas.drawCircle(XE1 + Stupid1, YE + Stupid1, REP, Edge_C);
			// //////////////// Eye
			canvas.drawCircle(XE2, YE, RE1, Eye_C);
			canvas.drawCircle(XE2, YE, RE1, Edge_C);
			canvas.drawCircle(XE2 - Stupid1, YE - Stupid1, REP, Edge_C);

			// Male: a white mouth made of a chord R1/3 below centre closed by the body arc from 20
			// to 160 degrees, then a red bow tie hanging from the chord.
			if (Gender == 0) {
				// Mouth
				float AB = R1 / 3;
				float Red_R = R1;

				Path path3 = new Path();
				path3.moveTo(XC - Red_R, YC + AB);
				path3.lineTo(XC + Red_R, YC + AB);

				RectF oval = new RectF();
				oval.set(XC - Red_R, YC - Red_R, XC + Red_R, YC + Red_R);
				path3.addArc(oval, 20, 140);
				path3.close();
				canvas.drawPath(path3, Eye_C);
				//Papion
				Path path2 = new Path();
				// The steps use 0.5 and 0.866, the cosine and sine of 60 degrees, to outline two
				// triangles meeting at the knot; coordinates are truncated to whole pixels as they
				// go.
				float X1 = XC, Y1 = YC + AB;
				path2.moveTo(X1, Y1);
				X1 += KL11 * 0.5;
				X1 = (int) X1;
				Y1 += KL11 * 0.866;
				Y1 = (int) Y1;
				path2.lineTo(X1, Y1);
				X1 -= (KL11 + KL21) * 0.5;
				X1 = (int) X1;
				Y1 += (KL21 + KL11) * 0.866;
				Y1 = (int) Y1;
				path2.lineTo(X1, Y1);
				X1 = XC;
				Y1 += KL11 * 0.866;
				Y1 = (int) Y1;
				path2.lineTo(X1, Y1);
				X1 = (int) (XC + KL21 * 0.5);
				Y1 -= KL11 * 0.866;
				Y1 = (int) Y1;
				path2.lineTo(X1, Y1);
				X1 = (int) (XC - KL11 * 0.5);
				Y1 = (int) (YC + AB + KL11 * 0.866);
				path2.lineTo(X1, Y1);
				path2.close();
				canvas.drawPath(path2, Papion_C);
				canvas.drawPath(path2, Edge_C);
				X1 = XC;
				Y1 = (int) (YC + AB + 2 * KL11 * 0.866);
				canvas.drawCircle(X1, Y1, RPap, Papion_C);
				canvas.drawCircle(X1, Y1, RPap, Edge_C);
			}

			// Female: three lashes on each eye, one straight up and two at 30 and 60 degrees off
			// vertical, then a red bow above the head.
			if (Gender == 1) {
				// EyeLash
				canvas.drawLine(XE1, YE - RE1, XE1, YE - RE1 - Lash_L1,
						EyeLash_C);
				YLash1 = (int) (YE - RE1 * 0.866);
				XLash1 = (int) (XE1 + RE1 * 0.5);
				YLash2 = (int) (YE - (RE1 + Lash_L1) * 0.866);
				XLash2 = (int) (XE1 + (RE1 + Lash_L1) * 0.5);
				canvas.drawLine(XLash1, YLash1, XLash2, YLash2, EyeLash_C);
				XLash1 = (int) (XE1 - RE1 * 0.5);
				XLash2 = (int) (XE1 - (RE1 + Lash_L1) * 0.5);
				canvas.drawLine(XLash1, YLash1, XLash2, YLash2, EyeLash_C);

				YLash1 = (int) (YE - RE1 * 0.5);
				XLash1 = (int) (XE1 + RE1 * 0.866);
				YLash2 = (int) (YE - (RE1 + Lash_L1) * 0.5);
				XLash2 = (int) (XE1 + (RE1 + Lash_L1) * 0.866);
				canvas.drawLine(XLash1, YLash1, XLash2, YLash2, EyeLash_C);

				// EyeLash
				canvas.drawLine(XE2, YE - RE1, XE2, YE - RE1 - Lash_L1,
						EyeLash_C);
				YLash1 = (int) (YE - RE1 * 0.866);
				XLash1 = (int) (XE2 - RE1 * 0.5);
				YLash2 = (int) (YE - (RE1 + Lash_L1) * 0.866);
				XLash2 = (int) (XE2 - (RE1 + Lash_L1) * 0.5);
				canvas.drawLine(XLash1, YLash1, XLash2, YLash2, EyeLash_C);
				XLash1 = (int) (XE2 + RE1 * 0.5);
				XLash2 = (int) (XE2 + (RE1 + Lash_L1) * 0.5);
				canvas.drawLine(XLash1, YLash1, XLash2, YLash2, EyeLash_C);
				YLash1 = (int) (YE - RE1 * 0.5);
				XLash1 = (int) (XE2 - RE1 * 0.866);
				YLash2 = (int) (YE - (RE1 + Lash_L1) * 0.5);
				XLash2 = (int) (XE2 - (RE1 + Lash_L1) * 0.866);
				canvas.drawLine(XLash1, YLash1, XLash2, YLash2, EyeLash_C);

				Path path = new Path();
				// The bow's crossing point sits AB1 above the top of the body, and its two
				// triangles are each A01 tall.
				float X2 = XC, Y2 = YC - R1 - AB1;
				path.moveTo(X2, Y2);
				X2 += A01 * 0.866;
				X2 = (int) X2;
				Y2 -= A01 * 0.5;
				Y2 = (int) Y2;
				path.lineTo(X2, Y2);
				Y2 += A01;
				path.lineTo(X2, Y2);
				X2 -= 2 * A01 * 0.866;
				X2 = (int) X2;
				Y2 -= A01;
				path.lineTo(X2, Y2);
				Y2 += A01;
				path.lineTo(X2, Y2);
				path.close();
				canvas.drawPath(path, Papion_C);
				canvas.drawPath(path, Edge_C);
				X2 = XC;
				Y2 = YC - R1 - AB1;
				canvas.drawCircle(X2, Y2, RPap, Papion_C);
				canvas.drawCircle(X2, Y2, RPap, Edge_C);
			}
			// ////////////////////////// Legs
			if (Leg1 > 0) {
				// 0.342 and 0.939 are the sine and cosine of 20 degrees, so each leg starts on the
				// body outline 20 degrees either side of the bottom and hangs straight down by
				// Leg1.
				int XLeg1 = (int) (XC + R1 * 0.342);
				int YLeg1 = (int) (YC + R1 * 0.939);
				float XLeg2 = XLeg1;
				float YLeg2 = YLeg1 + Leg1;
				canvas.drawLine(XLeg1, YLeg1, XLeg2, YLeg2, Edge_C);
				canvas.drawCircle(XLeg2, YLeg2, RLeg1, Fill_C);
				canvas.drawCircle(XLeg2, YLeg2, RLeg1, Edge_C);

				XLeg1 = (int) (XC - R1 * 0.342);
				YLeg1 = (int) (YC + R1 * 0.939);
				XLeg2 = XLeg1;
				YLeg2 = YLeg1 + Leg1;
				canvas.drawLine(XLeg1, YLeg1, XLeg2, YLeg2, Edge_C);
				canvas.drawCircle(XLeg2, YLeg2, RLeg1, Fill_C);
				canvas.drawCircle(XLeg2, YLeg2, RLeg1, Edge_C);
			}
			// ///////////////////////// Hands
			if (Hand1 > 0) {
				// Hands start at the body's left and right edges and slant down and outward at 20
				// degrees from vertical, over the length Hand1.
				int XHand1 = (int) (XC + R1);
				int YHand1 = YC;
				int XHand2 = (int) (XHand1 + Hand1 * 0.342);
				int YHand2 = (int) (YHand1 + Hand1 * 0.9396);
				canvas.drawLine(XHand1, YHand1, XHand2, YHand2, Edge_C);
				canvas.drawCircle(XHand2, YHand2, RLeg1, Fill_C);
				canvas.drawCircle(XHand2, YHand2, RLeg1, Edge_C);

				XHand1 = (int) (XC - R1);
				YHand1 = YC;
				XHand2 = (int) (XHand1 - Hand1 * 0.342);
				YHand2 = (int) (YHand1 + Hand1 * 0.9396);
				canvas.drawLine(XHand1, YHand1, XHand2, YHand2, Edge_C);
				canvas.drawCircle(XHand2, YHand2, RLeg1, Fill_C);
				canvas.drawCircle(XHand2, YHand2, RLeg1, Edge_C);
			}
		}
        private float R_win1;
        private float R1, RE1, RLeg1, KL11, KL21, Lash_L1;
		private int YLash1, YLash2, XLash1, XLash2;
		/**
		 * Adds up to one pixel of random radius each frame, which together with the random path
		 * effect makes the ring flicker.
		 */
		public void Windraw(Canvas canvas){
 			canvas.drawCircle(XC, YC, (float) (R_win1+Math.random()), WinPaint);

		}
	
		/**
		 * Multiplies each age-scaled length by Scale * Size. Example at DisW 540: with R0 75, full
		 * age, Size 1.3 and a held Scale of 1.2, R1 = 1.2 * 1.3 * 75 = 117.
		 */
		public void scale() {

			Kid_scale();
			Lash_L1 = Scale * Size * Lash_L;
			AB1 = Scale * Size * AB;
			A01 = Scale * Size * A0;
			R1 = Scale * Size * R;
			R_win1 = Scale * Size * R_win;
			RE1 = Scale * Size * RE;
			RLeg1 = Scale * Size * RLeg;
			KL11 = Scale * Size * KL1;
			KL21 = Scale * Size * KL2;
			Leg1 = Scale * Size * Leg;
			Hand1 = Scale * Size * Hand;
			Stupid1 = Scale * Size * Stupid;
		}

		/**
		 * The factor (Age + 5) / 10 grows from 0.5 at birth to 1 at Age 5, so a newborn is half
		 * size; Age 2 gives 0.7.
		 */
		public void Kid_scale() {
			Calc_Age();
			float Scale1 = (Age + 5) / 10;
			Lash_L = Lash_L0 * Scale1;
			AB = AB0 * Scale1;
			A0 = A00 * Scale1;
			R = R0 * Scale1;
			R_win = R_win0 * Scale1;
			RE = RE0 * Scale1;
			RLeg = RLeg0 * Scale1;
			KL1 = KL10 * Scale1;
			KL2 = KL20 * Scale1;
			Leg = Leg0 * Scale1;
			Hand = Hand0 * Scale1;
			Stupid = Stupid0 * Scale1;
		}

		/**
		 * Age grows by 1 for every 2000 ms of wall-clock time since BirthDate and stops at exactly
		 * 5, about 10 s after birth; Make_Baby relies on that exact 5. BirthDate must be set
		 * before the first draw.
		 */
		public void Calc_Age() {
			Calendar now = Calendar.getInstance();
			long diff = now.getTimeInMillis() - BirthDate.getTimeInMillis();
			Age = (float) (diff / 2000.0);
			if (Age > 5)
				Age = 5;
		}

		
	}

	/**
	 * Runs on the Timer thread every 150 ms. It redraws, hides the goal text after 100 ticks (15
	 * s), and closes the info panel after it has been open for 20 ticks (3 s).
	 */
	class Timed_Update extends TimerTask {
		private int tipTicks = 0;
		private int infoTicks = 0;

		public void run() {
			Update();
			tipTicks += 1;
			if (tipTicks == 100)
				show_Tip = false;

			// Counts ticks while a panel is shown and resets on any tick without one.
			if (InfoId > 0) {
				infoTicks += 1;
				if (infoTicks == 20) {
					// Closed on the UI thread, so onDraw never sees InfoId change mid-panel.
					post(new Runnable() {
						public void run() {
							InfoId = 0;
						}
					});
				}
			} else
				infoTicks = 0;
		}
	}

	/**
	 * Called on release with the drop point while InGrip is still set. A drop within sqrt(2) times
	 * the creature's age-scaled radius R of a slot point claims an empty slot and snaps there.
	 * Dragging the seated creature farther than that frees the slot. Example: R 75 gives a limit
	 * of 75 * 2 * 75 = 11250 squared pixels, about 106 pixels.
	 */
	public void Check_Parents(float eventX, float eventY) {
		if (FatherID == 0) {
			float dis0 = (eventX - FatherX) * (eventX - FatherX) + (eventY - FatherY)
					* (eventY - FatherY);
			if (dis0 < sun[InGrip].R * 2 * sun[InGrip].R) {
				sun[InGrip].XC = FatherX;
				sun[InGrip].YC = FatherY;
				Update();
				FatherID = InGrip;
			}
		} else if (InGrip == FatherID) {
			float dis0 = (eventX - FatherX) * (eventX - FatherX) + (eventY - FatherY)
					* (eventY - FatherY);
			if (dis0 > sun[InGrip].R * 2 * sun[InGrip].R) {
				FatherID = 0;
			}
		}
		if (MotherID == 0) {
			float dis2 = (eventX - MotherX) * (eventX - MotherX) + (eventY - MotherY)
					* (eventY - MotherY);
			if (dis2 < sun[InGrip].R * 2 * sun[InGrip].R) {
				sun[InGrip].XC = MotherX;
				sun[InGrip].YC = MotherY;
				Update();
				MotherID = InGrip;
			}
		} else if (InGrip == MotherID) {
			float dis2 = (eventX - MotherX) * (eventX - MotherX) + (eventY - MotherY)
					* (eventY - MotherY);
			if (dis2 > sun[InGrip].R * 2 * sun[InGrip].R) {
				MotherID = 0;
			}
		}
		// A creature still holding a slot is put back on its slot point, so a short drag within
		// the limit springs back.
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
	 * Called right after a birth, with the new child at sun[SN]. Hand0 equals Max_Hand only when
	 * Make_Baby clamped it: at ratio 1, parents with hands 38 and 40 average 39, and any offset of
	 * 1 or more is cut to 40. The first such child becomes WinId1. A later one of the other gender
	 * completes the pair; one of the same gender is ignored.
	 */
	public void Check_Win() {
		if (sun[SN].Hand0 == Max_Hand) {
			if (WinId1 == 0) {
				WinId1 = SN;
				toast("First winner!");

			} else if (sun[WinId1].Gender != sun[SN].Gender) {
				WinId2 = SN;
				// Both ids are zeroed just for this save, so the next level's file starts with no
				// winners; they are then restored for this level's drawing and its own save.
				int WinIdt1 = WinId1;
				int WinIdt2 = WinId2;
				WinId1 = 0;
				WinId2 = 0;
				save(NextLevel, mycontext);
				WinId1 = WinIdt1;
				WinId2 = WinIdt2;
				Pause_Sound();
				rnd_Sound = 15;
				rnds_gender = 0;
				mp_m[rnd_Sound].start();
				// After the win sound (index 15) starts, touch handling switches to the dialog.
				Win_Diaglog = 1;
			}
		}
	}

	/**
	 * Starts the shrink animation when a creature is dropped strictly inside the dump rectangle
	 * and none is already shrinking; the removal happens later, in Animate_dump. Male voices use
	 * index 11 or 12, female voices 7 or 8.
	 */
	public void Check_dump(float eventX, float eventY, int id) {
		if (Anim_id == 0) {

			boolean IBoxX = eventX > dumpleft & eventX < dumpright;
			boolean IBoxY = eventY > dumptop & eventY < dumpbottom;
			if (IBoxX & IBoxY) {
				// Scale is multiplied by 0.8 every 20 ms and drops below 0.1 on the 11th tick
				// (0.8^11 is about 0.086), roughly 220 ms.
				timer1.schedule(new Animate_dump(), 20, 20);
				Anim_id = id;
				Pause_Sound();
				if (sun[id].Gender == 0) {
					rnds_gender = 0;
					rnd_Sound = (int) (Math.random() * 2 + 1) + 10;
					mp_m[rnd_Sound].start();
				} else {
					rnds_gender = 1;
					rnd_Sound = (int) (Math.random() * 2 + 1) + 6;
					mp_f[rnd_Sound].start();
				}
				Deleting_id = id;

			}
		}
	}

	/**
	 * Breeding needs both slots filled, both parents at Age exactly 5, opposite genders and fewer
	 * than MaxSN creatures. Parents that are not grown get a sound and a toast, a same-gender pair
	 * gets a sound, and a full population gets a toast. The child appears at the screen centre
	 * with each trait the parents' mean plus noise, clamped to its range, then Check_Win runs and
	 * the level is saved.
	 */
	public void Make_Baby() {
		boolean BothParents = FatherID > 0 & MotherID > 0;
		if (BothParents) {
			boolean BothAdult = sun[FatherID].Age == 5 & sun[MotherID].Age == 5;
			if (!BothAdult) {
				Pause_Sound();
				rnds_gender = 0;
				rnd_Sound = 13;
				mp_m[rnd_Sound].start();
				toast("babies can't make babies!");
			} else {
				if (sun[FatherID].Gender != sun[MotherID].Gender) {
					if (SN < MaxSN) {
						Pause_Sound();
						rnds_gender = 0;
						rnd_Sound = (int) (Math.random() * 2 + 1) + 8;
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
						float Hand2 = sun[MotherID].Hand0;
						float Size2 = sun[MotherID].Size;
						// Colour means use integer division: 201 and 100 give 150.
						int RC3 = (RC1 + RC2) / 2;
						int GC3 = (GC1 + GC2) / 2;
						int BC3 = (BC1 + BC2) / 2;
						float Stupid3 = (Stupid1 + Stupid2) / 2;
						float Leg3 = (Leg1 + Leg2) / 2;
						float Hand3 = (Hand1 + Hand2) / 2;
						float Size3 = (Size1 + Size2) / 2;

						SN += 1;
						sun[SN].XC = DisW / 2;
						sun[SN].YC = DisH / 2;
						// (int)(random * 2) gives 0 or 1 with equal chance.
						sun[SN].Gender = (int) (Math.random() * 2);
						// Colour noise is truncated toward zero into -50..49. Stupid noise lies in
						// [-dStupid2, dStupid1 - dStupid2), which at ratio 1 is -7 to 8. Legs and
						// hands get -10 to 10 and Size gets -0.2 to 0.2.
						sun[SN].RC = (int) (Math.random() * 100 - 50) + RC3;
						sun[SN].GC = (int) (Math.random() * 100 - 50) + GC3;
						sun[SN].BC = (int) (Math.random() * 100 - 50) + BC3;
						sun[SN].Stupid0 = (float) (Math.random() * dStupid1 - dStupid2)+ Stupid3;
						sun[SN].Leg0 = (float) (Math.random() * dLeg1 - dLeg2) + Leg3;
						sun[SN].Hand0 = (float) (Math.random() * dHand1 - dHand2) + Hand3;
						sun[SN].Size = (float) (Math.random() * dSize1 - dSize2) + Size3;
						// Last names come from indices 1 to 999 and first names from 1 to 499 of
						// the tables read at start-up, with the first-name table chosen by the
						// child's gender.
						int L_N = (int) (Math.random() * 999 + 1);
						sun[SN].LastName = LastNames[L_N];
						L_N = (int) (Math.random() * 499 + 1);
						if (sun[SN].Gender == 0)
							sun[SN].FirstName = FirstNamesB[L_N];
						else
							sun[SN].FirstName = FirstNamesG[L_N];
						sun[SN].Scale = 1;
						sun[SN].BirthDate = Calendar.getInstance();

						// Clamps keep colours within 0..255 for Color.rgb and traits within the
						// ranges the info bars assume; a clamped Hand0 lands exactly on Max_Hand,
						// which Check_Win tests.
						if (sun[SN].RC < 0)
							sun[SN].RC = 0;
						if (sun[SN].RC > 255)
							sun[SN].RC = 255;
						if (sun[SN].GC < 0)
							sun[SN].GC = 0;
						if (sun[SN].GC > 255)
							sun[SN].GC = 255;
						if (sun[SN].BC < 0)
							sun[SN].BC = 0;
						if (sun[SN].BC > 255)
							sun[SN].BC = 255;
						if (sun[SN].Stupid0 < 0)
							sun[SN].Stupid0 = 0;
						if (sun[SN].Stupid0 > Max_Stupid)
							sun[SN].Stupid0 = Max_Stupid;
						if (sun[SN].Leg0 < 0)
							sun[SN].Leg0 = 0;
						if (sun[SN].Leg0 > Max_Leg)
							sun[SN].Leg0 = Max_Leg;
						if (sun[SN].Hand0 < 0)
							sun[SN].Hand0 = 0;
						if (sun[SN].Hand0 > Max_Hand)
							sun[SN].Hand0 = Max_Hand;
						if (sun[SN].Size < 0.8)
							sun[SN].Size = 0.8f;
						if (sun[SN].Size > Max_Size)
							sun[SN].Size = Max_Size;

						// Check_Win runs before the save, so new winner ids are stored along with
						// the child.
						Check_Win();
						save(FileName, mycontext);
					} else {
						toast("It's too crowded over here!");
					}
				} else {
					Pause_Sound();
					if (sun[FatherID].Gender == 0) {
						rnds_gender = 0;
						rnd_Sound = (int) (Math.random() * 2 + 1) + 12;
						mp_m[rnd_Sound].start();
					} else {
						rnds_gender = 1;
						rnd_Sound = 9;
						mp_f[rnd_Sound].start();
					}
				}
			}

		}
	}

	// ///////////////////////////////////////////// Toast
	private void toast(String text) {
		// Short toast on the stored context; used for game messages and save or load errors.
		Toast toast = Toast.makeText(mycontext, text, Toast.LENGTH_SHORT);
		toast.show();
	}

	// /////////////////////////////////////////// Save
	void save(String filename, Context cntx) {
		// Writes a line-based text file: five header lines (SN, FatherID, MotherID, WinId1,
		// WinId2), then 14 lines per creature in the order load reads them, so a save with SN 2
		// has 33 lines. Any failure is reported in a toast, and the file may be left partly
		// written.
		try {
			FileOutputStream fos = cntx.openFileOutput(filename,
					Context.MODE_PRIVATE);
			// SN
			fos.write((String.valueOf(SN)).getBytes());
			fos.write("\n".getBytes());
			fos.write((String.valueOf(FatherID)).getBytes());
			fos.write("\n".getBytes());
			fos.write((String.valueOf(MotherID)).getBytes());
			fos.write("\n".getBytes());
			fos.write((String.valueOf(WinId1)).getBytes());
			fos.write("\n".getBytes());
			fos.write((String.valueOf(WinId2)).getBytes());
			fos.write("\n".getBytes());
			for (int i = 1; i <= SN; i++) {

				fos.write((String.valueOf(sun[i].Gender)).getBytes());
				fos.write("\n".getBytes());
				// Red
				fos.write((String.valueOf(sun[i].RC)).getBytes());
				fos.write("\n".getBytes());
				fos.write((String.valueOf(sun[i].GC)).getBytes());
				fos.write("\n".getBytes());
				fos.write((String.valueOf(sun[i].BC)).getBytes());
				fos.write("\n".getBytes());
				fos.write((String.valueOf(sun[i].Stupid0)).getBytes());
				fos.write("\n".getBytes());
				fos.write((String.valueOf(sun[i].Leg0)).getBytes());
				fos.write("\n".getBytes());
				fos.write((String.valueOf(sun[i].Hand0)).getBytes());
				fos.write("\n".getBytes());
				fos.write((String.valueOf(sun[i].Age)).getBytes());
				fos.write("\n".getBytes());
				fos.write((String.valueOf(sun[i].Size)).getBytes());
				fos.write("\n".getBytes());
				// FirstName
				fos.write((sun[i].FirstName).getBytes());
				fos.write("\n".getBytes());
				// LastName
				fos.write((sun[i].LastName).getBytes());
				fos.write("\n".getBytes());

				// Birth dates are stored to the second, in the same pattern load parses.
				SimpleDateFormat df = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				String formattedDate = df.format(sun[i].BirthDate.getTime());
				fos.write(formattedDate.getBytes());
				fos.write("\n".getBytes());

				// X
				fos.write((String.valueOf(sun[i].XC)).getBytes());
				fos.write("\n".getBytes());
				// Y
				fos.write((String.valueOf(sun[i].YC)).getBytes());
				fos.write("\n".getBytes());

			}
			fos.close();
		} catch (Exception ex) {
			toast("Error saving file: " + ex.getLocalizedMessage());
		}
	}

	// //////////////////////////////////////////// Load
	private void load(String filename, Context cntx) {
		// Fields of each record are assigned as they are read, so a record cut short partway
		// leaves a mix of new and old values in that slot. The catch then drops parent and winner
		// ids that point past the last whole record.
		File file = cntx.getFileStreamPath(filename);
		boolean exists = file.exists();

		try {
			if (exists) {
				FileInputStream fis = cntx.openFileInput(filename);
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(fis));
				// //////// SN
				String line = reader.readLine();
				// SN counts only the suns read whole, so a short file leaves no sun without a
				// birth date.
				int n = Integer.valueOf(line);
				SN = 0;
				line = reader.readLine();
				FatherID = Integer.valueOf(line);
				line = reader.readLine();
				MotherID = Integer.valueOf(line);
				line = reader.readLine();
				WinId1= Integer.valueOf(line);
				line = reader.readLine();
				WinId2 = Integer.valueOf(line);
				// Reads the n records in the order save wrote them. Ages read here are
				// recomputed from BirthDate on the next draw.
				for (int i = 1; i <= n; i++) {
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
					SimpleDateFormat formatter = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					Date d = null;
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
					sun[i].Scale = 1;
					SN = i;
				}
				reader.close();
				fis.close();
			}
		} catch (Exception ex) {
			toast("Error loading file: " + ex.getLocalizedMessage());
			if (FatherID > SN) FatherID = 0;
			if (MotherID > SN) MotherID = 0;
			if (WinId1 > SN) WinId1 = 0;
			if (WinId2 > SN) WinId2 = 0;
		}
	}

	/**
	 * Reads the first 999 lines of the raw resource into LastNames[1..999]; read failures are only
	 * printed.
	 */
	public void Read_LastName (Context ctx){
		 try{
			 
			 InputStream inputStream = ctx.getResources().openRawResource(R.raw.last_name);  
			 BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));  
			   
			 for(int i=1;i<=999;i++){
				 String line = reader.readLine();
				 LastNames[i]=line;
			 }
			 reader.close();
		 }
		 catch(IOException e){
		 e.printStackTrace();
	    	}
		 }
	
	/**
	 * Reads the first 499 lines of the boy names resource into FirstNamesB[1..499].
	 */
	public void Read_FirstNameB (Context ctx){
		 try{
			 
			 InputStream inputStream = ctx.getResources().openRawResource(R.raw.boy_names);  
			 BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));  
			   
			for(int i=1;i<=499;i++){
				 String line = reader.readLine();
				 FirstNamesB[i]=line; 
			 }
			 reader.close();
		}
		catch(IOException e){
 		 e.printStackTrace();
	    	}
		}
		/**
		 * Reads the first 499 lines of the girl names resource into FirstNamesG[1..499].
		 */
		public void Read_FirstNameG (Context ctx){
		 try{
			 
			 InputStream inputStream = ctx.getResources().openRawResource(R.raw.girl_names);  
			 BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));  
			   
			for(int i=1;i<=499;i++){
				 String line = reader.readLine();
				 FirstNamesG[i]=line; 

			 }
			 reader.close();
		}
		catch(IOException e){
		 e.printStackTrace();
	    	}
		}

	/**
	 * Removes creature id by copying every later record one slot down, shrinking SN, and shifting
	 * each stored index above id down by one so it still names the same creature. Example with SN
	 * 5, deleting 2: records 3..5 move to 2..4, SN becomes 4, and a FatherID of 4 becomes 3. The
	 * old last slot keeps its data until the next birth overwrites it.
	 */
	public void Delete_sun(int id) {
		
		// A deleted winner is forgotten; winners after it move down along with the shift.
		if (id == WinId1)
			WinId1 = 0;
		if (id == WinId2)
			WinId2 = 0;
		if(id<WinId1)
			WinId1-=1;
		if(id<WinId2)
			WinId2-=1;

		
		for (int i = id + 1; i <= SN; i++) {
			sun[i - 1].XC = sun[i].XC;
			sun[i - 1].YC = sun[i].YC;
			sun[i - 1].Gender = sun[i].Gender;
			sun[i - 1].RC = sun[i].RC;
			sun[i - 1].GC = sun[i].GC;
			sun[i - 1].BC = sun[i].BC;
			sun[i - 1].Stupid0 = sun[i].Stupid0;
			sun[i - 1].Leg0 = sun[i].Leg0;
			sun[i - 1].Hand0 = sun[i].Hand0;
			sun[i - 1].Age = sun[i].Age;
			sun[i - 1].Size = sun[i].Size;
			sun[i - 1].FirstName = sun[i].FirstName;
			sun[i - 1].LastName = sun[i].LastName;
			// The Calendar object itself is handed down, not copied; Make_Baby gives each new
			// child a fresh one.
			sun[i - 1].BirthDate = sun[i].BirthDate;
			sun[i - 1].Scale = 1;
		}
		SN -= 1;

		if (FatherID > id)
			FatherID -= 1;
		if (MotherID > id)
			MotherID -= 1;
		// A sun held meanwhile stays in the finger; the deleted one is let go.
		if (InGrip == id)
			InGrip = 0;
		if (InGrip > id)
			InGrip -= 1;
		
		save(FileName, mycontext);

	}

	/**
	 * Runs on the Timer thread every 20 ms after Check_dump and cancels itself once Scale drops
	 * below 0.1.
	 */
	class Animate_dump extends TimerTask {
		public void run() {
			sun[Anim_id].Scale = (float) (sun[Anim_id].Scale * 0.8);
			if (sun[Anim_id].Scale < 0.1) {
				cancel();
				// The removal itself runs on the UI thread, between draws and touches.
				post(new Runnable() {
					public void run() {
						Delete_sun(Anim_id);
						// Anim_id is cleared only after the removal, so Check_dump cannot start a
						// second dump on the old indices in the meantime.
						Anim_id = 0;
						InfoId = 0;
					}
				});
			}
			Update();
		}
	}

	/**
	 * Draws one bar InfBY/25 tall: a black outline, a white fill, then a red fill over Percent /
	 * 100 of the length L. Percent is not clamped here; L 180 at 50 fills 90 pixels.
	 */
	public void Draw_Stat(Canvas canvas, float X, float Y, float L, float Percent) {
		float LS = Y + InfBY / 25;
		canvas.drawRect(X, Y, X + L, LS, Edge_C);
		canvas.drawRect(X, Y, X + L, LS, Eye_C);
		canvas.drawRect(X, Y, X + L * Percent / 100, Y + InfBY / 25, Papion_C);
	}

	/**
	 * Covers the screen with translucent grey (alpha 200 of 255). It draws a white rounded panel
	 * spanning 10 % to 90 % of the width and 50 % to 80 % of the height, then the button at WinD*,
	 * filled yellow while WinDPressed is set.
	 */
	public void Draw_Dialog(Canvas canvas) {
		RectF rectF = new RectF();
		Paint paint = new Paint();
		paint.setARGB(200, 50, 50, 50);
		Paint paint2 = new Paint();
		paint2.setARGB(255, 255, 255, 0);
		rectF.set(0, 0, DisW, DisH);
		canvas.drawRect(rectF, paint);
		RectF rect1 = new RectF(DisW / 10, DisH * 5 / 10, DisW * 9 / 10,
				DisH * 8 / 10);
		canvas.drawRoundRect(rect1, 10, 10, Eye_C);
		canvas.drawRoundRect(rect1, 10, 10, Edge_C);
		// Text
		String Ttext = "Level 1 completed!";
		canvas.drawText(Ttext, DisW / 10 + DisW * 40 / 540,
				6f * DisH / 10, text_C2);
		RectF rect11 = new RectF(WinDX1, WinDY1, WinDX2,
				WinDY2);
		if (!WinDPressed)
			canvas.drawRoundRect(rect11, 10, 10, Eye_C);
		else
			canvas.drawRoundRect(rect11, 10, 10, paint2);

		canvas.drawRoundRect(rect11, 10, 10, Edge_C2);
		// Text
		String Btext = "Back to Menu";
		canvas.drawText(Btext, DisW / 10 + DisW * 90 / 540,
				7.2f * DisH / 10, text_C2);
	}

	/**
	 * Stops only the last sound started, named by rnd_Sound and rnds_gender, and rewinds it to 1
	 * ms so its next start plays from the beginning; nothing happens before any sound has played.
	 */
	public void Pause_Sound() {
		if (rnds_gender == 0 && rnd_Sound > 0 && mp_m[rnd_Sound].isPlaying()) {
			mp_m[rnd_Sound].pause();
			mp_m[rnd_Sound].seekTo(1);
		}
		if (rnds_gender == 1 && rnd_Sound > 0 && mp_f[rnd_Sound].isPlaying()) {
			mp_f[rnd_Sound].pause();
			mp_f[rnd_Sound].seekTo(1);
		}
	}

	/**
	 * Releases the 15 male and 9 female players filled in the constructor; it is called just
	 * before the activity is recreated, after which those players must not be started again.
	 */
	public void Media_Release() {
		// ///// Sound Release /////////////////
		for (int i = 1; i <= 15; i++) {
			mp_m[i].release();
			if (i < 10)
				mp_f[i].release();
		}
	}
}
