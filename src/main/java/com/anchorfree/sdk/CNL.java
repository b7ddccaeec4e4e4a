package com.anchorfree.sdk;

import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;

import java.util.List;

/**
 * CNL configs storage
 */
public interface CNL {

    /**
     * loads list of configs from storage
     *
     * @param callback called with list when loading is successful
     */
    void loadList(Callback<List<CnlConfig>> callback);

    /**
     * replaces already existing configs in storage
     *
     * @param configList config list to store
     * @param callback   called when update is successful
     */
    void updateList(List<CnlConfig> configList, CompletableCallback callback);

    /**
     * clears stored list
     *
     * @param callback called when clearing is successful
     */
    void clear(CompletableCallback callback);

}
