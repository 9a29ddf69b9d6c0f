package com.ixrofen.legalaid.dao;

/**
 * 刷新缓存策略 - 缓存设置
 * 
 */
enum RefreshStrategy {
	/**
	 * Set on a BaseDao through setRefreshStrategy, next to its CacheConfig.
	 */
	RefreshStrategy_OnlyHttp, // 只刷新网络数据，无缓存
	RefreshStrategy_OnlyCache, // 只读缓存数据，而不刷新
	RefreshStrategy_HttpAndCache, // 先读缓存数据再刷新
	RefreshStrategy_OnlyHttpButCache, // 只刷新网络数据,但是要缓存
}
