/*
 * Wraps an SVGA player in a LinearLayout. The constructor inflates a preview layout, sets up the
 * player inside it to play one loop and clear its frame when stopped, and adds the layout as this
 * view's child. A caller sets a source string with setImageSource and then calls
 * startSvgaAnimation. That method parses the source through SVGAParser and, in the completion
 * callback, installs a drawable built from the parsed entity and starts playback. A parse error
 * shows a toast instead.
 */
package com.teldero.main.view.animator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.util.TelderoViewAnimationFinishListener;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

public class TelderoSVGAImageView extends LinearLayout {

    private Context context;
    private String img;
    private final View view;
    private SVGAImageView mSVGAImageView;
    private TelderoViewAnimationFinishListener viewAnimationFinishListener;

    public void setOnViewAnimationFinishListener(TelderoViewAnimationFinishListener viewAnimationFinishListener) {
        this.viewAnimationFinishListener = viewAnimationFinishListener;
    }

    public TelderoSVGAImageView(Context context) {
        super(context);
        this.context = context;
        // Passing this as the parent with attachToRoot false lets the inflated root get layout
        // params suited to a LinearLayout. Attaching is left to the addView call below, so the
        // child is not added twice.
        view = LayoutInflater.from(context).inflate(R.layout.svgaplayer_preview_layout, this, false);
        // Must run before any call to startSvgaAnimation or getSVGAImageView, because it is what
        // assigns mSVGAImageView.
        initView(view);
        addView(view);
    }

    public void setImageSource(String img){
        this.img = img;
    }

    public SVGAImageView getSVGAImageView() {
        return mSVGAImageView;
    }

    private void initView(View view) {
        mSVGAImageView = view.findViewById(R.id.imageView);
        // One loop, with the last frame cleared after stopping, so the animation plays once and
        // then leaves the view blank.
        mSVGAImageView.setLoops(1);
        mSVGAImageView.setClearsAfterStop(true);
        mSVGAImageView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    public void startSvgaAnimation(){
         // img is read when this runs, so setImageSource has to be called first. The result
         // arrives later through the callback, so this method returns before anything is drawn.
         new SVGAParser(context).parse(img, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                mSVGAImageView.setImageDrawable(drawable);
                mSVGAImageView.startAnimation();
            }

             @Override
             public void onError() {
                 TelderoTools.showToast(context,"parse error!");
             }
         });
    }

}
