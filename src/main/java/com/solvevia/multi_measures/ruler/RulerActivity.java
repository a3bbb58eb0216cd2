package com.solvevia.multi_measures.ruler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.b.a.c;
import com.solvevia.measuresboxpro.R;
import com.solvevia.multi_measures.MainApplication;
import com.solvevia.multi_measures.a.BaseActivity2;
import com.solvevia.multi_measures.a.BitmapView;
import com.solvevia.multi_measures.a.IconButton;
import com.solvevia.multi_measures.a.KeypadView;
import com.solvevia.multi_measures.a.RulerStrip;
import com.solvevia.multi_measures.d.SoundPlayer;

import java.util.ArrayList;
import java.util.Locale;

public class RulerActivity extends BaseActivity2 implements View.OnClickListener, View.OnTouchListener, Animation.AnimationListener, com.b.a.a_2.a_3, KeypadView.KeypadListener
{
	final String className = this.getClass().getSimpleName();
	public static boolean locked = false;
	BitmapView[] ledScreens = new BitmapView[] {null, null};
	TextView[] ledTexts = new TextView[] {null, null, null, null};
	ImageView handImage;
	KeypadView slideOverlay = null;
	int buttonRowHeight = 0;
	IconButton menuButton;
	IconButton settingsButton;
	IconButton lockButton;
	IconButton swapButton;
	IconButton rotateButton;
	IconButton resetButton;
	RulerStrip ruler;
	private ImageView ditchImage;
	IconButton shareButton;
	private boolean animating = false;
	int currentPage;
	int currentX;
	boolean dragging; // true once the touch has moved past the touch slop
	private boolean touchOnHand;
	boolean scrollPending;
	Point touchDownPoint;
	Point lastTouchPoint;
	int lastSnappedX;
	float dpi;
	int selectedField; // 0=top number, 1=top unit, 2=bottom number, 3=bottom unit
	boolean clearOnInput;
	private VelocityTracker velocityTracker;
	
	/**
	 * Returns the hypotenuse length scaled by 1/scaleFactor. For example, length 3, angle 4 and
	 * scaleFactor 1 give cos(atan2(4, 3)) = 0.6, so the result is 3 / 0.6 = 5.
	 */
	public static double projectedLength(int length, int angle, double scaleFactor)
	{
		return length/(scaleFactor*Math.cos(Math.atan2(angle, length)));
		
		// X projected = Point Length * scaleFactor * cos(theta)
		// Point Length = x/(scale factor * cos(theta))
	}
	
	/**
	 * Horizontal pixel density of the default display. The context must be an Activity, or the
	 * cast fails.
	 */
	public  static float getScreenDpi(Context context)
	{
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		return displayMetrics.xdpi;
	}

	/**
	 * Positions the view so that its horizontal center sits at coord. Layout params width is
	 * preferred because getWidth() is still 0 before the first layout pass.
	 */
	private void centerViewAt(View target, int coord)
	{
		int x = 0;
		if (target.getLayoutParams() != null)
		{
			x = coord - target.getLayoutParams().width/2;
		}
		else
		{
			x = coord - target.getWidth()/2;
		}
		com.b.c.a_2.g(target, x);
	}

	/**
	 * Shifts the pages within two of currentPage by the drag offset dx, each one a full screen
	 * width from its neighbour. Pages are found by view id page + 1000.
	 */
	private void repositionPages(int dx)
	{
		boolean hFlipped = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_RULER_HFLIPPED_KEY", false);
		for (int i=currentPage-2; i<currentPage+3; i++)
		{
			if (i >= 0)
			{
				// get page view if it exists
				RulerPageView v = (RulerPageView) rootLayout.findViewById(i + 1000);
				if (v != null)
				{
					// position page at adjacent X coordinate
					float x = hFlipped? -(i-currentPage)*screenWidth : (i-currentPage)*screenWidth;					
					// add drag offset
					x += dx;					
					// Page 0 is clamped so that its zero edge can never be dragged into view past
					// the screen edge. Only the page that is currently visible is clamped, so
					// neighbours may still overlap it during the drag.
					if (hFlipped)
					{
						if (currentPage == 0 && (i - currentPage) == 0)
						{
							// if first visible page overlaps register edge, don't move past edge
							if (x < 0)
							{
								x = 0;
							}
						}
					}
					else
					{
						// limit first visible page from moving right past register edge
						if (currentPage == 0 && (i - currentPage) == 0)
						{
							// if first visible page overlaps register edge, don't move past edge
							if (x > 0)
							{
								x = 0;
							}
						}					
					}
					// reposition all pages at once
					com.b.c.a_2.g(v, x);
				}
			}
		}
	}	
	
	/**
	 * Re-reads dpi on every call so a calibration change in settings takes effect, defaulting to
	 * the display's xdpi. Only the visible page and its two neighbours are redrawn.
	 */
	void refreshDisplay()
	{
		dpi = PreferenceManager.getDefaultSharedPreferences(this).getFloat("SETTINGS_RULER_DPI_KEY",getScreenDpi((Context)this));
		
		// refresh relevant ruler page views to update lines and numbers
		for (int i=-1; i<2; i++)
		{
			RulerPageView v = (RulerPageView) rulerLayout.findViewById(currentPage + i + 1000);
			if (v != null)
			{
				v.invalidate();
			}
		}
		
		updateLedText();
	}
	
	/**
	 * Touch target for the hand: the hand image width, centered on currentX, spanning the whole
	 * area between the top and bottom button rows.
	 */
	Rect handBounds()
	{
		int width = handImage.getWidth();
		return new Rect(currentX-width/2, buttonRowHeight, currentX + width/2, screenHeight - buttonRowHeight);
	}
	
	/**
	 * Only one keypad may exist at a time. slideOverlay is set back to null only after the
	 * slide-out animation ends, so a second tap while it is open does nothing.
	 */
	void showSlideOverlay()
	{
		// create overlay view if not yet created
		if (slideOverlay == null)
		{
			// keypad should clear existing number on next number key entered (but only for first key)
			clearOnInput = true;
			// build keypad
			slideOverlay = new KeypadView(this, 2, screenWidth, rulerLayout.getHeight(), buttonRowHeight, buttonRowHeight);
			slideOverlay.setListener(this);
			// keepad root layout full width
			LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			slideOverlay.setLayoutParams(layoutParams);
			// add slide overlay to root layout
			rulerLayout.addView(slideOverlay);
			// start animation for slide in effect
			animateOverlay(true);
			// highlight selected LED text
			ledTexts[selectedField].setTextColor(Color.WHITE);
			// add LED blue cursor over led text according to field
			View v = new View(this);
			// Id 7 marks the cursor view so that confirmEntry can find and remove it. It must not
			// clash with the button ids 1-6.
			v.setId(7);
			v.setBackgroundColor(ContextCompat.getColor(this, R.color.LED_BLUE));
			LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			p.addRule(RelativeLayout.ALIGN_TOP, ledTexts[selectedField].getId());
			// selectedField is 0 or 2, so selectedField + 1 is that value's unit label, and
			// selectedField / 2 picks the top (0) or bottom (1) LED screen.
			p.addRule(RelativeLayout.LEFT_OF, ledTexts[selectedField + 1].getId());
			p.addRule(RelativeLayout.ALIGN_LEFT, ledScreens[selectedField/2].getId());
			p.addRule(RelativeLayout.ALIGN_BOTTOM, ledTexts[selectedField].getId());
			p.setMargins(10, 3, 0, 6);
			v.setLayoutParams(p);
			rulerLayout.addView(v);
			// The cursor was added after the text, so the text is raised again to stay visible
			// above the blue background.
			ledTexts[selectedField].bringToFront();
			
			// bring menus to front
			slideOverlay.bringToFront();
		}
	}	

