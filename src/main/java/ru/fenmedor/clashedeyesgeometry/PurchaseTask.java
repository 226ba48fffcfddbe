/*
 * Starts a purchase: when run with a service object, passes the product details, null and
 * owner.billing.c() to service.a.
 */
package ru.fenmedor.clashedeyesgeometry;

import a.a.a.a.aa;
import a.a.a.a.an;
import a.a.a.a.ct;

class PurchaseTask extends an {
    final StoreFragment owner;
    final ct details;

    PurchaseTask( StoreFragment owner, ct details ) {
        this.owner = owner;
        this.details = details;
    }

    @Override
    public void a( aa service ) {
        service.a( details, null, owner.billing.c() );
    }
}
