// Stand-in for androidx.databinding:viewbinding, which the registry does not serve (no version at
// all). The generated bindings in com.ralvilor.ecargo.databinding implement this interface.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
