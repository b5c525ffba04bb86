/*
 * Shows a refresh icon that follows a pull gesture, spins while a refresh runs and hides when
 * stopped. init inflates the layout into this frame and starts hidden. setPullDistance shows it
 * and moves it down with the pull, capped at MAX_DROP_DP converted by DensityUtil.dip2px.
 * startRotate pins it at that cap and loops a one-second linear spin about its centre, and
 * stopRotate undoes all of this.
 */
package com.nt.neitaotestyanxi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nt.forfreshnews_library.R;

/**
 * PullListView 下拉时显示的刷新图标：随下拉距离下移并转动，刷新中持续旋转，完成后隐藏。
 */
public class RotateLayout extends FrameLayout {
	/** 图标最多下移的距离（dp） */
	private static final int MAX_DROP_DP = 60;

	private ImageView imageView;

	public RotateLayout(Context context) {
		super(context);
		init();
	}

	public RotateLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.rotatelayout, this);
		imageView = (ImageView) findViewById(R.id.ImageView1);
		setVisibility(View.GONE);
	}

	/** 跟随下拉：distance 为下拉的像素数 */
	public void setPullDistance(float distance) {
		setVisibility(View.VISIBLE);
		// Only the offset is capped, not the rotation below, so the icon keeps turning after it
		// stops moving; a 90 px pull gives 180 degrees.
		setTranslationY(Math.min(distance, DensityUtil.dip2px(getContext(), MAX_DROP_DP)));
		imageView.setRotation(distance * 2);
	}

	/** 刷新中：持续旋转 */
	public void startRotate() {
		setVisibility(View.VISIBLE);
		setTranslationY(DensityUtil.dip2px(getContext(), MAX_DROP_DP));
		RotateAnimation ra = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		ra.setInterpolator(new LinearInterpolator());
		ra.setDuration(1000);
		ra.setRepeatCount(Animation.INFINITE);
		imageView.startAnimation(ra);
	}

	/** 停止并隐藏 */
	public void stopRotate() {
		// Clearing ends the infinite repeat from startRotate, and the offset returns to 0 so the
		// next pull starts from the top.
		imageView.clearAnimation();
		setTranslationY(0);
		setVisibility(View.GONE);
	}
}
