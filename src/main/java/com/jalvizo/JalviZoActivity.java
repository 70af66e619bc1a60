/*
 * Shows a rating and feedback screen configured by a Widget passed in the intent extras. onCreate
 * loads the layout, then reads extras, binds views and wires listeners, which in turn apply
 * visibility, text and theme. That order matters because each step uses what the previous one set.
 * Picking a rating reveals the text input, and submitting shows a success panel that finishes with
 * SUCCESS after two seconds. Close, the dismiss area and back finish with DISMISSED, and a setup
 * exception finishes with ERROR. Each of these exits goes through finishWithResult, which sends a
 * Feedback through the shared provider before finishing.
 */
package com.jalvizo;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.jalvizo.m.Feedback;
import com.jalvizo.m.Widget;
import com.jalvizo.m.e.Provider;
import com.jalvizo.ratingbar.ProperRatingBar;
import com.jalvizo.ratingbar.RatingListener;

import java.util.HashMap;

public class JalviZoActivity extends AppCompatActivity {
  private String userId;
  private String writeKey;
  /**
   * The serializable map from the extras is passed unchanged into each Feedback.
   */
  private HashMap<String, Object> traits;
  private Widget widget;

  private EditText feedbackInput;
  private Button submitButton;
  private ProperRatingBar ratingBar;
  private RelativeLayout ratingContainer;
  private LinearLayout feedbackContainer;
  private LinearLayout successContainer;
  private View dismissArea;
  private TextView descriptionText;
  private TextView headerText;
  private TextView footerText;
  private TextView poweredByLabel;
  /**
   * The provider is fetched once when the activity is constructed, and every Feedback is sent
   * through it.
   */
  private Provider provider = JalviZoHolder.getInstance();

  /**
   * Stays true while the success delay is pending, so finishWithResult ignores close, dismiss and
   * back presses during that window.
   */
  private boolean isSubmitting = false;

  /**
   * Each cast assumes the layout's view type, and a mismatch throws ClassCastException, which
   * onCreate catches.
   */
  private void bindViews() {
    headerText = (TextView) findViewById(Ids.header);
    descriptionText = (TextView) findViewById(Ids.description);
    feedbackInput = (EditText) findViewById(Ids.feedbackInput);
    poweredByLabel = (TextView) findViewById(Ids.poweredBy);
    ratingBar = (ProperRatingBar) findViewById(Ids.ratingBar);
    feedbackContainer = (LinearLayout) findViewById(Ids.feedbackContainer);
    ratingContainer = (RelativeLayout) findViewById(Ids.ratingContainer);
    successContainer = (LinearLayout) findViewById(Ids.successContainer);
    submitButton = (Button) findViewById(Ids.submitButton);
    dismissArea = findViewById(Ids.dismissArea);
    footerText = (TextView) findViewById(Ids.footerText);
  }

  private void finishWithResult(Feedback.Result result) {
    // Sending comes before finish() so the rating and text are read while the views still hold
    // them.
    if(!isSubmitting) {
      sendFeedback(result);
      finish();
    }
  }

  /**
   * Reads the rating and text at the moment of finishing; views or widget that were never set up
   * are reported as empty.
   */
  private void sendFeedback(Feedback.Result result) {
    String feedbackBody = feedbackInput != null ? feedbackInput.getText().toString() : "";
    int rating = ratingBar != null ? ratingBar.getRating() : 0;
    String widgetId = widget != null ? widget.widgetId : null;
    // writeKey, userId, traits and widgetId stay null when the extras lacked them.
    Feedback feedback = new Feedback(rating, feedbackBody, writeKey, widgetId, userId, traits, result);
    provider.send(feedback);
  }

  private void applyTheme(Widget widget) {
    WidgetColors colors = new WidgetColors(widget);
    // Each color string is parsed on every use, and a malformed one throws into onCreate's catch,
    // ending the screen with ERROR.
    findViewById(Ids.root).setBackgroundColor(ColorUtils.parseHexColor(widget.backgroundColor));
    ((TextView) findViewById(Ids.title)).setTextColor(ColorUtils.parseHexColor(widget.textColor));
    ((TextView) findViewById(Ids.subtitle)).setTextColor(ColorUtils.parseHexColor(widget.textColor));
    ViewCompat.setBackgroundTintList(submitButton, ColorStateList.valueOf(ColorUtils.parseHexColor(widget.accentColor)));
    ratingBar.setCustomTextSelectedColor(colors.getSelectedTextColor());
    ratingBar.setSymbolicTickNumberColor(colors.getTextColor());
    ratingBar.setSymbolicTickNumberSelectedColor(colors.getAccentColor());
    ratingBar.setCustomTextNormalColor(colors.getNormalTextColor());
    ((TextView)findViewById(Ids.description)).setTextColor(colors.getHintColor());
    ((TextView)findViewById(Ids.header)).setTextColor(colors.getHintColor());

    // Assumes the input background is a StateListDrawable whose first child is a GradientDrawable;
    // setupListeners assigns that background before calling applyTheme.
    StateListDrawable inputBackground = (StateListDrawable) feedbackInput.getBackground();
    DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) inputBackground.getConstantState();
    if(drawableContainerState != null) {
      GradientDrawable focused = (GradientDrawable) drawableContainerState.getChildren()[0];
      // Only the first child gets the 3-pixel accent-colored stroke.
      focused.setStroke(3, ColorUtils.parseHexColor(widget.accentColor));
    }

