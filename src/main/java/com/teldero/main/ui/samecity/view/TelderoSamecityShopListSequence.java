/*
 * Sort bar with four choices: screen, multiple, keep and sale. Each constructor inflates the
 * layout, looks up its views and starts with multiple selected. Clicks go through one shared
 * listener, which clears the selection with resetMethodSelected, marks the new choice with
 * setMethodSelected and reports the choice and its direction to the callback given to
 * initListener. Four boolean flags remember the arrow direction of keep and sale, so repeated
 * clicks on either one switch between up and down.
 */
package com.teldero.main.ui.samecity.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.view.TelderoCustomView;

public class TelderoSamecityShopListSequence extends TelderoCustomView {

    private TextView textViewScreen;
    private TextView textViewMultiple;
    private TextView textViewKeep;
    private TextView textViewSale;
    private ImageView imageViewNewUp;
    private ImageView imageViewSaleUp;

    private RelativeLayout relativeLayoutMultiple;
    private RelativeLayout relativeLayoutKeep;
    private RelativeLayout relativeLayoutSale;

    private SequenceClickCallback sequenceClickCallback;

    private boolean isNewUp = false;
    private boolean isNewDown = false;
    private boolean isSalesUp = false;
    private boolean isSalesDown = false;

    public TelderoSamecityShopListSequence(Context context) {
        super(context);
        // Inflating with this as the root attaches the layout as children and returns the bar
        // itself, so initView searches inside this view.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_samecity_store_sequence, this);
        initView(view);
        // Must run after initView because it uses the views found there. It also sets both arrows
        // to their normal image before multiple is highlighted.
        resetMethodSelected();
        setMethodSelected(Method.MULTIPLE, Direction.UNDEFINED);
    }

