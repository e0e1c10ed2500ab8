/*
 * Shows a looping image carousel built on a ViewPager, with a row of radio-button dots under it
 * and optional timed auto-advance. Images go in through setImages or update and are turned into
 * views by start(), which pads the list with a copy of the last image in front and of the first
 * image behind. The page-change callbacks silently jump off those padding pages, so swiping and
 * auto-play both appear to wrap around. The shared counters currentItem and count drive the
 * Runnable task, the index mapping in toRealPosition and the dot highlighting. start() must run
 * after the image loader and images are set, because the views are built there.
 */
package com.teldero.main.view.group;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.youth.banner.BannerScroller;
import com.youth.banner.WeakHandler;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class TelderoGroupBannerView extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * Used as the Log tag for every message this view writes.
     */
    public String tag = "banner";

    /************************************** 属性 **************************************/
    private int mIndicatorWidth;
    private int mIndicatorHeight;
    private int titleTextSize;
    private int titleTextColor;
    private int titleBackground;
    private int titleHeight;
    private int bannerBackgroundImage;
    private DisplayMetrics dm;
    /**
     * Default indicator width and height: one eightieth of the screen width, e.g. 1080 px wide
     * gives 1080 / 80 = 13 px.
     */
    private int indicatorSize;

    /************************************** 组件 **************************************/
    private Context context;
    private ImageView bannerDefaultImage;
    private ViewPager viewPager;             //轮播图
    private RadioGroup radioGroup_group_area;
    /**
     * One dot per real image, indexed by the 0-based real position that onPageSelected checks.
     */
    private RadioButton[] arrRadioButton;
    private int lastPosition = 1;
    /**
     * Replaces the ViewPager's own scroller so page changes take scrollTime milliseconds.
     */
    private BannerScroller mScroller;

    /************************************** 其他 **************************************/
    private int mIndicatorMargin = 5;
    private OnBannerClickListener bannerListener;
    private OnBannerListener listener;
    private ImageLoaderInterface imageLoader;
    private List<ImageView> indicatorImages;   //圆点图片列表
    private List<String> titles;               //标题文本列表
    /**
     * Elements are passed unchanged to the image loader, so each may be a URL string or a resource
     * id.
     */
    private List imageUrls;                 //图片  URL 网址 列表
    /**
     * Holds count + 2 pager pages: index 0 repeats the last image, 1..count are the real images,
     * count + 1 repeats the first. With a single image it holds only one page.
     */
    private List<View> imageViews;             //存放图片的容器列表
    private int delayTime = 2000;
    private int scrollTime = 800;
    /**
     * Pager index including the padding pages, not the 0-based image index.
     */
    private int currentItem;
    private boolean isScroll = true;
    private int gravity = -1;
    private BannerPagerAdapter adapter;

    private int mIndicatorSelectedResId = R.drawable.gray_radius;
    private int mIndicatorUnselectedResId = R.drawable.white_radius;
    private int mLayoutResId = R.layout.teldero_layout_group_banner_view_roll;
    /**
     * Number of real images; 0 or 1 turns off the auto-advance in task.
     */
    private int count = 0;
    /**
     * Overwritten by handleTypedArray, whose default is true whenever XML attributes are present.
     */
    private boolean isAutoPlay = false;                //标记是否为自动播放
    private int scaleType = 1;


    /************************************** 自动轮播 **************************************/
    private WeakHandler handler = new WeakHandler();
    //根据参数:delay来判断固定时间进行执行:run()
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 image there is nowhere to move, and the task then stops rescheduling
            // itself.
            if (count > 1 && isAutoPlay) {
                // Steps forward one page and wraps. With count = 3: 1→2, 2→3, 3→4 (copy of the
                // first image), 4 → 4 % 4 + 1 = 1. Page 4 is swapped for page 1 once scrolling
                // settles.
                currentItem = currentItem % (count + 1) + 1;
                try {
                    viewPager.setCurrentItem(currentItem);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Reposts itself, so one startAutoPlay call keeps the cycle running until the
                // callbacks are removed.
                handler.postDelayed(task, delayTime);
            }
        }
    };

    /************************************** 构造函数 **************************************/
    public TelderoGroupBannerView(Context context) {
        this(context, null);
    }
    public TelderoGroupBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * indicatorSize must be computed before initView, because handleTypedArray uses it as the
     * default indicator size.
     */
    public TelderoGroupBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        titles = new ArrayList<>();
        imageUrls = new ArrayList<>();
        imageViews = new ArrayList<>();
        indicatorImages = new ArrayList<>();

        dm = context.getResources().getDisplayMetrics();  // 获取分辨率
        indicatorSize = dm.widthPixels / 80;
        initView(context, attrs);
    }

    /**
     * 初始化轮播广告条
     * @param context  执行上下文
     * @param attrs 属性集合
     */
    private void initView(Context context, AttributeSet attrs) {
        imageViews.clear();
        handleTypedArray(context, attrs);

        // 获取最后生成的 View
        View view = LayoutInflater.from(context).inflate(mLayoutResId, this, true);
        // Shown in place of the pager whenever the image list is empty.
        bannerDefaultImage = (ImageView) view.findViewById(R.id.bannerDefaultImage);  // 占位图
        viewPager = (ViewPager) view.findViewById(R.id.bannerViewPager);              // 轮播图
        radioGroup_group_area = (RadioGroup)view.findViewById(R.id.radioGroup_group_area);  // 圆点

        // Must follow the inflation that creates viewPager, and handleTypedArray, so the XML
        // scrollTime is used.
        initViewPagerScroll();
    }

    /**
     * 设置属性
     * @param context
     * @param attrs
     */
    private void handleTypedArray(Context context, AttributeSet attrs) {
        // Without attributes every field keeps its initializer; mIndicatorWidth and
        // mIndicatorHeight then stay 0.
        if (attrs == null) {
            return;
        }
        // Values are read by position in the banner library's Banner styleable, and each default
        // matches the field's initializer.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.youth.banner.R.styleable.Banner);
        mIndicatorWidth = typedArray.getDimensionPixelSize(8, indicatorSize);
        mIndicatorHeight = typedArray.getDimensionPixelSize(6, indicatorSize);
        mIndicatorMargin = typedArray.getDimensionPixelSize(7, 5);
        mIndicatorSelectedResId = typedArray.getResourceId(4, R.drawable.gray_radius);
        mIndicatorUnselectedResId = typedArray.getResourceId(5, R.drawable.white_radius);
        scaleType = typedArray.getInt(3, scaleType);
        delayTime = typedArray.getInt(2, 2000);
        scrollTime = typedArray.getInt(10, 800);
        isAutoPlay = typedArray.getBoolean(9, true);
        titleBackground = typedArray.getColor(11, -1);
        titleHeight = typedArray.getDimensionPixelSize(12, -1);
        titleTextColor = typedArray.getColor(13, -1);
        titleTextSize = typedArray.getDimensionPixelSize(14, -1);
        // Read before initView inflates, so XML can choose the layout; that layout must still
        // contain the three ids looked up afterwards.
        mLayoutResId = typedArray.getResourceId(1, mLayoutResId);
        bannerBackgroundImage = typedArray.getResourceId(0,R.drawable.no_banner);
        typedArray.recycle();
    }

    // 通过反射替换 ViewPager 的 Scroller 以控制切换时长
    private void initViewPagerScroll() {
        try {
            // ViewPager exposes no setter for its scroller, so its private field is swapped
            // through reflection.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            mScroller = new BannerScroller(viewPager.getContext());
            mScroller.setDuration(scrollTime);
            mField.set(viewPager, mScroller);
        } catch (Exception e) {
            // On failure the pager keeps its default scroller and switching speed.
            Log.e(tag, e.getMessage());
        }
    }

    /**** 开放接口 ****/
    /**
     * 是否自动播放
     * @param isAutoPlay
     * @return
     */
    public TelderoGroupBannerView isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    /**
     * 设置图片加载器
     * @param imageLoader
     * @return
     */
    public TelderoGroupBannerView setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /**
     * 设置轮播图片间隔时间（单位毫秒，默认为2000）
     * @param delayTime 时间
     * @return
     */
    public TelderoGroupBannerView setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /**
     * 设置指示器的显示位置
     * @param IndicatorGravity
     * @return
     */
    public TelderoGroupBannerView setIndicatorGravity(int IndicatorGravity) {
        // Only the codes 5, 6 and 7 are recognised; any other value leaves gravity unchanged.
        switch (IndicatorGravity) {
            case 5:
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;

            case 6:
                gravity = Gravity.CENTER;
                break;

            case 7:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
        }
        return this;
    }

    /**
     * 设置页面切换效果
     * @param transformer
     * @return
     */
    public TelderoGroupBannerView setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            // The transformer class needs an accessible no-argument constructor; any failure is
            // logged and the builder chain continues.
            setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            Log.e(tag, "Please set the PageTransformer class");
        }
        return this;
    }

    /**
     * 设置ViewPager的缓存页面数
     * @param limit
     * @return
     */
    public TelderoGroupBannerView setOffscreenPageLimit(int limit) {
        // Called only on a view that has been inflated.
        if (viewPager != null) {
            viewPager.setOffscreenPageLimit(limit);
        }
        return this;
    }

    /**
     * 设置ViewPager的PageTransformer
     * @param reverseDrawingOrder 是否反转页面
     * @param transformer
     * @return
     */
    public TelderoGroupBannerView setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    /**
     * 设置轮播图片上的标题
     * @param titles 需要标题的列表形式
     * @return
     */
    public TelderoGroupBannerView setBannerTitles(List<String> titles) {
        this.titles = titles;
        return this;
    }

    /**
     * 设置viewpager是否可以本地滑动
     * @param scroll
     */
    public TelderoGroupBannerView setViewPagerIsScroll(boolean scroll) {
        isScroll = scroll;
        return this;
    }

    /**
     * 设置轮播图图片
     * @param images 网络url/res/assets/raw+url/res/assets/raw url可能是String,res可能是为整型
     * @return
     */
    public TelderoGroupBannerView setImages(List<?> images) {
        // Keeps the caller's list itself; a later update() clears it in place.
        this.imageUrls = images;
        this.count = images.size();
        return this;
    }

    /**
     * 更新标题和图片
     * @param imagesUrl
     * @param titles
     */
    public void update(List<?> imagesUrl, List<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
        update(imagesUrl);
    }

    /**
     * 更新图片
     * @param imagesUrl
     */
    public void update(List<?> imagesUrl) {
        // Copies the input first, since it may be the same list as imageUrls, which is cleared on
        // the next line.
        imagesUrl = imagesUrl == null ? null : new ArrayList<Object>(imagesUrl);
        this.imageUrls.clear();
        this.imageViews.clear();
        this.indicatorImages.clear();
        if (imagesUrl != null && !imagesUrl.isEmpty()) {
            this.imageUrls.addAll(imagesUrl);
        }
        // An empty or null input gives count 0, and start() then shows the placeholder image.
        this.count = imageUrls.size();
        start();
    }

    /**
     * 开始轮播图切换
     * @return
     */
    public TelderoGroupBannerView start() {
        // Rebuilds every page and dot from imageUrls, then resets the pager to the first real
        // image.
        setImageList(imageUrls);
        setData();
        return this;
    }

    /**
     * 初始化图片
     */
    private void initImages() {
        // Views from an earlier start() are discarded before new ones are added.
        imageViews.clear();
        createIndicator();      // 小圆点
    }

    /**
     * 设置轮播图片集合
     * @param imagesUrl
     */
    private void setImageList(List<?> imagesUrl) {
        // With no data only the placeholder shows; setData still runs and gives the pager no
        // pages.
        if (imagesUrl == null || imagesUrl.size() <= 0) {
            bannerDefaultImage.setVisibility(VISIBLE);
            Log.e(tag, "The image data set is empty.");
            return;
        }

        bannerDefaultImage.setVisibility(GONE);
        initImages();  // 创建 小圆点

        // 设置小圆点
        arrRadioButton = new RadioButton[count];
        radioGroup_group_area.removeAllViews();
        // A single dot carries no information, so the row is hidden.
        if(count <= 1){
            radioGroup_group_area.setVisibility(GONE);
        }else{
            radioGroup_group_area.setVisibility(VISIBLE);
        }

        // 首尾各多放一张，用于循环滑动
        for (int i = 0; i <= count+1; i++) {
            // With count = 3: i = 0 loads image 2, i = 1..3 load images 0..2, and i = 4 loads
            // image 0 again.
            Object url = null;

            // 初始化某张图片
            View imageView = null;
            // A loader may supply its own view; a plain ImageView is the fallback when there is no
            // loader or it returns null.
            if (imageLoader != null)
                imageView = imageLoader.createImageView(context);
            if (imageView == null)
                imageView = new ImageView(context);

            // 默认图片
            imageView.setBackgroundResource(R.mipmap.teldero_common_default_icon);

            // 设置图片格式
            setScaleType(imageView);

            // 获取网络图片 url 地址
            url = i == 0 ? imagesUrl.get(count - 1) : i == count + 1 ? imagesUrl.get(0) : imagesUrl.get(i - 1);

            // 增加图片到列表
            imageViews.add(imageView);

            // 显示轮播图片
            if (imageLoader != null)
                imageLoader.displayImage(context, url, imageView);
            else
                Log.e(tag, "Please set images loader.");

            // Dots exist only for real pages, so padding pages i = 0 and i = count + 1 get none.
            if(i>0&&i<=count){
                initRadioGroup(i);
            }

            // Marks the first dot; onPageSelected later moves the mark with setChecked.
            if (radioGroup_group_area.getChildCount() > 0)
                ((RadioButton) radioGroup_group_area.getChildAt(0)).setSelected(true);

            // A single image stops after i = 0, which leaves one page and no dots.
            if (count == 1)
                break;

        }
    }


    /**
     * Adds the dot for real page i (1-based) and records it at arrRadioButton[i - 1].
     */
    private void initRadioGroup(int i) {
        RadioButton radioButton = new RadioButton(context);
        setRaidBtnAttribute(radioButton, i);
        radioGroup_group_area.addView(radioButton);
        // The cast holds because RadioGroup's layout params extend LinearLayout.LayoutParams.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)radioButton.getLayoutParams();

        // The outer edges of the row get 3 dp and the gaps between dots 4 dp on each side.
        if (i == 1) {
            params.setMargins(TelderoTools.dip2px(context, 3f), 0, TelderoTools.dip2px(context, 4f), 0);
        }else if(i == count){
            params.setMargins(TelderoTools.dip2px(context, 4), 0, TelderoTools.dip2px(context, 3f), 0);
        } else {
            params.setMargins(TelderoTools.dip2px(context, 4), 0, TelderoTools.dip2px(context, 4), 0);
        }
        radioButton.setLayoutParams(params);
        arrRadioButton[i - 1] = radioButton;
    }

    private void setRaidBtnAttribute(RadioButton radioButton, int i) {
        if (null == radioButton)
            return;
        radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        radioButton.setBackgroundResource(R.drawable.teldero_group_radio_selector);
        // The id equals the 1-based page number, so dots get ids 1..count.
        radioButton.setId(i);
        radioButton.setGravity(Gravity.CENTER);
        // Each dot is a fixed 5 × 5 dp square.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                TelderoTools.dip2px(context, 5f), TelderoTools.dip2px(context, 5f));
        radioButton.setLayoutParams(layoutParams);
    }

    /**
     * 设置图片格式
     * @param imageView
     */
    private void setScaleType(View imageView) {
        // Loader-made views that are not ImageViews keep their own scaling; scaleType codes
        // outside 0..7 set nothing.
        if (imageView instanceof ImageView) {
            ImageView view = (ImageView) imageView;
            switch (scaleType) {
                case 0:
                    view.setScaleType(ImageView.ScaleType.CENTER);
                    break;
                case 1:
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;
                case 2:
                    view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    break;
                case 3:
                    view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    break;
                case 4:
                    view.setScaleType(ImageView.ScaleType.FIT_END);
                    break;
                case 5:
                    view.setScaleType(ImageView.ScaleType.FIT_START);
                    break;
                case 6:
                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                    break;
                case 7:
                    view.setScaleType(ImageView.ScaleType.MATRIX);
                    break;
            }
        }
    }

    /**
     * 创建指示器
     */
    private void createIndicator() {
        indicatorImages.clear();

        // Builds count indicator images, with only the first using the selected drawable.
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mIndicatorWidth, mIndicatorHeight);
            params.rightMargin = params.leftMargin = mIndicatorMargin;


            // 获取小圆点
            if (i == 0)
                imageView.setImageResource(mIndicatorSelectedResId);
            else
                imageView.setImageResource(mIndicatorUnselectedResId);

            indicatorImages.add(imageView); // 存储 小圆点
        }
    }

    private void setData() {
        // Starts at page 1, the first real image, skipping the leading padding page.
        currentItem = 1;

        // The adapter and the page listener are created once, so repeated start() calls do not
        // register this listener twice.
        if (adapter == null) {
            adapter = new BannerPagerAdapter();
            viewPager.addOnPageChangeListener(this);
        }

        viewPager.setPageMargin((int) getContext().getResources().getDimension(R.dimen.px24dp));
        // Setting the adapter again makes the pager reread the rebuilt imageViews.
        viewPager.setAdapter(adapter);
        viewPager.setFocusable(true);
        viewPager.setCurrentItem(1);
        if (isAutoPlay)
            startAutoPlay();
    }

    /**
     * 开始自动播放
     */
    public void startAutoPlay() {
        // Clearing first keeps at most one pending task, so repeated calls do not speed up the
        // cycle.
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayTime);
    }

    /**
     * 停止自动播放
     */
    public void stopAutoPlay() {
        handler.removeCallbacks(task);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Auto-play pauses while a finger is down and restarts on release, cancel or outside
        // touch; with auto-play off, touches pass straight through.
        if (isAutoPlay) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
                startAutoPlay();
            } else if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Maps a pager index to a 0-based image index and expects count above zero. With count = 3: 0
     * → -1 → 2, 1 → 0, 3 → 2, 4 → 3 % 3 = 0.
     */
    public int toRealPosition(int position) {
        int realPosition = (position - 1) % count;
        if (realPosition < 0)
            realPosition += count;
        return realPosition;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(state);
        }
        // 0 and 1 are ViewPager's idle and dragging states.
        switch (state) {
            case 0:
                // Once scrolling settles on a padding page, it jumps without animation to the real
                // page showing the same image.
                if (currentItem == 0) {
                    viewPager.setCurrentItem(count, false);
                } else if (currentItem == count + 1) {
                    viewPager.setCurrentItem(1, false);
                }
                break;
            case 1:
                // When a drag starts on a padding page, it jumps first so the user always drags
                // from a real page.
                if (currentItem == count + 1 ) {
                    viewPager.setCurrentItem(1, false);
                } else if (currentItem == 0) {
                    viewPager.setCurrentItem(count, false);
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mOnPageChangeListener != null) {
            // Listeners receive real image indices, never padding-page indices.
            mOnPageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps task and onPageScrollStateChanged in step with swipes as well as auto-advance.
        currentItem = position;
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(toRealPosition(position));
        }
        // Checking a dot unchecks the others in the same RadioGroup.
        arrRadioButton[toRealPosition(position)].setChecked(true);
    }

    /**
     * 该接口过时，因为已经设置了OnBannerLisenter的接口，
     * 为了更好的用户体验，可迁移至setOnBannerListener API中
     * @param bannerListener OnBannerClickListener
     * @return Banner
     */
    @Deprecated
    public TelderoGroupBannerView setOnBannerClickListener(OnBannerClickListener bannerListener) {
        this.bannerListener = bannerListener;
        return this;
    }

    public TelderoGroupBannerView setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
    }

    /**
     * Serves the prebuilt views in imageViews instead of creating pages itself.
     */
    class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // Each view has at most one parent, so destroyItem must remove it before the pager can
            // add it again.
            container.addView(imageViews.get(position));
            View view = imageViews.get(position);
            // This listener receives the raw pager index, so real images are numbered from 1.
            if (bannerListener != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e(tag, "你正在使用旧版点击事件接口，下标是从1开始，为了体验请更换为setOnBannerListener，下标从0开始计算");
                        bannerListener.OnBannerClick(position);
                    }
                });
            }
            // Set after the older listener, so it replaces it when both exist; this one gets the
            // 0-based real index.
            if (TelderoGroupBannerView.this.listener != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TelderoGroupBannerView.this.listener.OnBannerClick(toRealPosition(position));
                    }
                });
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public void releaseBanner() {
        // A null token clears every pending callback and message, including the auto-play task.
        handler.removeCallbacksAndMessages(null);
    }

}
