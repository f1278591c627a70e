package android.viewbinding;

import android.view.View;

/**
 * Stand-in for the view binding interface that ViewDataBinding implements; it is not served
 * beside the data binding library.
 */
public interface ViewBinding {
    View getRoot();
}
