/*
 * Robolectric tests of the app's data binding. One checks that the pay-type holder shows a
 * Gson-built bean and follows a later change to its selected flag. One checks that the price
 * filter's fields bind both ways to ObservableString values handed out by a listener. One inflates
 * every layout the generated DataBinderMapperImpl knows and checks the binding class each one
 * yields. Model-to-view changes are applied with an explicit executePendingBindings, because a
 * binding applies them only on its next pass.
 */
package com.bf.get.future.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.DataBinderMapperImpl;
import com.bf.get.future.R;
import com.google.gson.Gson;
import com.teldero.main.adapter.common.databinding.ObservableString;
import com.teldero.main.entity.common.TelderoPayType;
import com.teldero.main.ui.common.holder.TelderoGoodFilterPriceHolder;
import com.teldero.main.ui.common.holder.TelderoPayTypeHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void payTypeHolderBindsTheBeanAndFollowsItsChanges() {
        Context context = RuntimeEnvironment.getApplication();
        // The FrameLayout is only the parent for inflating the item layout.
        TelderoPayTypeHolder holder = new TelderoPayTypeHolder(context, new FrameLayout(context));
        // The bean starts selected, so the first bind must mark the selection image as selected.
        TelderoPayType pay = new Gson().fromJson("{\"name\":\"Balance\",\"icon\":\"\",\"type\":\"1\",\"selected\":true}", TelderoPayType.class);

        holder.bindData(0, pay);

        assertEquals("Balance", ((TextView) holder.itemView.findViewById(R.id.tv_paytype)).getText().toString());
        ImageView selection = holder.itemView.findViewById(R.id.iv_sel);
        assertTrue(selection.isSelected());
        pay.setSelected(false);
        // The setter only marks the binding dirty; executePendingBindings applies the change now
        // instead of on a later frame.
        DataBindingUtil.getBinding(holder.itemView).executePendingBindings();
        assertFalse(selection.isSelected());
    }

    @Test
    public void filterPriceFieldsAreTwoWayBoundToTheObservablePrices() {
        Context context = RuntimeEnvironment.getApplication();
        ObservableString min = new ObservableString();
        ObservableString max = new ObservableString();
        min.setValue("10");
        TelderoGoodFilterPriceHolder.Listener listener = new TelderoGoodFilterPriceHolder.Listener() {
            @Override
            public ObservableString onGetMinPriceObservableString() {
                return min;
            }

            @Override
            public ObservableString onGetMaxPriceObservableString() {
                return max;
            }

            @Override
            public String onGetGoodType() {
                return "1";
            }
        };
        TelderoGoodFilterPriceHolder holder = new TelderoGoodFilterPriceHolder(context, new FrameLayout(context), listener);

        // The model passed is null; the fields come from the listener's observables, with min
        // already at 10.
        holder.bindData(0, null);

        TextView minField = holder.itemView.findViewById(R.id.et_min);
        TextView maxField = holder.itemView.findViewById(R.id.et_max);
        assertEquals("10", minField.getText().toString());
        // Typing into the field updates max at once, because the view-to-model direction needs no
        // pending pass.
        maxField.setText("200");
        assertEquals("200", max.getValue());
        min.setValue("");
        // Clearing the observable needs a pass before the field shows the empty text.
        DataBindingUtil.getBinding(holder.itemView).executePendingBindings();
        assertEquals("", minField.getText().toString());
    }

    @Test
    public void everyMappedLayoutInflatesToItsBinding() throws Exception {
        // the screens inflate these layouts with their activity's context, themed AppTheme by the manifest;
        // the Application context itself has the platform's default theme, as on a phone
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int mapped = 0;
        for (Field field : R.layout.class.getFields()) {
            // The mapper is looked up by the key "layout/<name>_0"; 0 means the layout has no
            // binding, and it is skipped.
            int layoutId = mapper.getLayoutId("layout/" + field.getName() + "_0");
            if (layoutId == 0) {
                continue;
            }
            mapped++;
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(context), false);
            assertNotNull(field.getName(), binding);
            // For example, a layout activity_main must give a class whose lowercased simple name
            // is activitymainbindingimpl.
            String expected = field.getName().replace("_", "") + "bindingimpl";
            assertEquals(field.getName(), expected, binding.getClass().getSimpleName().toLowerCase());
            // Running the bindings with no variables set checks that each layout's expressions
            // cope with empty models.
            binding.executePendingBindings();
        }
        // The exact count makes adding or removing a binding layout fail here until the number is
        // updated.
        assertEquals(133, mapped);
    }
}
