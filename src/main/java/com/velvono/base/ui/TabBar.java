/*
 * Builds equal-width radio buttons from titles and turns the group's checked-id callbacks into
 * index and text callbacks. setTabs gives each button a fresh id so a checked id can be traced
 * back to its button, and selectItemIndex checks a tab by its position.
 */
package com.velvono.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A row of tabs; checking one reports its index and text.
 */
public class TabBar extends RadioGroup {

	public interface OnItemCheckedListener {
		void onCheck(RadioButton btn, int position, String text);
	}

	private OnItemCheckedListener mListener;

	public TabBar(Context context) {
		super(context);
		init();
	}

	public TabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(HORIZONTAL);
		setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton btn = (RadioButton) findViewById(checkedId);
				// checkedId is -1 after a clear, which finds no button. A change is reported only
				// when a found, checked button and a listener both exist.
				if (btn != null && btn.isChecked() && mListener != null) {
					mListener.onCheck(btn, indexOfChild(btn), btn.getText().toString());
				}
			}
		});
	}

	public void setTabs(String[] titles) {
		// Old tabs are removed first, so calling setTabs again replaces the whole row.
		removeAllViews();
		for (int i = 0; i < titles.length; i++) {
			RadioButton btn = new RadioButton(getContext());
			// RadioGroup tracks the checked button by id, so each generated button needs its own
			// id.
			btn.setId(generateViewId());
			btn.setText(titles[i]);
			btn.setGravity(Gravity.CENTER);
			btn.setButtonDrawable(null);
			// Width 0 with weight 1 splits the row equally; for example, four tabs each take a
			// quarter.
			addView(btn, new RadioGroup.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
		}
	}

	public void selectItemIndex(int index) {
		// Out-of-range indexes are ignored; only an unchecked tab is checked, which fires the
		// listener through the group.
		if (index >= 0 && index < getChildCount()) {
			RadioButton btn = (RadioButton) getChildAt(index);
			if (!btn.isChecked()) {
				btn.setChecked(true);
			}
		}
	}

	public void setOnItemCheckedListener(OnItemCheckedListener listener) {
		mListener = listener;
	}
}
