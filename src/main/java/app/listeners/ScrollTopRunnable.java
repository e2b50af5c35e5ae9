/*
 * Holds one view and, when run, scrolls it to offset (0, 0), its top-left corner, whatever its
 * current scroll position.
 */
package app.listeners;

import android.view.View;

/**
 * Posted on SecondActivity's description scroll view as each sentence is appended: keeps the
 * description shown from its start.
 */
public final class ScrollTopRunnable implements Runnable {
    public final View scrollView;

    public ScrollTopRunnable(View scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        scrollView.scrollTo(0, 0);
    }
}