    feedbackInput.setTextColor(colors.getPrimaryTextColor());
    ColorUtils.tintCursor(feedbackInput, colors.getPrimaryTextColor());
    // The button text takes the background color, set against the accent tint applied to the
    // button at 163.
    submitButton.setTextColor(ColorUtils.parseHexColor(widget.backgroundColor));
    footerText.setTextColor(ColorUtils.parseHexColor(widget.textColor));
  }

  private void readIntentExtras() {
    Bundle extras = this.getIntent().getExtras();
    if (extras != null) {
      widget = (Widget) extras.get("widget");
      writeKey = extras.getString("writeKey");
      userId = extras.getString("userId");
      // This is an unchecked cast, and the result is null when the key is absent.
      traits = (HashMap<String, Object>)extras.getSerializable("traits");
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  private void populateText(Widget widget) {
    // With a name, titleFormat receives it as its only argument, so a format "Rate %s" and the
    // name "Shop" give "Rate Shop".
    if (TextUtils.isEmpty(widget.name)){
        ((TextView) findViewById(Ids.title)).setText(widget.texts.defaultTitle);
    } else {
        ((TextView) findViewById(Ids.title)).setText(String.format(widget.texts.titleFormat, widget.name));
    }
    ((TextView) findViewById(Ids.description)).setText(widget.texts.description);
    ((TextView) findViewById(Ids.header)).setText(widget.texts.header);
    ((TextView) findViewById(Ids.subtitle)).setText(widget.texts.subtitle);
    submitButton.setText(widget.texts.submitLabel);
    footerText.setText(widget.texts.footerLabel);

    feedbackInput.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch (View v, MotionEvent event){
        if (v.getId () == Ids.feedbackInput) {
          // Keep the parent from intercepting touch events while the input is touched
          v.getParent ().requestDisallowInterceptTouchEvent (true);
          switch (event.getAction ()&MotionEvent.ACTION_MASK){
            // Only ACTION_UP hands interception back to the parent.
            case MotionEvent.ACTION_UP:
              v.getParent ().requestDisallowInterceptTouchEvent (false);
              break;
          }
        }
        // Returning false lets the EditText go on handling the event itself.
        return false;
      }
    });
  }

  private void setupListeners() {
    // Must run before applyTheme, which reads this background's states.
    feedbackInput.setBackgroundResource(Drawables.feedbackInputBackground);

    ratingBar.setListener(new RatingListener() {
      @Override
      public void onRatingChanged(ProperRatingBar properRatingBar) {
        showFeedbackInput();
      }
    });

    findViewById(Ids.closeButton).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Keyboard.hideKeyboard(feedbackInput);
        finishWithResult(Feedback.Result.DISMISSED);
      }
    });

    submitButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Submitting only shows the success panel, and the feedback is sent when the delayed
        // SUCCESS finish runs.
        showSuccess();
      }
    });

    dismissArea.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finishWithResult(Feedback.Result.DISMISSED);
      }
    });

    // These calls dereference widget, so missing extras throw a NullPointerException here, which
    // onCreate turns into an ERROR finish.
    applyVisibility(widget);
    populateText(widget);
    applyTheme(widget);

    LinkTextStyler.styleLinkText(poweredByLabel, widget);
  }

  private void applyVisibility(Widget widget) {
    if(widget.showPoweredBy) {
      poweredByLabel.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE keeps the label's space in the layout, unlike GONE.
      poweredByLabel.setVisibility(View.INVISIBLE);
    }

    if(widget.symbolicRating) {
      ratingBar.showSymbolicTicks();
    } else {
      ratingBar.showNumberTicks();
    }
  }

  private void showFeedbackInput() {
    headerText.setVisibility(View.GONE);
    descriptionText.setVisibility(View.GONE);
    feedbackContainer.setVisibility(View.VISIBLE);

    // Focus and the keyboard wait 500 ms after the container is shown, on a Handler bound to the
    // current thread's looper.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        feedbackInput.requestFocus();
        Keyboard.showKeyboard(feedbackInput);
      }
    }, 500L);
  }

  private void showSuccess() {
    ratingContainer.setVisibility(View.GONE);
    feedbackContainer.setVisibility(View.GONE);
    successContainer.setVisibility(View.VISIBLE);

    // postDelayed returns true when the runnable is queued, which puts the back and dismiss paths
    // on hold.
    isSubmitting = successContainer.postDelayed(new Runnable() {
      @Override
      public void run() {
        // The flag is cleared first, because finishWithResult would otherwise do nothing.
        isSubmitting = false;
        finishWithResult(Feedback.Result.SUCCESS);
      }
    }, 2000L);
  }

  @Override
  public void onBackPressed() {
    finishWithResult(Feedback.Result.DISMISSED);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The layout must be set before the try block so that bindViews can find the views.
    setContentView(Layouts.satisfactionLayout);

    try {
      readIntentExtras();
      bindViews();
      setupListeners();
    } catch (Exception e) {
      Log.e("JalviZo", "", e);
      // Fields may be only partly set here, and sendFeedback substitutes empty values for views
      // that were not bound.
      finishWithResult(Feedback.Result.ERROR);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Passing zero for both animations removes the transition when the activity pauses.
    overridePendingTransition(0, 0);
  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // A missing key reads as 0, and a nonzero rating reopens the input as if the rating had just
    // been chosen.
    ratingBar.setRating(savedInstanceState.getInt("RATING_KEY"));
    // Clearing the text and then appending leaves the cursor after the restored text.
    feedbackInput.setText("");
    feedbackInput.append(savedInstanceState.getString("FEEDBACK_KEY"));

    if (ratingBar.getRating() != 0) {
      showFeedbackInput();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    // These keys must match the ones read back in onRestoreInstanceState.
    savedInstanceState.putInt("RATING_KEY", ratingBar.getRating());
    savedInstanceState.putString("FEEDBACK_KEY", feedbackInput.getText().toString());
    super.onSaveInstanceState(savedInstanceState);
  }
}
