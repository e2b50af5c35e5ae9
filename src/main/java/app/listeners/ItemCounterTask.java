package app.listeners;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

/**
 * Scrolls AudioListScreen's list to itemIndex - 1 with an offset of 20. Both selector values
 * behave the same.
 */
public final class ItemCounterTask implements Runnable {
    public final int kind;
    public final SimpleContactsAdapter f$0;
    public final AtomicInteger f$1;

    public ItemCounterTask(SimpleContactsAdapter audioListScreen, AtomicInteger atomicInteger, int i) {
        this.kind = i;
        this.f$0 = audioListScreen;
        this.f$1 = atomicInteger;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0:
                SimpleContactsAdapter audioListScreen = this.f$0;
                AtomicInteger atomicInteger = this.f$1;
                Intrinsics.checkNotNullParameter(audioListScreen, "this$0");
                Intrinsics.checkNotNullParameter(atomicInteger, "$itemIndex");
                // The playback loop increments the index before this runs. For example, after the
                // first item the index is 1, so position 0 is shown.
                audioListScreen.layoutManager.scrollToPositionWithOffset(atomicInteger.get() - 1, 20);
                return;
            default:
                SimpleContactsAdapter audioListScreen2 = this.f$0;
                AtomicInteger atomicInteger2 = this.f$1;
                Intrinsics.checkNotNullParameter(audioListScreen2, "this$0");
                Intrinsics.checkNotNullParameter(atomicInteger2, "$itemIndex");
                audioListScreen2.layoutManager.scrollToPositionWithOffset(atomicInteger2.get() - 1, 20);
                return;
        }
    }
}
