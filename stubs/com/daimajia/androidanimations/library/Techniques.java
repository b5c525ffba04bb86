// Stand-in for the view-animation library's com.daimajia.androidanimations.library.Techniques, built on ObjectAnimator.
package com.daimajia.androidanimations.library;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Seven animations built as plain AnimatorSets through build(); the library has many more
 * techniques, each giving a BaseViewAnimator through getAnimator().
 */
public enum Techniques {

	Wobble {
		@Override
		Animator build(View target) {
			float w = target.getWidth();
			return together(
					ObjectAnimator.ofFloat(target, View.TRANSLATION_X, 0, -0.25f * w, 0.2f * w, -0.15f * w, 0.1f * w, -0.05f * w, 0),
					ObjectAnimator.ofFloat(target, View.ROTATION, 0, -5, 3, -3, 2, -1, 0));
		}
	},
	ZoomIn {
		@Override
		Animator build(View target) {
			return together(ObjectAnimator.ofFloat(target, View.SCALE_X, 0.45f, 1),
					ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.45f, 1),
					ObjectAnimator.ofFloat(target, View.ALPHA, 0, 1));
		}
	},
	ZoomOut {
		@Override
		Animator build(View target) {
			return together(ObjectAnimator.ofFloat(target, View.ALPHA, 1, 0, 0),
					ObjectAnimator.ofFloat(target, View.SCALE_X, 1, 0.3f, 0),
					ObjectAnimator.ofFloat(target, View.SCALE_Y, 1, 0.3f, 0));
		}
	},
	SlideInLeft {
		@Override
		Animator build(View target) {
			return together(ObjectAnimator.ofFloat(target, View.ALPHA, 0, 1),
					ObjectAnimator.ofFloat(target, View.TRANSLATION_X, -target.getRight(), 0));
		}
	},
	SlideInRight {
		@Override
		Animator build(View target) {
			return together(ObjectAnimator.ofFloat(target, View.ALPHA, 0, 1),
					ObjectAnimator.ofFloat(target, View.TRANSLATION_X, parentWidth(target) - target.getLeft(), 0));
		}
	},
	SlideOutLeft {
		@Override
		Animator build(View target) {
			return together(ObjectAnimator.ofFloat(target, View.ALPHA, 1, 0),
					ObjectAnimator.ofFloat(target, View.TRANSLATION_X, 0, -target.getRight()));
		}
	},
	SlideOutRight {
		@Override
		Animator build(View target) {
			return together(ObjectAnimator.ofFloat(target, View.ALPHA, 1, 0),
					ObjectAnimator.ofFloat(target, View.TRANSLATION_X, 0, parentWidth(target) - target.getLeft()));
		}
	};

	abstract Animator build(View target);

	private static Animator together(Animator... animators) {
		AnimatorSet set = new AnimatorSet();
		set.playTogether(animators);
		return set;
	}

	private static int parentWidth(View target) {
		return target.getParent() instanceof ViewGroup ? ((ViewGroup) target.getParent()).getWidth() : target.getRight();
	}
}
