/*
 * Builds a two-half card flip for a ViewAnimator: the current child turns from 0 to 90 degrees
 * about its vertical centre line, then the next child turns from -90 to 0, both as FlipAnimation
 * instances. flipTransition installs both animations and calls showNext, and the end listener of
 * the in-half applies the extra visibility changes.
 */
package com.cyvelix.nt.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ViewAnimator;

/**
 * 卡片翻转动画：ViewAnimator 的当前子视图绕 Y 轴转出，下一个子视图转入。
 */
public class AnimationFactory {

	public enum FlipDirection {
		LEFT_RIGHT, RIGHT_LEFT
	}

	/**
	 * 翻转 va 到下一张；翻转结束后显示 viewToShow、隐藏 viewToHide。va 为 null 时什么也不做。
	 */
	public static void flipTransition(Context context, ViewAnimator va, FlipDirection dir,
			long duration, final View viewToShow, final View viewToHide) {
		if (va == null) {
			return;
		}
		// The sign only mirrors the rotation, so RIGHT_LEFT turns the other way.
		float sign = dir == FlipDirection.LEFT_RIGHT ? 1f : -1f;
		Animation out = new FlipAnimation(0f, 90f * sign);
		out.setDuration(duration / 2);
		out.setInterpolator(new AccelerateInterpolator());
		Animation in = new FlipAnimation(-90f * sign, 0f);
		in.setDuration(duration / 2);
		// Each half gets duration / 2 and the in-half waits that long, so a 600 ms flip runs out
		// from 0 to 300 ms and in from 300 to 600 ms; at the handover both views are edge-on,
		// hiding the swap.
		in.setStartOffset(duration / 2);
		in.setInterpolator(new DecelerateInterpolator());
		in.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (viewToShow != null) {
					viewToShow.setVisibility(View.VISIBLE);
				}
				if (viewToHide != null) {
					viewToHide.setVisibility(View.GONE);
				}
			}
		});
		// Both animations must be set before showNext, which is what starts them.
		va.setOutAnimation(out);
		va.setInAnimation(in);
		va.showNext();
	}

	/** 绕视图中心竖轴旋转 */
	private static class FlipAnimation extends Animation {
		private final float fromDegrees;
		private final float toDegrees;
		private final Camera camera = new Camera();
		private float centerX;
		private float centerY;

		FlipAnimation(float fromDegrees, float toDegrees) {
			this.fromDegrees = fromDegrees;
			this.toDegrees = toDegrees;
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			// The centre comes from the animated view's own size, so the turn pivots on its
			// middle.
			centerX = width / 2f;
			centerY = height / 2f;
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
			Matrix matrix = t.getMatrix();
			// save and restore keep each frame's rotation from adding to the previous one on the
			// shared Camera.
			camera.save();
			camera.rotateY(degrees);
			camera.getMatrix(matrix);
			camera.restore();
			// Moving to the origin before and back after the camera matrix makes the rotation act
			// around the view centre instead of its top-left corner.
			matrix.preTranslate(-centerX, -centerY);
			matrix.postTranslate(centerX, centerY);
		}
	}
}
