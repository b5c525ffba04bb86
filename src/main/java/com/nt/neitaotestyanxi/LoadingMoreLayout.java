package com.nt.neitaotestyanxi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nt.forfreshnews_library.R;

/**
 * A LinearLayout that inflates the loading-more footer into itself and spins its image endlessly
 * from construction onward. Showing and hiding act on the inner relative layout, not on this view:
 * setVisibility() shows it, setInVisibility() sets it to GONE, and getVisibility() reports its
 * state.
 */
public class LoadingMoreLayout extends LinearLayout {
	private ImageView imageView;
	private View view;
	private RelativeLayout loadingMoreRel;

	public LoadingMoreLayout(Context context) {
		super(context);
		init();
	}

	public LoadingMoreLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	void init() {
		// Passing this as the root attaches the inflated children here, and the returned view is
		// this layout, so the lookups below search those children.
		view = LayoutInflater.from(getContext()).inflate(
				R.layout.loading_more_layout, this);
		imageView = (ImageView) view.findViewById(R.id.loadingmore_image);
		loadingMoreRel = (RelativeLayout) view
				.findViewById(R.id.loadingmore_rel);
		// 旋转动画
		RotateAnimation ra = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,  
		        0.5f);//围绕着圆心旋转
		LinearInterpolator lin = new LinearInterpolator();  
		ra.setInterpolator(lin);
		// One full turn per 1000 ms with a linear interpolator gives a constant speed, and
		// INFINITE repeats it until the animation is cleared.
		ra.setDuration(1000);
		ra.setRepeatCount(Animation.INFINITE);
		ra.setFillAfter(true);
		imageView.startAnimation(ra);
	}

	public ImageView getImageView() {
		return imageView;
	}

	public void setVisibility() {
		loadingMoreRel.setVisibility(View.VISIBLE);
	}

	public void setInVisibility() {
		loadingMoreRel.setVisibility(View.GONE);
	}

	/**
	 * Reports the inner container's visibility instead of this view's own state, so callers see
	 * GONE after setInVisibility().
	 */
	@Override
	public int getVisibility() {
		return loadingMoreRel.getVisibility();
	}
}
