/*
 * Shows a draggable image ball, either as a system overlay window (addBallToWindow) or inside an
 * activity's decor view (showBallInActivity). Overlay mode chooses the window type from a
 * permission check and the SDK level, and a drag moves the window vertically through
 * WindowManager.updateViewLayout. Activity mode loads the image from assets; if that fails, it
 * points the app Resources at a freshly built AssetManager by reflection and tries again. It then
 * puts the ball in a full-screen container and limits drags to the screen height. Both touch
 * listeners share the touch-tracking fields and consume the touch after a move of 5 px or more, so
 * click handlers fire only on taps.
 */
package com.welnovo.lib;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.com.wechat.special.lib.BeautyEffectDialog;
import com.com.wechat.special.lib.DensityUtil;
import com.com.wechat.special.lib.DialogConstants;
import com.solrolor.lib.bean.GetVerificationCodeRequest;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import unnamed.ApiConfig;
import unnamed.AppContext;
import unnamed.AssetManagerHelper;
import unnamed.BundleHelper;
import unnamed.ResourceIds;

public class FloatingBallManager {
	private WindowManager windowManager = null;
	private WindowManager.LayoutParams windowParams = null;
	public ImageView ballView = null;

	private Context context = null;
	private Activity activity = null;
	/**
	 * Created on the thread that builds this object; it runs the repeating bring-to-front task in
	 * showBallInActivity.
	 */
	Handler handler = new Handler();
	RelativeLayout container;
	RelativeLayout.LayoutParams ballParams;
	/**
	 * Read by ContainerTouchListener for clamping. addBallToWindow declares locals with the same
	 * names, so only showBallInActivity sets these fields.
	 */
	int screenHeight,ballHeight,ballWidth;
	public void addBallToWindow(Context context) {
		this.context = context;
		this.windowManager = (WindowManager) this.context.getSystemService(BundleHelper.decode(""));

		// The type is set again just below. FLAG_NOT_FOCUSABLE leaves key input to the window
		// underneath, and FLAG_NOT_TOUCH_MODAL passes touches outside the ball through to it.
		windowParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
				PixelFormat.TRANSLUCENT);

		boolean permissionGranted = AppContext.getInstance().getContext().getPackageManager().
				checkPermission(GetVerificationCodeRequest.transformValue(""), context.getPackageName()) ==
				PackageManager.PERMISSION_GRANTED;
		// With the permission granted, SDK 26 and later need TYPE_APPLICATION_OVERLAY; without it
		// the window is added as TYPE_TOAST.
		if (permissionGranted) {
			windowParams.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
		} else {
			windowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
		}
		// With CENTER_VERTICAL|RIGHT gravity these offsets are measured from the right edge at
		// mid-height, so y = 0 centres the ball vertically.
		windowParams.x = 0;

		windowParams.y = 0;

		int ballWidth = DensityUtil.dpToPx(context, 58f);
		int ballHeight = DensityUtil.dpToPx(context, 87f);
		windowParams.width = ballWidth;
		windowParams.height = ballHeight;
		ballView = new ImageView(this.context);
		ballView.setImageResource(ResourceIds.drawable.tuzi);
		ballView.setOnTouchListener(new WindowTouchListener());
		ballView.setOnClickListener(new View.OnClickListener() {
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onClick(View v) {
			}
		});

		windowParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
		this.windowManager.addView(this.ballView, this.windowParams);

