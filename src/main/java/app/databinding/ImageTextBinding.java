/*
 * Holds four views as public final fields, one icon and three text views, for a binding whose root
 * view and listener count go straight to ViewDataBinding; a subclass supplies the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView caption;

    protected ImageTextBinding(Object bindingComponent, View root, int localFieldCount,
                               ImageView icon, TextView title, TextView subtitle, TextView caption) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
    }

}