	/**
	 * Turns the typed value into a page number and an in-page x, then moves the hand there. It
	 * must run while selectedField still names the field that was edited.
	 */
	void confirmEntry()
	{
		// animate out slider overlay
		animateOverlay(false);
		// unhighlight selected LED text
		ledTexts[selectedField].setTextColor(ContextCompat.getColor(this, R.color.LED_BLUE));
		// remove LED blue cursor over led text
		View v = rulerLayout.findViewById(7);
		if (v != null)
		{
			rulerLayout.removeView(v);
		}
		// get current unit type
		int unit;
		// The top field uses the primary unit and any other field uses the secondary unit. Unit
		// codes are 0 cm, 1 in, 2 px and 3 pc.
		if (selectedField == 0)
		{
			unit = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_RULER_PRIMARY_UNIT_KEY", "0"));
		}
		else
		{
			unit = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_RULER_SECONDARY_UNIT_KEY", "1"));
		}
		// parse entered value
		String ps = ledTexts[selectedField].getText().toString();
		float value = 0.0f;
		// Text that does not parse leaves value at 0, which moves the hand to the ruler's zero.
		try
		{
			value = Float.parseFloat(ps);
		} 
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}
		float result = 0;
		if (unit == 0)
		{
			// from cm to pixels
			float cm;
			// Negative values become 0 and values are capped at 25400 cm, which is the same 10000
			// in limit used for inches.
			if (value < 0)
			{
				cm = 0.0f;
			}
			else if (value > 25400)
			{
				// limit to max of 25400cm
				cm = 25400.0f;
			}
			else
			{
				cm = value;
			}
			result = cmToPixels(cm);
		}
		else if (unit == 1)
		{
			// from inches to pixels
			if (!(value < 0))
			{
				if (value > 10000)
				{
					// limit to max of 10000in
					result = 10000.0f;
				}
				else
				{
					result = value;
				}
			}
			result = inchesToPixels(result);
		}
		else if (unit == 3)
		{
			// from picas to pixels
			if (!(value < 0))
			{
				if (value > 10000)
				{
					// limit to max of 10000pc
					result = 10000.0f;
				}
				else
				{
					result = value;
				}
			}
			result = picasToPixels(result);
		}
		else
		{
			// from pixels to pixels
			if (!(value < 0))
			{
				// The pixel cap scales with dpi so it matches the 10000 in limit; at 160 dpi the
				// cap is 1,600,000 px.
				if (value > (dpi * 10000))
				{
					// limit to max of dpi * 10000 pixels
					result = (dpi * 10000);
				}
				else
				{
					result = value;
				}
			}
		}
		
		// convert result to current page # and X position
		removeAdjacentPages(currentPage);
		// Example with screenWidth 1000 and result 2300 px: the page is 2 and currentX is 300.
		// When flipped, currentX becomes 700, because x is measured from the right edge.
		currentPage = (int)(result / screenWidth);
		boolean hFlipped = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_RULER_HFLIPPED_KEY", false);
		currentX = (int)(result - (currentPage * screenWidth));
		if (hFlipped)
		{
			currentX = screenWidth - currentX;
		}
		// build new adjacent pages
		updatePages(currentPage);	
		// save state
		SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
    	edit.putInt("SETTINGS_RULER_CURRENT_X_KEY", currentX);    	
    	edit.putInt("SETTINGS_RULER_CURRENT_PAGE_KEY", currentPage);    	
    	edit.apply();    		 

