/*
 * Single-line search field that passes its current text in a Bundle. Text changes reach the change
 * callback only while the field is visible, so text set while it is hidden is not reported. An
 * editor action runs the done callback first and then hides both the field and the keyboard.
 * show() and hide() switch visibility and the soft keyboard together, and hide() reports whether
 * it actually hid anything.
 */
package com.velvono.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velvono.common.utils.RunnableBundle;

/**
 * A search box that stays hidden until show(); typing reports the text under "search" to the
 * change callback, the keyboard's search/done key to the done callback.
 */
public class EditTextAutoHide extends EditText {
	private RunnableBundle mOnSearchChange;
	private RunnableBundle mOnSearchDone;

	public EditTextAutoHide(Context context) {
		super(context);
		init();
	}

	public EditTextAutoHide(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setSingleLine(true);
		// Gives the keyboard a search key; onEditorAction treats every action id the same way.
		setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				// Text changes made while the field is hidden or gone, for example clearing it, do
				// not trigger a search.
				if (mOnSearchChange != null && getVisibility() == View.VISIBLE) {
					mOnSearchChange.run(toBundle());
				}
			}
		});
		setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Without a done callback, false lets the default editor action happen and the
				// field stays visible.
				if (mOnSearchDone != null) {
					mOnSearchDone.run(toBundle());
					// Runs after the callback, so the callback still sees the field as visible.
					hide();
					return true;
				}
				return false;
			}
		});
	}

	private Bundle toBundle() {
		Bundle b = new Bundle();
		b.putString("search", getText().toString());
		return b;
	}

	public void setOnSearchChange(RunnableBundle run) {
		mOnSearchChange = run;
	}

	public void setOnSearchDone(RunnableBundle run) {
		mOnSearchDone = run;
	}

	public void show() {
		setVisibility(View.VISIBLE);
		// Takes focus before asking for the keyboard, because showSoftInput works on the focused
		// view.
		requestFocus();
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(this, 0);
		}
	}

	/** Hides the box and the keyboard; true when it was shown. */
	public boolean hide() {
		// When the field is already hidden, the keyboard is left alone and false is returned.
		if (getVisibility() != View.VISIBLE) {
			return false;
		}
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
		}
		setVisibility(View.GONE);
		return true;
	}
}
