package com.pellavia.www.company.nanfeng.api.entity;

/**
 * One officer of the government list (office/getOfficePersonList). Nothing in the app reads its fields yet.
 */
public class PoliticsEntity {
}