        this.ballView.invalidate();
	}

	public void showBallInActivity(Context context,Activity activity){
		this.activity = activity;
		windowManager = (WindowManager) context.getSystemService(GetVerificationCodeRequest.transformValue(""));
		// The height in pixels sets the ball's starting margin and the drag limits in
		// ContainerTouchListener.
		screenHeight = windowManager.getDefaultDisplay().getHeight();
		ballView = new ImageView(context);
		Drawable ballDrawable = null;
		// Load errors are ignored; a null result starts the reflective fallback.
		try {
			ballDrawable = FileUtils.loadAssetDrawable(context, BundleHelper.decode(""));

		}catch (Exception e){}
		if(null == ballDrawable ){
			try {
				// The fallback builds a new AssetManager on the app's own APK (sourceDir) and puts
				// it into the context's Resources, then retries the asset load.
				AssetManager assetManager = AssetManagerHelper.assetManagerConstructor.newInstance();
				AssetManagerHelper.addAssetPathMethod.invoke(assetManager, context.getApplicationInfo().sourceDir);

				try {
					Method ensureStringBlocks = AssetManager.class.getDeclaredMethod(
							GetVerificationCodeRequest.transformValue(""));
					ensureStringBlocks.setAccessible(true);
					ensureStringBlocks.invoke(assetManager);
				} catch (Exception e) {
					e.printStackTrace();
				}

				Resources mResources = context.getResources();
				// First tries to set a field on Resources directly. If that throws, it reads an
				// object from another Resources field and sets the asset field on its class, or on
				// the superclass when the class name lacks the expected text. An exception in this
				// second path reaches the outer catch and is only logged.
				try {
					Field mResourcesImplField = Resources.class.getDeclaredField(BundleHelper.decode(""));
					mResourcesImplField.setAccessible(true);
					mResourcesImplField.set(mResources, assetManager);
				} catch (Throwable ignore) {
					Field mResourcesImplField = Resources.class.getDeclaredField(BundleHelper.decode(""));
					mResourcesImplField.setAccessible(true);
					Object mResourcesImpl = mResourcesImplField.get(mResources);
					Class<?> cls = mResourcesImpl.getClass();
					if(!cls.toString().contains(GetVerificationCodeRequest.transformValue(""))){
						cls = mResourcesImpl.getClass().getSuperclass();
					}

					if(cls != null){
						Field implAssets = cls.getDeclaredField(BundleHelper.decode(""));
						implAssets.setAccessible(true);
						implAssets.set(mResourcesImpl, assetManager);
					}
				}

			}catch (Exception e){
				e.printStackTrace();
			}

			// Runs even if the injection failed; a null drawable leaves the ImageView empty.
			ballDrawable = FileUtils.loadAssetDrawable(context, GetVerificationCodeRequest.transformValue(""));
		}
		ballView.setImageDrawable(ballDrawable);
		ballView.setOnTouchListener(new ContainerTouchListener());
		ballView.setOnClickListener(new View.OnClickListener() {
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onClick(View v) {
				// 已存在带此标记的视图时不再弹出
				ViewGroup container = ((ViewGroup) FloatingBallManager.this.activity.getWindow().getDecorView());
				View view = container.findViewWithTag("");
				if (null != view) {
					return;
				}
				// The dialog gets both the application context and the host activity.
				BeautyEffectDialog dialogBeautyEffect = new BeautyEffectDialog(AppContext.getInstance().getContext(),FloatingBallManager.this.activity);
				dialogBeautyEffect.show(DialogConstants.DIALOG_CODE_13);
			}
		});
		ballParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		ballParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Stored in fields, not locals, so the drag clamp uses these sizes.
		ballWidth = DensityUtil.dpToPx(context, 46.4f);
		ballHeight = DensityUtil.dpToPx(context, 69.6f);
		ballParams.width = ballWidth;
		ballParams.height = ballHeight;
		// Starts at 7/9 of the screen height; for example 1920 px gives 1920*7/9 = 1493 px.
		ballParams.topMargin=screenHeight*7/9;

		// A full-screen RelativeLayout over the activity content, so ALIGN_PARENT_RIGHT and
		// topMargin can place the ball.
		container = new RelativeLayout(context);
		container.setTag("");
		FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		((ViewGroup) activity.getWindow().getDecorView()).addView(container, containerLayoutParams);

		String activityClassName = activity.getClass().getName();
		// Only for activity classes whose name ends with ApiConfig.lastVersion. Every 2000 ms it
		// lifts the container and the tagged view above their siblings, and reposts itself until
		// the activity is destroyed.
		if(activityClassName.endsWith(ApiConfig.lastVersion)){
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// stops once the activity is gone
					if (activity.isDestroyed()) {
						return;
					}
					try {
						container.bringToFront();
						ViewGroup activityContainer = ((ViewGroup) activity.getWindow().getDecorView());
						View view = activityContainer.findViewWithTag("");
						if (null != view) {
							view.bringToFront();
						}
					}catch (Exception e){
						e.printStackTrace();
					}
					handler.postDelayed(this,2000);
				}
			},2000);
		}
		// The ball is added after the container is attached to the decor view.
		container.addView(ballView, ballParams);
	}

	/**
	 * Shared by both touch listeners. The x values are recorded, but only y changes the ball's
	 * position.
	 */
	private int lastTouchX,lastTouchY,currentRawX,currentRawY,downX,downY,upX,upY;

	private boolean moved;
	/**
	 * Drags the overlay window. It uses raw screen coordinates because the view moves under the
	 * finger, so view-local coordinates would not follow the drag.
	 */
	private class WindowTouchListener implements View.OnTouchListener {

		public boolean onTouch(View v,
				MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				moved = false;
				lastTouchX = (int) event.getRawX();
				lastTouchY = (int) event.getRawY();

				downX = (int) event.getX();
				downY = (int) event.getY();

				break;
			case MotionEvent.ACTION_MOVE:

				currentRawX = (int) event.getRawX();
				currentRawY = (int) event.getRawY();

				// Not bounded. Example: a raw y change from 800 to 830 moves the window 30 px down
				// from its centred anchor.
				windowParams.y += currentRawY - lastTouchY;

				windowManager.updateViewLayout(ballView, windowParams);
				lastTouchX = currentRawX;
				lastTouchY = currentRawY;
				break;
			case MotionEvent.ACTION_UP:

				upX = (int) event.getX();
				upY = (int) event.getY();

				// A move counts when the view-local position at release differs by 5 px or more on
				// either axis.
				if (Math.abs(downX - upX) >= 5 || Math.abs(downY - upY) >= 5) {
					moved = true;
				}
				break;
			}
			// Returning false on down and move lets the view's own handling run, so it can still
			// detect a click. Returning true on an up after a move consumes the up and suppresses
			// the click.
			return moved;
		}
	}

	private class ContainerTouchListener implements View.OnTouchListener {

		public boolean onTouch(View v,
							   MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					moved = false;
					lastTouchX = (int) event.getRawX();
					lastTouchY = (int) event.getRawY();

					downX = (int) event.getX();
					downY = (int) event.getY();

					break;
				case MotionEvent.ACTION_MOVE:

					currentRawX = (int) event.getRawX();
					currentRawY = (int) event.getRawY();

					// Keeps topMargin between ballHeight and screenHeight - 2*ballHeight. Example:
					// with screenHeight 1920 and ballHeight 200 the range is 200 to 1520, so a
					// proposed 1600 becomes 1520.
					int yMargin = ballParams.topMargin + currentRawY - lastTouchY;

					if(yMargin < ballHeight){
						ballParams.topMargin = ballHeight;
					}else if (yMargin <= (screenHeight - 2 * ballHeight)){
						ballParams.topMargin = yMargin;
					}else {
						ballParams.topMargin = screenHeight - 2 * ballHeight;
					}

					container.updateViewLayout(ballView, ballParams);
					lastTouchX = currentRawX;
					lastTouchY = currentRawY;
					break;
				case MotionEvent.ACTION_UP:

					upX = (int) event.getX();
					upY = (int) event.getY();

					if (Math.abs(downX - upX) >= 5 || Math.abs(downY - upY) >= 5) {
						moved = true;
					}
					break;
			}
			return moved;
		}
	}
}