    public TelderoSamecityShopListSequence(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_samecity_store_sequence, this);
        initView(view);
        resetMethodSelected();
        setMethodSelected(Method.MULTIPLE, Direction.UNDEFINED);
    }

    public TelderoSamecityShopListSequence(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_samecity_store_sequence, this);
        initView(view);
        resetMethodSelected();
        setMethodSelected(Method.MULTIPLE, Direction.UNDEFINED);
    }

    /**
     * Highlights screen and clears both arrows and all four flags, without calling the callback.
     */
    public void updateScreen(){
        resetMethodSelected();
        setMethodSelected(Method.SCREEN, Direction.UNDEFINED);
    }

    private void initView(View view){

        textViewScreen = (TextView)view.findViewById(R.id.textViewScreen);
        textViewMultiple = (TextView)view.findViewById(R.id.textViewMultiple);
        textViewKeep = (TextView)view.findViewById(R.id.textViewKeep);
        textViewSale = (TextView)view.findViewById(R.id.textViewSale);
        imageViewNewUp = (ImageView)view.findViewById(R.id.imageViewNewUp);
        imageViewSaleUp = (ImageView)view.findViewById(R.id.imageViewSaleUp);
        relativeLayoutMultiple = (RelativeLayout)view.findViewById(R.id.relativeLayoutMultiple);
        relativeLayoutKeep = (RelativeLayout)view.findViewById(R.id.relativeLayoutKeep);
        relativeLayoutSale = (RelativeLayout)view.findViewById(R.id.relativeLayoutSale);

        // One listener serves all four clickable views and branches on view id. Keep and sale take
        // their clicks on their RelativeLayout containers, not on the text views.
        ClickListener clickListener = new ClickListener();
        textViewScreen.setOnClickListener(clickListener);
        textViewMultiple.setOnClickListener(clickListener);
        relativeLayoutKeep.setOnClickListener(clickListener);
        relativeLayoutSale.setOnClickListener(clickListener);
    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch(view.getId()){
                // A screen click only reports itself and leaves the highlight unchanged; the
                // highlight moves to screen only through updateScreen.
                case R.id.textViewScreen:
                    if(sequenceClickCallback!=null){
                        sequenceClickCallback.onSequenceClick(Method.SCREEN, Direction.UNDEFINED);
                    }
                    break;
                case R.id.textViewMultiple:
                    // Multiple, keep and sale change the highlight only when a callback is set, so
                    // with no listener these clicks have no visible effect.
                    if(sequenceClickCallback!=null){
                        resetMethodSelected();
                        setMethodSelected(Method.MULTIPLE, Direction.UNDEFINED);
                        sequenceClickCallback.onSequenceClick(Method.MULTIPLE, Direction.UNDEFINED);
                    }
                    break;
                case R.id.relativeLayoutKeep:
                    if(sequenceClickCallback!=null){
                        // isNewUp and isNewDown hold the keep arrow. Trace: with no arrow the
                        // click goes UP and sets isNewUp; the next click sees isNewUp and goes
                        // DOWN; the one after sees isNewDown and goes UP again. Every choice
                        // resets all four flags first, so leaving keep and coming back starts at
                        // UP.
                        if((isNewUp==false)&&(isNewDown==false)){
                            resetMethodSelected();
                            setMethodSelected(Method.KEEP, Direction.UP);
                            sequenceClickCallback.onSequenceClick(Method.KEEP, Direction.UP);

                        }else if(isNewUp==true){
                            resetMethodSelected();
                            setMethodSelected(Method.KEEP, Direction.DOWN);
                            sequenceClickCallback.onSequenceClick(Method.KEEP, Direction.DOWN);
                        }else if(isNewDown==true){
                            resetMethodSelected();
                            setMethodSelected(Method.KEEP, Direction.UP);
                            sequenceClickCallback.onSequenceClick(Method.KEEP, Direction.UP);
                        }
                    }
                    break;
                case R.id.relativeLayoutSale:
                    if(sequenceClickCallback!=null) {
                        // The same up and down cycle as keep, using isSalesUp and isSalesDown.
                        if ((isSalesUp == false) && (isSalesDown == false)) {
                            resetMethodSelected();
                            setMethodSelected(Method.SALE, Direction.UP);
                            sequenceClickCallback.onSequenceClick(Method.SALE, Direction.UP);

                        } else if (isSalesUp == true) {
                            resetMethodSelected();
                            setMethodSelected(Method.SALE, Direction.DOWN);
                            sequenceClickCallback.onSequenceClick(Method.SALE, Direction.DOWN);
                        } else if (isSalesDown == true) {
                            resetMethodSelected();
                            setMethodSelected(Method.SALE, Direction.UP);
                            sequenceClickCallback.onSequenceClick(Method.SALE, Direction.UP);
                        }
                    }
                    break;
            }
        }
    }

    public void initListener(SequenceClickCallback sequenceClickCallback){
        this.sequenceClickCallback = sequenceClickCallback;
    }

    /**
     * Each selection calls this first, so at most one choice is highlighted and at most one
     * direction flag is true afterwards.
     */
    private void resetMethodSelected(){
        textViewScreen.setSelected(false);
        textViewMultiple.setSelected(false);
        textViewKeep.setSelected(false);
        textViewSale.setSelected(false);

        imageViewNewUp.setImageResource(R.mipmap.teldero_samecity_goods_sort_normal);
        imageViewSaleUp.setImageResource(R.mipmap.teldero_samecity_goods_sort_normal);

        isNewDown = false;
        isNewUp = false;
        isSalesDown = false;
        isSalesUp = false;
    }

    /**
     * With UNDEFINED, keep or sale highlights its text but leaves the arrow at its normal image
     * and sets no flag, so the next click on it goes UP.
     */
    private void setMethodSelected(Method method, Direction direction){
        switch(method){
            case MULTIPLE:
                textViewMultiple.setSelected(true);
                break;
            case PRICE:

                break;
            case KEEP:
                textViewKeep.setSelected(true);

                switch (direction){
                    case UNDEFINED:
                        break;
                    case UP:
                        imageViewNewUp.setImageResource(R.mipmap.teldero_samecity_goods_sort_up);
                        isNewUp = true;
                        break;
                    case DOWN:
                        imageViewNewUp.setImageResource(R.mipmap.teldero_samecity_goods_sort_down);
                        isNewDown = true;
                        break;
                }

                break;
            case SALE:
                textViewSale.setSelected(true);

                switch (direction){
                    case UNDEFINED:
                        break;
                    case UP:
                        imageViewSaleUp.setImageResource(R.mipmap.teldero_samecity_goods_sort_up);
                        isSalesUp = true;
                        break;
                    case DOWN:
                        imageViewSaleUp.setImageResource(R.mipmap.teldero_samecity_goods_sort_down);
                        isSalesDown = true;
                        break;
                }

                break;
            case SCREEN:
                textViewScreen.setSelected(true);
                break;
        }
    }

    /**
     * Called after the bar has updated its own highlight. For screen the highlight is not changed
     * before the call.
     */
    public interface SequenceClickCallback{
        void onSequenceClick(Method method, Direction direction);
    }

    /**
     * value() returns the fixed code given to each constant, from 0 for MULTIPLE to 4 for SCREEN.
     */
    public enum Method{
        MULTIPLE(0),
        PRICE(1),
        KEEP(2),
        SALE(3),
        SCREEN(4);
        private int value = 0;
        private Method(int intValue) {
            value = intValue;
        }
        public int value(){
            return value;
        }
    }

    /**
     * value() returns asc for UP and desc for DOWN; UNDEFINED carries an empty string.
     */
    public enum Direction{
        UP("asc"),
        DOWN("desc"),
        UNDEFINED("");

        private String value = "";
        private Direction(String stringValue) {
            value = stringValue;
        }
        public String value(){
            return value;
        }
    }

}
