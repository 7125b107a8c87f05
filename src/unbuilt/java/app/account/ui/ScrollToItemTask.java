/*
 * Runnable that asks the fragment's adapter to rebind the row at the stored position through
 * notifyItemChanged.
 */
package app.account.ui;

public final class ScrollToItemTask implements Runnable {
    public final CloudAccountFragment owner;
    public final int position;

    public ScrollToItemTask(CloudAccountFragment accountListFragment, int position) {
        this.owner = accountListFragment;
        this.position = position;
    }

    @Override
    public final void run() {
        owner.getAdapter().notifyItemChanged(this.position);
    }
}
