/*
 * Creates the holders for an image-picking list built on TelderoBaseRvExpandableAdapter and pulls
 * the chosen image paths out of its children. Add tiles come in an ordinary and an after-sale
 * variant. Picture tiles come in ordinary, display and after-sale variants. Any other view type is
 * left to the base class.
 */
package com.teldero.main.adapter.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.ui.common.holder.TelderoAddPicContentHolder;
import com.teldero.main.ui.common.holder.TelderoAddPicHolder;
import com.teldero.main.util.TelderoUploadFileUtil;

import java.util.ArrayList;
import java.util.List;

public class TelderoAddPictureAdapter extends TelderoBaseRvExpandableAdapter {

    public TelderoAddPictureAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The two add types share one holder class and the three picture types share another, so
        // within each group the types differ only in their view type value.
        switch (viewType) {
            case ViewType.VT_ADD:
            case ViewType.VT_ADD_AFTERSALE:
                holder = new TelderoAddPicHolder(context, parent);
                break;

            case ViewType.VT_PICTURE:
            case ViewType.VT_PICTURE_DISPLAY:
            case ViewType.VT_PICTURE_AFTERSALE:
                holder = new TelderoAddPicContentHolder(context, parent);
                break;

            default:
                holder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return holder;
    }

    public List<TelderoUploadFileUtil.Image> getUploadImages() {
        List<TelderoUploadFileUtil.Image> images = new ArrayList<>();
        int childCount = getChildCount();
        // Walks every child. Only TelderoViewType entries whose data is a String become Images;
        // entries with null data or data of any other type are skipped.
        for (int i = 0; i < childCount; i++) {
            Object obj = getChild(i);
            if (obj instanceof TelderoViewType) {
                Object data = ((TelderoViewType) obj).getData();
                if (data == null) {
                    continue;
                }
                if (data instanceof String) {
                    TelderoUploadFileUtil.Image image = new TelderoUploadFileUtil.Image();
                    image.setPath((String) data);
                    images.add(image);
                }
            }
        }
        return images;
    }

    /**
     * Removes null or empty paths from getUploadImages. For example, children holding "a.jpg", an
     * empty string and a non-string value give a one-item list.
     */
    public ArrayList<String> getUploadImagePaths() {
        List<TelderoUploadFileUtil.Image> images = getUploadImages();
        ArrayList<String> paths = new ArrayList<>();
        for (TelderoUploadFileUtil.Image image : images) {
            if (!TextUtils.isEmpty(image.getPath())) {
                paths.add(image.getPath());
            }
        }
        return paths;
    }

    /**
     * Values matched in onCreateViewHolder; a view type with one of these values never reaches the
     * base class's own holder creation.
     */
    public static class ViewType {
        public static final int VT_ADD = 1;
        public static final int VT_PICTURE = 2;
        public static final int VT_ADD_AFTERSALE = 3;
        public static final int VT_PICTURE_DISPLAY = 4;
        public static final int VT_PICTURE_AFTERSALE = 5;
    }
}
