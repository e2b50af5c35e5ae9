package app.listeners;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both switch branches run identical code, so the variant value does not change what the task
 * does.
 */
public final class DelayedScrollTask implements Runnable {

    public final int variant;

    public final CategoryContactsAdapter fragment;

    /**
     * The counter is read when the task runs, not when it is built, so changes made before then
     * are seen.
     */
    public final AtomicInteger itemIndex;

    public DelayedScrollTask(CategoryContactsAdapter audioPlayerFragment, AtomicInteger atomicInteger, int variant) {
        this.variant = variant;
        this.fragment = audioPlayerFragment;
        this.itemIndex = atomicInteger;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (variant) {
            case 0: {
                CategoryContactsAdapter audioPlayerFragment = this.fragment;
                AtomicInteger atomicInteger = this.itemIndex;
                Intrinsics.checkNotNullParameter(audioPlayerFragment, "this$0");
                Intrinsics.checkNotNullParameter(atomicInteger, "$itemIndex");
                // Passes one less than the current counter, plus 20, to c1. A counter of 5 passes
                // 4, and a counter of 0 passes -1.
                audioPlayerFragment.layoutManager.scrollToPositionWithOffset(atomicInteger.get() - 1, 20);
                return;
            }
            default: {
                CategoryContactsAdapter audioPlayerFragment = this.fragment;
                AtomicInteger atomicInteger = this.itemIndex;
                Intrinsics.checkNotNullParameter(audioPlayerFragment, "this$0");
                Intrinsics.checkNotNullParameter(atomicInteger, "$itemIndex");
                audioPlayerFragment.layoutManager.scrollToPositionWithOffset(atomicInteger.get() - 1, 20);
                return;
            }
        }
    }
}
