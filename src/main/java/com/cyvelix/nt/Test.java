/*
 * Spins an image at a steady speed. onCreate loads the loading_3 animation and gives it a
 * LinearInterpolator so it turns at a constant rate. The start button's listener then runs the
 * animation on the image view.
 */
package com.cyvelix.nt;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;

import com.cyvelix.nt.app.BaseActivity;

public class Test extends BaseActivity {

	Button start;
	Button cancel;
	ImageView image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.test);

		start = (Button) findViewById(R.id.buttonRotationRight); //开始按钮
		image = (ImageView) findViewById(R.id.image);
		final Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_3);

		LinearInterpolator lin = new LinearInterpolator();  //设置动画匀速运动
		operatingAnim.setInterpolator(lin);
		start.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (operatingAnim != null) {
					// startAnimation attaches the animation to the view, and startNow sets its
					// start time to the current moment, so each press starts it over.
					image.startAnimation(operatingAnim);
					operatingAnim.startNow();
				}
			}
		});

	}
}