		// update LED Text to reflect new position
		updateLedText();
		// animate hand to new position
		moveHandTo(currentX, true);
	}
	
	/**
	 * 2.54 cm per inch. At 160 dpi, 2.54 cm is 160 px.
	 */
	float cmToPixels(float cm)
	{
		return cm * dpi / 2.54f;
	}

	/**
	 * Absolute distance from the ruler's zero, with each earlier page counting one full screen
	 * width.
	 */
	float positionToCm(int page, int x)
	{
		float pixels = (float)(page * screenWidth + x);
		return pixelsToCm(pixels);
	}

	/**
	 * Returns text with digit appended, subject to the entry rules. Clears clearOnInput once a
	 * digit is accepted.
	 */
	String appendDigit(String digit, String text)
	{
		// if clear on input flag is true, discard existing text
		if (clearOnInput)
		{
			text = "";
		}
		else
		{
			// Keys are compared by reference, so callers must pass the same string constants the
			// keypad sends.
			if (digit == ".")
			{
				// if digit being added is a decimal and there are no digits
				if (text.length() == 0)
				{
					// add zero for first digit
					text = "0.";
					clearOnInput = false;
					return text;
				}
				// only one decimal point allowed
				if (text.indexOf(".") != -1)
				{
					return text;
				}
			}
			else if (text == "0")
			{
				// replace a lone zero with the new digit
				text = digit;
				return text;
			}
			// Length limits apply only to non-decimal keys on non-empty text.
			if (digit != "." && text != "")
			{
				int unit;
				if (selectedField == 0)
				{
					unit = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_RULER_PRIMARY_UNIT_KEY", "0"));
				}
				else
				{
					unit = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_RULER_SECONDARY_UNIT_KEY", "1"));
				}
				int i = text.indexOf(".");
				if (i != -1)
				{
					// pixels take no decimal digits, other units at most two
					int decimals = text.length() - i - 1;
					// Unit 2 (pixels) refuses every digit once a point is present, because
					// decimals >= 0 is always true. Other units allow at most two decimals, so
					// "1.25" accepts no more digits.
					if (unit == 2 ? decimals >= 0 : decimals >= 2)
					{
						return text;
					}
				}
				// Counts the leading run of digits before the first non-digit character.
				int digits = 0;
				for (int ii=0; ii<text.length(); ii++)
				{
					if (text.charAt(ii) < '0' || text.charAt(ii) > '9')
					{
						break;
					}
					digits++;
				}
				// At most 9 integer digits are accepted while no point has been typed.
				if (digits >= 9 && text.indexOf(".") == -1)
				{
					return text;
				}
			}
			text = text.concat(digit);
			clearOnInput = false;					
		}
		return text;
	}
	
	/**
	 * Restores the saved position. A first run starts on page 0 with the hand at mid-screen.
	 */
	void loadSettings()
	{
		animating = false;
		dpi = PreferenceManager.getDefaultSharedPreferences(this).getFloat("SETTINGS_RULER_DPI_KEY",getScreenDpi((Context)this));
		dragging = false;
		scrollPending = false;
    	currentPage = PreferenceManager.getDefaultSharedPreferences(this).getInt("SETTINGS_RULER_CURRENT_PAGE_KEY", 0);
    	currentX = PreferenceManager.getDefaultSharedPreferences(this).getInt("SETTINGS_RULER_CURRENT_X_KEY", screenWidth/2);
	}

	/**
	 * Removes only the pages exactly two away from centerPage and keeps the ones in between. Page
	 * numbers below 0 are skipped.
	 */
	void removeFarPages(int centerPage)
	{
		// remove every 2nd page forward and back
		if (centerPage >= 0)
		{
			for (int i=-2; i<3; i++)
			{
				int page = i + centerPage;
				if (page >= 0 && Math.abs(i) == 2)
				{
					RulerPageView v = (RulerPageView)rulerLayout.findViewById(page+1000);
					if (v != null)
					{
						rulerLayout.removeView(v);
					}					
				}
			}
		}
	}
	
	/**
	 * pixels is an x offset within the visible screen. The hand and the hand line always move
	 * together so that they stay aligned.
	 */
	void moveHandTo(int pixels, boolean animate)
	{
		// moves hand to new screen offset relative to the center screen
		if (animate)
		{
			int x0 = 0;
			if (handImage.getLayoutParams() != null)
			{
				x0 = pixels - handImage.getLayoutParams().width/2;
			}
			else
			{
				x0 = pixels - handImage.getWidth()/2;
			}
			int x1 = 0;
			if (ruler.getLayoutParams() != null)
			{
				x1 = pixels - ruler.getLayoutParams().width/2;
			}
			else
			{
				x1 = pixels - ruler.getWidth()/2;
			}

			// animate hand to x offset and animate ruler move along with it
			com.b.a.i handAnim = com.b.a.i.a(handImage, "x", new float[] {x0});
			com.b.a.i rulerAnim = com.b.a.i.a(ruler, "x", new float[] {x1});
			c set = new c();
			set.a(this);
			// ms
			set.c(500L);
			// ms
			set.b(0L);
			set.a(handAnim, rulerAnim);
			set.a();
		}
		else
		{
    		centerViewAt(handImage, pixels);
    		centerViewAt(ruler, pixels);
		} 
		
	} 

	/**
	 * Records where the touch started. touchOnHand is set only when the ruler is unlocked and the
	 * touch falls inside handBounds.
	 */
	protected void onTouchDown(View view, Point pos) // RULER
	{
		dragging = false;
		touchOnHand = false;
		touchDownPoint = pos;
		lastTouchPoint = pos;
		// if screen touched and ruler NOT locked
		if (locked == false)
		{
			// if touch is on the hand...
			if (handBounds().contains(pos.x, pos.y))
			{
				touchOnHand = true;	
			}
		}
	}	

	/**
	 * Animation start callback; nothing to do.
	 */
	@Override
	public void a(com.b.a.a_2 animator) 
	{
	}
	
	/**
	 * With forward true, slides pages one screen width toward the next page. With forward false,
	 * snaps them back to their resting positions. currentPage changes now, and the pages are
	 * rebuilt in b() when the animation ends.
	 */
	void scrollPage(boolean forward)
	{
		boolean hFlipped = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_RULER_HFLIPPED_KEY", false);
		// When flipped, forward means going back a page, so on page 0 the call does nothing.
		if (forward && hFlipped && currentPage <= 0)
		{
			// prevent scrolling backwards to negative page# when flipped
		}
		else
		{
			if (forward)
			{
				// Blocks further drags and flings until b() clears it. A snap-back does not set
				// the flag.
				animating = true;
			}
			
			// animate all views currently on screen simultaneously
			int fromPage = currentPage;
			// create animator set
			c set = new c();
			set.a(this);
			// faster when flipping a page, slower when returning to position
			set.c(forward? 150L : 200L);
			set.b(0L);
			// first create a list of valid pages to scroll
			ArrayList<com.b.a.a_2> animations = new ArrayList<com.b.a.a_2>();
			for (int i=-2; i<3; i++)
			{
				int page = fromPage + i;
				if (page >= 0)
				{
					RulerPageView v = (RulerPageView) rootLayout.findViewById(page + 1000);
					if (v != null)
					{
						// position page at adjacent X coordinate
						int x = hFlipped? -i*screenWidth : i*screenWidth;
						// either all pages move to the left to reveal right (forward) 
						// or all pages return to their original position
						x -= forward? screenWidth : 0;
						// add the animation to list
						animations.add(com.b.a.i.a(v, "x", new float[] {x}));
					} 
				}
			}
			// add page position changes
			if (forward)
			{
				// scrolling forward (right to left)					
				if (hFlipped)
				{
					// for horizontal flipped, scroll back to previous page
					if (currentPage > 0)
					{
						currentPage--;
					}
				}
				else
				{
					// for normal display, scroll forward to next page
					currentPage++;
				}
			}

			// play animations
			set.a(animations);
			set.a();
		}
	}
	
	// Callback from the keypad overlay
	@Override
	public void onKeyInput(String key) 
	{
		// adjust value in currently active edit text according to key input by user		
		if (key == "Done")
		{
			confirmEntry();
		}
		else
		{
			// update the display- create a string to contain the value with new digit added
			String text = "";
			// The first key after opening clears the shown value through the "C" path before the
			// key itself is applied.
			if (clearOnInput)
			{
				// clear form input if active
				clearOnInput = false;
				onKeyInput("C");
			}
			if (key == "C")
			{
				// in case of clear, reset existing input text
				ledTexts[selectedField].setText("0");
			}
			else
			{
				// get current text from form element
				text = ledTexts[selectedField].getText().toString();
				// add any new digit
				text = appendDigit(key, text);
			}
			// On "C" the text stays empty here, so the display ends up blank rather than showing
			// "0".
			ledTexts[selectedField].setText(text);
		}
	}
	
	/**
	 * dpi pixels per inch.
	 */
	float inchesToPixels(float inches)
	{
		return inches * dpi;
	}
	
	float positionToInches(int page, int x)
	{
		float pixels = (float)(page * screenWidth + x);
		return pixelsToInches(pixels);
	}
	
	/**
	 * Builds every view inside a layout three screens wide. Pages, LED screens, buttons, the hand
	 * line and the hand are all placed relative to its left edge.
	 */
	void buildLayout()
	{
		// Create a layout for ruler views
    	rulerLayout = new RelativeLayout(this);
    	// Placed below view id 999.
    	LayoutParams p1 = new RelativeLayout.LayoutParams(screenWidth*3, screenHeight);
    	p1.addRule(RelativeLayout.BELOW, 999);    	    			
    	rulerLayout.setLayoutParams(p1);
		rulerLayout.setOnTouchListener(this);

    	rootLayout.addView(rulerLayout);    	
    	
    	// add buttons
		int horzMarginBtwButtons = (int)getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTON_AND_SCREEN);
		int vertMarginBtwButtons = (int)getResources().getDimension(R.dimen.VERT_MARGIN_BTW_BUTTON_AND_SCREEN);
		int horzMarginBtwButtons2 = (int)getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS);
		Bitmap buttonBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();
		// Half the button bitmap height plus a margin above and below. This height reserves the
		// top and bottom rows in which ruler pages and drags are excluded.
		buttonRowHeight = buttonBitmap.getHeight() / 2 + 2 * vertMarginBtwButtons;
		{
			menuButton = new IconButton(this);
			menuButton.setId(1);
			menuButton.setBackgroundBitmap(buttonBitmap);
			menuButton.setIconBitmapId(R.drawable.icon_menu);
			menuButton.setOnClickListener(this);
			LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			p.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// The layout is three screens wide, so a right margin of 2 * screenWidth places
			// right-aligned buttons at the right edge of the first screen.
			p.setMargins(0, vertMarginBtwButtons, (2*screenWidth + horzMarginBtwButtons), 0);
			menuButton.setLayoutParams(p);
			rulerLayout.addView(menuButton);
		}		
		{
			settingsButton = new IconButton(this);
			settingsButton.setId(2);
			buttonBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();
			settingsButton.setBackgroundBitmap(buttonBitmap);
			settingsButton.setIconBitmapId(R.drawable.icon_settings);
			settingsButton.setOnClickListener(this);
			LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			p.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			p.addRule(RelativeLayout.LEFT_OF, menuButton.getId());
			p.setMargins(0, vertMarginBtwButtons, horzMarginBtwButtons2, 0);
			settingsButton.setLayoutParams(p);
			rulerLayout.addView(settingsButton);
		}		
		{
			shareButton = new IconButton(this);
			shareButton.setId(99);
			buttonBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();
			shareButton.setBackgroundBitmap(buttonBitmap);
			shareButton.setIconBitmapId(R.drawable.icon_share);
			shareButton.setOnClickListener(this);
			LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			p.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			p.addRule(RelativeLayout.LEFT_OF, settingsButton.getId());
			p.setMargins(0, vertMarginBtwButtons, horzMarginBtwButtons2, 0);
			shareButton.setLayoutParams(p);
			rulerLayout.addView(shareButton);
		}		
		// The ad and no-ads buttons appear only when MainApplication.initialized is false. The
		// no-ads button is laid out left of adButton, so it relies on adButton already existing.
		if (MainApplication.initialized == false)
		{
			if (MainApplication.adsDisabled == false)
			{
				{
					adButton = new IconButton(this);
					adButton.setId(2000);
					buttonBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();
					adButton.setBackgroundBitmap(buttonBitmap);
					adButton.setIconBitmapId(R.drawable.icon_ad);
					adButton.setOnClickListener(this);
					LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
					p.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					p.addRule(RelativeLayout.LEFT_OF, shareButton.getId());
					p.setMargins(0, vertMarginBtwButtons, horzMarginBtwButtons2, 0);
					adButton.setLayoutParams(p);
					rulerLayout.addView(adButton);
				}		
			}
			{
				int x = (int)getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS);
				int y = (int)getResources().getDimension(R.dimen.VERT_MARGIN_BTW_BUTTON_AND_SCREEN);
				noAdsButton = new IconButton(this);
				noAdsButton.setId(50);
				buttonBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_rect_rounded_red_light)).getBitmap();
				noAdsButton.setBackgroundBitmap(buttonBitmap);
				noAdsButton.setIconBitmapId(R.drawable.icon_no_ads);
				noAdsButton.setOnClickListener(this);
				LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				p.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				p.addRule(RelativeLayout.LEFT_OF, adButton.getId());
				p.setMargins(x, y, x, 0);
				noAdsButton.setLayoutParams(p);
				rulerLayout.addView(noAdsButton);
			}
		}
		{
			resetButton = new IconButton(this);
			resetButton.setId(6);
			buttonBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();
			resetButton.setBackgroundBitmap(buttonBitmap);
			resetButton.setIconBitmapId(R.drawable.icon_reset);
			resetButton.setOnClickListener(this);
			LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			p.setMargins(0, 0, horzMarginBtwButtons + 2*screenWidth, vertMarginBtwButtons);
			resetButton.setLayoutParams(p);
			rulerLayout.addView(resetButton);
		}
		{
			rotateButton = new IconButton(this);
			rotateButton.setId(5);
			buttonBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();
			rotateButton.setBackgroundBitmap(buttonBitmap);
			rotateButton.setIconBitmapId(R.drawable.icon_rotate);
			rotateButton.setOnClickListener(this);
			LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			p.addRule(RelativeLayout.LEFT_OF, resetButton.getId());
			p.setMargins(0, 0, horzMarginBtwButtons2, vertMarginBtwButtons);
			rotateButton.setLayoutParams(p);
			rulerLayout.addView(rotateButton);
		}
		{
			swapButton = new IconButton(this);
			swapButton.setId(4);
			buttonBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();
			swapButton.setBackgroundBitmap(buttonBitmap);
			swapButton.setIconBitmapId(R.drawable.icon_swap);
			swapButton.setOnClickListener(this);
			LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			p.addRule(RelativeLayout.LEFT_OF, rotateButton.getId());
			p.setMargins(0, 0, horzMarginBtwButtons2, vertMarginBtwButtons);
			swapButton.setLayoutParams(p);
			rulerLayout.addView(swapButton);
		}
		{
			lockButton = new IconButton(this);
			lockButton.setId(3);
			buttonBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();
			lockButton.setBackgroundBitmap(buttonBitmap);
			lockButton.setIconBitmapId(R.drawable.icon_lock_off);
			lockButton.setOnClickListener(this);
			LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			p.addRule(RelativeLayout.LEFT_OF, swapButton.getId());
			p.setMargins(0, vertMarginBtwButtons, horzMarginBtwButtons2, 0);
			lockButton.setLayoutParams(p);
			rulerLayout.addView(lockButton);
		}
		// build the 2 LED screens and the 4 LED text views placed on them
		Bitmap ledBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.led_screen)).getBitmap();
		// Vertically centers the LED screen inside the button row. The 2 px subtracted from the
		// bitmap height matches the height given to the screen view.
		int marginLedTopBottom = ((int) buttonRowHeight - (ledBitmap.getHeight() - 2)) / 2;
		int marginLedSides = (int)getResources().getDimension(R.dimen.STOPWATCH_HORZ_MARGIN_BTW_LEDSCREEN_AND_SCREEN);
		{
			int i;
			for (i=0; i<2; i++)
			{
				// create the led bitmap view
				ledScreens[i] = new BitmapView(this);
				ledScreens[i].setId(200+i);
				ledScreens[i].setBitmap(ledBitmap);
				// The LED screen is stretched to 1.5 times the bitmap width, less 2 px.
				LayoutParams p = new RelativeLayout.LayoutParams((int) (1.5 * (ledBitmap.getWidth() - 2)), ledBitmap.getHeight() - 2);
				p.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				if (i == 0)
				{
					p.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					p.setMargins(marginLedSides, marginLedTopBottom, 0, 0);
				}
				else
				{
					p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					p.setMargins(marginLedSides, 0, 0, marginLedTopBottom);
				}
				ledScreens[i].setLayoutParams(p);
				rulerLayout.addView(ledScreens[i]);
			}
		}
		int i;
		Typeface face = Typeface.createFromAsset(getAssets(), "fonts/My-LED-Digital.ttf");
		float fontSize = getResources().getDimension(R.dimen.LED_SCREEN_OUTPUT_FONT_SIZE);
		float unitFontSize = getResources().getDimension(R.dimen.LED_SCREEN_OUTPUT_UNIT_FONT_SIZE);
		for (i=0; i<4; i++)
		{
			ledTexts[i] = new TextView(this);
			// Ids 100-103 are used by the relative layout rules that follow. Even indexes are
			// values and odd indexes are unit labels.
			ledTexts[i].setId(100+i);
			ledTexts[i].setPaintFlags(ledTexts[i].getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
			ledTexts[i].setTextColor(ContextCompat.getColor(this, R.color.LED_BLUE));
			ledTexts[i].setBackgroundColor(Color.TRANSPARENT);
			// even is value, odd is label
			ledTexts[i].setTypeface(face);
			ledTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, (i%2 == 0)? fontSize : unitFontSize);
			// vertical align center for value, top for unit
			int vertGravity = (i%2 == 0)? Gravity.CENTER_VERTICAL : Gravity.TOP;
			ledTexts[i].setGravity(vertGravity|Gravity.RIGHT);
			// LED texts share the ruler's touch handler; onTouchUp tells them apart with
			// view.equals.
			ledTexts[i].setOnTouchListener(this);
			rulerLayout.addView(ledTexts[i]);
		}		
		
		Paint labelPaint = new Paint();
		labelPaint.setTypeface(face);
		
		int unitRightMargin = (int)getResources().getDimension(R.dimen.LEDSCREEN_UNIT_LABEL_RIGHT_MARGIN);
		int valueRightMargin = (int)getResources().getDimension(R.dimen.LEDSCREEN_VALUE_LABEL_RIGHT_MARGIN);
		int unitTopMargin = (int)getResources().getDimension(R.dimen.RULER_VERT_MARGIN_BTW_LEDSCREEN_AND_UNIT_LABEL);
		{
			// top led unit
			LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			p.addRule(RelativeLayout.ALIGN_TOP, ledScreens[0].getId());
			p.addRule(RelativeLayout.ALIGN_RIGHT, ledScreens[0].getId());
			p.rightMargin = unitRightMargin; 
			p.topMargin = unitTopMargin;
			ledTexts[1].setLayoutParams(p);
		}
		{
			// top led value
			LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			p.addRule(RelativeLayout.ALIGN_TOP, ledScreens[0].getId());
			p.addRule(RelativeLayout.ALIGN_BOTTOM, ledScreens[0].getId());
			p.addRule(RelativeLayout.ALIGN_LEFT, ledScreens[0].getId());
			p.addRule(RelativeLayout.LEFT_OF, ledTexts[1].getId());
			p.rightMargin = valueRightMargin;
			ledTexts[0].setLayoutParams(p);
		}
		{
			// bottom led unit
			LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			p.addRule(RelativeLayout.ALIGN_TOP, ledScreens[1].getId());
			p.addRule(RelativeLayout.ALIGN_RIGHT, ledScreens[1].getId());
			p.rightMargin = unitRightMargin;
			p.topMargin = unitTopMargin;
			ledTexts[3].setLayoutParams(p);
		}
		{
			// bottom led value
			LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			p.addRule(RelativeLayout.ALIGN_TOP, ledScreens[1].getId());
			p.addRule(RelativeLayout.ALIGN_BOTTOM, ledScreens[1].getId());
			p.addRule(RelativeLayout.ALIGN_LEFT, ledScreens[1].getId());
			p.addRule(RelativeLayout.LEFT_OF, ledTexts[3].getId());
			p.rightMargin = valueRightMargin;
			ledTexts[2].setLayoutParams(p);
		}
		
		// add ditch tiles
		ditchImage = new ImageView(this);
		Bitmap tileBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.tile_ditch)).getBitmap();
		ditchImage.setImageBitmap(tileBitmap);
		ditchImage.setScaleType(ImageView.ScaleType.FIT_XY);
		LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		p.addRule(RelativeLayout.CENTER_VERTICAL);
		p.addRule(RelativeLayout.CENTER_HORIZONTAL);
		ditchImage.setLayoutParams(p);
		rulerLayout.addView(ditchImage);
		
		// add hand line view
		ruler = new RulerStrip(this);
		p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
		p.addRule(RelativeLayout.CENTER_VERTICAL);
		p.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Fixed 20 px width; centerViewAt uses this layout width to center the line on the hand.
		p.width = 20;
		ruler.setLayoutParams(p);
		rulerLayout.addView(ruler);

		// add hand image
		handImage = new ImageView(this);
		Bitmap handBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.ruler_hand)).getBitmap();
		handImage.setImageBitmap(handBitmap);
		p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		p.addRule(RelativeLayout.CENTER_VERTICAL);
		p.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		p.width = handBitmap.getWidth();
		handImage.setLayoutParams(p);
		rulerLayout.addView(handImage);		

		// initialize the ruler page views
		updatePages(currentPage);
    	// initialize the hand position
		moveHandTo(currentX, false);
		// show the current position
		updateLedText();
	}

	/**
	 * Removes the visible page and both neighbours. Used before a jump so that updatePages
	 * rebuilds them at new positions.
	 */
	void removeAdjacentPages(int centerPage)
	{
		if (centerPage >= 0)
		{
			for (int i=-1; i<2; i++)
			{
				int page = i + centerPage;
				if (page >= 0)
				{
					RulerPageView v = (RulerPageView)rulerLayout.findViewById(page+1000);
					if (v != null)
					{
						rulerLayout.removeView(v);
					}
				}
			}
		}
	}
	
	/**
	 * A tap that never passed the touch slop acts as a click on the hand or on an LED field. A
	 * drag not started on the hand becomes a page fling or a snap-back.
	 */
	protected void onTouchUp(View view, Point pos) // RULER
	{
		if (dragging == false)
		{
			SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
			if (touchOnHand)
			{
		    	// toggle hand line visibility
				// update preference for persistent visibility setting
				boolean f = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_RULER_SHOW_HAND_LINE_KEY", false)? false : true;
				edit.putBoolean("SETTINGS_RULER_SHOW_HAND_LINE_KEY", f);    	
				edit.apply();
				// show if enabled, hide if disabled
				com.b.c.a_2.a(ruler, f? 1.0f : 0.0f);
				rulerLayout.invalidate();
				// play sound if enabled
				if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true))
				{
					SoundPlayer.getInstance().playSound(5, 1.0f);
				}
			}
			else if (view.equals(ledTexts[0]))
			{
				// if top value clicked, open slide-in keypad to adjust ruler
				selectedField = 0;
				showSlideOverlay();
			}
			else if (view.equals(ledTexts[2]))
			{
				// if bottom value clicked, open slide-in keypad to adjust ruler
				selectedField = 2;
				showSlideOverlay();
			}
			else if (view.equals(ledTexts[1]))
			{
				// if top unit clicked, switch to next unit
				int unit = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_RULER_PRIMARY_UNIT_KEY", "0"));
				// increment units cycling back to zero after 3
				unit++;
				if (unit > 3)
				{
					unit = 0;
				}
				edit.putString("SETTINGS_RULER_PRIMARY_UNIT_KEY", String.valueOf(unit));
				edit.apply();
				refreshDisplay();
				// play sound if enabled
				if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true))
				{
					SoundPlayer.getInstance().playSound(5, 1.0f);
				}
			}
			else if (view.equals(ledTexts[3]))
			{
				// if bottom unit clicked, switch to next unit
				int unit = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_RULER_SECONDARY_UNIT_KEY", "1"));
				// increment units cycling back to zero after 3
				unit++;
				if (unit > 3)
				{
					unit = 0;
				}
				edit.putString("SETTINGS_RULER_SECONDARY_UNIT_KEY", String.valueOf(unit));
				edit.apply();
				refreshDisplay();
				// play sound if enabled
				if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true))
				{
					SoundPlayer.getInstance().playSound(5, 1.0f);
				}
			}
		}
		else if (touchOnHand == false && animating == false)
		{
			// intercept swipes to force one full page flip at a time
			// when up touch was fast, advance one page only
			if (velocityTracker != null)
			{
				velocityTracker.computeCurrentVelocity(1000);
				float vx = velocityTracker.getXVelocity();
				// if user dragged fast enough, scroll to next adjacent page
				if (Math.abs(vx) > 1000)
				{
					// A negative velocity means the finger moved left, which reveals the next
					// page.
					if (vx < 0)
					{
						// scroll right to left (next page)
						scrollPage(true);
					}
					else
					{
						// scroll left to right (prev page)
						scrollPageReverse(true);
					}
				}
				// otherwise, scroll page to original position
				else
				{
					scrollPage(false);
				}
			}
		}
	}

	/**
	 * Animation end: drops pages two away, creates the new neighbours around the updated
	 * currentPage, saves that page, and only then allows dragging again.
	 */
	@Override
	public void b(com.b.a.a_2 animator) 
	{
		removeFarPages(currentPage);
		updatePages(currentPage);
		SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(this).edit();
		sp.putInt("SETTINGS_RULER_CURRENT_PAGE_KEY", currentPage);
		sp.apply();
		updateLedText();
		animating = false;
	}

	/**
	 * Mirror of scrollPage. animate true turns back one page and false snaps the pages home. When
	 * not flipped, page 0 has nothing before it, so the call does nothing.
	 */
	void scrollPageReverse(boolean animate)
	{
		boolean hFlipped = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_RULER_HFLIPPED_KEY", false);
		if (hFlipped || currentPage > 0)
		{
			if (animate)
			{
				animating = true;
			}
			
			// animate all views currently on screen simultaneously
			int fromPage = currentPage;
			// create animator set
			c set = new c();
			set.a(this);
			// faster when flipping a page, slower when returning to position
			set.c(animate? 150L : 200L);
			set.b(0L);
			// first create a list of valid pages to scroll
			ArrayList<com.b.a.a_2> animations = new ArrayList<com.b.a.a_2>();
			for (int i=-2; i<3; i++)
			{
				int page = fromPage + i;
				if (page >= 0)
				{
					RulerPageView v = (RulerPageView) rootLayout.findViewById(page + 1000);
					if (v != null)
					{
						// position page at adjacent X coordinate
						int x = hFlipped? -i*screenWidth : i*screenWidth;
						// either all pages move to the right to reveal left (backward)
						// or all pages return to their original position
						x += animate? screenWidth : 0;

						// add the animation to list
						animations.add(com.b.a.i.a(v, "x", new float[] {x}));
					}
				}
			}
			// add page position changes
			if (animate)
			{
				if (hFlipped)
				{
					// scroll forward to next page for horizontally flipped
					currentPage++;
				}
				else
				{
					// scroll back to prev page for normal display
					if (currentPage > 0)
					{
						currentPage--;
					}
				}
			}
			
			// play animations
			set.a(animations);
			set.a();
		}
	}

	float pixelsToInches(float pixels)
	{
		return pixels / dpi;
	}
	
	float positionToPixels(int page, int x)
	{
		return (float)(page * screenWidth + x);
	}
	
	/**
	 * locked is static, so the state is shared by every instance of this activity for the life of
	 * the process.
	 */
	void toggleLock() 
	{
		// play sound effect if enabled
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true))
		{
			SoundPlayer.getInstance().playSound(2, 1.0f);
		}
		locked = !locked;
		// change icon to reflect new state
		lockButton.setIconBitmapId(locked? R.drawable.icon_lock_on : R.drawable.icon_lock_off);
	}
	
	/**
	 * Keeps page views for centerPage-1 to centerPage+1 and removes those at distance 2. Page ids
	 * are page + 1000, and negative pages are never created.
	 */
	void updatePages(int centerPage)
	{
		// creates pages adjacent to the visible page
		// also removes pages that are two away from visible page
		if (centerPage >= 0)
		{
			boolean hFlipped = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_RULER_HFLIPPED_KEY", false);
			for (int i=-2; i<3; i++)
			{
				int page = i + centerPage;
				if (page >= 0)
				{
					RulerPageView v = (RulerPageView) rulerLayout.findViewById(page + 1000);
					if (Math.abs(i) == 2)
					{
						// remove page view that is two away
						if (v != null)
						{
							rulerLayout.removeView(v);
						}
					}
					// if page not yet created, create now
					else
					{
						if (v == null)
						{
							// position immediately adjacent to visible page
							int x = hFlipped? -i*screenWidth : i*screenWidth;
					    	v = new RulerPageView(this);
							v.setId(page + 1000);							
					    	// Each page is one screen wide. Top and bottom margins keep it clear
					    	// of the button rows.
					    	LayoutParams p = new RelativeLayout.LayoutParams(screenWidth,LayoutParams.MATCH_PARENT);
					    	p.addRule(RelativeLayout.CENTER_VERTICAL);
					    	p.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					    	p.setMargins(x, buttonRowHeight, 0, buttonRowHeight);
					    	v.setLayoutParams(p);
					    	v.setRulerPage(page);
					    	rulerLayout.addView(v);
						}
					}
				}
			}
			// re-order ditches, hand line and hand to be in front
			ditchImage.bringToFront();			
			ruler.bringToFront();		
			handImage.bringToFront();		
			
			if (slideOverlay != null)
			{
				slideOverlay.bringToFront();
			}
		}
	}
	
	/**
	 * Handles moves only when x has changed. Vertical-only motion is ignored even for slop
	 * detection.
	 */
	protected void onTouchMove(View view, Point pos) // RULER
	{
		if (pos.x != lastTouchPoint.x)
		{
			if (dragging == false)
			{
				ViewConfiguration config = ViewConfiguration.get(this);
				int slop = config.getScaledTouchSlop();
				
				// Euclidean distance from the touch-down point. Below the slop the move is
				// ignored, so small jitter still counts as a tap.
				double distance = Math.sqrt ((touchDownPoint.x-pos.x)*(touchDownPoint.x-pos.x) + (touchDownPoint.y-pos.y)*(touchDownPoint.y-pos.y));
				// if distance moved is within slop, omit event from being processed as drag
				if (distance > slop)
				{
					dragging = true; 
				}
				else
				{
					return;
				}
			} 
			// dragging valid
			
			// restrict valid touch region to NOT include the top or bottom buttons
			if (!(touchDownPoint.y < buttonRowHeight || touchDownPoint.y > (screenHeight - buttonRowHeight)))
			{
				// only allow move if ruler not locked
				if (locked == false)
				{
					// if touchdown is over the hand, move hand only
					if (touchOnHand)
					{
						lastTouchPoint = pos;
						dragging = true;
						// hand follows the touch position
						currentX = pos.x;

						// check if snapping is turned on
						boolean snappingOn = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_RULER_SNAPPING_KEY", false);
						// get unit to snap to
						int unitToSnap = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_RULER_UNIT_TO_SNAP_KEY", "0"));
						int unit1 = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_RULER_PRIMARY_UNIT_KEY", "0"));
						int unit2 = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_RULER_SECONDARY_UNIT_KEY", "1"));
						// Snapping to a position happens only when the chosen snap unit is shown
						// on one of the LED screens. Otherwise only the click sound marks each
						// step.
						boolean snapSelected = snappingOn & (unitToSnap == unit2|unitToSnap == unit1);
						// compute any snapped positions
						float snapInteger = 0;
						int snapUnit = unitToSnap;
						boolean hFlipped = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_RULER_HFLIPPED_KEY", false);
						SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
						float current;
						float lastSnapped;
						String snapString;
						int unitIndex;
						
						if (snapUnit == 0)
						{
							// convert current and last snapped touch positions to cm values
							current = positionToCm(currentPage, hFlipped? screenWidth - currentX : currentX);
							lastSnapped = positionToCm(currentPage, hFlipped? screenWidth - lastSnappedX : lastSnappedX);
							// get snapping increment from prefs
							snapString = PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_RULER_CENTIMETER_SNAP_KEY", "1");
							unitIndex = 0;
						}
						else if (snapUnit == 1)
						{
							// convert current and last snapped touch positions to inches values
							current = positionToInches(currentPage, hFlipped? screenWidth - currentX : currentX);
							lastSnapped = positionToInches(currentPage, hFlipped? screenWidth - lastSnappedX : lastSnappedX);
							// get snapping increment from prefs
							snapString = PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_RULER_INCH_SNAP_KEY", "0.25");
							unitIndex = 1;
						}
						else if (snapUnit == 3)
						{
							// convert current and last snapped touch positions to picas values
							current = positionToPicas(currentPage, hFlipped? screenWidth - currentX : currentX);
							lastSnapped = positionToPicas(currentPage, hFlipped? screenWidth - lastSnappedX : lastSnappedX);
							// get snapping increment from prefs
							snapString = PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_RULER_PICA_SNAP_KEY", "0.25");
							unitIndex = 3;
						}
						// pixels
						else
						{
							// convert current and last snapped touch positions to pixels values
							current = positionToPixels(currentPage, hFlipped? screenWidth - currentX : currentX);
							lastSnapped = positionToPixels(currentPage, hFlipped? screenWidth - lastSnappedX : lastSnappedX);
							// get snapping increment from prefs
							snapString = PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_RULER_PIXEL_SNAP_KEY", "50");
							unitIndex = 2;
						}		
						
						// Moving right, floor finds the last step at or below the touch. The hand
						// snaps only when that step lies beyond the previous snap. Example with a
						// 0.25 in step: going from 1.10 in to 1.30 in gives 1.25, so the hand
						// snaps.
						if (current > lastSnapped)
						{
							// compute snapped integer by converting to next lowest integer for each snap unit
							if (snapSelected)
							{
								float snapValue = Float.valueOf(snapString);
								snapInteger = (float)(snapValue * Math.floor(current/snapValue));
							}
							else
							{
								int i;
								// default increments indexed by unit
								final float[] defaultIncrements = new float[] {1, 0.25f, 50, 0.25f};
								i = unitIndex;
								snapInteger = (float)(defaultIncrements[i] * Math.floor(current/defaultIncrements[i]));
							}
							
							// if moved right of current snap position, re-snap hand
							if (snapInteger > lastSnapped)
							{
								// update last snapped hand position
								lastSnappedX = currentX;								

								// play click sound if enabled
								if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true))
								{
									SoundPlayer.getInstance().playSound(4, 0.10f);
								}
								
								// if snapping is selected...
								if (snapSelected)
								{
									// snap to the correct pixel position based on unit
									float pixels = snapInteger;
									// convert from units to pixels
									if (snapUnit == 0)
									{
										pixels = cmToPixels(pixels);
									}
									else if (snapUnit == 1)
									{
										pixels = inchesToPixels(pixels);
									}
									else if (snapUnit == 3)
									{
										pixels = picasToPixels(pixels);
									}
									// Keeps only the in-page part of the absolute pixel position.
									// For example, 2300 px on a 1000 px screen gives x 300. The
									// page number itself is not changed.
									currentX = (int)((float)(pixels) - (int)(pixels/screenWidth) * screenWidth);
									// When flipped, x is measured from the right edge.
									if (hFlipped) currentX = screenWidth - currentX;

							    	// save state
							    	edit.putInt("SETTINGS_RULER_CURRENT_X_KEY", currentX);    	
							    	edit.apply();    		 
									
									// update LED Text to reflect new position
									updateLedText();
									// NO ANIMATION: instantly move hand to new position
									moveHandTo(currentX, false);
								}							
							}
						}
						else if (current < lastSnapped)
						{
							// compute next iteration of snapped integer by converting to next highest integer for each snap unit
							if (snapSelected)
							{
								float snapValue = Float.valueOf(snapString);
								snapInteger = (float)(snapValue * Math.ceil(current/snapValue));
							}
							else
							{
								int i;
								// default increments indexed by unit
								final float[] defaultIncrements = new float[] {1, 0.25f, 50, 0.25f};
								i = unitIndex;
								snapInteger = (float)(defaultIncrements[i] * Math.ceil(current/defaultIncrements[i]));
							}
							
							// if moved left of current snap position, re-snap hand
							if (snapInteger < lastSnapped)
							{
								// update last snapped hand position
								lastSnappedX = currentX;

								// play click sound if enabled
								if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true))
								{
									SoundPlayer.getInstance().playSound(4, 0.10f);
								}
								
								// if snapping is selected...
								if (snapSelected)
								{
									// snap to the correct pixel position based on unit
									float pixels = snapInteger;
									// convert from units to pixels
									if (snapUnit == 0)
									{
										pixels = cmToPixels(pixels);
									}
									else if (snapUnit == 1)
									{
										pixels = inchesToPixels(pixels);
									}
									else if (snapUnit == 3)
									{
										pixels = picasToPixels(pixels);
									}
									currentX = (int)((float)(pixels) - (int)(pixels/screenWidth) * screenWidth);
									if (hFlipped) currentX = screenWidth - currentX;
									
							    	// save state
							    	edit.putInt("SETTINGS_RULER_CURRENT_X_KEY", currentX);    	
							    	edit.apply();    		 

									// update LED Text to reflect new position
									updateLedText();
									// instantly move hand to new position
									moveHandTo(currentX, false);
								}							
							}
						}
						// NOT snapping
						if (!snapSelected)
						{
					    	// save state
					    	edit.putInt("SETTINGS_RULER_CURRENT_X_KEY", currentX);    	
					    	edit.apply();    		 
							
							// update LED Text to reflect new position
							updateLedText();
							// instantly move hand to new position
							moveHandTo(currentX, false);
						}
					}
					// else if drag was not starting on the hand, move the ruler instead
					else
					{
						if (animating == false)
						{
							// Drags the pages by the distance from the touch's previous point.
							// lastTouchPoint is not updated here, so the offset is measured from
							// where the touch started.
							repositionPages(pos.x - lastTouchPoint.x);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Animation cancel callback; nothing to do.
	 */
	@Override
	public void c(com.b.a.a_2 animator) 
	{
	}

	/**
	 * 300 ms horizontal slide. Only the slide-out registers a listener, so only it removes the
	 * overlay when it finishes.
	 */
	void animateOverlay(boolean show)
	{
		// slide keypad overlay in from the left, or back out to the left
		TranslateAnimation anim = new TranslateAnimation(
				show ? -screenWidth : 0, 
				show ? 0 : -screenWidth, 
				0, 0);
			    anim.setDuration(300L);
			    anim.setFillBefore(true);
			    anim.setFillAfter(true);
			    if (show == false)
			    {
			    	anim.setAnimationListener(this);	// remove view after slide animation completes
			    }
		    	slideOverlay.startAnimation(anim);	    
				if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true))
				{
					SoundPlayer.getInstance().playSound(3, 1.0f);  
				}
	}
	
	/**
	 * Inverse of cmToPixels. At 160 dpi, 160 px gives 2.54 cm.
	 */
	float pixelsToCm(float pixels)
	{
		return pixels * 2.54f / dpi;
	}
	
	float positionToPicas(int page, int x)
	{
		float pixels = (float)(page * screenWidth + x);
		return pixelsToPicas(pixels);
	}
	
	/**
	 * Swaps the primary and secondary unit codes, so the two LED screens exchange readouts.
	 */
	void swapUnits() 
	{
		// play button click sound if enabled
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true))
		{
			SoundPlayer.getInstance().playSound(4, 1.0f);  
		}
		
    	// get unit prefs
		String unit1 = PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_RULER_PRIMARY_UNIT_KEY", "0");
		String unit2 = PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_RULER_SECONDARY_UNIT_KEY", "1");
		// change unit prefs
		SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
		edit.putString("SETTINGS_RULER_PRIMARY_UNIT_KEY", unit2);
		edit.putString("SETTINGS_RULER_SECONDARY_UNIT_KEY", unit1);
		edit.apply();    		 
		refreshDisplay();
	}	

	/**
	 * 6 picas per inch. At 160 dpi, 160 px is 6 pc.
	 */
	float pixelsToPicas(float pixels)
	{
		return pixels * 6 / dpi;
	}
	
	float picasToPixels(float picas)
	{
		return picas * dpi / 6;
	}	
	
	// Remove the keypad overlay when its slide-out animation completes
	@Override
	public void onAnimationEnd(Animation animation) 
	{
		// Removal is posted so that it runs after the current animation callback, not while the
		// view is still finishing its animation.
		if (animation instanceof TranslateAnimation)
		{
	    	slideOverlay.post(new Runnable() { @Override public void run() 
	    	{
	    		if (slideOverlay.getParent() != null)
	    		{
	    			((RelativeLayout)slideOverlay.getParent()).removeView(slideOverlay);
	    		}
	    		// mark view as ready for reuse
	    		slideOverlay = null;
	    	}});
	    }
	}

	@Override
	public void onAnimationRepeat(Animation animation) 
	{
	}

	@Override
	public void onAnimationStart(Animation animation) 
	{
	}

	@Override
	public void onBackPressed()
	{
		// Back closes an open keypad by confirming the entry rather than leaving the activity.
		if (slideOverlay != null)
		{
			confirmEntry();
		}
		else
		{
			super.onBackPressed();
		}
	}
	
	@Override
	public void onClick(View v) 
	{
		// Ids match those assigned in buildLayout.
		if (v.getId() == 1)
		{
			openMenu();
		}
		else if (v.getId() == 2)
		{
			openSettings();
		}
		else if (v.getId() == 3)
		{
			toggleLock(); 
		}
		else if (v.getId() == 4)
		{
			swapUnits(); 
		}
		else if (v.getId() == 5)
		{
			toggleHorizontalFlip(); 
		}
		else if (v.getId() == 6)
		{
			goToFirstPage(); 
		}
		else if (v.getId() == 50)
		{
			purchaseNoAds(); 
		}
		else if (v.getId() == 99)
		{
			shareScreen(); 
		}
		else if (v.getId() == 2000)
		{
			openAd(); 
		}
	}			

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// The orientation is requested before super.onCreate so that the screen metrics read below
		// are the landscape ones.
		super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    	super.onCreate(savedInstanceState);
		
		// Use the screen width as the ruler page width
		DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
		screenWidth = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;

    	// root layout with tiled canvas background
    	rootLayout = new RelativeLayout(this);
		rootLayout.setBackgroundColor(Color.WHITE);
		Bitmap tileBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.tile_canvas)).getBitmap();
		BitmapDrawable tile = new BitmapDrawable(getResources(), tileBitmap);
		tile.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
		{
		    rootLayout.setBackgroundDrawable(tile);
		}
		else
		{
			rootLayout.setBackground(tile);
		}
		// The root layout is three screen widths wide, giving room for a page on each side of the
		// visible one.
		LayoutParams p2 = new RelativeLayout.LayoutParams(screenWidth*3, LayoutParams.MATCH_PARENT);
		p2.addRule(RelativeLayout.CENTER_IN_PARENT);
		setContentView(rootLayout, p2);
		
		// load settings
		loadSettings();
		
		// build interface and controls
		buildLayout();
		
        // log the screen change with the name of this activity
        Bundle b = new Bundle();                                                                                            
        b.putString("screen_name", getClass().getSimpleName());
        MainApplication.analytics.logEvent("change_screen", b);
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		
		refreshDisplay();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		// The velocity tracker is obtained on down and recycled on up. Move and up events assume a
		// down was seen first.
		if (event.getAction() == MotionEvent.ACTION_DOWN) 
		{
			velocityTracker = VelocityTracker.obtain();
			velocityTracker.addMovement(event);
		    onTouchDown(v, new Point((int)event.getX(),(int)event.getY()));
		}
		else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			velocityTracker.addMovement(event);
			onTouchUp(v, new Point((int)event.getX(),(int)event.getY()));
	        velocityTracker.recycle();
		}
		else if (event.getAction() == MotionEvent.ACTION_MOVE) 
		{
			velocityTracker.addMovement(event);
			onTouchMove(v, new Point((int)event.getX(),(int)event.getY()));
		}
		// Always consumes the event so that this view keeps receiving the rest of the gesture.
		return true;
	}

	void toggleHorizontalFlip()
	{
		// play button click sound if enabled
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true))
		{
			SoundPlayer.getInstance().playSound(4, 1.0f);  
		}
		
		// toggle horizontal flip
		boolean flag = !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_RULER_HFLIPPED_KEY", false);
		SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
		edit.putBoolean("SETTINGS_RULER_HFLIPPED_KEY", flag);
		edit.putInt("SETTINGS_RULER_CURRENT_X_KEY", screenWidth-currentX);
		edit.apply();

		// maintain same physical position
		currentX = screenWidth-currentX;   		 
		// immediately go to new position of hand- no animation
		moveHandTo(currentX, false);
		
		// hflip current and adjacent pages only
		// keep the same page number
		removeAdjacentPages(currentPage);
		updatePages(currentPage);
	}
	
	/**
	 * Jumps to page 0 but keeps the hand's in-page x. Nothing happens if the ruler is already on
	 * page 0.
	 */
	void goToFirstPage()
	{
		// play button click sound if enabled
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true))
		{
			SoundPlayer.getInstance().playSound(4, 1.0f);  
		}
		if (currentPage != 0)
		{
			removeAdjacentPages(currentPage);
			currentPage = 0;
			updatePages(currentPage);			

			if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_RULER_HFLIPPED_KEY", false))
			{
			}
			SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(this).edit();
			sp.putInt("SETTINGS_RULER_CURRENT_PAGE_KEY", currentPage);
			sp.apply();

			// update display
			updateLedText();
		}
	}

	String formatCentimeters()
	{
		// At 160 dpi this is about 6.299 px per mm. Page 1 at x 500 on a 1000 px screen is 1500
		// px, about 238.1 mm, shown as "23.81".
		float px_per_mm = dpi / 25.4f;
		boolean hFlipped = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_RULER_HFLIPPED_KEY", false);
		int pageOffset = currentPage * screenWidth;
		// reverse x if horizontally flipped
		int d = hFlipped? (screenWidth-currentX) : currentX;
		float mm = (d + pageOffset) / px_per_mm;
		// Locale.US keeps a point as the decimal separator, which is what the keypad entry parses
		// back.
		return String.format(Locale.US, "%.2f", mm/10.0);
	}

	String formatInches()
	{
		boolean hFlipped = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_RULER_HFLIPPED_KEY", false);
		int pageOffset = currentPage * screenWidth;
		// reverse x if horizontally flipped
		int d = hFlipped? (screenWidth-currentX) : currentX;
		float inches = (d + pageOffset) / dpi;
		return String.format(Locale.US, "%.2f", inches);
	}

	String formatPixels()
	{
		boolean hFlipped = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_RULER_HFLIPPED_KEY", false);
		int pageOffset = currentPage * screenWidth;
		// reverse x if horizontally flipped
		int d = hFlipped? (screenWidth-currentX) : currentX;
		float pixels = (d + pageOffset);
		return String.format(Locale.US, "%.0f", pixels);
	}

	String formatPicas()
	{
		boolean hFlipped = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_RULER_HFLIPPED_KEY", false);
		int pageOffset = currentPage * screenWidth;
		// reverse x if horizontally flipped
		int d = hFlipped? (screenWidth-currentX) : currentX;
		// dpi / 6 pixels per pica.
		float picas = (d + pageOffset)/(dpi / 6.0f);
		return String.format(Locale.US, "%.2f", picas);
	}
	
	// shows the current position in the selected units on both LED screens
	void updateLedText() 
	{
		int unit1 = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_RULER_PRIMARY_UNIT_KEY", "0"));
		int unit2 = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_RULER_SECONDARY_UNIT_KEY", "1"));
		// Any code other than 0, 1 or 2 is shown as picas.
		if (unit1 == 0)
		{
			ledTexts[1].setText("cm");
			ledTexts[0].setText(formatCentimeters());
		}
		else if (unit1 == 1)
		{
			ledTexts[1].setText("in");
			ledTexts[0].setText(formatInches());
		}
		else if (unit1 == 2)
		{
			ledTexts[1].setText("px");
			ledTexts[0].setText(formatPixels());
		}
		else
		{
			ledTexts[1].setText("pc");
			ledTexts[0].setText(formatPicas());
		}
		
		if (unit2 == 0)
		{
			ledTexts[3].setText("cm");
			ledTexts[2].setText(formatCentimeters());
		}
		else if (unit2 == 1)
		{
			ledTexts[3].setText("in");
			ledTexts[2].setText(formatInches());
		}
		else if (unit2 == 2)
		{
			ledTexts[3].setText("px");
			ledTexts[2].setText(formatPixels());
		}
		else
		{
			ledTexts[3].setText("pc");
			ledTexts[2].setText(formatPicas());
		}    	
	}
}
