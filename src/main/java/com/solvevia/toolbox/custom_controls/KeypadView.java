/*
 * Shows an on-screen number pad inside a rectangular region of the view: the constructor records
 * that region, then layoutKeys places one KeyButton per non-empty label at absolute margins within
 * it. Every key click, and every touch that starts outside the region, is reported to the
 * registered KeyPressListener as a label string; outside touches are reported as "Done". onDraw
 * shades the region behind the keys. The mode passed in picks one of two grid layouts, and bounds
 * must be set before layoutKeys runs because all positions are computed from it.
 */
package com.solvevia.toolbox.custom_controls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import androidx.core.content.ContextCompat;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.solvevia.toolbox.utilities.ImageUtility;

import app.constants2.StringConstants;

public class KeypadView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener
{
	protected int buttonWidth = 0;
	protected int buttonHeight = 0;

	public interface KeyPressListener
	{
		void onKeyPressed(String key);
	}

	Paint overlayPaint = null;
	KeyPressListener listener = null;
	/**
	 * 0 selects the first layout in layoutKeys; any other value selects the second.
	 */
	int mode = 1;
	Rect bounds = null;

	public KeypadView(Context context, int orientationMode, int maxWidth, int height, int topOffset, int bottomOffset)
	{
		super(context);
		// A ViewGroup skips onDraw by default; this is needed for the overlay rectangle to be
		// drawn.
		setWillNotDraw(false);

		setBackgroundColor(Color.TRANSPARENT);
		mode = orientationMode;
		// Region the keys occupy; e.g. height 1200 with offsets 100 and 200 gives rows 100 to
		// 1000, 900 pixels tall. Both layout and outside-touch detection use it.
		bounds = new Rect(0, topOffset, maxWidth, height - bottomOffset);
		overlayPaint = new Paint();
		overlayPaint.setARGB(200, 0, 0, 0);

		layoutKeys();
		this.setOnTouchListener(this);
	}

