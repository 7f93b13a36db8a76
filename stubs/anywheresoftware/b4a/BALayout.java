// Stand-in for the B4A runtime's BALayout: a panel that places each child at its own left, top,
// width and height.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {
	static float scale = 1;

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public final int left, top;

		public LayoutParams(int left, int top, int width, int height) {
			super(width, height);
			this.left = left;
			this.top = top;
		}
	}

	public BALayout(Context context) {
		super(context);
	}

	public static void setDeviceScale(float scale) {
		BALayout.scale = scale;
	}

	public static float getDeviceScale() {
		return scale;
	}

	/** A child is measured at its own size; a panel under a scroll view takes its own height. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			v.measure(MeasureSpec.makeMeasureSpec(v.getLayoutParams().width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(v.getLayoutParams().height, MeasureSpec.EXACTLY));
		}
		ViewGroup.LayoutParams lp = getLayoutParams();
		setMeasuredDimension(getDefaultSize(lp == null ? 0 : lp.width, widthMeasureSpec),
				getDefaultSize(lp == null ? 0 : lp.height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			LayoutParams lp = (LayoutParams) v.getLayoutParams();
			v.layout(lp.left, lp.top, lp.left + lp.width, lp.top + lp.height);
		}
	}
}
