// Stand-in for the view-animation library's com.daimajia.androidanimations.library.YoYo: plays a Techniques animation on a view.
package com.daimajia.androidanimations.library;

import android.animation.Animator;
import android.view.View;

public class YoYo {

	public static AnimationComposer with(Techniques technique) {
		return new AnimationComposer(technique);
	}

	public static class AnimationComposer {
		private final Techniques technique;
		private long duration = 1000;
		private long delay;

		AnimationComposer(Techniques technique) {
			this.technique = technique;
		}

		public AnimationComposer duration(long duration) {
			this.duration = duration;
			return this;
		}

		public AnimationComposer delay(long delay) {
			this.delay = delay;
			return this;
		}

		/** 按时长和延迟在视图上播放 */
		public Animator playOn(View target) {
			Animator animator = technique.build(target);
			animator.setDuration(duration);
			animator.setStartDelay(delay);
			animator.start();
			return animator;
		}
	}
}
