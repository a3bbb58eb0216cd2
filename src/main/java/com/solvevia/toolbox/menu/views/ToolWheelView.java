/*
 * Draws a tool-selection wheel from a centered backdrop image plus six slice image views, each
 * rotated 60 degrees further than the last. The slice bitmaps are cut from one sprite sheet into a
 * normal row and a highlighted row. The constructor must size from the backdrop, cut the bitmaps,
 * then build the views, because each step reads what the previous one filled; sizing and rotation
 * are applied 100 ms later. Shared state is the selected tool index and the front slot, from which
 * computeSliceIndices derives which tool each slot shows, with the selected tool drawn
 * highlighted.
 */
package com.solvevia.toolbox.menu.views;

import static android.view.animation.Animation.RELATIVE_TO_SELF;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.solvevia.toolbox.R;
import com.solvevia.toolbox.utilities.MiscUtilsKt;
import com.solvevia.toolbox.utilities.ToolListItem;

public class ToolWheelView extends RelativeLayout {
	int sliceIndices[],
		selectedIndex, frontSlot;
	ImageView centerView, sliceViews[];
	/**
	 * Indexed as [row][tool]; each row is allocated with 15 entries, so sliceCount must not exceed
	 * 15.
	 */
	Bitmap sliceBitmaps[][];

	public int wheelWidth,
		wheelHeight;

	float boundScale;

	/**
	 * Number of tools on the wheel, equal to the count of ToolListItem constants declared before
	 * Settings.
	 */
	public static final int sliceCount = ToolListItem.Settings.ordinal();

	public ToolWheelView(Context context) {
		super(context);
		setWillNotDraw(false);
		setBackgroundColor(Color.TRANSPARENT);
		sliceBitmaps = new Bitmap[][]{{null, null, null, null, null, null, null, null, null, null, null, null, null, null, null}, {null, null, null, null, null, null, null, null, null, null, null, null, null, null, null}};

		sliceIndices = new int[]{0, 0, 0, 0, 0, 0};
		sliceViews = new ImageView[]{null, null, null, null, null, null};
		centerView = null;
		wheelWidth = 0;
		wheelHeight = 0;

		boundScale = 1.0f;

		loadBackground();
		loadSliceBitmaps();
		createViews();
		// Handler() binds to the constructing thread's looper, so the deferred layout runs on that
		// thread after the delay.
		new Handler().postDelayed((Runnable) () -> performLayout(), 100);
	}

	private void performLayout() {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutParams.width = wheelWidth;
		layoutParams.height = wheelHeight;
		centerView.setLayoutParams(layoutParams);

		Bitmap sourceBitmap;

		for(int i = 0; i < sliceViews.length; i++) {
			sourceBitmap = sliceBitmaps[0][0];
			layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			// Slice width scales the unscaled sprite width, while the height takes wheelHeight,
			// which setBoundScale has already scaled.
			layoutParams.width = (int)((float)sourceBitmap.getWidth() * boundScale);
			layoutParams.height = wheelHeight;

			sliceViews[i].setLayoutParams(layoutParams);

			// each slice is turned 60 degrees further around its own center
			MiscUtilsKt.rotateView(sliceViews[i],  i * -60, RELATIVE_TO_SELF, 0.5f, RELATIVE_TO_SELF, 0.5f);
		}

		invalidate();
	}

	void shiftSelection(int newSelection, int newFrontSlot, int direction) {
		if(selectedIndex == newSelection)
			return;

		// Adding sliceCount or 6 first keeps the modulo non-negative when moving backwards: with 8
		// tools, newSelection -1 becomes 7.
		int selected = (direction < 0 ? sliceCount : 0) + newSelection, front = (direction < 0 ? 6 : 0) + newFrontSlot;
		selected %= sliceCount;
		front %= 6;

		// The old front slot returns to its normal image before the new one is highlighted; if
		// both are the same slot, the highlight wins because it is set last.
		sliceViews[frontSlot].setImageBitmap(sliceBitmaps[0][selectedIndex]);
		selectedIndex = selected;
		frontSlot = front;
		sliceViews[front].setImageBitmap(sliceBitmaps[1][selected]);
	}

	void loadSliceBitmaps() {
		BitmapDrawable bitmapDrawable;
		bitmapDrawable = (BitmapDrawable)ContextCompat.getDrawable(getContext(), R.drawable.wheel_slices);
		Bitmap bitmap = bitmapDrawable.getBitmap();

		// Integer division drops leftover pixels: an 805-pixel-wide sheet with 8 tools gives
		// 100-pixel slices.
		int width = bitmap.getWidth() / sliceCount,
			height = bitmap.getHeight() / 2;

		// row 0 holds the normal slices, row 1 the highlighted ones
		for(int i = 0; i < 2; i++) {
			for(int j = 0; j < sliceCount; j++) {
				sliceBitmaps[i][j] = Bitmap.createBitmap(bitmap, j * width, i * height, width, height);
			}
		}
	}

