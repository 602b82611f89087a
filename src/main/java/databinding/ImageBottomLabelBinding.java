package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding of image_bottom_label: its views are looked up by id, and it has no variables.
 */
public abstract class ImageBottomLabelBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView label;

    protected ImageBottomLabelBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.label = label;
    }
}
