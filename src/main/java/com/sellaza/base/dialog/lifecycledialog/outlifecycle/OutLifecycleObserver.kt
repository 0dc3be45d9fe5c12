package com.sellaza.base.dialog.lifecycledialog.outlifecycle

/**
 * 生命周期观察者
 */
interface OutLifecycleObserver {
}
