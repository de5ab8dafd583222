package com.pellavia.www.company.nanfeng.api.entity;

/**
 * An officer's profile (office/getOfficePersonInfo): the same data as DetailsEntity.DataBean.
 */
public class DateilsEntity extends DetailsEntity.DataBean {
}
