/*
 * When run, scrolls the layout manager of a CategoryContactsAdapter to the position one below a
 * shared counter's value, with an offset of 20.
 */
package app.listeners;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedScrollTask implements Runnable {

    public final int variant;

    public final CategoryContactsAdapter adapter;

    /**
     * Read only when the task runs, so increments made to this shared counter after the task is
     * built still change the target position.
     */
    public final AtomicInteger itemIndex;

    public DelayedScrollTask(CategoryContactsAdapter adapter, AtomicInteger itemIndex, int variant) {
        this.variant = variant;
        this.adapter = adapter;
        this.itemIndex = itemIndex;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every variant value ends in the same scroll; case 0 and default carry out identical
        // steps.
        switch (variant) {
            case 0: {
                CategoryContactsAdapter categoryAdapter = this.adapter;
                AtomicInteger index = this.itemIndex;
                Intrinsics.checkNotNullParameter(categoryAdapter, "this$0");
                Intrinsics.checkNotNullParameter(index, "$itemIndex");
                // Passes one less than the current counter, plus 20, to scrollToPositionWithOffset. A counter of 5 passes
                // 4, and a counter of 0 passes -1.
                categoryAdapter.layoutManager.scrollToPositionWithOffset(index.get() - 1, 20);
                return;
            }
            default: {
                CategoryContactsAdapter categoryAdapter = this.adapter;
                AtomicInteger index = this.itemIndex;
                // Both null checks throw before scrolling if the adapter or the counter is
                // missing.
                Intrinsics.checkNotNullParameter(categoryAdapter, "this$0");
                Intrinsics.checkNotNullParameter(index, "$itemIndex");
                categoryAdapter.layoutManager.scrollToPositionWithOffset(index.get() - 1, 20);
                return;
            }
        }
    }
}
