/*
 * Reports a height to a delegate after each layout pass. The height is the root view's height
 * minus ScreenMetrics.displayWidth, minus the root's stable bottom inset, minus the height of the
 * window's visible display frame. The inset is read through reflection and counts as zero when
 * that read fails; nothing is computed while delegate is null.
 */
package com.elreto.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.crashlytics.android.Crashlytics;
import com.elreto.ScreenMetrics;

import java.lang.reflect.Field;

public class SizeNotifierRelativeLayout extends RelativeLayout {

	/**
	 * Reused on every layout pass so onLayout does not allocate a new Rect each time.
	 */
	private final Rect rect = new Rect();
	public SizeNotifierRelativeLayoutDelegate delegate;

	public SizeNotifierRelativeLayout(Context context) {
		super(context);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (delegate != null) {
			int heightDifference = 0;
			View rootView = getRootView();
			int usableViewHeight = rootView.getHeight() - ScreenMetrics.displayWidth;
			try {
				// Reads the hidden stable bottom inset of the root view through reflection.
				Field attachInfoField = View.class.getDeclaredField("mAttachInfo");
				attachInfoField.setAccessible(true);
				Object object = attachInfoField.get(rootView);
				if (object != null) {
					Field stableInsetsField = object.getClass().getDeclaredField("mStableInsets");
					stableInsetsField.setAccessible(true);
					Rect insets = (Rect) stableInsetsField.get(object);
					// If the insets Rect is null, reading bottom throws and is caught, so
					// heightDifference stays 0.
					heightDifference = insets.bottom;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Crashlytics.logException(e);
			}
			usableViewHeight -= heightDifference;
			getWindowVisibleDisplayFrame(rect);
			// Example: root height 2000, displayWidth 60, bottom inset 100 and a visible frame
			// from top 0 to bottom 1200 give 2000 - 60 - 100 - 1200 = 640 for onSizeChanged.
			int notifierHeight = usableViewHeight - (rect.bottom - rect.top);
			delegate.onSizeChanged(notifierHeight);
		}
	}

	public SizeNotifierRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SizeNotifierRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public interface SizeNotifierRelativeLayoutDelegate {
		void onSizeChanged(int keyboardHeight);
	}
}
