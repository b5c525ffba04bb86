/*
 * Shows a seven-column grid of 80 emoji, built in code with no layout file, and passes each tap to
 * the host activity. The host receives taps only if it implements OnEmojiconClickedListener when
 * the fragment attaches. If it does not, taps are ignored. The static input method is the usual
 * next step: the host calls it from its callback to put the tapped emoji into an EditText.
 */
package com.cyvelix.nt.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.rockerhieu.emojicon.emoji.Emojicon;

/**
 * 表情网格。点击表情时回调宿主界面实现的 OnEmojiconClickedListener。
 */
public class EmojiconGridFragment extends Fragment {
	/** 显示的表情：Unicode 表情符号区 U+1F600 至 U+1F64F */
	private static final int FIRST_CODE_POINT = 0x1F600;
	/**
	 * Covers code points 0x1F600 through 0x1F64F inclusive. With seven columns, 80 cells fill 11
	 * full rows and a 12th row of 3.
	 */
	private static final int EMOJI_COUNT = 80;

	private OnEmojiconClickedListener mOnEmojiconClickedListener;

	public EmojiconGridFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The listener is taken only from an activity that implements the interface. Otherwise it
		// stays null and onItemClick does nothing.
		if (activity instanceof OnEmojiconClickedListener) {
			mOnEmojiconClickedListener = (OnEmojiconClickedListener) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The array is final so the click listener can index it by grid position. Positions match
		// because the adapter was given the same array.
		final Emojicon[] emojicons = new Emojicon[EMOJI_COUNT];
		for (int i = 0; i < EMOJI_COUNT; i++) {
			emojicons[i] = Emojicon.fromCodePoint(FIRST_CODE_POINT + i);
		}
		GridView grid = new GridView(getActivity());
		grid.setNumColumns(7);
		// Resource id 0 is passed because getView is overridden and never inflates the adapter's
		// resource.
		grid.setAdapter(new ArrayAdapter<Emojicon>(getActivity(), 0, emojicons) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled cell is reused as it is. Gravity and text size are set only on a new
				// TextView, and the text is set on every call.
				TextView text = (TextView) convertView;
				if (text == null) {
					text = new TextView(getContext());
					text.setGravity(Gravity.CENTER);
					text.setTextSize(26);
				}
				text.setText(getItem(position).getEmoji());
				return text;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mOnEmojiconClickedListener != null) {
					mOnEmojiconClickedListener.onEmojiconClicked(emojicons[position]);
				}
			}
		});
		return grid;
	}

	/**
	 * 把表情插入输入框的光标处，有选中文字时替换选中部分。
	 */
	public static void input(EditText editText, Emojicon emojicon) {
		// Both ends are read because a selection may have been made backwards, leaving start
		// greater than end.
		int start = editText.getSelectionStart();
		int end = editText.getSelectionEnd();
		// A negative start means the field has no cursor, so the emoji goes at the end.
		if (start < 0) {
			editText.append(emojicon.getEmoji());
		} else {
			// min and max order the span. Selection 5..2 replaces characters 2 to 5, and an empty
			// selection (3..3) inserts at 3.
			editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji(), 0,
					emojicon.getEmoji().length());
		}
	}

	public interface OnEmojiconClickedListener {
		void onEmojiconClicked(Emojicon emojicon);
	}
}
