/*
 * Runnable posted to the main looper by a playback loop, once per played item, so the list view
 * tracks playback. It holds the adapter and the live counter and does all its work on the thread
 * that runs it.
 */
package app.listeners;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

/**
 * Scrolls SimpleContactsAdapter's list to itemIndex - 1 with an offset of 20. Both selector values
 * behave the same.
 */
public final class ItemCounterTask implements Runnable {
    public final int kind;
    public final SimpleContactsAdapter adapter;
    public final AtomicInteger itemIndex;

    public ItemCounterTask(SimpleContactsAdapter adapter, AtomicInteger itemIndex, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.itemIndex = itemIndex;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0:
                SimpleContactsAdapter kind0Adapter = this.adapter;
                AtomicInteger kind0Index = this.itemIndex;
                Intrinsics.checkNotNullParameter(kind0Adapter, "this$0");
                Intrinsics.checkNotNullParameter(kind0Index, "$itemIndex");
                // The counter is read here, when the task runs on the main thread, not when it was
                // posted, so an increment the worker made right after posting may already show.
                // The Intrinsics checks above throw on a null adapter or counter.
                kind0Adapter.layoutManager.scrollToPositionWithOffset(kind0Index.get() - 1, 20);
                return;
            default:
                SimpleContactsAdapter defaultAdapter = this.adapter;
                AtomicInteger defaultIndex = this.itemIndex;
                Intrinsics.checkNotNullParameter(defaultAdapter, "this$0");
                Intrinsics.checkNotNullParameter(defaultIndex, "$itemIndex");
                defaultAdapter.layoutManager.scrollToPositionWithOffset(defaultIndex.get() - 1, 20);
                return;
        }
    }
}
