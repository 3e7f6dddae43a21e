package com.selraren.web;

/**
 * Ids of the data-binding variables of the web module's layouts (the generated BR): the same ids as
 * bindingids.BindingIds, as the binding compiler gives one id per variable name across modules.
 */
public final class BR {
    public static final int _all = bindingids.BindingIds._all;
    public static final int symbolInfo = bindingids.BindingIds.symbolInfo;
    public static final int tradingFragment = bindingids.BindingIds.tradingFragment;

    private BR() {
    }
}
