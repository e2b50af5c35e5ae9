package app.listeners;

import java.util.concurrent.atomic.AtomicInteger;

import r4.Intrinsics;

/**
 * Both switch branches run identical code, so the variant value does not change what the task
 * does.
 */
public final class DelayedScrollTask implements Runnable {

    public final int variant;

    public final AudioPlayerFragment fragment;

    /**
     * The counter is read when the task runs, not when it is built, so changes made before then
     * are seen.
     */
    public final AtomicInteger itemIndex;

    public DelayedScrollTask(AudioPlayerFragment audioPlayerFragment, AtomicInteger atomicInteger, int variant) {
        this.variant = variant;
        this.fragment = audioPlayerFragment;
        this.itemIndex = atomicInteger;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (variant) {
            case 0: {
                AudioPlayerFragment audioPlayerFragment = this.fragment;
                AtomicInteger atomicInteger = this.itemIndex;
                Intrinsics.f(audioPlayerFragment, "this$0");
                Intrinsics.f(atomicInteger, "$itemIndex");
                // Passes one less than the current counter, plus 20, to c1. A counter of 5 passes
                // 4, and a counter of 0 passes -1.
                audioPlayerFragment.layoutManager.c1(atomicInteger.get() - 1, 20);
                return;
            }
            default: {
                AudioPlayerFragment audioPlayerFragment = this.fragment;
                AtomicInteger atomicInteger = this.itemIndex;
                Intrinsics.f(audioPlayerFragment, "this$0");
                Intrinsics.f(atomicInteger, "$itemIndex");
                audioPlayerFragment.layoutManager.c1(atomicInteger.get() - 1, 20);
                return;
            }
        }
    }
}
