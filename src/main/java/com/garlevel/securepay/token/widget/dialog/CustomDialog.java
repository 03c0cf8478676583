/*
 * Provides a themed dialog shell whose title bar, body and button bar come from
 * CustomDialogLayout. The layout is built in the constructor and attached as the content in
 * onCreate. Callers fill it through setTitle, setIcon, the left and right icon setters, setBody or
 * addMessage, and addButton. addButton only collects buttons; layoutButtons then places them in
 * the bar with dividers between them. show turns off dismissal on outside touches each time it
 * runs.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlevel.securepay.token.layout.CustomDialogLayout;
import com.garlevel.securepay.token.layout.DialogMessageLayout;
import com.garlevel.securepay.token.model.ViewIds;
import com.garlevel.securepay.token.util.ThemeHelper;

import java.util.ArrayList;
import java.util.List;

public class CustomDialog extends Dialog {

	private View contentView;
	private View titleBar;
	private LinearLayout buttonBar;
	private FrameLayout bodyContainer;
	private TextView titleView;
	/**
	 * Filled in call order by addButton and placed left to right by layoutButtons.
	 */
	private final List<Button> buttons = new ArrayList<Button>();
	
	/**
	 * Exposed to subclasses, which use it to build their own layouts and drawables.
	 */
	protected Context context;
	
	public CustomDialog(Context context) {
		super(context, android.R.style.Theme_Dialog);
		ThemeHelper.styleDialog(this);
		
		this.context = context;
		// The views are created here rather than in onCreate, so the setters work before show is
		// called.
		findViews();
	}
	
	private void addDivider(LinearLayout bar) {
		// The divider is a 1 pixel wide, full-height line with weight 0, so it takes no share of
		// the spare width.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
		params.weight = 0;
		
		View divider = new View(context);
		divider.setBackgroundColor(0xFFD7D7D7);
		bar.addView(divider, params);
	}
	
	private void addButtonToBar(LinearLayout bar, Button button) {
		// Buttons without layout params get weight 1 and zero width, so two buttons each take half
		// the bar; buttons with preset params keep them.
		if (button.getLayoutParams() == null) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
			params.weight = 1;
			bar.addView(button, params);
		} else {
			bar.addView(button);
		}
	}
	
	private void findViews() {
		View vf = new CustomDialogLayout(context);
		contentView = vf;
		titleBar = vf.findViewById(ViewIds.dialogTitleBar);
		titleView = (TextView) vf.findViewById(ViewIds.dialogTitle);
		buttonBar = (LinearLayout) vf.findViewById(ViewIds.dialogButtonBar);
		bodyContainer = (FrameLayout) vf.findViewById(ViewIds.dialogBody);
	}
	
	/**
	 * The view must be a Button, or the cast throws. A null title keeps the button's existing
	 * text, and the button is not placed until layoutButtons runs.
	 */
	public Button addButton(final View.OnClickListener listener, final String title, View button) {
		Button nbtn = (Button) button;
		if (title != null) {
			nbtn.setText(title);
		}
		nbtn.setOnClickListener(listener);
		
		buttons.add(nbtn);
		return nbtn;
	}
	
	/**
	 * With no buttons the bar keeps its layout visibility. With three buttons the bar gets button,
	 * divider, button, divider, button.
	 */
	public CustomDialog layoutButtons() {
		if (buttons != null && buttons.size() > 0) {
			buttonBar.setVisibility(View.VISIBLE);
			for (int i = 0; i < buttons.size(); i++) {
				Button button = buttons.get(i);
				addButtonToBar(buttonBar, button);
				if (i < buttons.size() - 1) {
					addDivider(buttonBar);
				}
			}
		}
		
		return this;
	}
	
	public CustomDialog setIcon(int iconId) {
		// An id of 0 removes any icon to the left of the title.
		if (iconId == 0) {
			titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		} else {
			Drawable drawble = context.getResources().getDrawable(iconId);
			titleView.setCompoundDrawablesWithIntrinsicBounds(drawble, null, null, null);
		}
		
		return this;
	}
	
	public CustomDialog setLeftIcon(Drawable drawable, View.OnClickListener listener) {
		// If the layout has no left icon view, nothing changes and the listener is not attached.
		ImageView icon = (ImageView) contentView.findViewById(ViewIds.dialogLeftIcon); 
		if (icon != null) {
			icon.setImageDrawable(drawable);
			icon.setOnClickListener(listener);
			icon.setVisibility(View.VISIBLE);
		}
		
		return this;
	}
	
	public CustomDialog setTitle(String title) {
		// A blank title hides the whole title bar instead of showing an empty one.
		if (!ThemeHelper.isBlank(title)) {
			titleView.setText(title);
			titleBar.setVisibility(View.VISIBLE);
		} else {
			titleBar.setVisibility(View.GONE);
		}
		
		return this;
	}
	
	public void setBody(View body) {
		bodyContainer.addView(body);
	}
	
	public void addMessage(CharSequence message, Drawable drawable) {
		View vf = new DialogMessageLayout(context);
		TextView textView = (TextView) vf.findViewById(ViewIds.dialogMessage);
		textView.setText(message);
		// Messages with a line break are left-aligned; single-line messages keep the layout's
		// gravity.
		if (message.toString().contains("\n")) {
			textView.setGravity(Gravity.LEFT);
		}
		
		if (drawable != null) {
			// The bounds use the drawable's minimum size, and the drawable is placed above the
			// text.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
		}
		
		bodyContainer.addView(vf);
	}
	
	public CustomDialog setRightIcon(Drawable drawable, View.OnClickListener listener) {
		ImageView icon = (ImageView) contentView.findViewById(ViewIds.dialogRightIcon); 
		if (icon != null) {
			icon.setImageDrawable(drawable);
			icon.setOnClickListener(listener);
			icon.setVisibility(View.VISIBLE);
		}
		
		return this;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content is full width, with its height wrapped to its content.
		setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void show() {
		super.show();
		// Set after super.show, so every show resets this to false even if a caller turned it on
		// before.
		setCanceledOnTouchOutside(false);
	}
}
