/*
 * Shows a background, a tappable "eating" image and two buttons on a surface, and lets the user
 * bite pieces out of the image. The constructor loads and scales the bitmaps. It then copies the
 * eating image into an offscreen bitmap, result, which is bound to a private canvas. A touch
 * release is routed by position: the rate button opens the store listing, the menu button returns
 * to the main menu, and anywhere else punches the mask shape out of result and may play a sound.
 * doDraw layers the bitmaps onto a supplied canvas, while the surface callbacks start and stop a
 * ViewThread.
 */
package com.ralmero.maker.donut;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

public class Panel extends SurfaceView implements SurfaceHolder.Callback {

	public Panel(Context context) {
		super(context);
		getHolder().addCallback(this);

		mThread = new ViewThread(this);
		contextt = context;
		
		// The player is created once here and released in onDetachedFromWindow.
		EatSound =  MediaPlayer.create(contextt,R.raw.eat);

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		
		// Both file-based images are read from a fixed external-storage prefix plus a name taken
		// from Settings; the background is scaled to the camera size further down.
		bgr = BitmapFactory.decodeFile(
				"/mnt/sdcard/TempDonutMaker/donutmaker" + Settings.MainBg, options);
		
		Rateus = BitmapFactory.decodeResource(getResources(), R.drawable.rate);
		// Buttons are sized in design units (140 by 100 on a 960 by 540 layout) through getX and
		// getY, the same scaling the hit tests in onTouchEvent use.
		Rateus = Bitmap.createScaledBitmap(Rateus,	getX(140), getY(100), true);
		
		Menu = BitmapFactory.decodeResource(getResources(), R.drawable.menu);
		Menu = Bitmap.createScaledBitmap(Menu,	getX(140), getY(100), true);
	
		bgr=Bitmap.createScaledBitmap(bgr, Settings.CameraWidth, Settings.CameraHeight,true);
		
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
		paint.setColor(Color.TRANSPARENT);
		paint.setAlpha(0);
		canvas = new Canvas();
		
		Bitmap mainImage = BitmapFactory.decodeFile(
				"/mnt/sdcard/TempDonutMaker/donutmaker" + Settings.EatingBg, options);
		mask = BitmapFactory.decodeResource(getResources(), R.drawable.image2);
		mask = Bitmap.createScaledBitmap(mask,	getX(90), getY(90), true);
		
		// result is a camera-sized ARGB bitmap; the private canvas stays bound to it, so each bite
		// edits it in place and persists between frames.
		result = Bitmap.createBitmap(Settings.CameraWidth, Settings.CameraHeight, Bitmap.Config.ARGB_8888);
		canvas.setBitmap(result);
	
		maskPaint = new Paint();
		maskPaint.setFilterBitmap(false);
		// The eating image is copied once at the origin without scaling, so any part larger than
		// the camera size is cut off.
		canvas.drawBitmap(mainImage, 0, 0, maskPaint);
		Toast.makeText(contextt, "Tap to Eat...", Toast.LENGTH_SHORT).show();
	}

	Paint paint;
	private Context contextt;
	Bitmap bgr, result;

	Bitmap Rateus, Menu;
	private Canvas canvas;
	private Bitmap mask;
	
	MediaPlayer EatSound;

	/**
	 * Layers go bottom to top: background, the partly eaten image, then the buttons, so
	 * transparent bitten areas show the background through.
	 */
	public void doDraw(Canvas canvas) {
		canvas.drawBitmap(bgr, 0, 0, null);
		canvas.drawBitmap(result, 0, 0, null);
		canvas.drawBitmap(Rateus,getX(20), getY(15), null);
		canvas.drawBitmap(Menu,getX(800), getY(15), null);
		
		Log.e("draw", "Drawing");
	}

	private ViewThread mThread;

	int X = -100, Y = -100;
	int count = 0;

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE: {
			X = (int) event.getX();
			Y = (int) event.getY();
			this.invalidate();
			break;
		}
		case MotionEvent.ACTION_UP:
			
			// The hit tests use strict inequalities against the scaled button rectangles, so a
			// release exactly on a button edge counts as a bite.
			if(event.getX()>getX(20) && event.getX()<(getX(20)+Rateus.getWidth()) && event.getY()>getY(15) && event.getY()<(getY(15)+Rateus.getHeight()))
			{
				
				 String url = "market://details?id=" + contextt.getPackageName();
		            Intent i = new Intent(Intent.ACTION_VIEW);
		            i.setData(Uri.parse(url));
		            contextt.startActivity(i);
		            
					FlurryAgent.logEvent("Rate Clicked");
			}
			else if(event.getX()>getX(800) && event.getX()<(getX(800)+Menu.getWidth()) && event.getY()>getY(15) && event.getY()<(getY(15)+Menu.getHeight()))
			{
				((Activity) contextt).finish();
				contextt.startActivity(new Intent(contextt,MainmenuActivity.class));
				
				FlurryAgent.logEvent("Restarted Game");
			}
			else
			{	
			// keep the image only where the mask is opaque, clearing the bitten area
			maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

			
			// The mask is centred on the release point, and only the mask's rectangle of result is
			// composited, so pixels outside it keep their alpha.
			canvas.drawBitmap(mask, event.getX() - (mask.getWidth() / 2),
					event.getY() - (mask.getHeight() / 2), maskPaint);

			// Clearing the mode returns maskPaint to normal drawing after the bite.
			maskPaint.setXfermode(null);

			Log.e("touch", "UP");
			
			FlurryAgent.logEvent("Eating Candy");
			
			// The catch keeps an IllegalStateException from start, such as one from a player in
			// the wrong state, from escaping the touch handler.
			if(Settings.SoundsEnable)
				try {
					EatSound.start();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
			}
			break;
		case MotionEvent.ACTION_DOWN:
			X = (int) event.getX();
			Y = (int) event.getY();
			break;
		}
		return true;

	}

	private Paint maskPaint;

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A Thread can be started only once, so whenever the previous one is not alive a fresh
		// ViewThread replaces it; this also covers the unstarted one made in the constructor.
		if (!mThread.isAlive()) {
			mThread = new ViewThread(this);
			mThread.setRunning(true);
			mThread.start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only the running flag is cleared; this method does not wait for the thread to end.
		if (mThread.isAlive())
			mThread.setRunning(false);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EatSound.release();
	}

	// Scales a coordinate from the 960-wide design layout to the screen width
	public int getX(float value) {
		// Example: getX(480) on a 1920-wide screen gives 480*100/960 = 50, then 50/100*1920 = 960;
		// the int cast truncates any fraction.
		float valuenew = value * 100 / 960;
		int valuef = (int) (valuenew / 100 * getScreenWidth());
		return valuef;
	}

	private float getScreenWidth() {
		// The display is looked up again on every call rather than cached.
		Display display = ((WindowManager) contextt
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		return display.getWidth();
	}

	// Scales a coordinate from the 540-high design layout to the screen height
	public int getY(float value) {
		// Example: getY(270) on a 1080-high screen gives 270*100/540 = 50, then 50/100*1080 = 540.
		float valuenew = value * 100 / 540;
		int valuef = (int) (valuenew / 100 * getScreenHeight());
		return valuef;
	}

	private float getScreenHeight() {
		Display display = ((WindowManager) contextt
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		return display.getHeight();
	}
}
