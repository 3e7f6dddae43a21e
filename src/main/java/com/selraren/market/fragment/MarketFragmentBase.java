package com.selraren.market.fragment;

/**
 * 行情-模块公共基类
 */
public abstract class MarketFragmentBase {
}
