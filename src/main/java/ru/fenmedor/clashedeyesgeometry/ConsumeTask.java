/*
 * Carries a product id and a callback from StoreFragment.consumePurchase; when the billing code
 * runs this task with a service object, it hands both to service.c.
 */
package ru.fenmedor.clashedeyesgeometry;

import a.a.a.a.aa;
import a.a.a.a.an;
import a.a.a.a.ch;

class ConsumeTask extends an {
    final StoreFragment owner;
    final String productId;
    final ch listener;

    ConsumeTask( StoreFragment owner, String productId, ch listener ) {
        this.owner = owner;
        this.productId = productId;
        this.listener = listener;
    }

    @Override
    public void a( aa service ) {
        service.c( productId, listener );
    }
}
