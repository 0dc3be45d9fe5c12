package com.fenrinor.mediapicker;

import java.util.List;

/**
 * Result of a media pick: the local file paths, a cancel, or a permission that was refused.
 */
public interface PickCallback {

    void onSuccess(List<String> paths);

    default void onCancel() {
    }

    default void onPermissonNotGet(String permission) {
    }
}
