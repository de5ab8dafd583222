package com.pellavia.www.company.nanfeng.api.entity;

/**
 * An officer's full profile (office/getPersonInfo): the same data as DetailsEntity.DataBean.
 */
public class DetailsMoreEntity extends DetailsEntity.DataBean {
}