	void loadBackground() {
		NinePatchDrawable ninePatchDrawable = (NinePatchDrawable)ContextCompat.getDrawable(getContext(), R.drawable.wheel_backdrop);
		wheelWidth = ninePatchDrawable.getIntrinsicWidth();
		wheelHeight = ninePatchDrawable.getIntrinsicHeight();
		frontSlot = 0;
		selectedIndex = 0;
		computeSliceIndices();
	}

	void createViews() {
		Bitmap sourceBitmap;

		BitmapDrawable bitmapDrawable = (BitmapDrawable)ContextCompat.getDrawable(getContext(), R.drawable.menu_wheel_center);

		sourceBitmap = bitmapDrawable.getBitmap();
		centerView = new ImageView(getContext());
		centerView.setImageBitmap(sourceBitmap);

		addView(centerView);

		for(int i = 0; i < 6; i++) {
			sourceBitmap = sliceBitmaps[0][0];
			sliceViews[i] = new ImageView(getContext());
			sliceViews[i].setImageBitmap(sourceBitmap);
			sliceViews[i].setScaleType(ImageView.ScaleType.FIT_START);
			addView(sliceViews[i]);
		}

		refreshSlices();
	}

	void updateSlot(int selected, int front, int direction) {
		// Targets the slot three steps away in the given direction, opposite the front: selected
		// 1, front 0, direction 1 and 8 tools puts tool 4 into slot 3, in its normal image.
		selected += 3 * direction + (direction < 0 ? sliceCount : 0);
		front += 3 * direction + (direction < 0 ? 6 : 0);
		selected %= sliceCount;
		front %= 6;
		sliceViews[front].setImageBitmap(sliceBitmaps[0][selected]);
	}

	void setSelection(int newSelection, int newFrontSlot) {
		selectedIndex = newSelection;
		frontSlot = newFrontSlot;

		computeSliceIndices();

		int slotIndices[] = new int[]{0, 0, 0, 0, 0, 0};
		// Each neighbor position maps to a slot relative to frontSlot; the slot three away is left
		// untouched because position 5 holds no tool.
		slotIndices[0] = (frontSlot + 2) % 6;
		slotIndices[1] = (frontSlot + 1) % 6;
		slotIndices[2] = frontSlot;
		slotIndices[3] = (frontSlot + 5) % 6;
		slotIndices[4] = (frontSlot + 4) % 6;
		slotIndices[5] = -1;

		Bitmap sourceBitmap;
		for(int i = 0; i < 6; i++) {
			if(sliceIndices[i] >= 0) {
				sourceBitmap = sliceBitmaps[sliceIndices[i] == selectedIndex ? 1 : 0][sliceIndices[i]];
				sliceViews[slotIndices[i]].setImageBitmap(sourceBitmap);
			}
		}
	}

	void refreshSlices() {
		Bitmap sourceBitmap;

		// This fixed mapping equals setSelection's when frontSlot is 0, so it matches only that
		// state, as after loadBackground.
		int slotIndices[] = new int[]{2, 1, 0, 5, 4, 3};
		for(int i = 0; i < 6; i++) {
			if(sliceIndices[i] >= 0) {
				sourceBitmap = sliceBitmaps[sliceIndices[i] == selectedIndex ? 1 : 0][sliceIndices[i]];
				sliceViews[slotIndices[i]].setImageBitmap(sourceBitmap);
			}
		}
	}

	// the five tools around the selected one; the sixth slot stays empty
	void computeSliceIndices() {
		sliceIndices[0] = (selectedIndex + 2) % sliceCount;
		sliceIndices[1] = (selectedIndex + 1) % sliceCount;
		sliceIndices[2] = selectedIndex;
		// Adding sliceCount before % keeps the result non-negative, since Java's remainder keeps
		// the dividend's sign; with 8 tools and selection 0 the indices are 2, 1, 0, 7, 6, -1.
		sliceIndices[3] = (selectedIndex - 1 + sliceCount) % sliceCount;
		sliceIndices[4] = (selectedIndex - 2 + sliceCount) % sliceCount;
		sliceIndices[5] = -1;
	}

	public void setBoundScale(float boundScale) {
		this.boundScale = boundScale;

		// Compound assignment truncates to int and rescales the current size rather than the
		// original, so repeated calls compound: 400 at 0.5 becomes 200, then 100.
		wheelWidth *= boundScale;
		wheelHeight *= boundScale;

		performLayout();
		invalidate();
	}
}
