/*
 * Reads the loaded billing inventory and sets Main.adsRemoved from whether the in-app purchases
 * hold remove_ads, replacing any earlier value.
 */
package ru.fenmedor.clashedeyesgeometry;

import billing.iab.util.store.Inventory;
import billing.iab.util.store.InventoryListener;

//inventory check
class InventoryCheckListener implements InventoryListener {

	final Main activity;

	InventoryCheckListener(Main activity) {
		this.activity = activity;
	}

	@Override
	public void onInventoryLoaded(Inventory inventory) {
		//get purchases
		activity.adsRemoved = inventory.byType("inapp").hasItem("remove_ads");
	}
}
