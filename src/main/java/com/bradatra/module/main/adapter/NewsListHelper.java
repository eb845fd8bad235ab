package com.bradatra.module.main.adapter;

/**
 * 新闻列表 RecyclerView 支撑辅助类；NewsListActivity 仅声明了该类型的字段，列表由 NewslListAdapter 承担。
 */
public class NewsListHelper {
}
