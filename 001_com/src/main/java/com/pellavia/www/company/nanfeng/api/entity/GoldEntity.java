package com.pellavia.www.company.nanfeng.api.entity;

/**
 * Answer of integral/index (ApiService.postIntegral).
 */
public class GoldEntity {
}
