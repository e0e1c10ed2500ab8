/*
 * Queues gift messages as inflated row views and slides them one at a time across this layout from
 * right to left. add() builds each row and appends it to a LinkedList that every access locks on.
 * startPlay() starts a loop on a background HandlerThread that polls one row every
 * DEFAULT_QUERY_DURATION ms and posts it to the main thread, where showDanmu() adds it and
 * animates its left margin. In random mode getRandomTopMargin() picks a row slot and records it in
 * existMarginValues until that row's animation ends. The area's size must be known before the
 * first row is shown, and startPlay() waits for layout when it is not.
 */
package com.teldero.main.view.barrage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.ui.live.TelderoVisitorsVerticalActivity;
import com.glide.engine.ImageEngine;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class TelderoDanmuView extends FrameLayout {

	private static final String TAG = "DanmuView";

	/**
	 * Gap between polls of the queue, so rows enter at most one per 3 s; with a 6 s crossing,
	 * about two rows move at once while the queue stays full.
	 */
	private static final long DEFAULT_QUERY_DURATION = 3000;
	private static final long DEFAULT_ANIM_DURATION = 6000;

	private int mHeight, mWidth; //弹幕区域的宽度和高度
	private boolean isQuerying, TopDirectionFixed; //是否已经开启查询， 是否固定弹幕的位置（从上往下排，还是随机从上到下的位置）
	/**
	 * Rows waiting to be shown; filled by add() callers and drained on the query thread, hence the
	 * lock on this list around every access.
	 */
	private LinkedList<View> mViews = new LinkedList<>();
	private Handler mQueryHandler, mUIHandler = new Handler();
	private int mTopGravity = Gravity.CENTER_VERTICAL; //弹幕的显示位置
	/**
	 * hideWidth is added to each row's width and to its start and end positions so the row begins
	 * and ends outside the visible area.
	 */
	private int linesCount, hideWidth = 300; //linesCount总共多少行 hideWidth起始宽度
	/**
	 * Top margins of random-mode rows still on screen; each is removed when its row's animation
	 * ends, using the margin saved as the view tag.
	 */
	private Set<Integer> existMarginValues = new HashSet<>(); //避免又重叠
	/**
	 * Pixel offset used when a slot would land at 0 or below the bottom edge.
	 */
	private int range = 10;


	/**
	 * 设置弹幕的高度
	 * @param height
	 */
	public void setHeight(int height) {
		this.mHeight = height;
	}

	/**
	 * 设置弹幕的宽度
	 * @param width
	 */
	public void setWidth(int width) {
		this.mWidth = width;
	}

	/**
	 * 设置弹幕的位置
	 * @param topGravity 弹幕的位置（上下左右中等等）参考gravity属性方法
	 */
	public void setTopGravity(int topGravity) {
		this.mTopGravity = topGravity;
	}

	/**
	 * 添加弹幕到队列里面的
	 * @param danmus 需要播放的队列
	 */
	public void add(List<TelderoDanmu> danmus) {
		for (int i = 0; i < danmus.size(); i++) {
			addDanmuToQueue(danmus.get(i));
		}
	}

	/**
	 * 添加单条弹幕到消息队列中
	 * @param danmu
	 */
	public void add(TelderoDanmu danmu) {
		addDanmuToQueue(danmu);
	}

	public TelderoDanmuView(Context context) {
		this(context, null);
	}

	public TelderoDanmuView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TelderoDanmuView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		final HandlerThread handlerThread = new HandlerThread("query");
		handlerThread.start();

		// Once started this loop never stops on its own: each message takes one row, if any, and
		// re-sends itself, so an empty queue keeps being polled every 3 s until the looper quits.
		mQueryHandler = new Handler(handlerThread.getLooper()){
			@Override
			public void handleMessage(Message msg) {
				//从消息队列中获取显示的View
				final View view;
				synchronized (mViews) {
					view = mViews.poll();
				}
				if (view != null){
					// Views may only be added and animated on the main thread, hence the hop
					// through mUIHandler.
					mUIHandler.post(new Runnable() { //更新UI线程
						@Override
						public void run() {
							showDanmu(view);
						}
					});
				}

				sendEmptyMessageDelayed(0, DEFAULT_QUERY_DURATION); //延迟发送
			}
		};
	}

	private void addDanmuToQueue(final TelderoDanmu danmu) {
		if(danmu == null) {
			return;
		}
		final View danmuView = View.inflate(getContext(), R.layout.teldero_barrageview_item, null);
		TextView tv_nickname = (TextView) danmuView.findViewById(R.id.tv_nickname);
		TextView tv_zhubo = (TextView) danmuView.findViewById(R.id.tv_zhubo);
		TextView tv_giftname = (TextView) danmuView.findViewById(R.id.tv_giftname);
		TextView tv_giftcount = (TextView) danmuView.findViewById(R.id.tv_giftcount);
		ImageView iv_avatar = (ImageView) danmuView.findViewById(R.id.iv_avatar);
		tv_nickname.setText(danmu.getNickname());
		tv_zhubo.setText(danmu.getZhubo());
		tv_giftname.setText(" " + danmu.getGiftname() + " ");
		tv_giftcount.setText("x" + danmu.getGiftcount());
		ImageEngine.displayCircleImage(getContext(), iv_avatar, danmu.getAvatar());
		// Measures with unspecified size so getMeasuredWidth/Height hold the row's natural size
		// later in showDanmu() and getRandomTopMargin(), before it is ever laid out.
		danmuView.measure(0, 0);
		danmuView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TelderoVisitorsVerticalActivity.startVisitorsVerticalActivity(getContext(), danmu.getZhiboid(), false, "");
			}
		});

		synchronized (mViews) {
			mViews.offerLast(danmuView); //添加到消息队列
		}
	}

	/**
	 * 开启弹幕的播放
	 *
	 * @param topFixedDircection 固定方向自上而下
	 */
	public void startPlay(boolean topFixedDircection) {
		this.TopDirectionFixed = topFixedDircection;

		// Zero means neither setter was used and layout may not have happened yet; the listener
		// waits for the first layout, takes the content size minus padding, and removes itself so
		// it runs once.
		if (mWidth == 0 || mHeight == 0) {
			getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@SuppressLint("NewApi")
				@Override
				public void onGlobalLayout() {
					getViewTreeObserver().removeOnGlobalLayoutListener(this);
					if (mWidth == 0) {
						mWidth = getWidth() - getPaddingLeft() - getPaddingRight();
					}
					if (mHeight == 0) {
						mHeight = getHeight() - getPaddingTop() - getPaddingBottom();
					}
					// isQuerying keeps repeated startPlay() calls from starting a second polling
					// loop, which would halve the gap between rows.
					if (!isQuerying) {
						isQuerying = true;
						mQueryHandler.sendEmptyMessage(0);
					}

				}
			});
		}else {
			if (!isQuerying) {
				isQuerying = true;
				mQueryHandler.sendEmptyMessage(0);
			}
		}
	}


	private void showDanmu(final View view) {
		isQuerying = true;
		Log.d(TAG, "mWidth:" + mWidth + " mHeight:" + mHeight);

		// The extra hideWidth on the row's width and start margin keeps it off to the right before
		// the first animation frame.
		final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(view.getMeasuredWidth() + hideWidth, view.getMeasuredHeight());
		lp.leftMargin = mWidth + hideWidth;

		// In fixed mode every row shares the gravity line and topMargin stays 0, so the tag is 0
		// and no slot is reserved.
		if (TopDirectionFixed){
			lp.gravity = mTopGravity | Gravity.LEFT;
		}else {
			lp.gravity = Gravity.TOP | Gravity.LEFT;
			lp.topMargin = getRandomTopMargin(view);
		}

		view.setLayoutParams(lp);
		view.setTag(lp.topMargin);

		// Example: mWidth 1080 and a row 400 px wide give params 700 wide and a left margin
		// running from 1340 down to -700 over 6 s.
		ValueAnimator valueAnimator = ValueAnimator.ofInt(mWidth + 260, -view.getMeasuredWidth() - hideWidth);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				lp.leftMargin = (Integer) animation.getAnimatedValue();
				view.setLayoutParams(lp);
			}
		});

		addView(view);
		valueAnimator.setDuration(DEFAULT_ANIM_DURATION);
		valueAnimator.setInterpolator(new LinearInterpolator());
		valueAnimator.start();
		valueAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				view.clearAnimation();
				// Frees this row's slot so getRandomTopMargin() can hand it out again.
				existMarginValues.remove(view.getTag());
				removeView(view);
				animation.cancel();
			}
		});
	}


	//避免间隔的弹幕重叠打印
	private int getRandomTopMargin(View view){
		// Splits the height into equal slots of mHeight / linesCount px. Example: mHeight 400 and
		// a row 60 high give 6 slots of 66 px, margins 66 to 330, with slot 0 moved to 10.
		linesCount = mHeight / view.getMeasuredHeight();
		if (linesCount <= 1) {
			linesCount = 1;
		}
		Log.d(TAG, "linesCount:" + linesCount);

		int marginValue;
		// Retries while the slot is taken, but stops once as many slots are reserved as exist, so
		// with every slot in use a taken margin is returned again.
		do {
			marginValue = (int) (Math.random() * linesCount) * (mHeight / linesCount);
			// Keeps the row's bottom inside the area, pulled up by range.
			if (marginValue > mHeight - view.getMeasuredHeight()) {
				marginValue = mHeight - view.getMeasuredHeight() - range;
			}
			if (marginValue == 0) {
				marginValue = range;
			}
		} while (existMarginValues.contains(marginValue) && existMarginValues.size() < linesCount);

		existMarginValues.add(marginValue);
		Log.d(TAG, "marginValue:" + marginValue);
		return marginValue;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Ends the polling thread; the looper is not recreated, so this instance cannot resume
		// playback after being detached.
		mQueryHandler.getLooper().quit();
	}

}
