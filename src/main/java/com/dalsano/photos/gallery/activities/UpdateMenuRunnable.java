package com.dalsano.photos.gallery.activities;

/**
 * Each run calls c with 103L first, then a with item and 4.
 */
final class UpdateMenuRunnable implements Runnable {
	final MainActivity activity;
	final d.d.c.d.j item;

	UpdateMenuRunnable(MainActivity activity, d.d.c.d.j item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void run() {
		MainActivity.getDrawerResult(this.activity).c(103L);
		MainActivity.getDrawerResult(this.activity).a((d.d.c.d.j) this.item, 4);
	}
}
