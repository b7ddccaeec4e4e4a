package app.loader;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.k_2;

import java.io.PrintWriter;

public abstract class ViewModelLoaderHolder {
    /**
     * Creates a holder backed by the owner's view model store.
     */
    public static <T extends k_2 & ViewModelStoreOwner>
    ViewModelLoaderHolder bind(T owner) {
        // The owner is passed both as itself and for its view model store, so T needs both bounds.
        return new ViewModelLoaderImpl(owner, owner.getViewModelStore());
    }

    @Deprecated
    public abstract void dump(String prefix, PrintWriter writer);
}
