/*
 * Swaps an entry in the main activity's drawer for the given primary item. The drawer is fetched
 * through MainActivity.getDrawerResult each time run executes.
 */
package com.dalsano.photos.gallery.activities;

/**
 * Each run removes item 103L first, then adds item at position 4.
 */
final class UpdateMenuRunnable implements Runnable {
	final MainActivity activity;
	final com.mikepenz.materialdrawer.model.PrimaryDrawerItem item;

	UpdateMenuRunnable(MainActivity activity, com.mikepenz.materialdrawer.model.PrimaryDrawerItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void run() {
		MainActivity.getDrawerResult(this.activity).removeItem(103L);
		// Because removal comes first, position 4 counts from the drawer as it is once item 103 is
		// gone.
		MainActivity.getDrawerResult(this.activity).addItemAtPosition((com.mikepenz.materialdrawer.model.PrimaryDrawerItem) this.item, 4);
	}
}
