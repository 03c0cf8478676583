/*
 * Base for the SDK's screens. It registers every created activity with SDKActivityManager, logs
 * lifecycle transitions through LogUtil, and wires the shared title bar's text, icon, back and
 * help buttons. Each title-bar helper looks its view up by id and does nothing when that view is
 * absent. Subclasses must therefore call setContentView before using them.
 */
package com.garlevel.securepay.token.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlevel.base.SDKActivityManager;
import com.garlevel.base.util.LogUtil;
import com.garlevel.securepay.token.SecurePayConstants;
import com.garlevel.securepay.token.model.ViewIds;

public class BaseActivity extends Activity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    LogUtil.logi("BaseActivity", "onCreate " + this);
    // Every subclass that calls super.onCreate is registered here.
    SDKActivityManager.getInstance().addActivity(this);
  }

  @Override
  protected void onPause()
  {
    super.onPause();

    LogUtil.logi("BaseActivity", "onPause " + this);
  }

  @Override
  protected void onResume()
  {
    super.onResume();

    LogUtil.logi("BaseActivity", "onResume " + this);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    LogUtil.logi("BaseActivity", "onDestroy " + this);
  }

  /**
   * Shows the title in the custom title view, or falls back to the window title.
   */
  @Override
  public void setTitle(CharSequence title)
  {
    // When the custom title view is missing, for example before setContentView, the title falls
    // back to the window title instead.
    TextView _titleTextView = (TextView) this
        .findViewById(ViewIds.viewId100001);

    if (_titleTextView != null)
    {
      _titleTextView.setText(title);
    }
    else
    {
      super.setTitle(title);
    }
  }

  /**
   * Opens MoreActivity, passing WEBVIEW_URL_TYPE_MORE under the "type" extra.
   */
  void openMoreScreen()
  {
    Intent myIntent = new Intent();
    myIntent.setClass(this, MoreActivity.class);
    myIntent.putExtra("type", SecurePayConstants.WEBVIEW_URL_TYPE_MORE);

    startActivity(myIntent);
  }

  /**
   * Shows the back button on the title bar, if present.
   */
  public void initBackButton()
  {
    // init back button
    ImageView backButton = (ImageView) this
        .findViewById(ViewIds.viewId100000);

    // Layouts without this button skip it, and the button's default visibility is left unchanged.
    if (backButton != null)
    {
      backButton.setVisibility(View.VISIBLE);
      backButton.setOnClickListener(new BackButtonListener(this));
    }
  }

  public void setTitleIcon(int res)
  {
    TextView _titleTextView = (TextView) this
        .findViewById(ViewIds.viewId100001);

    if (_titleTextView != null)
    {

      // A res of 0 clears the left drawable. Any other value is loaded as a drawable resource, and
      // getDrawable throws Resources.NotFoundException for an unknown id.
      if (res == 0)
        _titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
            null);
      else
        _titleTextView.setCompoundDrawablesWithIntrinsicBounds(this
            .getResources().getDrawable(res), null, null, null);
    }
  }

  public void initHelpButton()
  {
    // init help button
    ImageView helpButton = (ImageView) this
        .findViewById(ViewIds.viewId100002);
    if (helpButton != null)
    {
      helpButton.setVisibility(View.VISIBLE);
      // The help click handling is delegated to BaseActivityClickListener, which is given this
      // activity.
      helpButton.setOnClickListener(new BaseActivityClickListener(this));
    }
  }

  /**
   * finish and the start methods below only forward to the platform implementation.
   */
  @Override
  public void finish()
  {
    super.finish();
  }

  @Override
  public void startActivityForResult(Intent intent, int requestCode)
  {
    super.startActivityForResult(intent, requestCode);

  }

  @Override
  public void startActivity(Intent intent)
  {
    super.startActivity(intent);
  }

}