	protected void layoutKeys()
	{
		BitmapDrawable buttonDrawable = (BitmapDrawable)ContextCompat.getDrawable(getContext(), 2131230888);
		Bitmap buttonBitmap = buttonDrawable.getBitmap();
		// Key cell size is taken from the button image, two pixels smaller in each direction.
		buttonWidth = buttonBitmap.getWidth() - 2;
		buttonHeight = buttonBitmap.getHeight() - 2;

		// Per layout, buttonCount is the number of rows and buttonRowCount the number of columns,
		// so mode 0 is 3 columns by 5 rows and the other mode is 4 by 4.
		final int buttonCount[] = { 5, 4 };
		final int buttonRowCount[] = { 3, 4 };
		final int modeType = (mode == 0) ? 0 : 1;

		// Labels are listed row by row; an empty label leaves its cell free
		String buttonLabelArray[][] =
		{
				{ "1", "2", "C", "3", "4", "", "5", "6", "Done", "7", "8", "", "9", "0", "", "" },
				{ "1", "2", "3", StringConstants.cValue, "4", "5", "6", "", "7", "8", "9", "Done", "0", StringConstants.blankValue, ".", "" }
		};

		// Spreads the leftover space evenly into gaps before, between and after the keys. For
		// example, 900 pixels of height, 150-pixel keys and 5 rows give (900 - 750) / 6 = 25 per
		// gap; 720 wide, 200-pixel keys and 3 columns give (720 - 600) / 4 = 30.
		int buttonVSpacing = (bounds.height() - buttonHeight * buttonCount[modeType]) / (buttonCount[modeType] + 1);
		int buttonHSpacing = (bounds.width() - buttonWidth * buttonRowCount[modeType]) / (buttonRowCount[modeType] + 1);
		// Centres the grid horizontally; with the numbers above, (720 - (600 + 2 * 30)) / 2 = 30,
		// equal to the gap.
		int hInset = (bounds.width() - (buttonWidth * buttonRowCount[modeType] + (buttonRowCount[modeType] - 1) * buttonHSpacing)) / 2;
		int vInset = bounds.top + buttonVSpacing;

		Bitmap singleSize, doubleHigh, doubleWide;
		singleSize = doubleHigh = doubleWide = null;

		for (int c = 0; c < buttonRowCount[modeType]; c++)
		{
			for (int r = 0; r < buttonCount[modeType]; r++)
			{
				// Labels are stored row by row, so column c of row r is at c + r * columns; in
				// mode 0, column 2 of row 2 is index 8, "Done".
				String label = buttonLabelArray[modeType][c + r * buttonRowCount[modeType]];

				if (label != "")
				{
					int x = 0;
					int y = 0;
					Bitmap buttonImage = null;
					int buttonImageWidth = 0;
					int buttonImageHeight = 0;

					x = hInset + buttonWidth * c + buttonHSpacing * c;
					y = vInset + buttonHeight * r + buttonVSpacing * r;

					// "C" and "Done" span two rows: their height is two cells plus the gap between
					// them, which is why the cell below each is left empty in mode 0.
					if ((label.compareTo("C") == 0) || (label.compareTo("Done") == 0))
					{
						buttonImageWidth = buttonWidth;
						buttonImageHeight = buttonHeight * 2 + buttonVSpacing;

						// Each scaled size is made once per layoutKeys call and shared by all keys
						// of that size.
						if (doubleHigh == null)
							doubleHigh = ImageUtility.scaleBitmap(buttonBitmap, buttonImageWidth, buttonImageHeight);
						buttonImage = doubleHigh;
					}
					else if (label.compareTo("0") == 0)
					{
						// "0" spans two columns plus the gap between them.
						buttonImageWidth = buttonWidth * 2 + buttonHSpacing;
						buttonImageHeight = buttonHeight;

						if (doubleWide == null)
							doubleWide = ImageUtility.scaleBitmap(buttonBitmap, buttonImageWidth, buttonImageHeight);
						buttonImage = doubleWide;
					}
					else
					{
						buttonImageWidth = buttonWidth;
						buttonImageHeight = buttonHeight;

						if (singleSize == null)
							singleSize = ImageUtility.scaleBitmap(buttonBitmap, buttonImageWidth, buttonImageHeight);
						buttonImage = singleSize;
					}

					Context context = getContext();
					KeyButton button = new KeyButton(context);
					button.setBackgroundAutoTransparentBitmap(buttonImage);
					// Id is column * 10 + row, e.g. column 2, row 3 gives 23; ids stay distinct
					// while there are fewer than 10 rows.
					button.setId(c * 10 + r);
					button.setText(label);
					// Label text is white at alpha 100 when pressed and 200 otherwise; pressed is
					// listed first because the empty state set matches everything.
					ColorStateList colors = new ColorStateList(
							new int[][] { new int[] { android.R.attr.state_pressed }, new int[] {} },
							new int[] {  Color.argb(100, 255, 255, 255), Color.argb(200, 255, 255, 255) }
					);
					button.setTextColor(colors);
					button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131165190));
					button.setOnClickListener(this);

					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT
					);
					params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					params.width = buttonImageWidth;
					params.height = buttonImageHeight;
					// Both rules pin the button to the parent's top-left corner, so the margins
					// act as absolute x and y positions.
					params.setMargins(x, y, 0, 0);

					button.setLayoutParams(params);
					addView(button);
				}
			}
		}
	}

	@Override
	public void onClick(View keyButton)
	{
		// The label text is the key value reported; the cast holds because only KeyButtons are
		// given this click listener.
		if (listener != null)
			listener.onKeyPressed(((KeyButton)keyButton).getText().toString());
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// Drawn in onDraw, before the children are drawn, so the keys appear on top of the shaded
		// region.
		canvas.drawRect(bounds, overlayPaint);
	}

	@Override
	public boolean onTouch(View touchView, MotionEvent event)
	{
		int action = event.getAction();

		if (action == MotionEvent.ACTION_DOWN)
		{
			// Touches on keys are handled by the buttons; a press that lands outside the region is
			// treated like pressing Done.
			if (!bounds.contains((int) event.getX(), (int) event.getY()))
			{
				if (listener != null)
					listener.onKeyPressed("Done");
			}
		}

		// Returning true consumes every touch, so nothing beneath the keypad receives it.
		return true;
	}

	public void setListener(KeyPressListener listener)
	{
		this.listener = listener;
	}
}
