/*
 * A dialog that shows a BeiProfit passed in through its arguments. onCreate reads the BeiProfit
 * back from the bundle that createInstance filled in. onViewCreated then uses it to choose between
 * two background images. The "know" text and the close icon both dismiss the dialog.
 */
package com.teldero.main.view.video.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bf.get.future.R;
import com.bf.get.future.databinding.VideoDialogfragmentYinbeiBinding;
import com.teldero.main.entity.BeiProfit;
import com.teldero.main.ui.base.TelderoBaseBindingDialogFragment;

public class VideoYinbeiDialogFragment extends TelderoBaseBindingDialogFragment<VideoDialogfragmentYinbeiBinding> {

    private BeiProfit mBeiProfit;

    public static VideoYinbeiDialogFragment createInstance(BeiProfit beiProfit) {
        Bundle args = new Bundle();
        // onCreate reads the BeiProfit back under this same key, so the two strings must stay
        // identical.
        args.putSerializable("key_param", beiProfit);
        VideoYinbeiDialogFragment fragment = new VideoYinbeiDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments is only filled in when the fragment is built through createInstance;
        // constructing it directly leaves the bundle null and this line fails.
        mBeiProfit = (BeiProfit) bundle.getSerializable("key_param");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mBeiProfit was set in onCreate, which runs before this. A credit type description of
        // exactly "1" selects the guoguo background; any other value, including null, selects the
        // suoguo one.
        binding.ivBg.setImageResource("1".equals(mBeiProfit.getCredit_type_desc()) ? R.mipmap.icon_redbag_show_guoguo_bg : R.mipmap.icon_redbag_show_suoguo_bg);
        binding.tvKnow.setOnClickListener(view1 -> dismiss());
        binding.ivClose.setOnClickListener(view1 -> dismiss());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.video_dialogfragment_yinbei;
    }
}
