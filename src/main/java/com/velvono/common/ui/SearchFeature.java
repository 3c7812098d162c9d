package com.velvono.common.ui;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velvono.common.utils.Utils;
import com.velvono.lol.R;

/**
 * A text field with a button beside it. mTitle is the hint it was made with.
 */
public class SearchFeature extends LinearLayout {

	public interface onSelectClick {
		void onSelectClick(SearchFeature obj);
	}

	public String mTitle;
	private EditText mEdit;
	private Button mBtn;

	public SearchFeature(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public SearchFeature(Activity act, String hint, String btnText) {
		super(act);
		initViews();
		initView(act, hint, btnText);
	}

	/**
	 * Made hidden and put into the ViewGroup containerId of act at index.
	 */
	public SearchFeature(Activity act, String hint, String btnText, int containerId, int index) {
		this(act, hint, btnText);
		setVisibility(GONE);
		ViewGroup vg = (ViewGroup) act.findViewById(containerId);
		if (vg != null) {
			vg.addView(this, Math.min(index, vg.getChildCount()));
		}
	}

	private void initViews() {
		setOrientation(HORIZONTAL);
		LayoutInflater.from(getContext()).inflate(R.layout.search_feature, this, true);
		mEdit = (EditText) findViewById(R.id.sf_edit);
		mBtn = (Button) findViewById(R.id.sf_btn);
	}

	public void initView(Activity act, String hint, String btnText) {
		mTitle = hint;
		mEdit.setHint(hint);
		mBtn.setText(btnText);
	}

	public View getView() {
		return this;
	}

	/** The text typed, without surrounding blanks. */
	public String getContent() {
		return mEdit.getText().toString().trim();
	}

	public void setSearhDefault(String text) {
		mEdit.setText(text);
		if (text != null) {
			mEdit.setSelection(mEdit.getText().length());
		}
	}

	public void setSingleLine() {
		mEdit.setSingleLine();
	}

	public void setOnClick(View.OnClickListener l) {
		mBtn.setOnClickListener(l);
	}

	public void setSelectClick(final onSelectClick l) {
		mBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				l.onSelectClick(SearchFeature.this);
			}
		});
	}

	/** False, with the hint as a toast, when nothing is typed. */
	public boolean check(Context ctx) {
		if (getContent().length() == 0) {
			Utils.ToastShow(ctx, mTitle);
			return false;
		}
		return true;
	}

	public void hideBtn() {
		mBtn.setVisibility(GONE);
	}

	/** r runs after each change of the text. */
	public void setOnTextChange(final Runnable r) {
		mEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				r.run();
			}
		});
	}

	/** Makes it visible and puts the cursor in the field. */
	public void show() {
		setVisibility(VISIBLE);
		mEdit.requestFocus();
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(mEdit, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/**
	 * Hides a shown field and its keyboard; true when it was shown.
	 */
	public static boolean hide(SearchFeature sf) {
		if (sf == null || sf.getVisibility() != VISIBLE) {
			return false;
		}
		InputMethodManager imm = (InputMethodManager) sf.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(sf.mEdit.getWindowToken(), 0);
		}
		sf.setVisibility(GONE);
		return true;
	}
}
