/*
 * Holds final references to two ImageViews (leftIcon and rightIcon) and two TextViews passed in by
 * a subclass constructor. It declares no variables or view model, so any content is set directly
 * on these fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

    public final ImageView leftIcon;

    public final TextView titleText;

    public final ImageView rightIcon;

    public final TextView subtitleText;

    protected IconTextBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView leftIcon,
            TextView titleText,
            ImageView rightIcon,
            TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);

        this.leftIcon = leftIcon;
        this.titleText = titleText;
        this.rightIcon = rightIcon;
        this.subtitleText = subtitleText;
    }
}
