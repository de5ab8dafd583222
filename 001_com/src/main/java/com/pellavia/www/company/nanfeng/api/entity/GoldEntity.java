package com.pellavia.www.company.nanfeng.api.entity;

/**
 * Answer of integral/index (ApiService.postIntegral). Nothing in the app reads its fields yet.
 */
public class GoldEntity {
}
