package ru.fenmedor.clashedeyesgeometry;

import a.a.a.a.ch;

/**
 * Base for billing callbacks, keeping the store fragment for subclasses to use.
 */
abstract class BaseBillingListener implements ch {
    final StoreFragment fragment;

    BaseBillingListener( StoreFragment frag ) {
        this.fragment = frag;
    }

    /**
     * Ignores errors by default; subclasses override this to handle them.
     * 
     * @param response The error response from a request.
     * @param e The exception that triggered the error.
     */
    @Override
    public void a( int response, Exception e ) {
    }
}
